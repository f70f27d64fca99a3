package app.util3;

import android.content.Intent;

import app.chat.report.ChatReportArgs;
import app.chat.report.ReportType;
import kotlin.Result.Failure;
import app.common.unit.Pair2;
import collections.MapUtils;
import results.ResultUtils;
import kotlin.jvm.internal.Intrinsics;
import text.NumberParser;
import text.StringUtils;

import java.util.Map;

/**
 * Static helpers that carry chat-report arguments to the report reason screen as string-keyed
 * params and read them back from the screen's intent.
 */
public abstract class ReportUtils {
    public static void openReportPage(ChatReportArgs args) {
        // The seven keys written here must match the extras that parseReportData reads. Renaming a
        // key on only one side silently drops that value.
        Pair2[] pairs = new Pair2[7];
        // The enum is sent by name so that ReportType.valueOf can restore it on the other side.
        String reportType = args.reportType.name();
        pairs[0] = new Pair2("reportType", reportType);
        Integer reportTypeCode = args.reportTypeCode;
        pairs[1] = new Pair2("reportTypeCode", reportTypeCode);
        pairs[2] = new Pair2("conversationId", args.conversationId);
        // As a string, as parseReportData reads it (and the reason page passes it on).
        pairs[3] = new Pair2("msgScope", String.valueOf(args.msgScope));
        pairs[4] = new Pair2("reportServerMsgId", args.serverMsgId);
        pairs[5] = new Pair2("reportSenderId", args.senderId);
        pairs[6] = new Pair2("reportMessagePreview", args.messagePreview);
        Map params = MapUtils.toMap(pairs);
        Router.navigateWithParams("/im/chat_report_reason_activity", params);
    }

    /**
     * Opens a GROUP report. Ids of zero or below are ignored and no page opens. For id 42 the
     * target is "group:42" and the second value is "42".
     */
    public static void reportGroup(int typeCode, long id, String conversationId, String messagePreview) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        if (id <= 0L) {
            return;
        }
        String targetId = CommonHelpers.concatStringLong("group:", id);
        String countValue = String.valueOf(id);
        String preview = StringUtils.trim(messagePreview).toString();
        ChatReportArgs args = new ChatReportArgs(ReportType.GROUP, conversationId, typeCode, targetId, countValue, preview);
        openReportPage(args);
    }

    /**
     * Same as reportGroup but for USER reports, with the "user:" prefix. For example, id 7 gives
     * "user:7".
     */
    public static void reportUser(int typeCode, long id, String conversationId, String messagePreview) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        if (id <= 0L) {
            return;
        }
        String targetId = CommonHelpers.concatStringLong("user:", id);
        String countValue = String.valueOf(id);
        String preview = StringUtils.trim(messagePreview).toString();
        ChatReportArgs args = new ChatReportArgs(ReportType.USER, conversationId, typeCode, targetId, countValue, preview);
        openReportPage(args);
    }

    /**
     * Rebuilds the report args from an intent. Returns null when the identifier pair required by
     * the report type is empty.
     */
    public static ChatReportArgs parseReportData(Intent intent) {
        String reportTypeExtra = intent.getStringExtra("reportType");
        ReportType reportType;
        if (reportTypeExtra != null) {
            Object parsed;
            // An unknown name makes valueOf throw. It is caught and, like a missing extra, falls
            // back to MESSAGE instead of failing.
            try {
                parsed = ReportType.valueOf(reportTypeExtra);
            } catch (Throwable throwable) {
                parsed = ResultUtils.fromThrowable(throwable);
            }
            reportType = parsed instanceof Failure ? null : (ReportType) parsed;
            if (reportType == null) {
                reportType = ReportType.MESSAGE;
            }
        } else {
            reportType = ReportType.MESSAGE;
        }

        // A missing string becomes "", so the check below treats absent and empty the same way.
        String conversationId = intent.getStringExtra("conversationId");
        if (conversationId == null) {
            conversationId = "";
        }

        String countValue = intent.getStringExtra("reportServerMsgId");
        if (countValue == null) {
            countValue = "";
        }

        String targetId = intent.getStringExtra("reportSenderId");
        if (targetId == null) {
            targetId = "";
        }

        int reportReasonCode;
        boolean valid;
        // Each report type needs a different pair of identifiers.
        switch (reportType.ordinal()) {
            case 0:
                valid = !StringUtils.isEmpty(conversationId) && !StringUtils.isEmpty(countValue);
                break;
            case 1:
                valid = !StringUtils.isEmpty(conversationId) && !StringUtils.isEmpty(targetId);
                break;
            case 2:
                valid = !StringUtils.isEmpty(targetId) && !StringUtils.isEmpty(countValue);
                break;
            default:
                // The report pages opened for a group, user, profile or AI reply (ReportType's later
                // entries) carry both ids, as reportGroup and reportUser fill them.
                valid = !StringUtils.isEmpty(targetId) && !StringUtils.isEmpty(countValue);
                break;
        }

        if (valid) {
            // The code is 9 when the extra is absent.
            reportReasonCode = intent.getIntExtra("reportTypeCode", 9);
            Integer msgScopeValue;
            int msgScope;
            String scopeText = intent.getStringExtra("msgScope");
            // A missing or non-numeric scope becomes 0.
            if (scopeText != null && (msgScopeValue = NumberParser.parseIntOrNull(scopeText)) != null) {
                msgScope = msgScopeValue.intValue();
            } else {
                msgScope = 0;
            }

            String previewText = intent.getStringExtra("reportMessagePreview");
            if (previewText == null) {
                previewText = "";
            }

            String reportReason = intent.getStringExtra("reportReason");
            if (reportReason == null) {
                reportReason = "";
            }

            return new ChatReportArgs(reportType, reportReasonCode, conversationId, msgScope, countValue, targetId, previewText, reportReason);
        }

        return null;
    }
}
