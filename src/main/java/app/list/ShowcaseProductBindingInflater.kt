/*
 * Inflates the showcase layout and wraps it in a FragmentMineShowcaseProductBinding;
 * MineShowcaseFragment passes this object to its base class as its binding factory.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_user.databinding.FragmentMineShowcaseProductBinding

internal object ShowcaseProductBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMineShowcaseProductBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMineShowcaseProductBinding {
        // Inflated unattached and added by hand only when attachToParent is true, so parent must
        // be non-null in that case.
        val root = inflater.inflate((2131558770), parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // The root must be a FrameLayout; it fills both the root and frame fields of the binding.
        val layout = root as FrameLayout
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131363997)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363997))
        return FragmentMineShowcaseProductBinding(layout, layout, recyclerView)
    }
}
