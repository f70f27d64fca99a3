/*
 * Bundles every view a message row may show, one field per content kind, plus whether the message
 * was sent by the current user and the reply-quote views. It is a value holder: equality, hash and
 * text form are all built from the fields, each view compared through Checks.areEqual.
 */
package app.chat.bubble;

import include.SecurityGuardCardBinding;
import com.ixrivel.core.databinding.LayoutCoreShareCardBinding;
import include.VideoContentBinding;

import panel.LocationContentBinding;
import panel.ImageContentBinding;

import binding.ContentCardBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import runtime.Checks;

import hashing.HashUtils;

/** Message row view bundle */
public final class MessageViews {
    /**
     * container, messageText and messageIcon are dereferenced directly by hashCode, so they must
     * be non-null for hashing; the other view fields may be null and then hash as 0.
     */
    public final FrameLayout container;
    public final TextView messageText;
    public final ImageView messageIcon;
    public final ImageContentBinding includeImage;
    public final VoiceContentViews voiceContent;
    public final CallRecordContentViews callRecordContent;
    public final VideoContentBinding includeVideo;
    /**
     * includeFile and includeCard share the ContentCardBinding type, so the field, not the type,
     * tells the two content kinds apart.
     */
    public final ContentCardBinding includeFile;
    public final LocationContentBinding includeLocation;
    public final ContentCardBinding includeCard;
    public final LayoutCoreShareCardBinding includeShareCard;
    public final SecurityGuardCardBinding includeSecurityGuardCard;
    /**
     * The only primitive field; equals compares it with != and hashCode folds it in through
     * HashUtils.combineHash.
     */
    public final boolean sendByMe;
    public final ReplyQuoteViews quoteViews;

    /**
     * Stores each reference as given, with no null checks.
     */
    public MessageViews(
        FrameLayout container,
        TextView messageText,
        ImageView messageIcon,
        ImageContentBinding includeImage,
        VoiceContentViews voiceContent,
        CallRecordContentViews callRecordContent,
        VideoContentBinding includeVideo,
        ContentCardBinding includeFile,
        LocationContentBinding includeLocation,
        ContentCardBinding includeCard,
        LayoutCoreShareCardBinding includeShareCard,
        SecurityGuardCardBinding includeSecurityGuardCard,
        boolean sendByMe,
        ReplyQuoteViews quoteViews
    ) {
        this.container = container;
        this.messageText = messageText;
        this.messageIcon = messageIcon;
        this.includeImage = includeImage;
        this.voiceContent = voiceContent;
        this.callRecordContent = callRecordContent;
        this.includeVideo = includeVideo;
        this.includeFile = includeFile;
        this.includeLocation = includeLocation;
        this.includeCard = includeCard;
        this.includeShareCard = includeShareCard;
        this.includeSecurityGuardCard = includeSecurityGuardCard;
        this.sendByMe = sendByMe;
        this.quoteViews = quoteViews;
    }

    /**
     * Returns true at once for the same object, false for any other type, then compares fields in
     * declaration order and stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageViews)) {
            return false;
        }
        MessageViews other = (MessageViews) o;
        if (!Checks.areEqual(container, other.container)) {
            return false;
        }
        if (!Checks.areEqual(messageText, other.messageText)) {
            return false;
        }
        if (!Checks.areEqual(messageIcon, other.messageIcon)) {
            return false;
        }
        if (!Checks.areEqual(includeImage, other.includeImage)) {
            return false;
        }
        if (!Checks.areEqual(voiceContent, other.voiceContent)) {
            return false;
        }
        if (!Checks.areEqual(callRecordContent, other.callRecordContent)) {
            return false;
        }
        if (!Checks.areEqual(includeVideo, other.includeVideo)) {
            return false;
        }
        if (!Checks.areEqual(includeFile, other.includeFile)) {
            return false;
        }
        if (!Checks.areEqual(includeLocation, other.includeLocation)) {
            return false;
        }
        if (!Checks.areEqual(includeCard, other.includeCard)) {
            return false;
        }
        if (!Checks.areEqual(includeShareCard, other.includeShareCard)) {
            return false;
        }
        if (!Checks.areEqual(includeSecurityGuardCard, other.includeSecurityGuardCard)) {
            return false;
        }
        if (sendByMe != other.sendByMe) {
            return false;
        }
        if (!Checks.areEqual(quoteViews, other.quoteViews)) {
            return false;
        }
        return true;
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, with null
     * fields adding 0. For example, with hashes 1, 2 and 3 for the first three fields the chain
     * gives (1*31+2)*31+3 = 1026 before the nullable fields.
     */
    @Override
    public final int hashCode() {
        int result = container.hashCode();
        result = result * 31 + messageText.hashCode();
        result = result * 31 + messageIcon.hashCode();
        result = result * 31 + (includeImage == null ? 0 : includeImage.hashCode());
        result = result * 31 + (voiceContent == null ? 0 : voiceContent.hashCode());
        result = result * 31 + (callRecordContent == null ? 0 : callRecordContent.hashCode());
        result = result * 31 + (includeVideo == null ? 0 : includeVideo.hashCode());
        result = result * 31 + (includeFile == null ? 0 : includeFile.hashCode());
        result = result * 31 + (includeLocation == null ? 0 : includeLocation.hashCode());
        result = result * 31 + (includeCard == null ? 0 : includeCard.hashCode());
        result = result * 31 + (includeShareCard == null ? 0 : includeShareCard.hashCode());
        result = result * 31 + (includeSecurityGuardCard == null ? 0 : includeSecurityGuardCard.hashCode());
        // sendByMe enters through HashUtils.combineHash on the value already multiplied by 31.
        result = HashUtils.combineHash(sendByMe, result * 31, 31);
        // quoteViews is added without a further multiply, so it is the last term of the chain.
        return result + (quoteViews == null ? 0 : quoteViews.hashCode());
    }

    /**
     * Labels messageText, messageIcon and sendByMe as tvMessage, ivMessage and isSendByMe, so log
     * output uses those names rather than the field names.
     */
    @Override
    public final String toString() {
        return "MessageViews(container=" + container + ", tvMessage=" + messageText + ", ivMessage=" + messageIcon
                + ", includeImage=" + includeImage + ", voiceContent=" + voiceContent + ", callRecordContent="
                + callRecordContent + ", includeVideo=" + includeVideo + ", includeFile=" + includeFile
                + ", includeLocation=" + includeLocation + ", includeCard=" + includeCard + ", includeShareCard="
                + includeShareCard + ", includeSecurityGuardCard=" + includeSecurityGuardCard + ", isSendByMe="
                + sendByMe + ", quoteViews=" + quoteViews + ")";
    }
}
