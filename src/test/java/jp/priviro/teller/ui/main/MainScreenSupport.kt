package jp.priviro.teller.ui.main

import android.Manifest
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import jp.priviro.teller.R
import jp.priviro.teller.ui.launch.LaunchActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the app as the launcher does, against the REST stand-in on the port R.string.api_server names.
 */
object MainScreenSupport {

    fun startServer(): StubServer =
        StubServer().start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_server)).port)

    /** Lets the main looper run (and its clock move) until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    /** The next activity the app started whose class is [name], skipping others. */
    fun nextStarted(name: String): Intent {
        var found: Intent? = null
        waitUntil("$name to be started") {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next?.component?.className == name) found = next
            found != null
        }
        return found!!
    }

    /**
     * The host's part of the process start that Robolectric leaves to the code starting the app:
     * Android creates the manifest's content providers and grants the permissions it asks for.
     */
    fun startProcess() {
        // Robolectric keeps static state from test to test, where Android would start a new process:
        // the lifecycle dispatcher must register with this test's application again.
        Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized")
                .apply { isAccessible = true }.let { (it.get(null) as AtomicBoolean).set(false) }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "jp.priviro.teller.FacebookInitProvider")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
    }

    /** LaunchActivity from the launcher, in a started process; returns the intent of the screen it opens. */
    fun launch(): Intent {
        startProcess()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        var next: Intent? = null
        waitUntil("LaunchActivity to open a screen") {
            next = shadowOf(launch.get()).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** Launch, then MainActivity as LaunchActivity opened it, until the start page shows its first story row. */
    fun startMain(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup()
        waitUntil("the start page's first story") {
            page(main.get(), PageType.RECOMMENDED)?.takeIf { it.view != null }?.binding?.recyclerView?.findViewHolderForAdapterPosition(1) != null
        }
        return main
    }

    fun page(activity: MainActivity, type: PageType): StoryListFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<StoryListFragment>().firstOrNull {
            it.arguments?.getParcelable<MainPageInfo>(StoryListFragment.PAGE_INFO_KEY)?.listType == type
        }

    fun StoryListFragment.adapter() = if (view == null) null else binding.recyclerView.adapter

    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
