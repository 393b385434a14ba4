/*
 * Defines analytics events for tab and banner navigation, where each subclass turns its
 * constructor values into an event name and a fixed parameter map.
 */
package jp.priviro.teller.app.tracking.event

sealed class TabEvent : AnalyticsEvent {

    /**
     * Track a banner has changed
     */
    class BannerChange(private val state: Int) : TabEvent() {
        override fun name() = "banner/change"
        override fun parameters() = mapOf(
            "state" to state
        )
    }

    /**
     * Track tab has changed
     */
    class TabChange(private val from: String, private val to: String, private val isSwipe: Boolean) : TabEvent() {
        override fun name() = "tab/change"
        /**
         * is_swipe is sent as 1 for a swipe and 0 otherwise, while from and to pass through
         * unchanged.
         */
        override fun parameters() = mapOf(
            "from" to from,
            "to" to to,
            "is_swipe" to if (isSwipe) 1 else 0
        )
    }

    /**
     * Track a page has shown
     */
    class TabNextPage(private val pageNum: Int, private val tabName: String): TabEvent() {
        override fun name() = "tab/next_page"
        override fun parameters() = mapOf(
            "page_num" to pageNum,
            "tab_name" to tabName
        )
    }
}
