/*
 * Builds the video detail screen's binding by inflating its layout unattached and checking twelve
 * required children in a fixed order. Each check sets missingId first, so the first null lookup
 * falls through the nested chain to a throw naming that view. Three children are included card
 * layouts bound with CardGridBinding, and the title bar is bound and discarded. Two children are
 * only tested for presence, so the finished binding holds the root plus nine views or bindings.
 */
package app.feed.publish

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import com.google.android.material.card.MaterialCardView
import ui.binding.DetailScreenBinding
import ui.binding.CardGridBinding

/**
 * Inflates [DetailScreenBinding] and fails with the resource name of the first
 * required view that is missing. Some views are only checked for presence and not kept.
 */
internal object VideoDetailInflater : (LayoutInflater) -> DetailScreenBinding {
    override fun invoke(inflater: LayoutInflater): DetailScreenBinding {
        val root = inflater.inflate(2131558462, null, false)
        // If, for example, the title input is absent, missingId has just been set to its id, and
        // the lookup returning null ends the chain with that value.
        var missingId = 2131362033
        val firstText = ViewBindings.findChildViewById<TextView>(root, 2131362033)
        if (firstText != null) {
            missingId = 2131362076
            val secondText = ViewBindings.findChildViewById<TextView>(root, 2131362076)
            if (secondText != null) {
                missingId = 2131362166
                // The card view is looked up but never stored; it only has to exist for inflation
                // to succeed.
                if (ViewBindings.findChildViewById<MaterialCardView>(root, 2131362166) != null) {
                    missingId = 2131362285
                    val firstView = ViewBindings.findChildViewById<View>(root, 2131362285)
                    if (firstView != null) {
                        missingId = 2131362335
                        val titleInput = ViewBindings.findChildViewById<EditText>(root, 2131362335)
                        if (titleInput != null) {
                            missingId = 2131362732
                            val image = ViewBindings.findChildViewById<ImageView>(root, 2131362732)
                            if (image != null) {
                                missingId = 2131363069
                                // Like the card above, this layout is required but not passed on.
                                if (ViewBindings.findChildViewById<LinearLayout>(root, 2131363069) != null) {
                                    missingId = 2131363897
                                    val firstCardView = ViewBindings.findChildViewById<View>(root, 2131363897)
                                    if (firstCardView != null) {
                                        // Each of the three card includes gets its own
                                        // CardGridBinding, in the order first, second, third,
                                        // matching the constructor's arguments.
                                        val firstCard = CardGridBinding.bind(firstCardView)
                                        missingId = 2131363898
                                        val secondCardView = ViewBindings.findChildViewById<View>(root, 2131363898)
                                        if (secondCardView != null) {
                                            val secondCard = CardGridBinding.bind(secondCardView)
                                            missingId = 2131363945
                                            val thirdCardView = ViewBindings.findChildViewById<View>(root, 2131363945)
                                            if (thirdCardView != null) {
                                                val thirdCard = CardGridBinding.bind(thirdCardView)
                                                missingId = 2131364326
                                                val titleBarView = ViewBindings.findChildViewById<View>(root, 2131364326)
                                                if (titleBarView != null) {
                                                    // Binding the title bar only checks its own children.
                                                    IncludeTitleBarBinding.bind(titleBarView)
                                                    missingId = 2131365249
                                                    val lastView = ViewBindings.findChildViewById<View>(root, 2131365249)
                                                    if (lastView != null) {
                                                        // Casting the root assumes a ConstraintLayout top
                                                        // element; otherwise a ClassCastException is thrown
                                                        // rather than the missing-view message.
                                                        return DetailScreenBinding(
                                                            root as ConstraintLayout,
                                                            firstText,
                                                            secondText,
                                                            firstView,
                                                            titleInput,
                                                            image,
                                                            firstCard,
                                                            secondCard,
                                                            thirdCard,
                                                            lastView,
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
        // Reached only if a lookup returned null; getResourceName gives the package:type/entry
        // name of the id left in missingId.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
