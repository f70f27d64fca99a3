package app.oss

/**
 * Display URL for an image: the thumbnail if it resolves, else the media URL, else "".
 */
suspend fun resolveImageUrl(resolver: SignedUrlResolver, thumbUrl: String, mediaUrl: String): String =
    listOf(thumbUrl, mediaUrl).map { it.trim() }.filter { it.isNotEmpty() }
        .firstNotNullOfOrNull { resolver.resolveUrl(it)?.takeIf(String::isNotBlank) } ?: ""
