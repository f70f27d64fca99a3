package callscreen

/** Where the call screen shows the local camera preview: full screen or in the small window. */
enum class LocalPreviewMode { FULL, PIP }
