/*
 * Immutable carrier for the seven signed fields of a WeChat Pay prepay order. payFromJson builds
 * it, and pay copies its fields one by one into the SDK's PayReq. equals, hashCode and toString
 * each cover all seven fields in declaration order.
 */
package app.payment;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import support.DataClassSupport;

public final class WeChatPayRequest {

    public final String appId;
    public final String partnerId;
    public final String prepayId;
    public final String packageValue;
    public final String nonceStr;
    public final String timeStamp;
    public final String sign;

    /**
     * Arguments are stored as given, with no validation. The parameter order matches the JSON keys
     * appid, partnerid, prepayid, package, noncestr, timestamp and sign that payFromJson reads.
     */
    public WeChatPayRequest(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeChatPayRequest)) {
            return false;
        }
        // Fields are compared with Kotlin's null-safe areEqual, so two null values count as equal.
        WeChatPayRequest other = (WeChatPayRequest) o;
        if (!Intrinsics.areEqual(appId, other.appId)) {
            return false;
        }
        if (!Intrinsics.areEqual(partnerId, other.partnerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(prepayId, other.prepayId)) {
            return false;
        }
        if (!Intrinsics.areEqual(packageValue, other.packageValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(nonceStr, other.nonceStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(timeStamp, other.timeStamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(sign, other.sign)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // appId seeds the running value times 31. Each middle field goes through
        // HashUtils.hashString with that running value and 31, and sign's hash is added last.
        int result = appId.hashCode() * 31;
        result = HashUtils.hashString(partnerId, result, 31);
        result = HashUtils.hashString(prepayId, result, 31);
        result = HashUtils.hashString(packageValue, result, 31);
        result = HashUtils.hashString(nonceStr, result, 31);
        result = HashUtils.hashString(timeStamp, result, 31);
        return sign.hashCode() + result;
    }

    @Override
    public final String toString() {
        return DataClassSupport.appendAndBuild(new StringBuilder("WeChatPayRequest(appId=").append(appId)
                .append(", partnerId=").append(partnerId).append(", prepayId=").append(prepayId)
                .append(", packageValue=").append(packageValue).append(", nonceStr=").append(nonceStr)
                .append(", timeStamp=").append(timeStamp).append(", sign="), sign, ")");
    }
}
