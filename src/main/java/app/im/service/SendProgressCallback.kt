package app.im.service

import com.ixrivel.service.im.data.entity.ChatMessageEntity

/**
 * 发送进度回调，按 scale 缩放后加上 offset
 */
@JvmSynthetic
internal inline fun ImRealtimeServiceImpl.sendProgressCallback(
    offset: Int,
    scale: Int,
    entity: ChatMessageEntity,
)= { showType :Int ->
    reportProgress(
        (showType * scale / 100) + offset,
        entity.clientMsgId
    )
}
