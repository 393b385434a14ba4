/*
 * Shows a single story. It takes the story id and entry source from a deep link, from saved state
 * or from intent extras, asks StoryViewModel to fetch the story, and replaces the hosted
 * StoryFragment each time a story arrives. Three Try-wrapped LiveData streams are observed through
 * observeWithErrorHandling, which turns failures into log entries or a retry dialog: the story,
 * the blocked user and the report result. The loaded story is kept in a field that the options
 * menu reads, and the block and report actions post back through the same view model. Tutorial
 * entries get no toolbar or menu, while feed entries carry a tab name, banner flag and state that
 * are used only for view tracking.
 */
package jp.priviro.teller.ui.story

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import jp.priviro.teller.R
import jp.priviro.teller.app.tracking.event.StoryEvent
import jp.priviro.teller.app.tracking.event.Tracker
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper
import jp.priviro.teller.databinding.ActivityStoryBinding
import jp.priviro.teller.domain.error.ErrorMessageMapper
import jp.priviro.teller.domain.model.StoryEntrySource
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.domain.model.UserModel
import jp.priviro.teller.ui.common.BaseActivity
import jp.priviro.teller.ui.common.DialogHelper
import jp.priviro.teller.ui.helpers.LiveDataBridge
import org.funktionale.option.toOption
import org.funktionale.tries.Try
import timber.log.Timber

class StoryActivity : BaseActivity(), HasSupportFragmentInjector {

    companion object {
        private val STORY_ID_KEY = "story_id_key"
        private val STORY_FROM_KEY = "story_from_key"
        private val STORY_FROM_TAB_NAME_KEY = "story_from_tab_name_key"
        private val STORY_FROM_BANNER_KEY = "story_from_banner_key"
        private val STORY_STATE_KEY = "story_state_key"
        private val DEEPLINK_STORY_ID = "story_id"

        /**
         * Leaves the three feed extras unset, so a FEED launch built this way reads a null tab
         * name and is not tracked by trackStoryView.
         */
        fun createIntent(context: Context, storyId: String, from: String): Intent {
            return Intent(context, StoryActivity::class.java)
                .apply {
                    putExtra(storyIdKey, storyId)
                    putExtra(storyFromKey, from)
                }
        }

        /**
         * Intended for feed launches; onCreate reads the tab name, banner flag and state only when
         * from equals StoryEntrySource.FEED.value.
         */
        fun createIntent(context: Context, storyId: String, from: String, fromTabName: String, fromBanner: Boolean, fromState: Int): Intent =
                Intent(context, StoryActivity::class.java)
                        .apply {
                            putExtra(storyIdKey, storyId)
                            putExtra(storyFromKey, from)
                            putExtra(storyFromTabNameKey, fromTabName)
                            putExtra(storyFromBannerKey, fromBanner)
                            putExtra(storyFromStateKey, fromState)
                        }

        /**
         * The same keys name both the intent extras and the saved-state entries, which lets
         * onCreate read either source with one lookup.
         */
        private val storyIdKey
            get() = STORY_ID_KEY

        private val storyFromKey
            get() = STORY_FROM_KEY

        private val storyFromTabNameKey
            get() = STORY_FROM_TAB_NAME_KEY

        private val storyFromBannerKey
            get() = STORY_FROM_BANNER_KEY

        private val storyFromStateKey
            get() = STORY_STATE_KEY
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var errorHandler: TellerHttpExceptionMapper
    @Inject
    lateinit var tracker: Tracker

    private lateinit var binding: ActivityStoryBinding

    /**
     * This is lazy because viewModelFactory is only injected in onCreate, so the first access must
     * come after AndroidInjection.inject.
     */
    private val viewModel: StoryViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(StoryViewModel::class.java)
    }

    private lateinit var storyId: String
    private lateinit var from: String
    /**
     * This is null until the first story emission; the options menu handlers treat null as nothing
     * to act on.
     */
    private var story: StoryModel? = null
    /**
     * This is the report reason the user has chosen. It indexes ReportReason.values() and is reset
     * to 0 each time the report dialog opens.
     */
    private var selectedIndex: Int? = null
    private var fromTabName: String? = null
    private var fromBanner: Boolean? = null
    private var fromState: Int? = null

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any code that
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityStoryBinding>(this, R.layout.activity_story)

