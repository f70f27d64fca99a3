package app.qrscan;

import kotlin.jvm.internal.Intrinsics;
import camera.LifecycleScopes;
import app.im.group2.ImQrCodeRepository;
import app.location2.Logger2;
import app.util3.BuildersJVM;
import app.util3.ScanSession;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixrivel.feature.im.publicspace.scan.ImQrScanActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import text.StringUtils;

public final class QrScanHandler {
    public final Context appContext;
    public final ImQrCodeRepository qrCodeRepository;

    public QrScanHandler(Context context, ImQrCodeRepository imQrCodeRepository) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(imQrCodeRepository, "qrCodeRepository");
        this.appContext = context;
        this.qrCodeRepository = imQrCodeRepository;
    }

    /**
     * Blank or whitespace-only input is dropped before logging; everything after this works on the
     * trimmed text.
     */
    public final void handleScanResult(FragmentActivity scanActivity, String raw) {
        String strTrim = StringUtils.trim((CharSequence) raw).toString();
        if (strTrim.length() == 0) {
            return;
        }
        Logger2.log("ImQrScan", "handle scan result: " + strTrim);
        // Prefer the activity that opened the scanner while it is still alive
        Reference launcherRef = ScanSession.launcherRef;
        FragmentActivity fragmentActivity = launcherRef != null ? (FragmentActivity) launcherRef.get() : null;
        // A launcher that is finishing counts as gone, so the scanner activity passed in is used
        // instead.
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            fragmentActivity = scanActivity;
        }
        if ((scanActivity instanceof ImQrScanActivity) && !((ImQrScanActivity) scanActivity).isFinishing()) {
            scanActivity.finish();
        }
        // The follow-up runs in the chosen activity's lifecycle scope, so it is tied to that
        // activity rather than to the scanner that was just finished.
        BuildersJVM.launch$default(LifecycleScopes.getLifecycleScope(fragmentActivity), null, 0, new QrScanHandler$handleScanResult$1(this, strTrim, fragmentActivity, null), 3);
    }

    public static final void launchScanner(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "launcher");
        // Held weakly so the static session never keeps the launcher alive; handleScanResult reads
        // it back later.
        ScanSession.launcherRef = new WeakReference<>(fragmentActivity);
        fragmentActivity.startActivity(new Intent(fragmentActivity, (Class<?>) ImQrScanActivity.class));
    }
}
