/*
 * Inflates the merchant entity-type dialog and binds the two selectable cards, their badges and
 * the confirm text for MerchantEntityTypeDialog. Every lookup is required and throws
 * NullPointerException with the resource name if absent. One text view is only checked for
 * presence, and the binding is built without it.
 */
package app.mall.merchant

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallMerchantOnboardEntityBinding

object EntityDialogBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogMallMerchantOnboardEntityBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogMallMerchantOnboardEntityBinding {
        // The root is not attached during inflation; the next lines add it to parent only when
        // attachToParent is true.
        val root = inflater.inflate(R.layout.dialog_mall_merchant_onboard_entity, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id is reassigned before each lookup so a failure names the right resource.
        var id = 2131361913
        val badgeEnterprise = root.findViewById<FrameLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131361914
        val badgeSole = root.findViewById<FrameLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131361982
        val confirmText = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131362170
        val cardEnterprise = root.findViewById<MaterialCardView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131362187
        val cardSole = root.findViewById<MaterialCardView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131364972
        root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Arguments are positional and must follow the binding constructor. The root must be a
        // LinearLayout or the cast throws.
        return DialogMallMerchantOnboardEntityBinding(
            root as LinearLayout,
            badgeEnterprise,
            badgeSole,
            confirmText,
            cardEnterprise,
            cardSole,
        )
    }
}
