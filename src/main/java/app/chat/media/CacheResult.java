package app.chat.media;

/**
 * Where a cached media item is read from: a local file (FileSource) or a content Uri (UriSource).
 */
public abstract class CacheResult {
}
