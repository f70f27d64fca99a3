/*
 * Confirm and cancel handler for the exit dialog of a verification page. Cancel records which page
 * was left open (status code 5 versus any other) and dismisses the dialog if one exists. Confirm
 * records an exit event chosen from the upload state and the status, then reports a user-cancel
 * error that carries the event tag given at construction.
 */
package app.facecheck;

import android.app.Dialog;

import app.log.WLogger;
import app.timer.AnalyticsTracker;
import app.widget.ConfirmListener;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.PreviewMask;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.Properties;

public final class ExitDialogListener implements ConfirmListener {

    public final String eventTag;
    public final CustomerServiceAdapter page;

    public ExitDialogListener(final CustomerServiceAdapter page, String eventTag) {
        this.page = page;
        this.eventTag = eventTag;
    }

    @Override
    public void onCancel() {
        AnalyticsTracker tracker;
        String event;
        if (page.status.f() == 5) {
            tracker = AnalyticsTracker.getInstance();
            event = "willpage_exit_comfirm_cancel";
        } else {
            tracker = AnalyticsTracker.getInstance();
            event = "facepage_exit_comfirm_cancel";
        }
        DaoUtils.trackEvent(page, tracker, event, null, null);
        Dialog dialog = page.exitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onConfirm() {
        AnalyticsTracker tracker;
        String event;
        // When the flags string contains "3", the preview mask is recoloured and redrawn before
        // the exit is reported.
        if (page.flags.contains("3")) {
            PreviewMask previewMask = page.previewMask;
            previewMask.a.c.setColor(PreviewMask.b);
            previewMask.a.postInvalidate();
            previewMask.invalidate();
        }
        int curStatus = page.status.f();
        WLogger.i("D", "curStatus =" + curStatus);

        // Upload state is checked first, so an exit during upload is recorded as an upload exit
        // even when the status code is 5.
        boolean uploading = page.uploadState.isUploading();
        Properties properties = null;
        String eventTag = this.eventTag;
        if (uploading) {
            tracker = AnalyticsTracker.getInstance();
            event = "uploadpage_exit_self";
        } else if (page.status.f() == 5) {
            if (page.uploadState.isAnswering()) {
                tracker = AnalyticsTracker.getInstance();
                event = "willpage_answer_exit_self";
            } else {
                tracker = AnalyticsTracker.getInstance();
                event = "willpage_exit_self";
            }
        } else {
            // Only this branch sends properties: the current status code and the value of
            // status.i(), both as strings.
            int maxStatus = page.status.i();
            properties = new Properties();
            properties.setProperty("curStatus", String.valueOf(curStatus));
            properties.setProperty("maxStatus", String.valueOf(maxStatus));
            tracker = AnalyticsTracker.getInstance();
            event = "facepage_exit_self";
        }
        DaoUtils.trackEvent(page, tracker, event, eventTag, properties);
        // The error is reported after tracking, whichever event was chosen.
        page.reportError("WBFaceErrorDomainNativeProcess", "41000", "用户取消", eventTag);
    }
}
