/*
 * Process-wide launch state kept in mutable static fields, plus a fixed set of four activity class
 * names: the splash screen and three sign-in screens.
 */
package app.format;

import app.util3.AndroidUtils;

import java.util.Set;

public abstract class LaunchGuard
{
    public static boolean launchHandled;
    public static int launchAttempts;
    public static long launchTimeMs;
    public static final Set unrestrictedActivities = AndroidUtils.setOf("com.ixrivel.app.SplashActivity",
            "com.ixrivel.feature.user.ui.auth.LoginActivity", "com.ixrivel.feature.user.ui.auth.AccountLoginActivity",
            "com.ixrivel.feature.user.ui.auth.ForgetPasswordActivity");
}
