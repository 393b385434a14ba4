/*
 * Builds the story API by hand from the generated Dagger factories. Scoped providers are wrapped
 * in DoubleCheck, as a component would wrap them. Moshi and the secured store feed the basic-auth
 * and maintenance interceptors, then the OkHttp client, Retrofit, and finally StoryApi. Each test
 * calls the API against a StubServer started before it and stopped after it. The tests cover two
 * pages of tag stories through the mappers, blocking and unblocking, a history write, a
 * maintenance 503 that starts the maintenance screen, and a 404 body decoded by the error mapper.
 */
package jp.priviro.teller.data.network

import android.app.Application
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import jp.priviro.teller.data.exception.TellerHttpExceptionMapperFactory
import jp.priviro.teller.data.network.api.StoryApi
import jp.priviro.teller.data.network.interceptor.BasicAuthInterceptorFactory
import jp.priviro.teller.data.network.interceptor.MaintenanceInterceptorFactory
import jp.priviro.teller.data.network.module.NetworkModule
import jp.priviro.teller.data.network.module.NetworkApiFactory
import jp.priviro.teller.data.network.module.OkHttpInterceptorClientFactory
import jp.priviro.teller.data.network.module.RetrofitStoryApiProviderFactory
import jp.priviro.teller.data.secure.SecuredPreferenceStoreHolderFactory
import jp.priviro.teller.di.AppModule
import jp.priviro.teller.di.MoshiFactory
import jp.priviro.teller.di.RetrofitFactory
import jp.priviro.teller.di.SecuredPreferenceStoreFactory
import jp.priviro.teller.domain.mapper.HistoryMapper
import jp.priviro.teller.domain.mapper.StoryMapper
import jp.priviro.teller.domain.mapper.TagListMapper
import jp.priviro.teller.ui.error.MaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import stubserver.StubServer

/**
 * The app's API stack, built by its factories in the order AppComponentImpl joins them, against the
 * REST stand-in on 127.0.0.1:8080 (the port R.string.api_server names).
 */
@RunWith(RobolectricTestRunner::class)
class StoryApiStubServerTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own StubServer object.
     */
    private val server = StubServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val appModule = AppModule()
    /**
     * DoubleCheck makes this one lazily built Moshi, shared by Retrofit and by the error mapper in
     * the last test.
     */
    private val moshi = DoubleCheck.provider(MoshiFactory.create(appModule))
    private lateinit var api: StoryApi

    @Before
    fun setUp() {
        server.start(StubServer.DEFAULT_PORT)
        val module = NetworkModule()
        // InstanceFactory wraps the existing application as a provider for the factories that need
        // a context.
        val application = InstanceFactory.create(app)
        val authStore = SecuredPreferenceStoreHolderFactory.create(
            DoubleCheck.provider(SecuredPreferenceStoreFactory.create(appModule)))
        // The client gets both interceptor factories, so every call passes through basic auth and
        // the maintenance check.
        val client = DoubleCheck.provider(OkHttpInterceptorClientFactory.create(
            module, BasicAuthInterceptorFactory.create(authStore), MaintenanceInterceptorFactory.create(application)))
        val retrofit = DoubleCheck.provider(RetrofitFactory.create(appModule, client, moshi, application))
        api = NetworkApiFactory.create(module, RetrofitStoryApiProviderFactory.create(retrofit)).get().createStoryApi()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun tagListThenTwoPagesOfATagReachTheDomainModels() {
        // The tag is picked by its theme rather than a fixed id. Its id then drives both page
        // requests.
        val love = TagListMapper.toTagModelList(api.fetchTagList().blockingGet()).first { it.theme == "light-pink" }

        // An empty cursor asks for the first page. The second call passes the cursor the first
        // page returned.
        val first = api.fetchTagStories(love.id, "").blockingGet()
        val next = api.fetchTagStories(love.id, first.nextCursor).blockingGet()

        val stories = (first.items + next.items).map { StoryMapper.toStoryModel(it) }
        // The two pages joined in order must give these four ids, and each story must carry the
        // chosen tag.
        assertEquals(listOf("st7", "st6", "st2", "st1"), stories.map { it.id })
        assertTrue(stories.all { story -> story.tag!!.any { it.id == love.id } })
        // The mapped thumbnail must be the server's base URL plus the image path.
        assertEquals(server.baseUrl + "images/story-st6.png", stories[1].thumbnailUrl!!.raw.toString())
        // An empty cursor on the second page marks the end of the list.
        assertEquals("", next.nextCursor)
    }

    @Test
    fun blockThenUnblockAUserShowsInTheBlockedList() {
        api.blockUser("u2").blockingGet()
        assertEquals(listOf("u2"), api.fetchBlockUsers().blockingGet().items.map { it.id })

        api.unBlockUser("u2").blockingGet()
        assertTrue(api.fetchBlockUsers().blockingGet().items.isEmpty())
    }

    @Test
    fun putHistoryThenTheHistoryListShowsTheStory() {
        api.putHistory(mapOf("story_id" to "st4", "index" to 0)).blockingAwait()

        val history = api.getHistoryList().blockingGet().items.map { HistoryMapper.toHistoryModel(it) }
        assertEquals("st4", history.single().story.id)
        // The story is fetched again after the write, so its hasHistory flag must reflect the
        // stored history.
        assertTrue(StoryMapper.toStoryModel(api.fetchStory("st4").blockingGet()).hasHistory)
    }

    @Test
    fun maintenanceAnswers503AndOpensTheMaintenanceScreenWithTheServersMessage() {
        server.setMaintenance("Back at 15:00")

        // test() subscribes without blocking and collects errors. single fails unless exactly one
        // arrived.
        val error = api.fetchTagList().test().errors().single() as HttpException

        assertEquals(503, error.code())
        // The screen is started from the application context, so the start shows on the
        // application's shadow. Reading it also removes it from the queue.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MaintenanceActivity::class.java.name, started.component!!.className)
        assertEquals("Back at 15:00", started.getStringExtra(MaintenanceActivity.messageExtra))
        server.setMaintenance(false)
        // With maintenance off, a passing health check must queue no further start, so an ordinary
        // answer opens nothing.
        api.doHealthCheck().blockingAwait()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anUnknownStoryGivesTheServersErrorThroughTheMapper() {
        val error = api.fetchStory("nope").test().errors().single()

        // The same Moshi decodes the 404 body. The error code is read as a Long, hence 404L.
        val mapped = TellerHttpExceptionMapperFactory.create(moshi).get().map(error)!!
        assertEquals(404L, mapped.errors!!.errors.first().code)
        assertEquals("story not found: nope", mapped.errors!!.errors.first().message)
    }
}
