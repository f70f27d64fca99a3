/*
 * Inflates the nearby fragment layout against an optional parent, optionally attaches it, and then
 * checks eleven ids in a fixed order. The binding is built from the views found. The root must be
 * a FrameLayout and the view under nearbySkeleton a MallSkeletonShimmerLayout; both are cast, not
 * checked. missingId tracks the id being looked up, so the first absent view is the one named by
 * the NullPointerException at the end.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding2.FragmentMallSpiritNearbyBinding
import app.binding2.MallSkeletonBinding
import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout

object FragmentNearbyInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMallSpiritNearbyBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentMallSpiritNearbyBinding {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // suited to that parent without adding it. A null parent leaves those params unset.
        val root = inflater.inflate(R.layout.fragment_mall_spirit_nearby, parent, false)
        // Attaching is done by hand and before any lookup. The root is therefore already inside
        // parent if a missing view later makes the method throw. With attach true and a null
        // parent, the !! throws a NullPointerException before any view is checked.
        if (attach) parent!!.addView(root)
        var missingId = R.id.mallSearchBox
        run {
            val mallSearchBox = root.findViewById<TextView>(R.id.mallSearchBox)
            if (mallSearchBox != null) {
                missingId = R.id.mallSearchRoot
                // findViewById matches the view it is called on as well as its descendants, so
                // this check passes when the root itself carries mallSearchRoot. The found view is
                // not kept; the FrameLayout cast of root is passed in its place.
                if (root.findViewById<FrameLayout>(R.id.mallSearchRoot) != null) {
                    val rootLayout = root as FrameLayout
                    missingId = R.id.mocha0
                    val mocha0 = root.findViewById<LinearLayout>(R.id.mocha0)
                    if (mocha0 != null) {
                        missingId = R.id.mocha1
                        val mocha1 = root.findViewById<LinearLayout>(R.id.mocha1)
                        if (mocha1 != null) {
                            missingId = R.id.mocha2
                            val mocha2 = root.findViewById<LinearLayout>(R.id.mocha2)
                            if (mocha2 != null) {
                                missingId = R.id.nearbySkeleton
                                val nearbySkeleton = root.findViewById<View>(R.id.nearbySkeleton)
                                if (nearbySkeleton != null) {
                                    // The skeleton view is cast, not checked, so a view of another
                                    // class here throws ClassCastException. The same shimmer
                                    // layout fills both of the first two MallSkeletonBinding
                                    // arguments.
                                    val mallSkeletonBinding = nearbySkeleton as MallSkeletonShimmerLayout
                                    val bind = MallSkeletonBinding(mallSkeletonBinding, mallSkeletonBinding, 1)
                                    missingId = R.id.rvNearby
                                    val rvNearby = root.findViewById<RecyclerView>(R.id.rvNearby)
                                    if (rvNearby != null) {
                                        missingId = R.id.scrollCitizenCodes
                                        val scrollCitizenCodes = root.findViewById<HorizontalScrollView>(R.id.scrollCitizenCodes)
                                        if (scrollCitizenCodes != null) {
                                            missingId = R.id.scrollIndustries
                                            val scrollIndustries = root.findViewById<HorizontalScrollView>(R.id.scrollIndustries)
                                            if (scrollIndustries != null) {
                                                missingId = R.id.swipeRefreshNearby
                                                val swipeRefreshNearby = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNearby)
                                                if (swipeRefreshNearby != null) {
                                                    missingId = R.id.tabs
                                                    val tabs = root.findViewById<View>(R.id.tabs)
                                                    if (tabs != null) {
                                                        // rootLayout is passed as both the first and third
                                                        // argument. Every other argument comes from one
                                                        // lookup above, in lookup order, with the skeleton's
                                                        // binding in place of its raw view.
                                                        return FragmentMallSpiritNearbyBinding(rootLayout, mallSearchBox, rootLayout, mocha0, mocha1, mocha2, bind, rvNearby, scrollCitizenCodes, scrollIndustries, swipeRefreshNearby, tabs)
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
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // its package:type/entry name for the message; for example, the message ends in
        // id/rvNearby if only the RecyclerView was absent.
        val missingName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }
}
