/*
 * Inflates the coupon usage history layout and builds an ActivityMallCouponUsageHistoryBinding,
 * acting as a function reference to that binding's inflate. Each required child is found in a
 * fixed order, and id is updated before every lookup, so the first null lookup drops to the throw,
 * which reports that ID. Only the root, the FrameLayout, the RecyclerView, the SwipeRefreshLayout
 * and both TextViews reach the binding.
 */
package app.mall.coupon

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.binding2.ActivityMallCouponUsageHistoryBinding
import app.ui.binding.IncludeTitleBarBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object MallCouponUsageHistoryBindingInflater :
  FunctionReferenceImpl(
    1,
    ActivityMallCouponUsageHistoryBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/ixrivel/feature_mall/databinding/ActivityMallCouponUsageHistoryBinding;",
    0,
  ),
  (LayoutInflater) -> Any? {

  // Binds the required views; the ID of the first missing one is reported.
  override fun invoke(inflater: LayoutInflater): ActivityMallCouponUsageHistoryBinding {
    // A null parent with attachToRoot false gives the detached root, which is later cast to
    // LinearLayout.
    val view = inflater.inflate(2131558509, null, false)
    var id = 2131362533
    val layout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362533)
    if (layout != null) {
      id = 2131363527
      // This LinearLayout is only checked for presence and is not kept.
      if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363527) != null) {
        id = 2131363528
        val titleBar = ViewBindings.findChildViewById<View>(view, 2131363528)
        if (titleBar != null) {
          // The title bar binding is created and then dropped, so the title bar is not a field of
          // the result.
          IncludeTitleBarBinding.bind(titleBar)
          id = 2131364037
          val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131364037)
          if (recyclerView != null) {
            id = 2131364220
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131364220)
            if (refreshLayout != null) {
              id = 2131365083
              val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131365083)
              if (firstTextView != null) {
                id = 2131365093
                val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131365093)
                if (secondTextView != null) {
                  // The two TextViews are passed in lookup order, and the root cast throws
                  // ClassCastException if it is not a LinearLayout.
                  return ActivityMallCouponUsageHistoryBinding(
                    view as LinearLayout,
                    layout,
                    recyclerView,
                    refreshLayout,
                    firstTextView,
                    secondTextView,
                  )
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup. For example, if the second TextView is missing, id still
    // holds its ID, and that resource name is what the message shows.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
