/*
 * An action sheet built from argument arrays: an optional title and message header, one row per
 * option, and a cancel label. Tapping an option stores it in pendingOption and dismisses the
 * sheet, and onDismiss then reports it through optionSelectedListener. Cancel calls cancelListener
 * before dismissing. On show, the compact setup runs with tvCancel holding the bottom safe area.
 */
package app.base

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.core.R
import app.core.databinding.DialogCoreBottomActionSheetBinding
import app.core.databinding.LayoutCoreBottomActionSheetOptionRowBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class OptionsBottomSheetFragment : BaseBottomSheetFragment<DialogCoreBottomActionSheetBinding>(
    DialogCoreBottomActionSheetBinding::inflate,
) {

    /**
     * These are plain properties rather than arguments, so a recreated fragment starts with both
     * unset.
     */
    var optionSelectedListener: ((CoreBottomActionSheetOption) -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    /**
     * Holds the option between its tap and onDismiss; it is null for any other dismissal, so no
     * selection is reported in that case.
     */
    private var pendingOption: CoreBottomActionSheetOption? = null

    override fun sheetDraggable(): Boolean = false

    /**
     * Returning null disables viewBottomInset handling, so setupCompactBottomSheet has no inset
     * view to zero.
     */
    override fun findBottomInsetView(root: View): View? = null

    override fun initView() {
        val ids = requireArguments().getStringArray("option_ids")
        val labels = requireArguments().getStringArray("option_labels")
        val colors = requireArguments().getIntArray("option_colors")
        // The row count is the shorter of ids and labels; a missing or short color array gives 0.
        // Example: 3 ids, 2 labels and 1 color give 2 rows, the second with color 0.
        val options = if (ids == null || labels == null) {
            emptyList()
        } else {
            (0 until minOf(ids.size, labels.size)).map { index ->
                CoreBottomActionSheetOption(
                    ids[index],
                    labels[index],
                    colors?.getOrNull(index) ?: 0,
                )
            }
        }

        val cancelText = requireArguments().getString("cancel_label").orEmpty()
        // An empty label keeps the layout's default cancel text.
        if (cancelText.isNotEmpty()) {
            binding.tvCancel.text = cancelText
        }

        val titleText = requireArguments().getString("title").orEmpty().trim()
        val messageText = requireArguments().getString("message").orEmpty().trim()
        val hasHeader = titleText.isNotEmpty() || messageText.isNotEmpty()
        binding.layoutHeader.isVisible = hasHeader

        if (hasHeader) {
            binding.tvTitle.apply {
                isVisible = titleText.isNotEmpty()
                if (titleText.isNotEmpty()) {
                    text = titleText
                    // The title gets bottom spacing only when no message follows; otherwise the
                    // message's top padding provides the gap.
                    updatePadding(bottom = if (messageText.isEmpty()) {
                        this@OptionsBottomSheetFragment.resources.getDimensionPixelSize(R.dimen.core_sheet_option_spacing)
                    } else {
                        0
                    })
                }
            }
            binding.tvMessage.apply {
                isVisible = messageText.isNotEmpty()
                if (messageText.isNotEmpty()) {
                    text = messageText
                    updatePadding(top = this@OptionsBottomSheetFragment.resources.getDimensionPixelSize(
                        if (titleText.isNotEmpty()) {
                            R.dimen.core_action_sheet_detail_top_gap_after_title
                        } else {
                            R.dimen.core_action_sheet_detail_top_gap_no_title
                        }
                    ))
                }
            }
        }

        // Clears existing rows so a repeated initView does not duplicate them.
        binding.layoutOptions.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())

        options.forEachIndexed { index, option ->
            val rowBinding = LayoutCoreBottomActionSheetOptionRowBinding.inflate(
                inflater,
                binding.layoutOptions,
                false,
            )
            rowBinding.textOption.text = option.label
            // A color of 0 skips setTextColor and keeps the row's default color.
            option.textColorRes
                .takeIf { it != 0 }
                ?.let { color -> rowBinding.textOption.setTextColor(ContextCompat.getColor(requireContext(), color)) }
            // Dividers appear only between rows: with 3 options, rows 0 and 1 show one and row 2
            // does not.
            rowBinding.divider.isVisible = index < options.lastIndex
            rowBinding.textOption.setOnClickListener {
                pendingOption = option
                dismiss()
            }
            binding.layoutOptions.addView(
                rowBinding.root,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
        }

        binding.tvCancel.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
    }

    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        val root = binding.root
        // tvCancel takes the bottom safe area; because fitContentHeight defaults to true, it gets
        // minimum height rather than padding when the sheet padding dimension is positive.
        setupCompactBottomSheet(sheetDialog, root, binding.tvCancel)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val selected = pendingOption
        // Cleared before invoking the listener, so a selection is reported at most once per tap.
        pendingOption = null
        if (selected != null) {
            optionSelectedListener?.invoke(selected)
        }
    }
}
