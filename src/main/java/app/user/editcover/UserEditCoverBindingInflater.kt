/*
 * Inflates the edit-cover layout without a parent and builds its binding after checking that each
 * required child view exists. The checks run in a fixed order and id2 holds the id being checked,
 * so the thrown exception names exactly the missing resource. Only the root, the cover grid, the
 * spacer_header view and the done button go into the binding; the other views are checked for
 * presence only.
 */
package app.user.editcover

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature_user.R
import app.showcase.ActivityUserEditCoverBinding
import views.ViewLookup

internal object UserEditCoverBindingInflater : (LayoutInflater) -> ActivityUserEditCoverBinding {
    override operator fun invoke(p1: LayoutInflater): ActivityUserEditCoverBinding {
        val inflater = p1
        // With a null parent the root's own layout attributes are not turned into layout params.
        val inflatedView = inflater.inflate(R.layout.activity_user_edit_cover, null, false)
        var id2: Int = R.id.btn_back
        // A view of the wrong type fails the cast with ClassCastException rather than the
        // missing-view exception.
        if ((ViewLookup.findChildViewById(id2, inflatedView) as ImageView?) != null) {
            id2 = R.id.rv_cover_grid
            val coverGrid = ViewLookup.findChildViewById(id2, inflatedView) as RecyclerView?
            if (coverGrid != null) {
                id2 = R.id.spacer_header
                val isSu = ViewLookup.findChildViewById(id2, inflatedView) as View?
                if (isSu != null) {
                    id2 = R.id.toolbar_content
                    if ((ViewLookup.findChildViewById(id2, inflatedView) as RelativeLayout?) != null) {
                        id2 = R.id.toolbar_row
                        if ((ViewLookup.findChildViewById(id2, inflatedView) as LinearLayout?) != null) {
                            id2 = R.id.tv_cover_count
                            if ((ViewLookup.findChildViewById(id2, inflatedView) as TextView?) != null) {
                                id2 = R.id.tv_done
                                val childViewById3 = ViewLookup.findChildViewById(id2, inflatedView) as TextView?
                                if (childViewById3 != null) {
                                    id2 = R.id.tv_title
                                    if ((ViewLookup.findChildViewById(id2, inflatedView) as TextView?) != null) {
                                        // The root is cast to LinearLayout, so the layout's top
                                        // element must be one.
                                        return ActivityUserEditCoverBinding(
                                            inflatedView as LinearLayout,
                                            coverGrid,
                                            isSu,
                                            childViewById3
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; id2 still holds that id, so a missing tv_title
        // yields its resource name.
        throw NullPointerException(
            "Missing required view with ID: " +
                inflatedView.resources.getResourceName(id2)
        )
    }
}
