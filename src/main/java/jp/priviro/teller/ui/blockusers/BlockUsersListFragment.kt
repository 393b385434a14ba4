/*
 * Lists blocked users page by page and lets each be unblocked. Requests go through
 * BlockUsersViewModel, whose users, nextCursor and unblockResult LiveData come back to
 * handleUsersLoaded, handleNextCursor and handleUserRemoved. Any failure goes instead to
 * errorHandling, which may offer a retry dialog. The nextCursor field holds the paging state:
 * handleNextCursor stores it and sets or removes the loading footer, and onLoadMore fetches again
 * only while it is non-empty. unblockingUser remembers the last unblock so that its retry can
 * resend it.
 */
package jp.priviro.teller.ui.blockusers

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
import jp.priviro.teller.data.exception.TellerHttpException
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper
import jp.priviro.teller.databinding.FragmentBlockUsersBinding
import jp.priviro.teller.domain.error.ErrorMessageMapper
import jp.priviro.teller.domain.model.UserModel
import jp.priviro.teller.ui.common.BaseFragment
import jp.priviro.teller.ui.common.DialogHelper
import jp.priviro.teller.ui.common.ScrollPaginationListener
import jp.priviro.teller.ui.helpers.LiveDataBridge
import org.funktionale.option.toOption
import org.funktionale.tries.Try
import timber.log.Timber

class BlockUsersListFragment : BaseFragment() {

    /***************************************************************************
     * Fields
     ***************************************************************************/

    @Inject
    lateinit var errorHandler: TellerHttpExceptionMapper
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var binding: FragmentBlockUsersBinding
    private lateinit var loadingView: View
    private var userAdapter: BlockUsersAdapter? = null
    private var wrappedAdapter: com.b.a.a.HeaderFooterAdapter? = null
    /**
     * Cursor of the next page as last stored by handleNextCursor; null before the first reply.
     */
    private var nextCursor: String? = null
    /** The user of the last unblock request, which a retry after its failure sends again. */
    private var unblockingUser: UserModel? = null

    /***************************************************************************
     * View Model
     ***************************************************************************/

    private val viewModel: BlockUsersViewModel by lazy {
        // Scoped to this fragment, so the same BlockUsersViewModel and its LiveData come back for
        // as long as the fragment's ViewModel store lives.
        ViewModelProviders.of(this, viewModelFactory).
                get(BlockUsersViewModel::class.java)
    }

    /***************************************************************************
     * Lifecycle
     ***************************************************************************/

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that errorHandler and viewModelFactory are set
        // before anything reads them, including the lazy viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(viewModel) {
            // Observers are attached after onViewCreated has already started the first fetch. The
            // reply arrives asynchronously on the main thread, and LiveData hands its latest value
            // to a newly active observer, so the first page is not missed.
            users.observe(this@BlockUsersListFragment,
                observeWithErrorHandling(::handleUsersLoaded))
            nextCursor.observe(this@BlockUsersListFragment, observeWithErrorHandling(::handleNextCursor))
            // For an unblock failure, the retry resends unblockingUser instead of the default page
            // fetch.
            unblockResult.observe(this@BlockUsersListFragment, observeWithErrorHandling(::handleUserRemoved) {
                unblockingUser?.let { viewModel.unblockUser(it) }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_block_users,
                container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turn off the change animations of the default item animator.
        with(binding.recyclerView) {
            setHasFixedSize(true)
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // context!! relies on onViewCreated running while the fragment is attached.
        userAdapter = BlockUsersAdapter(context!!, object : BlockUsersAdapter.BlockUserListener{
            override fun onUserSelected(user: UserModel) {
            }

            override fun onUserUnblock(user: UserModel) {
                // Stored before the request is sent, so a failed unblock can be retried from the
                // error dialog.
                unblockingUser = user
                viewModel.unblockUser(user)
            }
        })
        // This wrapper, not userAdapter, is set on the RecyclerView, so handleNextCursor can call
        // setFooter and removeFooter with loadingView.
        wrappedAdapter = com.b.a.a.HeaderFooterAdapter(userAdapter!!)
        binding.recyclerView.adapter = wrappedAdapter

        with(binding.recyclerView) {
            addOnScrollListener(
                ScrollPaginationListener(layoutManager!!, object : ScrollPaginationListener.PaginationListener {
                    // Sends no request while the stored cursor is null or empty, so further
                    // scrolling does nothing until a usable cursor arrives.
                    override fun onLoadMore() {
                        // Fetch the next page
                        nextCursor?.takeIf { it.isNotEmpty() }
                            ?.let { viewModel.fetchBlockUsers(it) }
                    }

                    override fun onLoadPrevious() {
                        if (loadingView.isAttachedToWindow) {
                            wrappedAdapter?.removeFooter()
                        }
                    }
                }))
        }

        // Inflated with the RecyclerView as parent for layout params but not attached; it enters
        // the list only through setFooter.
        loadingView = layoutInflater.inflate(R.layout.list_loading_view, binding.recyclerView, false)

        // Fetch block users
        viewModel.fetchBlockUsers(nextCursor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /***************************************************************************
     * Error Handlers
     ***************************************************************************/

    /**
     * Wraps the callback into an observer that passes failures to [errorHandling], with the request
     * its retry repeats: by default the page fetch with the current cursor.
     */
    private fun <T> observeWithErrorHandling(callback: (T) -> Unit,
                                             retry: () -> Unit = { viewModel.fetchBlockUsers(nextCursor) }): Observer<Try<T>> =
        LiveDataBridge.liftToLiveData<T, Unit> { errorHandling(it, retry) }.
            invoke(callback)


    /**
     * Only when the mapper yields a TellerHttpException does the user see a dialog. Its retry
     * repeats the failed request. With no context, no dialog is shown.
     */
    private fun errorHandling(e: Throwable, retry: () -> Unit) {
        // toOption turns the mapper's result into an Option. An empty Option means the throwable
        // had no mapping, and it is only logged.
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
                            retry()
                        }
                    })
            }
        }
    }

    private fun handleUsersLoaded(users: List<UserModel>) {
        userAdapter?.addItems(users)
        // The empty message is decided after adding, so a first page of zero users shows it and
        // any later non-empty page hides it.
        binding.emptyMessage.visibility = if (userAdapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun handleNextCursor(cursor: String?) {
        nextCursor = cursor
        // Null and empty cursors are treated alike and both remove the footer; any other value
        // shows loadingView as the footer.
        if (cursor.isNullOrEmpty())
            wrappedAdapter?.removeFooter()
        else
            wrappedAdapter?.setFooter(loadingView)
    }

    private fun handleUserRemoved(user: UserModel) {
        userAdapter?.also {
            // indexOf compares with equals and gives -1 when the user is no longer listed, which
            // the range check skips.
            val idx: Int = it.items.indexOf(user)
            if (idx in 0 until it.itemCount) {
                it.items.removeAt(idx)
                it.notifyItemRemoved(idx)
            }
            it.notifyDataSetChanged()
        }
        // Shows the empty message once the last listed user has been removed.
        binding.emptyMessage.visibility = if (userAdapter?.itemCount == 0) View.VISIBLE else View.GONE
    }
}
