/*
 * Inflates the follow/fans activity layout and builds its view binding by looking up each required
 * child by id. Any absent child stops inflation with an exception that names the resource, so a
 * layout missing a view fails at once rather than later on a null reference. Some ids are only
 * checked for presence and are not passed into the binding. The root view must be a LinearLayout.
 */
package user.social

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings

import com.ixrivel.feature_user.R
import app.showcase.ActivityUserFollowFansBinding

object UserFollowFansBindingInflater : (LayoutInflater) -> ActivityUserFollowFansBinding {
    override fun invoke(inflater: LayoutInflater): ActivityUserFollowFansBinding {
      // Inflating with a null parent means the root's layout params are not resolved against any
      // container.
      val root = inflater.inflate(R.layout.activity_user_follow_fans, null, false)
          // The single id variable is reassigned before each lookup, so missing() always reports
          // the id that just failed.
          var id = R.id.base_tab_1
          val baseTab1 = ViewBindings.findChildViewById<TextView>(root, id) ?: missing(root, id)
          id = R.id.base_tab_2
          val baseTab2 = ViewBindings.findChildViewById<TextView>(root, id) ?: missing(root, id)
          // Required in the layout, but not kept in the binding.
          id = R.id.btn_back
          ViewBindings.findChildViewById<ImageView>(root, id) ?: missing(root, id)
          id = R.id.base_container_1
          val baseContainer1 = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: missing(root, id)
          id = R.id.base_container_tabs
          val baseContainerTabs = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: missing(root, id)
          id = R.id.base_container_toolbar
          val baseContainerToolbar = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: missing(root, id)
          id = R.id.base_status_bar
          val baseStatusBar = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: missing(root, id)
          id = R.id.bottom_line
          val bottomLine = ViewBindings.findChildViewById<View>(root, id) ?: missing(root, id)
          // Required in the layout, but not kept in the binding.
          id = R.id.cl_follow
          ViewBindings.findChildViewById<RelativeLayout>(root, id) ?: missing(root, id)
          id = R.id.cl_follow_fans
          ViewBindings.findChildViewById<LinearLayout>(root, id) ?: missing(root, id)
          id = R.id.iv_right
          val ivRight = ViewBindings.findChildViewById<TextView>(root, id) ?: missing(root, id)
          id = R.id.num_follow
          val numFollow = ViewBindings.findChildViewById<TextView>(root, id) ?: missing(root, id)
          id = R.id.num_follow_text
          val numFollowText = ViewBindings.findChildViewById<TextView>(root, id) ?: missing(root, id)
          id = R.id.select_id
          val selectId = ViewBindings.findChildViewById<View>(root, id) ?: missing(root, id)
          id = R.id.select_id_1
          val selectId1 = ViewBindings.findChildViewById<View>(root, id) ?: missing(root, id)
          id = R.id.vp_follow
          val vpFollow = ViewBindings.findChildViewById<ViewPager2>(root, id) ?: missing(root, id)
          // A root of any other type throws ClassCastException here.
          val rootView = root as LinearLayout
          // Arguments are positional and must follow the binding constructor's order, where the
          // unkept btn_back, cl_follow and cl_follow_fans are absent.
          return ActivityUserFollowFansBinding(rootView,
               baseTab1,
               baseTab2,
               baseContainer1,
               baseContainerTabs,
               baseContainerToolbar,
               baseStatusBar,
               bottomLine,
               ivRight,
               numFollow,
               numFollowText,
               selectId,
               selectId1,
               vpFollow)
    }

    /**
     * getResourceName turns the numeric id into a readable package:type/name string for the
     * message. It throws Resources.NotFoundException instead if the id is not a valid resource.
     */
    private fun missing(view: View, id: Int): Nothing {
      val name = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $name")
    }
}
