/*
 * Inflates the fill-profile layout without a parent and builds its binding from the views found
 * inside it. Each ID lookup either returns the view or throws NullPointerException whose message
 * carries the resource name of the missing ID, so a layout lacking any listed view fails while the
 * binding is being built, not on first use. Nine lookups only check that a view is present and
 * drop the result. The rest go, in positional order, to the binding constructor together with the
 * root cast to ConstraintLayout.
 */
package app.user.ui

import androidx.viewbinding.ViewBindings

// 创建完善资料页面的视图绑定，缺少必需的视图时抛出异常
object FillProfileBindingInflater : kotlin.jvm.functions.Function1<android.view.LayoutInflater, app.showcase.ActivityFillProfileBinding> {
    override fun invoke(inflater: android.view.LayoutInflater): app.showcase.ActivityFillProfileBinding {
        // With a null parent and attachToRoot false, the root comes back detached and gets no
        // layout params from any container.
        val root = inflater.inflate(2131558464, null, false)
        // findChildViewById searches the root's descendants, not the root itself. getResourceName
        // runs only on the failure path and turns the numeric ID into its package:type/entry name
        // for the message.
        val submitButton = ViewBindings.findChildViewById<com.google.android.material.button.MaterialButton>(root, 2131362007)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362007)))
        val genderMaleLayout = ViewBindings.findChildViewById<android.widget.LinearLayout>(root, 2131362204)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362204)))
        val genderFemaleLayout = ViewBindings.findChildViewById<android.widget.LinearLayout>(root, 2131362205)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362205)))
        val pageTitle = ViewBindings.findChildViewById<android.widget.TextView>(root, 2131362206)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362206)))
        val nicknameInput = ViewBindings.findChildViewById<android.widget.EditText>(root, 2131362362)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362362)))
        val avatarImage = ViewBindings.findChildViewById<android.widget.ImageView>(root, 2131362673)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362673)))
        val cameraIcon = ViewBindings.findChildViewById<android.widget.ImageView>(root, 2131363018)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131363018)))
        val genderMaleIcon = ViewBindings.findChildViewById<android.widget.ImageView>(root, 2131362781)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362781)))
        val genderFemaleIcon = ViewBindings.findChildViewById<android.widget.ImageView>(root, 2131362782)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362782)))
        // Lookups run one after another, so when several views are missing only the first one in
        // this sequence is reported.
        val avatarContainer = ViewBindings.findChildViewById<android.widget.FrameLayout>(root, 2131363062)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131363062)))
        // Presence checks like this one keep no reference, because the binding constructor has no
        // parameter for these views.
        ViewBindings.findChildViewById<android.widget.LinearLayout>(root, 2131363166) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131363166)))
        ViewBindings.findChildViewById<android.widget.LinearLayout>(root, 2131363285) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131363285)))
        ViewBindings.findChildViewById<androidx.core.widget.NestedScrollView>(root, 2131364054) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364054)))
        // Typed as plain View, so a view of any class with this ID passes the check.
        val statusBarSpacer = ViewBindings.findChildViewById<android.view.View>(root, 2131364172)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364172)))
        ViewBindings.findChildViewById<android.widget.LinearLayout>(root, 2131364333) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364333)))
        val nicknameHintText = ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364614)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364614)))
        ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364615) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364615)))
        val hintText = ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364616)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364616)))
        ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364772) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364772)))
        ViewBindings.findChildViewById<android.widget.TextView>(root, 2131364773) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364773)))
        ViewBindings.findChildViewById<android.widget.TextView>(root, 2131365071) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131365071)))
        ViewBindings.findChildViewById<android.widget.TextView>(root, 2131365113) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131365113)))
        // Arguments must follow the constructor's parameter order exactly, since views of the same
        // type would still compile if swapped. The root cast throws ClassCastException if the
        // layout's top element is not a ConstraintLayout.
        return app.showcase.ActivityFillProfileBinding(
            root as androidx.constraintlayout.widget.ConstraintLayout,
            submitButton,
            genderMaleLayout,
            genderFemaleLayout,
            pageTitle,
            nicknameInput,
            avatarImage,
            cameraIcon,
            genderMaleIcon,
            genderFemaleIcon,
            avatarContainer,
            statusBarSpacer,
            nicknameHintText,
            hintText
        )
    }
}
