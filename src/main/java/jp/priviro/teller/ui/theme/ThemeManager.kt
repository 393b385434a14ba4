/*
 * Keeps one app-wide current theme and publishes each change to observers; a null theme is stored
 * as is and emitted as an empty Option.
 */
package jp.priviro.teller.ui.theme

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.funktionale.option.Option
import org.funktionale.option.toOption

object ThemeManager {

    /**
     * New subscribers receive only later changes, not the current theme.
     */
    private val themeSubject: PublishSubject<Option<Theme>> = PublishSubject.create()
    private var currentTheme: Theme? = null


    fun getCurrent(): Theme? {
        return currentTheme
    }

    fun setCurrent(theme: Theme?) {
        currentTheme = theme
        themeSubject.onNext(theme.toOption())
    }

    fun observeTheme(): Observable<Option<Theme>> = themeSubject

}
