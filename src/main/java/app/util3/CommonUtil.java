/*
 * Gathers static helpers that work on their own: reading a text file into one string, asking a
 * list of Glide image header parsers for an orientation or an image type, resolving an activity's
 * parent through the package manager, Guava-style index and state checks, and fetching a
 * BarcodeScanner from a shared LruCache2 that is created on first use. The parser helpers share
 * one pattern. Each marks or rewinds the input, tries every parser in list order, restores the
 * position after each try, and returns the first known answer. Both parent helpers go through
 * getParentActivityName, calling it once for the child and once for the parent to choose the form
 * of the intent.
 */
package app.util3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import com.google.common.base.Strings;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;
import kotlin.jvm.internal.Intrinsics;
import app.media2.LruCache2;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class CommonUtil {
    /**
     * Created on first use inside newEventConfig while the class lock is held, then shared by all
     * later calls.
     */
    public static LruCache2 cache;
    public static Method lookupMethod;

    /**
     * Returns null when the file does not exist. Lines are appended without their terminators, so
     * a file holding "a\nb\n" yields "ab". An IOException is swallowed, and whatever was read
     * before it is returned.
     */
    public static String readFileLines(String path, String filename) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;

        try {
            File file = new File(path, filename);
            if (!file.exists()) {
                return null;
            }

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }

        } catch (IOException e) {

        } finally {
            // Closing is attempted even after a failure, and any error from close is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable t) {

                }
            }
        }
        return content.toString();
    }

    public static int readOrientation(ArrayPool options, InputStream reader, List<ImageHeaderParser> parsers) throws IOException {
        if (reader == null) return -1;
        // Streams that cannot mark are wrapped so that every parser can be rewound; the wrapper
        // takes its buffer from the given ArrayPool.
        if (!reader.markSupported()) reader = new RecyclableBufferedInputStream(reader, options);

        // The 5 MiB read limit bounds how far a parser may read and still let reset restore the
        // start. Because reset runs in finally, each parser gets the stream from that start, even
        // after an earlier parser throws.
        reader.mark(5 * 1024 * 1024);
        for (int i = 0, n = parsers.size(); i < n; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(reader, options);
                // -1 means this parser could not tell, so the next one is tried; an empty list, or
                // no parser giving an answer, yields -1.
                if (orientation != -1)
                    return orientation;
            } finally {
                reader.reset();
            }
        }
        return -1;
    }

    public static Intent resolveParentIntent(Activity activity) {
        // The framework's own answer is preferred, and the manual lookup only runs when it returns
        // null.
        Intent parentIntent = activity.getParentActivityIntent();
        if (parentIntent != null) return parentIntent;
        String parentActivityName;
        try {
            parentActivityName = CommonUtil.getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry for the activity itself becomes an unchecked error, while a
            // missing entry for the parent below only yields null.
            throw new IllegalArgumentException(e);
        }
        if (parentActivityName == null) return null;
        final ComponentName target = new ComponentName(activity, parentActivityName);
        try {
            // If the parent has no parent of its own, it is treated as a root and gets a launcher
            // intent from makeMainActivity; otherwise a plain intent naming the component is
            // built.
            return CommonUtil.getParentActivityName(activity, target) == null ? Intent.makeMainActivity(target) : new Intent().setComponent(target);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Resolves the parent the same way as resolveParentIntent but skips the framework shortcut.
     * The parent name is built against the component's package, and lookup failures are passed on
     * to the caller.
     */
    public static Intent resolveParentIntentFor(Context context, ComponentName component) throws PackageManager.NameNotFoundException {
        String parentActivityName;

        parentActivityName = CommonUtil.getParentActivityName(context, component);
        if (parentActivityName == null) return null;
        final ComponentName target = new ComponentName(component.getPackageName(), parentActivityName);
        return CommonUtil.getParentActivityName(context, target) == null ? Intent.makeMainActivity(target) : new Intent().setComponent(target);
    }

    public static String getParentActivityName(Context context, ComponentName component) throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        // Different flags are passed to getActivityInfo on API Q and above than on older releases.
        final ActivityInfo info = pm.getActivityInfo(component, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 269222528 : 787072);

        // The manifest's parentActivityName attribute wins over the support-library meta-data
        // entry read below.
        String parentActivity = info.parentActivityName;
        if (parentActivity != null) {
            return parentActivity;
        }
        final BaseBundle metaData = info.metaData;
        if (metaData == null) return null;
        String value = metaData.getString("android.support.PARENT_ACTIVITY");
        if (value == null) return null;
        // a leading dot means the name is relative to the app's package
        if (value.charAt(0) == '.') {
            // For example, ".Main" in package "com.x" becomes "com.x.Main".
            value = context.getPackageName() + value;
        }
        return value;
    }

    /**
     * Works like readOrientation but asks each parser for a type. UNKNOWN takes the place of -1
     * for a null stream, an empty list or no match.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromStream(ArrayPool options, InputStream inputStream, List<ImageHeaderParser> parsers) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, options);
        }
        inputStream.mark(5 * 1024 * 1024);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);

            try {
                final ImageHeaderParser.ImageType type = parser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {

                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * The buffer goes to ByteBufferUtil.rewind after every parser, including on return or throw,
     * so each parser sees the same start.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        // A null buffer gives UNKNOWN without consulting any parser.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            final ImageHeaderParser parser = list.get(i);
            try {
                final ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                ByteBufferUtil.rewind(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Passes only when 0 <= index < size. A negative index is reported first, even when size is
     * also negative. Index 5 with size 3 throws "index (5) must be less than size (3)", while a
     * non-negative index with a negative size throws IllegalArgumentException.
     */
    public static void checkElementIndex(final int index, final int size) {
        if (index >= 0 && index < size) {
            return;
        }
        if (index < 0) {
            throw new IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must not be negative", "index", index));
        } else if (size >= 0) {
            throw new IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size));
        } else {
            throw new IllegalArgumentException(CommonHelpers.concatStringInt("negative size: ", size));
        }
    }

    /**
     * Returns whatever the shared cache yields for a ModuleRequest built from statsName, cast to
     * BarcodeScanner. The inner block locks the same class monitor that the synchronized method
     * already holds, which Java allows because monitors are reentrant.
     */
    public static synchronized BarcodeScanner newEventConfig(String statsName) {

        // As the messages show, bit 1 of b stands for enableFirelog and bit 2 of b2 for
        // firelogEventType. Here b is 1 and b2 is 3, so the missing-properties branch is passed
        // by.
        byte b = (byte) (0 | 1);
        byte b2 = (byte) (b | 2);
        if (b2 != 3) {
            StringBuilder sb = new StringBuilder();
            if ((b & 1) == 0) {
                sb.append(" enableFirelog");
            }
            if ((b2 & 2) == 0) {
                sb.append(" firelogEventType");
            }
            throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
        }
        ModuleRequest moduleStats = new ModuleRequest(statsName, true, 1);
        synchronized (CommonUtil.class) {
            if (cache == null) {
                cache = new LruCache2(1);
            }
            return (BarcodeScanner) cache.obtain(moduleStats);
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The message checks start first, then end, then their
     * order. Start 2, end 1 and size 5 give "end index (1) must not be less than start index (2)".
     * Start 6, end 6 and size 5 give "start index (6) must not be greater than size (5)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {

        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? CommonUtil.badPositionMessage(start, size, "start index") : end < 0 || end > size ? CommonUtil.badPositionMessage(end, size, "end index") : Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    /**
     * Throws with the message when the second argument is false and returns silently when it is
     * true.
     */
    public static void checkState(String message, boolean thrown) {
        if (!thrown) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The second parameter is the size that the position is measured against. A negative size
     * throws instead of returning a message.
     */
    public static String badPositionMessage(int start, int end, String labelName) {
        if (start < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", labelName, start);
        } else if (end >= 0) {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", labelName, start, end);
        } else {
            throw new IllegalArgumentException(CommonHelpers.concatStringInt("negative size: ", end));
        }
    }
}
