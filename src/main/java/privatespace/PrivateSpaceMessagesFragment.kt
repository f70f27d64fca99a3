package privatespace

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.time.ImTimeFormatter
import app.common.AppHelper
import app.textinput.EditTextController
import app.ui.binding2.ListPanelBinding
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.core.base.BaseFragment
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceMessagesAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.textinput.ScrollListener

@AndroidEntryPoint
class PrivateSpaceMessagesFragment :
    BaseHiltFragment<ListPanelBinding>(MessagesBindingInflater.INFLATE),
    Resettable {

    /** The main screen's view model: the header (space name) comes from it. */
    internal val searchViewModel = activityViewModels<PrivateSpaceViewModel>()
    val viewModel: PrivateSpaceViewModel2 by viewModels()
    internal var searchController: EditTextController? = null
    lateinit var adapter: PrivateSpaceMessagesAdapter

    /** Opens the private space's settings; the member list is reloaded on return. */
    val pickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        viewModel.reloadMembers()
    }

    private val captureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        viewModel.reloadMembers()
    }

    override fun clear() {
    }

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initView() {
        binding.emptyBinding.ivBack.setOnClickListener { requireActivity().finish() }

        binding.emptyBinding.setupToolbar(R.drawable.ic_private_space_messages_more, R.string.text_private_space_messages_title) {
            pickLauncher.launch(
                Intent().setClassName(requireContext(), "com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity"),
            )
        }

        z6_2.c(
            binding.itemBinding,
            ThemeMode.DARK,
            EmptyStateType.SEARCH,
            R.string.private_space_messages_search_empty_title,
            R.string.private_space_messages_search_empty_hint,
        )

        val controller = AppHelper.setupInputField(
            binding.rootView,
            binding.rightFrame,
            binding.searchField,
            binding.footerPanel,
            viewModel::search,
        )
        searchController = controller
        binding.resultList.addOnScrollListener(ScrollListener(0, controller, requireActivity()))

        binding.resultList.layoutManager = LinearLayoutManager(context)
        adapter = PrivateSpaceMessagesAdapter().also {
            it.pinListener = FragmentHolder(this)
            it.deleteListener = FragmentHolder(this)
            it.timeFormatter = { time -> ImTimeFormatter.formatImTime(requireContext(), time) }
        }
        binding.resultList.adapter = adapter
    }

    override fun initData() {
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { launchState(this@PrivateSpaceMessagesFragment) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(StateCollector(this@PrivateSpaceMessagesFragment, 1))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteResults.collect(StateCollector(this@PrivateSpaceMessagesFragment, 2))
            }
        }
    }

    companion object {
        /** No count reported yet. */
        const val UNSET = -1
    }
}
