package com.ixrivel.core.oss.model

/**
 * OSS upload directories. An object key belongs to the directory whose path prefix it starts with;
 * the longest prefix wins. Media that others see in feeds and profiles is public, the rest private.
 */
enum class OssUploadDir(val dirPath: String, val accessPolicy: OssAccessPolicy) {
    USER_AVATAR("user/avatar", OssAccessPolicy.PUBLIC),
    USER_PROFILE_BG("user/profile_bg", OssAccessPolicy.PUBLIC),
    USER_SHOWCASE_VIDEO("user/showcase_video", OssAccessPolicy.PUBLIC),
    DYNAMIC_VIDEO_SHORT_VIDEO("dynamic/video/short_video", OssAccessPolicy.PUBLIC),
    DYNAMIC_VIDEO_MOMENTS("dynamic/video/moments", OssAccessPolicy.PUBLIC),
    SOCIAL_CHAT_IMAGE("social/chat/image", OssAccessPolicy.PRIVATE),
    SOCIAL_CHAT_VIDEO("social/chat/video", OssAccessPolicy.PRIVATE),
    SOCIAL_CHAT_FILE("social/chat/file", OssAccessPolicy.PRIVATE),
    SOCIAL_CHAT_EMOJI("social/chat/emoji", OssAccessPolicy.PRIVATE),
    TRADE_REFUND_EVIDENCE("trade/refund/evidence", OssAccessPolicy.PRIVATE),
    CUSTOMER_FEEDBACK_IMAGE("customer/feedback/image", OssAccessPolicy.PRIVATE);

    val pathPrefix: String get() = "$dirPath/"

    fun toStsRequest(): OssStsTokenRequest = OssStsTokenRequest(uploadDir = dirPath)

    companion object {
        private val byPrefixLength = entries.sortedWith(PathPrefixLengthComparator<OssUploadDir>())

        /** The directory of [objectKey] (leading slashes ignored), or null when no prefix matches. */
        fun fromObjectKey(objectKey: String): OssUploadDir? {
            val key = objectKey.trim().trimStart('/')
            return byPrefixLength.firstOrNull { key.startsWith(it.pathPrefix) }
        }
    }
}
