/*
 * Glide app module that wires ServingUrl loading into Glide's registry. During registerComponents
 * it resolves the TellerApplication from the context and injects the OkHttpClient field through
 * the application's component. It then appends the ServingUrl loader factory and replaces the
 * GlideUrl stream loader with an OkHttp-backed one, so both ServingUrl requests and plain GlideUrl
 * loads go through the injected client.
 */
package jp.priviro.teller.data.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import jp.priviro.teller.app.TellerApplication
import okhttp3.OkHttpClient
import org.funktionale.option.Option
import org.funktionale.option.toOption
import java.io.InputStream
import javax.inject.Inject

@GlideModule
class TellerGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // proceed only when both the application and the registry are present
        val contextOption = context.toOption()
        val appOption: Option<TellerApplication> = if (contextOption.isEmpty()) {
            Option.None
        } else {
            // The cast throws if the application context is not a TellerApplication; that case
            // does not become None.
            Option.Some(contextOption.get().applicationContext as TellerApplication)
        }
        val option: Option<Pair<TellerApplication, Registry>> = if (appOption.isEmpty()) {
            Option.None
        } else {
            val application = appOption.get()
            val registryOption = registry.toOption()
            if (registryOption.isEmpty()) Option.None else Option.Some(Pair(application, registryOption.get()))
        }

        if (!option.isEmpty()) {

            val (app, glideRegistry) = option.get()
            // Fills okHttpClient, which the replace call below reads; reading the lateinit field
            // before this line would throw.
            app.appComponent.inject(this)

            val displayMetrics = app.resources.displayMetrics

            // register ServingUrl as supported model
            glideRegistry.append(
                    ServingUrl::class.java,
                    InputStream::class.java,
                    ServingUrlLoader.Factory(displayMetrics))

            // use OkHttpClient for ServingUrl and supported models
            glideRegistry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))

        }
    }

    @Inject
    lateinit var okHttpClient: OkHttpClient
}
