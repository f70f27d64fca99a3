/*
 * Holds the eight string parameters of one face-verification session and gives it value semantics,
 * with equals, hashCode and toString covering every field. certifyIdOrOrderNo picks the identifier
 * that the verification proxies attach to a result.
 */
package app.payment;

import kotlin.text.StringsKt;

import java.util.Objects;

public final class FaceSession {
   public final String appId;
   public final String certifyId;
   public final String faceId;
   public final String nonce;
   public final String orderNo;
   public final String sign;
   public final String userId;
   public final String version;

   /**
    * Parameter order differs from field declaration order (faceId, orderNo, appId, nonce, userId,
    * sign, version, certifyId), so positional call sites must follow this list.
    */
   public FaceSession(String faceId, String orderNo, String appId, String nonce, String userId, String sign, String version, String certifyId) {
      this.faceId = faceId;
      this.orderNo = orderNo;
      this.appId = appId;
      this.nonce = nonce;
      this.userId = userId;
      this.sign = sign;
      this.version = version;
      this.certifyId = certifyId;
   }

   /**
    * Returns the trimmed certifyId, or the trimmed orderNo when certifyId is blank after trimming.
    * For example, certifyId "  " with orderNo " A7 " gives "A7", and if both are blank the result
    * is an empty string.
    */
   public final String certifyIdOrOrderNo() {
      String trimmed = StringsKt.trim(this.certifyId).toString();
      if (StringsKt.isBlank(trimmed)) {
         trimmed = StringsKt.trim(this.orderNo).toString();
      }

      return trimmed;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FaceSession)) {
         return false;
      } else {
         FaceSession session = (FaceSession) other;
         if (!Objects.equals(this.faceId, session.faceId)) {
            return false;
         } else if (!Objects.equals(this.orderNo, session.orderNo)) {
            return false;
         } else if (!Objects.equals(this.appId, session.appId)) {
            return false;
         } else if (!Objects.equals(this.nonce, session.nonce)) {
            return false;
         } else if (!Objects.equals(this.userId, session.userId)) {
            return false;
         } else if (!Objects.equals(this.sign, session.sign)) {
            return false;
         } else if (!Objects.equals(this.version, session.version)) {
            return false;
         } else if (!Objects.equals(this.certifyId, session.certifyId)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds each field's hash into a running total multiplied by 31, in the same field order as
      // equals, so equal sessions hash alike. Every field is dereferenced here, so a null field
      // throws NullPointerException even though equals accepts it.
      int result = this.faceId.hashCode() * 31;
      result = (this.orderNo.hashCode() + result) * 31;
      result = (this.appId.hashCode() + result) * 31;
      result = (this.nonce.hashCode() + result) * 31;
      result = (this.userId.hashCode() + result) * 31;
      result = (this.sign.hashCode() + result) * 31;
      result = (this.version.hashCode() + result) * 31;
      return this.certifyId.hashCode() + result;
   }

   @Override
   public final String toString() {
      // Renders every field unmasked, in constructor parameter order, e.g. FaceSession(faceId=f,
      // orderNo=o, ..., certifyId=c).
      StringBuilder builder = new StringBuilder("FaceSession(faceId=");
      builder.append(this.faceId);
      builder.append(", orderNo=");
      builder.append(this.orderNo);
      builder.append(", appId=");
      builder.append(this.appId);
      builder.append(", nonce=");
      builder.append(this.nonce);
      builder.append(", userId=");
      builder.append(this.userId);
      builder.append(", sign=");
      builder.append(this.sign);
      builder.append(", version=");
      builder.append(this.version);
      builder.append(", certifyId=");
      return builder.append(this.certifyId).append(")").toString();
   }
}
