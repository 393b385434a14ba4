/*
 * The main screen. onCreate injects dependencies, sets up the toolbar, drawer, navigation menu and
 * theme handling, then asks the view model for tags. When the view model's page list arrives,
 * showPages fills a ViewPager and its tabs, and hides the launch cover fragment. Theme changes go
 * through ThemeManager: each page selection publishes a theme, and the subscription made in
 * onCreate applies it to the binding. The page listener keeps pageInfo and dragged between
 * callbacks so it can tell the tracker which tab changed and whether a swipe caused it.
 */
package jp.priviro.teller.ui.main

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.PersistableBundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.animation.AnimationUtils
import android.widget.ImageView
import timber.log.Timber
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.priviro.teller.R
import jp.priviro.teller.app.tracking.event.TabEvent
import jp.priviro.teller.app.tracking.event.Tracker
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper
import jp.priviro.teller.data.prefs.TutorialPreferences
import jp.priviro.teller.databinding.ActivityMainBinding
import jp.priviro.teller.domain.error.ErrorMessageMapper
import jp.priviro.teller.ui.common.BaseActivity
import jp.priviro.teller.ui.common.DialogHelper
import jp.priviro.teller.ui.helpers.LiveDataBridge
import jp.priviro.teller.ui.launch.LaunchViewFragment
import jp.priviro.teller.ui.navigation.NavigationItemHandler
import jp.priviro.teller.ui.theme.LightTheme
import jp.priviro.teller.ui.theme.ThemeManager
import org.funktionale.option.toOption

/**
 * Implements HasSupportFragmentInjector so that child fragments get their dependencies from
 * dispatchingAndroidInjector.
 */
class MainActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject internal lateinit var errorHandler: TellerHttpExceptionMapper
    @Inject internal lateinit var tracker: Tracker
    @Inject lateinit var appPreference: TutorialPreferences
    @Inject internal lateinit var navigationItemHandler: NavigationItemHandler

    private lateinit var binding: ActivityMainBinding
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * True when the activity was started from the tutorial. It is kept across recreation by
     * onSaveInstanceState and decides whether the launch cover is added.
     */
    private var fromTutorial = false
    /**
     * The cover fragment that sits over the content until pages are shown. It is null after a
     * start from the tutorial, or after a recreation where the fragment manager restored no cover.
     */
    private var launchFragment: LaunchViewFragment? = null
    /**
     * The page selected last. It starts as pages[1] and is compared with each newly selected page
     * to build the TabChange event.
     */
    private var pageInfo: MainPageInfo? = null
    /**
     * Set when the user starts dragging the pager. It is read and reset in onPageSelected, so
     * isSwipe tells a swipe apart from a tab tap or a change made in code.
     */
    private var dragged = false
    /**
     * Lazy, so the factory is read only after injection in onCreate. The first access is the
     * pageInfos observation.
     */
    private val viewModel: MainViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(MainViewModel::class.java) }
    private val disposables = CompositeDisposable()

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because fragments restored by super.onCreate may
        // ask this activity for their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        // Zero animation resources turn off the window transition when the activity opens.
        overridePendingTransition(0, 0)
        setSupportActionBar(binding.appBarWithTab?.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        lifecycle.addObserver(navigationItemHandler)
        // The factory makes the switcher's ImageViews, and the fades cross-fade a logo change.
        // setImageResource comes after setFactory because the switcher needs its views first.
        binding.appBarWithTab?.imageSwitcher?.apply {
            inAnimation = AnimationUtils.loadAnimation(this@MainActivity, android.R.anim.fade_in)
            outAnimation = AnimationUtils.loadAnimation(this@MainActivity, android.R.anim.fade_out)
            setFactory {
                ImageView(this@MainActivity).apply {
                    scaleType = ImageView.ScaleType.CENTER
                }
            }
            setImageResource(R.mipmap.title_logo)
        }
        // Ties the toolbar's drawer icon to the drawer layout. syncState matches the icon to the
        // drawer's current open or closed state.
        drawerToggle = ActionBarDrawerToggle(
            this@MainActivity, binding.drawerLayout, binding.appBarWithTab?.toolbar,
            R.string.drawer_open, R.string.drawer_close
        )
        with(binding.drawerLayout) {
            addDrawerListener(drawerToggle)
            drawerToggle.syncState()
        }

        with(binding.navigationView.navigationView) {
            // ナビゲーションメニューの new_story 項目を colorPrimaryDark で着色する
            menu.findItem(R.id.new_story).run {
                // The span covers the whole title, from 0 to its length, with no flags.
                val spanString = SpannableString(title)
                val color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
                spanString.setSpan(ForegroundColorSpan(color), 0, spanString.length, 0)
                title = spanString
            }
            setNavigationItemSelectedListener(navigationItemHandler)
            // Closes the drawer after every item the handler passes to this callback.
            navigationItemHandler.setMenuItemCallback { _, _ -> binding.drawerLayout.closeDrawer(GravityCompat.START) }
            NavigationItemHandler.updateMenuSelection(this, this@MainActivity)
        }

        // errorHandling and showPages are passed to LiveDataBridge.liftToLiveData to build the
        // observer for the page list.
        viewModel.pageInfos.observe(this, LiveDataBridge.liftToLiveData<List<MainPageInfo>, Unit>(::errorHandling)({ showPages(it) }))
        // Applies each published theme on the main thread. Only LightTheme values are applied,
        // errors and completion go to empty handlers, and the disposable is kept so onDestroy can
        // end the subscription.
        ThemeManager.observeTheme().observeOn(AndroidSchedulers.mainThread()).subscribe({ value ->
            val theme = value.get()
            if (theme is LightTheme) {
                ThemeApplier.apply(theme, binding)
            }
        }, {}, {}).also { disposables.add(it) }
        // Starts the load whose result arrives through pageInfos.
        viewModel.loadTags()
        // Publishes the default theme from the context at start and binds it to the app bar.
        val theme = LightTheme.Factory.fromContext(this)
        ThemeManager.setCurrent(theme)
        binding.appBarWithTab?.setViewModel(theme)
        // Saved state wins over the intent. For example, a start with the extra set to true is
        // saved as true, so a rotation keeps true even though the intent is not read again.
        fromTutorial = savedInstanceState?.getBoolean(fromTutorialKey, false) ?: intent.getBooleanExtra(fromTutorialKey, false)
        // The cover is added only on a fresh start that does not come from the tutorial. It goes
        // into android.R.id.content, so it sits above the inflated layout.
        if (savedInstanceState == null && !fromTutorial) {
            launchFragment = LaunchViewFragment()
            supportFragmentManager.beginTransaction().add(android.R.id.content, launchFragment!!).commit()
        } else {
            // A recreated activity gets back the cover the fragment manager restored, if any.
            launchFragment = supportFragmentManager.findFragmentById(android.R.id.content) as? LaunchViewFragment
        }
        // Shows the dialog when the stored flag is false or missing, since the default is false.
        // markTutorialShown is then called to record it.
        if (!appPreference.preferences.getBoolean("infra_persistence_app_preference_key_is_show_tutorial", false)) {
            FirstLaunchRecommendedDialog().show(supportFragmentManager, "firstLaunch")
            appPreference.markTutorialShown()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the flag that onCreate reads back on recreation.
        outState.putBoolean(fromTutorialKey, fromTutorial)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listeners and clearing the disposables drops the references the drawer, the
        // navigation view and the theme stream hold to this activity.
        binding.drawerLayout.removeDrawerListener(drawerToggle)
        binding.navigationView.navigationView.setNavigationItemSelectedListener(null)
        disposables.clear()
    }

    private fun showPages(pages: List<MainPageInfo>) {
        // Index 1 is the first page shown. pageInfo is set before the listener exists, so the
        // first change is compared against it.
        pageInfo = pages[1]
        val adapter = MainPagerAdapter(supportFragmentManager, pages)
        with(binding.viewPager) {
            setAdapter(adapter)
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
            // Jumps to page 1 without animation. The listener is added after this, so the first
            // selection causes no theme change and no tracking.
            setCurrentItem(1, false)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    if (!dragged && state == ViewPager.SCROLL_STATE_DRAGGING) {
                        dragged = true
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Picks the theme by page type and tag theme name. "light-pink" and "dark" get
                // built themes; "light", any other name and non-TAG pages get the default theme. A
                // TAG page with a null tag or null theme publishes nothing and keeps the previous
                // theme.
                override fun onPageSelected(position: Int) {
                    val info = pages[position]
                    when (info.listType) {
                        PageType.TAG -> {
                            info.tag?.theme?.let { name ->
                                when (name) {
                                    "light-pink" -> {
                                        // Light logo and light colours, with a pink unread badge
                                        // and pink colours for the selected tab title and the
                                        // selected bar.
                                        ThemeManager.setCurrent(LightTheme(
                                            titleLogo = ContextCompat.getDrawable(this@MainActivity, R.mipmap.title_logo)!!,
                                            navigationColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_navigation),
                                            navigationTintColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_navigation_tint),
                                            cellBackgroundColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_cell_background),
                                            cellTitleColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_cell_title),
                                            cellDescriptionColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_cell_description),
                                            cellBorderColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_cell_border),
                                            cellAuthorColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_cell_author),
                                            heartIconColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_ic_heart),
                                            cellUnreadBadge = ContextCompat.getDrawable(this@MainActivity, R.drawable.unread_badge_pink)!!,
                                            backgroundColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_background),
                                            tabTitleColor = Pair(ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_pink_tab_title_selected), ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_tab_title_unselected)),
                                            selectedBarBackgroundColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_pink_selected_bar_background),
                                            statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_light_statusBarColor)
                                        ))
                                    }
                                    "dark" -> {
                                        // Dark logo and dark colours with a green badge. It is
                                        // still built as a LightTheme, so the observer in onCreate
                                        // applies it.
                                        ThemeManager.setCurrent(LightTheme(
                                            titleLogo = ContextCompat.getDrawable(this@MainActivity, R.mipmap.title_logo_dark)!!,
                                            navigationColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_navigation),
                                            navigationTintColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_navigation_tint),
                                            cellBackgroundColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_cell_background),
                                            cellTitleColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_cell_title),
                                            cellDescriptionColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_cell_description),
                                            cellBorderColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_cell_border),
                                            cellAuthorColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_cell_author),
                                            heartIconColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_ic_heart),
                                            cellUnreadBadge = ContextCompat.getDrawable(this@MainActivity, R.drawable.unread_badge_green)!!,
                                            backgroundColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_background),
                                            tabTitleColor = Pair(ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_tab_title_selected), ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_tab_title_unselected)),
                                            selectedBarBackgroundColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_selected_bar_background),
                                            statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.top_theme_dark_statusBarColor))
                                        )
                                    }
                                    "light" -> {
                                        ThemeManager.setCurrent(LightTheme.Factory.fromContext(this@MainActivity))
                                    }
                                    else -> {
                                        ThemeManager.setCurrent(LightTheme.Factory.fromContext(this@MainActivity))
                                    }
                                }
                            }
                        }
                        else -> ThemeManager.setCurrent(LightTheme.Factory.fromContext(this@MainActivity))
                    }
                    // Tracks only a real change from a known page. For example, a swipe from page
                    // 1 to page 2 sends TabChange(from = page 1's key, to = page 2's key, isSwipe
                    // = true).
                    if (pageInfo != null && info != pageInfo) {
                        tracker.track(TabEvent.TabChange(from = pageInfo!!.toPageKey(), to = info.toPageKey(), isSwipe = dragged))
                    }
                    // Reset so that a later tab tap reports isSwipe as false.
                    dragged = false
                    pageInfo = info
                }
            })
        }
        // Builds the tabs from the pager's adapter and keeps the tab selection and the page
        // selection in step both ways.
        binding.appBarWithTab?.tabLayout?.setupWithViewPager(binding.viewPager)
        binding.appBarWithTab?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A tap on the tab already selected brings its page back to the top; a change of tab
            // goes to the empty handler below and keeps the new page where it was.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab ?: return

                val index = tab.position
                // The cast takes the page at this tab position to be a StoryListFragment.
                val fragment = adapter.instantiateItem(binding.viewPager, index) as StoryListFragment
                // A page whose view is not made yet has nothing to scroll.
                val recyclerView = fragment.view?.let { fragment.binding.recyclerView } ?: return
                // 表示オフセットが一定以上の場合は少し上まで表示オフセットを戻してから先頭まで表示オフセットを戻す
                when (val layoutManager = recyclerView.layoutManager) {
                    is LinearLayoutManager -> {
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // Limits how far the smooth scroll runs. If the first visible item is 40,
                        // the list jumps to 15 and then smooth-scrolls to 0; if it is 10, it
                        // smooth-scrolls from 10.
                        if (firstVisibleItemPosition >= 15) {
                            recyclerView.scrollToPosition(15)
                        }
                        recyclerView.smoothScrollToPosition(0)
                    }
                    is GridLayoutManager -> {
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        if (firstVisibleItemPosition >= 15) {
                            recyclerView.scrollToPosition(15)
                        }
                        recyclerView.smoothScrollToPosition(0)
                    }
                    is StaggeredGridLayoutManager -> {
                        // The array holds one position per span. Only the first span's position
                        // is checked.
                        val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))
                        if (firstVisibleItemPositions[0] >= 15) {
                            recyclerView.scrollToPosition(15)
                        }
                        recyclerView.smoothScrollToPosition(0)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {}
        })
        // This is null only when there is no cover: a start from the tutorial.
        launchFragment?.let {
            // Fades the cover out once pages are shown. It is hidden, not removed, so the fragment
            // manager still holds it and a recreated activity finds it again.
            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out).hide(it).commit()
        }
    }

    /**
     * The mapped error becomes an option. When it is empty, the original throwable is only logged
     * as an error. When it holds a value, that value is logged as a warning and an error dialog is
     * shown whose retry reloads the tags, which runs showPages again on success.
     */
    private fun errorHandling(e: Throwable) {
        errorHandler.map(e).toOption().fold(
            { Timber.e(e) },
            { e ->
                Timber.w(e)
                DialogHelper.showErrorDialog(this@MainActivity, ErrorMessageMapper.create(this@MainActivity, e), object : DialogHelper.OnRetryListener {
                    override fun onRetry() {
                        viewModel.loadTags()
                    }
                })
            }
        )
    }

    /**
     * Builds the start intent with the extra under the same key that onCreate and
     * onSaveInstanceState use.
     */
    companion object IntentFactory {
        private const val fromTutorialKey = "from_tutorial_key"

        fun createIntent(context: Context, fromTutorial: Boolean): Intent = Intent(context, MainActivity::class.java).putExtra(fromTutorialKey, fromTutorial)
    }
}
