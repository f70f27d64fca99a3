/*
 * Stores the private-space token, its expiry text and its owner user id in the shared preferences
 * held by AppHelper, and answers whether that space is currently usable. saveToken writes all
 * three keys, and clearPrivateSpace removes them. getToken and isPrivateSpaceActive read them
 * back, trimming the stored strings. isTokenExpiredError classifies a server reply as an
 * expired-token failure from its status code or message text. Both readers throw
 * UninitializedPropertyAccessException if AppHelper.prefs was never set.
 */
package app.session;

import android.content.SharedPreferences;

import app.location2.AppHelper;
import app.oss.ExpiryDateParser;
import app.util3.AndroidUtils;
import app.util3.CommonHelpers;
import app.util3.CurrentUserHolder;

import text.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Set;

/**
 * Private space token, persisted in prefs.
 */
public abstract class PrivateSpaceSession {
    /**
     * Fixed set of relative path strings: pre-check, create, unlock, and the two password/forgot
     * routes.
     */
    public static final Set NO_TOKEN_PATHS = AndroidUtils.setOf("pre-check", "create", "unlock", "password/forgot/reset", "password/forgot/geo-check");

    public static void clearPrivateSpace() {
        AppHelper.removePref("private_space_token");
        AppHelper.removePref("private_space_expire_time");
        AppHelper.removePref("private_space_owner_user_id");
    }

    /**
     * A missing key yields an empty string, so callers test the length rather than null.
     */
    public static String getToken() {
        SharedPreferences prefs = AppHelper.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String raw = prefs.getString("private_space_token", "");
        return StringUtils.trim(raw != null ? raw : "").toString();
    }

    /**
     * An empty token is inactive. A stored token with no expiry text counts as active
     * indefinitely. Expiry text that cannot be parsed counts as inactive. Otherwise the token is
     * active only while the wall clock is before the parsed epoch millis.
     */
    public static boolean isPrivateSpaceActive() {
        if (getToken().length() == 0) {
            return false;
        }
        SharedPreferences prefs = AppHelper.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String raw = prefs.getString("private_space_expire_time", "");
        String expire = StringUtils.trim(raw != null ? raw : "").toString();
        if (expire.length() == 0) {
            return true;
        }
        Long epoch = ExpiryDateParser.parseExpiry(expire);
        if (epoch != null) {
            long j = epoch;
            return System.currentTimeMillis() < j;
        }
        return false;
    }

    /**
     * HTTP 401 or 403 always counts as expired, whatever the message. The message is matched after
     * trimming and lower-casing with the root locale.
     */
    public static boolean isTokenExpiredError(Integer num, String str) {
        boolean hasExpired;
        boolean hasInvalidToken;
        boolean hasExpiredWord;
        if (num != null && num.intValue() == 401) {
            return true;
        }
        if (num != null && num.intValue() == 403) {
            return true;
        }
        if (str == null) {
            str = "";
        }
        String strTrim = StringUtils.trim(str).toString();
        Locale root = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(root, "ROOT");
        String lowerCase = strTrim.toLowerCase(root);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (lowerCase.length() == 0) {
            return false;
        }
        hasExpired = StringUtils.contains(lowerCase, "expired", false);
        if (hasExpired) {
            return true;
        }
        hasInvalidToken = StringUtils.contains(lowerCase, "invalid token", false);
        if (hasInvalidToken) {
            return true;
        }
        // Chinese text counts only when it names the token and says expired. For example "Token
        // 已过期" becomes "token 已过期", which contains both "token" and "过期", so the method returns
        // true.
        if (StringUtils.contains(lowerCase, "token", false) || StringUtils.contains(lowerCase, "令牌", false)) {
            hasExpiredWord = StringUtils.contains(lowerCase, "过期", false);
            if (hasExpiredWord) {
                return true;
            }
        }
        // The final check matches the phrase asking the user to unlock again.
        return StringUtils.contains(lowerCase, "重新解锁", false);
    }

    /**
     * The value actually stored as the token is whatever buildCompoundString returns from these
     * arguments; if that is empty, all three keys are wiped instead.
     */
    public static void saveToken(String token, String expireTime) {
        String storedToken = CommonHelpers.buildCompoundString(token, "token", expireTime, "expireTime", token);
        if (storedToken.length() == 0) {
            clearPrivateSpace();
            return;
        }
        AppHelper.putStringPref("private_space_token", storedToken);
        AppHelper.putStringPref("private_space_expire_time", StringUtils.trim(expireTime).toString());
        long currentUserId = CurrentUserHolder.getUserId();
        // The owner id is written only for a positive user id; otherwise any previously stored
        // owner id is left in place.
        if (currentUserId > 0) {
            AppHelper.putLongPref("private_space_owner_user_id", currentUserId);
        }
    }
}
