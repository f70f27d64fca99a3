/*
 * Inflates the remove-private-friend sheet layout, attaches it to the container only when asked,
 * and binds six required child views in a fixed order. Each view's id is recorded before its
 * lookup, so the first null result leads to an exception naming that id. The object is a
 * three-argument function value that PrivateSpaceHintSheet passes to its base class.
 */
package im.privatespace.contact

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceRemovePrivateFriendSheetBinding

internal object RemoveFriendSheetInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivateSpaceRemovePrivateFriendSheetBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
        ): DialogPrivateSpaceRemovePrivateFriendSheetBinding {
            // Inflating against the container with attachToRoot false applies the parent's layout
            // params without adding the view. Attaching is done by hand below.
            val rootView = inflater.inflate(R.layout.dialog_private_space_remove_private_friend_sheet, container, false)
            // If attachToRoot is true but container is null, the safe call skips attaching and no
            // error is raised.
            if (attachToRoot) {
                container?.addView(rootView)
            }
            // Id of the view being looked up, reported if it is missing.
            var i = R.id.btn_cancel
            val btnCancel = ViewBindings.findChildViewById<View>(rootView, R.id.btn_cancel) as TextView?
            if (btnCancel != null) {
                i = R.id.btn_confirm
                val btnConfirm = ViewBindings.findChildViewById<View>(rootView, R.id.btn_confirm) as TextView?
                if (btnConfirm != null) {
                    i = R.id.iv_close
                    val ivClose2 = ViewBindings.findChildViewById<View>(rootView, R.id.iv_close) as ImageView?
                    if (ivClose2 != null) {
                        i = R.id.title
                        val title2 = ViewBindings.findChildViewById<View>(rootView, R.id.title) as TextView?
                        if (title2 != null) {
                            i = R.id.tv_5
                            val tv5_2 = ViewBindings.findChildViewById<View>(rootView, R.id.tv_5) as TextView?
                            if (tv5_2 != null) {
                                i = R.id.view1
                                val view1_2 = ViewBindings.findChildViewById<View>(rootView, R.id.view1) as View?
                                if (view1_2 != null) {
                                    // The root is cast to LinearLayout, so a layout whose root is
                                    // another view type fails here with ClassCastException.
                                    return DialogPrivateSpaceRemovePrivateFriendSheetBinding(
                                        rootView as LinearLayout,
                                        btnCancel,
                                        btnConfirm,
                                        ivClose2,
                                        title2,
                                        tv5_2,
                                        view1_2
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // For example, if tv_5 is absent, i equals R.id.tv_5. getResourceName returns its full
            // package:id/tv_5 name for the message.
            val missingId = rootView.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
