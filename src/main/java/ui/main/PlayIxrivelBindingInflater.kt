/*
 * Inflates the play screen's layout with no parent and checks its required child views in a fixed
 * order. Each check runs only after the one before it succeeds. The pager and the three step cards
 * are wrapped in their own sub-bindings as they are found. If every view is present, it returns a
 * binding of the root, back button, pager, cards and loading view. Otherwise it throws a
 * NullPointerException naming the first view that was not found.
 */
package ui.main

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding2.PlayIxrivelActivityBinding as ActivityPlayIxrivelBinding
import app.ui.binding2.PlayIxrivelStepBinding
import app.ui.binding2.PagerBinding
import views.ViewFinder

object PlayIxrivelBindingInflater : Function1<LayoutInflater, ActivityPlayIxrivelBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityPlayIxrivelBinding {
        // The null parent means root layout params from the XML are not applied, and nothing is
        // attached.
        val root = inflater.inflate(R.layout.activity_play_ixrivel, null, false)
        // missingId advances before each lookup, so it always names the view whose lookup returned
        // null.
        var missingId = R.id.viewBack
        val viewBack = ViewFinder.findChild(R.id.viewBack, root) as ImageView?
        if (viewBack != null) {
            missingId = R.id.viewPlay
            // viewPlay, llPermissionBanner and dotsView are only checked for presence and are not
            // passed to the returned binding.
            if ((ViewFinder.findChild(R.id.viewPlay, root) as ImageView?) != null) {
                missingId = R.id.viewPager
                val pagerView = ViewFinder.findChild<View>(R.id.viewPager, root)
                if (pagerView != null) {
                    // The pager sub-binding is created only once the pager view is known to exist.
                    val pager = PagerBinding.bindSecondary(pagerView)
                    missingId = R.id.playIxrivelCard1_103
                    val card1View = ViewFinder.findChild<View>(R.id.playIxrivelCard1_103, root)
                    if (card1View != null) {
                        // Each step card view is wrapped in its own PlayIxrivelStepBinding in the
                        // order card 1, card 2, card 3.
                        val card1 = PlayIxrivelStepBinding.bind(card1View)
                        missingId = R.id.playIxrivelCard2_105
                        val card2View = ViewFinder.findChild<View>(R.id.playIxrivelCard2_105, root)
                        if (card2View != null) {
                            val card2 = PlayIxrivelStepBinding.bind(card2View)
                            missingId = R.id.playIxrivelCard3_106
                            val card3View = ViewFinder.findChild<View>(R.id.playIxrivelCard3_106, root)
                            if (card3View != null) {
                                val card3 = PlayIxrivelStepBinding.bind(card3View)
                                missingId = R.id.llPermissionBanner
                                if ((ViewFinder.findChild(R.id.llPermissionBanner, root) as LinearLayout?) != null) {
                                    missingId = R.id.dotsView
                                    val dotsView = ViewFinder.findChild<View>(R.id.dotsView, root)
                                    if (dotsView != null) {
                                        missingId = R.id.zephyrLoadingView
                                        val loadingView = ViewFinder.findChild<View>(R.id.zephyrLoadingView, root)
                                        if (loadingView != null) {
                                            // The root must be a LinearLayout, or this cast
                                            // throws.
                                            return ActivityPlayIxrivelBinding(root as LinearLayout, viewBack, pager, card1, card2, card3, loadingView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
