package privatespace

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.c
import com.ixrivel.core.base.BaseFragment
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceMessagesAdapter
import common.setupToolbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPrivateSpaceMessagesBinding
import emptystate.EmptyTheme
import emptystate.EmptyType
import kotlinx.coroutines.launch
import app.textinput.ScrollListener
import search.SearchController
import searchui.setupSearch

@AndroidEntryPoint
class PrivateSpaceMessagesFragment :
    BaseFragment<FragmentPrivateSpaceMessagesBinding>(FragmentPrivateSpaceMessagesBinding::inflate),
    Resettable {

    private val searchViewModel: PrivateSpaceSearchViewModel by activityViewModels()
    val conversationViewModel: PrivateSpaceViewModel by viewModels()
    private var searchController: SearchController? = null
    lateinit var adapter: PrivateSpaceMessagesAdapter

    private val pickLauncher = registerForActivityResult(
        e.e_2(),
    ) {
        conversationViewModel.refreshCurrentMessages()
    }

    private val captureLauncher = registerForActivityResult(
        e.e_2(),
    ) {
        conversationViewModel.refreshCurrentMessages()
    }

    override fun clear() {
    }

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initView() {
        binding.layoutToolbar.ivBack.setOnClickListener { requireActivity().finish() }

        binding.layoutToolbar.setupToolbar(2131232316, R.string.text_private_space_messages_title) {
            conversationViewModel.onMoreClick()
        }

        binding.layoutSearchBar.tvCancel.setOnClickListener { binding.etSearch.setText("") }

        binding.layoutSearchEmpty.c(
            EmptyTheme.DARK,
            EmptyType.SEARCH,
            2131953255,
            2131953256,
        )

        val controller = setupSearch(
            binding.root,
            binding.layoutSearch,
            binding.etSearch,
            binding.layoutSearchHint,
            conversationViewModel::search,
        )
        searchController = controller
        binding.rvMessages.addOnScrollListener(ScrollListener(0, controller, requireActivity()))

        binding.rvMessages.layoutManager = LinearLayoutManager(context)
        adapter = PrivateSpaceMessagesAdapter(0).also {
            it.onDeleteClick = conversationViewModel::deleteConversation
        }
        binding.rvMessages.adapter = adapter

        adapter.onMessageClick = { message ->
            conversationViewModel.routeToMessage(message)
        }
        adapter.onConversationClick = { conversation ->
            conversationViewModel.openConversation(conversation)
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
        registerBaseEvents(conversationViewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                conversationViewModel.conversations.collect { adapter.submitList(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                conversationViewModel.searchHintVisible.collect { visible ->
                    binding.layoutSearchHint.isVisible = visible
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                conversationViewModel.searchResults.collect { adapter.submitList(it) }
            }
        }
    }
}
