package audio

/**
 * 语音消息的格式：取本地路径或 url 的扩展名，认不出时按录音默认的 m4a（MPEG-4/AAC）。
 */
object AudioFormatResolver {
    private val knownFormats = setOf("aac", "m4a", "mp3", "wav", "ogg", "opus", "amr", "flac")

    fun resolveFormat(url: String, localPath: String?): String =
        listOf(localPath.orEmpty(), url)
            .map { it.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").lowercase() }
            .firstOrNull { it in knownFormats } ?: "m4a"
}
