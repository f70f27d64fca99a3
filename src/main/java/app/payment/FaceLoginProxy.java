/*
 * Reacts to login callbacks from a face-verification SDK object that is reached only through
 * reflection. On a login success it wraps a FaceVerifyCallbackProxy in a dynamic proxy for the
 * SDK's result listener, then reflectively starts verification on the given activity. On a login
 * failure, or if starting throws, it clears the shared FaceVerifyUtils.verifyInProgress flag,
 * releases the SDK and dispatches a failed FaceVerifyResult to the callback. Results of a started
 * verification are left to FaceVerifyCallbackProxy.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;

import app.mall.spirit.FaceVerifyResultHandler;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FaceLoginProxy implements InvocationHandler {
   public final Activity activity;
   public final Function1 callback;
   public final String queryId;
   public final FaceSession session;
   public final Object sdk;

   public FaceLoginProxy(Activity activity, Object sdk, FaceSession session, FaceVerifyResultHandler callback, String queryId) {
      this.activity = activity;
      this.sdk = sdk;
      this.session = session;
      this.callback = callback;
      this.queryId = queryId;
   }

   @Override
   public final Object invoke(Object proxy, Method method, Object[] args) {
      Activity activity = this.activity;
      FaceSession session = this.session;
      Function1 callback = this.callback;
      String queryId = this.queryId;
      String name = method.getName();
      boolean loginSucceeded = Objects.equals(name, "onLoginSuccess");
      AtomicBoolean verifyInProgress = FaceVerifyUtils.verifyInProgress;
      Object sdk = this.sdk;
      if (loginSucceeded) {
         // This check sits outside the try, so a null SDK throws here instead of becoming a
         // dispatched failure.
         Objects.requireNonNull(sdk);
         // Taken before the try so that the catch block can report it.
         String certifyId = session.certifyIdOrOrderNo();

         try {
            Object[] startArgs = {activity,
                    Proxy.newProxyInstance(WbCloudFaceVerifyResultListener.class.getClassLoader(),
                            new Class[]{WbCloudFaceVerifyResultListener.class},
                            new FaceVerifyCallbackProxy(session, sdk, callback))};
            // Looked up on the runtime class with exact parameter types; a missing method, or an
            // exception thrown inside it, lands in the catch below.
            sdk.getClass().getMethod("startWbFaceVerifySdk", Context.class, WbCloudFaceVerifyResultListener.class)
                    .invoke(sdk, startArgs);
         } catch (Exception e) {
            // The flag is cleared and the SDK released before dispatching, so both are done by the
            // time the callback runs.
            verifyInProgress.set(false);
            FaceVerifyUtils.releaseQuietly(sdk);
            // An exception wrapped by a reflective invoke usually carries no message of its own,
            // which is when the fallback text is used.
            String message = e.getMessage();
            if (message == null) {
               message = "start verify error";
            }

            FaceVerifyResult result = new FaceVerifyResult(message, session.orderNo, false, -1, certifyId);
            FaceVerifyUtils.dispatchResult(callback, result);
         }
      } else if (Objects.equals(name, "onLoginFailed")) {
         verifyInProgress.set(false);
         FaceVerifyUtils.releaseQuietly(sdk);
         Object error;
         if (args != null) {
            // getOrNull yields null for an empty array instead of throwing.
            error = ArraysKt.getOrNull(args, 0);
         } else {
            error = null;
         }

         // Prefers the error's desc, then its reason, then fixed text.
         String message = FaceVerifyUtils.getStringProperty(error, "getDesc");
         if (message == null) {
            String reason = FaceVerifyUtils.getStringProperty(error, "getReason");
            message = reason == null ? "login failed" : reason;
         }

         // Login failures use code 3 and report queryId, not the session's certify-or-order id
         // used by start failures with code -1.
         FaceVerifyUtils.dispatchResult(callback, new FaceVerifyResult(message, session.orderNo, false, 3, queryId));
      }

      return null;
   }
}
