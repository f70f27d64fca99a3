/*
 * Startup sync consists only of restoring the connection through restoreConnection.
 */
package app.im.service

internal suspend fun ImRealtimeServiceImpl.syncOnStart() {
    restoreConnection()
}
