/*
 * Inflates the real-name info layout and binds its three text views. If any view is missing, it
 * throws a NullPointerException naming that view's resource.
 */
package app.realnameauth

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_user.databinding.ActivityUserRealNameInfoBinding

object RealNameInfoInflater : (LayoutInflater) -> ActivityUserRealNameInfoBinding {
    override fun invoke(p1: LayoutInflater): ActivityUserRealNameInfoBinding {
        val root = p1.inflate(2131558627, null, false)
        val id2131364654_titleText = root.findViewById<TextView>(2131364654) ?: missing(root, 2131364654)
        val id2131364743_valueText = root.findViewById<TextView>(2131364743) ?: missing(root, 2131364743)
        val id2131364874_warningText = root.findViewById<TextView>(2131364874) ?: missing(root, 2131364874)
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return ActivityUserRealNameInfoBinding(
            root as LinearLayout,
            id2131364654_titleText,
            id2131364743_valueText,
            id2131364874_warningText,
        )
    }

    /**
     * The Nothing return type keeps each elvis lookup non-null.
     */
    private fun missing(root: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
