/*
 * Builds the cart screen's binding from a LayoutInflater: invoke inflates the cart layout, looks
 * up each required child by numeric id in a fixed order, and passes them to the
 * ActivityMallCartBinding constructor. The object is itself a one-argument function, so it can be
 * passed wherever a (LayoutInflater) -> Any? factory is expected. The first lookup that returns
 * null ends the chain, and the id recorded last becomes the resource name in the thrown exception.
 */
package mall.cart.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActivityMallCartBinding
import app.ui.binding.EmptyStateBinding
import com.ixrivel.feature_mall.R
import kotlin.jvm.internal.FunctionReferenceImpl
import views.ViewFinder

// 购物车页面布局的 inflate 引用
object ActivityMallCartInflater : FunctionReferenceImpl(1, ActivityMallCartBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/ixrivel/feature_mall/databinding/ActivityMallCartBinding;",
    0),
    (LayoutInflater) -> Any?
{
    override fun invoke(p1: LayoutInflater): ActivityMallCartBinding {
        // A null parent with attachToRoot false returns a detached tree, so the root element's
        // layout_ attributes have no parent to resolve against.
        val root = p1.inflate(R.layout.activity_mall_cart, null, false)
        // 逐个查找必需的子视图；缺失时 id 指向缺失的那一个
        var id = 2131361976
        val view1 = ViewFinder.findChild(2131361976, root) as TextView?
        if (view1 != null) {
            id = 2131362475
            // This FrameLayout must be present but is not passed to the binding, so if it is
            // missing the build still stops here.
            if (ViewFinder.findChild(2131362475, root) as FrameLayout? != null) {
                id = 2131362643
                val view2 = ViewFinder.findChild<View>(2131362643, root)
                if (view2 != null) {
                    // The empty-state child is wrapped in its own EmptyStateBinding rather than
                    // kept as a raw view.
                    val emptyState = EmptyStateBinding.bind(view2)
                    id = 2131362914
                    val view3 = ViewFinder.findChild(2131362914, root) as ImageView?
                    if (view3 != null) {
                        id = 2131363069
                        val layout = ViewFinder.findChild(2131363069, root) as LinearLayout?
                        if (layout != null) {
                            id = 2131363121
                            val layout1 = ViewFinder.findChild(2131363121, root) as LinearLayout?
                            if (layout1 != null) {
                                id = 2131363957
                                val view4 = ViewFinder.findChild(2131363957, root) as RecyclerView?
                                if (view4 != null) {
                                    id = 2131364516
                                    // Like the FrameLayout above, this TextView is only checked
                                    // for presence.
                                    if (ViewFinder.findChild(2131364516, root) as TextView? != null) {
                                        id = 2131364960
                                        val view5 = ViewFinder.findChild(2131364960, root) as TextView?
                                        if (view5 != null) {
                                            id = 2131365122
                                            val view6 = ViewFinder.findChild(2131365122, root) as TextView?
                                            if (view6 != null) {
                                                id = 2131365249
                                                val view7 = ViewFinder.findChild<View>(2131365249, root)
                                                if (view7 != null) {
                                                    // The cast requires the layout's top element to be a
                                                    // FrameLayout; any other type throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    return ActivityMallCartBinding(root as FrameLayout, view1, emptyState, view3, layout,
                                                        layout1, view4, view5, view6, view7)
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
        // Only reached after a failed lookup, so id holds the id assigned just before that lookup;
        // getResourceName itself throws Resources.NotFoundException for an unknown id.
        val resourceName: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
