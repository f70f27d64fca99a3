/*
 * Converts image frames into YUV byte buffers laid out as a full-resolution luma plane followed by
 * interleaved V/U chroma. toYuvBuffer picks the path from the frame's format. Bitmap frames
 * (format -1) are converted pixel by pixel, and format 35 frames go to packYuvPlanes, which either
 * bulk-copies already interleaved planes or gathers samples with copyPlane. Formats it does not
 * handle raise AppException with code 13, and every throwable is rethrown unchanged through
 * sneakyThrow.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.os.Build;
import app.error.AppException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import vision.InputFrame;

public abstract class YuvConverter {
    public static ByteBuffer toYuvBuffer(InputFrame image) {
        try {
            int format = image.format;
            if (format != -1) {
                if (format == 17) {
                    com.amap.api.col._3sl.k5_2.w(null);
                    throw null;
                }
                if (format != 35) {
                    if (format != 842094169) {
                        throw new AppException("Unsupported image format", 13);
                    }
                    com.amap.api.col._3sl.k5_2.w(null);
                    throw null;
                }
                Image.Plane[] planes = image.getPlanes();
                com.amap.api.col._3sl.k5_2.w(planes);
                return packYuvPlanes(planes, image.width, image.height);
            }
            Bitmap source = image.bitmap;
            com.amap.api.col._3sl.k5_2.w(source);
            // Pixels of hardware bitmaps cannot be read, so from API 26 on those are first copied
            // to ARGB_8888; other bitmaps are read as they are.
            Bitmap bitmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && source.getConfig() == Bitmap.Config.HARDWARE
                    ? source.copy(Bitmap.Config.ARGB_8888, source.isMutable()) : source;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int halfHeight = (int) Math.ceil(height / 2.0);
            // Chroma takes two bytes per 2×2 block, rounding odd sizes up, so a 3×3 bitmap needs 9
            // + 2·2·2 = 17 bytes.
            ByteBuffer byteBufferAllocateDirect = ByteBuffer.allocateDirect((halfHeight + halfHeight) * (int) Math.ceil(width / 2.0) + pixelCount);
            // RGB to NV21: full-size Y plane followed by interleaved V/U samples
            int yIndex = 0;
            int uvIndex = pixelCount;
            int pixelIndex = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int argb = pixels[pixelIndex];
                    int blue = argb & 0xff;
                    int red = (argb >> 16) & 0xff;
                    int green = (argb >> 8) & 0xff;
                    // Fixed-point luma with weights scaled by 256, +128 for rounding and a +16
                    // offset: white (255, 255, 255) gives 219 + 16 = 235.
                    byteBufferAllocateDirect.put(yIndex, (byte) Math.min(255, ((blue * 25 + (green * 129 + red * 66) + 128) >> 8) + 16));
                    yIndex++;
                    // On an even row, pixelIndex = row*width + col is even exactly when col is, so
                    // this samples even columns of even rows, one pair per block. V is written
                    // before U.
                    if (row % 2 == 0 && pixelIndex % 2 == 0) {
                        byteBufferAllocateDirect.put(uvIndex, (byte) Math.min(255, ((red * 112 - green * 94 - blue * 18 + 128) >> 8) + 128));
                        byteBufferAllocateDirect.put(uvIndex + 1, (byte) Math.min(255, ((red * (-38) - green * 74 + blue * 112 + 128) >> 8) + 128));
                        uvIndex += 2;
                    }
                    pixelIndex++;
                }
            }
            return byteBufferAllocateDirect;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The output holds ySize luma bytes plus two quarter-size chroma parts, so a 4×2 frame gives 8
     * + 2 + 2 = 12 bytes.
     */
    public static ByteBuffer packYuvPlanes(Image.Plane[] planeArr, int width, int height) {
        int ySize = width * height;
        int quarterSize = ySize / 4;
        byte[] bArr = new byte[quarterSize + quarterSize + ySize];
        ByteBuffer uBuffer = planeArr[1].getBuffer();
        ByteBuffer vBuffer = planeArr[2].getBuffer();
        int iPosition = vBuffer.position();
        int iLimit = uBuffer.limit();
        // The planes already form NV21 when V shifted by one byte equals U
        ((Buffer) vBuffer).position(iPosition + 1);
        ((Buffer) uBuffer).limit(iLimit - 1);
        int uvSize = (ySize + ySize) / 4;
        // The check passes only when V, from its second byte on, holds exactly uvSize−2 bytes
        // equal to U minus its last byte, meaning both buffers view one VUVU region. Position and
        // limit are restored right after, so later reads start where they did.
        boolean interleaved = vBuffer.remaining() == uvSize - 2 && vBuffer.compareTo(uBuffer) == 0;
        ((Buffer) vBuffer).position(iPosition);
        ((Buffer) uBuffer).limit(iLimit);
        if (interleaved) {
            // Interleaved case: copy the luma, then the one V byte that precedes U, then uvSize−1
            // bytes from U, which already alternate U and V.
            planeArr[0].getBuffer().get(bArr, 0, ySize);
            ByteBuffer buffer5 = planeArr[1].getBuffer();
            planeArr[2].getBuffer().get(bArr, ySize, 1);
            buffer5.get(bArr, ySize + 1, uvSize - 1);
        } else {
            // Otherwise each sample is gathered separately: luma goes from offset 0 with step 1, V
            // to the even chroma slots from ySize and U to the odd slots from ySize+1, both with
            // step 2.
            copyPlane(planeArr[0], width, height, bArr, 0, 1);
            copyPlane(planeArr[1], width, height, bArr, ySize + 1, 2);
            copyPlane(planeArr[2], width, height, bArr, ySize, 2);
        }
        return ByteBuffer.wrap(bArr);
    }

    /**
     * Copies the top-left width×height region. A non-zero rotation in degrees is applied with a
     * filtering matrix, so 90 or 270 swaps the result's dimensions.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap, int width, int height) {
        if (rotation == 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Row count is the buffer limit over the row stride, rounded up, because the last row may lack
     * padding; samples per row are width divided by the vertical subsampling. For a 640×480
     * frame's chroma plane with row stride 640 and limit 153,599, that gives 240 rows of 320
     * samples, read every pixelStride bytes and written scaleFactor apart starting at
     * destIncrement.
     */
    public static final void copyPlane(Image.Plane plane, int width, int height, byte[] buffer, int destIncrement, int scaleFactor) {
        ByteBuffer buffer2 = plane.getBuffer();
        ((Buffer) buffer2).rewind();
        int iLimit = buffer2.limit();
        int rowCount = (plane.getRowStride() + iLimit - 1) / plane.getRowStride();
        // An empty buffer gives zero rows, and nothing is copied.
        if (rowCount == 0) {
            return;
        }
        int i = width / (height / rowCount);
        int rowStart = 0;
        for (int i2 = 0; i2 < rowCount; i2++) {
            int index = rowStart;
            for (int i3 = 0; i3 < i; i3++) {
                buffer[destIncrement] = buffer2.get(index);
                destIncrement += scaleFactor;
                index += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
    }

    /**
     * The generic cast erases to Throwable, so checked exceptions pass without being declared. The
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
