/*
 * Inflates the forgot-password layout without a parent and wraps the views found in it into its
 * binding. Each ID lookup throws NullPointerException naming the missing resource, so an
 * incomplete layout fails as soon as the binding is built. Three lookups only check presence and
 * drop their result. The other views, plus the root cast to LinearLayout, go to the binding
 * constructor in positional order.
 */
package app.user.ui

import androidx.viewbinding.ViewBindings

// 创建忘记密码页面的视图绑定，缺少必需的视图时抛出异常
object ForgetPasswordBindingInflater : kotlin.jvm.functions.Function1<android.view.LayoutInflater, com.ixrivel.feature_user.databinding.ActivityForgetPasswordBinding> {
    override fun invoke(inflater: android.view.LayoutInflater): com.ixrivel.feature_user.databinding.ActivityForgetPasswordBinding {
        // The root is detached because the parent is null and attachToRoot is false.
        val root = inflater.inflate(2131558465, null, false)
        // The failure message is built only when the lookup returns null; the search covers the
        // root's descendants, not the root.
        val verifyCodeButton = ViewBindings.findChildViewById<android.widget.TextView>(root, 2131361980)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131361980)))
        val description = ViewBindings.findChildViewById<android.widget.TextView>(root, 2131361982)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131361982)))
        val notice = ViewBindings.findChildViewById<android.widget.TextView>(root, 2131362027)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362027)))
        val codeInput = ViewBindings.findChildViewById<android.widget.EditText>(root, 2131362328)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362328)))
        val numberInput = ViewBindings.findChildViewById<android.widget.EditText>(root, 2131362331)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362331)))
        val passwordInput = ViewBindings.findChildViewById<android.widget.EditText>(root, 2131362360)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362360)))
        val passwordConfirmInput = ViewBindings.findChildViewById<android.widget.EditText>(root, 2131362365)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362365)))
        val actionArea = ViewBindings.findChildViewById<android.widget.LinearLayout>(root, 2131363080)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131363080)))
        // Kept only as a presence check, since the binding takes no parameter for this view.
        ViewBindings.findChildViewById<android.widget.LinearLayout>(root, 2131363911) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131363911)))
        val headerTitle = ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364421)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364421)))
        val toolbarBack = ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364510)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364510)))
        // Presence check only; this ID and the next one are both looked up, but only the second is
        // kept as toolbarDone.
        ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364817) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364817)))
        val toolbarDone = ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364818)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364818)))
        ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364959) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364959)))
        // Unlike the fill-profile binding, the root here must be a LinearLayout, or the cast
        // throws ClassCastException. Arguments are matched to parameters by position only.
        return com.ixrivel.feature_user.databinding.ActivityForgetPasswordBinding(
            root as android.widget.LinearLayout,
            verifyCodeButton,
            description,
            notice,
            codeInput,
            numberInput,
            passwordInput,
            passwordConfirmInput,
            actionArea,
            headerTitle,
            toolbarBack,
            toolbarDone
        )
    }
}
