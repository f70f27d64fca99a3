/*
 * Handles the verification listener's callbacks for one session. Only onFinish acts: it turns the
 * SDK's result object into a FaceVerifyResult, read through reflective getters. It clears
 * FaceVerifyUtils.verifyInProgress first, then releases the SDK and dispatches the result to the
 * callback, in that order. The result codes are 0 for success, 1 and 2 for two recognised error
 * domains, and -1 for an empty result or any other domain.
 */
package app.payment;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Objects;

public final class FaceVerifyCallbackProxy implements InvocationHandler {
   public final Function1 callback;
   public final FaceSession session;
   public final Object sdk;

   public FaceVerifyCallbackProxy(FaceSession session, Object sdk, Function1 callback) {
      this.session = session;
      this.sdk = sdk;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object proxy, Method method, Object[] args) {
      FaceSession session = this.session;
      Object sdk = this.sdk;
      Function1 callback = this.callback;
      if (Objects.equals(method.getName(), "onFinish")) {
         FaceVerifyUtils.verifyInProgress.set(false);
         Object result;
         if (args != null) {
            // Missing or empty arguments are treated like a null result.
            result = ArraysKt.getOrNull(args, 0);
         } else {
            result = null;
         }

         String certifyId = session.certifyIdOrOrderNo();
         FaceVerifyResult verifyResult;
         if (result == null) {
            verifyResult = new FaceVerifyResult("empty result", session.orderNo, false, -1, certifyId);
         } else {
            Object success = FaceVerifyUtils.invokeGetter(result, "isSuccess");
            // Only a Boolean TRUE counts as success; null or a non-Boolean value goes down the
            // failure path.
            if (Objects.equals(success instanceof Boolean ? (Boolean) success : null, Boolean.TRUE)) {
               verifyResult = new FaceVerifyResult(null, session.orderNo, true, 0, certifyId);
            } else {
               Object error = FaceVerifyUtils.invokeGetter(result, "getError");
               // A missing domain becomes an empty string, so the comparisons below never see
               // null.
               String domain = FaceVerifyUtils.getStringProperty(error, "getDomain");
               if (domain == null) {
                  domain = "";
               }

               // The message falls back from desc to reason to fixed text, as in FaceLoginProxy.
               String message = FaceVerifyUtils.getStringProperty(error, "getDesc");
               if (message == null) {
                  String reason = FaceVerifyUtils.getStringProperty(error, "getReason");
                  message = reason == null ? "face verify failed" : reason;
               }

               // Both domain strings are resolved on every failure, and the error's domain must
               // equal one of them exactly to get code 1 or 2.
               String compareServerDomain = FaceVerifyUtils.resolveErrorMessage("WBFaceErrorDomainCompareServer");
               String nativeProcessDomain = FaceVerifyUtils.resolveErrorMessage("WBFaceErrorDomainNativeProcess");
               if (Objects.equals(domain, compareServerDomain)) {
                  verifyResult = new FaceVerifyResult(message, session.orderNo, false, 1, certifyId);
               } else if (Objects.equals(domain, nativeProcessDomain)) {
                  verifyResult = new FaceVerifyResult(message, session.orderNo, false, 2, certifyId);
               } else {
                  verifyResult = new FaceVerifyResult(message, session.orderNo, false, -1, certifyId);
               }
            }
         }

         // Release comes before dispatch, so the SDK is already freed when the callback runs.
         FaceVerifyUtils.releaseQuietly(sdk);
         FaceVerifyUtils.dispatchResult(callback, verifyResult);
      }

      return null;
   }
}
