/*
 * Runs the app-update flow for an activity. checkUpdate launches a coroutine in the activity's
 * lifecycle scope, and showUpdateDialog fills and shows an UpdateDialog from an
 * AppVersionCheckResult. The volatile checking flag is shared by both methods and DismissListener:
 * showUpdateDialog sets it and the dialog's dismiss listener clears it. While it is set, both
 * methods only run their callbacks. A forced update gets a dialog that cannot be cancelled, while
 * an optional one gives the dialog a callback that stores the offered version code in shared
 * preferences.
 */
package app.update;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import camera.LifecycleScopes;
import kotlin.coroutines.Continuation;
import app.location2.DialogClickListener;
import app.location2.UpdateDialog;
import app.profile.AppVersionRepository;
import app.ui.binding.PlayerBinding;
import app.util3.Router;
import app.location2.AppHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import text.StringUtils;

import com.ixrivel.core.model.AppVersionCheckResult;

public final class AppUpdateChecker {
    /**
     * While true, both entry points skip their work. It is volatile so a value written on one
     * thread is seen by checks on another.
     */
    public volatile boolean checking;
    public final AppVersionRepository repository;
    public final ApkInstaller apkInstaller;

    public AppUpdateChecker(AppVersionRepository repository, ApkInstaller apkInstaller) {
        this.repository = repository;
        this.apkInstaller = apkInstaller;
    }

    public final void checkUpdate(ComponentActivity activity, UpdateSource source, Function0 onNetworkFinished, Function0 onFinished) {
        if (this.checking) {
            // Both callbacks still fire, so callers waiting on them are not left hanging.
            onNetworkFinished.invoke();
            onFinished.invoke();
            return;
        }
        // The block is tied to the activity's lifecycle scope and is given this checker, both
        // callbacks, the source and the activity.
        Router.startCoroutineOrDefault(LifecycleScopes.getLifecycleScope(activity), null, 0, new NavDefaultsBackStackEntry(this, onNetworkFinished, source, activity, onFinished, (Continuation) null), 3);
    }

    public final void showUpdateDialog(ComponentActivity activity, AppVersionCheckResult result, Function0 onFinished) {
        if (this.checking) {
            onFinished.invoke();
            return;
        }
        // Set before the dialog exists and cleared only by DismissListener, so later calls stay
        // blocked until this dialog is dismissed.
        this.checking = true;
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setOnDismissListener(new DismissListener(this, onFinished));
        UpdateDialogHandler handler = new UpdateDialogHandler(dialog, activity, this, result);
        // Stores the offered version code under app_update_dismissed_version_code. It is handed to
        // the dialog only for optional updates.
        Function0<Unit> listener = () -> {
            AppHelper.prefs.edit().putInt("app_update_dismissed_version_code", result.getVersionCode()).apply();
            return Unit.INSTANCE;
        };
        String versionName = result.getVersionName();
        if (versionName == null) {
            versionName = "";
        }
        // A null or blank version name shows as a dash in the formatted label.
        String it = StringUtils.isBlank(versionName) ? "—" : versionName;
        PlayerBinding binding = dialog.binding;
        binding.labelFive.setText(dialog.getContext().getString(R.string.ephemeral_key_close, it));
        TextView textView = binding.labelFour;
        String updateContent = result.getUpdateContent();
        if (updateContent == null) {
            updateContent = "";
        }
        textView.setText(updateContent);
        boolean forceUpdate = result.getForceUpdate();
        View findViewWithTag = binding.iconOne;
        // Forced updates hide iconOne and viewOne and center the actions.
        // Otherwise the actions align to the end.
        findViewWithTag.setVisibility(!forceUpdate ? View.VISIBLE : View.GONE);
        LinearLayout linearLayout = (LinearLayout) binding.viewOne;
        linearLayout.setVisibility(!forceUpdate ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.rootLayout).setGravity(forceUpdate ? Gravity.CENTER_HORIZONTAL : Gravity.END);
        dialog.dismissActionEnabled = false;
        // Forced updates get no callback, so their version code is never stored here.
        dialog.onDismiss = forceUpdate ? null : listener;
        dialog.binding.iconTwo.setImageResource(R.drawable.deposit_credit_bg);
        // A forced update ignores both the back key and outside taps.
        dialog.setCancelable(!forceUpdate);
        dialog.setCanceledOnTouchOutside(!forceUpdate);
        binding.iconOne.setOnClickListener(new DialogClickListener(dialog, 0));
        ((LinearLayout) binding.viewOne).setOnClickListener(new DialogClickListener(dialog, 1));
        binding.titleView.setOnClickListener(v -> {
            // Taps during a download are ignored, so the handler is not run a second time.
            if (!dialog.downloading) handler.invoke();
        });
        dialog.applyCardLayout(forceUpdate);
        dialog.show();
    }
}
