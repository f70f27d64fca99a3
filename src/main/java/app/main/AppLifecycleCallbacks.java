package app.main;

import A0.V0_2;
import A0.W0_2;
import A0.Y0_2;

import app.format.LaunchGuard;
import app.insets.InsetsListener;
import app.location2.AppHelper;
import app.location2.SystemBarHelper;
import app.util3.PrivacyConsentUtil;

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

import app.task.W_2;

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
        switch (this.mode) {
            case 0:
                return;
            case 1:
                if (SystemBarHelper.shouldStyleSystemBars(activity)) {
                    boolean lightTheme = SystemBarHelper.isLightTheme(activity);
                    // As ARGB ints, -1 is opaque white and -16777216 is opaque black, following
                    // the light or dark theme.
                    int navigationBarColor = lightTheme ? -1 : -16777216;
                    c3.e_2.j(activity.getWindow(), false);
                    activity.getWindow().setNavigationBarColor(navigationBarColor);
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 29) {
                        cn.jiguang.commons.a.B_2.B(activity.getWindow());
                    }
                    Window window = activity.getWindow();
                    View decorView = activity.getWindow().getDecorView();
                    W_2 keyboardController = new W_2(decorView);
                    int currentSdkInt = Build.VERSION.SDK_INT;
                    t5.e_2 controller;
                    // Window.getInsetsController exists only from API 30, so older levels use the
                    // other controller classes.
                    if (currentSdkInt >= 30) {
                        Y0_2 controller30 = new Y0_2(window.getInsetsController(), keyboardController);
                        controller = controller30;
                        controller30.c = window;
                    } else {
                        controller = currentSdkInt >= 26 ? new W0_2(window, keyboardController) : new V0_2(window, keyboardController);
                    }
                    controller.O(lightTheme);
                    // This listener is installed only on create. Resume repeats the bar styling
                    // but not this. The content view may be absent, hence the check.
                    View content = activity.findViewById(android.R.id.content);
                    if (content != null) {
                        InsetsListener insetsListener = new InsetsListener(11);
                        A0.W_2.u(content, insetsListener);
                        content.post(new A0.G_2(1, content));
                        // Only light themes paint the status bar white. Dark themes keep whatever
                        // status bar color the window already has.
                        if (lightTheme) {
                            Window statusWindow = activity.getWindow();
                            statusWindow.setStatusBarColor(-1);
                            View statusDecorView = statusWindow.getDecorView();
                            W_2 statusKeyboardController = new W_2(statusDecorView);
                            t5.e_2 statusController;
                            if (sdkInt >= 30) {
                                Y0_2 controller30 = new Y0_2(statusWindow.getInsetsController(), statusKeyboardController);
                                statusController = controller30;
                                controller30.c = statusWindow;
                            } else {
                                statusController = sdkInt >= 26 ? new W0_2(statusWindow, statusKeyboardController) : new V0_2(statusWindow, statusKeyboardController);
                            }
                            statusController.P(true);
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
                    // The off switch and excluded activities leave the count alone, mirroring
                    // onActivityResumed. The count never goes below 0, so an unmatched pause
                    // cannot make it negative.
                    if (prefs.getBoolean("teen_mode_enabled", false) && !LaunchGuard.unrestrictedActivities.contains(activity.getClass().getName())) {
                        int decremented = LaunchGuard.launchAttempts - 1;
                        if (decremented >= 0) {
                            count = decremented;
                        }
                        LaunchGuard.launchAttempts = count;
                        // Last tracked activity left the foreground: add the elapsed time to today's usage
                        if (count <= 0 && LaunchGuard.launchTimeMs > 0L) {
                            // elapsedRealtime is not affected by wall-clock changes. startElapsed
                            // is cleared even when elapsed is not positive.
                            long elapsed = SystemClock.elapsedRealtime() - LaunchGuard.launchTimeMs;
                            LaunchGuard.launchTimeMs = 0L;
                            if (elapsed > 0L) {
                                // Usage is filed under the date at pause time. A session from
                                // 23:50 to 00:10 adds all 20 minutes to the new day, whose total
                                // is first reset to 0.
                                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                if (!today.equals(AppHelper.getTeenModeUsageDate(""))) {
                                    AppHelper.putString("teen_mode_usage_date", today);
                                    AppHelper.putLong("teen_mode_usage_ms", 0L);
                                }
                                SharedPreferences usagePrefs = AppHelper.prefs;
                                long total = usagePrefs.getLong("teen_mode_usage_ms", 0L) + elapsed;
                                SharedPreferences editPrefs = AppHelper.prefs;
                                android.support.v4.media.session.a_2.n(editPrefs, "teen_mode_usage_ms", total);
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
                if ("com.ixrivel.app.MainActivity".equals(activity.getClass().getName()) && (!PrivacyConsentUtil.isPolicyAccepted() || !LaunchGuard.launched)) {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing splash instance and removes the
                    // activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
                return;
            case 1:
                // This is the same styling as onActivityCreated, applied again on every resume but
                // without the content insets listener.
                if (SystemBarHelper.shouldStyleSystemBars(activity)) {
                    boolean lightTheme = SystemBarHelper.isLightTheme(activity);
                    int navigationBarColor = lightTheme ? -1 : -16777216;
                    c3.e_2.j(activity.getWindow(), false);
                    activity.getWindow().setNavigationBarColor(navigationBarColor);
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 29) {
                        cn.jiguang.commons.a.B_2.B(activity.getWindow());
                    }
                    Window window = activity.getWindow();
                    View decorView = activity.getWindow().getDecorView();
                    W_2 keyboardController = new W_2(decorView);
                    int currentSdkInt = Build.VERSION.SDK_INT;
                    t5.e_2 controller;
                    if (currentSdkInt >= 30) {
                        Y0_2 controller30 = new Y0_2(window.getInsetsController(), keyboardController);
                        controller = controller30;
                        controller30.c = window;
                    } else {
                        controller = currentSdkInt >= 26 ? new W0_2(window, keyboardController) : new V0_2(window, keyboardController);
                    }
                    controller.O(lightTheme);
                    if (lightTheme) {
                        Window statusWindow = activity.getWindow();
                        statusWindow.setStatusBarColor(-1);
                        View statusDecorView = statusWindow.getDecorView();
                        W_2 statusKeyboardController = new W_2(statusDecorView);
                        t5.e_2 statusController;
                        if (sdkInt >= 30) {
                            Y0_2 controller30 = new Y0_2(statusWindow.getInsetsController(), statusKeyboardController);
                            statusController = controller30;
                            controller30.c = statusWindow;
                        } else {
                            statusController = sdkInt >= 26 ? new W0_2(statusWindow, statusKeyboardController) : new V0_2(statusWindow, statusKeyboardController);
                        }
                        statusController.P(true);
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
