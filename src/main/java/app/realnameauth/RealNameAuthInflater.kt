/*
 * Builds the real-name auth screen's binding from a LayoutInflater. It inflates one layout and
 * looks up each required child view by resource ID. If any view is absent, it throws straight away
 * with that view's resource name. Because the object is also a function value, it can be passed
 * wherever an inflater-to-binding function is expected.
 */
package app.realnameauth

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.ixrivel.feature_user.databinding.ActivityUserRealNameAuthBinding

object RealNameAuthInflater : (LayoutInflater) -> ActivityUserRealNameAuthBinding {
    override fun invoke(p1: LayoutInflater): ActivityUserRealNameAuthBinding {
        // Inflates with no parent and attachToRoot false, so the root comes back unattached and
        // the caller decides where it goes.
        val root = p1.inflate(2131558626, null, false)
        val id2131362121_btnSwitchInput = root.findViewById<MaterialButton>(2131362121) ?: missing(root, 2131362121)
        val id2131362338_etId = root.findViewById<EditText>(2131362338) ?: missing(root, 2131362338)
        val id2131362356_etName = root.findViewById<EditText>(2131362356) ?: missing(root, 2131362356)
        val id2131362370_etPhone = root.findViewById<EditText>(2131362370) ?: missing(root, 2131362370)
        val id2131362666_ivId = root.findViewById<ImageView>(2131362666) ?: missing(root, 2131362666)
        // This lookup and the others whose result is discarded still require the view to exist,
        // even though the binding has no field for it.
        root.findViewById<ImageView>(2131363018) ?: missing(root, 2131363018)
        val id2131363058_layout = root.findViewById<LinearLayout>(2131363058) ?: missing(root, 2131363058)
        val id2131364056_scrollView = root.findViewById<NestedScrollView>(2131364056) ?: missing(root, 2131364056)
        val id2131364172_space = root.findViewById<View>(2131364172) ?: missing(root, 2131364172)
        root.findViewById<RelativeLayout>(2131364331) ?: missing(root, 2131364331)
        root.findViewById<LinearLayout>(2131364333) ?: missing(root, 2131364333)
        val id2131364377_tvHint = root.findViewById<TextView>(2131364377) ?: missing(root, 2131364377)
        val id2131364840_tvSubmit = root.findViewById<TextView>(2131364840) ?: missing(root, 2131364840)
        root.findViewById<TextView>(2131365114) ?: missing(root, 2131365114)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        // Arguments are positional, so their order must match the binding constructor.
        return ActivityUserRealNameAuthBinding(
            root as ConstraintLayout,
            id2131362121_btnSwitchInput,
            id2131362338_etId,
            id2131362356_etName,
            id2131362370_etPhone,
            id2131362666_ivId,
            id2131363058_layout,
            id2131364056_scrollView,
            id2131364172_space,
            id2131364377_tvHint,
            id2131364840_tvSubmit,
        )
    }

    /**
     * Returning Nothing lets this sit on the right of each elvis operator, which makes every
     * lookup non-null. The message turns the numeric ID into a readable name through the resource
     * table.
     */
    private fun missing(root: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
