/*
 * Turns a text value into something displayable: a URL result for http or https links, a decoded
 * bitmap for data-URL or bare Base64 image text, or else a newly drawn QR code bitmap. loadImage
 * does the classification and uses decodeBase64Bitmap for both image paths. Exceptions from
 * decoding or QR generation become Kotlin Result failures and then null, so callers get null
 * rather than an exception.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import checks.NullChecks;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.deeplink.QrResultType;
import app.deeplink.RenderResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import hashing.HashUtils;
import text.StringUtils;

public abstract class ImageDecoder2 {
    public static Bitmap decodeBase64Bitmap(String dataUrl) {
        Object decoded;
        try {
            // Flag 0 is Base64.DEFAULT. Malformed Base64 throws, and the catch turns that into
            // null; BitmapFactory returns null by itself for bytes that are not an image.
            byte[] bytesDecode = Base64.decode(dataUrl, 0);
            decoded = BitmapFactory.decodeByteArray(bytesDecode, 0, bytesDecode.length);
        } catch (Throwable dfe) {
            decoded = ResultKt.createFailure(dfe);
        }
        return (Bitmap) (decoded instanceof Result.Failure ? null : decoded);
    }

    public static RenderResult loadImage(int dimension, String source) {
        String content = HashUtils.checkAndTrim(source, "raw", source);
        int length = content.length();
        RenderResult renderResult = null;
        if (length == 0) {
            return null;
        }
        if (!StringUtils.startsWith(content, "http://", true) && !StringUtils.startsWith(content, "https://", true)) {
            if (StringUtils.startsWith(content, "data:image", true)) {
                // Only the text after the first comma is decoded, e.g.
                // "data:image/png;base64,iVBOR..." keeps "iVBOR...". Without a comma, the whole
                // string, prefix included, goes to the decoder.
                int commaIndex = StringUtils.indexOf(content, ',', 0, false, 6);
                if (commaIndex >= 0) {
                    content = content.substring(commaIndex + 1);
                    NullChecks.checkExpression(content, "substring(...)");
                }
                Bitmap bitmap = decodeBase64Bitmap(content);
                if (bitmap != null) {
                    renderResult = new RenderResult(QrResultType.BITMAP, null, bitmap, 2);
                }
            } else {
                // Long text made only of Base64 characters is decoded as an image
                if (content.length() >= 64 && !StringUtils.contains(content, ' ')) {
                    // Every character is checked against the Base64 alphabet. Reaching the end
                    // means all matched, and the method returns there, so a failed decode gives
                    // null with no QR fallback. A single other character breaks out to the QR path
                    // below.
                    int i = 0;
                    while (true) {
                        if (i >= content.length()) {
                            Bitmap bitmap = decodeBase64Bitmap(content);
                            if (bitmap != null) {
                                renderResult = new RenderResult(QrResultType.BITMAP, null, bitmap, 2);
                            }
                            return renderResult;
                        }
                        char charAt = content.charAt(i);
                        if (!((charAt >= 'A' && charAt <= 'Z') || (charAt >= 'a' && charAt <= 'z') || (charAt >= '0' && charAt <= '9')) && charAt != '+' && charAt != '/' && charAt != '=') {
                            break;
                        }
                        i++;
                    }
                }
                // Otherwise the text is rendered as a QR code
                Bitmap qrBitmap;
                // Blank text or a non-positive dimension gives null without calling the QR writer.
                if (!StringUtils.isBlank(content) && dimension > 0) {
                    Object result;
                    try {
                        Pair[] hints = new Pair[3];
                        hints[0] = new Pair(EncodeHintType.CHARACTER_SET, "UTF-8");
                        hints[1] = new Pair(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                        Integer margin = 1;
                        hints[2] = new Pair(EncodeHintType.MARGIN, margin);
                        // ZXing encodes UTF-8 text with medium error correction and a one-module
                        // margin into a square of the requested size. The writer can return a
                        // larger matrix when the code needs more modules, so width and height are
                        // read back from it.
                        BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, dimension, dimension, MapsKt.mapOf(hints));
                        int width = bitMatrix.getWidth();
                        int height = bitMatrix.getHeight();
                        int[] pixels = new int[width * height];
                        for (int y = 0; y < height; y++) {
                            int rowOffset = y * width;
                            for (int x = 0; x < width; x++) {
                                // Set modules become opaque black and clear ones opaque white, as
                                // ARGB_8888 ints in row-major order.
                                pixels[rowOffset + x] = bitMatrix.get(x, y) ? -16777216 : -1;
                            }
                        }
                        Bitmap created = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        result = created;
                        created.setPixels(pixels, 0, width, 0, 0, width, height);
                    } catch (Throwable dfe) {
                        result = ResultKt.createFailure(dfe);
                    }
                    qrBitmap = (Bitmap) (result instanceof Result.Failure ? null : result);
                } else {
                    qrBitmap = null;
                }
                if (qrBitmap != null) {
                    renderResult = new RenderResult(QrResultType.BITMAP, null, qrBitmap, 2);
                }
            }
        } else {
            renderResult = new RenderResult(QrResultType.URL, content, null, 4);
        }
        return renderResult;
    }
}