        val isDeepLinkFlag = intent.getBooleanExtra("is_deep_link_flag", false)
        // A deep link ignores savedInstanceState and always uses OPEN_URL as the source; the `!!`
        // throws if the link extra is missing.
        if (isDeepLinkFlag) {
            storyId = intent.getStringExtra(DEEPLINK_STORY_ID)!!
            from = StoryEntrySource.OPEN_URL.value
        } else {
            // Saved state wins over the intent after recreation; if neither holds the key, the
            // `!!` throws.
            storyId = savedInstanceState?.getString(storyIdKey) ?: intent.getStringExtra(storyIdKey)!!
            from = savedInstanceState?.getString(storyFromKey) ?: intent.getStringExtra(storyFromKey)!!
        }

        if (from == StoryEntrySource.FEED.value) {
            fromTabName = savedInstanceState?.getString(storyFromTabNameKey, null) ?: intent.getStringExtra(storyFromTabNameKey)
            // When savedInstanceState is null the intent values are used, defaulting to false and
            // 0; getString with a null default lets a missing tab name fall through to the intent.
            fromBanner = savedInstanceState?.getBoolean(storyFromBannerKey) ?: intent.getBooleanExtra(storyFromBannerKey, false)
            fromState = savedInstanceState?.getInt(storyFromStateKey) ?: intent.getIntExtra(storyFromStateKey, 0)
        }

        if (from != StoryEntrySource.TUTORIAL.value) {
            // The toolbar is nullable through the binding, so a layout without it leaves no action
            // bar set.
            setSupportActionBar(binding.appBarForStory?.toolbar)
            setUpActionBar()
            supportActionBar?.setDisplayShowTitleEnabled(false)
        } else {
            binding.appBarForStory?.toolbar?.visibility = View.GONE
        }

