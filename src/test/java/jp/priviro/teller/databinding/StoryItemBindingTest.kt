/*
 * Checks that a story list row, inflated through DataBindingViewHolder and bound with a StoryModel
 * and a LightTheme presenter, shows its title, author and like count in the theme's colours. It
 * also checks that the ribbon shows only while ReadStories has not marked the story read. Both
 * tests build their row with bindRow, so they differ only in the story id and in whether markRead
 * ran first.
 */
package jp.priviro.teller.databinding

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import jp.priviro.teller.R
import jp.priviro.teller.data.readstories.ReadStories
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.domain.model.UserModel
import jp.priviro.teller.ui.common.DataBindingViewHolder
import jp.priviro.teller.ui.theme.LightTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A story list row, made and bound the way StoryListAdapter does it. */
@RunWith(RobolectricTestRunner::class)
class StoryItemBindingTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every field except id is fixed. The tests pass different ids, so marking one story read
     * leaves the other test's row unread.
     */
    private fun story(id: String) = StoryModel(
            id = id, user = UserModel("u1", "Mio", "", null), tag = null, history = null,
            seriesId = null, seriesIndex = null, series = null, title = "First Message",
            description = "A wrong number turns into something more.", thumbnailUrl = null,
            scriptFormatVersion = "1", scriptBody = null, length = 3, status = "published",
            isOfficial = true, likeCount = 120, opening = null, hasHistory = false, isSeries = false)

    private fun bindRow(story: StoryModel): StoryItemBinding {
        // The RecyclerView is the parent the row is inflated against, as a live list would supply.
        val holder = DataBindingViewHolder.create<StoryItemBinding>(
                LayoutInflater.from(app), R.layout.list_item_story,
                RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) })
        val binding = holder.dataBinding
        binding.storyModel = story
        binding.presenter = LightTheme.fromContext(app)
        // Bound variables apply lazily, so without this the views would still hold the layout's
        // defaults when the assertions read them.
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun rowShowsTitleAuthorLikeCountAndUnreadMark() {
        val theme = LightTheme.fromContext(app)
        val row = bindRow(story("row-unread"))

        assertEquals("First Message", row.titleText.text.toString())
        assertEquals("Mio", row.authorText.text.toString())
        assertEquals("120", row.countText.text.toString())
        assertEquals(View.VISIBLE, row.ribbonView.visibility)
        // The colour comes from the same LightTheme the row was bound with, so this checks that
        // the presenter's colour reaches the view.
        assertEquals(theme.cellTitleColor, row.titleText.currentTextColor)
        assertEquals(theme.cellAuthorColor, row.authorText.currentTextColor)
    }

    @Test
    fun readStoryHidesTheUnreadMark() {
        ReadStories.markRead("row-read")

        // The ribbon becomes INVISIBLE rather than GONE, so the row keeps the ribbon's space.
        assertEquals(View.INVISIBLE, bindRow(story("row-read")).ribbonView.visibility)
    }
}
