/*
 * Reads the full display size and the app's version name, returning an empty string when the
 * package lookup fails.
 */
package jp.priviro.teller.ui.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.view.WindowManager
import timber.log.Timber

object DisplayUtils {

    fun getScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // getRealSize includes the areas used by system bars, unlike getSize.
        windowManager.defaultDisplay.getRealSize(size)
        return size
    }

    fun getAppVersionName(context: Context): String =
            try {
                context.packageManager
                        .getPackageInfo(context.packageName, 0)
                        .versionName!!
            } catch (nameException: PackageManager.NameNotFoundException) {
                Timber.e(nameException)
                ""
            }
}
