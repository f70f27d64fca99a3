package windowstyle

import android.view.Window
import androidx.core.view.WindowCompat
import java.io.File
import java.security.MessageDigest

/**
 * Whether the window's decor view fits the system windows (status and navigation bars); false lets
 * the content draw edge to edge. Every setter is WindowCompat.setDecorFitsSystemWindows.
 */
object WindowStyleHelper {
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)

    @JvmStatic
    fun setEdgeToEdge(window: Window, enableEdgeToEdge: Boolean) = setDecorFitsSystemWindows(window, enableEdgeToEdge)

    @JvmStatic
    fun setLightSystemBars(window: Window, fits: Boolean) = setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun setWindowStyle(window: Window, fits: Boolean) = setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun setTransparentBars(window: Window, fits: Boolean) = setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun setStatusBarDarkFont(window: Window, fits: Boolean) = setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun setLightStatusBar(window: Window, fits: Boolean) = setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun setFitsSystemWindows(window: Window, fits: Boolean) = setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun configure(window: Window, fits: Boolean) = setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun applyFitsSystemWindows(window: Window, fits: Boolean) = setDecorFitsSystemWindows(window, fits)

    /** The MD5 of the file at path as lower-case hex, or null when it can't be read. */
    @JvmStatic
    fun fileDigest(path: String?): String? = try {
        val md = MessageDigest.getInstance("MD5")
        File(path!!).inputStream().use { input ->
            val buf = ByteArray(8192)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                md.update(buf, 0, n)
            }
        }
        md.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
