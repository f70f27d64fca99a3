/*
 * Inflates the category picker layout and builds its binding from the root and five looked-up
 * views, serving as the binding factory for BizCategoryPickerDialog. Every lookup is mandatory: a
 * missing view raises NullPointerException naming the resource, so a layout edit that drops a view
 * fails at inflation rather than later. Two further views are verified to exist, but the binding
 * is built without them.
 */
package app.mall.merchant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallMerchantSoleBizCategoryPickerBinding

object BizCategoryPickerBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogMallMerchantSoleBizCategoryPickerBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogMallMerchantSoleBizCategoryPickerBinding {
        // Inflates without attaching, so the parent only supplies layout params. Attachment, when
        // requested, happens explicitly on the next lines.
        val root = inflater.inflate(R.layout.dialog_mall_merchant_sole_biz_category_picker, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id is reassigned before each lookup so the error message names the resource that was
        // actually missing.
        var id = 2131363175
        root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131363959
        val recyclerView = root.findViewById<RecyclerView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364430
        val clearButton = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364469
        val confirmButton = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364533
        val emptyText = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365113
        root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365249
        val bottomBar = root.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Arguments are positional and must match the binding constructor. The root cast throws
        // ClassCastException if the layout's root is not a LinearLayout.
        return DialogMallMerchantSoleBizCategoryPickerBinding(
            bottomBar,
            root as LinearLayout,
            clearButton,
            confirmButton,
            emptyText,
            recyclerView,
        )
    }
}
