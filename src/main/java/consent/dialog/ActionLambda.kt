/*
 * Routes a numbered callback to one of many unrelated UI actions, so one Function0 class serves
 * many click and text handlers. The caseId fixed at construction picks the branch. owner holds the
 * object acted on and arg the value handed to it, each cast to the type that branch expects, so a
 * wrong pairing fails with ClassCastException only when invoked. invoke itself handles cases 15,
 * 26 and any id above 28, and sends the rest to dispatch, which returns Unit. Case 26 returns a
 * Boolean telling whether a chat mention was deleted, and the id-above-28 case returns a matching
 * cart product or null.
 */
package consent.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.luck.picture.lib.utils.ToastUtils
import com.ixrivel.core.model.AppVersionCheckResult
import com.ixrivel.feature.feed.data.notification.follower.FeedNewFollowerItem
import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowerAdapter
import com.ixrivel.feature.im.adapter.contact.BlacklistAdapter
import com.ixrivel.feature.im.adapter.group.GroupAdminListAdapter
import com.ixrivel.feature.im.adapter.group.GroupMuteListAdapter
import com.ixrivel.feature.im.data.dto.SocialBlacklistData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry
import com.ixrivel.feature.im.playyoupu.PlayIxrivelActivity
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceGroupMuteListAdapter
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity
import com.ixrivel.feature.im.publicspace.contact.MessageFavoritesActivity
import com.ixrivel.feature.mall.adapter.cart.MallCartProductAdapter
import com.ixrivel.feature.mall.model.MallCartProductUi
import app.chat.ContactCardPickResult
import app.chat.mention.ChatMentionSpan
import app.chat2.ChatFragment
import app.chat2.LoadAndNotifyJob
import app.call2.CallMediaType
import app.im.notification.NotificationSettingsUtil
import app.im.sticker.Sticker
import app.location2.AppHelper
import app.feed.base.FeedVideoHolder
import feed.moments.ui.CommentReplyAdapter
import feed.moments.ui.CommentViewHolder
import feed.moments.ui.CommentSheetController
import feed.moments.ui.DeleteCommentAction
import feed.moments.ui.DeleteReplyCoroutine
import feed.moments.ui.MomentCommentController
import feed.discover.spirit.FeedDiscoverSpiritItemUi
import feed.discover.spirit.SpiritCardAdapter
import feed.discover.spirit.SpiritListAdapter
import feed.discover.spirit.SpiritRankCategory
import feed.discover.spirit.RankCategoryAdapter
import addfriend.ui.FavoriteRemoveJob
import addfriend.ui.MessageFavoriteListItem
import contactitem.ContactItem
import contactlist.PrivateSpaceAdapterRef
import ui.main.ClickActionListener
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Each instance keeps one caseId for its whole life, and every call to invoke reads owner and arg
 * again, so the same instance can run repeatedly.
 */
