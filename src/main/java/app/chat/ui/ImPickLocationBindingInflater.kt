/*
 * Inflates the location picker screen and collects its map, pin container, search rows,
 * current-location button and POI list into an ActivityImPickLocationBinding. Every lookup
 * searches below the inflated root. A missing view throws a NullPointerException naming that id's
 * resource, so inflation either yields a complete binding or fails before the screen is used.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import app.ui.binding2.ActivityImPickLocationBinding
import com.amap.api.maps.MapView
import com.ixrivel.feature.im.widget.MapPinContainer

/**
 * Inflates [ActivityImPickLocationBinding], failing when a required child view is missing.
 */
internal object ImPickLocationBindingInflater {
    /**
     * The root is inflated with no parent and is not attached, which leaves attachment to the
     * caller. It is then cast to LinearLayout, which throws if the layout's top view is another
     * type. Lookups run in the order written, so the first missing view is the one reported. The
     * view found under the topBar id is passed to IncludeTitleBarBinding.bind before the screen
     * binding is built.
     */
    val INFLATE: (LayoutInflater) -> ActivityImPickLocationBinding = { inflater ->
        val root = inflater.inflate(2131558487, null, false)
        val btnCurrentLocation = ViewBindings.findChildViewById<ImageView>(root, 2131362152)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362152)}")
        val etSearch = ViewBindings.findChildViewById<EditText>(root, 2131362386)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362386)}")
        val ivSearchIcon = ViewBindings.findChildViewById<ImageView>(root, 2131363019)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363019)}")
        val llSearchInput = ViewBindings.findChildViewById<LinearLayout>(root, 2131363555)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363555)}")
        val llSearchInputWrap = ViewBindings.findChildViewById<LinearLayout>(root, 2131363622)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363622)}")
        val mapPinContainer = ViewBindings.findChildViewById<MapPinContainer>(root, 2131363648)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363648)}")
        val mapView = ViewBindings.findChildViewById<MapView>(root, 2131363649)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363649)}")
        val rvPoi = ViewBindings.findChildViewById<RecyclerView>(root, 2131364042)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131364042)}")
        val topBar = ViewBindings.findChildViewById<View>(root, 2131364328)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131364328)}")
        IncludeTitleBarBinding.bind(topBar)
        ActivityImPickLocationBinding(
            root as LinearLayout,
            btnCurrentLocation,
            etSearch,
            ivSearchIcon,
            llSearchInput,
            llSearchInputWrap,
            mapPinContainer,
            mapView,
            rvPoi,
        )
    }
}
