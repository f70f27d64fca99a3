/*
 * Inflates the change-password layout without a parent and binds its views into an
 * ActivityUserChangeLoginPasswordBinding. Lookups run in a fixed nested order, and before each one
 * missingId records the id being sought, so the exception after the chain names the first absent
 * view. Each of the three password blocks is wrapped in an InputRowBinding as soon as it is found,
 * before the next lookup.
 */
package app.user.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import views.ViewLookup
import com.ixrivel.feature_user.R
import com.ixrivel.feature_user.databinding.ActivityUserChangeLoginPasswordBinding
import com.ixrivel.feature_user.databinding.InputRowBinding

/**
 * A singleton typed as a function from LayoutInflater to the binding, so it can be passed wherever
 * such an inflate function is expected.
 */
object PasswordChangeBindingInflater : Function1<LayoutInflater, ActivityUserChangeLoginPasswordBinding> {
    override fun invoke(p1: LayoutInflater): ActivityUserChangeLoginPasswordBinding {
        val inflater = p1 as LayoutInflater
        // With a null parent and attachToRoot false, the layout's own root view comes back
        // unattached.
        val root = inflater.inflate(R.layout.activity_user_change_login_password, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.submitText
        // The nullable casts let missing views reach the null checks, while a view of a different
        // class throws ClassCastException instead.
        val submitText = ViewLookup.findChildView(R.id.submitText, root) as TextView?
        if (submitText != null) {
            missingId = R.id.passwordToggleIcon
            val passwordToggleIcon = ViewLookup.findChildView(R.id.passwordToggleIcon, root) as ImageView?
            if (passwordToggleIcon != null) {
                missingId = R.id.contentContainer
                val contentContainer = ViewLookup.findChildView(R.id.contentContainer, root) as LinearLayout?
                if (contentContainer != null) {
                    missingId = R.id.oldPasswordBlock
                    // Block lookups use plain View because each block's own children are bound
                    // next by InputRowBinding.bind.
                    val oldPasswordBlock = ViewLookup.findChildView<android.view.View>(R.id.oldPasswordBlock, root)
                    if (oldPasswordBlock != null) {
                        // Binding happens before the next lookup, so the old password row is bound
                        // even if a later view is missing and the method throws.
                        val oldPasswordBinding = InputRowBinding.bind(oldPasswordBlock)
                        missingId = R.id.newPasswordBlock
                        val newPasswordBlock = ViewLookup.findChildView<android.view.View>(R.id.newPasswordBlock, root)
                        if (newPasswordBlock != null) {
                            val newPasswordBinding = InputRowBinding.bind(newPasswordBlock)
                            missingId = R.id.confirmPasswordBlock
                            val confirmPasswordBlock = ViewLookup.findChildView<android.view.View>(R.id.confirmPasswordBlock, root)
                            if (confirmPasswordBlock != null) {
                                val confirmPasswordBinding = InputRowBinding.bind(confirmPasswordBlock)
                                missingId = R.id.lineView
                                val lineView = ViewLookup.findChildView<android.view.View>(R.id.lineView, root)
                                if (lineView != null) {
                                    missingId = R.id.actionButton
                                    // actionButton must be a RelativeLayout, while the agreement
                                    // container is a LinearLayout.
                                    val actionButton = ViewLookup.findChildView(R.id.actionButton, root) as RelativeLayout?
                                    if (actionButton != null) {
                                        missingId = R.id.agreementContainer
                                        val agreementContainer = ViewLookup.findChildView(R.id.agreementContainer, root) as LinearLayout?
                                        if (agreementContainer != null) {
                                            missingId = R.id.agreementText
                                            val agreementText = ViewLookup.findChildView(R.id.agreementText, root) as TextView?
                                            if (agreementText != null) {
                                                missingId = R.id.actionText
                                                val actionText = ViewLookup.findChildView(R.id.actionText, root) as TextView?
                                                if (actionText != null) {
                                                    missingId = R.id.forgetPasswordText
                                                    val forgetPasswordText = ViewLookup.findChildView(R.id.forgetPasswordText, root) as TextView?
                                                    if (forgetPasswordText != null) {
                                                        missingId = R.id.validCodeText
                                                        // validCodeText is the last required lookup. The
                                                        // binding is then built with the root cast to
                                                        // LinearLayout, so another root class throws a cast
                                                        // error here.
                                                        val validCodeText = ViewLookup.findChildView(R.id.validCodeText, root) as TextView?
                                                        if (validCodeText != null) return ActivityUserChangeLoginPasswordBinding(root as LinearLayout, submitText, oldPasswordBinding, newPasswordBinding, confirmPasswordBinding, lineView, agreementText)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if confirmPasswordBlock is absent, missingId is R.id.confirmPasswordBlock
        // here, and getResourceName turns it into the readable name in the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
}
