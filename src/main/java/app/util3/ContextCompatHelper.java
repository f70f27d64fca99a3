/*
 * Version-aware Context helpers. One is a permission check that treats the notification permission
 * specially on older releases, one returns a main-thread executor, and one looks up a themed color
 * state list backed by a shared cache. The lookup checks the cache under ColorStateListCache.lock,
 * inflates outside the lock on a miss, and then stores XML-parsed results back under the same
 * lock.
 */
package app.util3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.os.ExecutorCompat;
import app.res.CacheEntry;
import app.res.ColorStateListCache;
import app.res.ResourcesKey;

/**
 * Shared helper for Context-related operations.
 */
public abstract class ContextCompatHelper {

    /**
     * Returns 0 for granted and -1 for denied, which are the platform's PERMISSION_GRANTED and
     * PERMISSION_DENIED values.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Before API 33, POST_NOTIFICATIONS is not a runtime permission, so the answer comes from
        // whether notifications are enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            NotificationManagerCompat wrapper = NotificationManagerCompat.from(context);
            return wrapper.areNotificationsEnabled() ? 0 : -1;
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * From API 28 the framework's own main executor is returned, and earlier releases get one that
     * posts to a Handler on the main looper.
     */
    public static Executor getMainExecutor(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return context.getMainExecutor();
        }
        Handler handler = new Handler(context.getMainLooper());
        Executor executor = ExecutorCompat.create(handler);
        return executor;
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Cache entries are grouped per Resources and Theme pair, then by resource id within a
        // SparseArray.
        ResourcesKey key = new ResourcesKey(resources, theme);
        ColorStateList parsed = null;
        ColorStateList colorStateList;
        synchronized (ColorStateListCache.lock) {
            colorStateList = null;
            SparseArray array = (SparseArray) ColorStateListCache.cache.get(key);
            if (array != null && array.size() > 0) {
                CacheEntry entry2 = (CacheEntry) array.get(id);
                if (entry2 != null) {
                    // A cached entry counts only if its configuration equals the current one and
                    // its theme hash matches, with 0 recorded for a null theme. Otherwise the
                    // entry is evicted and the value is rebuilt below.
                    if (entry2.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry2.themeHash == 0 || theme != null && entry2.themeHash == theme.hashCode())) {
                        colorStateList = entry2.colorStateList;
                    } else {
                        array.remove(id);
                    }
                }
            }
        }
        if (colorStateList == null) {
            // The TypedValue is reused per thread, so no allocation happens after a thread's first
            // lookup.
            ThreadLocal typedValueThreadLocal = ColorStateListCache.typedValues;
            TypedValue value = (TypedValue) typedValueThreadLocal.get();
            if (value == null) {
                value = new TypedValue();
                typedValueThreadLocal.set(value);
            }
            resources.getValue(id, value, true);
            int type = value.type;
            // Types 28 to 31 are the color int types, which have no XML and go straight to the
            // framework loader. Any other type is tried as a color state list XML.
            if (type < 28 || type > 31) {
                XmlResourceParser parser = resources.getXml(id);
                try {
                    parsed = ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
                } catch (Exception e2) {
                    // Falls back to the default loader below.
                }
            }
            // Only XML-parsed lists are cached. A plain color, or an XML parse that threw, falls
            // back to resources.getColorStateList on every call.
            if (parsed != null) {
                // The lock is not held during inflation, so two threads missing the same id may
                // both parse it. The later append then replaces the earlier entry.
                synchronized (ColorStateListCache.lock) {
                    WeakHashMap cache = ColorStateListCache.cache;
                    SparseArray array = (SparseArray) cache.get(key);
                    if (array == null) {
                        array = new SparseArray();
                        cache.put(key, array);
                    }
                    array.append(id, new CacheEntry(parsed, key.resources.getConfiguration(), theme));
                    colorStateList = parsed;
                }
            } else {
                colorStateList = resources.getColorStateList(id, theme);
            }
        }
        return colorStateList;
    }
}
