/*
 * Result of one unlock attempt, so callers can branch on location needed, success, an error
 * carrying retry data, or a plain failure with an optional code.
 */
package com.ixrivel.feature.im.privatespace.domain

sealed interface PrivateSpaceUnlockOutcome {
    /** 需要重新获取地址后再调用解锁接口 */
    data object LocationRequired : PrivateSpaceUnlockOutcome

    data class Success(val result: PrivateSpaceUnlockResult) : PrivateSpaceUnlockOutcome
    data class UnlockError(
        val errorData: PrivateSpaceUnlockErrorData,
        val message: String?
    ) : PrivateSpaceUnlockOutcome

    data class Failure(val message: String?, val code: Int? = null) : PrivateSpaceUnlockOutcome
}
