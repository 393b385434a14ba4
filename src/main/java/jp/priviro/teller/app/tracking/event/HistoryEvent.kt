/*
 * History events; NextPageEvent sends its page number as the integer parameter page_num.
 */
package jp.priviro.teller.app.tracking.event

sealed class HistoryEvent : AnalyticsEvent {
    class NextPageEvent(private val pageNum: Int) : HistoryEvent() {
        override fun name() = "history/next_page"
        override fun parameters() = mapOf("page_num" to pageNum)
    }
}
