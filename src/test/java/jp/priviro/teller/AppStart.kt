package jp.priviro.teller

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.design.widget.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import jp.priviro.teller.ui.main.MainScreenSupport
import jp.priviro.teller.ui.main.PageType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here (README): the REST stand-in, then TellerApplication and LaunchActivity under
 * Robolectric until MainActivity shows; prints what the main screen shows and saves a screenshot.
 * Run with `mvn -q test -Dtest=AppStart`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = MainScreenSupport.startServer()
        try {
            val main = MainScreenSupport.startMain().get()
            val tabs = MainScreenSupport.find(main.window.decorView, TabLayout::class.java)!!
            println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text.toString() })
            val list = MainScreenSupport.page(main, PageType.RECOMMENDED)!!.view!!
            println("Start page: " + MainScreenSupport.texts(list).filter { it.isNotBlank() }.take(12).joinToString(" | "))
            val active = FirebaseAnalytics.getInstance(main).loggedEvents.any { it.name == "app_active" }
            println("app/active: " + if (active) "sent" else "not sent")
            val root = main.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/main-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.path}")
        } finally {
            server.stop()
        }
    }
}
