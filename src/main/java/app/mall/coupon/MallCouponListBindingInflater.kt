/*
 * Inflates the coupon list layout and builds an ActivityMallCouponListBinding from it, acting as a
 * function reference to that binding's inflate. Required children are looked up one after another,
 * and id always holds the ID being checked, so the shared failure path can name it.
 */
package app.mall.coupon

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.binding2.ActivityMallCouponListBinding
import app.ui.binding.IncludeTitleBarBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object MallCouponListBindingInflater :
  FunctionReferenceImpl(
    1,
    ActivityMallCouponListBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/ixrivel/feature_mall/databinding/ActivityMallCouponListBinding;",
    0,
  ),
  (LayoutInflater) -> Any? {

  // Binds the required views; the ID of the first missing one is reported.
  override fun invoke(inflater: LayoutInflater): ActivityMallCouponListBinding {
    // A null parent with attachToRoot false returns the detached root view, which is later cast to
    // LinearLayout.
    val view = inflater.inflate(2131558508, null, false)
    // Set before each lookup, so a null result falls through to the throw with this ID.
    var id = 2131362478
    val layout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362478)
    if (layout != null) {
      id = 2131363110
      val titleBar = ViewBindings.findChildViewById<View>(view, 2131363110)
      if (titleBar != null) {
        // The bound title bar is discarded and is not passed to the binding.
        IncludeTitleBarBinding.bind(titleBar)
        id = 2131363966
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363966)
        if (recyclerView != null) {
          id = 2131364195
          val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131364195)
          if (refreshLayout != null) {
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return ActivityMallCouponListBinding(view as LinearLayout, layout, recyclerView, refreshLayout)
          }
        }
      }
    }
    // Reached only after a null lookup. For example, a missing RecyclerView leaves id at its ID,
    // and that ID's resource name goes into the message.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
