/*
 * Gathers push-notification setup facts into one multi-line report. It covers manifest meta-data
 * keys, the registration id stored in preferences versus the one the JPush SDK returns, whether
 * vendor plugin classes load, device identity, signing-certificate digests and the notification
 * permission. logPushDiagnostics drives everything, passing the report and a few derived hint
 * messages to ProcessNameResolver.buildLogPrefix. It then uses the shared mainHandler and
 * pendingRetryPids to schedule three delayed PushRetryTask runs at most once per process id. The
 * other static helpers supply device checks, value masking and tolerant meta-data reads.
 */
package app.payment;

import app.location2.AppHelper;
import tasks.PushRetryTask;
import app.util3.BuildConfigHolder;
import app.util3.ProcessNameResolver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.JPushInterface;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;

public abstract class PushDiagnostics {
   /**
    * Bound to the main looper, so the retry tasks posted below run on the main thread whatever
    * thread called logPushDiagnostics.
    */
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Process ids for which retries were already posted; the set is only added to, and always under
    * a lock on the set itself.
    */
   public static final LinkedHashSet<Integer> pendingRetryPids;

   static {
      pendingRetryPids = new LinkedHashSet<>();
   }

   /**
    * Hashes this app's first signing certificate with the named MessageDigest algorithm and
    * formats the bytes with the given CallPhase formatter. Returns null when the package reports
    * no signer. Any thrown error, such as an unknown algorithm or a missing package, is rethrown
    * unchecked, so callers get neither a checked-exception warning nor a null fallback for it.
    */
   public static String signatureDigest(Context context, String algorithm, CallPhase formatter) {
      try {
         Signature signature;
         byte[] signatureBytes;
         // API 28 and later read the signing info; older releases use the legacy signatures array.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo signingInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
            if (signingInfo == null) {
               signatureBytes = null;
            } else {
               Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
               if (apkContentsSigners == null) {
                  signatureBytes = null;
               } else {
                  if (apkContentsSigners.length == 0) {
                     signature = null;
                  } else {
                     // Only the first signer is hashed; any further signers are ignored.
                     signature = apkContentsSigners[0];
                  }
                  if (signature == null) {
                     signatureBytes = null;
                  } else {
                     signatureBytes = signature.toByteArray();
                  }
               }
            }
         } else {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            if (signatures == null) {
               signatureBytes = null;
            } else {
               if (signatures.length == 0) {
                  signature = null;
               } else {
                  signature = signatures[0];
               }
               if (signature == null) {
                  signatureBytes = null;
               } else {
                  signatureBytes = signature.toByteArray();
               }
            }
         }

         if (signatureBytes == null) {
            return null;
         }

         byte[] digest = MessageDigest.getInstance(algorithm).digest(signatureBytes);
         // The formatter's result is cast to String, so a non-String result throws
         // ClassCastException, which the catch rethrows.
         return (String) formatter.invoke(digest);
      } catch (Throwable e) {
         // sneakyThrow never returns; the throw keyword only satisfies the compiler's return
         // check.
         throw sneakyThrow(e);
      }
   }

   /**
    * Lowercases with Locale.ROOT so matching does not shift under locales with special case rules,
    * and treats a null manufacturer or brand as empty. Any of the three names appearing as a
    * substring of either field gives true.
    */
   public static boolean isOppoFamilyDevice() {
      String manufacturer = Build.MANUFACTURER;
      String manufacturerOrEmpty = manufacturer == null ? "" : manufacturer;
      Locale locale = Locale.ROOT;
      String manufacturerLower = manufacturerOrEmpty.toLowerCase(locale);
      String brand = Build.BRAND;
      String brandLower = (brand != null ? brand : "").toLowerCase(locale);
      return StringsKt.contains(manufacturerLower, "oppo", false) || StringsKt.contains(brandLower, "oppo", false)
              || StringsKt.contains(manufacturerLower, "oneplus", false) || StringsKt.contains(brandLower, "oneplus", false)
              || StringsKt.contains(manufacturerLower, "realme", false) || StringsKt.contains(brandLower, "realme", false);
   }

   /**
    * Same substring test as above, but two of the three names are checked against the brand only.
    */
   public static boolean isXiaomiDevice() {
      String manufacturer = Build.MANUFACTURER;
      String manufacturerOrEmpty = manufacturer == null ? "" : manufacturer;
      Locale locale = Locale.ROOT;
      String manufacturerLower = manufacturerOrEmpty.toLowerCase(locale);
      String brand = Build.BRAND;
      String brandLower = (brand != null ? brand : "").toLowerCase(locale);
      return StringsKt.contains(manufacturerLower, "xiaomi", false) || StringsKt.contains(brandLower, "xiaomi", false)
              || StringsKt.contains(brandLower, "redmi", false) || StringsKt.contains(brandLower, "poco", false);
   }

   /**
    * Signature hashing runs outside any try, so a failure there propagates out before retries are
    * scheduled. The meta-data and SDK id lookups fall back to empty text instead.
    */
   public static void logPushDiagnostics(Context context) {
      Context applicationContext = context.getApplicationContext();
      Objects.requireNonNull(applicationContext);
      PushManifestMeta meta;
      try {
         Bundle metaData = applicationContext.getPackageManager()
                 .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
         String jpushAppKey = metaData != null ? getManifestString(metaData, "JPUSH_APPKEY") : null;
         String jpushChannel = metaData != null ? getManifestString(metaData, "JPUSH_CHANNEL") : null;
         String xiaomiAppId = metaData != null ? getManifestString(metaData, "XIAOMI_APPID") : null;
         String xiaomiAppKey = metaData != null ? getManifestString(metaData, "XIAOMI_APPKEY") : null;
         String huaweiAppId = metaData != null ? getManifestString(metaData, "HUAWEI_APPID") : null;
         String oppoAppKey = metaData != null ? getManifestString(metaData, "OPPO_APPKEY") : null;
         String oppoAppId = metaData != null ? getManifestString(metaData, "OPPO_APPID") : null;
         String oppoAppSecret = metaData != null ? getManifestString(metaData, "OPPO_APPSECRET") : null;
         meta = new PushManifestMeta(jpushAppKey == null ? "" : jpushAppKey,
                 jpushChannel == null ? "" : jpushChannel,
                 xiaomiAppId == null ? "" : xiaomiAppId,
                 xiaomiAppKey == null ? "" : xiaomiAppKey,
                 huaweiAppId == null ? "" : huaweiAppId,
                 oppoAppKey == null ? "" : oppoAppKey,
                 oppoAppId == null ? "" : oppoAppId,
                 oppoAppSecret == null ? "" : oppoAppSecret);
      } catch (Throwable e) {
         // Any failure here, such as the package lookup, empties all eight values, so the report
         // shows each of them as (empty).
         meta = new PushManifestMeta("", "", "", "", "", "", "", "");
      }

      SharedPreferences prefs = AppHelper.prefs;
      String storedRegId = prefs.getString("jpush_registration_id", "");
      // Both ids are trimmed so that surrounding whitespace does not make them look different in
      // the report.
      String savedRegId = StringsKt.trim(storedRegId == null ? "" : storedRegId).toString();

      String sdkRegId;
      try {
         String registrationID = JPushInterface.getRegistrationID(applicationContext);
         sdkRegId = StringsKt.trim(registrationID).toString();
      } catch (Throwable e) {
         // A throwing SDK call is reported as an empty id rather than aborting the report.
         sdkRegId = "";
      }

      // A vendor plugin counts as bundled if any of its classes can be loaded.
      boolean xiaomiPluginInApk = false;
      for (String className : CollectionsKt.listOf(new String[]{"cn.jpush.android.service.PluginXiaomiPlatformsReceiver",
              "cn.jpush.android.plugins.xiaomi.PluginXiaomiPlatformsReceiver",
              "com.xiaomi.mipush.sdk.PushMessageReceiver"})) {
         boolean loaded;
         try {
            // forName also initialises the class. Any Throwable, including linkage errors, counts
            // as not bundled, and the loop stops at the first class found.
            Class.forName(className);
            loaded = true;
         } catch (Throwable e) {
            loaded = false;
         }
         if (loaded) {
            xiaomiPluginInApk = true;
            break;
         }
      }

      boolean oppoPluginInApk = false;
      for (String className : CollectionsKt.listOf(new String[]{"cn.jpush.android.service.PluginOppoPushService",
              "cn.jpush.android.plugins.oppo.PluginOppoPushReceiver",
              "cn.jpush.android.service.PluginOppoPlatformsReceiver", "com.heytap.msp.push.HeytapPushManager",
              "com.heytap.msp.push.callback.ICallBackResultService"})) {
         boolean loaded;
         try {
            Class.forName(className);
            loaded = true;
         } catch (Throwable e) {
            loaded = false;
         }
         if (loaded) {
            oppoPluginInApk = true;
            break;
         }
      }

      StringBuilder builder = new StringBuilder("════ PUSH DIAG ════\n");
      builder.append("pkg=" + applicationContext.getPackageName());
      builder.append('\n');
      // The process suffix and pid distinguish reports written from different processes.
      builder.append("process=" + ProcessNameResolver.getProcessSuffix(applicationContext) + " pid=" + Process.myPid());
      builder.append('\n');
      String manufacturer = Build.MANUFACTURER;
      String brand = Build.BRAND;
      String model = Build.MODEL;
      int sdkInt = Build.VERSION.SDK_INT;
      builder.append(new StringBuilder("device=").append(manufacturer).append("/").append(brand).append(" ")
              .append(model).append(" API").append(sdkInt).toString());
      builder.append('\n');
      String jpushAppKey = meta.jpushAppKey;
      // Empty values print as (empty) so they stand out from real values.
      builder.append("JPUSH_APPKEY(manifest)=" + (jpushAppKey.length() == 0 ? "(empty)" : jpushAppKey));
      builder.append("\nJPUSH_APPKEY(AppConfig)=\n");
      BuildConfigHolder.getBuildConfig();
      String jpushChannel = meta.jpushChannel;
      builder.append("JPUSH_CHANNEL=" + (jpushChannel.length() == 0 ? "(empty)" : jpushChannel));
      builder.append('\n');
      String xiaomiAppId = meta.xiaomiAppId;
      builder.append("XIAOMI_APPID=" + (xiaomiAppId.length() == 0 ? "(empty)" : xiaomiAppId));
      builder.append('\n');
      String xiaomiAppKey = meta.xiaomiAppKey;
      builder.append("XIAOMI_APPKEY=" + (xiaomiAppKey.length() == 0 ? "(empty)" : xiaomiAppKey));
      builder.append('\n');
      String huaweiAppId = meta.huaweiAppId;
      // This line appears only when the value is set.
      if (huaweiAppId.length() > 0) {
         builder.append("HUAWEI_APPID=" + huaweiAppId + " (other vendor plugins may also be bundled)");
         builder.append('\n');
      }

      String oppoAppKey = meta.oppoAppKey;
      // The key and id are masked by maskAppKey. The prefix test is case-sensitive, so a value
      // starting with lowercase op- does not count.
      builder.append("OPPO_APPKEY=" + maskAppKey(oppoAppKey) + " hasOpPrefix=" + StringsKt.startsWith(oppoAppKey, "OP-", false))
              .append('\n');
      String oppoAppId = meta.oppoAppId;
      builder.append("OPPO_APPID=" + maskAppKey(oppoAppId) + " hasOpPrefix=" + StringsKt.startsWith(oppoAppId, "OP-", false))
              .append('\n');
      String oppoAppSecret = meta.oppoAppSecret;
      // The secret itself is never printed, only its length, e.g. (set len=12).
      builder.append("OPPO_APPSECRET="
              + (oppoAppSecret.length() == 0 ? "(empty)" : "(set len=" + oppoAppSecret.length() + ")") + " hasOpPrefix="
              + StringsKt.startsWith(oppoAppSecret, "OP-", false)).append('\n');
      String signMd5 = signatureDigest(applicationContext, "MD5", CallPhase.md5Formatter);
      // A null digest prints as (unknown).
      builder.append("signMD5=".concat(signMd5 == null ? "(unknown)" : signMd5)).append('\n');
      String signSha1 = signatureDigest(applicationContext, "SHA-1", CallPhase.sha1Formatter);
      builder.append("signSHA1=".concat(signSha1 != null ? signSha1 : "(unknown)")).append('\n')
              .append("xiaomiPluginInApk=" + xiaomiPluginInApk).append('\n')
              .append("oppoPluginInApk=" + oppoPluginInApk).append('\n')
              .append("notificationsEnabled=" + NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()).append('\n')
              .append("regIdStore=" + (savedRegId.length() == 0 ? "(empty)" : savedRegId)).append('\n')
              .append("regIdSdk=" + (sdkRegId.length() == 0 ? "(empty)" : sdkRegId))
              .append("\njpushDebugMode=false\nkillPushChecklist:\n  1) \u5382\u5546\u5f00\u653e\u5e73\u53f0 pkg+sign \u4e0e\u4e0a\u5217\u4e00\u81f4\n  2) \u6781\u5149\u63a7\u5236\u53f0\u2192\u5382\u5546\u901a\u9053\u53c2\u6570\u4e0e\u5f00\u653e\u5e73\u53f0\u4e00\u81f4\u5e76\u5df2\u542f\u7528\n  3) \u5c0f\u7c73 expect JIGUANG-JPush: xiao mi push register success\n  4) OPPO expect JIGUANG-JPush \u542b oppo/heytap register\uff1b\u9001\u8fbe platform=oppo(4)\n  5) 27001=Channel\u914d\u7f6e\u4e0d\u5339\u914d\uff0c\u67e5\u63a7\u5236\u53f0\u4e09\u65b9\u4e00\u81f4\u6027\n  6) \u6781\u5149 OPPO placeholder \u987b\u4e3a OP-{\u5f00\u653e\u5e73\u53f0\u539f\u503c}\uff08gradle \u53ef\u81ea\u52a8\u8865\u524d\u7f00\uff09\n\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n");
      BuildConfigHolder.getBuildConfig();
      String message = builder.toString();
      // The prefixed messages below are built but not used further here.
      ProcessNameResolver.buildLogPrefix(applicationContext, StringsKt.trimEnd(message).toString());
      BuildConfigHolder.getBuildConfig();
      if (StringsKt.isBlank("")) {
         ProcessNameResolver.buildLogPrefix(applicationContext, "JPUSH_APPKEY empty in AppConfig — check AppConfig.jpushAppKey");
      } else if (StringsKt.isBlank(jpushAppKey)) {
         ProcessNameResolver.buildLogPrefix(applicationContext, "JPUSH_APPKEY empty in Manifest — rebuild so Gradle syncs AppConfig → Manifest");
      } else {
         BuildConfigHolder.getBuildConfig();
         if (!jpushAppKey.equals("")) {
            BuildConfigHolder.getBuildConfig();
            ProcessNameResolver.buildLogPrefix(applicationContext, "JPUSH_APPKEY mismatch manifest=" + jpushAppKey + " AppConfig=");
         }
      }

      // This hint needs both values non-blank. If the plugin is absent, that is reported; if it is
      // present, a message is built only on a matching device, otherwise nothing.
      if (!StringsKt.isBlank(xiaomiAppId) && !StringsKt.isBlank(xiaomiAppKey)) {
         if (!xiaomiPluginInApk) {
            ProcessNameResolver.buildLogPrefix(applicationContext,
                    "xiaomi plugin AAR not in APK — check local.properties XIAOMI_* and rebuild");
         } else if (isXiaomiDevice()) {
            ProcessNameResolver.buildLogPrefix(applicationContext,
                    "Xiaomi device detected — vendor channel required after process kill");
         }
      } else {
         ProcessNameResolver.buildLogPrefix(applicationContext, "XIAOMI manifest empty — Xiaomi kill-push vendor channel disabled");
      }

      // All three values must be non-blank and must start with OP- exactly. A single value without
      // the prefix selects the prefix message, even when the plugin is bundled.
      if (!StringsKt.isBlank(oppoAppKey) && !StringsKt.isBlank(oppoAppId) && !StringsKt.isBlank(oppoAppSecret)) {
         if (StringsKt.startsWith(oppoAppKey, "OP-", false) && StringsKt.startsWith(oppoAppId, "OP-", false)
                 && StringsKt.startsWith(oppoAppSecret, "OP-", false)) {
            if (!oppoPluginInApk) {
               ProcessNameResolver.buildLogPrefix(applicationContext,
                       "oppo plugin/heytap AAR not in APK — check local.properties OPPO_* + app/libs/com.heytap.msp*.aar and rebuild");
            } else if (isOppoFamilyDevice()) {
               ProcessNameResolver.buildLogPrefix(applicationContext,
                       "OPPO/OnePlus/realme device detected — vendor channel required after process kill");
            }
         } else {
            ProcessNameResolver.buildLogPrefix(applicationContext,
                    "OPPO manifest missing OP- prefix — JPush plugin expects OP-{开放平台原值}; rebuild after gradle jpushOppoProp");
         }
      } else {
         ProcessNameResolver.buildLogPrefix(applicationContext, "OPPO manifest empty — OPPO kill-push vendor channel disabled");
      }

      // The application context is taken again here for the retry tasks.
      Context retryContext = context.getApplicationContext();
      int myPid = Process.myPid();
      // Follow-up tasks are scheduled only once per process.
      boolean added;
      // add returns true only the first time this pid is seen, so repeated calls in one process
      // post no further retries. The lock keeps concurrent callers from both getting true.
      synchronized (pendingRetryPids) {
         added = pendingRetryPids.add(myPid);
      }
      if (added) {
         // Each delay is measured from now, not chained, so the tasks fire about 3, 8 and 15
         // seconds after the first call, each one given its own delay.
         for (Number delay : CollectionsKt.listOf(new Long[]{3000L, 8000L, 15000L})) {
            long delayMs = delay.longValue();
            mainHandler.postDelayed(new PushRetryTask(retryContext, delayMs, 4), delayMs);
         }
      }
   }

   /**
    * Shows only the edges of a value. Empty gives (empty). Up to 10 characters keeps the first
    * two, so abcdef becomes ab***. Longer values keep four characters at each end, so ABCDEFGHIJKL
    * becomes ABCD***IJKL. The value must not be null.
    */
   public static String maskAppKey(String value) {
      if (value.length() == 0) {
         return "(empty)";
      } else if (value.length() <= 10) {
         return StringsKt.take(value, 2) + "***";
      } else {
         String head = StringsKt.take(value, 4);
         String tail = StringsKt.takeLast(value, 4);
         return head + "***" + tail;
      }
   }

   /**
    * Bundle.getString returns null when the stored value is not a String, such as a numeric
    * meta-data value, so the raw value is read and converted with toString. A missing key still
    * gives null.
    */
   public static String getManifestString(Bundle bundle, String key) {
      String value = bundle.getString(key);
      if (value == null) {
         Object raw = bundle.get(key);
         if (raw != null) {
            value = raw.toString();
         } else {
            value = null;
         }
      }

      return value;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
      // unchanged.
      throw (T) thrown;
   }
}
