/*
 * A single click listener class serves many screens: kind chooses a branch, and target and
 * argument are captured at construction and cast to the types that branch expects. A pair that
 * does not match its kind fails with ClassCastException only when the view is clicked, not when
 * the listener is built. Several branches only forward the clicked view to a static handler on an
 * activity or fragment. Others change state directly, such as dialog selection, customer service
 * requests, toggling an expanded flag, or calling an adapter's item callback.
 */
package app.mall.spirit

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.customerservice.CustomerServiceAdapter
import app.customerservice.FormSubmitFlagOn
import app.customerservice.TicketSubmitCoroutine
import app.mine.MediaItem
import app.mine.VideoItem
import ui.mine.grid.MineVideoGridAdapter
import app.task.InterestLayoutController
import app.settings.ui.AccountCancelReason
import app.user.StrangerOption
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.user.data.MineShopProductItem
import com.ixrivel.feature.user.data.ShopInfo
import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelActivity
import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity
import com.ixrivel.feature.user.ui.mine.MineFragment
import com.ixrivel.feature.user.ui.mine.adapter.MineShowcaseProductAdapter
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem
import com.ixrivel.feature.user.ui.settings.UserStrangerMessageActivity
import com.youth.banner.adapter.BannerAdapter

/**
 * The types of target and argument depend on kind, and each branch below fixes them. For example,
 * kind 2 needs a Dialog and a nullable no-argument function.
 */
class OnClickDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // kind picks the captured handler; any unlisted kind is a banner item click
        when (kind) {
            MALL_SPIRIT_REJECT_OPTION_CLICK -> {
                val dialog = target as RejectReasonDialog
                val reason = argument as RejectReason
                // The choice is stored before renderReasons runs, so the redrawn rows show the
                // reason just clicked.
                dialog.selectedReason = reason
                dialog.renderReasons()
            }

            // This branch, and the kind 6, 8, 9 and 13 branches, pass the captured object, the
            // item and the clicked view to a static handler on that screen class.
            USER_ACCOUNT_CANCEL_REASON_CLICK -> UserAccountCancelActivity.onReasonRowClick(
                target as UserAccountCancelActivity,
                argument as AccountCancelReason,
                view,
            )

            DIALOG_DISMISS_CLICK -> {
                val dialog = target as Dialog
                @Suppress("UNCHECKED_CAST")
                val onDismiss = argument as (() -> Any?)?
                dialog.dismiss()
                // The dialog is dismissed first, and the callback runs afterwards. A null argument
                // means only the dismiss happens.
                onDismiss?.invoke()
            }

            INTEREST_CUSTOMER_SERVICE_SELECTION_ACTION -> {
                val adapter = target as CustomerServiceAdapter
                val card = argument as CustomerServiceItem.AnswerCard
                val question = card.question
                // The view model is reached through the adapter's action handler and its activity,
                // so the question goes to the screen that owns this adapter.
                val viewModel = adapter.actionHandler.activity.viewModel
                viewModel.sendQuestion(question, false)
            }

            INTEREST_CUSTOMER_SERVICE_FORM_ACTION -> {
                val adapter = target as CustomerServiceAdapter
                val form = argument as CustomerServiceItem.FeedbackForm
                val formId = form.formId
                val viewModel = adapter.actionHandler.activity.viewModel
                // The form is fetched again by id from the view model, not taken from the clicked
                // item, so the latest description is used. If no form has that id, the click does
                // nothing.
                val currentForm = viewModel.findFeedbackForm(formId)
                if (currentForm != null) {
                    val description = currentForm.description.trim().toString()
                    // Whitespace counts as empty after trimming. For example, a description of
                    // three spaces trims to "" and shows the toast without submitting.
                    if (description.isEmpty()) {
                        viewModel.showToast(2131955303)
                    } else {
                        // The form is marked with FormSubmitFlagOn before the submit coroutine is
                        // launched, and the trimmed description is what gets sent.
                        viewModel.updateFeedbackFormState(formId, FormSubmitFlagOn)
                        viewModel.launch(
                            true,
                            block = TicketSubmitCoroutine(viewModel, currentForm, formId, description, null)
                        )
                    }
                }
            }

            INTEREST_CUSTOMER_SERVICE_SECONDARY_ACTION -> {
                val adapter = target as CustomerServiceAdapter
                val topic = argument as String
                val viewModel = adapter.actionHandler.activity.viewModel
                // If canSendMessage returns false, the topic click is ignored.
                if (viewModel.canSendMessage()) {
                    viewModel.selectTopic(topic)
                }
            }

            FRIEND_USER_PROFILE_CLICK -> FriendUserProfileActivity.onProfileClick(
                target as FriendUserProfileActivity,
                argument as UserInfo,
                view
            )

            MINE_VIDEO_GRID_MASK_CLICK -> {
                @Suppress("UNCHECKED_CAST")
                val onPlay = target as (Any?) -> Any?
                val item = argument as MediaItem
                // The argument must be a VideoItem. Any other MediaItem subtype throws
                // ClassCastException here, before onPlay is called.
                onPlay((item as VideoItem).video)
            }

            MINE_SHOP_PRODUCT_CLICK -> MineFragment.onStoreProductClick(
                target as MineFragment,
                argument as MineShopProductItem,
                view
            )

            MINE_STORE_CARD_CLICK -> MineFragment.onStoreCardClick(
                target as MineFragment,
                argument as ShopInfo,
                view
            )

            INTEREST_GESTURE_ACTION -> {
                val controller = target as InterestLayoutController
                val context = argument as Context
                // The flag is flipped first, then applyState redraws the layout using the context
                // captured when the listener was built.
                controller.isExpanded = !controller.isExpanded
                controller.applyState(context)
            }

            MINE_SHOWCASE_PRODUCT_CLICK -> {
                val adapter = target as MineShowcaseProductAdapter
                val item = argument as CategoryProductItem
                // If no item callback is set, the click is ignored.
                adapter.onItemClick?.invoke(item)
            }

            // A null item throws at the !! only when onItemClick is set. When the callback is
            // null, the safe call skips evaluating its argument.
            MINE_VIDEO_GRID_ITEM_CLICK -> {
                val adapter = target as MineVideoGridAdapter
                val item = argument as MineVideoGridItem?
                adapter.onItemClick?.invoke(item!!)
            }

            USER_STRANGER_MESSAGE_OPTION ->
                UserStrangerMessageActivity.onOptionClick(
                    target as UserStrangerMessageActivity,
                    argument as StrangerOption,
                    view
                )

            else -> BannerAdapter.b(
                target as BannerAdapter<*, *>,
                argument as RecyclerView.ViewHolder,
                view
            )
        }
    }

    /**
     * Each kind value, 0 through 13, maps to one branch above, so the values must stay distinct. A
     * new constant without a branch falls through to the banner branch.
     */
    companion object {

        const val MALL_SPIRIT_REJECT_OPTION_CLICK = 0

        const val USER_ACCOUNT_CANCEL_REASON_CLICK = 1

        const val DIALOG_DISMISS_CLICK = 2

        const val INTEREST_CUSTOMER_SERVICE_SELECTION_ACTION = 3

        const val INTEREST_CUSTOMER_SERVICE_FORM_ACTION = 4

        const val INTEREST_CUSTOMER_SERVICE_SECONDARY_ACTION = 5

        const val FRIEND_USER_PROFILE_CLICK = 6

        const val MINE_VIDEO_GRID_MASK_CLICK = 7

        const val MINE_SHOP_PRODUCT_CLICK = 8

        const val MINE_STORE_CARD_CLICK = 9

        const val INTEREST_GESTURE_ACTION = 10

        const val MINE_SHOWCASE_PRODUCT_CLICK = 11

        const val MINE_VIDEO_GRID_ITEM_CLICK = 12

        const val USER_STRANGER_MESSAGE_OPTION = 13
    }
}
