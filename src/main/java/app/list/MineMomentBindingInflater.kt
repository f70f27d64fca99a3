/*
 * Inflates fragment_mine_moment into a FragmentMineMomentBinding whose root FrameLayout also
 * serves as its container view.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.showcase.FragmentMineMomentBinding

object MineMomentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMineMomentBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentMineMomentBinding {
        // Inflates unattached and adds the view by hand, so attachToParent with a null parent
        // leaves the view detached.
        val view = inflater.inflate(R.layout.fragment_mine_moment, parent, false)
        if (attachToParent && parent != null) {
            parent.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root must be a FrameLayout, or the cast throws.
        val root = view as FrameLayout
        return FragmentMineMomentBinding(root, root)
    }
}
