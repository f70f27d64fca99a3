/*
 * Immutable description of a payment to start: the channel, the order string, and optional amount,
 * subject and description text. The constructor rejects a null channel, order string or subject,
 * while amount and description may be null. equals, hashCode and toString cover all five fields.
 */
package app.payment;

import hashing.HashUtils;

import app.text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentRequest {

    public final PayChannel method;

    public final String orderInfo;

    public final String amount;

    public final String subject;

    public final String description;

    public PaymentRequest(PayChannel method, String orderInfo, String amount, String subject, String description) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(orderInfo, "orderInfo");
        Intrinsics.checkNotNullParameter(subject, "subject");
        this.method = method;
        this.orderInfo = orderInfo;
        this.amount = amount;
        this.subject = subject;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentRequest)) {
            return false;
        }
        PaymentRequest paymentRequest = (PaymentRequest) other;
        // The channel is compared by reference, not through equals.
        if (this.method != paymentRequest.method) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderInfo, paymentRequest.orderInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, paymentRequest.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subject, paymentRequest.subject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, paymentRequest.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains HashUtils.hashString over orderInfo, amount and subject, seeded with
        // method.hashCode() * 31 and using 31 at each step; description is added last and counts
        // as 0 when null.
        int hash = HashUtils.hashString(this.subject, HashUtils.hashString(this.amount, HashUtils.hashString(this.orderInfo, this.method.hashCode() * 31, 31), 31), 31);
        String description = this.description;
        return hash + (description == null ? 0 : description.hashCode());
    }

    @Override
    public final String toString() {
        // Produces text like PaymentRequest(method=..., orderInfo=..., amount=null, subject=...,
        // description=...), with the last field and closing parenthesis going through
        // StringBuilders.appendAndBuild.
        StringBuilder builder = new StringBuilder("PaymentRequest(method=");
        builder.append(this.method);
        builder.append(", orderInfo=");
        builder.append(this.orderInfo);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", subject=");
        builder.append(this.subject);
        builder.append(", description=");
        return StringBuilders.appendAndBuild(builder, this.description, ")");
    }
}
