/*
 * Immutable value holder for one chat report: the report type and its numeric code, the
 * conversation and message scope, the server message id, the sender, a preview of the message and
 * a reason. The six-argument constructor fills in code 9 and an empty reason before delegating to
 * the full one. copy$default derives a new instance that can change only the code and the reason.
 * equals checks fields in declaration order, and hashCode folds them in through HashUtils in that
 * same order.
 */
package app.chat.report;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

// Arguments of a chat report; equals, hashCode and toString cover all fields
public final class ChatReportArgs {

    /**
     * Compared with != in equals, so two instances match only when they hold the very same
     * ReportType object.
     */
    public final ReportType reportType;

    /**
     * Set to 9 by the six-argument constructor and replaceable through copy$default.
     */
    public final int reportTypeCode;

    public final String conversationId;

    public final int msgScope;

    public final String serverMsgId;

    public final String senderId;

    public final String messagePreview;

    /**
     * Left out of the constructor null checks, unlike the other strings.
     */
    public final String reason;

    /**
     * Delegates to the full constructor, so the same null checks apply.
     */
    public ChatReportArgs(ReportType reportType, String conversationId,
                          int msgScope, String serverMsgId, String senderId, String messagePreview) {
        this(reportType, 9, conversationId, msgScope, serverMsgId, senderId, messagePreview, "");
    }

    public ChatReportArgs(ReportType reportType, int reportTypeCode, String conversationId,
                          int msgScope, String serverMsgId, String senderId, String messagePreview, String reason) {
        // A null type, conversation id, message id, sender or preview throws here; the two ints
        // are primitives and reason is not checked.
        Intrinsics.checkNotNullParameter(reportType, "reportType");
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(serverMsgId, "serverMsgId");
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        Intrinsics.checkNotNullParameter(messagePreview, "messagePreview");
        this.reportType = reportType;
        this.reportTypeCode = reportTypeCode;
        this.conversationId = conversationId;
        this.msgScope = msgScope;
        this.serverMsgId = serverMsgId;
        this.senderId = senderId;
        this.messagePreview = messagePreview;
        this.reason = reason;
    }

    // Bit 2 of the mask keeps the current reportTypeCode; the reason is always replaced
    public static ChatReportArgs copy$default(ChatReportArgs chatReportArgs, int newReportTypeCode, String newReason, int mask) {
        ReportType reportType = chatReportArgs.reportType;
        int reportTypeCode = chatReportArgs.reportTypeCode;
        // Example: copy$default(args, 3, "spam", 0) yields code 3, while mask 2 keeps the code
        // args already has whatever is passed; every other field is copied unchanged.
        if ((mask & 2) == 0) {
            reportTypeCode = newReportTypeCode;
        }
        String conversationId = chatReportArgs.conversationId;
        int msgScope = chatReportArgs.msgScope;
        String serverMsgId = chatReportArgs.serverMsgId;
        String senderId = chatReportArgs.senderId;
        String messagePreview = chatReportArgs.messagePreview;
        chatReportArgs.getClass();
        Intrinsics.checkNotNullParameter(reportType, "reportType");
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(serverMsgId, "serverMsgId");
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        Intrinsics.checkNotNullParameter(messagePreview, "messagePreview");
        return new ChatReportArgs(reportType, reportTypeCode, conversationId, msgScope, serverMsgId, senderId, messagePreview, newReason);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument also lands here, since instanceof is false for null.
        if (!(obj instanceof ChatReportArgs)) {
            return false;
        }
        ChatReportArgs chatReportArgs = (ChatReportArgs) obj;
        // The type is compared by reference, the ints numerically and the strings with
        // Intrinsics.areEqual, which accepts nulls on either side.
        if (this.reportType != chatReportArgs.reportType) {
            return false;
        }
        if (this.reportTypeCode != chatReportArgs.reportTypeCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conversationId, chatReportArgs.conversationId)) {
            return false;
        }
        if (this.msgScope != chatReportArgs.msgScope) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverMsgId, chatReportArgs.serverMsgId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.senderId, chatReportArgs.senderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messagePreview, chatReportArgs.messagePreview)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, chatReportArgs.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with reportType's hash times 31, then each nested HashUtils call, innermost first,
        // folds in reportTypeCode, conversationId, msgScope, serverMsgId, senderId and
        // messagePreview with multiplier 31; reason's hash is added to the outermost result.
        int result = this.reportType.hashCode() * 31;
        int withCode = HashUtils.combineInt(this.reportTypeCode, result, 31);
        return this.reason.hashCode() + hashing.HashUtils.combineString(this.messagePreview, hashing.HashUtils.combineString(this.senderId, hashing.HashUtils.combineString(this.serverMsgId, HashUtils.combineInt(this.msgScope, hashing.HashUtils.combineString(this.conversationId, withCode, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Output reads ChatReportArgs(reportType=…, reportTypeCode=…, …, reason=…) with fields in
        // declaration order; the last HashUtils call is given the reason and the closing
        // parenthesis.
        StringBuilder builder = new StringBuilder("ChatReportArgs(reportType=");
        builder.append(this.reportType);
        builder.append(", reportTypeCode=");
        builder.append(this.reportTypeCode);
        builder.append(", conversationId=");
        builder.append(this.conversationId);
        builder.append(", msgScope=");
        builder.append(this.msgScope);
        builder.append(", serverMsgId=");
        builder.append(this.serverMsgId);
        builder.append(", senderId=");
        builder.append(this.senderId);
        builder.append(", messagePreview=");
        builder.append(this.messagePreview);
        builder.append(", reason=");
        return HashUtils.appendTail(builder, this.reason, ")");
    }
}
