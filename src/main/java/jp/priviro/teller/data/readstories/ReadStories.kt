/*
 * Keeps the ids of stories marked read in an in-memory set; isRead(null) is always false.
 */
package jp.priviro.teller.data.readstories

object ReadStories {

    private var storyIds: MutableSet<String> = mutableSetOf()

    fun markRead(storyId: String) {
        storyIds.add(storyId)
    }

    @JvmStatic
    fun isRead(storyId: String?): Boolean {
        return storyIds.contains(storyId)
    }
}