class ActionLambda(val caseId: Int, val owner: Any?, val arg: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? { return when (caseId) {
        0 -> dispatch()
        1 -> dispatch()
        2 -> dispatch()
        3 -> dispatch()
        4 -> dispatch()
        5 -> dispatch()
        6 -> dispatch()
        7 -> dispatch()
        8 -> dispatch()
        9 -> dispatch()
        10 -> dispatch()
        11 -> dispatch()
        12 -> dispatch()
        13 -> dispatch()
        14 -> dispatch()
        // Returns the listener's own result, or null when no listener is set, instead of Unit.
        15 -> (owner as FeedNewFollowerAdapter).onItemClickListener?.invoke(arg as FeedNewFollowerItem)

        16 -> dispatch()
        17 -> dispatch()
        18 -> dispatch()
        19 -> dispatch()
        20 -> dispatch()
        21 -> dispatch()
        22 -> dispatch()
        23 -> dispatch()
        24 -> dispatch()
        25 -> dispatch()
        26 -> {
            val text = owner as EditText

            // Without an Editable there is nothing to edit, so false reports that no mention was
            // handled.
            val editable = text.text ?: return false

            val start = text.selectionStart

            val end = text.selectionEnd

            // A negative selectionStart means the field has no cursor, so it returns before any
            // span lookup.
            if (start < 0) {
                return false
            }

            // Stays null unless a deletion happens below, and it drives both the cache cleanup and
            // the true result.
            var removedSpans: List<ChatMentionSpan>? = null

            // Case 1: ta dang co text selection -> xoa ca mentions overlap selection
            if (start != end) {
                // Every mention span touching the selected range is collected so it can be deleted
                // whole rather than cut in half.
                val overlaps = editable.getSpans(
                    start,
                    end,
                    ChatMentionSpan::class.java
                ).toList()

                if (overlaps.isNotEmpty()) {
                    var newStart = start
                    var newEnd = end

                    // Widens the range to cover each overlapping mention completely. For example,
                    // a selection of 5..9 over a mention at 3..7 becomes 3..9.
                    overlaps.forEach { span ->
                        newStart = minOf(newStart, editable.getSpanStart(span))
                        newEnd = maxOf(newEnd, editable.getSpanEnd(span))
                    }

                    // If the selection already covers every overlapping mention, the range is
                    // unchanged, nothing is deleted here, and the method ends with false.
                    if (newStart != start || newEnd != end) {
                        editable.delete(newStart, newEnd)
                        removedSpans = overlaps
                    }
                }
            } else {
                // Case 2: cursor dung sau mention -> backspace xoa ca mention
                if (start > 0) {
                    // Looks only at the character just before the cursor, and firstOrNull keeps
                    // one span if several touch it.
                    val beforeCursorSpan = editable.getSpans(
                        start - 1,
                        start,
                        ChatMentionSpan::class.java
                    ).firstOrNull()

                    beforeCursorSpan?.let { span ->
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)

                        // A span no longer attached reports -1, and an empty span has nothing to
                        // delete, so both are skipped.
                        if (spanStart >= 0 && spanEnd > spanStart) {
                            // Neu cursor nam trong hoac o cuoi mention thi xoa ca chuoi
                            if (spanStart + 1 <= start && start <= spanEnd) {
                                // With a mention "@Ann" at 3..7 and the cursor at 7, the check 4
                                // <= 7 <= 7 passes and all four characters go at once. With the
                                // cursor at 3, 4 <= 3 fails and nothing is removed.
                                editable.removeSpan(span)
                                editable.delete(spanStart, spanEnd)
                                removedSpans = listOf(span)
                            }
                        }
                    }
                }
            }

            val removed = removedSpans
            if (removed != null) {
                // arg is cast to ChatFragment only after a deletion, so other calls never touch
                // it.
                val v = arg as ChatFragment

                // Each removed mention drops its cache entry: selected spans use the key 0L, and
                // the others use their userId.
                removed.forEach { span ->
                    v.viewModel.messageCache.remove(
                        if (span.selected) 0L else span.userId
                    )
                }
                // True tells the caller that the deletion was already done here.
                return true
            }

            return false
        }

        27 -> dispatch()
        28 -> dispatch()
        else -> (owner as MallCartProductAdapter).data.find { product: MallCartProductUi -> product.id == arg }
    } }

    /**
     * Runs the branches that return Unit. Where a guard fails, the branch leaves through a bare
     * return.
     */
    fun dispatch() {
        when (caseId) {
            0 -> {
                // Flips the shared BooleanRef, so every holder of the same ref sees the new state,
                // then shows the image resource for that state.
                val v = owner as Ref.BooleanRef
                val checked = !v.element
                v.element = checked
                val resId = if (checked) 2131232042 else 2131232043
                (arg as ImageView).setImageResource(resId)
            }

            1 -> {
                val result = arg as AppVersionCheckResult
                // Stores the version code that was dismissed, and apply writes it to disk
                // asynchronously.
                AppHelper.prefs.edit().putInt(
                    "app_update_dismissed_version_code",
                    result.versionCode
                ).apply()
            }

            2 -> (owner as SpiritCardAdapter).onItemClick.invoke(arg as FeedDiscoverSpiritItemUi)
            3 -> (owner as SpiritListAdapter).onItemClick.invoke(arg as FeedDiscoverSpiritItemUi)
            4 -> (owner as RankCategoryAdapter).onCategoryClick.invoke(arg as SpiritRankCategory)
            5 -> {
                val video = owner as FeedVideoHolder
                // Re-enables the holder and hides the icon while keeping its layout space, then
                // shows a toast built from a string resource.
                video.disabled = false
                val s = arg as ImageView
                s.visibility = View.INVISIBLE
                ToastUtils.showToast(s.context, s.context.getString(2131952128))
            }

            6 -> (owner as CommentReplyAdapter).onDeleteClick.invoke(arg as FeedMomentReplyUiItem)
            7 -> {
                val v = owner as MomentCommentController
                val item = arg as FeedMomentReplyUiItem
                // Without a bound view there is no context, so nothing is launched.
                val ctx = v.binding?.root?.context ?: return
                // initialLoaded works as an in-progress flag here: once it is set, later taps
                // launch nothing until it is cleared. Reply ids of 0 or below are ignored.
                if (!v.initialLoaded && item.replyId > 0L) {
                    v.initialLoaded = true
                    v.lifecycleOwner.lifecycleScope.launch(block = DeleteReplyCoroutine(v, item, ctx))
                }
            }

            8 -> (owner as CommentViewHolder).onDeleteClick.invoke(arg as FeedMomentCommentUiItem)
            9 -> {
                val v = owner as CommentSheetController
                val item = arg as FeedMomentCommentUiItem
                val ctx = v.binding?.root?.context ?: return
                // isDeleting blocks a second delete while one is running, and comment ids of 0 or
                // below are ignored.
                if (!v.isDeleting && item.commentId > 0L) {
                    v.isDeleting = true
                    v.lifecycleOwner.lifecycleScope.launch { DeleteCommentAction(v, item, ctx).execute() }
                }
            }

            10 -> (owner as app.feed.moments.ReplyViewHolder).onDeleteClick.invoke(arg as FeedMomentReplyUiItem)
            11 -> (owner as FeedMomentCommentDetailActivity).deleteReply(arg as FeedMomentReplyUiItem)
            12 -> (owner as app.feed.moments.CommentViewHolder).onDeleteClick.invoke(arg as FeedMomentCommentUiItem)
            13 -> (owner as FeedMomentDetailActivity).deleteComment(arg as FeedMomentCommentUiItem)
            14 -> (owner as FeedMomentsFragment).performFeedListScroll(arg as RecyclerView)
            16 -> (owner as BlacklistAdapter).clickListener?.invoke(arg as SocialBlacklistData)
            17 -> (owner as GroupAdminListAdapter).listener?.invoke(arg as SocialGroupMemberData)
            18 -> (owner as GroupMuteListAdapter).listener?.invoke(arg as SocialGroupMemberData)
            19 -> (owner as PlayIxrivelActivity).startCard((arg as ClickActionListener).action)
            20 -> {
                val adapter = owner as PrivateSpaceAdapterRef
                // In selection mode the tap goes to selectionClickListener instead of
                // contactClickListener. Either listener may be null, and then nothing happens.
                val listener = if (adapter.selectionMode) adapter.selectionClickListener else adapter.contactClickListener
                listener?.invoke((arg as ContactItem).contact)
            }
            21 -> (owner as PrivateSpaceGroupMuteListAdapter).onUnmuteClick?.invoke(arg as SocialGroupMemberData)
            22 -> (owner as ChatForwardPickActivity).finishWithContactCardPickResult(arg as ContactCardPickResult, true)
            23 -> {
                val v = owner as MessageFavoritesActivity
                val viewModel = v.viewModel
                val entry = arg as ChatMessageFavoriteEntry
                val collectId = entry.collectId
                // Ids of 0 or below are ignored, as are ids missing from the current list.
                if (collectId <= 0L) return

                val sf = viewModel.stateFlow
                val snap = sf.value

                val items = snap.items
                if (items.isEmpty() || items.none { it.entry.collectId == collectId }) return

                // Builds the list without the entry, keeping the other items in their order.
                val next = ArrayList<MessageFavoriteListItem>()
                for (item in items) {
                    if (item.entry.collectId != collectId) next += item
                }

                viewModel.favoriteCache.remove(collectId)
                // Retries compareAndSet until it succeeds, so a concurrent change to other state
                // fields is kept while items is replaced by next.
                while (true) {
                    val old = sf.value
                    if (sf.compareAndSet(old, old.copy(items = next))) break
                }
                // The job receives snap, the state from before the removal, together with the
                // entry.
                viewModel.launchSilent(
                    block = FavoriteRemoveJob(
                        viewModel, collectId, entry, snap
                    ),
                )
            }

            24 -> (owner as ChatFragment).startCall(arg as CallMediaType)
            25 -> {
                val v = owner as ChatFragment
                // Launched in the activity's lifecycleScope, so the job is cancelled when that
                // activity is destroyed.
                v.activity.lifecycleScope.launch(
                    block = LoadAndNotifyJob(v, arg as Sticker),
                )
            }

            27 -> (owner as Postcard).navigation(arg as Context)

            else -> {
                // When called from invoke, only caseId 28 reaches this branch.
                val v = owner as Activity

                if (!NotificationSettingsUtil.areNotificationsEnabled(v)) {
                    // Mở cài đặt thông báo của hệ thống
                    NotificationSettingsUtil.openNotificationSettings(v)
                }

                // The callback runs whether or not the settings screen was opened, and a null arg
                // ends the branch here.
                val callback = arg as Function0<*>? ?: return
                callback.invoke()
            }
        }
    }
}
