/*
 * Builds the text that stands in for a revoked message from the extJson metadata, the current user
 * id in AuthSession, and a fallback sender name. Without decoded metadata, only the self flag and
 * the fallback name are used. With metadata, system review, an admin recalling another sender's
 * message, and the current user being the operator each select their own string resource. Other
 * cases end in buildRevokeSenderText, which either names someone or uses a generic string.
 */
package app.util3;

import android.content.Context;

import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec;
import com.ixrivel.service.im.protocol.ImRevokeNoticeMeta;

import kotlin.jvm.internal.Intrinsics;

public abstract class RevokeNoticeText {
    public static String buildRevokeNotice(Context context, String extJson, String fallbackSenderName, boolean isSelfMessage, boolean showSenderName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(extJson, "extJson");
        Intrinsics.checkNotNullParameter(fallbackSenderName, "fallbackSenderName");
        ImRevokeNoticeCodec imRevokeNoticeCodec = ImRevokeNoticeCodec.INSTANCE;
        ImRevokeNoticeMeta meta = imRevokeNoticeCodec.decode(extJson);
        // When decode returns null, the text depends only on isSelfMessage and the fallback name.
        if (meta == null) {
            if (isSelfMessage) {
                String string = context.getString(2131952542);
                Intrinsics.checkNotNull(string);
                return string;
            }
            String displayName = imRevokeNoticeCodec.sanitizeDisplayName("");
            // When the sanitized name fails StringsKt.isBlank, the sanitized fallbackSenderName is used
            // instead.
            if (kotlin.text.StringsKt.isBlank(displayName)) {
                displayName = imRevokeNoticeCodec.sanitizeDisplayName(fallbackSenderName);
            }
            return buildRevokeSenderText(context, displayName, showSenderName);
        }
        if (imRevokeNoticeCodec.isSystemReview(meta)) {
            String string = context.getString(2131952546);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        // Computed once up front because both the admin-recall branch and the plain branch fall
        // back on it.
        boolean isOperatorCurrentUser = imRevokeNoticeCodec.isOperatorCurrentUser(meta, AuthSession.INSTANCE.getUserId());
        // The operator nickname, or the fallback when it sanitizes to blank, is the name used by
        // the final generic path.
        String operatorName = imRevokeNoticeCodec.sanitizeDisplayName(meta.getOperatorNickname());
        if (kotlin.text.StringsKt.isBlank(operatorName)) {
            operatorName = imRevokeNoticeCodec.sanitizeDisplayName(fallbackSenderName);
        }
        if (imRevokeNoticeCodec.isAdminRecallOther(meta)) {
            String senderName = imRevokeNoticeCodec.sanitizeDisplayName(meta.getOriginalSenderNickname());
            if (kotlin.text.StringsKt.isBlank(senderName)) {
                senderName = imRevokeNoticeCodec.sanitizeDisplayName(fallbackSenderName);
            }
            // A non-empty sender name selects the two-name resource. When even the fallback
            // sanitizes to an empty string, the admin branch drops to the self string or the
            // generic sender text.
            if (senderName.length() != 0) {
                String adminName = imRevokeNoticeCodec.sanitizeDisplayName(meta.getOperatorNickname());
                if (kotlin.text.StringsKt.isBlank(adminName)) {
                    adminName = imRevokeNoticeCodec.sanitizeDisplayName(fallbackSenderName);
                }
                // A still-blank admin name is replaced by a fixed resource string, so the two-name
                // text always has a first argument.
                if (kotlin.text.StringsKt.isBlank(adminName)) {
                    adminName = context.getString(2131952461);
                    Intrinsics.checkNotNullExpressionValue(adminName, "getString(...)");
                }
                String string = context.getString(2131952541, adminName, senderName);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }
            if (isOperatorCurrentUser) {
                String string = context.getString(2131952542);
                Intrinsics.checkNotNull(string);
                return string;
            }
        } else if (isOperatorCurrentUser) {
            String string = context.getString(2131952542);
            Intrinsics.checkNotNull(string);
            return string;
        }
        return buildRevokeSenderText(context, operatorName, showSenderName);
    }

    /**
     * With showSenderName, the name is sanitized again and, if non-empty, placed into a formatted
     * resource. An empty name gets a nameless resource, and showSenderName false always gets a
     * third resource; for example, ("", true) and ("x", false) both give fixed texts.
     */
    public static String buildRevokeSenderText(Context context, String name, boolean showSenderName) {
        String text;
        int messageRes;
        if (showSenderName) {
            String displayName = ImRevokeNoticeCodec.INSTANCE.sanitizeDisplayName(name);
            if (displayName.length() > 0) {
                text = context.getString(2131952543, displayName);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                return text;
            }
            messageRes = 2131952545;
        } else {
            messageRes = 2131952544;
        }
        text = context.getString(messageRes);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        return text;
    }
}
