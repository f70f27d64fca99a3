/*
 * Bundles many unrelated behaviours in one class, selected by the constructor used and by `mode`,
 * with all state kept in the generic slots `primary`, `secondary` and `count`. Each method casts
 * those slots to the types its own constructor stored, so a method only works on an instance built
 * by the matching constructor or factory and otherwise fails with a ClassCastException. The
 * behaviours are: routing-interceptor callbacks that drive a countdown latch, media seeking by
 * scanning for a two-byte sync value, and parsing complex-colour XML into a shader or colour state
 * list. It also parses HTTP/ICY status lines and rebuilds them in `toString`, holds a shared wake
 * lock, and checks a package's version and signatures. The rest covers a key-ordered sparse array
 * with a moving cursor, a flat key/value array, listener notification, and log serialization to a
 * binary or JSON form.
 */
package app.callbacks;

import app.common.error.InterceptException;
import app.im.migration.DialogFactory;
import app.im.migration.ProtoEncoder;
import app.intercept.HttpVersion;
import app.media.format.FormatInfo;
import app.task.TaskHandler;
import app.task.TaskRunner;
import app.ui.attrs2.ThemeAttrIds;
import app.ui2.BusyState;
import app.ui2.LoggerHolder;
import app.util3.DataEncoder;
import app.util3.DefaultFactory;
import app.util3.DeviceInfoProvider;
import app.util3.EncoderRegistrar;
import app.util3.EncoderRegistry;
import app.util3.RemoteConversation;
import app.util3.ServiceHolder;
import app.util3.SignatureHasher;

import proto.DefaultExceptionHandler;
import proto.ProtoEncoderRegistry;
import proto.ProtoLogSink;
import proto.ProtoRecord;
import proto.ProtoRegistrar;

import json.FallbackEncoder;
import json.JsonWriter;
import json.WriterOptions;

import gradients.GradientStops;
import attrs.AttributeReader;
import colors.ColorStateListParser;
import framing.RepeatOnLifecycleKt;
import camera.LifecycleScopes;
import logging.LogConfig;
import app.executor.CountLatch;
import listeners.Entry;
import listeners.Registration;
import listeners.RegistrationKey;
import listeners.Owner;
import messages.Event;
import values.Value;
import cache.BoundedCache;
import kotlinx.coroutines.Dispatchers;
import executor.CachingExecutor;
import holder.ResourceHolder;
import transport.TaskArgs;
import signing.SigningContext;
import common.ByteBuffer;
import com.google.common.eventbus.EventBus;
import androidx.media3.common.util.ListenerSet;
import analytics.AnalyticsLogger;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;
import extractor.SeekResult;
import extractor.SeekState;
import androidx.arch.core.executor.TaskExecutor;
import scheduling.TaskRunnable;
import sync.Callback;

import com.amap.api.col._3sl.L4_2;
import com.amap.api.col._3sl.k5_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements three callback interfaces, but only the methods matching the constructor that built
 * the instance can be called without a cast failure.
 */
public final class SubsidyActivityContinuation implements Extractor, InterceptorCallback, Callback {
    /**
     * Shared by every instance: `acquireWakeLock` releases a still-held previous lock before
     * replacing it, and `releaseWakeLock` clears it.
     */
    public static PowerManager.WakeLock wakeLock;
    // Selects which of the combined behaviours this instance serves.
    public int mode;
    /**
     * Holds whatever number the active behaviour needs, such as a delay in milliseconds, a status
     * code, a minimum version code, a cursor index, a pair count, the current colour or the sync
     * value.
     */
    public int count;
    public Object primary;
    public Object secondary;

    /**
     * Prepares `acquireWakeLock`: `primary` gets a handler on the main looper, and `count` ends at
     * 120000, which `acquireWakeLock` passes to `postDelayed` as milliseconds.
     */
    public SubsidyActivityContinuation() {
        this.mode = 16;
        this.count = 60000;
        this.primary = new Handler(Looper.getMainLooper());
        this.count = 120000;
    }

    /**
     * Counts the latch in `primary` down once, then passes `count + 1` as the next index, together
     * with the same latch and postcard, so the interceptor chain continues one step further.
     */
    @Override
    public final void onContinue(Postcard postcard) {
        ((CountLatch) this.primary).countDown();
        InterceptorServiceImpl._execute(this.count + 1, (CountLatch) this.primary, postcard);
    }

