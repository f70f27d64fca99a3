/*
 * Inflates the cart layout and binds its required child views into a binding object. If a required
 * view is not found, it throws an exception that names the first missing one. Views are looked up
 * in a fixed order, and viewId is updated before each lookup. When a lookup returns null, the
 * nested checks stop and viewId still holds that view's id. Two ids are only checked for presence
 * and are not passed to the binding, and one child is wrapped in its own EmptyStateBinding. The
 * shared INFLATER instance is the function handed to code that needs a binding factory.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature_mall.databinding.PurchaseCartBinding as CartBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.binding.EmptyStateBinding
import views.ViewFinder

/**
 * Extending FunctionReferenceImpl and the three-argument function type lets an instance stand
 * wherever a reference to an inflate function is expected.
 */
class PurchaseCartBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    (LayoutInflater, ViewGroup?, Boolean) -> Any? {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): CartBinding {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view. The view is added by hand only when p2 is true, and p1!! then throws if no
        // parent was given.
        val layout = p0.inflate(2131558712, p1, false)
        if (p2) {
            p1!!.addView(layout)
        }

        // Starts at the first lookup's id; every later assignment happens just before that view's
        // lookup.
        var viewId: Int = 2131361976
        val actionText = ViewFinder.findChild(2131361976, layout) as TextView?

        if (actionText != null) {
            viewId = 2131362475

            if ((ViewFinder.findChild(2131362475, layout) as FrameLayout?) != null) {
                viewId = 2131362630
                val sectionView = ViewFinder.findChild<View>(2131362630, layout)

                if (sectionView != null) {
                    val sectionBinding = EmptyStateBinding.bind(sectionView)
                    viewId = 2131362713
                    val checkIcon = ViewFinder.findChild(2131362713, layout) as ImageView?

                    if (checkIcon != null) {
                        viewId = 2131362914
                        val checkAllIcon = ViewFinder.findChild(2131362914, layout) as ImageView?

                        if (checkAllIcon != null) {
                            viewId = 2131363069
                            val bottomLayout = ViewFinder.findChild(2131363069, layout) as LinearLayout?

                            if (bottomLayout != null) {
                                viewId = 2131363121
                                val tabLayout = ViewFinder.findChild(2131363121, layout) as LinearLayout?

                                if (tabLayout != null) {
                                    viewId = 2131363811
                                    val loadingBar = ViewFinder.findChild(2131363811, layout) as ProgressBar?

                                    if (loadingBar != null) {
                                        viewId = 2131363958
                                        val cartList = ViewFinder.findChild(2131363958, layout) as RecyclerView?

                                        if (cartList != null) {
                                            viewId = 2131364516

                                            if ((ViewFinder.findChild(2131364516, layout) as TextView?) != null) {
                                                viewId = 2131364960
                                                val countText = ViewFinder.findChild(2131364960, layout) as TextView?

                                                if (countText != null) {
                                                    viewId = 2131364972
                                                    val sumText = ViewFinder.findChild(2131364972, layout) as TextView?

                                                    if (sumText != null) {
                                                        viewId = 2131365122
                                                        val gotoText = ViewFinder.findChild(2131365122, layout) as TextView?

                                                        if (gotoText != null) {
                                                            viewId = 2131365249
                                                            val dividerView = ViewFinder.findChild<View>(2131365249, layout)

                                                            if (dividerView != null) {
                                                                // The root is cast to LinearLayout, so a root of
                                                                // another type throws ClassCastException instead of
                                                                // the missing-view error.
                                                                return CartBinding(
                                                                    layout as LinearLayout,
                                                                    actionText,
                                                                    sectionBinding,
                                                                    checkIcon,
                                                                    checkAllIcon,
                                                                    bottomLayout,
                                                                    tabLayout,
                                                                    loadingBar,
                                                                    cartList,
                                                                    countText,
                                                                    sumText,
                                                                    gotoText,
                                                                    dividerView,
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
                        }
                    }
                }
            }
        }

        // getResourceName turns the id into a package:type/entry name for the message; this line
        // is reached only when some lookup returned null.
        val missingId = layout.resources.getResourceName(viewId)

        // Thrown as NullPointerException, so callers see a missing view as that exception type.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    companion object {
        /**
         * One shared instance; its arguments only describe the reference: arity 3, owner class,
         * name and JVM signature.
         */
        @JvmField
        val INFLATER: PurchaseCartBindingInflater = PurchaseCartBindingInflater(
            3,
            CartBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ixrivel/feature_mall/databinding/DialogMallSpiritPurchaseCartBinding;",
            0,
        )
    }
}
