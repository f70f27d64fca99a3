/*
 * Manages a full-screen loading overlay attached to the activity's window. show() inflates and
 * adds the overlay once, initially GONE, and stores it and its loading view in the public fields;
 * hide() sets it GONE and stops the loading view, leaving it attached to the window.
 */
package app.location2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixrivel.core.widget.IxrivelLoadingView

/**
 * 加载提示
 */
class LoadingOverlay(private val activity: FragmentActivity) {
    @JvmField var overlayView: FrameLayout? = null
    @JvmField var loadingView: IxrivelLoadingView? = null

    fun show() {
        // An overlay already attached to a parent is kept, so repeated calls don't stack views.
        if (overlayView?.parent != null) return
        val rootView = LayoutInflater.from(activity).inflate(2131558676, null, false) as FrameLayout
        rootView.visibility = View.GONE
        rootView.isClickable = true
        rootView.isFocusable = true
        rootView.clipChildren = false
        rootView.clipToPadding = false
        activity.window.addContentView(rootView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        overlayView = rootView
        loadingView = rootView.findViewById(2131365431)
    }

    fun hide() {
        overlayView?.visibility = View.GONE
        loadingView?.stopLoading()
    }
}
