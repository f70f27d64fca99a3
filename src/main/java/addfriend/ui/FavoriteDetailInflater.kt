/*
 * Inflates the favorite detail layout and binds its thirteen child views into one binding object,
 * failing at once if the layout lacks any of them. Each lookup runs only after the previous one
 * found its view, so the first absent view ends the chain. missingId holds the ID of the lookup
 * being tried, which lets the single throw at the end name the view that was missing.
 */
package addfriend.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.ActivityMessageFavoriteDetailBinding

/**
 * A stateless singleton that can be passed wherever a function from LayoutInflater to this binding
 * is expected.
 */
object FavoriteDetailInflater : Function1<LayoutInflater, ActivityMessageFavoriteDetailBinding> {
    override operator fun invoke(
        p1: LayoutInflater,
    ): ActivityMessageFavoriteDetailBinding {
        // The parent is null and attachToRoot is false, so the root is not added to any view tree
        // here; the caller decides where it goes.
        val inflate = p1.inflate(addfriend.ui.R.layout.activity_message_favorite_detail, null, false)
        // Updated before each findViewById, so after a null lookup the value left here is that
        // lookup's ID. For example, if backButton is found but emptyIconView is not, the exception
        // names emptyIconView.
        var missingId = R.id.backButton
        val backButton = inflate.findViewById<ImageView>(R.id.backButton)
        if (backButton != null) {
            missingId = R.id.emptyIconView
            val emptyIconView = inflate.findViewById<ImageView>(R.id.emptyIconView)
            if (emptyIconView != null) {
                missingId = R.id.favoriteTypeIconView
                val favoriteTypeIconView = inflate.findViewById<ImageView>(R.id.favoriteTypeIconView)
                if (favoriteTypeIconView != null) {
                    missingId = R.id.hotAreaView
                    val hotAreaView = inflate.findViewById<ImageView>(R.id.hotAreaView)
                    if (hotAreaView != null) {
                        missingId = R.id.contentLayout
                        val contentLayout = inflate.findViewById<ConstraintLayout>(R.id.contentLayout)
                        if (contentLayout != null) {
                            missingId = R.id.listFrame
                            val listFrame = inflate.findViewById<FrameLayout>(R.id.listFrame)
                            if (listFrame != null) {
                                missingId = R.id.messageSearchLayout
                                val messageSearchLayout = inflate.findViewById<ConstraintLayout>(R.id.messageSearchLayout)
                                if (messageSearchLayout != null) {
                                    missingId = R.id.relativeLayout
                                    val relativeLayout = inflate.findViewById<FrameLayout>(R.id.relativeLayout)
                                    if (relativeLayout != null) {
                                        missingId = R.id.rightLayout
                                        val rightLayout = inflate.findViewById<FrameLayout>(R.id.rightLayout)
                                        if (rightLayout != null) {
                                            missingId = R.id.titleLayout
                                            val titleLayout = inflate.findViewById<LinearLayout>(R.id.titleLayout)
                                            if (titleLayout != null) {
                                                missingId = R.id.tv_message_blacklist_item_title
                                                // The title text is looked up by the ID
                                                // tv_message_blacklist_item_title, so this layout
                                                // must hold a TextView with that ID or inflation
                                                // fails.
                                                val titleText = inflate.findViewById<TextView>(R.id.tv_message_blacklist_item_title)
                                                if (titleText != null) {
                                                    missingId = R.id.tv_message_favorite_detail_content
                                                    val contentText = inflate.findViewById<TextView>(R.id.tv_message_favorite_detail_content)
                                                    if (contentText != null) {
                                                        missingId = R.id.tv_message_favorite_detail_time
                                                        val timeText = inflate.findViewById<TextView>(R.id.tv_message_favorite_detail_time)
                                                        if (timeText != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the root is cast to LinearLayout, so the layout's
                                                            // top element must be a LinearLayout or this cast
                                                            // throws.
                                                            return ActivityMessageFavoriteDetailBinding(
                                                                inflate as LinearLayout,
                                                                backButton,
                                                                emptyIconView,
                                                                favoriteTypeIconView,
                                                                hotAreaView,
                                                                contentLayout,
                                                                listFrame,
                                                                messageSearchLayout,
                                                                relativeLayout,
                                                                rightLayout,
                                                                titleLayout,
                                                                titleText,
                                                                contentText,
                                                                timeText,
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
            }
        }
        // Any null lookup falls through every enclosing if to here; getResourceName turns the
        // stored integer ID into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(missingId)}")
    }

}
