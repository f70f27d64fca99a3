/*
 * Inflates a layout without a parent and binds its required child views into
 * ActivityGroupMemberChangeRecordsBinding. Each child is looked up in a fixed order, and id always
 * holds the id of the lookup in progress. When any lookup returns null, the final throw can
 * therefore name the missing view by its resource name.
 */
package app.im.group

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.EmptyStateBinding
import app.ui.binding2.ActivityGroupMemberChangeRecordsBinding
import views.ViewLookup

object GroupMemberRecordsBindingInflater :
    (LayoutInflater) -> ActivityGroupMemberChangeRecordsBinding {
    override fun invoke(inflater: LayoutInflater): ActivityGroupMemberChangeRecordsBinding {
        // Inflating with a null root and attachToRoot false returns the layout's own root, which
        // the binding later casts to LinearLayout.
        val view =
            inflater.inflate(2131558476, null, false)
        var id = 2131363130
        val stub =
            ViewLookup.findChildViewById<android.view.View>(id, view)
        if (stub != null) {
            // The empty-state child is wrapped in its own nested binding rather than kept as a raw
            // view.
            val empty = EmptyStateBinding.bind(stub)
            id = 2131363990
            val list =
                ViewLookup.findChildViewById(id, view) as RecyclerView?
            if (list != null) {
                id = 2131364214
                val swipe =
                    ViewLookup.findChildViewById(
                        id,
                        view
                    ) as SwipeRefreshLayout?
                if (swipe != null) {
                    id = 2131365079
                    val refresh =
                        ViewLookup.findChildViewById(
                            id,
                            view
                        ) as TextView?
                    if (refresh != null) {
                        id = 2131365094
                        val save =
                            ViewLookup.findChildViewById(
                                id,
                                view
                            ) as TextView?
                        if (save != null) {
                            id = 2131365095
                            val title =
                                ViewLookup.findChildViewById(
                                    id,
                                    view
                                ) as TextView?
                            if (title != null) {
                                // Reached only when all six lookups succeed; a root that is not a
                                // LinearLayout throws ClassCastException here.
                                return ActivityGroupMemberChangeRecordsBinding(
                                    view as LinearLayout,
                                    empty,
                                    list,
                                    swipe,
                                    refresh,
                                    save,
                                    title
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reports only the first absent view, since the nested checks stop at the first null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }
}
