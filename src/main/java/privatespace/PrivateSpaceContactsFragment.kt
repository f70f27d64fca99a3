/*
 * Shows the private-space contact list with a search field, an alphabet side bar with a letter
 * bubble, and toolbar buttons. initView wires every view. ToolbarClickListener and
 * ContactListListener instances, told apart by an index, handle clicks and activity results.
 * Side-bar touches scroll the list to a section header, and vertical scrolling marks the leading
 * section on the bar. Data is reloaded through viewModel.refresh: with false on every resume and
 * with true from clear(). initObserver starts three collectors in lifecycleScope.
 */
package privatespace

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.core.common.SideBar
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceContactItem
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceContactsAdapter
import com.ixrivel.feature_im.R
import app.ui.binding2.SearchListBinding
import kotlinx.coroutines.launch
import app.location2.InsetsPaddingListener
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import app.common.AppHelper
import app.textinput.EditTextController
import app.textinput.ScrollListener

/**
 * 私密空间联系人列表页。
 */
class PrivateSpaceContactsFragment :
    BaseHiltFragment<SearchListBinding>(ContactsBindingInflater),
    Resettable {

    /**
     * Scoped to this fragment, unlike parentViewModel, so each instance of this tab has its own
     * state.
     */
    internal val viewModel: PrivateSpaceViewModel3 by viewModels()
    /** 与宿主 Activity 共用作用域的 ViewModel。 */
    internal val parentViewModel: PrivateSpaceViewModel by activityViewModels()

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Assigned in initView and read by the scroll listener and onSideBarLetter, so neither may run
     * before initView.
     */
    internal lateinit var adapter: PrivateSpaceContactsAdapter
    internal lateinit var layoutManager: LinearLayoutManager
    /**
     * Stays null until initView stores the controller returned by setupInputField.
     */
    private var searchHelper: EditTextController? = null

    /**
     * Created as a field initializer because activity-result launchers have to be registered
     * before the fragment is started. Results go to ContactListListener with index 0.
     */
    internal val addFriendLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ContactListListener(this, 0)
    )

    /**
     * Same listener class as addFriendLauncher, but index 1 routes this launcher's result
     * separately.
     */
    internal val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactListListener(this, 1))

    /** Hides the letter bubble; the side bar's release posts it. */
    internal val hideLetterBubbleRunnable = Runnable { binding.letterText.visibility = View.GONE }

    /**
     * The reset entry point passes true, while onResume passes false.
     */
    override fun clear() {
        viewModel.refresh(true)
    }

    override fun initView() {
        // One listener class serves all three toolbar buttons, and the index (0 back, 1 left, 2
        // right) picks the action.
        binding.sortHolder.ivBack.setOnClickListener(ToolbarClickListener(this, 0))
        binding.sortHolder.setupToolbar(
            R.drawable.ic_action_more,
            R.string.contacts,
            ShowPopMenuLambda(1, this),
        )
        binding.headerHolder.leftButton.setOnClickListener(ToolbarClickListener(this, 1))
        binding.headerHolder.rightButton.setOnClickListener(ToolbarClickListener(this, 2))
        z6_2.c(
            binding.emptyStateView,
            ThemeMode.DARK,
            EmptyStateType.SEARCH,
            R.string.no_contacts_yet,
            R.string.no_contacts_yet_hint,
            16,
        )
        searchHelper = AppHelper.setupInputField(
            binding.rootView,
            binding.frameLayout,
            binding.searchInput,
            binding.filterLayout,
        ) { viewModel.updateSearchKeyword(it) }

        // searchHelper was assigned just above, so the non-null assertion holds when
        // setupInputField returns a controller.
        binding.listView.addOnScrollListener(
            ScrollListener(0, searchHelper!!, requireActivity())
        )
        // Must be in place before the side-bar and scroll listeners below can fire, since both
        // read this lateinit field.
        layoutManager = LinearLayoutManager(requireContext())
        binding.listView.layoutManager = layoutManager

        adapter = PrivateSpaceContactsAdapter()
        binding.listView.adapter = adapter
        // Index 2 sends item clicks to the same listener class used by the two result launchers.
        adapter.setOnItemClickListener(ContactListListener(this, 2))

        // Shared by the bar's selectedColor and by SideBar.setHighlight, so both show the same
        // blue.
        val selectedBlue = requireContext().getColor(R.color.blue)
        binding.sideBar.apply {
            setTextSizeSp(10f)
            setItemSpacingDp(15f)
            normalColor = requireContext().getColor(R.color.textHint)
            selectedColor = selectedBlue
            // Redraws the bar after the text size, spacing and colours above have changed.
            invalidate()
        }
        SideBar.setHighlight(binding.sideBar, true, selectedBlue)
        binding.sideBar.setOnTouchingLetterChangedListener { letter -> onSideBarLetter(letter) }
        // The bar's mark follows the list. For example, if item 5 is the first one visible and the
        // nearest SectionHeader at or before it is item 3 with letter "B", the bar marks "B".
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only real vertical scrolling moves the side bar's mark to the leading section.
                if (dy == 0) return
                val first = layoutManager.findFirstVisibleItemPosition()
                if (first == RecyclerView.NO_POSITION) return
                // Walks backwards so the closest header above the first visible row wins. If no
                // header is found, the loop ends and the selection is cleared.
                for (i in first downTo 0) {
                    val item = adapter.getItem(i)
                    if (item is PrivateSpaceContactItem.SectionHeader) {
                        binding.sideBar.setCurrentItem("↑", item.letter)
                        return
                    }
                }
                binding.sideBar.clearSelection()
            }
        })

        // The current bottom padding is captured now, before any insets are applied, and handed to
        // the listener.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsPaddingListener(binding.listView, binding.listView.paddingBottom, 0)
        )
        // Asks for a fresh insets pass so the listener also runs when insets were already
        // dispatched before it was set.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * The side bar's case for this tab: shows the letter bubble and scrolls to the letter's section
     * ("↑" to the top); "" is the release, which hides the bubble 500 ms later.
     */
    private fun onSideBarLetter(letter: String) {
        // An empty letter means the finger was released. Only the delayed hide is scheduled, and
        // the list keeps its position.
        if (letter.isEmpty()) {
            binding.letterText.postDelayed(hideLetterBubbleRunnable, 500L)
            return
        }
        // Cancels a pending hide, so touching again within 500 ms does not hide the bubble that is
        // about to be shown.
        binding.letterText.removeCallbacks(hideLetterBubbleRunnable)
        if (letter == "↑") {
            binding.letterText.visibility = View.GONE
            binding.sideBar.clearSelection()
        } else {
            binding.letterText.text = letter
            binding.letterText.visibility = View.VISIBLE
            // Posted so the bubble is moved after this frame's layout, when the bar and parent
            // sizes are measured.
            binding.letterText.post {
                // The bubble follows the letter: its offset in the bar plus the bar's y, centred on
                // the list's parent.
                val parent = binding.listView.parent as View
                val offset = binding.sideBar.getLetterY(letter) + binding.sideBar.y
                // Example: if the letter sits 120 px down the bar, the bar's y is 40 and the
                // parent is 600 high, then 160 − 300 gives −140, which lifts the bubble 140 px
                // above centre.
                binding.letterText.translationY = offset - parent.height / 2.0f
            }
        }
        // -1 marks "no section found"; "↑" always maps to the first item.
        var position = -1
        if (letter == "↑") {
            position = 0
        } else {
            // A linear scan for the first SectionHeader whose letter matches. A letter with no
            // section leaves -1, and the list does not move.
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                if (item is PrivateSpaceContactItem.SectionHeader && item.letter == letter) {
                    position = i
                    break
                }
            }
        }
        if (position != -1) {
            // An offset of 0 puts the header flush with the top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one, so returning from another screen shows
        // current data.
        viewModel.refresh(false)
    }

    override fun initObserver() {
        // Base events are registered before the three collectors start. Each collector coroutine
        // is cancelled with lifecycleScope when the fragment is destroyed.
        registerBaseEvents(viewModel)
        lifecycleScope.launch { CollectOnStartedCoroutine(this@PrivateSpaceContactsFragment).collect() }
        lifecycleScope.launch { LifecycleStartedCollector(this@PrivateSpaceContactsFragment).run() }
        lifecycleScope.launch { LifecycleCombinedCollector(this@PrivateSpaceContactsFragment).run() }
    }

    /**
     * Loading is driven by onResume and the collectors, so nothing happens here.
     */
    override fun initData() = Unit

    internal companion object {
        internal const val INITIAL_MODE = 0
    }
}
