/*
 * Shows one page of a story feed as a list driven by StoryListViewModel's LiveData: a pickup
 * carousel header, a paged story list and a loading footer that follows the next-page cursor.
 * onViewCreated restores the page info, registers the observers, the theme subscription, swipe
 * refresh and scroll paging, then starts the first load. Every later load goes through loadStories
 * with the page's list type and tag, started by refresh, by scrolling near the end with a cursor,
 * or by retrying from an error dialog. Results arrive as Try values, and observeState sends
 * failures to errorHandling. The observers and the scroll listener share currentPage, nextCursor
 * and the two adapters.
 */
package jp.priviro.teller.ui.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.priviro.teller.R
import jp.priviro.teller.app.tracking.event.TabEvent
import jp.priviro.teller.app.tracking.event.Tracker
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper
import jp.priviro.teller.databinding.PickupContainerBinding
import jp.priviro.teller.databinding.StoryListFragmentBinding
import jp.priviro.teller.domain.error.ErrorMessageMapper
import jp.priviro.teller.domain.model.StoryEntrySource
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.ui.common.BaseFragment
import jp.priviro.teller.ui.common.DialogHelper
import jp.priviro.teller.ui.common.ScrollPaginationListener
import jp.priviro.teller.ui.helpers.DisplayUtils
import jp.priviro.teller.ui.helpers.LiveDataBridge
import jp.priviro.teller.ui.story.StoryActivity
import jp.priviro.teller.ui.theme.ThemeManager
import org.funktionale.option.toOption
import org.funktionale.tries.Try
import timber.log.Timber
import jp.priviro.teller.ui.theme.LightTheme

/**
 * Needs a MainPageInfo under PAGE_INFO_KEY in its arguments or saved state; without one,
 * onViewCreated fails on a non-null assertion.
 */
class StoryListFragment : BaseFragment() {
    companion object {
        /**
         * The same key is used for the fragment arguments and for the saved instance state.
         */
        const val PAGE_INFO_KEY = "page_info_key"
    }

    @Inject lateinit var errorHandler: TellerHttpExceptionMapper
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var tracker: Tracker

    lateinit var binding: StoryListFragmentBinding

    /**
     * Lazy so the factory, injected in onAttach, is set before onViewCreated first reads the view
     * model.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(StoryListViewModel::class.java)
    }
    private val disposables = CompositeDisposable()

    /**
     * Wraps adapter and is the adapter the RecyclerView actually holds; the pickup header and
     * loading footer are set on it.
     */
    private var wrapperAdapter: com.b.a.a.HeaderFooterAdapter? = null
    private var adapter: StoryListAdapter? = null
    private lateinit var pageInfo: MainPageInfo
    /**
     * Null or empty means there is no further page; written by the nextCursor observer and read by
     * onLoadMore.
     */
    private var nextCursor: String? = null
    /**
     * Assigned at the end of view setup; LiveData only delivers values once the view lifecycle is
     * started, so the footer observer runs after this is set.
     */
    private lateinit var loadingView: View
    /**
     * Non-null once the pickup header is built; onDestroyView resets it so the next view builds
     * its own header.
     */
    private var pager: ViewPager? = null
    private var pickupAdapter: StoryPagerAdapter? = null
    /**
     * Number of story pages shown so far; 0 before the first result.
     */
    private var currentPage = 0

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every injected field is set before later
        // lifecycle steps use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_story_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins over the arguments, so a restored fragment keeps the page it was
        // showing.
        pageInfo = savedInstanceState?.getParcelable<MainPageInfo>(PAGE_INFO_KEY) ?: arguments!!.getParcelable<MainPageInfo>(
            PAGE_INFO_KEY)!!

