/*
 * Runs one of many small actions through a single zero-argument function object, chosen by the
 * integer kind and applied to target. Each call to invoke casts target to the type its kind
 * expects, so a caller must pair every kind with a target of that type or the cast throws
 * ClassCastException. Some branches build and return a value such as a map, a list or a config.
 * Others act on an activity, a dialog holder or a route and return Unit. Any kind without its own
 * branch, including 7 and anything above 28, falls into the last branch.
 */
package app.emojipicker

import N0.a0_2
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.lifecycle.b0_2
import androidx.lifecycle.o0_2
import app.callbacks.ActivePlayRunnable
import app.base.ConfirmDialog
import app.feed.base.FeedVideoPlayerController
import app.location2.MediaPermissionHelper
import app.main.shell.FragmentBottomInsets
import app.router.buildRoute
import app.textinput.TextInputSheet
import app.textinput.TextInputSheetConfig
import app.util3.PrivacyConsentUtil
import app.util3.minOfLong
import com.alibaba.android.arouter.facade.Postcard
import com.ixrivel.app.MainActivity
import com.ixrivel.app.SplashActivity
import com.ixrivel.feature.feed.data.model.DrabeZaFeedType
import com.ixrivel.feature.feed.data.model.DrabeZaItem
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.ui.publish.FeedPublishVideoDetailActivity
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumVideoPreviewActivity
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceSetPasswordActivity
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceRemarkActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementEditActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupEditNameActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupIntroductionActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMyNickActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupRemarkActivity
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity
import consent.dialog.ContactsFlags
import feed.moments.ui.CommentComposerPanel
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Lambda
import privatespace.TabSlot

