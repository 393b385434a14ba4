/*
 * Shows one story in a WebView-hosted script player and keeps the native side in step with it. The
 * story and its entry source come from saved state or arguments; the toolbar and status bar are
 * themed from the story's first tag, then the player page is loaded. When the page finishes, the
 * script, tags, series, author and like count are pushed in as built JavaScript calls, resuming at
 * the saved history line if there is one. The page answers through the StoryWebBridge listener
 * callbacks below, which share baseIndex and currentIndex with onPause and the tracking events to
 * count lines read in this visit.
 */
package jp.priviro.teller.ui.story

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.PorterDuff
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import dagger.android.support.AndroidSupportInjection
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.priviro.teller.R
import jp.priviro.teller.app.tracking.event.Tracker
import jp.priviro.teller.app.tracking.event.StoryEvent.StoryFinishRead
import jp.priviro.teller.app.tracking.event.StoryEvent.StoryLeave
import jp.priviro.teller.app.tracking.event.StoryEvent.StoryLike
import jp.priviro.teller.app.tracking.event.StoryEvent.StoryRestart
import jp.priviro.teller.app.tracking.event.StoryEvent.StoryShareProvider
import jp.priviro.teller.app.tracking.event.PredefinedEvent.OnboardingFinishedEvent
import jp.priviro.teller.app.tracking.event.PredefinedEvent.OnboardingStartEvent
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper
import jp.priviro.teller.data.prefs.TutorialPreferences
import jp.priviro.teller.data.readstories.ReadStories
import jp.priviro.teller.databinding.StoryFragmentBinding
import jp.priviro.teller.domain.error.ErrorMessageMapper
import jp.priviro.teller.domain.model.ShareTarget
import jp.priviro.teller.domain.model.StoryEntrySource
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.ui.common.BaseFragment
import jp.priviro.teller.ui.common.DialogHelper
import jp.priviro.teller.ui.common.TouchDetectionWebview
import jp.priviro.teller.ui.common.bridge.BridgeFunction
import jp.priviro.teller.ui.common.bridge.JsFunctionCall
import jp.priviro.teller.ui.helpers.DensityUtils
import jp.priviro.teller.ui.helpers.DisplayUtils
import jp.priviro.teller.ui.helpers.DurationUnit
import jp.priviro.teller.ui.helpers.LiveDataBridge
import jp.priviro.teller.ui.helpers.ShareHelper
import jp.priviro.teller.ui.helpers.VibrationHelper
import jp.priviro.teller.ui.main.MainActivity
import jp.priviro.teller.ui.theme.ToolbarTheme
import logging.error.ErrorLogger

class StoryFragment : BaseFragment(), StoryWebBridge.Listener {

    // Data objects
    private lateinit var story: StoryModel
    /**
     * Entry source as a raw string; compared with StoryEntrySource.TUTORIAL.value to switch off
     * history, series, author and like loading and all leave/finish tracking.
     */
    private lateinit var from: String

