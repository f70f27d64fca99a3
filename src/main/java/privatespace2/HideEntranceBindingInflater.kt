/*
 * Builds the hide-entrance sheet binding by hand, in the three-argument form the base sheet takes.
 * Required children are looked up in turn, and the three step views are wrapped with
 * TripleLabelBinding.
 */
package privatespace2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceHideEntranceSheetBinding
import ui.binding.TripleLabelBinding

object HideEntranceBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivateSpaceHideEntranceSheetBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogPrivateSpaceHideEntranceSheetBinding {
        // The view is inflated unattached and added afterwards, so the returned root is the
        // inflated view; attaching with a null parent throws on the !!.
        val root = inflater.inflate(R.layout.dialog_private_space_hide_entrance_sheet, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // 依次查找必需的子 View，缺失时抛出带资源名的异常
        var id = R.id.btnNext
        // id is set before each lookup, so when one misses and the run block is left early, id
        // names the view that failed, e.g. step2's resource name.
        run {
            val btnNext = root.findViewById<TextView>(id) ?: return@run
            id = R.id.tvSkipAction
            val tvSkipAction = root.findViewById<TextView>(id) ?: return@run
            id = R.id.ivHeroPlaceholder
            val ivHeroPlaceholder = root.findViewById<ImageView>(id) ?: return@run
            id = R.id.step1
            val step1 = TripleLabelBinding.bind(root.findViewById<View>(id) ?: return@run)
            id = R.id.step2
            val step2 = TripleLabelBinding.bind(root.findViewById<View>(id) ?: return@run)
            id = R.id.step3
            val step3 = TripleLabelBinding.bind(root.findViewById<View>(id) ?: return@run)
            id = R.id.tvFooterHint
            val tvFooterHint = root.findViewById<View>(id) ?: return@run
            // Returns from invoke only when every view was found; a root that is not a
            // LinearLayout throws ClassCastException.
            return DialogPrivateSpaceHideEntranceSheetBinding(
                root as LinearLayout,
                btnNext,
                tvSkipAction,
                ivHeroPlaceholder,
                step1,
                step2,
                step3,
                tvFooterHint,
            )
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
