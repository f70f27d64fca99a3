/*
 * Bottom sheet that lists options taken from its arguments and reports the one tapped. initView
 * builds one row per option. Tapping a row stores it in selectedOption and dismisses the sheet,
 * and onDismiss then hands the stored option to optionCallback. The cancel button runs
 * cancelCallback before dismissing, and both callbacks are plain fields the caller sets.
 */
package app.textinput

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseBottomSheetFragment
import app.base.CoreBottomActionSheetOption
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceBottomActionSheetBinding

import androidx.viewbinding.ViewBindings
/**
 * 底部操作选项面板。
 *
 * 面板关闭后把选中的选项回调给调用方。
 */
class OptionSheetDialog :
    BaseBottomSheetFragment<DialogPrivateSpaceBottomActionSheetBinding>(ActionSheetInflater) {

    @JvmField
    var optionCallback: ((CoreBottomActionSheetOption) -> Unit)? = null

    @JvmField
    var cancelCallback: (() -> Unit)? = null

    @JvmField
    var selectedOption: CoreBottomActionSheetOption? = null

    override fun findBottomInsetView(root: View): View? = null
    override fun sheetDraggable(): Boolean = false

    override fun initView() {
        val optionIds = requireArguments().getStringArray("option_ids")
        val optionLabels = requireArguments().getStringArray("option_labels")
        // Ids and labels are paired by index and cut to the shorter array: 3 ids and 2 labels give
        // 2 options. If either array is missing, the list is empty.
        val options = optionIds?.let { ids ->
            optionLabels?.let { labels ->
                val count = minOf(ids.size, labels.size)
                (0 until count).map { index ->
                    CoreBottomActionSheetOption(
                        ids[index],
                        labels[index],
                        0
                    )
                }
            }
        }.orEmpty()
        val cancelLabel = requireArguments().getString("cancel_label").orEmpty()
        // An empty or missing cancel label keeps the layout's own text.
        if (cancelLabel.isNotEmpty()) {
            binding.tvCancel.text = cancelLabel
        }

        // Cleared first so that running initView again does not stack duplicate rows.
        binding.layoutOptions.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        options.forEachIndexed { index, option ->
            val itemView = inflater.inflate(2131558993, binding.layoutOptions, false)
            // missingId names the divider until the divider is found, then the title, so the
            // exception below reports the first absent view.
            var missingId = 2131362275
            val divider = ViewBindings.findChildViewById<View>(itemView, 2131362275)
            if (divider != null) {
                missingId = 2131364783
                val titleView = ViewBindings.findChildViewById(itemView, 2131364783) as TextView?
                if (titleView != null) {
                    titleView.text = option.label
                    // Every row except the last shows its divider; with 3 options, rows 0 and 1 do
                    // and row 2 does not.
                    divider.visibility = if (index < options.lastIndex) View.VISIBLE else View.GONE
                    // The choice is only stored here; optionCallback runs from onDismiss once the
                    // sheet has closed.
                    titleView.setOnClickListener {
                        selectedOption = option
                        dismissAllowingStateLoss()
                    }
                    // The row's root must be a LinearLayout, or this cast throws.
                    binding.layoutOptions.addView(
                        itemView as LinearLayout,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    return@forEachIndexed
                }
            }
            // Any row missing either child view aborts initView.
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }

        // Cancel leaves selectedOption null, so onDismiss reports nothing to optionCallback.
        binding.tvCancel.setOnClickListener {
            cancelCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val selected = selectedOption
        // Cleared before the callback so a later dismissal cannot deliver the same option twice. A
        // sheet closed without a tap on a row calls neither callback.
        selectedOption = null
        selected?.let { optionCallback?.invoke(it) }
    }

    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(
            sheetDialog,
            binding.root,
            binding.tvCancel
        )
    }

    override fun sheetAppearanceLightNavigationBars(): Boolean = false

    companion object {
        const val DEFAULT_FLAG4 = 0
    }
}