        // Every emission, including one re-delivered after recreation, stores the story, tracks a
        // view and swaps in a new fragment.
        viewModel.storyLiveData.observe(this, observeWithErrorHandling {
            story = it
            trackStoryView(it)

            // This forces onPrepareOptionsMenu to run again now that story is set, so the report
            // item's visibility reflects isOfficial.
            invalidateOptionsMenu()

            supportFragmentManager.beginTransaction()
                .replace(R.id.container, StoryFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(StoryFragment.STORY_KEY, it)
                        // The qualified this is needed because inside Bundle().apply the bare
                        // `from` would not reach the activity field.
                        putString(StoryFragment.STORY_FROM_KEY, this@StoryActivity.from)
                    }
                })
                .commit()
        })

        // This emits after blockUser succeeds, carrying the user whose name goes into the
        // snackbar.
        viewModel.userLiveData.observe(this, observeWithErrorHandling {
            showBlockCompleteMessage(it)
        })

        // Only the arrival of a value matters here; its content is ignored and a fixed
        // confirmation is shown.
        viewModel.relatedStoryRawLiveData.observe(this, observeWithErrorHandling {
            showReportCompleteMessage()
        })

        // This runs on every onCreate, so a configuration change fetches the story again.
        viewModel.fetchStory(storyId)
    }

    /**
     * Nullable feed fields are written only when set, letting onCreate fall back to the intent for
     * missing keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(storyIdKey, storyId)
        outState.putString(storyFromKey, from)
        if (fromTabName != null) {
            outState.putString(storyFromTabNameKey, fromTabName)
        }
        if (fromBanner != null) {
            outState.putBoolean(storyFromBannerKey, fromBanner!!)
        }
        if (fromState != null) {
            outState.putInt(storyFromStateKey, fromState!!)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean =
            if (from == StoryEntrySource.TUTORIAL.value) {
                true
            } else {
                menuInflater.inflate(R.menu.activity_story, menu)

                super.onCreateOptionsMenu(menu)
            }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (from != StoryEntrySource.TUTORIAL.value) {
            story?.let {
                if (menu != null) {
                    // Official stories cannot be reported. Before the story loads the item keeps
                    // its inflated visibility.
                    menu.findItem(R.id.report)?.isVisible = !it.isOfficial
                }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (from == StoryEntrySource.TUTORIAL.value) {
                super.onOptionsItemSelected(item)
            } else {
                when (item.itemId) {
                    R.id.block -> {
                        // Returns false when there is no story or the story has no user. Otherwise
                        // it opens a confirmation whose title is formatted with the user's name.
                        story?.run { user }
                                ?.apply {
                                    AlertDialog.Builder(this@StoryActivity)
                                            .setTitle(String.format(getString(R.string.block_notice_title), name))
                                            .setMessage(R.string.block_notice_message)
                                            .setNegativeButton(R.string.action_cancel) { _, _ -> }
                                            .setPositiveButton(R.string.action_yes) { _, _ ->
                                                viewModel.blockUser(this)
                                            }
                                            .show()
                                }
                                ?.run { true }
                                ?: false
                    }
                    R.id.report -> {
                        // This matches the preselected checked item 0, so submitting without
                        // touching the list reports the first reason.
                        selectedIndex = 0
                        // The label lets the submit handler reach the story's id from inside
                        // nested lambdas whose receivers differ.
                        story?.apply story@ {
                            AlertDialog.Builder(this@StoryActivity)
                                    .setTitle(String.format(getString(R.string.story_report_dialog_title), title))
                                    .setSingleChoiceItems(ReportReason.labels.toTypedArray(), 0) { _, which ->
                                        selectedIndex = which
                                    }
                                    .setView(R.layout.story_report_input_view)
                                    .setNegativeButton(R.string.action_cancel) { _, _ -> }
                                    .setPositiveButton(R.string.action_submit) { dialog, _ ->
                                        selectedIndex?.let {
                                            // This assumes ReportReason.labels lists the reasons
                                            // in the same order as ReportReason.values().
                                            val issue = ReportReason.values()[it]
                                            // The free-text field comes from the custom view set
                                            // on the dialog; the `!!` throws if that layout lacks
                                            // inputText.
                                            val message = (dialog as Dialog).findViewById<EditText>(R.id.inputText)!!.text.toString()
                                            viewModel.postStoryReport(this@story.id, issue, message)
                                        }
                                    }
                                    .show()
                        }
                                ?.run { true }
                                ?: false
                    }
                    else -> super.onOptionsItemSelected(item)
                }
            }

    /**
     * The lambda handles the failure side of each Try, and onSuccess receives the unwrapped value.
     * The same handler serves all three observers.
     */
    private fun <T : Any> observeWithErrorHandling(onSuccess: (T) -> Unit): Observer<Try<T>> {
        return LiveDataBridge
                .liftToLiveData<T, Unit> {
                    // A null mapping becomes an empty Option, meaning the throwable is not a
                    // recognised HTTP error.
                    val optionalException = errorHandler.map(it).toOption()

                    if (optionalException.isEmpty()) {
                        // An unrecognised failure is only logged, and the user sees nothing.
                        Timber.e(it)
                    } else {
                        val exception = optionalException.get()

                        Timber.w(exception)
                        DialogHelper.showErrorDialog(
                                this,
                                ErrorMessageMapper.create(this, exception),
                                object : DialogHelper.OnRetryListener {
                                    override fun onRetry() {
                                        // Retry always refetches the story, even when the failure
                                        // came from the block or report stream.
                                        viewModel.fetchStory(storyId)
                                    }
                                })
                    }
                }
                .invoke(onSuccess)
    }

    private fun trackStoryView(story: StoryModel) {
        if (from == StoryEntrySource.FEED.value) {
            // The fields are copied to locals so the null check smart-casts them, since mutable
            // properties cannot be smart-cast.
            val t = fromTabName
            val b = fromBanner
            val s = fromState
            // A feed launch with any of the three values missing records no event at all.
            if (t != null && b != null && s != null)
                tracker.track(StoryEvent.FeedStoryStart(story, t, b, s))
        } else {
            // For every non-feed source the raw source string is passed through as-is.
            tracker.track(StoryEvent.StoryStart(from, story))
        }
    }

    private fun showBlockCompleteMessage(user: UserModel) {
        val messageFormat = getString(R.string.block_user_complete_message)
        val message = String.format(messageFormat, user.name)

        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
                .show()
    }

    private fun showReportCompleteMessage() {
        Snackbar.make(binding.root, R.string.story_report_complete_message, Snackbar.LENGTH_LONG)
                .show()
    }
}
