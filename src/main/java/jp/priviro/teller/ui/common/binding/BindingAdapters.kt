/*
 * Connects custom layout attributes to view setters for data binding. Three adapters load a
 * ServingUrl into an ImageView through Glide: as is, with rounded corners, or cropped to a circle.
 * The rest push color ints onto a TabLayout or a CompoundIconTextView. The object holds no state,
 * and @JvmStatic makes each adapter a static method, which is the form data binding calls.
 */
package jp.priviro.teller.ui.common.binding

import android.databinding.BindingAdapter
import android.support.design.widget.TabLayout
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.github.aakira.compoundicontextview.CompoundIconTextView
import jp.priviro.teller.data.glide.GlideApp
import jp.priviro.teller.data.glide.ServingUrl
import jp.priviro.teller.ui.helpers.DensityUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import timber.log.Timber

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("bind:imageUrl")
    fun loadImage(view: ImageView, url: ServingUrl?) {
        // A null url returns without touching the view, so whatever image it showed before stays
        // in place.
        url?.let {
            GlideApp.with(view)
                    .load(it)
                    .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("bind:roundedImageUrl")
    fun loadRoundedImage(view: ImageView, url: ServingUrl?) {
        url?.let {
            // 2dp converted to whole pixels for this screen's density, then handed to the transformation.
            val px = DensityUtils.dpToPx(view.context, 2f).toInt()
            // The second argument is the margin, so the corners are cut right at the image edge.
            val transformation = RoundedCornersTransformation(px, 0)
            // Only URLs flagged by isGoogleUserContentUrl get the size parameter appended to the
            // raw string; any other URL is loaded unchanged.
            GlideApp.with(view)
                    .load(it.raw.toString() + if (it.isGoogleUserContentUrl) (ServingUrl.buildSizeParam(120, true)) else "")
                    .apply(RequestOptions().transform(transformation))
                    .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("bind:circleImageUrl")
    fun loadCircleImage(view: ImageView, url: ServingUrl?) {
        // Logging comes before the null check, so null urls are logged too.
        Timber.d("loadCircleImage: $url")
        url?.let {
            GlideApp.with(view).load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("bind:background")
    fun setTabBackgroundColor(tabLayout: TabLayout, color: Int) {
        // color is a color int such as 0xFFFF0000, not a resource id.
        tabLayout.setBackgroundColor(color)
    }

    @JvmStatic
    @BindingAdapter("bind:tabIndicatorColor")
    fun setTabIndicatorColor(tabLayout: TabLayout, color: Int) {
        tabLayout.setSelectedTabIndicatorColor(color)
    }

    @JvmStatic
    @BindingAdapter("bind:tabTextColors")
    fun setTabTextColors(tabLayout: TabLayout, tabTextColors: Pair<Int, Int>) {
        // The pair is (selected, unselected); TabLayout takes the normal color first.
        tabLayout.setTabTextColors(tabTextColors.second, tabTextColors.first)
    }

    @JvmStatic
    @BindingAdapter("bind:iconColor")
    fun setIconColor(iconTextView: CompoundIconTextView, color: Int) {
        iconTextView.setIconColor(color)
    }
}