    /**
     * A null cause is replaced by an InterceptException so the postcard always gets a non-null
     * tag. The loop then drains the latch to zero, so any thread waiting on it resumes at once
     * instead of waiting for the remaining interceptors.
     */
    @Override
    public final void onInterrupt(Throwable th) {
        Postcard postcard = (Postcard) this.secondary;
        if (th == null) {
            th = new InterceptException("No message.", 0);
        }
        postcard.setTag(th);
        CountDownLatch countDownLatch = (CountLatch) this.primary;
        while (countDownLatch.getCount() > 0) {
            countDownLatch.countDown();
        }
    }

    /**
     * Only 12 keeps its mode and gets an eight-slot array, enough for four key/value pairs in
     * `putEntry`. Any other value becomes mode 4 with an empty listener list for
     * `notifyListeners`.
     */
    public SubsidyActivityContinuation(int i) {
        this.mode = i;
        if (i != 12) {
            this.mode = 4;
            this.secondary = new CopyOnWriteArrayList();
            this.count = 0;
            this.primary = null;
            return;
        }
        this.primary = new Object[8];
        this.count = 0;
    }

    /**
     * General form used by `parseStatusLine`, which passes version, code, message and mode 17. It
     * differs from the other four-argument constructor only in argument order.
     */
    public SubsidyActivityContinuation(Object obj, int i, Object obj2, int i2) {
        this.mode = i2;
        this.primary = obj;
        this.count = i;
        this.secondary = obj2;
    }

    public SubsidyActivityContinuation(ResourceHolder resourceHolder) {
        this.mode = 0;
        this.primary = new Object();
        this.secondary = resourceHolder;
        this.count = 0;
    }

    /**
     * A `count` of -1 marks the cursor as unset. Both `appendEntry` and `valueAtOrBefore` turn it
     * into 0 on first use.
     */
    public SubsidyActivityContinuation(IncomingCallActivityComponent incomingCallActivityComponent) {
        this.mode = 5;
        this.primary = new SparseArray();
        this.secondary = incomingCallActivityComponent;
        this.count = -1;
    }

    /**
     * General form used by `parseGradientColor` with mode 1: a shader or null in `primary`, a
     * colour state list or null in `secondary`, and a colour in `count`.
     */
    public SubsidyActivityContinuation(Object obj, Object obj2, int i, int i2) {
        this.mode = i2;
        this.primary = obj;
        this.secondary = obj2;
        this.count = i;
    }

    public SubsidyActivityContinuation(int i, List list, FormatInfo formatInfo) {
        this.mode = 2;
        this.count = i;
        this.primary = list;
        this.secondary = formatInfo;
    }

    /**
     * Mode 14 uses the ProtoLogSink branch of `getSourceName` and `serializeLog`, and the shared
     * LogConfig in `secondary` is reused by every `serializeLog` call.
     */
    public SubsidyActivityContinuation(LoggerHolder loggerHolder, int i) {
        this.mode = 14;
        this.secondary = new LogConfig();
        this.primary = loggerHolder;
        DefaultExceptionHandler.initInstance();
        this.count = i;
    }

    /**
     * Mode 13 selects the RemoteConversation branch of `getSourceName` and `serializeLog`. Like
     * mode 14, it keeps one LogConfig in `secondary` for all serializations.
     */
    public SubsidyActivityContinuation(BusyState busyState, int i) {
        this.mode = 13;
        this.secondary = new LogConfig();
        this.primary = busyState;
        DeviceInfoProvider.initInstance();
        this.count = i;
    }

    /**
     * `count` is the 16-bit value that `scanForSync` compares against each pair of peeked bytes.
     * The SeekState in `secondary` is handed to the matcher on every candidate.
     */
    public SubsidyActivityContinuation(int i, SeekMap seekMap) {
        this.mode = 7;
        this.primary = seekMap;
        this.count = i;
        this.secondary = new SeekState(0);
    }

    /**
     * Same as the (int, SeekMap) constructor, with the parameters swapped.
     */
    public SubsidyActivityContinuation(SeekMap seekMap, int i) {
        this(i, seekMap);
    }

    public SubsidyActivityContinuation(L4_2 l4_2) {
        this.mode = 10;
        TaskHandler taskHandler = new TaskHandler(23, this);
        BoundedCache lruResourceCache = new BoundedCache(150);
        DialogFactory dispatchers = Dispatchers.INSTANCE;
        this.secondary = new CachingExecutor(lruResourceCache, taskHandler, dispatchers, 21, 0);
        this.primary = l4_2;
    }

