/*
 * Inflates the location view layout and builds its binding from required child views, including
 * the MapView, throwing a NullPointerException that names the resource when any view is missing.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.IncludeTitleBarBinding
import app.ui.binding2.ActivityImViewLocationBinding
import com.amap.api.maps.MapView

fun inflateLocation(inflater: LayoutInflater): ActivityImViewLocationBinding {
    // Inflated without a parent; the root must be a FrameLayout for the final cast to succeed.
    val root = inflater.inflate(R.layout.activity_im_view_location, null, false)
    val rowspace = root.requireChildView<TextView>(R.id.textLocationAddress)
    val rowdate = root.requireChildView<LinearLayout>(R.id.btnNavigate)
    val rowphoto = root.requireChildView<MapView>(R.id.mapViewLocation)
    // The title bar only has to exist as some View; its concrete type is not checked here.
    val view = root.requireChildView<View>(R.id.titleBar)
    // The title bar include is bound but not kept in the binding
    IncludeTitleBarBinding.bind(view)
    val xdpi = root.requireChildView<TextView>(R.id.textLocationName)
    val rowprovenance = root.requireChildView<View>(R.id.layoutBottomSheet)
    return ActivityImViewLocationBinding(root as FrameLayout, rowspace, rowdate, rowphoto, xdpi, rowprovenance)
}

private fun <T : View> View.requireChildView(id: Int): T {
    return findViewById(id) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
