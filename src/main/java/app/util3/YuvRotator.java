/*
 * Mirrors and rotates NV21 frames and encodes them as JPEG; a frame is a width*height Y plane
 * followed by height/2 rows of interleaved V,U pairs. convertToJpeg maps an orientation code to a
 * transform, picks output dimensions and compresses at quality 100. Each transform expects even
 * width and height and at least width*height*3/2 bytes, and returns a new array.
 */
package app.util3;

import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public abstract class YuvRotator {
    public static int lastFormat = -1;
    public static int lastIndex;

    /**
     * Each Y row is reversed by swapping its ends inward, so a row a b c d becomes d c b a.
     */
    public static byte[] mirrorNv21(int width, int height, byte[] data) {
        byte[] mirrored = new byte[data.length];
        int row = 0;
        int start = 0;
        // Y plane: reverse every row
        while (row < height) {
            int next = start + width;
            int end = next - 1;
            for (; start < end; start++, end--) {
                mirrored[start] = data[end];
                mirrored[end] = data[start];
            }
            row++;
            start = next;
        }
        int ySize = width * height;
        int offset = 0;
        // VU plane: reverse the interleaved pairs of every row
        for (int i = 0; i < height / 2; i++) {
            int left = ySize + offset;
            int right = left + width - 2;
            // V,U pairs move as units so V stays first: a chroma row V0 U0 V1 U1 becomes V1 U1 V0
            // U0.
            for (; left <= right; left += 2, right -= 2) {
                mirrored[left] = data[right];
                mirrored[right] = data[left];
                int leftSecond = left + 1;
                int rightSecond = right + 1;
                mirrored[leftSecond] = data[rightSecond];
                mirrored[rightSecond] = data[leftSecond];
            }
            offset += width;
        }
        return mirrored;
    }

    /**
     * Output Y row x holds source column x read from the bottom row up, giving a frame height wide
     * and width tall. Chroma is written from the array's end backwards, with U at uvPos and V just
     * before it.
     */
    public static byte[] rotateNv21Ccw90(int width, int height, byte[] data) {
        int ySize = width * height;
        int pos = 0;
        int uvPos = ((ySize * 3) / 2) - 1;
        byte[] rotated = new byte[(ySize * 3) / 2];
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                rotated[pos] = data[(y * width) + x];
                pos++;
            }
        }
        // Stepping x down by 2 from width-1 visits each pair's U byte. Width 4 gives x = 3 then 1,
        // reading pairs at columns 2-3 and 0-1.
        for (int x = width - 1; x > 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                rotated[uvPos] = data[ySize + ((y * width) + x)];
                rotated[uvPos - 1] = data[((y * width) + ySize) + (x - 1)];
                uvPos -= 2;
            }
        }
        return rotated;
    }

    /**
     * Output Y row k holds source column width-1-k read top to bottom. Chroma pairs follow in the
     * same column order, V then U, continuing where the Y plane ended.
     */
    public static byte[] rotateNv21Cw90(int width, int height, byte[] data) {
        int lastColumn = width - 1;
        int ySize = width * height;
        byte[] rotated = new byte[(ySize * 3) / 2];
        int pos = 0;
        for (int x = lastColumn; x >= 0; x--) {
            for (int y = 0; y < height; y++) {
                rotated[pos] = data[(y * width) + x];
                pos++;
            }
        }
        for (int x = lastColumn; x > 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                rotated[pos] = data[(ySize + (y * width)) + (x - 1)];
                rotated[pos + 1] = data[ySize + (y * width) + x];
                pos += 2;
            }
        }
        return rotated;
    }

    /**
     * Orientation 2 mirrors, 3 rotates 180, and 4 mirrors then rotates 180. Codes 5 and 7 mirror
     * then apply Cw90 and Ccw90, while 6 and 8 apply Ccw90 and Cw90 alone. Code 1 and any other
     * value copy data unchanged.
     */
    public static byte[] convertToJpeg(int orientation, int width, int height, byte[] data, boolean swapSize) {
        byte[] transformed;
        switch (orientation) {
            case 2:
                transformed = mirrorNv21(width, height, data);
                break;
            case 3:
                transformed = rotateNv21180(width, height, data);
                break;
            case 4:
                transformed = rotateNv21180(width, height, mirrorNv21(width, height, data));
                break;
            case 5:
                transformed = rotateNv21Cw90(width, height, mirrorNv21(width, height, data));
                break;
            case 6:
                transformed = rotateNv21Ccw90(width, height, data);
                break;
            case 7:
                transformed = rotateNv21Ccw90(width, height, mirrorNv21(width, height, data));
                break;
            case 8:
                transformed = rotateNv21Cw90(width, height, data);
                break;
            default:
                transformed = Arrays.copyOf(data, data.length);
                break;
        }
        int imageWidth;
        int imageHeight;
        // Codes 5 to 8 always swap dimensions, while codes 1 to 4 swap only when swapSize is true.
        // A 640x480 frame with orientation 6 is encoded as 480x640.
        if (swapSize && (orientation == 1 || orientation == 2 || orientation == 3 || orientation == 4)) {
            imageHeight = width;
            imageWidth = height;
        } else {
            imageWidth = width;
            imageHeight = height;
        }
        if (orientation == 5 || orientation == 6 || orientation == 7 || orientation == 8) {
            imageHeight = width;
            imageWidth = height;
        }
        // 17 is ImageFormat.NV21
        YuvImage yuvImage = new YuvImage(transformed, 17, imageWidth, imageHeight, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.reset();
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    /**
     * Reverses the Y bytes, then reverses the chroma pairs as units. It reads V at i-1 and U at i
     * from the end, so each pair keeps V before U.
     */
    public static byte[] rotateNv21180(int width, int height, byte[] data) {
        int ySize = width * height;
        int pos = 0;
        int lastY = ySize - 1;
        int lastUv = ((ySize * 3) / 2) - 1;
        byte[] rotated = new byte[(ySize * 3) / 2];
        for (int i = lastY; i >= 0; i--) {
            rotated[pos] = data[i];
            pos++;
        }
        for (int i = lastUv; i >= ySize; i -= 2) {
            int next = pos + 1;
            rotated[pos] = data[i - 1];
            pos = next + 1;
            rotated[next] = data[i];
        }
        return rotated;
    }
}