        // An empty pickup list leaves any existing header and its stories as they are.
        viewModel.pickupStories
            .observe(viewLifecycleOwner, observeState { stories ->
                if (stories.isNotEmpty()) {
                    // onResume reads this to shift layout positions past the header row.
                    adapter?.hasHeader = true
                    // The first non-empty list builds the header; later lists replace the pager's
                    // stories in place.
                    if (pager == null) {
                        val context = context!!
                        pickupAdapter = StoryPagerAdapter(context, stories).apply {
                            listener = object : StoryPagerAdapter.OnStoryClickListener {
                                override fun onStoryClick(position: Int, story: StoryModel) {
                                    // Passes true here, where a click in the main list passes
                                    // false, along with the clicked position.
                                    startActivity(StoryActivity.createIntent(context,
                                        story.id,
                                        StoryEntrySource.FEED.value,
                                        pageInfo.toPageKey(),
                                        true,
                                        position))

                                }
                            }
                        }
                        val headerBinding = PickupContainerBinding.inflate(layoutInflater, binding.recyclerView).apply {
                            pickupPager.apply {
                                // The pickup pager keeps a 320:180 ratio to the screen width
                                val screenSize = DisplayUtils.getScreenSize(context)
                                // For a 1080-pixel-wide screen: 1080 / 320 × 180 = 607.5,
                                // truncated to 607 pixels.
                                val height = (screenSize.x / 320f * 180f).toInt()
                                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
                                adapter = pickupAdapter
                                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                    override fun onPageScrollStateChanged(state: Int) {}
                                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                                    override fun onPageSelected(position: Int) {
                                        // Each page change of the carousel is tracked with the new
                                        // position.
                                        tracker.track(TabEvent.BannerChange(position))
                                    }
                                })
                            }.also {
                                pager = it
                            }
                            // The indicator is bound only after pager has been assigned just
                            // above.
                            indicator.setViewPager(pager)
                        }
                        wrapperAdapter?.setHeader(headerBinding.root)
                    } else {
                        pickupAdapter?.run {
                            storyList.clear()
                            storyList.addAll(stories)
                            notifyDataSetChanged()
                        }
                    }
                }
            })

        // Handles both a full reload and an appended page, told apart by the refresh spinner's
        // state.
        viewModel.stories.observe(viewLifecycleOwner, observeState { stories ->
            adapter?.run {
                if (binding.swipeRefreshLayout.isRefreshing) {
                    items.clear()
                    addItems(stories)
                    binding.swipeRefreshLayout.isRefreshing = false
                    // A refresh restarts the count, so the next appended page makes it 2.
                    currentPage = 1
                } else {
                    if (stories.isNotEmpty()) {
                        // The insert position is read before items grows, so the new rows start at
                        // the old end.
                        val count = itemCount
                        items.addAll(stories)
                        notifyItemRangeInserted(count, stories.size)
                    }
                    // An empty page still advances the counter.
                    currentPage++
                }
                // First load: 0 becomes 1, nothing tracked; next page: 2, tracked as
                // TabNextPage(2, page key); an empty page is never tracked.
                if (currentPage > 1 && stories.isNotEmpty()) {
                    tracker.track(TabEvent.TabNextPage(currentPage, pageInfo.toPageKey()))
                }
            }
        })

        viewModel.nextCursor
            .observe(viewLifecycleOwner, observeState { cursor ->
                nextCursor = cursor
                // With no cursor the footer goes away; otherwise the loading view marks that more
                // can load.
                if (cursor.isNullOrEmpty()) {
                    wrapperAdapter?.removeFooter()
                } else {
                    wrapperAdapter?.setFooter(loadingView)
                }
            })

        // Only a LightTheme is applied to the list; errors and completion of the theme stream are
        // ignored.
        disposables.add(ThemeManager
            .observeTheme()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.get() is LightTheme) {
                    adapter?.applyTheme(it.get() as LightTheme)
                }
            }, {}, {}))

        // A refresh loads without a cursor, so it fetches the first page again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadStories(pageInfo.listType, pageInfo.tag)
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@StoryListFragment.context)
            // Requires the fragment to be attached, since context is asserted non-null.
            StoryListAdapter(this@StoryListFragment.context!!, pageInfo, object : StoryListAdapter.OnStoryClickListener {
                override fun onStoryClick(position: Int, story: StoryModel) {
                    this@StoryListFragment.context?.let {
                        startActivity(StoryActivity.createIntent(it,
                            story.id,
                            StoryEntrySource.FEED.value,
                            pageInfo.toPageKey(),
                            false,
                            position))
                    }
                }
            }).also {
                this@StoryListFragment.adapter = it
                // The inner adapter is wrapped so header and footer rows sit outside its own
                // items.
                wrapperAdapter = com.b.a.a.HeaderFooterAdapter(it)
            }
            // Inside apply, adapter means the RecyclerView's adapter, which is why the fragment's
            // field above is qualified.
            adapter = wrapperAdapter
            addOnScrollListener(ScrollPaginationListener(layoutManager!!, object : ScrollPaginationListener.PaginationListener {
                override fun onLoadMore() {
                    // Without a cursor no load is requested, so scrolling past the last page does
                    // nothing.
                    if (!nextCursor.isNullOrEmpty()) {
                        viewModel.loadStories(pageInfo.listType, pageInfo.tag, nextCursor)
                    }
                }

                override fun onLoadPrevious() {
                    // Drops the footer only while it is actually shown.
                    if (loadingView.isAttachedToWindow) wrapperAdapter?.removeFooter()
                }
            }))
        }

        loadingView = layoutInflater.inflate(R.layout.list_loading_view, binding.recyclerView, false)

        // Starts the first page; its result arrives through the stories and nextCursor observers.
        viewModel.loadStories(pageInfo.listType, pageInfo.tag)
    }

    override fun onResume() {
        super.onResume()
        (binding.recyclerView.layoutManager as LinearLayoutManager).run {
            val firstVisible = findFirstVisibleItemPosition()
            // If positions 3 to 7 are visible, this rebinds 7 - 3 + 1 = 5 rows.
            // The layout's positions count the header row, which the inner adapter does not have.
            val headerRows = if (adapter?.hasHeader == true) 1 else 0
            val itemCount = findLastVisibleItemPosition() - maxOf(firstVisible, headerRows) + 1
            adapter?.notifyItemRangeChanged(maxOf(firstVisible - headerRows, 0), itemCount)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The theme subscription and the header's pager belong to this view; the next view makes
        // its own.
        disposables.clear()
        pager = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the page info so onViewCreated can restore it before reading the arguments.
        outState.putParcelable(PAGE_INFO_KEY, pageInfo)
        super.onSaveInstanceState(outState)
    }

    /**
     * Pairs the given value handler with errorHandling through LiveDataBridge.liftToLiveData; each
     * observer in onViewCreated is built this way.
     */
    private fun <T> observeState(observe: (T) -> Unit): Observer<Try<T>> =
        LiveDataBridge.liftToLiveData<T, Unit>(this::errorHandling)(observe)

    private fun errorHandling(e: Throwable) {
        // An empty result means the error did not map to an HTTP error and is only logged.
        val error = errorHandler.map(e).toOption()
        if (error.isEmpty()) {
            Timber.e(e)
        } else {
            val httpError = error.get()
            Timber.w(httpError)
            // The dialog is shown only while the fragment still has a context.
            context?.let { context ->
                DialogHelper.showErrorDialog(context,
                                             ErrorMessageMapper.create(context, httpError),
                                             object : DialogHelper.OnRetryListener {
                                                 override fun onRetry() {
                                                     // A retry reloads the first page without a cursor,
                                                     // as a refresh does.
                                                     viewModel.loadStories(pageInfo.listType, pageInfo.tag)
                                                 }
                                             })
            }
        }
    }
}
