/*
 * Wraps one Int into a call to ImUploadCoordinator.emitProgress, together with the fixed objectKey
 * and callback.
 */
package app.im.upload

/**
 * 把收到的 Int 值连同 [objectKey] 和回调一起转交给 [ImUploadCoordinator]。
 */
class IntResultForwarder(
    private val client: ImUploadCoordinator,
    private val objectKey: String,
    private val callback: (Int) -> Unit
) {
    operator fun invoke(value: Int) {
        client.emitProgress(value, objectKey, callback)
    }
}
