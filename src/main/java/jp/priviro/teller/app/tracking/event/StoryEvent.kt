/*
 * Defines the analytics events for reading and sharing stories. Each subclass keeps the story and
 * the extra values it was built with, and turns them into an event name and a flat key-value map
 * when asked. parameters() reads the StoryModel properties at call time through with(story), so
 * the map reflects the story as it is when the event is logged. Flags are mostly sent as 1 or 0,
 * and tag ids are flattened into one string.
 */
package jp.priviro.teller.app.tracking.event

import jp.priviro.teller.domain.model.ShareTarget
import jp.priviro.teller.domain.model.StoryEntrySource
import jp.priviro.teller.domain.model.StoryModel

sealed class StoryEvent : AnalyticsEvent {

    /**
     * Track story started
     */
    class StoryStart(private val from: String, private val story: StoryModel) : StoryEvent() {
        override fun name() = "story/start"
        /**
         * Inside with(story), names such as id, tag and hasHistory read from the story, while from
         * still refers to the constructor value.
         */
        override fun parameters() = with(story) {
            // is_unread is the inverse of hasHistory: a story with history gives 0, an unread one
            // gives 1. tag_ids joins the ids with a comma and space, so ids "3" and "7" give "3,
            // 7"; a null or empty tag list gives an empty string.
            mapOf(
                "from" to from,
                "is_unread" to if (hasHistory) 0 else 1,
                "is_series" to if (isSeries) 1 else 0,
                "story_id" to id,
                "tag_ids" to (tag?.joinToString(", ") { it.id } ?: ""),
                "is_official" to if (isOfficial) 1 else 0,
                "like" to likeCount
            )
        }
    }

    /**
     * Track story started from the feed
     */
    class FeedStoryStart(
        private val story: StoryModel,
        private val feedTab: String,
        private val isBanner: Boolean,
        private val state: Int
    ) : StoryEvent() {
        /**
         * Uses the same name as StoryStart, so feed starts are told apart by feed_tab, is_banner
         * and state; from is fixed to the FEED entry source.
         */
        override fun name() = "story/start"
        override fun parameters() = with(story) {
            // is_banner goes in as the Boolean itself, not as 1 or 0 like the other flags.
            mapOf(
                "from" to StoryEntrySource.FEED.value,
                "is_unread" to if (hasHistory) 0 else 1,
                "is_series" to if (isSeries) 1 else 0,
                "story_id" to id,
                "tag_ids" to (tag?.joinToString(", ") { it.id } ?: ""),
                "is_official" to if (isOfficial) 1 else 0,
                "like" to likeCount,
                "is_banner" to isBanner,
                "state" to state,
                "feed_tab" to feedTab
            )
        }
    }

    /**
     * Track a story has read till finish
     */
    class StoryFinishRead(private val story: StoryModel, private val steps: Int) : StoryEvent() {
        /**
         * step carries the caller's steps count; unlike the start events there is no from or like
         * key.
         */
        override fun name() = "story/finish_read"
        override fun parameters() = with(story) {
            mapOf(
                "tag_ids" to (tag?.joinToString(", ") { it.id } ?: ""),
                "step" to steps,
                "story_id" to id,
                "is_official" to if (isOfficial) 1 else 0
            )
        }
    }

    /**
     * Track story marked as liked
     */
    class StoryLike(private val story: StoryModel) : StoryEvent() {
        override fun name() = "story/like"
        override fun parameters() = with(story) {
            mapOf(
                "tag_ids" to (tag?.joinToString(", ") { it.id } ?: ""),
                "story_id" to id,
                "is_official" to if (isOfficial) 1 else 0
            )
        }
    }

    /**
     * Track a user left a story
     */
    class StoryLeave(private val story: StoryModel, private val steps: Int) : StoryEvent() {
        /**
         * Same keys as StoryFinishRead; only the event name differs.
         */
        override fun name() = "story/leave"
        override fun parameters() = with(story) {
            mapOf(
                "tag_ids" to (tag?.joinToString(", ") { it.id } ?: ""),
                "story_id" to id,
                "is_official" to if (isOfficial) 1 else 0,
                "step" to steps
            )
        }
    }

    /**
     * Track a user restarted a story from its first line
     */
    class StoryRestart(private val story: StoryModel, private val steps: Int) : StoryEvent() {
        override fun name() = "story/restart"
        override fun parameters() = with(story) {
            mapOf(
                "tag_ids" to (tag?.joinToString(", ") { it.id } ?: ""),
                "story_id" to id,
                "is_official" to if (isOfficial) 1 else 0,
                "step" to steps
            )
        }
    }

    /**
     * Track a user starts sharing a story
     */
    class StoryShareProvider(private val story: StoryModel, private val shareProvider: ShareTarget) : StoryEvent() {
        /**
         * Shares its event name with StoryShareLine and is recognised by share_provider, taken
         * from the target's rawValue.
         */
        override fun name() = "share/story/start"
        override fun parameters() = with(story) {
            mapOf(
                "tag_ids" to (tag?.joinToString(", ") { it.id } ?: ""),
                "story_id" to id,
                "is_official" to if (isOfficial) 1 else 0,
                "share_provider" to shareProvider.rawValue
            )
        }
    }

    /**
     * Track a user starts sharing a specific line of a story
     */
    class StoryShareLine(private val story: StoryModel, private val line: Int) : StoryEvent() {
        /**
         * Same name as StoryShareProvider, but carries line instead of share_provider, so
         * consumers must look at the keys to tell the two apart.
         */
        override fun name() = "share/story/start"
        override fun parameters() = with(story) {
            mapOf(
                "tag_ids" to (tag?.joinToString(", ") { it.id } ?: ""),
                "story_id" to id,
                "is_official" to if (isOfficial) 1 else 0,
                "line" to line
            )
        }
    }
}
