/*
 * Inflates the login layout without a parent and binds its required views into an
 * ActivityLoginBinding, exposed as one function reference object through the companion. Lookups
 * run in a fixed nested order with missingId updated before each one, so a failure names the first
 * absent view. The agreement hint is read inside the final return and passed straight to the
 * binding.
 */
package app.user.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewLookup
import com.google.android.material.button.MaterialButton
import com.ixrivel.feature_user.R
import com.ixrivel.feature_user.databinding.ActivityLoginBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments only describe the reference for FunctionReferenceImpl, and invoke does
 * the inflating.
 */
class LoginBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any, Any?> {
    companion object {
        @JvmField
        val loginBindingInflater = LoginBindingInflater(1, ActivityLoginBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ixrivel/feature_user/databinding/ActivityLoginBinding;", 0)
    }

    /**
     * Expects a LayoutInflater, and any other argument type fails the cast.
     */
    override fun invoke(p1: Any): Any {
        val inflater = p1 as LayoutInflater
        val root = inflater.inflate(R.layout.activity_login, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.followBtn
        // Nullable casts send a missing view to the null check, but a view of another class throws
        // ClassCastException.
        val followBtn = ViewLookup.findChildView(R.id.followBtn, root) as MaterialButton?
        if (followBtn != null) {
            missingId = R.id.messageBtn
            val messageBtn = ViewLookup.findChildView(R.id.messageBtn, root) as MaterialButton?
            if (messageBtn != null) {
                missingId = R.id.closeBtn
                val closeBtn = ViewLookup.findChildView(R.id.closeBtn, root) as ImageView?
                if (closeBtn != null) {
                    missingId = R.id.shareBtn
                    val shareBtn = ViewLookup.findChildView(R.id.shareBtn, root) as ImageView?
                    if (shareBtn != null) {
                        missingId = R.id.topContainer
                        // topContainer must be a ConstraintLayout and actionContainer a
                        // LinearLayout, so these ids are tied to those classes.
                        val topContainer = ViewLookup.findChildView(R.id.topContainer, root) as ConstraintLayout?
                        if (topContainer != null) {
                            missingId = R.id.actionContainer
                            val actionContainer = ViewLookup.findChildView(R.id.actionContainer, root) as LinearLayout?
                            if (actionContainer != null) {
                                missingId = R.id.closeIcon
                                val closeIcon = ViewLookup.findChildView(R.id.closeIcon, root) as ImageView?
                                if (closeIcon != null) {
                                    missingId = R.id.titleText
                                    val titleText = ViewLookup.findChildView(R.id.titleText, root) as TextView?
                                    if (titleText != null) {
                                        missingId = R.id.shareIcon
                                        // For example, if only shareIcon is missing, missingId is
                                        // R.id.shareIcon when the chain ends and the message names
                                        // it.
                                        val shareIcon = ViewLookup.findChildView(R.id.shareIcon, root) as ImageView?
                                        if (shareIcon != null) return ActivityLoginBinding(root as ConstraintLayout, followBtn, messageBtn, closeBtn, shareBtn, topContainer, actionContainer, titleText, ViewLookup.findChildView(R.id.layoutAgreementHint, root) as LinearLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the int id into a readable resource name for the exception
        // message.
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
}
