/*
 * Builds the binding for the user video layout, checking the video_list and app_bar_include
 * children in turn.
 */
package app.feed.moments

import android.view.View

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.binding.IncludeTitleBarBinding
import ui.binding.SimpleRowBinding

/**
 * 布局 `activity_feed_user_youvision_video` 的 ViewBinding 加载函数
 */
object UserVideoBindingInflater : kotlin.jvm.functions.Function1<LayoutInflater, SimpleRowBinding> {
    override fun invoke(inflater: LayoutInflater): SimpleRowBinding {
        val root = inflater.inflate(R.layout.activity_feed_user_youvision_video, null, false)
        var missingId = R.id.video_list
        // video_list is only checked for presence, and its view is not passed to the binding.
        if ((ViewBindings.findChildViewById<View>(root, R.id.video_list) as FrameLayout?) != null) {
            missingId = R.id.app_bar_include
            val appBarInclude = ViewBindings.findChildViewById<View>(root, R.id.app_bar_include)
            if (appBarInclude != null) {
                val appBarBinding = IncludeTitleBarBinding.bind(appBarInclude)
                // The root must be a LinearLayout for this cast to work.
                return SimpleRowBinding(root as LinearLayout, appBarBinding)
            }
        }
        // missingId names the lookup that failed first, so a missing video_list is reported and
        // app_bar_include is never checked.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
