package app.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import kotlin.Result.Failure;
import app.location2.AppHelper;
import results.ResultUtils;
import hashing.HashUtils;

/**
 * Privacy consent utility object.
 * Handles reading and writing the user's privacy policy consent status with persistence.
 */
public abstract class PrivacyConsentUtil {

    /**
     * Clears the consent flag from the legacy shared preferences store.
     */
    public static void clearPolicyAcceptance() {
        SharedPreferences sp = AppHelper.prefs;
        if (sp != null) {
            sp.edit().remove("app_privacy_policy_accepted").apply();
        }
    }

    /**
     * Gets the installation time of a package.
     *
     * @param context context
     * @return the time when the package was installed, or 0 if it cannot be read
     */
    public static long getInstallTime(Context context) {
        Object result;
        try {
            // Any failure, such as a missing package, is turned into 0 below.
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 128).firstInstallTime;
        } catch (Throwable e) {
            result = ResultUtils.createFailure(e);
        }
        Long defaultTime = 0L;
        return ((Number) (result instanceof Failure ? defaultTime : result)).longValue();
    }

    /**
     * Checks if the user has accepted the privacy policy.
     *
     * @return {@code true} if the user has accepted, {@code false} otherwise
     */
    public static boolean isPolicyAccepted() {
        SharedPreferences sp = getConsentPreferences();
        // A stored rejection wins over a stored acceptance.
        if (sp.getBoolean("privacy_policy_rejected", false)) {
            return false;
        }
        return sp.getBoolean("app_privacy_policy_accepted", false);
    }

    /**
     * Marks the privacy policy as accepted.
     */
    public static void acceptPolicy() {
        Context context = AppHelper.context;
        if (context == null) {
            throw new IllegalStateException("SharedPrefsManager.init() must be called first");
        }
        long installTime = getInstallTime(context);
        // Binding the current install time here lets getConsentPreferences wipe this acceptance
        // when the install time later differs.
        getConsentPreferences()
                .edit()
                .putLong("bound_install_time", installTime)
                .putBoolean("privacy_policy_rejected", false)
                .putBoolean("app_privacy_policy_accepted", true)
                .apply();
        clearPolicyAcceptance();
        PrivacyPolicyNotifier.notifyState(1);
        PrivacyPolicyNotifier.notifyState(2);
    }

    /**
     * Migrates the legacy policy status.
     *
     * @param context context
     * @param securePrefs secure preferences
     */
    public static void migrateLegacyPolicy(Context context, SharedPreferences securePrefs) {
        // Runs only once per store; every path below sets legacy_privacy_migrated.
        if (securePrefs.getBoolean("legacy_privacy_migrated", false)) {
            return;
        }
        // If there is a record of rejection, clean up the legacy data and mark as migrated
        if (securePrefs.getBoolean("privacy_policy_rejected", false)) {
            clearPolicyAcceptance();
            securePrefs.edit().putBoolean("legacy_privacy_migrated", true).apply();
            return;
        }
        Object pkgInfoResult;
        try {
            pkgInfoResult = context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
        } catch (Throwable e) {
            pkgInfoResult = ResultUtils.createFailure(e);
        }
        PackageInfo pkgInfo = (PackageInfo) (pkgInfoResult instanceof Failure ? null : pkgInfoResult);
        // Treated as a fresh install when the package info is missing or the app was not updated
        // more than two minutes after installation
        boolean freshInstall = pkgInfo == null || (pkgInfo.lastUpdateTime - pkgInfo.firstInstallTime) <= 120000L;
        // A legacy acceptance is carried over only for an updated app whose new store has no
        // acceptance value yet.
        if (!freshInstall && !securePrefs.contains("app_privacy_policy_accepted")) {
            SharedPreferences sp = AppHelper.prefs;
            if (sp != null) {
                if (sp.getBoolean("app_privacy_policy_accepted", false)) {
                    securePrefs.edit()
                            .putBoolean("app_privacy_policy_accepted", true)
                            .putBoolean("legacy_privacy_migrated", true)
                            .apply();
                    clearPolicyAcceptance();
                    return;
                }
            }
        }
        // On a fresh install, any legacy acceptance is discarded instead of migrated.
        if (freshInstall) {
            clearPolicyAcceptance();
        }
        HashUtils.putBoolean(securePrefs, "legacy_privacy_migrated", true);
    }

    /**
     * Gets the privacy policy preference file.
     *
     * @return SharedPreferences instance
     */
    public static SharedPreferences getConsentPreferences() {
        Context context = AppHelper.context;
        if (context == null) {
            throw new IllegalStateException("SharedPrefsManager.init() must be called first");
        }
        SharedPreferences securePrefs = context.getSharedPreferences("privacy_consent", 0);
        long currentInstallTime = getInstallTime(context);
        long boundInstallTime = securePrefs.getLong("bound_install_time", -1L);

        // -1 means the store was never bound. Any other mismatch wipes the store, including
        // acceptance. Because getInstallTime returns 0 on failure, a failed read also counts as a
        // mismatch.
        if (boundInstallTime != currentInstallTime) {
            if (boundInstallTime == -1L) {
                securePrefs.edit().putLong("bound_install_time", currentInstallTime).apply();
                migrateLegacyPolicy(context, securePrefs);
            } else {
                securePrefs.edit()
                        .clear()
                        .putLong("bound_install_time", currentInstallTime)
                        .putBoolean("legacy_privacy_migrated", true)
                        .apply();
                // Clean up residual legacy SharedPreferences data
                clearPolicyAcceptance();
            }
        } else {
            // Returns at once when migration has already been recorded.
            migrateLegacyPolicy(context, securePrefs);
        }
        return securePrefs;
    }

}
