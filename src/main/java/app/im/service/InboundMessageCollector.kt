/*
 * Passes each raw inbound message to handleRawMessage in arrival order, suspending while
 * collecting.
 */
package app.im.service

/**
 * 入站消息收集
 */
class InboundMessageCollector(private val client: ImRealtimeServiceImpl) {
    suspend fun run() {
        client.connection.inboundRawMessages.collect { raw -> client.handleRawMessage(raw) }
    }
}
