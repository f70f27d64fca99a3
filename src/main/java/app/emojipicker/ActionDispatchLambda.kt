/*
 * Routes one-argument callbacks from many screens through a single class: the constructor's caseId
 * picks a branch in invoke, which casts the argument and the receiver to the types that branch
 * expects. Several branches hand off to helper methods that switch on caseId again, so a helper's
 * else branch serves every caseId it does not list. A caseId paired with the wrong receiver or
 * argument type fails with ClassCastException at the cast. Cases 13 and 14 return a Boolean and
 * case 25 a String, case 1 passes on whatever its call returns, and the rest return Unit.
 */
package app.emojipicker

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.base.BaseBottomSheetFragment
import app.base.PopMenuBuilder
import app.base.PopMenuItem
import app.base.ShareChannel
import app.feed.moments.FeedMomentCommentSyncEvent
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.scan.ResultBounds
import app.services.AppUpdater
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.ui.ViewCompatBridge
import androidx.core.view.WindowInsetsCompat as WindowInsetsCompat2
import app.util3.Router
import cn.mtjsoft.barcodescanning.ScanningActivity
import com.ixrivel.app.MainActivity
import com.ixrivel.core.map.LocationResult
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.model.FeedPublishProduct
import com.ixrivel.feature.feed.model.FeedPublishVisibility
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.feed.ui.publish.FeedPublishLinkProductActivity
import com.ixrivel.feature.feed.ui.publish.FeedPublishVideoDetailActivity
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceEnterPasswordActivity
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceGeoFenceActivity
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceLockoutActivity
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceSetPasswordActivity
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceRemarkActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementEditActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupEditNameActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupIntroductionActivity
import feed.moments.ui.CommentSheetController
import feed.moments.ui.CommentSheetController2
import im.privatespace.contact.GroupNameEditViewModel
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback shared by many screens; [caseId] selects the behaviour
 * and [receiver] is the object the callback acts on.
 */
