package app.im.push

import android.os.Build

/** AndroidSocketAdapter's availability check (kind 13): the platform's own ALPN calls (SSLSockets) came with Android 10. */
class SupportCheck(private val kind: Int, private val arg: Int) {
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