    public SubsidyActivityContinuation(CopyOnWriteArrayList copyOnWriteArrayList, int i, Owner owner) {
        this.mode = 4;
        this.secondary = copyOnWriteArrayList;
        this.count = i;
        this.primary = owner;
    }

    /**
     * Returns either a shader result (shader in `primary`) for a `<gradient>` root or a
     * colour-list result (list in `secondary`, default colour in `count`) for a `<selector>` root.
     * Any other root tag throws.
     */
    public static SubsidyActivityContinuation parseGradientColor(Resources resources, int i, Resources.Theme theme) throws IOException, XmlPullParserException {
        int next;
        GradientStops gradientStops;
        GradientStops gradientStops2;
        XmlResourceParser xml = resources.getXml(i);
        AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
        // Skips everything before the first element; 2 and 1 are the XmlPullParser START_TAG and
        // END_DOCUMENT event codes.
        do {
            next = xml.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        // A selector yields a null shader, so `hasStateList` can later tell the two result kinds
        // apart.
        if (!name.equals("gradient")) {
            if (name.equals("selector")) {
                ColorStateList createFromXmlInner = ColorStateListParser.parse(resources, xml, asAttributeSet, theme);
                return new SubsidyActivityContinuation(null, createFromXmlInner, createFromXmlInner.getDefaultColor(), 1);
            }
            throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
        }
        String name2 = xml.getName();
        if (!name2.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
        }
        // Each attribute is read only if it appears in the XML, otherwise it stays 0. The numeric
        // arguments are attribute indices into `ThemeAttrIds.gradientColor`.
        TypedArray obtainAttributes = AttributeReader.obtain(resources, theme, asAttributeSet, ThemeAttrIds.gradientColor);
        float f = 0.0f;
        float f2 = !AttributeReader.hasAttribute(xml, "startX") ? 0.0f : obtainAttributes.getFloat(8, 0.0f);
        float f3 = !AttributeReader.hasAttribute(xml, "startY") ? 0.0f : obtainAttributes.getFloat(9, 0.0f);
        float f4 = !AttributeReader.hasAttribute(xml, "endX") ? 0.0f : obtainAttributes.getFloat(10, 0.0f);
        float f5 = !AttributeReader.hasAttribute(xml, "endY") ? 0.0f : obtainAttributes.getFloat(11, 0.0f);
        float f6 = !AttributeReader.hasAttribute(xml, "centerX") ? 0.0f : obtainAttributes.getFloat(3, 0.0f);
        if (AttributeReader.hasAttribute(xml, "centerY")) {
            f = obtainAttributes.getFloat(4, 0.0f);
        }
        float f7 = f;
        int i3 = !AttributeReader.hasAttribute(xml, "type") ? 0 : obtainAttributes.getInt(2, 0);
        int color = !AttributeReader.hasAttribute(xml, "startColor") ? 0 : obtainAttributes.getColor(0, 0);
        // Kept separately because a centre colour of 0 is a real value; only the attribute's
        // presence decides between two and three stops.
        boolean hasAttribute = AttributeReader.hasAttribute(xml, "centerColor");
        int color2 = !AttributeReader.hasAttribute(xml, "centerColor") ? 0 : obtainAttributes.getColor(7, 0);
        int color3 = !AttributeReader.hasAttribute(xml, "endColor") ? 0 : obtainAttributes.getColor(1, 0);
        int i4 = !AttributeReader.hasAttribute(xml, "tileMode") ? 0 : obtainAttributes.getInt(6, 0);
        float f8 = AttributeReader.hasAttribute(xml, "gradientRadius") ? obtainAttributes.getFloat(5, 0.0f) : 0.0f;
        // The typed array must be recycled before the item loop obtains a new one for each
        // `<item>`.
        obtainAttributes.recycle();
        // Only `<item>` elements one level below `<gradient>` count as stops; deeper elements are
        // skipped.
        int depth = xml.getDepth() + 1;
        ArrayList arrayList = new ArrayList(20);
        ArrayList arrayList2 = new ArrayList(20);
        while (true) {
            int next2 = xml.next();
            if (next2 == 1) {
                break;
            }
            int depth2 = xml.getDepth();
            // An end tag (event 3) above item depth is the closing `</gradient>`, so the stop list
            // is complete.
            if (depth2 < depth && next2 == 3) {
                break;
            }
            if (next2 == 2 && depth2 <= depth && xml.getName().equals("item")) {
                TypedArray obtainAttributes2 = AttributeReader.obtain(resources, theme, asAttributeSet, ThemeAttrIds.gradientColorItem);
                boolean hasValue = obtainAttributes2.hasValue(0);
                boolean hasValue2 = obtainAttributes2.hasValue(1);
                // Both colour and offset are mandatory, so an item with only one of them aborts
                // the whole parse.
                if (hasValue && hasValue2) {
                    int color4 = obtainAttributes2.getColor(0, 0);
                    float f9 = obtainAttributes2.getFloat(1, 0.0f);
                    obtainAttributes2.recycle();
                    arrayList.add(Integer.valueOf(color4));
                    arrayList2.add(Float.valueOf(f9));
                } else {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
            }
        }
        // Explicit items take priority over start/center/end colours. For example, start red and
        // end blue with no items and no centerColor gives two stops.
        if (arrayList.size() > 0) {
            gradientStops = new GradientStops(arrayList, arrayList2);
        } else {
            gradientStops = null;
        }
        Shader linearGradient;
        if (gradientStops == null) {
            if (hasAttribute) {
                gradientStops2 = new GradientStops(color, color2, color3);
            } else {
                gradientStops2 = new GradientStops(color, color3);
            }
        } else {
            gradientStops2 = gradientStops;
        }
        // Type 1 is radial and type 2 is sweep; 0 or any other value is linear. For tile mode, 1
        // is REPEAT, 2 is MIRROR and anything else is CLAMP.
        if (i3 != 1) {
            if (i3 != 2) {
                linearGradient = new LinearGradient(f2, f3, f4, f5, (int[]) gradientStops2.colors, (float[]) gradientStops2.offsets, i4 != 1 ? i4 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
            } else {
                linearGradient = new SweepGradient(f6, f7, (int[]) gradientStops2.colors, (float[]) gradientStops2.offsets);
            }
        } else if (f8 > 0.0f) {
            linearGradient = new RadialGradient(f6, f7, f8, (int[]) gradientStops2.colors, (float[]) gradientStops2.offsets, i4 != 1 ? i4 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        } else {
            // A radial type whose `gradientRadius` is missing leaves the radius at 0 and ends up
            // here.
            throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
        }
        // `secondary` is null here, so `hasStateList` is false for every gradient result.
        return new SubsidyActivityContinuation(linearGradient, null, 0, 1);
    }

    /**
     * Accepts `HTTP/1.x CODE[ message]` or `ICY CODE[ message]`. For example, "HTTP/1.1 200 OK"
     * gives version HTTP_1_1, code 200 and message "OK".
     */
    public static SubsidyActivityContinuation parseStatusLine(String str) throws ProtocolException {
        int i;
        boolean startsWith = str.startsWith("HTTP/1.");
        HttpVersion httpVersion = HttpVersion.HTTP_1_0;
        // `i` is the index where the three-digit code starts: 9 after "HTTP/1.x " and 4 after "ICY
        // ".
        if (startsWith) {
            i = 9;
            if (str.length() < 9 || str.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(str));
            }
            // The minor version digit must be 0 or 1. ICY lines never reach this check and keep
            // HTTP_1_0.
            int charAt = str.charAt(7) - '0';
            if (charAt != 0) {
                if (charAt != 1) {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
                httpVersion = HttpVersion.HTTP_1_1;
            }
        } else {
            if (!str.startsWith("ICY ")) {
                throw new ProtocolException("Unexpected status line: ".concat(str));
            }
            i = 4;
        }
        // The three code characters must be present, so "HTTP/1.1 20" is rejected.
        if (str.length() < i + 3) {
            throw new ProtocolException("Unexpected status line: ".concat(str));
        }
        int parseInt;
        try {
            parseInt = Integer.parseInt(str.substring(i, i + 3));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: ".concat(str));
        }
        String message;
        // Text after the code must be separated by a space. A bare "HTTP/1.1 404" gives an empty
        // message.
        if (str.length() > i + 3) {
            if (str.charAt(i + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(str));
            }
            message = str.substring(i + 4);
        } else {
            message = "";
        }
        return new SubsidyActivityContinuation(httpVersion, parseInt, message, 17);
    }

    /**
     * Compares the target `j` with the values `scanForSync` returns for two successive sync
     * points, starting from the current position.
     */
    @Override
    public final SeekResult seek(ExtractorInput extractorInput, long j) {
        long position = extractorInput.getPosition();
        long scanForSync = scanForSync(extractorInput);
        long peekPosition = extractorInput.getPeekPosition();
        // Moves at least six bytes, or one average frame, past the first sync point so the second
        // scan finds a different one.
        extractorInput.skipFully(Math.max(6, ((SeekMap) this.primary).averageBytesPerFrame));
        long scanForSync2 = scanForSync(extractorInput);
        long peekPosition2 = extractorInput.getPeekPosition();
        // The target falls between the two sync points, so the search ends at the first one's peek
        // position.
        if (scanForSync <= j && scanForSync2 > j) {
            return new SeekResult(0, -9223372036854775807L, peekPosition);
        }
        // The target is at or after the second sync point, so the result carries that point's
        // value and position for the search to continue later in the stream.
        if (scanForSync2 <= j) {
            return new SeekResult(-2, scanForSync2, peekPosition2);
        }
        // The target is before the first sync point, so the result points back to where this call
        // started reading.
        return new SeekResult(-1, scanForSync, position);
    }

    /**
     * Needs the handler from the no-argument constructor in `primary` and the delay in `count`. It
     * keeps the PowerManager in `secondary` for `releaseWakeLock`.
     */
    public final void acquireWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        this.secondary = powerManager;
        if (powerManager != null) {
            // The lock is static, so an instance may replace a lock another instance acquired;
            // releasing first keeps only one held.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(536870922, "cameraFace");
            wakeLock = newWakeLock;
            newWakeLock.acquire();
            ((Handler) this.primary).postDelayed(new TaskRunner(0), this.count);
        }
    }

    /**
     * `primary` is a PackageInfo and `count` the minimum version code. For example, version 41
     * with a minimum of 42 returns true.
     */
    public final boolean isVersionBelow() {
        return ((PackageInfo) this.primary).versionCode < this.count;
    }

    /**
     * Returns true as soon as one signature hashes to a non-null value that differs from the
     * expected string in `secondary`, and logs that mismatch first.
     */
    public final boolean checkSignatures(SigningContext signingContext) {
        Signature[] signatureArr = ((PackageInfo) this.primary).signatures;
        // With no signatures there is nothing to compare, so the answer is false.
        if (signatureArr == null || signatureArr.length == 0) {
            return false;
        }
        for (Signature signature : signatureArr) {
            String hash = SignatureHasher.hash(signingContext, signature.toByteArray());
            // A null hash is skipped rather than counted as a mismatch. If every hash matches or
            // is null, the result is false.
            if (hash != null && !TextUtils.equals(hash, (String) this.secondary)) {
                AnalyticsLogger.logEvent(signingContext, "biz", "PublicKeyUnmatch", PermissionRequest.concat("Got ", hash, ", expected ", (String) this.secondary));
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the task arguments in `secondary` on the executor of the runnable in `primary`, passing
     * `count + 1` and false, and returns nothing.
     */
    @Override
    public final Object execute() {
        TaskRunnable taskRunnable = (TaskRunnable) this.primary;
        TaskArgs taskArgs = (TaskArgs) this.secondary;
        int i = this.count;
        ((TaskExecutor) taskRunnable.executor).runTask(taskArgs, i + 1, false);
        return null;
    }

    /**
     * Keys must arrive in non-decreasing order. For example, after keys 0 and 5, appending 5 again
     * is allowed but appending 3 fails `checkArgument`.
     */
    public final void appendEntry(int i, Entry entry) {
        int i2 = this.count;
        boolean z = true;
        // The first append while the cursor is unset requires an empty array and sets the cursor
        // to 0 for `valueAtOrBefore`.
        if (i2 == -1) {
            if (((SparseArray) this.primary).size() != 0) {
                z = false;
            }
            LifecycleScopes.checkState(z);
            this.count = 0;
        }
        if (((SparseArray) this.primary).size() > 0) {
            SparseArray sparseArray = (SparseArray) this.primary;
            int keyAt = sparseArray.keyAt(sparseArray.size() - 1);
            LifecycleScopes.checkArgument(i >= keyAt);
            // On a repeated key, the value currently stored under it is passed to the object in
            // `secondary` before SparseArray.append overwrites it.
            if (keyAt == i) {
                ListenerSet listenerSet = (ListenerSet) this.secondary;
                SparseArray sparseArray2 = (SparseArray) this.primary;
                listenerSet.add(sparseArray2.valueAt(sparseArray2.size() - 1));
            }
        }
        ((SparseArray) this.primary).append(i, entry);
    }

    /**
     * The shared lock is released and cleared only while held. The stored PowerManager is dropped
     * either way.
     */
    public final void releaseWakeLock() {
        PowerManager.WakeLock wakeLock2 = wakeLock;
        if (wakeLock2 != null && wakeLock2.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        if (((PowerManager) this.secondary) != null) {
            this.secondary = null;
        }
    }

    /**
     * Posts one event with code 17, carrying the given listener set and the registration's key, to
     * each registration's own bus.
     */
    public final void notifyListeners(ListenerSet listenerSet) {
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        while (it.hasNext()) {
            Registration registration = (Registration) it.next();
            RegistrationKey registrationKey = registration.key;
            Event event = new Event(17, listenerSet, registrationKey);
            EventBus.post(registration.bus, event);
        }
    }

    /**
     * Walks forward byte by byte until the matcher accepts a candidate or fewer than six bytes
     * remain. The result is the SeekState's `position` on a match, or the map's `durationUs` when
     * the stream runs out.
     */
    public final long scanForSync(ExtractorInput extractorInput) {
        while (extractorInput.getPeekPosition() < extractorInput.getLength() - 6) {
            SeekMap seekMap = (SeekMap) this.primary;
            int i = this.count;
            SeekState seekState = (SeekState) this.secondary;
            long peekPosition = extractorInput.getPeekPosition();
            byte[] bArr = new byte[2];
            int i2 = 0;
            extractorInput.peekFully(0, 2, bArr);
            // The two peeked bytes are read as a big-endian 16-bit number. For example, bytes 0x12
            // and 0x34 give 4660, which must equal `count`.
            if (((bArr[0] & 255) << 8 | (bArr[1] & 255)) == i) {
                ByteBuffer byteBuffer = new ByteBuffer(16);
                System.arraycopy(bArr, 0, byteBuffer.bytes, 0, 2);
                byte[] bArr2 = byteBuffer.bytes;
                int read;
                // Loops because `read` may return fewer bytes than asked. It stops early at end of
                // input (-1), and the buffer limit later records how many bytes arrived.
                for (; i2 < 14; i2 += read) {
                    read = extractorInput.read(2 + i2, 14 - i2, bArr2);
                    if (read == -1) {
                        break;
                    }
                }
                byteBuffer.setLimit(i2);
                // Peeking is reset and the input is skipped by the distance from the read position
                // to this candidate's start.
                extractorInput.resetPeekPosition();
                extractorInput.skipFully((int) (peekPosition - extractorInput.getPosition()));
                // On a match the loop ends without the one-byte step, so the input stays at the
                // accepted candidate.
                if (RepeatOnLifecycleKt.matchesSyncSample(byteBuffer, seekMap, i, seekState)) {
                    break;
                }
            } else {
                extractorInput.resetPeekPosition();
                extractorInput.skipFully((int) (peekPosition - extractorInput.getPosition()));
            }
            extractorInput.skipFully(1);
        }
        // No candidate matched, so the rest of the input is consumed and the map's duration is
        // returned.
        if (extractorInput.getPeekPosition() >= extractorInput.getLength() - 6) {
            extractorInput.skipFully((int) (extractorInput.getLength() - extractorInput.getPeekPosition()));
            return ((SeekMap) this.primary).durationUs;
        }
        return ((SeekState) this.secondary).position;
    }

    /**
     * Returns the value with the largest key not above `i`, or the first value when `i` is below
     * every key. The cursor in `count` persists, so nearby lookups move only a few steps.
     */
    public final Object valueAtOrBefore(int i) {
        if (this.count == -1) {
            this.count = 0;
        }
        while (true) {
            int i2 = this.count;
            // Moves back while the key at the cursor is larger than `i`.
            if (i2 <= 0 || i >= ((SparseArray) this.primary).keyAt(i2)) {
                break;
            }
            this.count--;
        }
        // Moves forward while the next key is still at or below `i`. For example, with keys 0, 10
        // and 20, the cursor at 0 and `i` of 15, it stops on key 10.
        while (this.count < ((SparseArray) this.primary).size() - 1 && i >= ((SparseArray) this.primary).keyAt(this.count + 1)) {
            this.count++;
        }
        return ((SparseArray) this.primary).valueAt(this.count);
    }

    /**
     * True only for a selector result (no shader) whose colour list has state-dependent colours.
     */
    public final boolean hasStateList() {
        return this.primary == null && this.secondary != null && ((ColorStateList) this.secondary).isStateful();
    }

    /**
     * `count` caches the colour last chosen. Returns true only when the states produce a different
     * colour, and false for gradient results.
     */
    public final boolean updateStateColor(int[] iArr) {
        if (hasStateList()) {
            ColorStateList colorStateList = (ColorStateList) this.secondary;
            int colorForState = colorStateList.getColorForState(iArr, colorStateList.getDefaultColor());
            if (colorForState != this.count) {
                this.count = colorForState;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores pairs flat: the key goes at index 2n and the value at 2n+1, where n is the pair count
     * in `count`.
     */
    public final void putEntry(String str, Value value) {
        int i = this.count + 1;
        Object[] objArr = (Object[]) this.primary;
        int length = objArr.length;
        // Slots needed after this insert. For example, with 4 pairs stored this is 10.
        int i2 = i + i;
        if (i2 > length) {
            // A negative value means the doubling overflowed, so no array could hold the pairs.
            if (i2 >= 0) {
                // Grows by about one and a half. For example, a length of 8 becomes 13, which
                // covers the 10 needed.
                int i3 = length + (length >> 1) + 1;
                // Growth by half is not enough, so the capacity becomes the next power of two at
                // or above the requirement; for example, 11 becomes 16.
                if (i3 < i2) {
                    // Round up to the next power of two.
                    int i4 = i2 - 1;
                    i4 |= i4 >> 1;
                    int i5 = i4 | (i4 >> 2);
                    int i6 = i5 | (i5 >> 4);
                    int i7 = i6 | (i6 >> 8);
                    i2 = (i7 | (i7 >> 16)) + 1;
                } else {
                    i2 = i3;
                }
                // Rounding up can overflow past the largest int, so the capacity is capped at
                // Integer.MAX_VALUE.
                if (i2 < 0) {
                    i2 = Integer.MAX_VALUE;
                }
                this.primary = Arrays.copyOf(objArr, i2);
            } else {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
        }
        Object[] objArr2 = (Object[]) this.primary;
        int i8 = this.count;
        int i9 = i8 + i8;
        objArr2[i9] = str;
        objArr2[i9 + 1] = value;
        this.count = i8 + 1;
    }

    /**
     * Reads the `remark` of the sink that `serializeLog` installs on the holder in `primary`. It
     * returns "NA" when there is no sink or the remark is rejected.
     */
    public final String getSourceName() {
        String name = "NA";
        switch (this.mode) {
            case 13: {
                BusyState busyState = (BusyState) this.primary;
                RemoteConversation remoteConversation = (RemoteConversation) busyState.sink;
                if (remoteConversation != null) {
                    String remark = remoteConversation.remark;
                    // A null or empty remark keeps "NA".
                    if (remark != null && !remark.isEmpty()) {
                        k5_2.w(remark);
                        name = remark;
                    }
                }
                return name;
            }
            default: {
                LoggerHolder loggerHolder = (LoggerHolder) this.primary;
                ProtoLogSink protoLogSink = (ProtoLogSink) loggerHolder.sink;
                if (protoLogSink != null) {
                    String remark = protoLogSink.remark;
                    // The remark is used only when `z6_2.R` returns false for it.
                    if (!z6_2.R(remark)) {
                        k5_2.w(remark);
                        name = remark;
                    }
                }
                return name;
            }
        }
    }

    /**
     * Passing 0 produces UTF-8 JSON and any other value produces the binary encoder's output. Both
     * branches first install a fresh sink that wraps the shared LogConfig.
     */
    public final byte[] serializeLog(int i) {
        switch (this.mode) {
            case 13: {
                ((LogConfig) this.secondary).jsonEncoded = 1 == (i ^ 1);
                // `jsonEncoded` is true exactly when `i` is 0, because `i ^ 1` equals 1 only then.
                // For example, `i` of 1 gives 0, so the flag is false.
                LogConfig logConfig = (LogConfig) this.secondary;
                logConfig.uploaded = Boolean.FALSE;
                // The sink is attached to the holder before the record is built, so the encoded
                // record includes this configuration.
                RemoteConversation remoteConversation = new RemoteConversation(logConfig);
                ((BusyState) this.primary).sink = remoteConversation;
                try {
                    DeviceInfoProvider.initInstance();
                    EncoderRegistrar registrar = EncoderRegistrar.INSTANCE;
                    if (i != 0) {
                        ServiceHolder protoRecord = new ServiceHolder((BusyState) this.primary);
                        EncoderRegistry registry = new EncoderRegistry();
                        registrar.register(registry);
                        // Copies the registered encoder maps so the encoder gets its own maps and
                        // does not share the registry's.
                        HashMap objectEncoders = new HashMap<>(registry.objectEncoders);
                        HashMap valueEncoders = new HashMap<>(registry.valueEncoders);
                        DefaultFactory fallbackEncoder = registry.fallbackEncoder;
                        return new DataEncoder(objectEncoders, valueEncoders, fallbackEncoder).encode(protoRecord);
                    }
                    ServiceHolder jsonRecord = new ServiceHolder((BusyState) this.primary);
                    WriterOptions options = new WriterOptions();
                    registrar.register(options);
                    // Null-valued fields are left out of the JSON output.
                    options.ignoreNullValues = true;
                    StringWriter writer = new StringWriter();
                    try {
                        HashMap objectEncoders = options.objectEncoders;
                        HashMap valueEncoders = options.valueEncoders;
                        FallbackEncoder fallbackEncoder = options.fallbackEncoder;
                        boolean ignoreNullValues = options.ignoreNullValues;
                        JsonWriter jsonWriter = new JsonWriter(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
                        jsonWriter.write(jsonRecord);
                        jsonWriter.close();
                        jsonWriter.output.flush();
                    } catch (IOException ignored) {
                        // Whatever was written before the failure is still returned.
                    }
                    // UTF-8 is always available on Java platforms, so this wrapped exception is
                    // not expected in practice.
                    return writer.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
                }
            }
            default: {
                ((LogConfig) this.secondary).jsonEncoded = 1 == (i ^ 1);
                // Same flow as mode 13, but it installs a ProtoLogSink on the LoggerHolder,
                // registers with ProtoRegistrar and encodes with ProtoEncoder.
                LogConfig logConfig = (LogConfig) this.secondary;
                logConfig.uploaded = Boolean.FALSE;
                ProtoLogSink protoLogSink = new ProtoLogSink(logConfig);
                ((LoggerHolder) this.primary).sink = protoLogSink;
                try {
                    DefaultExceptionHandler.initInstance();
                    ProtoRegistrar registrar = ProtoRegistrar.INSTANCE;
                    if (i != 0) {
                        ProtoRecord protoRecord = new ProtoRecord((LoggerHolder) this.primary);
                        ProtoEncoderRegistry registry = new ProtoEncoderRegistry();
                        registrar.register(registry);
                        HashMap objectEncoders = new HashMap<>(registry.objectEncoders);
                        HashMap valueEncoders = new HashMap<>(registry.valueEncoders);
                        DefaultFactory fallbackEncoder = registry.fallbackEncoder;
                        // The encoder is built empty and then given the copied maps and the
                        // fallback encoder before encoding.
                        ProtoEncoder protoEncoder = new ProtoEncoder();
                        protoEncoder.objectEncoders = objectEncoders;
                        protoEncoder.valueEncoders = valueEncoders;
                        protoEncoder.fallbackEncoder = fallbackEncoder;
                        return protoEncoder.encode(protoRecord);
                    }
                    ProtoRecord jsonRecord = new ProtoRecord((LoggerHolder) this.primary);
                    WriterOptions options = new WriterOptions();
                    registrar.register(options);
                    // As in the other branch, null fields are skipped in JSON.
                    options.ignoreNullValues = true;
                    StringWriter writer = new StringWriter();
                    try {
                        HashMap objectEncoders = options.objectEncoders;
                        HashMap valueEncoders = options.valueEncoders;
                        FallbackEncoder fallbackEncoder = options.fallbackEncoder;
                        boolean ignoreNullValues = options.ignoreNullValues;
                        JsonWriter jsonWriter = new JsonWriter(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
                        jsonWriter.write(jsonRecord);
                        jsonWriter.close();
                        jsonWriter.output.flush();
                    } catch (IOException ignored) {
                        // Whatever was written before the failure is still returned.
                    }
                    return writer.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
                }
            }
        }
    }

    /**
     * Mode 17 rebuilds a status line from the parsed parts. For example, "ICY 200 OK" comes back
     * as "HTTP/1.0 200 OK", and an empty message leaves a trailing space after the code.
     */
    @Override
    public final String toString() {
        switch (this.mode) {
            case 17:
                StringBuilder sb = new StringBuilder();
                sb.append((HttpVersion) this.primary == HttpVersion.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
                sb.append(' ');
                sb.append(this.count);
                if (((String) this.secondary) != null) {
                    sb.append(' ');
                    sb.append((String) this.secondary);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
