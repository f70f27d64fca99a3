/*
 * Inflates the group profile layout without a parent and binds its views into an
 * ActivityGroupProfileBinding. It follows the same pattern as the chat info inflater: resId is set
 * before each lookup, nested null checks stop at the first missing view, and the end of invoke
 * throws with that id's resource name. The last two lookups differ, because ivNameArrow is fetched
 * through R.id and the two are checked together.
 */
package app.im.group

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.ActivityGroupProfileBinding

object GroupProfileBindingInflater : (LayoutInflater) -> ActivityGroupProfileBinding {
    override fun invoke(inflater: LayoutInflater): ActivityGroupProfileBinding {
        val view = inflater.inflate(2131558480, null, false)
        var resId = 2131362674
        val ivBack = ViewBindings.findChildViewById<View>(view, 2131362674) as ImageView?
        if (ivBack != null) {
            resId = 2131362676
            val ivEditSignature = ViewBindings.findChildViewById<View>(view, 2131362676) as ImageView?
            if (ivEditSignature != null) {
                resId = 2131362785
                val ivMemberExpand = ViewBindings.findChildViewById<View>(view, 2131362785) as ImageView?
                if (ivMemberExpand != null) {
                    resId = 2131362851
                    val ivTeamSpaceExpand = ViewBindings.findChildViewById<View>(view, 2131362851) as ImageView?
                    if (ivTeamSpaceExpand != null) {
                        resId = 2131363888
                        val llGroupName = ViewBindings.findChildViewById<View>(view, 2131363888) as LinearLayout?
                        if (llGroupName != null) {
                            resId = 2131363891
                            val llGroupSignature = ViewBindings.findChildViewById<View>(view, 2131363891) as LinearLayout?
                            if (llGroupSignature != null) {
                                resId = 2131364170
                                // memberDivider is kept as a plain View, so a widget of any class
                                // with this id passes.
                                val memberDivider = ViewBindings.findChildViewById<View>(view, 2131364170)
                                if (memberDivider != null) {
                                    resId = 2131364529
                                    val tvCreateDate = ViewBindings.findChildViewById<View>(view, 2131364529) as TextView?
                                    if (tvCreateDate != null) {
                                        resId = 2131364630
                                        val tvGroupNameTitle = ViewBindings.findChildViewById<View>(view, 2131364630) as TextView?
                                        if (tvGroupNameTitle != null) {
                                            resId = 2131364631
                                            val tvGroupNoticeLabel = ViewBindings.findChildViewById<View>(view, 2131364631) as TextView?
                                            if (tvGroupNoticeLabel != null) {
                                                resId = 2131365113
                                                val tvTeamSpaceTitle = ViewBindings.findChildViewById<View>(view, 2131365113) as TextView?
                                                if (tvTeamSpaceTitle != null) resId = R.id.ivNameArrow
                                                // Unlike the lookups above, this one runs even when
                                                // tvTeamSpaceTitle is null, and it gets its type
                                                // from the generic parameter instead of a nullable
                                                // cast.
                                                val ivNameArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.ivNameArrow)
                                                // Trace: if the title is found and the arrow is
                                                // missing, resId is left at R.id.ivNameArrow and the
                                                // exception names that entry; if the title is
                                                // missing, resId is left at the title's id whatever
                                                // the arrow lookup returned.
                                                if (tvTeamSpaceTitle != null && ivNameArrow != null) {
                                                    // The binding receives the root cast to LinearLayout
                                                    // and eleven views in constructor order;
                                                    // tvTeamSpaceTitle must exist but is not among the
                                                    // arguments.
                                                    return ActivityGroupProfileBinding(
                                                        view as LinearLayout,
                                                        ivBack,
                                                        ivEditSignature,
                                                        ivMemberExpand,
                                                        ivTeamSpaceExpand,
                                                        llGroupName,
                                                        llGroupSignature,
                                                        memberDivider,
                                                        tvCreateDate,
                                                        tvGroupNameTitle,
                                                        tvGroupNoticeLabel,
                                                        ivNameArrow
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
        // Every failed lookup in this method ends here, with resId holding the id of the first
        // view that was not found.
        val missingId = view.resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
