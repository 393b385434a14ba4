/*
 * Glide model loader that turns a ServingUrl into a URL string for the GlideUrl stream loader,
 * choosing a serving size from the target view width. The Factory keeps one ModelCache that is
 * shared by every loader it builds, and each build asks the registry for the
 * GlideUrl-to-InputStream loader registered at that time.
 */
package jp.priviro.teller.data.glide

import android.util.DisplayMetrics
import timber.log.Timber
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

class ServingUrlLoader(
    private val displayMetrics: DisplayMetrics,
    urlLoader: ModelLoader<GlideUrl, InputStream>, modelCache: ModelCache<ServingUrl, GlideUrl>)
    : BaseGlideUrlLoader<ServingUrl>(urlLoader, modelCache) {

    override fun getUrl(model: ServingUrl, width: Int, height: Int, options: Options): String {
        // Converts pixels to dp by screen density; e.g. 480 px at density 3.0 is 160 dp, which
        // falls in the middle band and requests size 320.
        val dp = (width / displayMetrics.density).toInt()
        Timber.v("view width : $width, dp : $dp")
        // serving size picked from the view width in dp
        val size = when {
            dp <= 80 -> 160
            dp >= 320 -> 640
            else -> 320
        }
        var link = model.raw.toString()
        if (model.isGoogleUserContentUrl) {
            // Only Google user content URLs get the "=sN" suffix; any other Uri is loaded
            // unchanged.
            link += ServingUrl.buildSizeParam(size, false)
        }
        Timber.v("load : $link")
        return link
    }

    /**
     * Accepts every ServingUrl, including non-Google ones, which then load their raw Uri.
     */
    override fun handles(model: ServingUrl) = true

    class Factory(private val displayMetrics: DisplayMetrics) : ModelLoaderFactory<ServingUrl, InputStream> {

        private val modelCache = ModelCache<ServingUrl, GlideUrl>()

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ServingUrl, InputStream> {
            val urlLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return ServingUrlLoader(displayMetrics, urlLoader, modelCache)
        }

        override fun teardown() {}
    }
}
