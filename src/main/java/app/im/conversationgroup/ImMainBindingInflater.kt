/*
 * Inflates the IM main screen layout and builds a FragmentImMainBinding by looking up each
 * required view by ID. The top-level view is inflated detached and then optionally added to the
 * parent. The included content view is found first. Its children are looked up inside it and
 * wrapped in an ImMainContentBinding, and the ViewPager2 is then looked up from the top-level
 * view. Any missing view throws NullPointerException naming the resource, and a view of an
 * unexpected type fails one of the casts with ClassCastException.
 */
package app.im.conversationgroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.ixrivel.feature_im.databinding.FragmentImMainBinding
import ui.binding.ImMainContentBinding

/**
 * Inflates the IM main fragment layout and binds its views.
 */
object ImMainBindingInflater {

  /**
   * Inflates the layout and optionally attaches it to [root].
   *
   * @throws NullPointerException if a required view is missing from the layout.
   */
  fun inflate(
    inflater: LayoutInflater,
    root: ViewGroup?,
    attachToRoot: Boolean,
  ): FragmentImMainBinding {
    // The layout is inflated with attachToRoot false even when the caller asks to attach, so the
    // returned view is always the layout's own root and never the parent. That root must be a
    // LinearLayout for the cast at the return to succeed.
    val rootView = inflater.inflate(2131558760, root, false)
    if (attachToRoot) {
      // Asking to attach with a null root throws NullPointerException here, before any view lookup
      // runs.
      root!!.addView(rootView)
    }

    // Included content layout; its children are looked up inside it.
    val contentView = ViewBindings.findChildViewById<View>(rootView, 2131363175)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363175)))

    // findChildViewById searches the children of contentView and their descendants, but not
    // contentView itself. The lookups run in order, so the first missing ID throws and the later
    // IDs are never checked.
    val ivAdd = ViewBindings.findChildViewById<ImageView>(contentView, 2131362665)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131362665)))
    val ivMore = ViewBindings.findChildViewById<ImageView>(contentView, 2131362728)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131362728)))
    val ivMy = ViewBindings.findChildViewById<ImageView>(contentView, 2131362909)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131362909)))
    val llMain = ViewBindings.findChildViewById<LinearLayout>(contentView, 2131363623)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131363623)))
    val llMore = ViewBindings.findChildViewById<RelativeLayout>(contentView, 2131363848)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131363848)))
    val llMy = ViewBindings.findChildViewById<RelativeLayout>(contentView, 2131363849)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131363849)))
    val llRed = ViewBindings.findChildViewById<View>(contentView, 2131364172)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131364172)))
    val rlTab = ViewBindings.findChildViewById<RelativeLayout>(contentView, 2131364331)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131364331)))
    // This cast comes after the child lookups, so a missing child is reported before a content
    // view of the wrong type shows up as ClassCastException.
    val contentRoot = contentView as LinearLayout
    val numCalls = ViewBindings.findChildViewById<TextView>(contentView, 2131364396)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131364396)))
    val numMessages = ViewBindings.findChildViewById<TextView>(contentView, 2131364399)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131364399)))
    val numRed = ViewBindings.findChildViewById<TextView>(contentView, 2131364402)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131364402)))
    val tvAdd = ViewBindings.findChildViewById<TextView>(contentView, 2131365096)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131365096)))
    val tvRed = ViewBindings.findChildViewById<TextView>(contentView, 2131365097)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131365097)))
    val tvRedFlag = ViewBindings.findChildViewById<View>(contentView, 2131365219)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131365219)))
    val tvNewMsg = ViewBindings.findChildViewById<View>(contentView, 2131365220)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(contentView.resources.getResourceName(2131365220)))
    // The arguments are positional in the constructor's order. Swapping two views of the same type
    // still compiles but binds the wrong views. contentRoot fills both the first slot and the
    // later LinearLayout slot.
    val contentBinding =
        ImMainContentBinding(
            contentRoot,
            ivAdd,
            ivMore,
            ivMy,
            llMain,
            llMore,
            llMy,
            llRed,
            rlTab,
            contentRoot,
            numCalls,
            numMessages,
            numRed,
            tvAdd,
            tvRed,
            tvRedFlag,
            tvNewMsg,
      )

    // The pager is looked up from rootView rather than inside the content view.
    val pagerContent =
        ViewBindings.findChildViewById<ViewPager2>(rootView, 2131365280)
            ?:
                throw NullPointerException("Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131365280)))
    // Fails with ClassCastException if the inflated root is not a LinearLayout.
    return FragmentImMainBinding(
      rootView as LinearLayout,
      contentBinding,
      pagerContent,
          )
  }
}
