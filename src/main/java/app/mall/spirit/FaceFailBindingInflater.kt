/*
 * Inflates the face-fail activity layout with no parent and builds a FaceFailBinding from its
 * views. Required ids are looked up in a fixed nested order, and id is updated before each lookup.
 * When any lookup returns null, control falls through to a NullPointerException that names that
 * id's resource. The close, top_bar and face_icon_type1 views are only checked for presence and
 * are not kept in the binding. The shared INSTANCE gives callers one function object wherever a
 * LayoutInflater-to-binding function is expected.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.FaceFailBinding
import views.ViewLookup
import com.ixrivel.feature_mall.R
import kotlin.jvm.functions.Function1

class FaceFailBindingInflater : Function1<LayoutInflater, FaceFailBinding> {
    override fun invoke(p0: LayoutInflater): FaceFailBinding {
        val inflater: LayoutInflater = p0
        // With a null parent and attachToRoot false, the inflated layout's own root view is
        // returned and its layout params are not resolved against any container.
        val root = inflater.inflate(R.layout.activity_mall_spirit_face_fail, null, false)
        // Last id looked up; reported when a required view is missing
        var id = R.id.guide_btn
        val guideBtn = ViewLookup.findChildView(id, root) as TextView?
        if (guideBtn != null) {
            id = R.id.retry_btn
            val retryBtn = ViewLookup.findChildView(id, root) as ImageView?
            if (retryBtn != null) {
                id = R.id.close
                // Presence check only; this view is not passed to the binding.
                if (ViewLookup.findChildView(id, root) as ImageView? != null) {
                    id = R.id.top_bar
                    if (ViewLookup.findChildView(id, root) as FrameLayout? != null) {
                        id = R.id.face_icon_tv
                        val faceIconTv = ViewLookup.findChildView(id, root) as TextView?
                        if (faceIconTv != null) {
                            id = R.id.face_icon_type1
                            if (ViewLookup.findChildView(id, root) as TextView? != null) {
                                id = R.id.profile1
                                val profile1 = ViewLookup.findChildView(id, root) as TextView?
                                if (profile1 != null) {
                                    id = R.id.profile3
                                    val profile3 = ViewLookup.findChildView(id, root) as TextView?
                                    if (profile3 != null) {
                                        // The root cast assumes the layout's top element is a
                                        // ConstraintLayout, otherwise a ClassCastException is
                                        // thrown instead of the missing-view error.
                                        return FaceFailBinding(root as ConstraintLayout, guideBtn, retryBtn, faceIconTv, profile1, profile3)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id; e.g. if
        // retry_btn is absent, the message names R.id.retry_btn.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    companion object {
        @JvmField val INSTANCE: FaceFailBindingInflater = FaceFailBindingInflater()
    }
}
