/*
 * Returns a lambda that reports upload progress under the entity's client message id.
 */
package app.im.service

import com.ixrivel.service.im.data.entity.ChatMessageEntity

/**
 * 发送进度回调
 */
@JvmSynthetic
internal inline fun ImRealtimeServiceImpl.uploadProgressCallback(
    scale: Int,
    entity: ChatMessageEntity,
)= { showType :Int ->
    when (scale) {
        // Scale 0 reports a tenth of the value with integer division, so 50 becomes 5.
        0 -> showType * 10 / 100
        else -> showType
    }.let {
        reportProgress(it, entity.clientMsgId)
    }
}
