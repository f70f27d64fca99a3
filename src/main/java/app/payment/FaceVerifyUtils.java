/*
 * Static helpers around the face-verification SDK, mostly reached through reflection. initSdk
 * records in the shared flags whether the SDK class loads, but only once privacy consent is given.
 * buildInputData assembles the SDK's nine-argument input object from a FaceSession, and
 * dispatchResult delivers a FaceVerifyResult on the main thread. The remaining helpers call
 * getters, read error constants and release SDK objects reflectively, swallowing failures so that
 * a missing member yields null or the input name instead of an exception.
 */
package app.payment;

import app.location2.Logger2;
import text.StringUtils;
import app.util3.PrivacyConsentUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FaceVerifyUtils {

    /**
     * initAttempted turns true after initSdk's class lookup runs, whatever its outcome.
     * sdkAvailable turns true only when that lookup succeeds, and from then on it short-circuits
     * every later initSdk call before the consent check.
     */
    public static final AtomicBoolean initAttempted = new AtomicBoolean(false);
    public static final AtomicBoolean sdkAvailable = new AtomicBoolean(false);
    public static final AtomicBoolean verifyInProgress = new AtomicBoolean(false);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 通过反射找到 9 参数的 InputData 构造函数并创建实例。
     */
    public static Object buildInputData(FaceSession params, String licence) throws IllegalAccessException,
            InstantiationException, NoSuchFieldException, InvocationTargetException {
        FaceVerifyStatus.Mode mode = FaceVerifyStatus.Mode.GRADE;
        Object gradeMode = FaceVerifyStatus.Mode.class.getField("GRADE").get(null);
        Constructor[] constructors = WbCloudFaceVerifySdk.InputData.class.getConstructors();
        Intrinsics.checkNotNullExpressionValue(constructors, "getConstructors(...)");
        // The first public constructor with exactly nine parameters is used, and args must match
        // its parameter order because no types are checked. If no constructor has nine parameters,
        // the loop ends and NoSuchElementException is thrown.
        for (Constructor constructor : constructors) {
            if (constructor.getParameterCount() == 9) {
                Object[] args = new Object[9];
                args[0] = params.faceId;
                args[1] = params.orderNo;
                args[2] = params.appId;
                String appVersion = params.version;
                // When StringUtils.isBlank reports the session version as blank, "1.0.0" is passed
                // instead.
                args[3] = StringUtils.isBlank(appVersion) ? "1.0.0" : appVersion;
                args[4] = params.nonce;
                args[5] = params.userId;
                args[6] = params.sign;
                args[7] = gradeMode;
                args[8] = licence;
                Object inputData = constructor.newInstance(args);
                Intrinsics.checkNotNullExpressionValue(inputData, "newInstance(...)");
                return inputData;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * 在主线程回调结果。
     */
    public static void dispatchResult(Function1<? super FaceVerifyResult, Unit> callback, FaceVerifyResult result) {
        // On the main thread the callback runs before this method returns; from any other thread
        // it is posted and runs later.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            callback.invoke(result);
        } else {
            mainHandler.post(() -> callback.invoke(result));
        }
    }

    // ── SDK 初始化 ──────────────────────────────────────────────

    public static boolean initSdk(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (sdkAvailable.get()) return true;
        // Don't init SDK before the user consents
        if (!PrivacyConsentUtil.isPolicyAccepted()) return false;
        try {
            Class.forName("com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk");
            initAttempted.set(true);
            sdkAvailable.set(true);
            Logger2.logQuietly("TencentFaceVerify", "WbCloudFaceVerifySdk class ok");
            return true;
        } catch (ClassNotFoundException exception) {
            // Only sdkAvailable short-circuits, so after a failed lookup the next call tries the
            // lookup again.
            initAttempted.set(true);
            sdkAvailable.set(false);
            return false;
        }
    }

    /**
     * 反射调用无参方法，失败时返回 null。
     */
    public static Object invokeGetter(Object target, String methodName) {
        // Any reflective failure, such as no public no-argument method or an exception thrown by
        // the getter, is swallowed and gives null.
        Object value = null;
        if (target == null) {
            return null;
        }
        try {
            value = target.getClass().getMethod(methodName).invoke(target);
        } catch (Exception e) {}
        return value;
    }

    /**
     * 读取 WbFaceError 中同名的字符串常量，找不到时返回原名称。
     */
    public static String resolveErrorMessage(String name) {
        try {
            // get(null) only works for a static field; a non-String value or any lookup failure
            // returns name unchanged.
            Field field = WbFaceError.class.getField(name);
            String constant = null;
            Object value = field.get(null);
            if (value instanceof String) {
                constant = (String) value;
            }
            if (constant != null) {
                name = constant;
            }
        } catch (Exception e) {}
        return name;
    }

    public static String getStringProperty(Object target, String methodName) {
        Object value = invokeGetter(target, methodName);
        return value instanceof String ? (String) value : null;
    }

    public static void releaseQuietly(Object target) {
        if (target != null) {
            try {
                // A target without a public no-argument release method fails in getMethod and
                // lands in the catch, which does not rethrow.
                Method method = target.getClass().getMethod("release");
                if (method != null) {
                    method.invoke(target);
                }
            } catch (Exception e) {
                cn.jpush.android.ac.g_2.v("release failed: ", e.getMessage(), "message");
            }
        }
    }
}
