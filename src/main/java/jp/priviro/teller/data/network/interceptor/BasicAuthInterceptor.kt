/*
 * Adds identifying headers and an HTTP Basic Authorization header to each outgoing OkHttp request.
 * The credential pair is read from the preference store held by AuthStore. When either value is
 * missing, a new pair is generated and saved there, so later requests reuse the same pair. The
 * rebuilt request then continues down the chain.
 */
package jp.priviro.teller.data.network.interceptor

import android.os.Build
import jp.priviro.teller.data.secure.AuthStore
import jp.priviro.teller.data.secure.BasicAuth
import jp.priviro.teller.data.secure.PasswordGenerator
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response
import org.funktionale.option.toOption

class BasicAuthInterceptor(
    private val authStore: AuthStore
) : Interceptor {

  companion object {
    /**
     * Built once when the class loads. The run block appends inside the suffix, giving "Android
     * <release>, Teller/1.0.4 (<model>); gzip".
     */
    private val userAgent = "Android ${Build.VERSION.RELEASE}, " +
        "Teller/1.0.4" +
        " (${Build.MODEL})".run { "$this; gzip" }
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    // addHeader appends rather than replaces, so any User-Agent already set upstream is kept
    // alongside this one.
    var request = chain.request().newBuilder()
        .addHeader("User-Agent", userAgent)
        .addHeader("X-App-Version", "1.0.4")
        .addHeader("X-Platform", "Android")
        .addHeader("X-OS-Version", Build.VERSION.RELEASE)
        .build()
    val store = authStore.preferenceStore
    val id = store.getString("infra_persistence_basic_auth_key_id", "")
    val pass = store.getString("infra_persistence_basic_auth_key_pass", "")
    // Both values must be non-empty. A stored id with an empty pass falls through and replaces
    // both.
    val auth = if (id.isNotEmpty() && pass.isNotEmpty()) {
      BasicAuth(id, pass).toOption()
    } else {
      // No stored credentials yet: generate a pair and persist it
      val generated = PasswordGenerator().run { BasicAuth(generate(), generate()) }
      val editor = store.edit()
      editor.putString("infra_persistence_basic_auth_key_id", generated.userId).apply()
      editor.putString("infra_persistence_basic_auth_key_pass", generated.password).apply()
      editor.commit()
      generated.toOption()
    }
    // header() replaces any Authorization header already on the request. Credentials.basic encodes
    // userId:password as a Basic credential.
    if (!auth.isEmpty()) {
      val basicAuth = auth.get()
      request = request.newBuilder()
          .header("Authorization", Credentials.basic(basicAuth.userId, basicAuth.password))
          .build()
    }
    return chain.proceed(request)
  }

}
