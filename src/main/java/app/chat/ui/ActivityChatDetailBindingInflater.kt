/*
 * Builds the chat detail screen's view binding by hand: it inflates activity_chat_detail, looks up
 * each required child view by ID and wraps included sub-layouts in their own binding classes.
 * Every lookup falls back to missing(), so an absent view stops inflation at once with an
 * exception naming that ID instead of leaving a null field. Core views go through the binding's
 * constructor, while the extra sub-bindings and the banner views are assigned as properties
 * afterwards, so they are set only once the constructor has run.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludeTitleBarBinding
import ui.binding.MallSkeletonBinding
import ui.binding.ProductListBinding
import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText
import com.ixrivel.feature.im.voice.wx.WxRecordButton
import com.ixrivel.feature_im.R
import app.ui.binding2.ChatInputBinding as ActivityChatDetailBinding
import app.ui.binding2.EmojiPanelBinding
import app.ui.binding2.PagerBinding
import app.ui.binding2.TabBinding
import app.ui.binding2.ChatStickerPanelBinding
import app.ui.binding2.ChatQuoteBarBinding
import app.ui.binding2.ChatMoreIndicatorBinding
import app.ui.binding2.ChatJumpBarBinding
import app.ui.binding2.ChatTitleBarBinding
import footer.SelectionFooterBinding

object ActivityChatDetailBindingInflater {
    /**
     * Inflates with no parent and without attaching, so the caller decides where the returned root
     * goes; parent-dependent layout params are not created here.
     */
    fun inflate(inflater: LayoutInflater): ActivityChatDetailBinding {
        val root = inflater.inflate(R.layout.activity_chat_detail, null, false)
        // findViewById is asked for a nullable type so the elvis fallback can follow; because
        // missing() returns Nothing, each val ends up with a non-null type.
        val btnAudio = root.findViewById<WxRecordButton?>(R.id.btnAudio)
            ?: missing(root, R.id.btnAudio)
        val btnHoldToTalk = root.findViewById<TextView?>(R.id.btnHoldToTalk)
            ?: missing(root, R.id.btnHoldToTalk)
        val etInput = root.findViewById<ChatMentionEditText?>(R.id.etInput)
            ?: missing(root, R.id.etInput)
        val flEmoji = root.findViewById<FrameLayout?>(R.id.flEmoji)
            ?: missing(root, R.id.flEmoji)
        val flMention = root.findViewById<FrameLayout?>(R.id.flMention)
            ?: missing(root, R.id.flMention)
        val includePacketSample = root.findViewById<View?>(R.id.includePacketSample)
            ?: missing(root, R.id.includePacketSample)
        // Includes are looked up as plain Views and handed to their binding's bind function; the
        // constructor receives that binding object, not the raw View.
        val indIncludePacketSample = TabBinding.bind(includePacketSample)
        val includeMoreSample = root.findViewById<View?>(R.id.includeMoreSample)
            ?: missing(root, R.id.includeMoreSample)
        val indIncludeMoreSample = MallSkeletonBinding.bindButtonRow(includeMoreSample)
        val ivAudio = root.findViewById<ImageButton?>(R.id.ivAudio)
            ?: missing(root, R.id.ivAudio)
        val ivEmoji = root.findViewById<ImageButton?>(R.id.ivEmoji)
            ?: missing(root, R.id.ivEmoji)
        val ivKeyboard = root.findViewById<ImageButton?>(R.id.ivKeyboard)
            ?: missing(root, R.id.ivKeyboard)
        val ivPacket = root.findViewById<ImageButton?>(R.id.ivPacket)
            ?: missing(root, R.id.ivPacket)
        val panelEmoji = root.findViewById<View?>(R.id.panelEmoji)
            ?: missing(root, R.id.panelEmoji)
        val indPanelEmoji = EmojiPanelBinding.bind(panelEmoji)
        val panelMention = root.findViewById<View?>(R.id.panelMention)
            ?: missing(root, R.id.panelMention)
        val indPanelMention = PagerBinding.bind(panelMention)
        val panelProduct = root.findViewById<View?>(R.id.panelProduct)
            ?: missing(root, R.id.panelProduct)
        val indPanelProduct = ProductListBinding.bind(panelProduct)
        val rowAlbum = root.findViewById<LinearLayout?>(R.id.rowAlbum)
            ?: missing(root, R.id.rowAlbum)
        val rowLocation = root.findViewById<LinearLayout?>(R.id.rowLocation)
            ?: missing(root, R.id.rowLocation)
        val rowRedPacket = root.findViewById<LinearLayout?>(R.id.rowRedPacket)
            ?: missing(root, R.id.rowRedPacket)
        val rowTransfer = root.findViewById<LinearLayout?>(R.id.rowTransfer)
            ?: missing(root, R.id.rowTransfer)
        val rowVoiceInput = root.findViewById<LinearLayout?>(R.id.rowVoiceInput)
            ?: missing(root, R.id.rowVoiceInput)
        val rvChat = root.findViewById<RecyclerView?>(R.id.rvChat)
            ?: missing(root, R.id.rvChat)
        val titleBar = root.findViewById<View?>(R.id.titleBar)
            ?: missing(root, R.id.titleBar)
        val indTitleBar = IncludeTitleBarBinding.bind(titleBar)
        val tvPanelEmpty = root.findViewById<TextView?>(R.id.tvPanelEmpty)
            ?: missing(root, R.id.tvPanelEmpty)
        val tvPanelPlaceholder = root.findViewById<TextView?>(R.id.tvPanelPlaceholder)
            ?: missing(root, R.id.tvPanelPlaceholder)
        // The root is cast to LinearLayout, which throws ClassCastException if the layout's root
        // element is another type. Arguments are positional and must follow the constructor's
        // order exactly; several neighbours share a type (four ImageButtons, five LinearLayout
        // rows, two TextViews), so a swap would still compile.
        return ActivityChatDetailBinding(
            root as LinearLayout,
            btnAudio,
            btnHoldToTalk,
            etInput,
            indIncludePacketSample,
            indIncludeMoreSample,
            ivAudio,
            ivEmoji,
            ivKeyboard,
            ivPacket,
            indPanelEmoji,
            indPanelMention,
            indPanelProduct,
            rowAlbum,
            rowLocation,
            rowRedPacket,
            rowTransfer,
            rowVoiceInput,
            rvChat,
            indTitleBar,
            tvPanelEmpty,
            tvPanelPlaceholder,
        ).also {
            // These are filled in inside also, after construction, using the same fail-fast lookup
            // as the constructor arguments.
            it.stickerPanel = ChatStickerPanelBinding.bind(root.findViewById(R.id.layoutStickerPanel) ?: missing(root, R.id.layoutStickerPanel))
            it.quoteBar = ChatQuoteBarBinding.bind(root.findViewById(R.id.layoutQuoteBar) ?: missing(root, R.id.layoutQuoteBar))
            it.moreIndicator = ChatMoreIndicatorBinding.bind(root.findViewById(R.id.layoutMoreIndicator) ?: missing(root, R.id.layoutMoreIndicator))
            it.jumpBar = ChatJumpBarBinding.bind(root.findViewById(R.id.layoutJumpBar) ?: missing(root, R.id.layoutJumpBar))
            it.titleLayout = ChatTitleBarBinding.bind(root.findViewById(R.id.titleLayout) ?: missing(root, R.id.titleLayout))
            it.selectionFooter = SelectionFooterBinding.bind(root.findViewById(R.id.layoutSelectionFooter) ?: missing(root, R.id.layoutSelectionFooter))
            // The banner container and its text are stored as plain views rather than wrapped in a
            // binding.
            it.llNonFriendLimitBanner = root.findViewById(R.id.llNonFriendLimitBanner) ?: missing(root, R.id.llNonFriendLimitBanner)
            it.tvNonFriendLimitBanner = root.findViewById(R.id.tvNonFriendLimitBanner) ?: missing(root, R.id.tvNonFriendLimitBanner)
        }
    }

    /**
     * Always throws, hence the Nothing return type; getResourceName turns the numeric ID into its
     * package:type/name form so the message names the absent view.
     */
    private inline fun missing(root: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
