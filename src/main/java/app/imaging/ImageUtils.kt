package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.Color
import android.media.Image
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

/** Frame helpers of the QR scanner: a camera frame as a bitmap, and whether it is too dark. */
object ImageUtils {
    /** Mean brightness (0..255) below which a frame counts as dark and the torch is offered. */
    private const val DARK_LUMA = 60

    /** Every this many pixels in each direction are sampled. */
    private const val SAMPLE_STEP = 8

    /**
     * The YUV_420_888 camera frame as a bitmap (through NV21 and JPEG); null for any other format
     * or when the frame can't be read.
     */
    @JvmStatic
    fun toBitmap(image: Image): Bitmap? {
        if (image.format != ImageFormat.YUV_420_888 || image.planes.size < 3) return null
        return runCatching {
            val nv21 = toNv21(image)
            val out = ByteArrayOutputStream()
            YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
                .compressToJpeg(Rect(0, 0, image.width, image.height), 70, out)
            val bytes = out.toByteArray()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()
    }

    /** True when the sampled pixels' mean brightness is below [DARK_LUMA]. */
    @JvmStatic
    fun isDark(bitmap: Bitmap): Boolean {
        var sum = 0L
        var count = 0
        var y = 0
        while (y < bitmap.height) {
            var x = 0
            while (x < bitmap.width) {
                val pixel = bitmap.getPixel(x, y)
                sum += (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000
                count++
                x += SAMPLE_STEP
            }
            y += SAMPLE_STEP
        }
        if (count == 0) return false
        return sum / count < DARK_LUMA
    }

    private fun toNv21(image: Image): ByteArray {
        val width = image.width
        val height = image.height
        val nv21 = ByteArray(width * height * 3 / 2)
        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        var pos = 0
        val yBuffer = yPlane.buffer
        for (row in 0 until height) {
            for (col in 0 until width) {
                nv21[pos++] = yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
            }
        }
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                nv21[pos++] = vBuffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
                nv21[pos++] = uBuffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
            }
        }
        return nv21
    }
}
