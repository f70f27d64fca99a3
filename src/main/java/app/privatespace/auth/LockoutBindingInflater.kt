/*
 * Inflates the lockout screen and builds its binding in one pass, with no intermediate holder.
 * Most children, among them the icon, the back-login row, the top indicator, the countdown title,
 * the day, hour and minute values, and the subtitle, are only checked for presence. Only the back
 * button, the back-login text, the title and the duration text go into the binding. A missing id
 * throws NullPointerException with the resource name, and a wrong view class throws
 * ClassCastException.
 */
package app.privatespace.auth

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceGradientTextView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityImPrivateSpaceLockoutBinding
import views.ChildViewFinder

object LockoutBindingInflater {

    fun inflate(inflater: LayoutInflater): ActivityImPrivateSpaceLockoutBinding {
        val rootView = inflater.inflate(R.layout.activity_im_private_space_lockout, null, false)

        val btnBack = ChildViewFinder.find(R.id.btn_back, rootView) as ImageView?
            ?: throwMissingId(rootView, R.id.btn_back)
        // This view must exist in the layout, but nothing keeps a reference to it.
        if ((ChildViewFinder.find(R.id.iv_lockout_icon, rootView) as ImageView?) == null) {
            throwMissingId(rootView, R.id.iv_lockout_icon)
        }
        if ((ChildViewFinder.find(R.id.ll_back_login, rootView) as LinearLayout?) == null) {
            throwMissingId(rootView, R.id.ll_back_login)
        }
        val tvBackLogin = ChildViewFinder.find(R.id.tv_back_login, rootView) as TextView?
            ?: throwMissingId(rootView, R.id.tv_back_login)
        if ((ChildViewFinder.find(R.id.fl_top_indicator, rootView) as FrameLayout?) == null) {
            throwMissingId(rootView, R.id.fl_top_indicator)
        }
        // The title must be the custom gradient text view class, not just any TextView.
        val tvTitle = ChildViewFinder.find(R.id.tv_title, rootView) as ImPrivateSpaceGradientTextView?
            ?: throwMissingId(rootView, R.id.tv_title)
        if ((ChildViewFinder.find(R.id.tv_countdown_title, rootView) as TextView?) == null) {
            throwMissingId(rootView, R.id.tv_countdown_title)
        }
        if ((ChildViewFinder.find(R.id.tv_days_value, rootView) as TextView?) == null) {
            throwMissingId(rootView, R.id.tv_days_value)
        }
        if ((ChildViewFinder.find(R.id.tv_hours_value, rootView) as TextView?) == null) {
            throwMissingId(rootView, R.id.tv_hours_value)
        }
        if ((ChildViewFinder.find(R.id.tv_minutes_value, rootView) as TextView?) == null) {
            throwMissingId(rootView, R.id.tv_minutes_value)
        }
        val tvLockoutDuration = ChildViewFinder.find(R.id.tv_lockout_duration, rootView) as ImPrivateSpaceGradientTextView?
            ?: throwMissingId(rootView, R.id.tv_lockout_duration)
        if ((ChildViewFinder.find(R.id.tv_subtitle, rootView) as TextView?) == null) {
            throwMissingId(rootView, R.id.tv_subtitle)
        }

        // The root must be a LinearLayout, and the arguments follow the binding constructor's
        // order.
        return ActivityImPrivateSpaceLockoutBinding(
            rootView as LinearLayout,
            btnBack,
            tvBackLogin,
            tvTitle,
            tvLockoutDuration,
        )
    }

    /**
     * Returns Nothing, so the elvis expressions give non-null views.
     */
    private fun throwMissingId(rootView: View, id: Int): Nothing {
        val resName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
