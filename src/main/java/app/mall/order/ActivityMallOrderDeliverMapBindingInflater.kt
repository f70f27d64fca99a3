/*
 * Inflates activity_mall_order_deliver_map and gathers its required children into an
 * ActivityMallOrderDeliverMapBinding, acting itself as the (LayoutInflater) -> binding function a
 * caller can pass as a factory. Each ID is looked up in turn, and the first one that is absent
 * throws, so the XML and these lookups must change together. The included block is wrapped in its
 * own MultiLayoutBinding rather than kept as a bare view.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.binding2.ActivityMallOrderDeliverMapBinding
import app.ui.binding.MultiLayoutBinding

public object ActivityMallOrderDeliverMapBindingInflater : (LayoutInflater) -> ActivityMallOrderDeliverMapBinding {
  override fun invoke(inflater: LayoutInflater): ActivityMallOrderDeliverMapBinding {
    // With a null parent and attachToRoot false, the root's own layout_* attributes get no parent
    // to resolve against, and the caller must attach the returned root itself.
    val root = inflater.inflate(R.layout.activity_mall_order_deliver_map, null, false)
    val activityMallOrderDeliverMapBackImage =
        root.findViewById<ImageView?>(R.id.activityMallOrderDeliverMapBackImage)
        ?: missingId(root, R.id.activityMallOrderDeliverMapBackImage)
    val activityMallOrderDeliverMapShareImage =
        root.findViewById<ImageView?>(R.id.activityMallOrderDeliverMapShareImage)
        ?: missingId(root, R.id.activityMallOrderDeliverMapShareImage)
    // The result is not kept and the binding has no field for deliverLocation, yet a layout
    // without this ID still fails here.
    root.findViewById<ConstraintLayout?>(R.id.deliverLocation) ?:
        missingId(root, R.id.deliverLocation)
    val activityMallOrderDeliverMapInfoLayout =
        root.findViewById<LinearLayout?>(R.id.activityMallOrderDeliverMapInfoLayout)
        ?: missingId(root, R.id.activityMallOrderDeliverMapInfoLayout)
    // Looked up as a plain View, because only its children matter: MultiLayoutBinding.bind below
    // resolves them and the binding receives that object instead of the view.
    val include1 = root.findViewById<View?>(R.id.include1) ?: missingId(root, R.id.include1)
    val include1Binding = MultiLayoutBinding.bind(include1)
    val activityMallOrderDetailTimeLinearLayout =
        root.findViewById<LinearLayout?>(R.id.activityMallOrderDetailTimeLinearLayout)
        ?: missingId(root, R.id.activityMallOrderDetailTimeLinearLayout)
    // Typed as LinearLayout, so the element carrying this ID must be a LinearLayout or a subclass;
    // any other class fails with ClassCastException, not the missing-ID error.
    val frameLayout = root.findViewById<LinearLayout?>(R.id.frameLayout) ?:
        missingId(root, R.id.frameLayout)
    // Like deliverLocation, this is only checked for presence and is not passed to the binding.
    root.findViewById<NestedScrollView?>(R.id.nestedScrollView) ?:
        missingId(root, R.id.nestedScrollView)
    val activityMallOrderDeliverMapTypeText =
        root.findViewById<TextView?>(R.id.activityMallOrderDeliverMapTypeText) ?:
        missingId(root, R.id.activityMallOrderDeliverMapTypeText)
    val activityMallOrderDeliverMapOrderTime =
        root.findViewById<TextView?>(R.id.activityMallOrderDeliverMapOrderTime) ?:
        missingId(root, R.id.activityMallOrderDeliverMapOrderTime)
    val activityMallOrderDeliverMapOrderStatus =
        root.findViewById<TextView?>(R.id.activityMallOrderDeliverMapOrderStatus) ?:
        missingId(root, R.id.activityMallOrderDeliverMapOrderStatus)
    val activityMallOrderDeliverMapSendTime =
        root.findViewById<TextView?>(R.id.activityMallOrderDeliverMapSendTime) ?:
        missingId(root, R.id.activityMallOrderDeliverMapSendTime)
    val activityMallOrderDeliverMapMapView =
        root.findViewById<WebView?>(R.id.activityMallOrderDeliverMapMapView) ?:
        missingId(root, R.id.activityMallOrderDeliverMapMapView)
    // The layout's root must be a FrameLayout for this cast, and the arguments must follow the
    // binding constructor's parameter order, since several share a type and a swap would still
    // compile.
    return ActivityMallOrderDeliverMapBinding(root as FrameLayout,
        activityMallOrderDeliverMapBackImage, activityMallOrderDeliverMapShareImage,
        activityMallOrderDeliverMapInfoLayout, include1Binding,
        activityMallOrderDetailTimeLinearLayout, frameLayout,
        activityMallOrderDeliverMapTypeText, activityMallOrderDeliverMapOrderTime,
        activityMallOrderDeliverMapOrderStatus, activityMallOrderDeliverMapSendTime,
        activityMallOrderDeliverMapMapView)
  }

  /**
   * Resolving the name needs the ID to exist in resources; the thrown message then reads like
   * "Missing required view with ID: <package>:id/include1".
   */
  private fun missingId(root: View, id: Int): Nothing = throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(id)}")
}