    // Views
    private lateinit var binding: StoryFragmentBinding
    private lateinit var toolbar: Toolbar
    private lateinit var titleView: TextView

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the factory is first read after onAttach has injected it; any access before
     * injection would fail on the lateinit field.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory)[StoryViewModel::class.java] }

    @Inject lateinit var errorHandler: TellerHttpExceptionMapper

    @Inject lateinit var appPreference: TutorialPreferences

    @Inject lateinit var tracker: Tracker

    /**
     * Line index this visit started from: the history index after a resume, or 0 after a restart.
     * Subtracted from currentIndex when tracking, so a resume at 10 that reaches 15 reports 5
     * lines.
     */
    private var baseIndex: Int = 0
    /**
     * Index of the next line to show, kept current by onNextLine and sent as the history position
     * in onPause.
     */
    private var currentIndex: Int = 0

    /**
     * The jump-to-start snackbar, held so a touch on the WebView can dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Three states: null means the user has not been asked yet, true plays every track, false
     * ignores every track. It is not saved in the bundle, so a recreated fragment asks again.
     */
    private var soundAllowed: Boolean? = null
    /**
     * At most one player at a time; startPlayback releases the old one before making a new one.
     */
    private var mediaPlayer: MediaPlayer? = null

    companion object {
        /**
         * These keys are used both for the fragment arguments and for saved instance state, so
         * onCreateView can read either source the same way.
         */
        val STORY_KEY = "story_key"
        val STORY_FROM_KEY = "story_from_key"
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields and the ViewModel factory
        // are ready for every later lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state takes priority over the arguments; if neither holds the story, the !! throws
        // while the view is being created.
        story = savedInstanceState?.getParcelable(STORY_KEY) ?: arguments!!.getParcelable(STORY_KEY)!!
        from = savedInstanceState?.getString(STORY_FROM_KEY) ?: arguments!!.getString(STORY_FROM_KEY)!!
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_story, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar belongs to the host activity, so this throws if the activity's layout has no
        // R.id.toolbar.
        toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)!!
        titleView = toolbar.findViewById(R.id.title)!!

        context?.let { context ->
            val theme = when (story.tag?.firstOrNull()?.theme) {
                "light-pink" -> {
                    // Only the "light-pink" tag gets explicit colors; "dark", any other value, a
                    // missing tag list or an empty one all fall back to ToolbarTheme.fromContext.
                    ToolbarTheme(ContextCompat.getColor(context, R.color.colorAccent),
                            ContextCompat.getColor(context, R.color.colorPrimaryDark),
                            ContextCompat.getColor(context, R.color.colorPrimary),
                            ContextCompat.getColor(context, R.color.textColorPrimary))
                }
                "dark" -> ToolbarTheme.fromContext(context)
                else -> ToolbarTheme.fromContext(context)
            }.also {
                toolbar.navigationIcon?.setColorFilter(it.navigationIconColor, PorterDuff.Mode.SRC_ATOP)
                toolbar.setBackgroundColor(it.toolbarBackgroundColor)
                titleView.setTextColor(it.titleTextColor)
                val overflowIconColor = it.navigationIconColor
                toolbar.overflowIcon?.let { drawable ->
                    val wrapDrawable = DrawableCompat.wrap(drawable)
                    // The drawable is mutated before tinting so the tint is not carried over to
                    // other users of the same shared drawable state.
                    DrawableCompat.setTint(wrapDrawable.mutate(), overflowIconColor)
                    toolbar.overflowIcon = wrapDrawable
                }
                activity?.window?.let { window ->
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = it.statusBarColor
                }
            }
        }

        titleView.text = story.title

        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            isVerticalScrollBarEnabled = false
            // Kept hidden until the content is positioned: onPageFinished shows it at once, or
            // goToLine shows it after scrolling to the saved line.
            visibility = View.INVISIBLE
            touchEventListener = object : TouchDetectionWebview.TouchEventListener {
                override fun onTouch() {
                    // Dismiss snackbars when user touches WebView
                    snackbar?.dismiss()
                    snackbar = null
                }
            }
            // The bridge's listener is this fragment, so the page's calls on "AndroidBridge"
            // arrive in the overrides below.
            addJavascriptInterface(StoryWebBridge().apply { listener = this@StoryFragment }, "AndroidBridge")
            loadUrl(getString(R.string.api_server) + getString(R.string.script_player_url))
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // A null tag list or a null result from the serializer both become an empty
                    // string, so the page always gets a second parameter.
                    val tags = if (story.tag != null) StoryJsonSerializer.tagsToJson(story.tag!!) ?: "" else ""
                    val loadJsonScript = JsFunctionCall.Builder(BridgeFunction.LOAD_JSON.functionName)
                            .addParameter(story.scriptBody!!)
                            .addParameter(tags)
                            .build().script
                    view?.loadUrl(loadJsonScript)
                    // In tutorial mode only the tutorial starter is sent; series, author and like
                    // count are skipped and onboarding start is tracked instead.
                    if (isFromTutorial()) {
                        val startTutorialScript = JsFunctionCall.Builder(BridgeFunction.START_TUTORIAL.functionName).build().script
                        view?.evaluateJavascript(startTutorialScript) {}
                        tracker.track(OnboardingStartEvent)
                    } else {
                        val series = story.series
                        // Series data is sent only when there is a next story to link to.
                        if (story.isSeries && series?.nextStory != null) {
                            val loadSeriesScript = JsFunctionCall.Builder(BridgeFunction.LOAD_SERIES.functionName)
                                    .addParameter(StoryJsonSerializer.seriesToJson(series))
                                    .build()
                                    .script
                            view?.loadUrl(loadSeriesScript)
                        }
                        story.user?.let {
                            val loadAuthorScript = JsFunctionCall.Builder(BridgeFunction.LOAD_AUTHOR.functionName)
                                    .addParameter(StoryJsonSerializer.userToJson(it))
                                    .build()
                                    .script
                            view?.loadUrl(loadAuthorScript)
                        }
                        val setLikeCountScript = JsFunctionCall.Builder(BridgeFunction.SET_LIKE_COUNT.functionName)
                                .addParameter(story.likeCount)
                                .build()
                                .script
                        view?.loadUrl(setLikeCountScript)
                    }

                    // A tutorial never resumes from history, even if the story has one.
                    if (story.hasHistory && !isFromTutorial()) {
                        story.history!!.also {
                            goToLine(it.index)
                        }
                    } else {
                        binding.webView.visibility = View.VISIBLE
                    }
                    // Runs on every page finish, whether or not history was applied.
                    viewModel.markStoryRead(story.id)
                }
            }
        }

        // Bound to the fragment's lifecycle; errorHandling is passed to LiveDataBridge as the
        // failure handler, and the block sends the raw related-stories JSON to the page.
        viewModel.relatedStoryRawLiveData.observe(this,
                LiveDataBridge.liftToLiveData<String, Unit>(::errorHandling).invoke { json ->
                    val loadRelationsScript = JsFunctionCall.Builder(BridgeFunction.LOAD_RELATIONS.functionName)
                            .addParameter(json)
                            .build()
                            .script
                    binding.webView.loadUrl(loadRelationsScript)
                })
        ErrorLogger.log("StoryFrom: $from")
    }

    override fun onPause() {
        super.onPause()
        if (!isFromTutorial()) {
            val storyId = story.id
            ReadStories.markRead(storyId)
            // Saves the position as story_id plus currentIndex on the io scheduler; both subscribe
            // callbacks are empty, so the result and any error are discarded.
            val disposable = viewModel.storyApi.putHistory(mapOf("story_id" to storyId, "index" to currentIndex))
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, {})
            // The subscription is held in the ViewModel's disposables rather than in the fragment,
            // so its lifetime follows the ViewModel.
            viewModel.disposables.add(disposable)
            // Reports lines read in this visit, for example baseIndex 10 and currentIndex 15 give
            // 5.
            tracker.track(StoryLeave(story, currentIndex - baseIndex))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player so its native resources are freed with the fragment.
        mediaPlayer?.run {
            stop()
            release()
        }
        mediaPlayer = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(STORY_KEY, story)
        outState.putString(STORY_FROM_KEY, from)
        super.onSaveInstanceState(outState)
    }

    override fun onShowNotification(type: String, message: String) {
        view?.let {
            // Returns quietly when the root view is not a ViewGroup, so no card is shown.
            if (it !is ViewGroup) return
            val parent = it
            val context = parent.context
            val card = NotificationCardView(context)
            // Layout params must match the parent type so the card sits full width at the top; any
            // other ViewGroup makes this throw.
            val params = when (parent) {
                is FrameLayout -> FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                is RelativeLayout -> RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        .apply { addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE) }
                is LinearLayout -> LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        .apply { gravity = Gravity.TOP }
                else -> throw IllegalStateException("Requires FrameLayout or RelativeLayout for the parent of Snackbar")
            }

            params.run {
                // The 8dp margin is turned into pixels for the current screen density and used on
                // all four sides.
                val margin = DensityUtils.dpToPx(context, 8f).toInt()
                setMargins(margin, margin, margin, margin)
            }
            card.layoutParams = params
            card.title = message
            // Added invisible so the pre-draw listener can place it once measured and slide it in;
            // a click on the card slides it out.
            card.visibility = View.INVISIBLE
            parent.addView(card)
            card.viewTreeObserver.addOnPreDrawListener(ViewSlideAnimator.SlideInPreDrawListener(card, parent))
            card.setOnClickListener(ViewSlideAnimator.SlideOutClickListener(parent, card))
        }
    }

    override fun onShowStory(storyId: String, from: StoryEntrySource) {
        activity?.run {
            // Opens the linked story in a new StoryActivity, passing the entry source's string
            // value.
            startActivity(StoryActivity.createIntent(this, storyId, from.value))
        }
    }

    override fun onShare(shareType: ShareTarget) {
        activity?.let { activity ->
            val shareUri = ShareHelper.buildStoryUri(activity, story.id)
            when (shareType) {
                ShareTarget.TWITTER -> {

                    val msg = "${story.title} ${resources.getString(R.string.share_hash_tag)}"

                    val tweetIntent = ShareHelper.createTweetIntent(activity, msg, shareUri)

                    activity.startActivity(tweetIntent)
                }
                ShareTarget.FACEBOOK -> {
                    ShareHelper.shareToFacebook(activity, shareUri)
                }
                ShareTarget.LINE -> {

                    val msg = story.title

                    if (!ShareHelper.isPackageInstalled(activity, "jp.naver.line.android")) {
                        Toast.makeText(activity, "LINEアプリがインストールされていません", Toast.LENGTH_SHORT).show()
                    } else {
                        val lineIntent = Intent.parseUri("line://msg/text/" + msg + "\n" + shareUri, Intent.URI_INTENT_SCHEME)
                        activity.startActivity(lineIntent)
                    }
                }
                ShareTarget.CLIPBOARD -> {
                    ShareHelper.copyToClipboard(activity, shareUri)
                    // Copying the link also shows a short toast and a very short vibration as
                    // feedback.
                    Toast.makeText(context, "共有用リンクをコピーしました", Toast.LENGTH_SHORT).show()
                    VibrationHelper.vibrateFor(activity, DurationUnit.VERY_SHORT)
                }
                ShareTarget.UNKNOWN -> ErrorLogger.log("unknown")
            }
        }

        // Tracked even when the activity is gone and nothing was shared.
        tracker.track(StoryShareProvider(story, shareType))
    }

    override fun onClickLikeButton() {
        context?.let {
            // Only gives feedback and tracking; the like count in the page is not changed here.
            VibrationHelper.vibrateFor(it, DurationUnit.VERY_SHORT)
        }
        tracker.track(StoryLike(story))
    }

    override fun onFinished() {
        if (!isFromTutorial()) {
            // Uses the same since-start count as StoryLeave, so a resumed story reports only the
            // lines read in this visit.
            tracker.track(StoryFinishRead(story, currentIndex - baseIndex))
        }
    }

    override fun onFinishTutorial(kind: String) {
        // Marks the tutorial shown before leaving, then replaces this activity with MainActivity,
        // passing true to createIntent.
        appPreference.markTutorialShown()
        tracker.track(OnboardingFinishedEvent(kind))
        activity?.let { activity ->
            startActivity(MainActivity.createIntent(activity, true))
            activity.finish()
        }
    }

    override fun onNextLine(index: Int) {
        // Stores the index of the line after the one the page reports, so index 4 makes
        // currentIndex 5.
        currentIndex = index + 1
    }

    override fun onPlayMusic(url: String) {
        // The first track asks once; Yes saves true and plays this track, No saves false and this
        // track is dropped.
        if (soundAllowed == null) {
            activity?.run {
                AlertDialog.Builder(this)
                        .setTitle(R.string.play_sound_in_story_confirm_message)
                        .setPositiveButton(R.string.action_yes) { _, _ ->
                            soundAllowed = true
                            startPlayback(url)
                        }
                        .setNegativeButton(R.string.action_no) { _, _ -> soundAllowed = false }
                        .show()
            }
        } else if (soundAllowed!!) {
            startPlayback(url)
        }
    }

    override fun onShowCalling(name: String, url: String) {
        // Music is only stopped here, not released, so the calling dialog's audio does not play
        // over it.
        mediaPlayer?.stop()
        activity?.let { activity ->
            val uri = Uri.parse(url)
            val dialog = CallingDialogFragment()
            val bundle = Bundle()
            bundle.putString(CallingDialogFragment.DISPLAY_NAME_KEY, name)
            bundle.putParcelable(CallingDialogFragment.AUDIO_URL_KEY, uri)
            dialog.arguments = bundle
            // Shown through the activity's framework fragmentManager with the tag "calling".
            dialog.show(activity.fragmentManager, "calling")
        }
    }

    private fun startPlayback(url: String) {
        // A new track replaces the one before it, which is let go first.
        mediaPlayer?.release()
        // Cleared first so that if building the new player throws, the field stays null and not a
        // released player.
        mediaPlayer = null
        try {
            mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                        AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build()
                )
                setDataSource(url)
                // Preparation is asynchronous; start is called from the prepared listener rather
                // than right after prepareAsync.
                prepareAsync()
                setOnPreparedListener { it.start() }
            }
        } catch (e: Exception) {
            // A bad URL or data source is only logged; the story keeps going without sound.
            ErrorLogger.log(e)
        }
    }

    private fun goToLine(index: Int) {
        val function = JsFunctionCall.Builder(BridgeFunction.GOTO.functionName)
                .addParameter(index)
                .build()
        binding.webView.evaluateJavascript(function.script) {
            // Waits one second on the main thread after the GOTO call returns before scrolling,
            // showing the WebView and offering the jump snackbar.
            Handler(Looper.getMainLooper()).postDelayed({
                context?.let { context ->
                    val size = DisplayUtils.getScreenSize(context)
                    // Only content at least as tall as the screen is scrolled, asking for the
                    // largest y so the reached line is at the bottom.
                    if (size.y <= binding.webView.contentHeight) {
                        binding.webView.scrollTo(0, Int.MAX_VALUE)
                    }

                    binding.webView.visibility = View.VISIBLE
                }

                // Runs even if the context is gone, but only shows when currentIndex, which
                // onNextLine may have moved during the delay, is at least 2.
                showJumpSnackbar()
            }, 1000)
        }
        // Set at once, before the delayed callback runs, so tracking counts from the resumed line.
        baseIndex = index
        currentIndex = index
    }

    private fun showJumpSnackbar() {
        if (currentIndex >= 2) {
            view?.let { view ->
                Snackbar.make(view, R.string.story_jump_fo_fist_line_message, Snackbar.LENGTH_INDEFINITE)
                        .apply {
                            // Choosing Yes reloads the story from its first line through
                            // loadContent.
                            setAction(R.string.action_yes) { loadContent() }
                            show()
                        }.also {
                            snackbar = it
                        }
            }
        }
    }

    private fun loadContent() {
        // Re-sends the same story data as the page-load path for the non-tutorial case, without
        // reloading the page.
        val tags = if (story.tag != null) StoryJsonSerializer.tagsToJson(story.tag!!) ?: "" else ""
        val loadJsonScript = JsFunctionCall.Builder(BridgeFunction.LOAD_JSON.functionName)
                .addParameter(story.scriptBody!!)
                .addParameter(tags)
                .build().script
        binding.webView.loadUrl(loadJsonScript)

        // Unlike the page-load path, this does not check nextStory, and series!! requires a series
        // whenever isSeries is true.
        if (story.isSeries) {
            val loadSeriesScript = JsFunctionCall.Builder(BridgeFunction.LOAD_SERIES.functionName)
                    .addParameter(StoryJsonSerializer.seriesToJson(story.series!!))
                    .build()
                    .script
            binding.webView.loadUrl(loadSeriesScript)
        }

        if (story.user != null) {
            val loadAuthorScript = JsFunctionCall.Builder(BridgeFunction.LOAD_AUTHOR.functionName)
                    .addParameter(StoryJsonSerializer.userToJson(story.user!!))
                    .build()
                    .script
            binding.webView.loadUrl(loadAuthorScript)
        }
        val setLikeCountScript = JsFunctionCall.Builder(BridgeFunction.SET_LIKE_COUNT.functionName)
                .addParameter(story.likeCount)
                .build()
                .script
        binding.webView.loadUrl(setLikeCountScript)

        viewModel.markStoryRead(story.id)
        // Tracks the restart with the absolute line reached, then resets both indices so later
        // counts start from 0.
        tracker.track(StoryRestart(story, currentIndex))
        baseIndex = 0
        currentIndex = 0
    }

    private fun isFromTutorial(): Boolean = from == StoryEntrySource.TUTORIAL.value

    private fun errorHandling(e: Throwable) {
        // Only errors the mapper turns into an HTTP exception show a dialog; any other error is
        // just logged.
        val httpException = errorHandler.map(e)
        if (httpException == null) {
            ErrorLogger.log(e)
        } else {
            ErrorLogger.warn(httpException)
            context?.let {
                DialogHelper.showErrorDialog(it,
                        errorMessage = ErrorMessageMapper.create(it, httpException),
                        onRetry = object : DialogHelper.OnRetryListener {
                            override fun onRetry() {
                                // Retry asks the ViewModel to fetch the related stories again,
                                // which comes back through relatedStoryRawLiveData.
                                viewModel.fetchRelatedStoryRaw(story.id)
                            }
                        }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
