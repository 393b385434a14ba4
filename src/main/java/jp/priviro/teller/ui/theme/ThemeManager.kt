package jp.priviro.teller.ui.theme

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ThemeManager {

    /**
     * A PublishSubject replays nothing, so late observers need getCurrent() for the theme already
     * set.
     */
    private val themeSubject: PublishSubject<org.a.a.a_2<Theme>> = PublishSubject.create()
    private var currentTheme: Theme? = null


    fun getCurrent(): Theme? {
        return currentTheme
    }

    fun setCurrent(theme: Theme?) {
        // Set before emitting so an observer calling getCurrent() sees the new theme.
        currentTheme = theme
        themeSubject.onNext(org.a.a.b_2.a(theme))
    }

    fun observeTheme(): Observable<org.a.a.a_2<Theme>> = themeSubject

}
