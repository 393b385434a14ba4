/*
 * Slides notification cards down from above a container's top into a stack, then after a fixed
 * delay or on a tap slides them back up and removes them. A pre-draw listener starts the slide-in
 * once the card has a measured height. The slide-in listener shows the card and schedules its
 * dismissal.
 */
package jp.priviro.teller.ui.story

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import jp.priviro.teller.ui.helpers.DensityUtils

object ViewSlideAnimator {
    /**
     * This is how long a card stays after its slide-in ends.
     */
    private var delayMillis = 8000L

    fun getDelayMillis(): Long {
        return delayMillis
    }

    class SlideOutClickListener(private val group: ViewGroup, private val view: NotificationCardView) : View.OnClickListener {
        override fun onClick(view: View) {
            slideOutAndRemove(group, this.view, 0)
        }
    }

    private class SlideInAnimatorListener(private val view: View, private val group: ViewGroup) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            // The card turns visible only as the slide starts, so it never appears at rest first.
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            dismissAfterDelay(group, view, delayMillis)
        }
    }

    class SlideInPreDrawListener(private val view: NotificationCardView, private val group: ViewGroup) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            // It removes itself first so that the slide-in runs once, on the first draw after
            // layout.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            slideIntoPlace(group, view)
            return true
        }
    }

    fun dismissAfterDelay(group: ViewGroup, view: View, delay: Long) {
        slideOutAndRemove(group, view, delay)
    }

    fun slideIntoPlace(group: ViewGroup, view: View) {
        val margin: Int = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        // other notification cards already shown in the group stack above this one
        val siblingViews = (0..group.childCount)
                .map { group.getChildAt(it) }
                .filterIsInstance<NotificationCardView>()
                .filter { it != view }
        val destinationY = when {
            siblingViews.isNotEmpty() -> {
                siblingViews
                        .map { it.height + DensityUtils.dpToPx(group.context, 8f) }
                        .reduce { ref, offset -> ref + offset }
                        .plus(margin)
            }
            else -> margin
        }

        // Starting at minus this value places the card fully above the group's top edge.
        val height = margin + view.height

        ObjectAnimator.ofFloat(view, "translationY", -height.toFloat(), destinationY.toFloat()).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addListener(SlideInAnimatorListener(view, group))
        }.start()
    }

    private fun slideOutAndRemove(group: ViewGroup, view: View, delay: Long) {
        val margin = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        Handler(Looper.getMainLooper()).postDelayed({
            // With only an end value, the card moves from its current offset to just above the
            // top, then is removed from the group.
            ObjectAnimator.ofFloat(view, "translationY", -(view.height + margin).toFloat()).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        group.removeView(view)
                    }
                })
            }.start()
        }, delay)
    }
}
