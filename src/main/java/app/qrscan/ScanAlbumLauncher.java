/*
 * Asks for media permission before the scan album is opened, and hands the host activity and scan
 * continuation to ScanActionCallback kind 1 for the step that follows.
 */
package app.qrscan;

import kotlin.jvm.internal.Intrinsics;
import app.dispatch4.AlipayPayContinuation;
import app.location2.MediaPermissionHelper;
import app.location2.TrackingPage;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public final class ScanAlbumLauncher implements Serializable {
    public final FragmentActivity activity;

    public ScanAlbumLauncher(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    /**
     * v is only checked for null. The QR_SCAN_ALBUM page goes with the permission request, and the
     * null last argument is passed as it stands.
     */
    public final void openAlbum(View v, AlipayPayContinuation callback) {
        Intrinsics.checkNotNullParameter(v, "v");
        TrackingPage page = TrackingPage.QR_SCAN_ALBUM;
        FragmentActivity fragmentActivity = this.activity;
        MediaPermissionHelper.requestPermissionIfNeeded(fragmentActivity, page, new ScanActionCallback(fragmentActivity, callback, 1), null);
    }
}
