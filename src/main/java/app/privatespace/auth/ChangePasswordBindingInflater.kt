/*
 * Inflates the change-password screen and turns it into its generated binding by looking up each
 * required child view by id. inflate hands the root to bindChildren, which gathers the views into
 * a private holder, and inflate then copies them into the binding constructor in a fixed order.
 * The included password form is resolved from the form's own root, and its views become a nested
 * form binding. Some views are only checked for presence and are not kept. A missing id throws
 * NullPointerException with the resource name, and a view of the wrong class fails its cast with
 * ClassCastException.
 */
package app.privatespace.auth

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.ui.binding.BannerBinding
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityImPrivateSpaceChangePasswordBinding
import com.ixrivel.feature_im.databinding.ChangePasswordFormBinding
import app.ui.binding2.TabBinding
import views.ChildViewFinder

object ChangePasswordBindingInflater {

    fun inflate(inflater: LayoutInflater): ActivityImPrivateSpaceChangePasswordBinding {
        // There is no parent and attachToRoot is false, so the caller must attach the returned
        // root itself.
        val rootView = inflater.inflate(R.layout.activity_im_private_space_change_password, null, false)
        val result = bindChildren(rootView)
        return ActivityImPrivateSpaceChangePasswordBinding(
            result.root,
            result.btnBack,
            result.llUsernameField,
            result.bindPrimary,
            result.bindSecondary,
            result.passwordForm,
            result.tvTitle,
            result.tvSubtitle,
            result.tvWarningText,
        )
    }

    /**
     * Holds the resolved views in the same order that the binding constructor takes them.
     */
    private data class ChangePasswordBindResult(
        val root: ConstraintLayout,
        val btnBack: ImageView,
        val llUsernameField: LinearLayout,
        val bindPrimary: BannerBinding,
        val bindSecondary: TabBinding,
        val passwordForm: ChangePasswordFormBinding,
        val tvTitle: TextView,
        val tvSubtitle: TextView,
        val tvWarningText: TextView,
    )

    private fun bindChildren(rootView: View): ChangePasswordBindResult {
        /**
         * Casting to a nullable type lets a missing view fall through to the elvis, while a view
         * of another class still throws. missingId returns Nothing, so btnBack is non-null from
         * here on.
         */
        val btnBack = ChildViewFinder.find(R.id.btn_back, rootView) as ImageView?
            ?: missingId(rootView, R.id.btn_back)
        /**
         * The lockout icon must exist in this layout, but the binding does not keep it.
         */
        if ((ChildViewFinder.find(R.id.iv_lockout_icon, rootView) as ImageView?) == null) {
            missingId(rootView, R.id.iv_lockout_icon)
        }
        val llUsernameField = ChildViewFinder.find(R.id.ll_username_field, rootView) as LinearLayout?
            ?: missingId(rootView, R.id.ll_username_field)
        /**
         * Each included layout is bound by its own binding class, starting from the include's root
         * view.
         */
        val bindPrimary = BannerBinding.bind(
            ChildViewFinder.find(R.id.include_bind_current, rootView) ?: missingId(rootView, R.id.include_bind_current),
        )
        val bindSecondary = TabBinding.bindSecondary(
            ChildViewFinder.find(R.id.include_bind_new, rootView) ?: missingId(rootView, R.id.include_bind_new),
        )
        /**
         * Left uncast until the form binding is built, because the digit lookups below only need a
         * View.
         */
        val formView = ChildViewFinder.find(R.id.include_password_form, rootView)
            ?: missingId(rootView, R.id.include_password_form)
        // Children of the included form are looked up and reported against the form view itself
        val tvDigit1 = ChildViewFinder.find(R.id.tv_digit_1, formView) as TextView?
            ?: missingId(formView, R.id.tv_digit_1)
        val tvDigit2 = ChildViewFinder.find(R.id.tv_digit_2, formView) as TextView?
            ?: missingId(formView, R.id.tv_digit_2)
        val tvDigit3 = ChildViewFinder.find(R.id.tv_digit_3, formView) as TextView?
            ?: missingId(formView, R.id.tv_digit_3)
        val tvDigit4 = ChildViewFinder.find(R.id.tv_digit_4, formView) as TextView?
            ?: missingId(formView, R.id.tv_digit_4)
        val tvDigit5 = ChildViewFinder.find(R.id.tv_digit_5, formView) as TextView?
            ?: missingId(formView, R.id.tv_digit_5)
        val tvDigit6 = ChildViewFinder.find(R.id.tv_digit_6, formView) as TextView?
            ?: missingId(formView, R.id.tv_digit_6)
        /**
         * The dividers and indicators stay as plain View with no cast, so any view class is
         * accepted for them.
         */
        val vDivider1 = ChildViewFinder.find(R.id.v_divider_1, formView)
            ?: missingId(formView, R.id.v_divider_1)
        val vDivider2 = ChildViewFinder.find(R.id.v_divider_2, formView)
            ?: missingId(formView, R.id.v_divider_2)
        val vIndicator1 = ChildViewFinder.find(R.id.v_indicator_1, formView)
            ?: missingId(formView, R.id.v_indicator_1)
        val vIndicator2 = ChildViewFinder.find(R.id.v_indicator_2, formView)
            ?: missingId(formView, R.id.v_indicator_2)
        val vIndicator3 = ChildViewFinder.find(R.id.v_indicator_3, formView)
            ?: missingId(formView, R.id.v_indicator_3)
        /**
         * The form root must be a LinearLayout, or this cast throws ClassCastException.
         */
        val passwordForm = ChangePasswordFormBinding(
            formView as LinearLayout,
            tvDigit1,
            tvDigit2,
            tvDigit3,
            tvDigit4,
            tvDigit5,
            tvDigit6,
            vDivider1,
            vDivider2,
            vIndicator1,
            vIndicator2,
            vIndicator3,
        )
        /**
         * The top indicator and the scroll view are checked for presence only and are not kept.
         */
        if ((ChildViewFinder.find(R.id.fl_top_indicator, rootView) as FrameLayout?) == null) {
            missingId(rootView, R.id.fl_top_indicator)
        }
        if ((ChildViewFinder.find(R.id.scroll_view, rootView) as NestedScrollView?) == null) {
            missingId(rootView, R.id.scroll_view)
        }
        val tvTitle = ChildViewFinder.find(R.id.tv_change_password_title, rootView) as TextView?
            ?: missingId(rootView, R.id.tv_change_password_title)
        val tvSubtitle = ChildViewFinder.find(R.id.tv_subtitle, rootView) as TextView?
            ?: missingId(rootView, R.id.tv_subtitle)
        val tvWarningText = ChildViewFinder.find(R.id.tv_warning_text, rootView) as TextView?
            ?: missingId(rootView, R.id.tv_warning_text)
        /**
         * The screen root must be a ConstraintLayout for this cast to succeed.
         */
        return ChangePasswordBindResult(
            root = rootView as ConstraintLayout,
            btnBack = btnBack,
            llUsernameField = llUsernameField,
            bindPrimary = bindPrimary,
            bindSecondary = bindSecondary,
            passwordForm = passwordForm,
            tvTitle = tvTitle,
            tvSubtitle = tvSubtitle,
            tvWarningText = tvWarningText,
        )
    }

    /**
     * Because it returns Nothing, it works as the right side of an elvis. The message uses the
     * full package:type/entry resource name of the missing id.
     */
    private fun missingId(rootView: View, id: Int): Nothing {
        throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(id)}",
        )
    }
}
