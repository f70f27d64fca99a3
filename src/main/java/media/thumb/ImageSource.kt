package media.thumb

/** Where a thumbnail comes from: a local [LocalUriRef] or a remote [RemoteRef]. */
abstract class ImageSource
