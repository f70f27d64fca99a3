package app.util3;

import com.ixrivel.core.i18n.LanguageManager;
import com.ixrivel.core.i18n.LanguageType;
import kotlin.NoWhenBranchMatchedException;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class CountFormatter2 {
    /**
     * Negative counts clamp to 0. Below 1000 the exact value is shown. Below 10000 the value is
     * whole thousands, truncated: 2999 gives "2" plus the suffix. From 10000 it is whole
     * ten-thousands: 123456 gives "12" plus the suffix.
     */
    public static String formatCount(int i) {
        String str;
        if (i < 0) {
            i = 0;
        }

        if (i < 1000) {
            str = String.valueOf(i);
        } else {
            String suffix;
            String suffix2;
            boolean unit = i < 10000;
            if (unit) {
                int value = i / 1000;
                // The locale is re-read on every call, so a language switch takes effect at once.
                boolean isEnglish = isEnglishLocale();
                if (isEnglish) {
                    suffix = "K+";
                } else {
                    suffix = "\u5343+";
                }
                str = CommonHelpers.concatIntString(value, suffix);
            } else {
                int value = i / 10000;
                boolean isEnglish = isEnglishLocale();
                if (isEnglish) {
                    suffix2 = "W+";
                } else {
                    suffix2 = "\u4e07+";
                }
                str = CommonHelpers.concatIntString(value, suffix2);
            }
        }
        return str;
    }

    /**
     * FOLLOW_SYSTEM checks whether the device default language starts with "en". Any LanguageType
     * not listed throws, so a new constant needs its own case here.
     */
    public static boolean isEnglishLocale() {
        LanguageManager languageManager = LanguageManager.INSTANCE;
        LanguageType languageType = languageManager.getCurrentLanguage();
        boolean isEnglish;
        switch (languageType) {
            case FOLLOW_SYSTEM:
                String language = Locale.getDefault().getLanguage();
                Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
                isEnglish = StringUtils.startsWith(language, "en", false);
                break;
            case ENGLISH:
                isEnglish = true;
                break;
            case CHINESE_SIMPLIFIED:
                isEnglish = false;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return isEnglish;
    }
}
