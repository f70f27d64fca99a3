package privatespace

import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.core.common.SideBar
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceContactsAdapter
import com.ixrivel.feature_im.R
import app.ui.binding2.SearchListBinding
import kotlinx.coroutines.launch
import ui.common.FragmentAction
import app.location2.InsetsPaddingListener
import ui.empty.EmptyStyle
import ui.empty.EmptyType
import app.common.AppHelper
import ui.listener.LetterTouchListener
import app.textinput.EditTextController
import app.textinput.ScrollListener
import ui.toolbar.setupToolbar

/**
 * 私密空间联系人列表页。
 */
class PrivateSpaceContactsFragment :
    BaseHiltFragment<SearchListBinding>(SearchListBinding::inflate),
    Resettable {

    /**
     * Scoped to this fragment, unlike parentViewModel, which is shared with the host Activity.
     */
    private val viewModel: PrivateSpaceViewModel3 by viewModels()
    /** 与宿主 Activity 共用作用域的 ViewModel。 */
    private val parentViewModel: PrivateSpaceViewModel by activityViewModels()

    override fun isImmersionBarEnabled(): Boolean = false

    private lateinit var adapter: PrivateSpaceContactsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var searchHelper: EditTextController? = null

    /**
     * Launchers are registered as properties because AndroidX requires registration before the
     * fragment reaches STARTED.
     */
    private val pickContactLauncher = registerForActivityResult(
        e.e_2(),
        ContactListListener(this, 0)
    )

    private val permissionLauncher = registerForActivityResult(e.e_2(), ContactListListener(this, 1))

    internal val action = FragmentAction(16, this)

    /**
     * Reset requests a refresh with true, while onResume passes false.
     */
    override fun clear() {
        viewModel.refresh(true)
    }

    override fun initView() {
        binding.layoutToolbar.ivLeft.setOnClickListener(ToolbarClickListener(this, 0))
        binding.layoutToolbar.setupToolbar(
            R.drawable.ic_action_more,
            R.string.contacts,
            ShowPopMenuLambda(this, 1),
        )
        binding.headerHolder.leftButton.setOnClickListener(ToolbarClickListener(this, 1))
        binding.headerHolder.rightButton.setOnClickListener(ToolbarClickListener(this, 2))
        z6_2.c(
            binding.layoutSearchEmpty,
            EmptyStyle.DARK,
            EmptyType.SEARCH,
            R.string.no_contacts_yet,
            R.string.no_contacts_yet_hint,
            16,
        )
        // Must run before the scroll listener below, which dereferences searchHelper with !!.
        searchHelper = AppHelper.setupInputField(
            binding.root,
            binding.layoutSearch,
            binding.etSearch,
            binding.layoutSearchHint,
        ) { viewModel.updateSearchKeyword(it) }

        binding.rvContacts.addOnScrollListener(
            ScrollListener(0, searchHelper!!, requireActivity())
        )
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvContacts.layoutManager = layoutManager

        adapter = PrivateSpaceContactsAdapter(INITIAL_MODE)
        binding.rvContacts.adapter = adapter
        adapter.setOnItemClickListener(ContactListListener(this, 2))

        val selectedBlue = requireContext().getColor(R.color.blue)
        binding.sideBar.apply {
            setTextSizeSp(10f)
            setItemSpacingDp(15f)
            normalColor = requireContext().getColor(R.color.textHint)
            selectedColor = selectedBlue
            // Redraw the side bar so the new size, spacing and colours show at once.
            invalidate()
        }
        SideBar.setHighlight(binding.sideBar, true, selectedBlue)
        binding.sideBar.setOnTouchingLetterChangedListener(LetterTouchListener(1, this))
        binding.rvContacts.addOnScrollListener(androidx.recyclerview.widget.C_2(9, this))

        // The bottom padding is read here, before any insets arrive, so the listener gets the
        // layout's own value.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsPaddingListener(binding.rvContacts, binding.rvContacts.paddingBottom, 0)
        )
        // Ask for a new insets pass so the listener runs even if insets were already dispatched.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every return to the foreground, including the first.
        viewModel.refresh(false)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectOnStartedCoroutine(this@PrivateSpaceContactsFragment) }
        lifecycleScope.launch { lifecycleStartedCollector(this@PrivateSpaceContactsFragment) }
        lifecycleScope.launch { lifecycleCombinedCollector(this@PrivateSpaceContactsFragment) }
    }

    override fun initData() = Unit

    private companion object {
        private const val INITIAL_MODE = 0
    }
}
