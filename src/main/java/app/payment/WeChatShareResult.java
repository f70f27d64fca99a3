/*
 * Immutable result of a WeChat share: a success flag, an optional error code and an optional error
 * text, with value equality over all three.
 */
package app.payment;

import kotlin.jvm.internal.Intrinsics;

import support.DataClassSupport;

/**
 * WeChat 分享结果。
 */
public final class WeChatShareResult {

    public final boolean isSuccess;

    public final Integer errorCode;

    public final String error;

    /**
     * All arguments may be null, and nothing is validated.
     */
    public WeChatShareResult(Integer errorCode, String error, boolean isSuccess) {
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeChatShareResult)) {
            return false;
        }
        WeChatShareResult other = (WeChatShareResult) o;
        if (isSuccess != other.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(errorCode, other.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields add 0. For example, a success result with no code or text hashes to
        // Boolean.hashCode(true) * 31 * 31, which is 1231 * 961 = 1182991.
        int result = Boolean.hashCode(isSuccess) * 31;
        result = (result + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return DataClassSupport.appendAndBuild(new StringBuilder("WeChatShareResult(isSuccess=").append(isSuccess)
                .append(", errorCode=").append(errorCode).append(", error="), error, ")");
    }

    /**
     * mask 置位 4 时 error 使用默认值 null。
     */
    public WeChatShareResult(boolean isSuccess, String error, int mask) {
        // errorCode is always null through this constructor. For example, (false, "cancelled", 4)
        // gives a null error as well, while mask 0 keeps "cancelled".
        this(null, (mask & 4) != 0 ? null : error, isSuccess);
    }
}
