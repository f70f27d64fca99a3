/*
 * Tag-based log level checks. Each helper shortens the tag when the SDK requires it, then asks
 * isLoggable with a fixed level. isLoggable passes when the level is at least minLevel and
 * otherwise defers to Log.isLoggable for that tag.
 */
package app.util3;

import android.os.Build;
import android.util.Log;

public abstract class LogUtils {
   /**
    * Shared mutable threshold read on every isLoggable call. With the default 3, levels 3, 5 and 6
    * pass without asking Log.isLoggable, while level 2 still depends on the tag.
    */
   public static int minLevel = 3;

   public static void logDebug(String tag) {
      isLoggable(3, truncateTag(tag));
   }

   public static void logError(String tag) {
      isLoggable(6, truncateTag(tag));
   }

   public static void logException(String tag) {
      isLoggable(6, truncateTag(tag));
   }

   public static boolean isDebugEnabled(String tag) {
      return isLoggable(3, truncateTag(tag));
   }

   public static boolean isLoggable(int level, String tag) {
      // Because of short-circuiting, Log.isLoggable runs only for levels below minLevel.
      return minLevel <= level || Log.isLoggable(tag, level);
   }

   // Tags longer than 23 characters are rejected on API 25 and below.
   public static String truncateTag(String tag) {
    // On later SDKs the tag is returned as given; on older ones a 30-character tag keeps only its
    // first 23 characters.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
      int length = tag.length();

      if (length > 23) {
        tag = tag.substring(0, 23);
      }
    }

     return tag;
   }

   public static void logWarning(String tag) {
      isLoggable(5, truncateTag(tag));
   }

   public static void logWarn(String tag) {
      isLoggable(5, truncateTag(tag));
   }
}
