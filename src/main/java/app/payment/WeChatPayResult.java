/*
 * Immutable outcome of a WeChat Pay attempt: a success flag, an optional error code and message,
 * and transaction and partner ids. The only constructor always leaves transactionId and partnerId
 * null, so results built here differ only in the first three fields. equals and hashCode still
 * include all five, treating null as equal to null and hashing it as 0.
 */
package app.payment;

import kotlin.jvm.internal.Intrinsics;

import support.DataClassSupport;

/**
 * 微信支付结果。
 */
public final class WeChatPayResult {

    public final boolean isSuccess;

    /**
     * Boxed so that null can mean no code was supplied.
     */
    public final Integer errorCode;

    public final String errorString;

    public final String transactionId;

    public final String partnerId;

    /**
     * mask 中置位的参数（2: errorCode，4: errorString）使用默认值 null。
     */
    public WeChatPayResult(int mask, Integer errorCode, String errorString, boolean isSuccess) {
        // Worked example: mask 26 (binary 11010) has bit 2 set and bit 4 clear, so new
        // WeChatPayResult(26, null, "msg", false) yields errorCode null and errorString "msg". A
        // mask of 6 would null both.
        Integer resolvedErrorCode = (mask & 2) != 0 ? null : errorCode;
        String resolvedErrorString = (mask & 4) != 0 ? null : errorString;
        this.isSuccess = isSuccess;
        this.errorCode = resolvedErrorCode;
        this.errorString = resolvedErrorString;
        this.transactionId = null;
        this.partnerId = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeChatPayResult)) {
            return false;
        }
        WeChatPayResult other = (WeChatPayResult) o;
        if (isSuccess != other.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(errorCode, other.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(errorString, other.errorString)) {
            return false;
        }
        if (!Intrinsics.areEqual(transactionId, other.transactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(partnerId, other.partnerId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(isSuccess) * 31;
        result = (result + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        result = (result + (errorString == null ? 0 : errorString.hashCode())) * 31;
        result = (result + (transactionId == null ? 0 : transactionId.hashCode())) * 31;
        return result + (partnerId != null ? partnerId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return DataClassSupport.appendAndBuild(new StringBuilder("WeChatPayResult(isSuccess=").append(isSuccess)
                .append(", errorCode=").append(errorCode).append(", errorString=").append(errorString)
                .append(", transactionId=").append(transactionId).append(", partnerId="), partnerId, ")");
    }
}
