package app.gesture

import app.qrscan.ScanAlbumLauncher
import app.qrscan.ScanResultCallback
import java.io.Serializable

/**
 * Settings of one QR scan screen, handed from the screen that opens the scanner to its
 * controller: whether several codes found in one frame are offered for a pick, which scanner
 * options to use, the album launcher (none: no album button) and where a result goes.
 */
class GestureHelper @JvmOverloads constructor(
    @JvmField val isMultiSelect: Boolean = false,
    @JvmField val scannerKey: Int = 0,
    @JvmField val albumLauncher: ScanAlbumLauncher? = null,
    @JvmField val resultCallback: ScanResultCallback? = null,
) : Serializable {
    /** The album launcher; the scan screen shows its album button only when there is one. */
    val cachedValue: ScanAlbumLauncher?
        get() = albumLauncher
}
