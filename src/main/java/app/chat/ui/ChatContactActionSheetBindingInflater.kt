/*
 * Builds a DialogChatContactActionSheetBinding: it inflates a layout resource, adds it to the
 * parent if asked, then looks up nine children by ID in a fixed order. Each lookup runs only when
 * the one before it returned a view, so the chain stops at the first absent child and throws with
 * that child's resource name. When all nine are present, the root and the nine views go into the
 * binding.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.DialogChatContactActionSheetBinding
import views.ViewLookup

/** Inflates the layout, optionally attaches it, and binds every required child. */
internal val ChatContactActionSheetBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogChatContactActionSheetBinding =
    inflate@{ layoutInflater, viewGroup, attach ->
        val view = layoutInflater.inflate(2131558653, viewGroup, false)
        // Inflation itself never attaches; the view is added here by hand, so attach = true with a
        // null parent fails with a NullPointerException at the !!.
        if (attach) {
            viewGroup!!.addView(view)
        }
        // missingId is set to each ID just before that ID is looked up, so when the chain breaks
        // it holds the ID that failed: if both text views exist but the first image does not, it
        // ends as that image's ID.
        var missingId = 2131361974
        val firstText = ViewLookup.findChildViewById(2131361974, view) as TextView?
        if (firstText != null) {
            missingId = 2131361982
            val secondText = ViewLookup.findChildViewById(2131361982, view) as TextView?
            if (secondText != null) {
                missingId = 2131362710
                val firstImage = ViewLookup.findChildViewById(2131362710, view) as ImageView?
                if (firstImage != null) {
                    missingId = 2131362713
                    val secondImage = ViewLookup.findChildViewById(2131362713, view) as ImageView?
                    if (secondImage != null) {
                        missingId = 2131363093
                        val linearLayout = ViewLookup.findChildViewById(2131363093, view) as LinearLayout?
                        if (linearLayout != null) {
                            missingId = 2131364452
                            val thirdText = ViewLookup.findChildViewById(2131364452, view) as TextView?
                            if (thirdText != null) {
                                missingId = 2131365071
                                val fourthText = ViewLookup.findChildViewById(2131365071, view) as TextView?
                                if (fourthText != null) {
                                    missingId = 2131365113
                                    val fifthText = ViewLookup.findChildViewById(2131365113, view) as TextView?
                                    if (fifthText != null) {
                                        missingId = 2131365249
                                        val plainView: View? = ViewLookup.findChildViewById(2131365249, view)
                                        if (plainView != null) {
                                            // The root must be a LinearLayout; any other root type
                                            // throws ClassCastException here instead of the
                                            // missing-view error.
                                            return@inflate DialogChatContactActionSheetBinding(
                                                view as LinearLayout,
                                                firstText,
                                                secondText,
                                                firstImage,
                                                secondImage,
                                                linearLayout,
                                                thirdText,
                                                fourthText,
                                                fifthText,
                                                plainView,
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
        // getResourceName turns the failed ID into its package:type/entry form, so the message
        // names the view instead of a raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
