/*
 * Constant lists of routes and class names used for teen-mode allow checks: top-level tab roots, a
 * footprint path, package prefixes, exact route paths and exact activity names. Each is built once
 * when the class loads.
 */
package app.format;

import runtime.ListUtils;
import app.util3.AndroidUtils;

import java.util.List;
import java.util.Set;

public abstract class TeenModeAllowList
{
    /**
     * Tab route roots with no trailing slash, in the same feed, mall, im order as
     * allowedPackagePrefixes.
     */
    public static final List tabPaths = ListUtils.listOf("/feed", "/mall", "/im");
    public static final Set footprintPath = AndroidUtils.singletonSet("/user/footprint");
    /**
     * Every prefix ends with '.', so a startsWith test matches only classes inside these packages,
     * never a sibling such as com.ixrivel.feature.feedback.
     */
    public static final List allowedPackagePrefixes = ListUtils.listOf("com.ixrivel.feature.feed.", "com.ixrivel.feature.mall.", "com.ixrivel.feature.im.");
    /**
     * Exact route strings covering the app shell, sign-in, teen-mode setup, general settings, help
     * and call screens.
     */
    public static final Set allowedPaths = AndroidUtils.setOf("/app/main", "/app/splash", "/user/login", "/user/account_login", "/user/forget_password", "/user/teen_mode", "/user/settings", "/user/settings_privacy", "/user/default_home", "/user/interface_display", "/user/font_size", "/user/message_notification", "/user/message_ringtone", "/user/message_sound", "/user/legal_document", "/user/about_app", "/user/help_feedback", "/user/customer_service", "/im/call_activity", "/im/incoming_call_activity");
    /**
     * Fully qualified activity names. This set includes all four names in
     * LaunchGuard.unrestrictedActivities, plus the main, settings, teen-mode and call activities.
     */
    public static final Set allowedActivities = AndroidUtils.setOf("com.ixrivel.app.MainActivity", "com.ixrivel.app.SplashActivity",
            "com.ixrivel.feature.user.ui.auth.LoginActivity", "com.ixrivel.feature.user.ui.auth.AccountLoginActivity",
            "com.ixrivel.feature.user.ui.auth.ForgetPasswordActivity",
            "com.ixrivel.feature.user.ui.teen.UserTeenModeActivity",
            "com.ixrivel.feature.user.ui.settings.UserSettingsActivity",
            "com.ixrivel.feature.user.ui.settings.UserDefaultHomeActivity",
            "com.ixrivel.feature.user.ui.settings.UserInterfaceDisplayActivity",
            "com.ixrivel.feature.user.ui.settings.UserFontSizeActivity",
            "com.ixrivel.feature.user.ui.settings.UserLegalDocumentActivity",
            "com.ixrivel.feature.user.ui.settings.UserPrivacySettingsActivity",
            "com.ixrivel.feature.user.ui.settings.UserAboutAppActivity",
            "com.ixrivel.feature.user.ui.settings.UserMessageNotificationActivity",
            "com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity",
            "com.ixrivel.feature.im.publicspace.call.ImCallActivity");
}