class ActionDispatchLambda(val caseId: Int, val receiver: Any) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Compares commentId with the receiver's: caseId 13 expects a sync event as receiver, and
     * every other caseId (14 from invoke) expects a comment item as receiver.
     */
    fun isSameComment(item: FeedMomentCommentUiItem): Boolean {
        return when (this.caseId) {
            13 -> item.commentId == (this.receiver as FeedMomentCommentSyncEvent).commentId
            else -> item.commentId == (this.receiver as FeedMomentCommentUiItem).commentId
        }
    }

    /**
     * Shared by cases 3 and 11: case 3 pads the MainActivity bottom nav bar, and every other
     * caseId moves the input panel of a CommentSheetController2 instead of padding anything.
     */
    fun applyBottomPadding(bottomPadding: Int) {
        when (this.caseId) {
            3 -> {
                val navBar = (this.receiver as MainActivity).binding.bottomNavBar
                navBar.setPadding(navBar.paddingLeft, navBar.paddingTop, navBar.paddingRight, bottomPadding)
            }
            else -> {
                val panel = (this.receiver as CommentSheetController2).inputController
                if (panel != null) {
                    // Negative values are clamped to 0, so the panel never shifts below its
                    // resting position.
                    val offset = if (bottomPadding < 0) 0 else bottomPadding
                    // An unchanged offset returns early, so the same translation is not written
                    // again and emojiPanelShown is left alone.
                    if (panel.translationOffset != offset) {
                        panel.translationOffset = offset
                        // Negated so a positive offset lifts the panel; an offset of 300 gives
                        // translationY -300, moving it up 300 px.
                        panel.binding.root.translationY = (-panel.translationOffset).toFloat()
                        // Any positive lift clears emojiPanelShown; an offset of 0 leaves the flag
                        // as it was.
                        if (panel.translationOffset > 0) {
                            panel.emojiPanelShown = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Each branch puts the status-bar inset at the top and a navigation-bar inset (queried with 4)
     * at the bottom; branches differ in which views receive them and in the extra dimension added
     * below.
     */
    fun applyWindowInsets(insets: WindowInsetsCompat2) {
        when (this.caseId) {
            17 -> {
                val activity = this.receiver as PrivateSpaceChangePasswordActivity
                val v = activity.binding.root
                val res = insets
                v.setPadding(v.paddingLeft, MediaPermissionHelper.getStatusBarInset(v, res), v.paddingRight, v.paddingBottom)
                // Bottom padding is the nav-bar inset plus size_16, so an inset of 48 px with
                // size_16 resolving to 42 px gives 90 px.
                val bottomBase = activity.resources.getDimensionPixelSize(R.dimen.size_16)
                val bottomView = activity.binding.layoutBottom
                val bottomInsets = insets
                val layoutBottom = activity.binding.layoutBottom
                layoutBottom.setPadding(layoutBottom.paddingLeft, layoutBottom.paddingTop, layoutBottom.paddingRight, MediaPermissionHelper.getNavigationBarInset(bottomView, bottomInsets, 4) + bottomBase)
            }
            18 -> {
                val activity = this.receiver as PrivateSpaceEnterPasswordActivity
                val v = activity.binding.root
                val res = insets
                v.setPadding(v.paddingLeft, MediaPermissionHelper.getStatusBarInset(v, res), v.paddingRight, v.paddingBottom)
                // Same layout as case 17, with the same size_16 extra space under layoutBottom.
                val bottomBase = activity.resources.getDimensionPixelSize(R.dimen.size_16)
                val bottomView = activity.binding.layoutBottom
                val bottomInsets = insets
                val layoutBottom = activity.binding.layoutBottom
                layoutBottom.setPadding(layoutBottom.paddingLeft, layoutBottom.paddingTop, layoutBottom.paddingRight, MediaPermissionHelper.getNavigationBarInset(bottomView, bottomInsets, 4) + bottomBase)
            }
            // Unlike 17 and 18, the status inset pads the top bar rather than the root, and the
            // root's bottom padding is the bare nav-bar inset with no extra dimension.
            19 -> {
                val activity = this.receiver as PrivateSpaceGeoFenceActivity
                val inset = MediaPermissionHelper.getStatusBarInset(activity.binding.root, insets)
                val navBarInset = MediaPermissionHelper.getNavigationBarInset(activity.binding.root, insets, 4)
                val v = activity.binding.layoutTopBar
                v.setPadding(v.paddingLeft, inset, v.paddingRight, v.paddingBottom)
                val root = activity.binding.root
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, navBarInset)
            }
            20 -> {
                val activity = this.receiver as PrivateSpaceLockoutActivity
                val v = activity.binding.root
                val res = insets
                v.setPadding(v.paddingLeft, MediaPermissionHelper.getStatusBarInset(v, res), v.paddingRight, v.paddingBottom)
                val bottomBase = activity.resources.getDimensionPixelSize(R.dimen.size_24)
                val bottomView = activity.binding.layoutResetPassword
                val bottomInsets = insets
                val target = activity.binding.layoutResetPassword
                // Here the bottom space is a margin on layoutResetPassword rather than padding;
                // reassigning layoutParams makes the view apply the changed margin.
                val lp = target.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = bottomBase + MediaPermissionHelper.getNavigationBarInset(bottomView, bottomInsets, 4)
                target.layoutParams = lp
            }
            21 -> {
                val activity = this.receiver as PrivateSpaceOnboardActivity
                val v = activity.binding.root
                val res = insets
                v.setPadding(v.paddingLeft, MediaPermissionHelper.getStatusBarInset(v, res), v.paddingRight, v.paddingBottom)
                // Same pattern as case 17, with size_12 as the extra bottom space.
                val bottomBase = activity.resources.getDimensionPixelSize(R.dimen.size_12)
                val bottomView = activity.binding.layoutBottom
                val bottomInsets = insets
                val layoutBottom = activity.binding.layoutBottom
                layoutBottom.setPadding(layoutBottom.paddingLeft, layoutBottom.paddingTop, layoutBottom.paddingRight, MediaPermissionHelper.getNavigationBarInset(bottomView, bottomInsets, 4) + bottomBase)
            }
            22 -> {
                val activity = this.receiver as PrivateSpaceSetPasswordActivity
                val v = activity.binding.root
                val res = insets
                v.setPadding(v.paddingLeft, MediaPermissionHelper.getStatusBarInset(v, res), v.paddingRight, v.paddingBottom)
                // Same pattern as case 17, with size_28 as the extra bottom space.
                val bottomBase = activity.resources.getDimensionPixelSize(R.dimen.size_28)
                val bottomView = activity.binding.layoutBottom
                val bottomInsets = insets
                val layoutBottom = activity.binding.layoutBottom
                layoutBottom.setPadding(layoutBottom.paddingLeft, layoutBottom.paddingTop, layoutBottom.paddingRight, MediaPermissionHelper.getNavigationBarInset(bottomView, bottomInsets, 4) + bottomBase)
            }
            else -> {
                // Reached from invoke only by caseId 23; like case 19, but layoutTopBarContainer
                // takes the status inset.
                val activity = this.receiver as PrivateSpaceChatHistorySearchActivity
                val inset = MediaPermissionHelper.getStatusBarInset(activity.binding.root, insets)
                val v = activity.binding.layoutTopBarContainer
                v.setPadding(v.paddingLeft, inset, v.paddingRight, v.paddingBottom)
                val navBarInset = MediaPermissionHelper.getNavigationBarInset(activity.binding.root, insets, 4)
                val root = activity.binding.root
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, navBarInset)
            }
        }
    }

    /**
     * Case 0 sets the view's minimum height from the adapter's itemHeight, which must be non-null
     * or the !! throws; the other branches ask the receiver activity to save, and the else branch
     * serves every id besides 0, 24, 27 and 28.
     */
    fun onSaveClick(view: View) {
        when (this.caseId) {
            0 -> view.minimumHeight = (this.receiver as EmojiPickerAdapter).itemHeight!!
            24 -> (this.receiver as PrivateSpaceRemarkActivity).saveRemark()
            27 -> (this.receiver as PrivateSpaceGroupAnnouncementEditActivity).saveAnnouncement()
            28 -> (this.receiver as PrivateSpaceGroupEditNameActivity).save()
            else -> (this.receiver as PrivateSpaceGroupIntroductionActivity).save()
        }
    }

    /**
     * Used by cases 10 and 26, and the callback argument is never read: case 10 hides a visible
     * speed panel first, so one back press closes the panel and the next finishes the activity;
     * other ids finish the announcement screen with a result.
     */
    fun handleBackPress(callback: OnBackPressedCallback) {
        when (this.caseId) {
            10 -> {
                val activity = this.receiver as FeedDiscoverLandscapeFullscreenActivity
                if (activity.speedPanelVisible) {
                    activity.hideSpeedPanel()
                } else {
                    activity.finishWithHandoff()
                }
            }
            else -> (this.receiver as PrivateSpaceGroupAnnouncementActivity).finishWithResult()
        }
    }

    override fun invoke(value: Any?): Any? {
        when (this.caseId) {
            1 -> {
                val entry = value as MutableMap.MutableEntry<*, *>
                // The entry's value must be a View; what ViewCompatBridge extracts from it is
                // passed with the receiver collection to ub.o_2.y, and that result is returned
                // unchanged.
                return ub.o_2.y(this.receiver as Collection<*>, ViewCompatBridge.extractValue(entry.value as View))
            }
            2 -> {
                val resultBounds = value as ResultBounds
                (this.receiver as ScanningActivity).i(resultBounds, 0L)
                return Unit
            }
            3 -> {
                val intValue = (value as Number).toInt()
                applyBottomPadding(intValue)
                return Unit
            }
            4 -> {
                // The throwable is only type-checked; any failure clears both dialogAction and
                // resultCallback, so the updater drops its references to them.
                value as Throwable
                (this.receiver as AppUpdater).dialogAction = null
                (this.receiver as AppUpdater).resultCallback = null
                return Unit
            }
            5 -> {
                val sheetDialog = value as SheetDialog
                val receiver = this.receiver as BaseBottomSheetFragment<*>
                // Scrim and navigation-bar inset are applied before onShowBottomSheet runs, so
                // that hook is called on a sheet already adjusted.
                receiver.applySystemBarScrim(sheetDialog)
                receiver.applyNavigationBarInsetIfNeeded(receiver.binding.root)
                receiver.onShowBottomSheet(sheetDialog)
                return Unit
            }
            6 -> {
                // Only the ShareChannel constant declared first (ordinal 0) opens the forward-pick
                // screen; every other channel does nothing here.
                if ((value as ShareChannel).ordinal == 0) {
                    Router.navigateTo("/im/chat_forward_pick_activity")
                }
                return Unit
            }
            7 -> {
                val item = value as PopMenuItem
                val popupWindow = (this.receiver as PopMenuBuilder).popupWindow
                // The popup is dismissed before the item's action runs; a null popupWindow just
                // skips the dismiss.
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
                item.action.invoke()
                return Unit
            }
            8 -> {
                value as LocationResult
                val receiver = this.receiver as FeedDiscoverFragment
                // The timeout is cancelled and locating cleared even when the fragment is
                // detached; the result is applied only while isAdded, since a detached fragment
                // has no host.
                receiver.cancelLocationTimeout()
                receiver.locating = false
                if (receiver.isAdded) {
                    receiver.applyLocationResult(value)
                }
                return Unit
            }
            9 -> {
                // Only false shows the location-unavailable toast; true returns without any
                // effect.
                if (!(value as Boolean)) {
                    val fragment = this.receiver as FeedDiscoverPlazaFragment
                    ToastHelper.showMessage(
                        fragment.requireContext(),
                        fragment.getString(R.string.feed_location_unavailable)
                    )
                }
                return Unit
            }
            10 -> {
                handleBackPress(value as OnBackPressedCallback)
                return Unit
            }
            11 -> {
                val intValue = (value as Number).toInt()
                applyBottomPadding(intValue)
                return Unit
            }
            12 -> {
                // The id arrives as any Number and is narrowed to Long before removal.
                CommentSheetController.removeComment(this.receiver as CommentSheetController, (value as Number).toLong())
                return Unit
            }
            13 -> {
                // Cases 13 and 14 act as predicates, true when the item's commentId matches the
                // receiver's; isSameComment decides which receiver type each expects.
                return isSameComment(value as FeedMomentCommentUiItem)
            }
            14 -> {
                return isSameComment(value as FeedMomentCommentUiItem)
            }
            15 -> {
                value as FeedPublishProduct
                (this.receiver as FeedPublishLinkProductActivity).selectedProduct = value
                return Unit
            }
            16 -> {
                value as FeedPublishVisibility
                // The draft is updated before the settings UI is refreshed, so the refresh runs
                // after the new visibility is stored.
                FeedPublishDraftHolder.updateVisibility(value)
                (this.receiver as FeedPublishVideoDetailActivity).refreshSettingsUi()
                return Unit
            }
            17, 18, 19, 20, 21, 22, 23 -> {
                // Case 23 has no branch of its own in applyWindowInsets and falls to its else
                // branch for the chat history search screen.
                applyWindowInsets(value as WindowInsetsCompat2)
                return Unit
            }
            25 -> {
                // Substitutes the argument into the new_group_name_pattern placeholder and returns
                // the formatted String rather than Unit.
                return (this.receiver as GroupNameEditViewModel).context.getString(R.string.new_group_name_pattern, value as String)
            }
            26 -> {
                handleBackPress(value as OnBackPressedCallback)
                return Unit
            }
            else -> {
                // Covers 0, 24, 27, 28 and every other id not listed above, all of which must pass
                // a View.
                onSaveClick(value as View)
                return Unit
            }
        }
    }
}
