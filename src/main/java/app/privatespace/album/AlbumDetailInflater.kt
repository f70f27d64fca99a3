/*
 * Inflates the album detail activity layout and builds its binding from four required parts: two
 * included layouts, a part bound through MediaBinding.bind, and a RecyclerView. The required
 * children of each included layout are checked before the outer lookups continue, and each level
 * keeps its own missing-ID variable. The first lookup that returns null decides which throw runs.
 * Outer views are reported through the root's resources and children of an include through that
 * include's resources, always with the ID being looked up at that moment.
 */
package app.privatespace.album

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding
import app.ui.binding2.ActivityPrivateSpaceAlbumDetailBinding
import app.ui.binding2.MediaBinding
import ui.binding.LayoutDotsBinding

import androidx.viewbinding.ViewBindings
object AlbumDetailInflater : (LayoutInflater) -> ActivityPrivateSpaceAlbumDetailBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceAlbumDetailBinding {
        // The layout is inflated with no parent and is never attached here.
        val view = inflater.inflate(R.layout.activity_private_space_album_detail, null, false)
        var missingId = 2131363130
        // This is the first outer lookup. missingId already holds this ID, so a null result falls
        // straight to the last throw.
        val headerView = ViewBindings.findChildViewById<View>(view, 2131363130)
        if (headerView != null) {
            // 引入布局内部缺失的子视图按引入布局报告
            var headerMissingId = 2131362746
            // The lookups below search only inside headerView, so a view found elsewhere in the
            // root does not count.
            val headerIcon = ViewBindings.findChildViewById(headerView, 2131362746) as ImageView?
            if (headerIcon != null) {
                headerMissingId = 2131364536
                val headerFirstText = ViewBindings.findChildViewById(headerView, 2131364536) as TextView?
                if (headerFirstText != null) {
                    headerMissingId = 2131364537
                    val headerSecondText = ViewBindings.findChildViewById(headerView, 2131364537) as TextView?
                    if (headerSecondText != null) {
                        // The header binding is built only after all three of its children have
                        // been found.
                        val header = LayoutDotsBinding(
                            headerView as LinearLayout,
                            headerIcon,
                            headerFirstText,
                            headerSecondText,
                            2,
                        )
                        // The outer ID moves on only once the header is complete, so a later outer
                        // failure never names the header.
                        missingId = 2131363149
                        val barView = ViewBindings.findChildViewById<View>(view, 2131363149)
                        if (barView != null) {
                            var barMissingId = 2131361996
                            // The bar include follows the same pattern, with barMissingId tracking
                            // the child being looked up.
                            val barFirstText = ViewBindings.findChildViewById(barView, 2131361996) as TextView?
                            if (barFirstText != null) {
                                barMissingId = 2131362072
                                val barSecondText = ViewBindings.findChildViewById(barView, 2131362072) as TextView?
                                if (barSecondText != null) {
                                    barMissingId = 2131362127
                                    val barThirdText = ViewBindings.findChildViewById(barView, 2131362127) as TextView?
                                    if (barThirdText != null) {
                                        barMissingId = 2131363286
                                        val barLayout = ViewBindings.findChildViewById(barView, 2131363286) as LinearLayout?
                                        if (barLayout != null) {
                                            // If the include's root is not a LinearLayout, this
                                            // cast throws ClassCastException.
                                            val bar = BannerBinding(
                                                barView as LinearLayout,
                                                barLayout,
                                                barFirstText,
                                                barSecondText,
                                                barThirdText,
                                            )
                                            missingId = 2131363510
                                            val mediaView = ViewBindings.findChildViewById<View>(view, 2131363510)
                                            if (mediaView != null) {
                                                // The media include goes to MediaBinding.bind as a
                                                // whole instead of being checked field by field
                                                // here.
                                                val media = MediaBinding.bind(mediaView)
                                                missingId = 2131364009
                                                val recyclerView = ViewBindings.findChildViewById(view, 2131364009) as RecyclerView?
                                                if (recyclerView != null) {
                                                    // Reached only when every outer view and every
                                                    // include child has been found.
                                                    return ActivityPrivateSpaceAlbumDetailBinding(
                                                        view as LinearLayout,
                                                        header,
                                                        bar,
                                                        media,
                                                        recyclerView,
                                                    )
                                                }
                                            }
                                            // Reached when the media view or the RecyclerView is
                                            // missing. missingId holds whichever of the two was
                                            // set last.
                                            val resourceName = view.resources.getResourceName(missingId)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        }
                                    }
                                }
                            }
                            // Any missing bar child ends here and is named through barView's
                            // resources using barMissingId.
                            val resourceName = barView.resources.getResourceName(barMissingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                        // Reached when barView itself is null, with missingId still holding the
                        // bar's ID.
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
            }
            // Any missing header child ends here and is reported using headerMissingId.
            val resourceName = headerView.resources.getResourceName(headerMissingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Reached only when headerView itself is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
