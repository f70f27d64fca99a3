package app.im.contacts

/** Row layout of a favourite message: plain text, image/video thumbnail, or icon with title (location, file, voice). */
enum class MessageLayoutType {
    TEXT,
    MEDIA,
    RICH,
}
