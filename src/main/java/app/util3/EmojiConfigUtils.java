/*
 * Provides emoji-support helpers: it builds an EmojiConfig that loads a downloadable font from a
 * system content provider, reads an optional platform emoji consistency set, creates a main-thread
 * Handler, and finds emoji metadata in a mapped font. The metadata reader walks the big-endian
 * OpenType table directory to the meta table, then that table's data maps. It returns an
 * EmojiMetadata that points into a duplicate of the caller's buffer, positioned at the
 * little-endian metadata block.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import app.im.migration.DialogFactory;
import app.util4.Preconditions;
import app.emoji.ApiLevel28DialogFactory;
import app.emoji.EmojiConfig;
import app.emoji.FontRequestLoader;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiMetadata;

public abstract class EmojiConfigUtils {
    public static EmojiConfig createEmojiConfig(Context context) {

        DialogFactory dialogFactory;
        // API 28 and later get ApiLevel28DialogFactory, while older versions get the base
        // DialogFactory. Both are built with 9, and the code below calls only their getSignatures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialogFactory = new ApiLevel28DialogFactory(9);
        } else {
            dialogFactory = new DialogFactory(9);
        }
        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        // Every content provider that answers this action is a candidate font source. The loop
        // keeps the first one that passes the flag test.
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        ProviderInfo providerInfo = null;
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentContentProviders(intent, 0);
        // take the first provider that belongs to a system app
        for (ResolveInfo resolveInfo : resolveInfoList) {
            ProviderInfo info = resolveInfo.providerInfo;
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                if (appInfo != null) {
                    int level = appInfo.flags & 1;
                    if (level == 1) {
                        providerInfo = info;
                        break;
                    }
                }
            }
        }
        FontRequest request;
        // With no suitable provider, or when the provider's package cannot be found while reading
        // signatures, request stays null and the method returns null instead of a config.
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = dialogFactory.getSignatures(packageManager, packageName);
                ArrayList<byte[]> signatureList = new ArrayList<>();
                for (Signature signature : signatures) {
                    byte[] bytes = signature.toByteArray();
                    signatureList.add(bytes);
                }
                // All of the provider package's signatures go into one inner list, and that list
                // is the only set in the request.
                List<List<byte[]>> signature_result = Collections.singletonList(signatureList);
                request = new FontRequest(authority, packageName, "emojicompat-emoji-font", signature_result);
            } catch (PackageManager.NameNotFoundException exception) {
                // The lookup failure is logged with Log.wtf and not rethrown. The method then
                // returns null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", exception);
                request = null;
            }
        } else {
            request = null;
        }
        if (request != null) {
            FontRequestLoader fontRequestLoader = new FontRequestLoader(context, request);
            EmojiConfig config = new EmojiConfig(fontRequestLoader);
            return config;
        } else {
            return null;
        }
    }

    public static Set getEmojiConsistencySet() {
        try {
            // The platform class is looked up by reflection. On releases that lack it, forName
            // throws and the catch returns an empty set.
            Class<?> clazz = Class.forName("android.text.EmojiConsistency");
            Method getEmojiConsistencySet = clazz.getMethod("getEmojiConsistencySet");
            Object emojiConsistencySet = getEmojiConsistencySet.invoke(null);
            // A null result, any element that is not an int array, or any Throwable during lookup
            // or invocation gives an empty set. Otherwise the set the platform returned is handed
            // back as is.
            if (emojiConsistencySet == null) {
                return Collections.emptySet();
            }

            Set set = (Set) emojiConsistencySet;
            for (Object o : set) {
                if (!(o instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return set;
        } catch (Throwable hideEmojiException) {
            return Collections.emptySet();
        }
    }

    public static Handler createMainHandler() {
        Looper mainLooper = Looper.getMainLooper();
        // From API 28, Handler.createAsync makes a main-looper handler whose messages are
        // asynchronous and so are not held back by sync barriers. Older versions get a plain
        // main-looper handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(mainLooper);
        }
        return new Handler(mainLooper);
    }

    // Finds the font's "meta" table and reads the "Emji"/"emji" metadata list from it.
    public static EmojiMetadata readEmojiMetadata(MappedByteBuffer buffer) throws IOException {
        // duplicate shares the content but has its own position and byte order, so the caller's
        // buffer keeps its position and order.
        ByteBuffer byteBuffer = buffer.duplicate();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        // Skips the four-byte sfnt version, then reads the table count as an unsigned 16-bit
        // value.
        byteBuffer.position(byteBuffer.position() + 4);
        int tableCount = byteBuffer.getShort() & 0xffff;
        int entryIndex = 0;
        // A table count above 100 is treated as unreadable and throws the same IOException as a
        // missing table.
        if (tableCount <= 100) {
            // Skips the search range, entry selector and range shift to reach the first 16-byte
            // table record.
            byteBuffer.position(byteBuffer.position() + 6);
            int tableIndex = 0;
            long metaOffset;
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L;
                    break;
                }
                // Each record is a tag, a skipped checksum, an unsigned 32-bit offset and a
                // skipped length. If the loop runs out of records, metaOffset becomes -1 to mean
                // not found.
                int tag = byteBuffer.getInt();
                byteBuffer.position(byteBuffer.position() + 4);
                metaOffset = byteBuffer.getInt() & 0xffffffffL;
                byteBuffer.position(byteBuffer.position() + 4);
                if (1835365473 == tag) {
                    break;
                }
                tableIndex++;
            }
            if (metaOffset != -1L) {
                // Moving by metaOffset minus the current position lands exactly on metaOffset. For
                // example, at position 44 with metaOffset 300, the skip is 256.
                int skip = (int) (metaOffset - byteBuffer.position());
                byteBuffer.position(byteBuffer.position() + skip);
                // Skips the meta header's three leading 32-bit words and reads the number of data
                // maps.
                byteBuffer.position(byteBuffer.position() + 12);
                long entryCount = byteBuffer.getInt() & 0xffffffffL;
                while (true) {
                    if (entryIndex >= entryCount) {
                        break;
                    }
                    // Each data map holds a tag, an offset measured from the start of the meta
                    // table, and a length that is read and discarded.
                    int tag = byteBuffer.getInt();
                    long dataOffset = byteBuffer.getInt() & 0xffffffffL;
                    byteBuffer.getInt();
                    if (1164798569 == tag || 1701669481 == tag) {
                        // The data offset is relative to the meta table. For example, metaOffset
                        // 300 plus dataOffset 28 moves the buffer to 328.
                        byteBuffer.position((int) (dataOffset + metaOffset));
                        EmojiMetadata metadata = new EmojiMetadata();
                        metadata.buffer = byteBuffer;
                        // The metadata block is little-endian, unlike the big-endian font tables
                        // read so far. The order is switched on the same buffer that EmojiMetadata
                        // keeps.
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // The int at the current position is a relative offset to the root table.
                        // For example, position 328 holding 12 gives dataPosition 340.
                        int position = byteBuffer.getInt(byteBuffer.position());
                        int position2 = byteBuffer.position() + position;
                        metadata.dataPosition = position2;
                        // The int stored at the root table is subtracted from its position to find
                        // the vtable, whose first short is the vtable size. For example, 340 minus
                        // 8 gives vtableStart 332.
                        int vtableOffset = byteBuffer.getInt(position2);
                        int vtableStart = position2 - vtableOffset;
                        metadata.vtableStart = vtableStart;
                        short vtableSize = metadata.buffer.getShort(vtableStart);
                        metadata.vtableSize = vtableSize;
                        return metadata;
                    }
                    entryIndex++;
                }
            }
            // Reached when the font has no matching table or no data map carries either accepted
            // tag.
            throw new IOException("Cannot read metadata.");
        } else {
            throw new IOException("Cannot read metadata.");
        }
    }
}
