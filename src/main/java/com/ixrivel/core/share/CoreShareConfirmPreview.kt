/*
 * Models the original-message summary in a single-forward confirmation as a sealed set of cases,
 * so a `when` over it covers every variant without an else branch.
 */
package com.ixrivel.core.share

import android.graphics.Bitmap

/**
 * 单条转发确认里的「原消息摘要」区域。
 *
 * - [SharePayload]：普通分享内容。
 * - [ContactCard]：用户名片（昵称与头像）。
 * - [QrScreenshot]：二维码截图。
 */
sealed class CoreShareConfirmPreview {
    data class SharePayload(val payload: CoreSharePayload) : CoreShareConfirmPreview()

    data class ContactCard(
        val userId: Long,
        val nickname: String,
        val avatarUrl: String,
    ) : CoreShareConfirmPreview()

    data class QrScreenshot(
        val bitmap: Bitmap,
    ) : CoreShareConfirmPreview()
}
