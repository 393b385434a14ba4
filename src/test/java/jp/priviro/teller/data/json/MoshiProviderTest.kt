/*
 * Parses sample API JSON with the app's Moshi and maps it to domain models. One test reads a
 * pickup page whose story embeds a user, a tag and a reading history with its own nested story,
 * and checks what StoryMapper derives. The other test reads a generic user page through a
 * parameterized type and checks how a non-empty and an empty cursor are treated.
 */
package jp.priviro.teller.data.json

import com.squareup.moshi.Types
import jp.priviro.teller.data.network.model.Pagination
import jp.priviro.teller.data.network.model.PickupPaginationResponse
import jp.priviro.teller.data.network.model.User
import jp.priviro.teller.domain.mapper.StoryMapper
import jp.priviro.teller.domain.mapper.UserMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoshiProviderTest {

    private val moshi = MoshiProvider.createMoshi()

    /**
     * This user object is spliced into both samples by string templates, so the nested story and
     * the page items share one user.
     */
    private val user = """{"id":"u1","name":"Aoi","profile":"hi","thumbnail_url":"http://img.example/u1.png"}"""

    @Test
    fun readsAPickupPageIntoDomainModels() {
        // The timestamps include one with fractional seconds and several without. The nested story
        // has an empty series_id. All of these must parse, or fromJson throws.
        val json = """{"pickup_items":[],"items":[{"id":"s1","title":"Night","length":12,"status":"published",
            "is_official":false,"like_count":3,"user":$user,"tag":[{"id":"t1","title":"Horror","theme":"dark"}],
            "thumbnail_url":"http://img.example/s1.png","series_id":"se1",
            "history":{"id":"h1","index":5,"is_finished":false,"created_at":"2018-10-01T12:34:56Z",
            "updated_at":"2018-10-01T12:34:56.123456Z","story":{"id":"s1","user_id":"u1","user":$user,
            "series_id":"","series_index":0,"title":"Night","description":"d","script_format_version":"1",
            "length":12,"status":"published","is_official":false,"created_at":"2018-10-01T12:34:56Z",
            "updated_at":"2018-10-01T12:34:56Z","published_at":"2018-10-01T12:34:56Z"}}}],"cursor":"next"}"""

        val page = moshi.adapter(PickupPaginationResponse::class.java).fromJson(json)!!
        val story = StoryMapper.toStoryModel(page.items.single())

        assertEquals("next", page.nextCursor)
        assertEquals("Aoi", story.user!!.name)
        assertEquals("dark", story.tag!!.single().theme)
        assertEquals(5, story.history!!.index)
        // Neither flag is a key of the item, so the mapper derives both. This item has a history
        // object and a non-empty series_id.
        assertTrue(story.hasHistory)
        assertTrue(story.isSeries)
        assertEquals("http://img.example/s1.png", story.thumbnailUrl!!.raw.toString())
    }

    @Test
    fun readsAUserPageAndItsCursor() {
        // Pagination is generic, so the adapter needs the full parameterized type to know that the
        // items are User objects.
        val type = Types.newParameterizedType(Pagination::class.java, User::class.java)
        val adapter = moshi.adapter<Pagination<User>>(type)

        val page = adapter.fromJson("""{"items":[$user],"cursor":"c2"}""")!!
        val last = adapter.fromJson("""{"items":[],"cursor":""}""")!!

        assertEquals("c2", page.getValidNextCursor())
        assertEquals("Aoi", UserMapper.toUserModel(page.items.single()).name)
        // An empty cursor means no next page, so getValidNextCursor gives null for it, while "c2"
        // passes through.
        assertNull(last.getValidNextCursor())
    }
}
