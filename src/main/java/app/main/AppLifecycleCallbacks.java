/*
 * Each instance does one of three jobs in response to activity lifecycle events, picked by the
 * mode given to the constructor. Mode 0 sends the main activity back to the splash screen whenever
 * it resumes before the privacy policy is accepted and ContactsFlags.isReady is set. Mode 1
 * restyles the navigation bar, and for light themes the status bar, of picture-selector activities
 * on both create and resume. Only the create path also installs an insets listener on the content
 * view. Any other mode counts tracked activities between resume and pause in LaunchGuard's static
 * fields. It adds each stretch with at least one of them in the foreground to a per-day usage
 * total in AppHelper.prefs.
 */
package app.main;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.format.LaunchGuard;
import app.insets.InsetsListener;
import app.location2.AppHelper;
import app.location2.MediaPermissionHelper;
import app.util3.PrivacyConsentUtil;
import consent.dialog.ContactsFlags;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.ixrivel.app.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * 0: launch guard, 1: system bar styling, other: teen mode usage tracking.
     */
    public final int mode;

    public AppLifecycleCallbacks(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Only mode 1 acts on creation; mode 0 and the usage-tracking modes return at once.
        switch (this.mode) {
            case 0:
                return;
            case 1:
                if (MediaPermissionHelper.isPictureSelectorActivity(activity)) {
                    boolean lightTheme = MediaPermissionHelper.isLightTheme(activity);
                    // ARGB ints: -1 is opaque white and -16777216 is opaque black, so the bar
                    // colour follows the activity's light or dark theme.
                    int navigationBarColor = lightTheme ? -1 : -16777216;
                    // With decor fitting turned off, content draws behind the system bars, so it
                    // depends on the insets listener installed below to be kept clear of them.
                    WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
                    activity.getWindow().setNavigationBarColor(navigationBarColor);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // setNavigationBarContrastEnforced exists only from API 29, so older releases
                    // skip the call instead of failing on a missing method.
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        activity.getWindow().setNavigationBarContrastEnforced(false);
                    }
                    Window window = activity.getWindow();
                    View decorView = activity.getWindow().getDecorView();
                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                    controller.setAppearanceLightNavigationBars(lightTheme);
                    // The content view can still be null at this point in creation; then neither
                    // the insets listener nor the light status bar is set here, though
                    // onActivityResumed still styles the status bar.
                    View content = activity.findViewById(android.R.id.content);
                    if (content != null) {
                        InsetsListener insetsListener = new InsetsListener(11);
                        ViewCompat.setOnApplyWindowInsetsListener(content, insetsListener);
                        // Posting the request makes the new listener receive a fresh insets
                        // dispatch once the view is attached, rather than waiting for the next
                        // system change.
                        content.post(() -> ViewCompat.requestApplyInsets(content));
                        // Dark themes leave the status bar colour and icon appearance as they are.
                        if (lightTheme) {
                            Window statusWindow = activity.getWindow();
                            statusWindow.setStatusBarColor(-1);
                            View statusDecorView = statusWindow.getDecorView();
                            WindowInsetsControllerCompat statusController = new WindowInsetsControllerCompat(statusWindow, statusDecorView);
                            statusController.setAppearanceLightStatusBars(true);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                {
                    SharedPreferences prefs = AppHelper.prefs;
                    int count = 0;
                    // This condition must match the one in onActivityResumed, so that every
                    // increment there is paired with a decrement here.
                    if (prefs.getBoolean("teen_mode_enabled", false) && !LaunchGuard.unrestrictedActivities.contains(activity.getClass().getName())) {
                        // The counter is clamped at zero: a pause with launchAttempts already 0
                        // gives -1, so count stays 0 instead of going negative.
                        int decremented = LaunchGuard.launchAttempts - 1;
                        if (decremented >= 0) {
                            count = decremented;
                        }
                        LaunchGuard.launchAttempts = count;
                        // Last tracked activity left the foreground: add the elapsed time to today's usage
                        if (count <= 0 && LaunchGuard.launchTimeMs > 0L) {
                            // elapsedRealtime is monotonic and keeps counting through deep sleep,
                            // so changes to the wall clock do not distort the measured span.
                            long elapsed = SystemClock.elapsedRealtime() - LaunchGuard.launchTimeMs;
                            // Clearing the start time means a second pause without a resume adds
                            // nothing, because the check above then fails.
                            LaunchGuard.launchTimeMs = 0L;
                            if (elapsed > 0L) {
                                // The whole span is credited to the day on which the pause
                                // happens, even if the stretch began before midnight.
                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                // On the first pause of a new day, the stored date is replaced and
                                // the total reset to 0 before the new time is added.
                                if (!today.equals(AppHelper.getTeenModeUsageDate(""))) {
                                    AppHelper.putStringPref("teen_mode_usage_date", today);
                                    AppHelper.putLongPref("teen_mode_usage_ms", 0L);
                                }
                                SharedPreferences usagePrefs = AppHelper.prefs;
                                // For example, a stored 600000 ms plus an elapsed 120000 ms writes
                                // 720000; apply() saves the value asynchronously.
                                long total = usagePrefs.getLong("teen_mode_usage_ms", 0L) + elapsed;
                                SharedPreferences editPrefs = AppHelper.prefs;
                                editPrefs.edit().putLong("teen_mode_usage_ms", total).apply();
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (mode) {
            case 0:
                // Send the main screen back to the splash screen until startup has completed
                if ("com.ixrivel.app.MainActivity".equals(activity.getClass().getName()) && (!PrivacyConsentUtil.isPolicyAccepted() || !ContactsFlags.isReady)) {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a splash instance already in the task and
                    // removes the activities above it, instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    // A zero transition hides the redirect, so the main screen does not visibly
                    // animate away.
                    activity.overridePendingTransition(0, 0);
                }
                return;
            case 1:
                // Unlike onActivityCreated, the styling is reapplied here on every resume without
                // installing a new insets listener.
                if (MediaPermissionHelper.isPictureSelectorActivity(activity)) {
                    boolean lightTheme = MediaPermissionHelper.isLightTheme(activity);
                    int navigationBarColor = lightTheme ? -1 : -16777216;
                    WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
                    activity.getWindow().setNavigationBarColor(navigationBarColor);
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        activity.getWindow().setNavigationBarContrastEnforced(false);
                    }
                    Window window = activity.getWindow();
                    View decorView = activity.getWindow().getDecorView();
                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                    controller.setAppearanceLightNavigationBars(lightTheme);
                    if (lightTheme) {
                        Window statusWindow = activity.getWindow();
                        statusWindow.setStatusBarColor(-1);
                        View statusDecorView = statusWindow.getDecorView();
                        WindowInsetsControllerCompat statusController = new WindowInsetsControllerCompat(statusWindow, statusDecorView);
                        statusController.setAppearanceLightStatusBars(true);
                    }
                }
                return;
            default:
                {
                    SharedPreferences prefs = AppHelper.prefs;
                    if (prefs.getBoolean("teen_mode_enabled", false) && !LaunchGuard.unrestrictedActivities.contains(activity.getClass().getName())) {
                        // First tracked activity in the foreground starts the usage timer
                        if (LaunchGuard.launchAttempts == 0) {
                            LaunchGuard.launchTimeMs = SystemClock.elapsedRealtime();
                        }
                        LaunchGuard.launchAttempts++;
                    }
                    return;
                }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
