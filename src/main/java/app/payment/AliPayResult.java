/*
 * Immutable value holding the outcome of an Alipay payment: a success flag, the status, result and
 * memo strings, and an error code and message. Equality, hashing and the text form cover all six
 * fields, so two results match only when every field matches, with null equal to null.
 */
package app.payment;

import hashing.HashUtils;

import app.text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class AliPayResult {

    public final boolean isSuccess;

    public final String resultStatus;

    public final String result;

    public final String memo;

    public final String errorCode;

    public final String errorMessage;

    /**
     * Failure shortcut: isSuccess is false and only errorMessage is set, while the other four
     * strings stay null.
     */
    public AliPayResult(String errorMessage) {
        this(null, null, null, null, errorMessage, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AliPayResult)) {
            return false;
        }
        AliPayResult aliPayResult = (AliPayResult) other;
        if (this.isSuccess != aliPayResult.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultStatus, aliPayResult.resultStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, aliPayResult.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memo, aliPayResult.memo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, aliPayResult.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, aliPayResult.errorMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based hash over the six fields in declaration order, starting from
        // Boolean.hashCode (1231 for true, 1237 for false); each null string adds 0, and the int
        // arithmetic may wrap on overflow.
        int hash = Boolean.hashCode(this.isSuccess) * 31;
        String resultStatus = this.resultStatus;
        int withStatus = (hash + (resultStatus == null ? 0 : resultStatus.hashCode())) * 31;
        String result = this.result;
        int withResult = (withStatus + (result == null ? 0 : result.hashCode())) * 31;
        String memo = this.memo;
        int withMemo = (withResult + (memo == null ? 0 : memo.hashCode())) * 31;
        String errorCode = this.errorCode;
        int withErrorCode = (withMemo + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String errorMessage = this.errorMessage;
        return withErrorCode + (errorMessage != null ? errorMessage.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces text like AliPayResult(isSuccess=false, resultStatus=null, ...,
        // errorMessage=...); the last field and the closing parenthesis go through
        // StringBuilders.appendAndBuild.
        StringBuilder builder = new StringBuilder("AliPayResult(isSuccess=");
        builder.append(this.isSuccess);
        builder.append(", resultStatus=");
        builder.append(this.resultStatus);
        builder.append(", result=");
        builder.append(this.result);
        builder.append(", memo=");
        builder.append(this.memo);
        builder.append(", errorCode=");
        builder.append(this.errorCode);
        builder.append(", errorMessage=");
        return StringBuilders.appendAndBuild(builder, this.errorMessage, ")");
    }

    /**
     * Parameters come in a different order from the fields, with the success flag last, so
     * positional calls must put isSuccess at the end.
     */
    public AliPayResult(String resultStatus, String result, String memo, String errorCode, String errorMessage, boolean isSuccess) {
        this.isSuccess = isSuccess;
        this.resultStatus = resultStatus;
        this.result = result;
        this.memo = memo;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
