/*
 * Inflates the set-password layout and wraps it in ActivityImPrivateSpaceSetPasswordBinding,
 * exposed through INSTANCE as a function reference of type (LayoutInflater) -> binding. invoke
 * checks the required children in a fixed order, keeping the one being checked in id, and throws
 * naming that view as soon as a lookup returns null. It follows the same steps as the
 * enter-password inflater except that there is no tab child and the three text views are all kept
 * in the binding.
 */
package app.privatespace.auth

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.ui.binding.BannerBinding
import com.ixrivel.feature_im.databinding.ActivityImPrivateSpaceSetPasswordBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import views.ViewFinder

/**
 * [ActivityImPrivateSpaceSetPasswordBinding] 的 inflate 引用：缺少必需子视图时抛出异常。
 */
class SetPasswordBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function1<LayoutInflater, ActivityImPrivateSpaceSetPasswordBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityImPrivateSpaceSetPasswordBinding {
        // No parent is passed, so the root is returned unattached.
        val view = inflater.inflate(2131558494, null, false)
        // Each assignment to id comes before its lookup; for example if the first text view is
        // missing, id holds its resource when control reaches the throw.
        var id = 2131362676
        val imageView = ViewFinder.findChild(2131362676, view) as ImageView?
        if (imageView != null) {
            id = 2131362791
            if ((ViewFinder.findChild(2131362791, view) as ImageView?) != null) {
                id = 2131363066
                val linearLayout = ViewFinder.findChild(2131363066, view) as LinearLayout?
                if (linearLayout != null) {
                    id = 2131363076
                    val bannerView = ViewFinder.findChild(2131363076, view)
                    if (bannerView != null) {
                        // The banner child is wrapped by BannerBinding at once, before the
                        // remaining lookups.
                        val banner = BannerBinding.bind(bannerView)
                        id = 2131363510
                        // The frame layout and scroll view are only required to exist; neither is
                        // stored.
                        if ((ViewFinder.findChild(2131363510, view) as FrameLayout?) != null) {
                            id = 2131364054
                            if ((ViewFinder.findChild(2131364054, view) as NestedScrollView?) != null) {
                                id = 2131364648
                                val firstTextView = ViewFinder.findChild(2131364648, view) as TextView?
                                if (firstTextView != null) {
                                    id = 2131365071
                                    val secondTextView = ViewFinder.findChild(2131365071, view) as TextView?
                                    if (secondTextView != null) {
                                        id = 2131365113
                                        val thirdTextView = ViewFinder.findChild(2131365113, view) as TextView?
                                        if (thirdTextView != null) {
                                            // Seven values go to the binding, with the root cast
                                            // to ConstraintLayout.
                                            return ActivityImPrivateSpaceSetPasswordBinding(
                                                view as ConstraintLayout,
                                                imageView,
                                                linearLayout,
                                                banner,
                                                firstTextView,
                                                secondTextView,
                                                thirdTextView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric id into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Single shared reference describing the inflate function by arity, owner class, name and
         * JVM signature.
         */
        @JvmField
        val INSTANCE = SetPasswordBindingInflater(
            1,
            ActivityImPrivateSpaceSetPasswordBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/ixrivel/feature_im/databinding/ActivityImPrivateSpaceSetPasswordBinding;",
            0
        )
    }
}
