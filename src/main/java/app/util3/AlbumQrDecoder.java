package app.util3;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import runtime.Checks;
import runtime.CollectionHelpers;
import text.StringUtils;
import results.PendingTask;
import results.ResultUtils;
import results.TaskResult;
import kotlin.Result.Failure;
import kotlin.Lazy;
import app.common.unit.Result;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import app.dispatch4.SharedState;
import app.location2.Logger2;
import app.scan.ResultBounds;
import scaninput.ImageProxy;
import scanning.ScanClient;
import registry.ScannerRegistry;
import app.deeplink.ScaledHeaderDecoder;
import barcode.CodeFormat;
import barcode.CodeReader;
import barcode.HintType;
import barcode.PixelSource;
import bitmaps.BinaryImage;
import binarize.HybridThreshold;
import futures.RequestFuture;
import executors.InlineExecutors;

/**
 * Holds only static helpers and no fields, so the methods share no state and need no particular
 * call order.
 */
public abstract class AlbumQrDecoder {

    /**
     * Picks a power-of-two sample size that keeps both halved dimensions at or above reqSize. For
     * 4000x3000 with reqSize 1024, the halves are 2000x1500; the loop doubles to 2 and stops
     * because 2000/2 is below 1024, so the image decodes at 2000x1500. An image no larger than
     * reqSize on both sides keeps 1. reqSize is expected to be positive, and decodeFromAlbum
     * passes at least 256.
     */
    public static int calculateInSampleSize(int width, int height, int reqSize) {
        int inSampleSize = 1;
        if (width > reqSize || height > reqSize) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            while (halfWidth / inSampleSize >= reqSize && halfHeight / inSampleSize >= reqSize) {
                inSampleSize *= 2;
            }
        }
        // The result is at least 1, the smallest value BitmapFactory treats as full size.
        return inSampleSize >= 1 ? inSampleSize : 1;
    }

    /**
     * str is an optional caller-supplied file path and i the target decode size. Returns trimmed
     * QR text, or null when no bitmap could be produced or no code was found.
     */
    public static String decodeFromAlbum(Context context, Uri uri, String str, int i) {
        Checks.checkParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Checks.checkValue(applicationContext);
        String absolutePath = null;
        File cacheFile = null;
        // A null path is normalised to empty, so the checks below need to handle only one form.
        String trim = str != null ? StringUtils.trim(str).toString() : null;
        if (trim == null) {
            trim = "";
        }
        if (trim.length() == 0 || StringUtils.startsWith(trim, "content://", false) || StringUtils.startsWith(trim, "file://", false) || !new File(trim).isFile()) {
            trim = null;
        }
        if (trim == null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                Locale locale = Locale.ROOT;
                // Lower-casing with Locale.ROOT lets FILE or Content match whatever the device
                // locale is; a missing scheme becomes empty and takes the raw-path fallback below.
                scheme = scheme.toLowerCase(locale);
                Checks.checkExpressionValue(scheme, "toLowerCase(...)");
            } else {
                scheme = null;
            }
            if (scheme == null) {
                scheme = "";
            }
            if (Checks.areEqual(scheme, "file")) {
                // For file Uris only the Uri path is tried; if it is not an existing file the path
                // stays null, and decodeBitmap works from the Uri alone.
                trim = uri.getPath();
                if (trim != null) {
                    trim = StringUtils.trim(trim).toString();
                    if (trim == null || !new File(trim).isFile()) {
                        trim = null;
                    }
                } else {
                    trim = null;
                }
            } else {
                if (Checks.areEqual(scheme, "content")) {
                    // Copy the content into a cache file so it can be decoded from a real path.
                    Object failure;
                    try {
                        String fileExtension = getFileExtension(applicationContext, uri);
                        if (fileExtension == null) {
                            fileExtension = "jpg";
                        }
                        // A random UUID keeps concurrent scans from sharing a cache name. The
                        // extension comes from getFileExtension, with jpg when nothing is known.
                        File file = new File(applicationContext.getCacheDir(), "im_qr_scan_" + UUID.randomUUID() + "." + fileExtension);
                        // Recorded before copying so that the finally block below deletes the file
                        // even when the copy fails partway.
                        cacheFile = file;
                        InputStream openInputStream = applicationContext.getContentResolver().openInputStream(uri);
                        // A resolver that yields no stream leaves the path null, which leads to
                        // the raw-path fallback.
                        if (openInputStream == null) {
                            failure = null;
                        } else {
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    // The output stream is closed before the input stream. On
                                    // failure each is closed with the original throwable, which is
                                    // then rethrown to the outer catch.
                                    IoUtils.copy(openInputStream, fileOutputStream);
                                } catch (Throwable th) {
                                    CloseableUtils.closeFinally(fileOutputStream, th);
                                    throw th;
                                }
                                CloseableUtils.closeFinally(fileOutputStream, null);
                            } catch (Throwable th) {
                                CloseableUtils.closeFinally(openInputStream, th);
                                throw th;
                            }
                            CloseableUtils.closeFinally(openInputStream, null);
                            String absolutePath2 = file.getAbsolutePath();
                            // A missing or zero-length copy counts as no path, so an empty file is
                            // never handed to the decoders.
                            if (!file.isFile() || file.length() <= 0) {
                                absolutePath2 = null;
                            }
                            failure = absolutePath2;
                        }
                    } catch (Throwable th) {
                        // Any throwable from the copy becomes a failure value, which is mapped to
                        // null just below, so a failed copy only means falling back.
                        failure = ResultUtils.fromThrowable(th);
                    }
                    if (failure instanceof Failure) {
                        failure = null;
                    }
                    trim = (String) failure;
                }
                // Reached for content Uris whose copy failed and for other schemes: the Uri's raw
                // path is used if it names an existing file.
                if (trim == null) {
                    String path = uri.getPath();
                    if (path != null) {
                        path = StringUtils.trim(path).toString();
                    }
                    if (path == null) {
                        path = "";
                    }
                    trim = path.length() <= 0 || !new File(path).isFile() ? null : path;
                }
            }
        }
        try {
            // The target size is raised to at least 256, so i=100 decodes for 256 while i=1024
            // stays 1024.
            Bitmap bitmapDecodeBitmap = decodeBitmap(applicationContext, uri, trim, i < 256 ? 256 : i);
            if (bitmapDecodeBitmap == null) {
                // A null bitmap ends the scan with null; the cache file is still removed by
                // finally.
                Checks.checkParameter("album decode bitmap load failed, uri=" + uri + " path=" + trim, "message");
                return null;
            }
            String strDecodeFromBitmap = decodeFromBitmap(bitmapDecodeBitmap);
            if (strDecodeFromBitmap != null) {
                Logger2.logQuietly("ImQrScan", "album decode success via bitmap");
                absolutePath = strDecodeFromBitmap;
            }
            return absolutePath;
        } catch (Exception e) {
            cn.jpush.android.ac.g_2.v("album decode failed: ", e.getMessage(), "message");
            return null;
        } finally {
            // Runs on every exit, including the success return, because the copy is needed only
            // while decodeBitmap reads it.
            if (cacheFile != null) {
                cacheFile.delete();
            }
        }
    }

    /**
     * Decodes from a private ARGB_8888 copy, so the caller's bitmap is never recycled here; the
     * copy is recycled in finally after every decoder has run. Returns null for a recycled input,
     * a failed copy, or no decodable code.
     */
    public static String decodeFromBitmap(Bitmap bitmap) {
        String mlKitResult;
        String mlKitRotatedResult;
        if (bitmap.isRecycled()) {
            return null;
        }
        Bitmap bitmapCopyForDecode;
        if (bitmap.isRecycled()) {
            bitmapCopyForDecode = null;
        } else {
            Object copyResult;
            try {
                copyResult = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            } catch (Throwable th) {
                copyResult = ResultUtils.fromThrowable(th);
            }
            Throwable thExceptionOrNull = Result.exceptionOrNull(copyResult);
            if (thExceptionOrNull != null) {
                cn.jpush.android.ac.g_2.v("copyForDecode failed: ", thExceptionOrNull.getMessage(), "message");
            }
            // A failed copy is reported and mapped to null, and the method then returns null right
            // after.
            bitmapCopyForDecode = (Bitmap) (copyResult instanceof Failure ? null : copyResult);
        }
        if (bitmapCopyForDecode == null) {
            return null;
        }
        // ZXing is tried at every rotation first, then ML Kit at 0 and 90 degrees.
        try {
            try {
                // Rotations are tried in this order, and the first non-null text returns at once,
                // so a later rotation never overrides an earlier hit.
                int[] iArr = {0, 90, 180, 270};
                int i = 0;
                while (true) {
                    if (i >= 4) {
                        // Rechecked before the second decoder, since a recycled copy cannot be
                        // read.
                        if (bitmapCopyForDecode.isRecycled()) {
                            return null;
                        }
                        mlKitResult = decodeWithMlKit(0, bitmapCopyForDecode);
                        if (mlKitResult != null) {
                            return mlKitResult;
                        }
                        // The 90-degree result is kept and returned after the loop, or null when
                        // it is also empty.
                        mlKitRotatedResult = decodeWithMlKit(90, bitmapCopyForDecode);
                        break;
                    }
                    int i2 = iArr[i];
                    if (bitmapCopyForDecode.isRecycled()) {
                        return null;
                    }
                    String strDecodeWithZxing = decodeWithZxing(i2, bitmapCopyForDecode);
                    if (strDecodeWithZxing != null) {
                        return strDecodeWithZxing;
                    }
                    i++;
                }
            } catch (Exception e) {
                // Any Exception escaping a decoder ends the scan with null. Errors pass through,
                // but finally still recycles the copy.
                Checks.checkParameter("decodeFromBitmap failed: " + e.getMessage(), "message");
                return null;
            }
            if (mlKitRotatedResult != null) {
                return mlKitRotatedResult;
            }
            return null;
        } finally {
            // Recycling here is possible because decodeWithMlKit returns only after taking the
            // scanner's result list, so no decoder still holds the copy.
            if (!bitmapCopyForDecode.isRecycled()) {
                bitmapCopyForDecode.recycle();
            }
        }
    }

    /**
     * Wraps the bitmap with rotation i in an ImageProxy, submits it to the first scanner in
     * ScannerRegistry and waits for its list of ResultBounds. One result gives its trimmed text,
     * and several are narrowed by SharedState.pick. An empty list, a null pick or blank text gives
     * null.
     */
    public static String decodeWithMlKit(int i, Bitmap bitmap) {
        Object failure;
        if (bitmap.isRecycled()) {
            return null;
        }
        try {
            // The start time, dimensions, byte count and rotation are passed to ImageProxy.record
            // before processing.
            long jElapsedRealtime = SystemClock.elapsedRealtime();
            ImageProxy imageProxy = new ImageProxy(i, bitmap);
            ImageProxy.record(-1, jElapsedRealtime, 1, bitmap.getHeight(), bitmap.getWidth(), bitmap.getAllocationByteCount(), i);
            Lazy lazy = SharedState.lazy;
            PendingTask task = ((ScanClient) ScannerRegistry.getInstance().get(0)).process(imageProxy);
            failure = (List) ResultUtils.awaitResult((TaskResult) task, TimeUnit.SECONDS);
        } catch (Throwable th) {
            // Any throwable while submitting or waiting becomes a failure value; it is reported
            // below and then treated as an empty result.
            failure = ResultUtils.fromThrowable(th);
        }
        Throwable thExceptionOrNull = Result.exceptionOrNull(failure);
        if (thExceptionOrNull != null) {
            Checks.checkParameter("mlkit bitmap rot=" + i + " failed: " + thExceptionOrNull.getMessage(), "message");
        }
        if (failure instanceof Failure) {
            failure = null;
        }
        List list2 = (List) failure;
        if (list2 == null) {
            list2 = EmptyList.INSTANCE;
        }
        if (list2.isEmpty()) {
            return null;
        }
        // A single result is returned directly, without consulting SharedState.pick.
        if (list2.size() == 1) {
            String text = ((ResultBounds) CollectionUtils2.first(list2)).getText();
            if (text == null) {
                return null;
            }
            String strTrim = StringUtils.trim(text).toString();
            if (strTrim.length() <= 0) {
                return null;
            }
            return strTrim;
        }
        Lazy lazy = SharedState.lazy;
        ScannerRegistry.getInstance();
        // With two or more results the choice is left to SharedState.pick, which may return null.
        ResultBounds resultBoundsPick = SharedState.pick(list2);
        if (resultBoundsPick == null) {
            return null;
        }
        String text2 = resultBoundsPick.getText();
        if (text2 == null) {
            return null;
        }
        String strTrim2 = StringUtils.trim(text2).toString();
        if (strTrim2.length() <= 0) {
            return null;
        }
        return strTrim2;
    }

    /**
     * Decodes QR text from the bitmap turned by i degrees and returns trimmed text or null. Only a
     * rotated temporary is recycled here; the caller's bitmap is left alone on every path,
     * including rethrown Errors.
     */
    public static String decodeWithZxing(int i, Bitmap bitmap) {
        Bitmap bitmap2;
        if (bitmap.isRecycled()) {
            return null;
        }
        if (i == 0) {
            bitmap2 = bitmap;
        } else {
            // For 90 and 270 the temporary swaps its dimensions, so 2000x1500 becomes 1500x2000.
            bitmap2 = rotateBitmap(bitmap, i);
            if (bitmap2 == null) {
                return null;
            }
        }
        String strTrim = null;
        try {
            if (bitmap2.isRecycled()) {
                return null;
            }
            int width = bitmap2.getWidth();
            int height = bitmap2.getHeight();
            // One int per pixel: a 2000x1500 bitmap needs 3,000,000 ints, about 12 MB, on top of
            // the bitmap itself.
            int[] iArr = new int[width * height];
            bitmap2.getPixels(iArr, 0, width, 0, 0, width, height);
            PixelSource pixelSource = new PixelSource(width, height, iArr);
            // Pixels are binarised by HybridThreshold before the reader sees them.
            BinaryImage binaryImage = new BinaryImage(new HybridThreshold(pixelSource));
            EnumMap enumMap = new EnumMap<>(HintType.class);
            // The hints restrict the reader to QR codes, read text as UTF-8 and ask for the
            // slower, more thorough search.
            enumMap.put(HintType.POSSIBLE_FORMATS, CollectionHelpers.singleton(CodeFormat.QR_CODE));
            enumMap.put(HintType.CHARACTER_SET, "UTF-8");
            enumMap.put(HintType.TRY_HARDER, Boolean.TRUE);
            CodeReader codeReader = new CodeReader();
            codeReader.setHints(null);
            codeReader.setHints(enumMap);
            String str = codeReader.decode(binaryImage).text;
            // Blank text after trimming counts as no result.
            if (str != null) {
                String strTrim2 = StringUtils.trim(str).toString();
                if (strTrim2.length() > 0) {
                    strTrim = strTrim2;
                }
            }
            if (bitmap2 != bitmap && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
            return strTrim;
        } catch (Exception e) {
            if (bitmap2 != bitmap && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
            return null;
        } catch (Throwable th) {
            if (bitmap2 != bitmap && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
            throw th;
        }
    }

    /**
     * Rotates by f degrees with filtering. Zero returns the same instance, which callers detect by
     * identity so they don't recycle the input. A recycled input or a failed createBitmap gives
     * null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float f) {
        Object rotated;
        if (f == 0.0f) {
            return bitmap;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(f);
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Throwable th) {
            rotated = ResultUtils.fromThrowable(th);
        }
        Throwable thExceptionOrNull = Result.exceptionOrNull(rotated);
        if (thExceptionOrNull != null) {
            cn.jpush.android.ac.g_2.v("rotateBitmap failed: ", thExceptionOrNull.getMessage(), "message");
        }
        if (rotated instanceof Failure) {
            rotated = null;
        }
        return (Bitmap) rotated;
    }

    /**
     * Chooses a cache-file extension. The MIME type is checked first: image/heif and image/heic
     * give heic, and image/jpeg gives jpg. Otherwise a content Uri's display name is queried, so
     * IMG_1.PNG gives png, and last the Uri path's suffix is used. Returns null when none of these
     * yields a non-empty suffix.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String extension;
        String strLowercase;
        String type = context.getContentResolver().getType(uri);
        String str = null;
        if (type != null) {
            Locale locale = Locale.ROOT;
            extension = type.toLowerCase(locale);
            Checks.checkExpressionValue(extension, "toLowerCase(...)");
        } else {
            extension = null;
        }
        if (extension == null) {
            extension = "";
        }
        // Suffix checks ignore case, and heif is folded into heic.
        if (StringUtils.endsWith(extension, "heif", false) || StringUtils.endsWith(extension, "heic", false)) {
            strLowercase = "heic";
        } else if (StringUtils.endsWith(extension, "png", false)) {
            strLowercase = "png";
        } else if (StringUtils.endsWith(extension, "webp", false)) {
            strLowercase = "webp";
        } else {
            strLowercase = (StringUtils.endsWith(extension, "jpeg", false) || StringUtils.endsWith(extension, "jpg", false)) ? "jpg" : null;
        }
        if (strLowercase != null) {
            return strLowercase;
        }
        if (Checks.areEqual(uri.getScheme(), "content")) {
            // Only the display-name column is requested; the cursor is closed on both the normal
            // and the throwing path.
            Cursor cursorQuery = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursorQuery != null) {
                Closeable closeable = (Closeable) cursorQuery;
                String strLowercase2 = null;
                try {
                    Cursor cursor = (Cursor) closeable;
                    if (cursor.moveToFirst()) {
                        String string = cursor.getString(0);
                        if (string == null) {
                            string = "";
                        }
                        // A name without a dot yields the empty default and is ignored.
                        String displayExtension = StringUtils.substringAfterLast(string, '.', "").toLowerCase(Locale.ROOT);
                        Checks.checkExpressionValue(displayExtension, "toLowerCase(...)");
                        if (displayExtension.length() > 0) {
                            strLowercase2 = displayExtension;
                        }
                    }
                } catch (Throwable th) {
                    CloseableUtils.closeFinally(closeable, th);
                    throw th;
                }
                CloseableUtils.closeFinally(closeable, null);
                if (strLowercase2 != null) {
                    return strLowercase2;
                }
            }
        }
        String path = uri.getPath();
        if (path != null) {
            // Path suffixes are lower-cased the same way, so /a/b.JPG gives jpg.
            String strLowercase3 = StringUtils.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
            Checks.checkExpressionValue(strLowercase3, "toLowerCase(...)");
            if (strLowercase3.length() > 0) {
                str = strLowercase3;
            }
        }
        return str;
    }

    /**
     * Loads the Uri through Glide at i by i and blocks the calling thread for up to 15 seconds.
     * Timeouts, interruptions and load errors all become null.
     */
    public static Bitmap loadWithGlide(Context context, Uri uri, int i) {
        Object result;
        try {
            com.bumptech.glide.n_2 request = (com.bumptech.glide.n_2) com.bumptech.glide.b_2.c(context).f(context).d().K(uri).l(i, i);
            RequestFuture future = new RequestFuture();
            request.H(future, future, request, InlineExecutors.DIRECT);
            result = (Bitmap) future.get(15L, TimeUnit.SECONDS);
        } catch (Throwable th) {
            result = ResultUtils.fromThrowable(th);
        }
        if (result instanceof Failure) {
            return null;
        }
        return (Bitmap) result;
    }

    /**
     * Tries the decoders in a fixed order and returns the first bitmap. On API 28 and up,
     * ImageDecoder is tried from the path and then from the Uri. Next come BitmapFactory from the
     * path with EXIF rotation, BitmapFactory from the resolver stream, and then Glide. str is an
     * optional file path and i the target size.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, String str, int i) throws FileNotFoundException {
        Object uriDecoded;
        Object fileDecoded;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (str != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        ImageDecoder.Source sourceCreateSource = ImageDecoder.createSource(new File(str));
                        Checks.checkExpressionValue(sourceCreateSource, "createSource(...)");
                        // ScaledHeaderDecoder receives the target size i for this decode.
                        fileDecoded = ImageDecoder.decodeBitmap(sourceCreateSource, new ScaledHeaderDecoder(i));
                        Checks.checkExpressionValue(fileDecoded, "decodeBitmap(...)");
                    } catch (Throwable th) {
                        fileDecoded = ResultUtils.fromThrowable(th);
                    }
                    if (fileDecoded instanceof Failure) {
                        fileDecoded = null;
                    }
                } else {
                    fileDecoded = null;
                }
                if (fileDecoded != null) {
                    return (Bitmap) fileDecoded;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    String scheme = uri.getScheme();
                    if (scheme != null) {
                        Locale locale = Locale.ROOT;
                        scheme = scheme.toLowerCase(locale);
                        Checks.checkExpressionValue(scheme, "toLowerCase(...)");
                    } else {
                        scheme = null;
                    }
                    ImageDecoder.Source sourceCreateSource2;
                    // file Uris are decoded from their path. A missing path throws, which is
                    // caught, and decoding moves on to the next strategy.
                    if (Checks.areEqual(scheme, "file")) {
                        String path = uri.getPath();
                        if (path == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        sourceCreateSource2 = ImageDecoder.createSource(new File(path));
                    } else {
                        // Every other scheme, including a missing one, is opened through the
                        // content resolver.
                        sourceCreateSource2 = ImageDecoder.createSource(context.getContentResolver(), uri);
                    }
                    Checks.checkValue(sourceCreateSource2);
                    uriDecoded = ImageDecoder.decodeBitmap(sourceCreateSource2, new ScaledHeaderDecoder(i));
                    Checks.checkExpressionValue(uriDecoded, "decodeBitmap(...)");
                } catch (Throwable th2) {
                    uriDecoded = ResultUtils.fromThrowable(th2);
                }
                if (uriDecoded instanceof Failure) {
                    uriDecoded = null;
                }
                if (((Bitmap) uriDecoded) != null) {
                    return (Bitmap) uriDecoded;
                }
            }
        }
        // Reached below API 28, or when both ImageDecoder attempts failed.
        Bitmap filePathAwareBitmap = null;
        if (str != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(str, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                int iCalculateInSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, i);
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = iCalculateInSampleSize;
                options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                filePathAwareBitmap = BitmapFactory.decodeFile(str, options2);
            }
            if (filePathAwareBitmap != null) {
                if (!filePathAwareBitmap.isRecycled()) {
                    Object orientationResult;
                    try {
                        int i2 = new ExifInterface(str).getAttributeInt("Orientation", 0);
                        // EXIF orientation maps to degrees: 3 gives 180, 5 and 6 give 90, 7 and 8
                        // give 270, and anything else gives 0. For 6, a factor of 1 times 90 gives
                        // 90.
                        orientationResult = Integer.valueOf((i2 == 3 ? 2 : (i2 == 5 || i2 == 6) ? 1 : (i2 == 7 || i2 == 8) ? 3 : 0) * 90);
                    } catch (Throwable th3) {
                        orientationResult = ResultUtils.fromThrowable(th3);
                    }
                    // An unreadable EXIF block counts as no rotation.
                    int rotation = ((Number) (orientationResult instanceof Failure ? Integer.valueOf(0) : orientationResult)).intValue();
                    if (rotation != 0) {
                        Bitmap bitmapRotateBitmap = rotateBitmap(filePathAwareBitmap, rotation);
                        if (bitmapRotateBitmap != null) {
                            // The unrotated bitmap is recycled only when rotation produced a new
                            // one; a failed rotation keeps the original.
                            if (bitmapRotateBitmap != filePathAwareBitmap && !filePathAwareBitmap.isRecycled()) {
                                filePathAwareBitmap.recycle();
                            }
                            filePathAwareBitmap = bitmapRotateBitmap;
                        }
                    }
                }
                // A decoded file bitmap is returned even if rotation failed; only a failed decode
                // falls through to the stream path.
                return filePathAwareBitmap;
            }
        }
        BitmapFactory.Options options3 = new BitmapFactory.Options();
        options3.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds pass consumes it. openInputStream may
        // throw FileNotFoundException, which this method declares.
        InputStream inputStreamOpenInputStream2 = context.getContentResolver().openInputStream(uri);
        Bitmap bitmapDecodeStream = null;
        if (inputStreamOpenInputStream2 != null) {
            // Bounds-only decode: it returns no bitmap, only fills outWidth and outHeight.
            try {
                BitmapFactory.decodeStream(inputStreamOpenInputStream2, null, options3);
            } catch (Throwable th) {
                CloseableUtils.closeFinally(inputStreamOpenInputStream2, th);
                throw th;
            }
            CloseableUtils.closeFinally(inputStreamOpenInputStream2, null);
            // Invalid bounds skip the pixel decode, leaving null for the Glide fallback.
            if (options3.outWidth > 0 && options3.outHeight > 0) {
                BitmapFactory.Options options4 = new BitmapFactory.Options();
                options4.inSampleSize = calculateInSampleSize(options3.outWidth, options3.outHeight, i);
                options4.inPreferredConfig = Bitmap.Config.ARGB_8888;
                InputStream inputStreamOpenInputStream = context.getContentResolver().openInputStream(uri);
                if (inputStreamOpenInputStream != null) {
                    try {
                        bitmapDecodeStream = BitmapFactory.decodeStream(inputStreamOpenInputStream, null, options4);
                    } catch (Throwable th) {
                        CloseableUtils.closeFinally(inputStreamOpenInputStream, th);
                        throw th;
                    }
                    CloseableUtils.closeFinally(inputStreamOpenInputStream, null);
                }
            }
        }
        // Glide gets a file Uri when a path is known, and otherwise the original Uri.
        return bitmapDecodeStream == null ? loadWithGlide(context, str != null ? Uri.fromFile(new File(str)) : uri, i) : bitmapDecodeStream;
    }
}
