/*
 * A closed set of outcomes for preparing entry into the private space, so a when over it can be
 * exhaustive.
 */
package com.ixrivel.feature.im.privatespace.domain

/**
 * 进入私密空间前的准备结果。
 */
sealed class PrivateSpaceEntryPrepareResult {
    data class NeedPreCheck(val result: PrivateSpacePreCheckResult) : PrivateSpaceEntryPrepareResult()
    data object NeedPassword : PrivateSpaceEntryPrepareResult()
    data object DirectMain : PrivateSpaceEntryPrepareResult()
    /**
     * message is nullable, so a caller that shows it needs its own fallback text.
     */
    data class PreCheckFailed(val message: String?) : PrivateSpaceEntryPrepareResult()
}
