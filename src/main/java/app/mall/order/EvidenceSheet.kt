/*
 * A bottom sheet where the user picks up to three evidence images and types text, then hands both
 * to onConfirm. The picked URIs live in evidenceUris. EvidenceUriCallback changes that list on
 * picks and removals and then calls refreshEvidence, which pushes a snapshot to the adapter.
 * initView must run before refreshEvidence, because initView creates the lateinit adapter.
 */
package app.mall.order

import android.net.Uri
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBottomSheetFragment
import app.binding2.DialogInputBinding
import app.constants.EvidenceAdapter
import app.location2.MediaPicker
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.ixrivel.feature_mall.R
import feed.discover.spirit.GridItemDecoration

class EvidenceSheet : BaseBottomSheetFragment<DialogInputBinding>(EvidenceBindingInflater) {

    @JvmField val evidenceUris = ArrayList<Uri>()

    lateinit var evidenceAdapter: EvidenceAdapter

    @JvmField var onConfirm: ((List<String>, String) -> Unit)? = null

    override fun sheetDimAmount() = DIM_AMOUNT

    override fun initView() {
        // The add tile opens the picker for the free slots, as UiActionDispatcher case 15 does; picks merge through kind 1.
        evidenceAdapter = EvidenceAdapter({
            // Example: with one URI held, remaining is 2 and the picker offers two slots; with
            // three held, nothing opens.
            val remaining = 3 - evidenceUris.size
            (activity as? FragmentActivity)?.takeIf { remaining > 0 }?.let { MediaPicker.pickImages(it, remaining, EvidenceUriCallback(this, 1)) }
        }, EvidenceUriCallback(this, 0))
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        binding.rvEvidence.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvEvidence.adapter = evidenceAdapter
        binding.rvEvidence.itemAnimator = null
        binding.rvEvidence.addItemDecoration(GridItemDecoration(3, spacing, 4))
        refreshEvidence()
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvConfirm.setOnClickListener {
            // A null text becomes empty and is then trimmed, so whitespace-only input is sent as
            // an empty string.
            val text = binding.etInput.text?.toString().orEmpty().trim()
            val urls = evidenceUris.map { it.toString() }
            // With no onConfirm set, the tap only closes the sheet.
            onConfirm?.invoke(urls, text)
            dismissAllowingStateLoss()
        }
    }

    fun refreshEvidence() {
        // toList passes a copy, so later changes to evidenceUris reach the adapter only through
        // another call here.
        evidenceAdapter.setPage(3, evidenceUris.toList())
    }

    override fun onCreateBottomSheetDialog(dialog: SheetDialog) {
        // Resize mode shrinks the window when the keyboard opens, so the input stays reachable.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutActions, false)
    }

    companion object {
        const val DIM_AMOUNT = 0.5f
        const val DEFAULT_SPAN = 3
    }
}
