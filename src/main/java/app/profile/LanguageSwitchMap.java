/*
 * Maps each LanguageType ordinal to a fixed case number from 1 to 3 for switch statements.
 * Ordinals not listed stay 0, and a constant missing at run time is skipped through the caught
 * NoSuchFieldError.
 */
package app.profile;

import com.ixrivel.core.i18n.LanguageType;

public abstract class LanguageSwitchMap {
   public static final int[] $SwitchMap$com$ixrivel$core$i18n$LanguageType;

   static {
      int[] ordinals = new int[LanguageType.values().length];
      try {
         ordinals[LanguageType.ENGLISH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[LanguageType.CHINESE_SIMPLIFIED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[LanguageType.FOLLOW_SYSTEM.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$ixrivel$core$i18n$LanguageType = ordinals;
   }
}