class DispatchLambda(val kind: Int, val target: Any) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> (target as EmojiPickerView).emojiPickerItems
        // Parses a string like "a=1|b=2=3" into {a=1, b=2=3}, because limit 2 keeps later '=' in
        // the value. A missing preference yields an empty LinkedHashMap. On duplicate keys
        // associate keeps the last entry, so several malformed entries collapse into one "" key.
        1 -> (target as a0_2).a.getString("pref_key_sticky_variant", null)?.let {
            it.split("|").associate { entry ->
                // Malformed entries map to an empty key and value
                entry.split("=", limit = 2).takeIf { parts -> parts.size == 2 }
                    ?.let { parts -> parts[0] to parts[1] } ?: ("" to "")
            }.toMutableMap()
        } ?: LinkedHashMap<String, String>()
        2 -> b0_2.d(target as o0_2)
        3 -> (target as g2.J_2).a()
        4 -> {
            // When c.b is non-null and c.d is true, c.b is resolved under noBackupFilesDir and the
            // absolute path is passed, so "x.db" becomes "<noBackupFilesDir>/x.db". Otherwise c.b
            // is passed unchanged, even if null. Both results then get
            // setWriteAheadLoggingEnabled(c.g).
            val c = target as l2.g_2
            (if (c.b != null && c.d) {
                l2.f_2(
                    c.a,
                    File(c.a.noBackupFilesDir, c.b).absolutePath,
                    S5.b_2(27, null),
                    c.c,
                    c.e,
                )
            } else {
                l2.f_2(c.a, c.b, S5.b_2(27, null), c.c, c.e)
            }).apply { setWriteAheadLoggingEnabled(c.g) }
        }
        5 -> { (target as MainActivity).imDefaultHomePromptShowing = false }
        // The policy is accepted and ContactsFlags is marked ready before the activity callback,
        // so the callback runs with both already set.
        6 -> { PrivacyConsentUtil.acceptPolicy(); ContactsFlags.isReady = true; (target as SplashActivity).onPrivacyPolicyReady() }
        // Compares by identity, so pendingDialog is cleared only while it still holds this exact
        // dialog and a newer one is left in place. An empty array throws on [0].
        8 -> { if (MediaPermissionHelper.pendingDialog === (target as Array<ConfirmDialog>)[0]) MediaPermissionHelper.pendingDialog = null; Unit }
        9 -> (target as FragmentBottomInsets).applyBottomPadding()
        10 -> {
            val item = target as DrabeZaItem
            buildRoute("/feed/moment/detail")
                .withLong("feed_id", item.feedId)
                .withLong("feed_user_id", item.userId)
                .withString("feed_nickname", item.nickname)
                .withString("feed_avatar", item.avatar)
                .withString("feed_content", item.content)
                .withInt("feed_like_count", minOfLong(item.likeCount, Int.MAX_VALUE.toLong()).toInt())
                .withBoolean("feed_liked", item.isLiked)
                .apply {
                    // Video posts get a duration label in minutes and seconds: 125 gives "02:05"
                    // and 3725 gives "62:05", with no hour field. Zero or negative durations give
                    // "".
                    if (DrabeZaFeedType.isVideoType(item.feedType)) {
                        withString("feed_post_type", "video")
                            .withString("feed_cover_url", item.videoCover)
                            .withString(
                                "feed_video_url",
                                item.videoUrl,
                            )
                            .withString(
                                "feed_duration_label",
                                if (item.durationSec <= 0) "" else String.format(
                                    Locale.getDefault(),
                                    "%02d:%02d",
                                    item.durationSec / 60,
                                    item.durationSec % 60,
                                ),
                            )
                    } else {
                        // Type 1 sends no images. Other types drop blank URLs, so ["a", " ", "b"]
                        // sends two URLs and a count of 2.
                        val urls =
                            if (item.feedType == 1) emptyList<String>() else item.imgList.filter { it.isNotBlank() }
                        withString("feed_post_type", "image")
                            .withStringArrayList(
                                "feed_image_urls",
                                ArrayList(urls),
                            )
                            .withInt("feed_image_count", urls.size)
                    }
                }
                .navigation()
            // The result of navigation is discarded and the branch returns Unit.
            Unit
        }
        // Posts to the RecyclerView's queue instead of running inline, and only while the
        // controller is active. When inactive it does nothing.
        11 -> (target as FeedVideoPlayerController).run { if (active) recyclerView.post(ActivePlayRunnable(this, true, 8)); Unit }
        // Does nothing when no onShown callback is set.
        12 -> { (target as CommentComposerPanel).onShown?.invoke(); Unit }
        13 -> { (target as Postcard).navigation(); Unit }
        14 -> {
            // The draft's linked product is cleared first so that refreshSettingsUi reads the
            // cleared state.
            FeedPublishDraftHolder.updateLinkedProduct(null)
            (target as FeedPublishVideoDetailActivity).refreshSettingsUi()
        }
        15 -> (target as PrivateSpaceAlbumVideoPreviewActivity).deleteCurrent()
        16 -> with(target as PrivateSpaceChangePasswordActivity) {
            // Index i of the list is dot i+1, six dots in all.
            listOf(
                binding.passwordInput.dotIndicator.dot1,
                binding.passwordInput.dotIndicator.dot2,
                binding.passwordInput.dotIndicator.dot3,
                binding.passwordInput.dotIndicator.dot4,
                binding.passwordInput.dotIndicator.dot5,
                binding.passwordInput.dotIndicator.dot6,
            )
        }
        17 -> with(target as PrivateSpaceSetPasswordActivity) {
            // Same six-dot order as kind 16, read from this activity's binding.
            listOf(
                binding.passwordInput.dotIndicator.dot1,
                binding.passwordInput.dotIndicator.dot2,
                binding.passwordInput.dotIndicator.dot3,
                binding.passwordInput.dotIndicator.dot4,
                binding.passwordInput.dotIndicator.dot5,
                binding.passwordInput.dotIndicator.dot6,
            )
        }
        // Returns the keyword's value at the moment of the call, not something that tracks later
        // changes.
        18 -> (target as PrivateSpaceChatHistorySearchActivity).viewModel.searchKeyword.value
        19 -> (target as PrivateSpaceRemarkActivity).finish()
        20 -> (target as TextInputSheet).let {
            // requireArguments throws when the sheet has no arguments. Absent keys fall back to
            // empty text, allowEmpty false and maxLength 24.
            TextInputSheetConfig(
                title = it.requireArguments().getString("title") ?: "",
                hint = it.requireArguments().getString("hint") ?: "",
                allowEmpty = it.requireArguments().getBoolean("confirm_empty_allowed", false),
                maxLength = it.requireArguments().getInt("max_length", 24),
                initialValue = it.requireArguments().getString("initial_value") ?: "",
            )
        }
        // Unlike kinds 22 to 28, which call plain finish, this goes through finishWithResult.
        21 -> (target as PrivateSpaceGroupAnnouncementActivity).finishWithResult()
        22 -> (target as PrivateSpaceGroupAnnouncementEditActivity).finish()
        23 -> (target as PrivateSpaceGroupEditNameActivity).finish()
        24 -> (target as PrivateSpaceGroupIntroductionActivity).finish()
        25 -> (target as PrivateSpaceGroupMuteListActivity).finish()
        26 -> (target as PrivateSpaceGroupMyNickActivity).finish()
        27 -> (target as PrivateSpaceGroupQrCodeActivity).finish()
        28 -> (target as PrivateSpaceGroupRemarkActivity).finish()
        else -> with(target as PrivateSpaceMainActivity) {
            // Tabs are listed first, second, third, and each gets its own pair of integer resource
            // values as given.
            listOf(
                TabSlot(binding.firstTab.root, binding.firstTab.ivIcon, binding.firstTab.tvLabel, binding.firstTab.tvBadge, 2131953300, 2131232318),
                TabSlot(binding.secondTab.root, binding.secondTab.ivIcon, binding.secondTab.tvLabel, binding.secondTab.tvBadge, 2131953299, 2131232317),
                TabSlot(binding.thirdTab.root, binding.thirdTab.ivIcon, binding.thirdTab.tvLabel, binding.thirdTab.tvBadge, 2131953301, 2131232319),
            )
        }
    }
}
