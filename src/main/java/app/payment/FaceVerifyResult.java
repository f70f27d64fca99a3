/*
 * Immutable value holder for the outcome of one face-verification attempt: a success flag, an
 * integer code, an optional reason and the order and certify identifiers. equals, hashCode and
 * toString all cover the same five fields, so two results with matching fields compare equal.
 */
package app.payment;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import support.DataClassSupport;

public final class FaceVerifyResult {

    public final boolean isSuccess;
    public final int code;
    public final String reason;
    public final String orderNo;
    public final String certifyId;

    /**
     * orderNo and certifyId are checked before any field is assigned, so a null in either throws
     * NullPointerException; reason may be null. The argument order differs from the field order,
     * so check call sites when changing this signature.
     */
    public FaceVerifyResult(String reason, String orderNo, boolean isSuccess, int code, String certifyId) {
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        Intrinsics.checkNotNullParameter(certifyId, "certifyId");
        this.isSuccess = isSuccess;
        this.code = code;
        this.reason = reason;
        this.orderNo = orderNo;
        this.certifyId = certifyId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FaceVerifyResult)) {
            return false;
        }
        FaceVerifyResult other = (FaceVerifyResult) o;
        if (isSuccess != other.isSuccess) {
            return false;
        }
        if (code != other.code) {
            return false;
        }
        if (!Intrinsics.areEqual(reason, other.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(orderNo, other.orderNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(certifyId, other.certifyId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(isSuccess) * 31;
        result = DataClassSupport.hashInt(code, result, 31);
        // reason is the only nullable field here, so it adds 0 to the running hash when null
        // instead of calling hashCode.
        result = (result + (reason == null ? 0 : reason.hashCode())) * 31;
        result = HashUtils.hashString(orderNo, result, 31);
        return certifyId.hashCode() + result;
    }

    @Override
    public final String toString() {
        return DataClassSupport.appendAndBuild(new StringBuilder("FaceVerifyResult(isSuccess=").append(isSuccess)
                .append(", code=").append(code).append(", reason=").append(reason).append(", orderNo=").append(orderNo)
                .append(", certifyId="), certifyId, ")");
    }
}
