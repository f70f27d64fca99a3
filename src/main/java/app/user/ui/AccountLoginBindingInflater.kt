/*
 * Inflates the account login layout without a parent and turns it into an
 * ActivityAccountLoginBinding, exposed as a single function reference object through the
 * companion. Required child views are looked up in a fixed order, and each lookup runs only after
 * the previous one found its view. Before every lookup missingId is set to the id being sought, so
 * when the chain stops, the exception after it names the first absent view. Views are matched by
 * id and then cast, so an id bound to a view of another class fails with a cast error instead.
 */
package app.user.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewLookup
import com.google.android.material.button.MaterialButton
import com.ixrivel.feature_user.R
import app.showcase.ActivityAccountLoginBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments only describe the function reference for FunctionReferenceImpl: its
 * arity, owner class, name, JVM signature and flags. The inflation itself happens in invoke.
 */
class AccountLoginBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any, Any?> {
    companion object {
        @JvmField
        val accountLoginBindingInflater = AccountLoginBindingInflater(1, ActivityAccountLoginBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ixrivel/feature_user/databinding/ActivityAccountLoginBinding;", 0)
    }

    /**
     * Takes a LayoutInflater and returns the binding, or throws NullPointerException naming the
     * first required view that is absent. Any other argument type fails the cast.
     */
    override fun invoke(p1: Any): Any {
        val inflater = p1 as LayoutInflater
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // not attached to any parent.
        val root = inflater.inflate(R.layout.activity_account_login, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.accountLoginBtn
        // The nullable cast lets a missing view reach the null check, while a view of the wrong
        // class throws ClassCastException here.
        val accountLoginBtn = ViewLookup.findChildView(R.id.accountLoginBtn, root) as MaterialButton?
        if (accountLoginBtn != null) {
            // missingId moves forward before each lookup. For example, if registerBtn is absent,
            // the chain stops here with missingId equal to R.id.registerBtn.
            missingId = R.id.registerBtn
            val registerBtn = ViewLookup.findChildView(R.id.registerBtn, root) as MaterialButton?
            if (registerBtn != null) {
                missingId = R.id.forgetPasswordBtn
                val forgetPasswordBtn = ViewLookup.findChildView(R.id.forgetPasswordBtn, root) as MaterialButton?
                if (forgetPasswordBtn != null) {
                    missingId = R.id.accountInput
                    val accountInput = ViewLookup.findChildView(R.id.accountInput, root) as EditText?
                    if (accountInput != null) {
                        missingId = R.id.passwordInput
                        val passwordInput = ViewLookup.findChildView(R.id.passwordInput, root) as EditText?
                        if (passwordInput != null) {
                            missingId = R.id.accountClearIcon
                            val accountClearIcon = ViewLookup.findChildView(R.id.accountClearIcon, root) as ImageView?
                            if (accountClearIcon != null) {
                                missingId = R.id.passwordToggleIcon
                                val passwordToggleIcon = ViewLookup.findChildView(R.id.passwordToggleIcon, root) as ImageView?
                                if (passwordToggleIcon != null) {
                                    missingId = R.id.codeActionIcon
                                    val codeActionIcon = ViewLookup.findChildView(R.id.codeActionIcon, root) as ImageView?
                                    if (codeActionIcon != null) {
                                        missingId = R.id.codeCloseIcon
                                        val codeCloseIcon = ViewLookup.findChildView(R.id.codeCloseIcon, root) as ImageView?
                                        if (codeCloseIcon != null) {
                                            missingId = R.id.backIcon
                                            val backIcon = ViewLookup.findChildView(R.id.backIcon, root) as ImageView?
                                            if (backIcon != null) {
                                                missingId = R.id.helpIcon
                                                val helpIcon = ViewLookup.findChildView(R.id.helpIcon, root) as ImageView?
                                                if (helpIcon != null) {
                                                    missingId = R.id.codeDigitsContainer
                                                    // This container is declared as a FrameLayout,
                                                    // unlike the icon and text lookups around it.
                                                    val codeDigitsContainer = ViewLookup.findChildView(R.id.codeDigitsContainer, root) as FrameLayout?
                                                    if (codeDigitsContainer != null) {
                                                        missingId = R.id.codeModeText
                                                        val codeModeText = ViewLookup.findChildView(R.id.codeModeText, root) as TextView?
                                                        if (codeModeText != null) {
                                                            missingId = R.id.pageTitleText
                                                            val pageTitleText = ViewLookup.findChildView(R.id.pageTitleText, root) as TextView?
                                                            if (pageTitleText != null) {
                                                                missingId = R.id.codeActionText
                                                                val codeActionText = ViewLookup.findChildView(R.id.codeActionText, root) as TextView?
                                                                if (codeActionText != null) {
                                                                    missingId = R.id.countdownText
                                                                    val countdownText = ViewLookup.findChildView(R.id.countdownText, root) as TextView?
                                                                    if (countdownText != null) {
                                                                        missingId = R.id.validCodeText
                                                                        // validCodeText is the last typed lookup, and the
                                                                        // two lookups after it are untyped.
                                                                        val validCodeText = ViewLookup.findChildView(R.id.validCodeText, root) as TextView?
                                                                        if (validCodeText != null) {
                                                                            missingId = R.id.actionBarInclude
                                                                            // The include and the divider are looked up as plain
                                                                            // View, so any view class with these ids is
                                                                            // accepted.
                                                                            val actionBarInclude = ViewLookup.findChildView<View>(R.id.actionBarInclude, root)
                                                                            if (actionBarInclude != null) {
                                                                                missingId = R.id.dividerBar
                                                                                val dividerBar = ViewLookup.findChildView<View>(R.id.dividerBar, root)
                                                                                // The binding is built only when every lookup
                                                                                // succeeds, with the root cast to ConstraintLayout,
                                                                                // so a layout with a different root class throws a
                                                                                // cast error here.
                                                                                if (dividerBar != null) return ActivityAccountLoginBinding(root as ConstraintLayout, accountLoginBtn, registerBtn, forgetPasswordBtn, accountInput, passwordInput, accountClearIcon, passwordToggleIcon, codeActionIcon, backIcon, helpIcon, codeModeText, pageTitleText, codeActionText, countdownText, validCodeText, actionBarInclude, dividerBar)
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
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the stored int id into its
        // full package:id/name form for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
}
