/*
 * Checks each response for HTTP 503 and, on one, starts MaintenanceActivity in a new task, passing
 * the first error message from the body. The response is returned either way, so callers still
 * receive the 503 themselves.
 */
package jp.priviro.teller.data.network.interceptor

import android.app.Application
import android.content.Intent
import com.squareup.moshi.Moshi
import jp.priviro.teller.data.network.model.Errors
import jp.priviro.teller.ui.error.MaintenanceActivity
import okhttp3.Interceptor
import okhttp3.Response
import org.funktionale.tries.Try

class MaintenanceInterceptor(private val application: Application) : Interceptor {

  override fun intercept(chain: Interceptor.Chain?): Response? {
    // A null chain yields null without sending anything.
    val response = chain?.run { proceed(request()) } ?: return null
    when (response.code()) {
      // The server answers 503 while it is under maintenance
      503 -> {
        // peekBody reads a copy, so the returned response body stays readable. A parse failure, an
        // empty errors list or a null message all give an empty string.
        val moshi = Moshi.Builder().build()
        // First lambda maps the parsed message, second one handles a failure
        val message = Try { moshi.adapter(Errors::class.java).fromJson(response.peekBody(Long.MAX_VALUE).source())?.errors?.firstOrNull()?.message!! }.fold(
            { it },
            { "" })
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        Intent(application, MaintenanceActivity::class.java)
            .apply {
              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              putExtra(MaintenanceActivity.messageExtra, message)
            }
            .run(application::startActivity)
      }
    }
    return response
  }

}
