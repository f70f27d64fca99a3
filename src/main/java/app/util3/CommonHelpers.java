/*
 * Collects independent static helpers for small repeated steps: appending to builders, trimming
 * strings, one-entry class maps, single-provider iterators, Kotlin Result failures, JSON
 * properties and lookup tables. The helpers share no state. The three code tables use one index
 * space from 1 to 8. mapCodeToIndex turns a numeric code into an index that mapIndexToCode and
 * codeMessage both accept, so mapCodeToIndex(6001) gives 3 and mapIndexToCode(3) gives back 6001.
 */
package app.util3;

import app.descriptor.FieldDescriptor;
import app.log.Logger2;
import androidx.media3.common.util.Util;
import kotlin.Result;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import app.timer.AnalyticsTracker;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public abstract class CommonHelpers {
    public static void appendIntAndLog(StringBuilder sb, int v, String tag) {
        sb.append(v);
        // This logs the builder's whole content after the append, not just v. A builder holding
        // "n=" with v 7 logs "n=7".
        Logger2.log(tag, sb.toString());
    }

    /** Adds the path with surrounding whitespace removed to out. */
    public static void appendNormalized(String path, java.util.List<String> out) {
        out.add(kotlin.text.StringsKt.trim((CharSequence) path).toString());
    }

    public static void appendAllParts(StringBuilder sb, String a, int b, String c, int d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Returns a new mutable HashMap with exactly one entry. The B, C and D variants below build
     * the same kind of map.
     */
    public static HashMap singletonClassMap(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Iterator loadServiceProviders() {
        try {
            // Yields exactly one AndroidDispatcherFactory typed as a MainDispatcherFactory. Any
            // Throwable raised while building it is rethrown as ServiceConfigurationError, the
            // error type that ServiceLoader uses for provider failures.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Result.Failure illegalArgumentFailure(String msg) {
        return (Result.Failure) ResultKt.createFailure(new IllegalArgumentException(msg));
    }

    /**
     * Values 1 to 9 return their names. Any other value returns the four-letter text "null", not a
     * null reference.
     */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "CONFIGURED";
            case 2:
                return "STARTED";
            case 3:
                return "PAUSED";
            case 4:
                return "STOPPING";
            case 5:
                return "PENDING_START";
            case 6:
                return "PENDING_START_PAUSED";
            case 7:
                return "PENDING_RELEASE";
            case 8:
                return "ERROR";
            case 9:
                return "RELEASED";
            default:
                return "null";
        }
    }

    /**
     * Unlisted codes, including 4000 and 6007, fall through to index 2, so this method never
     * returns index 5.
     */
    public static int mapCodeToIndex(int code) {
        if (code == 4001) return 6;
        if (code == 5000) return 7;
        if (code == 8000) return 8;
        if (code == 9000) return 1;
        if (code == 6001) return 3;
        if (code == 6002) return 4;
        return 2;
    }

    /**
     * Accepts only indices 1 to 8, and any other index throws NullPointerException. Index 5 gives
     * 6007, which mapCodeToIndex sends to 2 rather than back to 5.
     */
    public static int mapIndexToCode(int index) {
        switch (index) {
            case 1:
                return 9000;
            case 2:
                return 4000;
            case 3:
                return 6001;
            case 4:
                return 6002;
            case 5:
                return 6007;
            case 6:
                return 4001;
            case 7:
                return 5000;
            case 8:
                return 8000;
            default:
                throw null;
        }
    }

    /**
     * Uses the same 1 to 8 indices as mapIndexToCode. Any other value throws NullPointerException.
     */
    public static String codeMessage(int index) {
        switch (index) {
            case 1:
                return "处理成功";
            case 2:
                return "系统繁忙，请稍后再试";
            case 3:
                return "用户取消";
            case 4:
                return "网络连接异常";
            case 5:
                return "支付未完成";
            case 6:
                return "参数错误";
            case 7:
                return "重复请求";
            case 8:
                return "支付结果确认中";
            default:
                throw null;
        }
    }

    /**
     * States 1, 2 and 3 return false, and 4 and 5 return true. Any other value throws
     * NullPointerException.
     */
    public static boolean isTerminalState(int state) {
        if (state != 1 && state != 2 && state != 3) {
            if (state != 4) {
                if (state == 5) return true;
                throw null;
            }
            return true;
        }
        return false;
    }

    public static int combineHash(long value, int seed, int mult) {
        // The int arithmetic wraps on overflow. For example, value 5, seed 1 and mult 31 give
        // Long.hashCode(5) = 5, then (5 + 1) * 31 = 186.
        return (Long.hashCode(value) + seed) * mult;
    }

    public static FieldDescriptor buildAndApply(int schema, int count, E4.t_2 builder) {
        J.m_2 s = new J.m_2(schema);
        s.u(count);
        builder.g(s.x());
        return builder.a();
    }

    public static String concatIntString(int value, String str) {
        return value + str;
    }

    public static String appendExceptionMessage(Exception e, StringBuilder sb, AnalyticsTracker tracker) {
        sb.append(e.toString());
        String msg = sb.toString();
        // A null tracker throws NullPointerException here, after sb has already been appended to.
        tracker.getClass();
        return msg;
    }

    public static String requireNonNullAndNormalize(Object obj, String fieldName) {
        // If obj is a Kotlin Result failure, this rethrows the exception it holds; any other obj
        // passes. The returned text is fieldName trimmed and does not depend on obj.
        ResultKt.throwOnFailure(obj);
        return StringsKt.trim(fieldName).toString();
    }

    public static String concatStringInt(String str, int value) {
        return new StringBuilder(str).append(value).toString();
    }

    public static String concatStringLong(String str, long value) {
        return new StringBuilder(str).append(value).toString();
    }

    public static String buildCompoundString(String a, String b, String c, String d, String e) {
        // Checks that a and c are non-null, with b and d used as the parameter names in the error.
        // Only the trimmed e is returned.
        Intrinsics.checkNotNullParameter(a, b);
        Intrinsics.checkNotNullParameter(c, d);
        return StringsKt.trim(e).toString();
    }

    public static String appendAndBuild(StringBuilder sb, String a, int b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder printStackAndWrap(Exception e, String label) {
        e.printStackTrace();
        return new StringBuilder(label);
    }

    public static StringBuilder concatMixed(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder concatStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static HashMap singletonClassMapB(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap singletonClassMapC(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap singletonClassMapD(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Iterator loadServiceProvidersB() {
        try {
            // Follows the same pattern as loadServiceProviders and yields one
            // AndroidExceptionPreHandler typed as a CoroutineExceptionHandler.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Result.Failure failureFromMessage(String msg) {
        // Unlike illegalArgumentFailure, this wraps a plain Exception, so the failure's exception
        // is not an IllegalArgumentException.
        return (Result.Failure) ResultKt.createFailure(new Exception(msg));
    }

    public static void checkAll(int a, int b, int c, int d, int e) {
        Util.intToStringMaxRadix(a);
        Util.intToStringMaxRadix(b);
        Util.intToStringMaxRadix(c);
        Util.intToStringMaxRadix(d);
        Util.intToStringMaxRadix(e);
    }

    public static void addIntAndObject(int id, JsonObject parent, String key, String objKey, JsonObject child) {
        // The number is added before the child object. If key equals objKey, JsonObject keeps only
        // the child, because the later add replaces the earlier entry.
        parent.addProperty(key, Integer.valueOf(id));
        parent.add(objKey, child);
    }

    public static void requireNonZero(int id, String label) {
        // Only zero fails. The exception gets its message from W4.e_2.o(label) and is passed to
        // W4.e_2.v with that class's name before it is thrown.
        if (id == 0) {
            NullPointerException e = new NullPointerException(W4.e_2.o(label));
            W4.e_2.v(W4.e_2.class.getName(), e);
            throw e;
        }
    }

    public static void addIntegerProperty(Integer value, JsonObject json, String key) {
        // A null value throws NullPointerException at intValue() before json is touched.
        json.addProperty(key, Integer.valueOf(value.intValue()));
    }

    public static void addNormalizedString(String raw, ArrayList target) {
        target.add(StringsKt.trim(raw).toString());
    }
}
