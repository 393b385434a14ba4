/*
 * Shows the read history as a paged list. onViewCreated builds the RecyclerView with
 * HistoryAdapter wrapped in a HeaderFooterAdapter, adds a scroll listener and asks for the first
 * page. onActivityCreated observes two view-model streams, one for rows and one for the next
 * cursor. Rows are appended and counted in currentPage, and the cursor is kept in nextCursor and
 * decides whether the loading footer is shown. requestedCursor, set by fetchPage, stops a second
 * fetch of the same cursor and tells the error dialog's retry which page to load again.
 */
package jp.priviro.teller.ui.history

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import jp.priviro.teller.R
import jp.priviro.teller.app.tracking.event.HistoryEvent
import jp.priviro.teller.app.tracking.event.Tracker
import jp.priviro.teller.data.exception.TellerHttpException
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper
import jp.priviro.teller.databinding.FragmentHistoryBinding
import jp.priviro.teller.domain.error.ErrorMessageMapper
import jp.priviro.teller.domain.model.HistoryModel
import jp.priviro.teller.domain.model.StoryEntrySource
import jp.priviro.teller.ui.common.BaseFragment
import jp.priviro.teller.ui.common.DialogHelper
import jp.priviro.teller.ui.common.ScrollPaginationListener
import jp.priviro.teller.ui.helpers.LiveDataBridge
import jp.priviro.teller.ui.story.StoryActivity
import org.funktionale.option.toOption
import org.funktionale.tries.Try
import timber.log.Timber

/**
 * Lists the stories this account has read, loading pages by cursor as the list is scrolled. A tap
 * opens the story again.
 */
class HistoryFragment : BaseFragment() {

    /***************************************************************************
     * Fields
     ***************************************************************************/

    @Inject
    lateinit var errorHandler: TellerHttpExceptionMapper
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var tracker: Tracker
    lateinit var binding: FragmentHistoryBinding
    private lateinit var loadingView: View
    private var historyAdapter: HistoryAdapter? = null
    private var wrappedAdapter: com.b.a.a.HeaderFooterAdapter? = null
    /**
     * Cursor of the next page from the last response; null or empty means there are no more pages.
     */
    private var nextCursor: String? = null
    /**
     * Cursor of the last page asked for, null for the first page; onLoadMore compares against it
     * and retry reuses it.
     */
    private var requestedCursor: String? = null
    private var currentPage = 0

    /***************************************************************************
     * View Model
     ***************************************************************************/

    private val viewModel: HistoryViewModel by lazy {
        // ViewModelProviders scopes the model to this fragment, so the same instance and its
        // LiveData survive configuration changes. viewModelFactory must already be injected when
        // this is first read.
        ViewModelProviders.of(this, viewModelFactory).
                get(HistoryViewModel::class.java)
    }

    /***************************************************************************
     * Lifecycle
     ***************************************************************************/

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every injected field is set before any later
        // lifecycle call, including the first read of the lazy viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Inside with, histories and nextCursor name the view model's LiveData, not this
        // fragment's nextCursor field, because the lambda's receiver is resolved first.
        with(viewModel) {
            histories.observe(this@HistoryFragment, observeWithErrorHandling(::handleHistoriesLoaded))
            nextCursor.observe(this@HistoryFragment, observeWithErrorHandling(::handleNextCursor))
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history,
                container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            // Adapter changes do not resize the list itself, and a changed row is rebound without
            // a change animation.
            setHasFixedSize(true)
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // context!! holds because a fragment's view is created only while it is attached. The tap
        // handler checks context again because a tap can come after detach.
        historyAdapter = HistoryAdapter(context!!, object : HistoryAdapter.HistoryListener {
            override fun onHistorySelected(history: HistoryModel) {
                context?.let {
                    startActivity(StoryActivity.createIntent(it, history.story.id, StoryEntrySource.HISTORY.value))
                }
            }
        })
        wrappedAdapter = com.b.a.a.HeaderFooterAdapter(historyAdapter!!)
        binding.recyclerView.adapter = wrappedAdapter

        with(binding.recyclerView) {
            addOnScrollListener(
                ScrollPaginationListener(layoutManager!!, object : ScrollPaginationListener.PaginationListener {
                    override fun onLoadMore() {
                        // Fetch the next page while a cursor is held, once per cursor
                        nextCursor?.takeIf { it.isNotEmpty() && it != requestedCursor }
                            ?.let { fetchPage(it) }
                    }

                    override fun onLoadPrevious() {
                        if (loadingView.isAttachedToWindow) {
                            wrappedAdapter?.removeFooter()
                        }
                    }
                }))
        }

        // Inflated with the list as parent for its layout params but not attached;
        // handleNextCursor sets it as the footer.
        loadingView = layoutInflater.inflate(R.layout.list_loading_view, binding.recyclerView, false)

        // Fetch the first page
        fetchPage(null)
    }

    /**
     * Every page request from this fragment comes through here, so requestedCursor names the page
     * in flight. Example: the first page uses null, and a response cursor c1 makes onLoadMore call
     * fetchPage(c1). Scrolls before c1's rows arrive see c1 equal to requestedCursor and do
     * nothing.
     */
    private fun fetchPage(cursor: String?) {
        requestedCursor = cursor
        viewModel.fetchHistories(cursor)
    }

    /***************************************************************************
     * Error Handlers
     ***************************************************************************/

    private fun <T> observeWithErrorHandling(callback: (T) -> Unit): Observer<Try<T>> =
        LiveDataBridge.liftToLiveData<T, Unit>(::errorHandling).
            invoke(callback)

    /**
     * Only a mapped TellerHttpException shows a dialog; its retry repeats the current page.
     */
    private fun errorHandling(e: Throwable) {
        // toOption turns a null mapping into an empty option, so an exception the mapper does not
        // recognise is only logged as an error.
        val mapped = errorHandler.map(e).toOption()
        if (mapped.isEmpty()) {
            Timber.e(e)
        } else {
            val tellerException: TellerHttpException = mapped.get()
            Timber.w(tellerException)

            context?.let {
                DialogHelper.showErrorDialog(it, ErrorMessageMapper.create(it, tellerException),
                    object : DialogHelper.OnRetryListener {
                        override fun onRetry() {
                            // Calls the view model directly rather than fetchPage, so
                            // requestedCursor keeps its value.
                            viewModel.fetchHistories(requestedCursor)
                        }
                    })
            }
        }
    }

    private fun handleHistoriesLoaded(histories: List<HistoryModel>) {
        // Pages are appended; pages after the first are tracked when they bring rows.
        historyAdapter?.addItems(histories)
        // Counted on every delivery, empty or not. Example: a second delivery with 20 rows makes
        // currentPage 2 and tracks NextPageEvent(2), while the first delivery is never tracked.
        currentPage++
        if (currentPage > 1 && histories.isNotEmpty()) {
            tracker.track(HistoryEvent.NextPageEvent(currentPage))
        }
        // Shown only when the adapter holds no rows after this append, so an empty later page
        // keeps it hidden.
        binding.emptyMessage.visibility = if (historyAdapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun handleNextCursor(cursor: String?) {
        nextCursor = cursor
        // Null and empty both end paging: the footer goes, and the filter in onLoadMore rejects
        // both values.
        if (cursor.isNullOrEmpty())
            wrappedAdapter?.removeFooter()
        else
            wrappedAdapter?.setFooter(loadingView)
    }
}
