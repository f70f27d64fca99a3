/*
 * Immutable outcome of a payment on a given channel: a success flag, order and transaction ids,
 * and an error code and message. The single constructor lets a bit mask null out the transaction
 * id and error code, and it never sets orderId, so orderId is always null. equals, hashCode and
 * toString cover all six fields.
 */
package app.payment;

import hashing.HashUtils;

import app.text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentResult {

    public final PayChannel method;

    public final boolean isSuccess;

    public final String orderId;

    public final String transactionId;

    public final String errorCode;

    public final String errorMessage;

    /**
     * Bit 8 of {@code defaults} leaves the transaction id null, bit 16 the error code.
     */
    public PaymentResult(PayChannel method, boolean isSuccess, String transactionId, String errorCode, String errorMessage, int defaults) {
        // Only bits 8 and 16 are read: defaults = 24 nulls both values, defaults = 8 drops
        // transactionId but keeps errorCode, and defaults = 0 keeps both as passed.
        String transactionIdValue = (defaults & 8) != 0 ? null : transactionId;
        String errorCodeValue = (defaults & 16) != 0 ? null : errorCode;
        this.method = method;
        this.isSuccess = isSuccess;
        this.orderId = null;
        this.transactionId = transactionIdValue;
        this.errorCode = errorCodeValue;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentResult)) {
            return false;
        }
        PaymentResult paymentResult = (PaymentResult) other;
        // method is compared by reference, and isSuccess is checked before any string.
        if (this.method != paymentResult.method) {
            return false;
        }
        if (this.isSuccess != paymentResult.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderId, paymentResult.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactionId, paymentResult.transactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, paymentResult.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, paymentResult.errorMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with method.hashCode() * 31, so method must be non-null here;
        // HashUtils.hashBoolean folds in isSuccess, then each string is added in field order, with
        // null counting as 0 and a factor of 31 between steps.
        int hash = HashUtils.hashBoolean(this.isSuccess, this.method.hashCode() * 31, 31);
        String orderId = this.orderId;
        int withOrderId = (hash + (orderId == null ? 0 : orderId.hashCode())) * 31;
        String transactionId = this.transactionId;
        int withTransactionId = (withOrderId + (transactionId == null ? 0 : transactionId.hashCode())) * 31;
        String errorCode = this.errorCode;
        int withErrorCode = (withTransactionId + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String errorMessage = this.errorMessage;
        return withErrorCode + (errorMessage != null ? errorMessage.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces text like PaymentResult(method=..., isSuccess=true, orderId=null, ...), with
        // the last field and closing parenthesis going through StringBuilders.appendAndBuild.
        StringBuilder builder = new StringBuilder("PaymentResult(method=");
        builder.append(this.method);
        builder.append(", isSuccess=");
        builder.append(this.isSuccess);
        builder.append(", orderId=");
        builder.append(this.orderId);
        builder.append(", transactionId=");
        builder.append(this.transactionId);
        builder.append(", errorCode=");
        builder.append(this.errorCode);
        builder.append(", errorMessage=");
        return StringBuilders.appendAndBuild(builder, this.errorMessage, ")");
    }
}
