/*
 * Turns chat media references (content URIs, file URIs, absolute paths and remote URLs) into local
 * files, display paths, file names, sizes and thumbnails. Most helpers first branch on the string
 * form. Content URIs go through the ContentResolver or AppHelper, file URIs are reduced to their
 * trimmed path, and other strings are treated as filesystem paths. generateThumbnail chains
 * probeBounds, readExifOrientation, decodeBitmap and correctOrientation, then writes a JPEG under
 * the app files directory. The resolve methods use normalizeLocalPath and toUriString to prefer
 * existing local files, and most failures come back as null or a (null, null) pair instead of
 * exceptions.
 */
package app.chat.media;

import app.args.ArgumentUtils;
import app.location2.AppHelper;
import results.ResultUtils;

import app.util3.IoUtils;
import app.util3.CloseableUtils;

import kotlin.Result.Failure;
import app.common.unit.Pair2;
import app.oss.FileNameUtils;
import app.oss.OssAccessHelper;

import text.NumberParser;
import text.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.LruCache;
import android.webkit.MimeTypeMap;



import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;

public final class MediaFileUtils {

    /**
     * Shared receiver that resolveMediaPath passes to isGifImage and the object generateThumbnail
     * is called on; the class holds no per-instance state.
     */
    public static final MediaFileUtils instance = new MediaFileUtils();
    /**
     * Raw-typed cache capped at 128 entries, since LruCache counts each entry as size 1 unless
     * sizeOf is overridden.
     */
    public static final LruCache thumbnailCache = new LruCache<>(128);

    /**
     * Applies EXIF rotation with the AppHelper call that matches the reference form. A file URI
     * whose path trims to empty returns the bitmap untouched, and any string without a known
     * scheme is passed on as a plain path.
     */
    public static Bitmap correctOrientation(Context context, Bitmap bitmap, String pathOrUri) {
        if (StringUtils.startsWith(pathOrUri, "content://", false)) {
            Uri uri = Uri.parse(pathOrUri);
            bitmap = AppHelper.rotateBitmapForUri(context, uri, bitmap);
        } else if (StringUtils.startsWith(pathOrUri, "file://", false)) {
            String path = Uri.parse(pathOrUri).getPath();
            // Uri.getPath can return null for opaque or malformed input, so null is folded into an
            // empty string and the empty check below skips rotation.
            String trimmedPath = path != null ? StringUtils.trim(path).toString() : null;
            if (trimmedPath == null) {
                trimmedPath = "";
            }
            if (trimmedPath.length() != 0) {
                bitmap = AppHelper.rotateBitmapForPath(bitmap, trimmedPath);
            }
        } else {
            bitmap = AppHelper.rotateBitmapForPath(bitmap, pathOrUri);
        }
        return bitmap;
    }

    /**
     * Builds a display file name from a string resource chosen by media kind, plus an extension
     * from MimeTypeMap. A null, unknown or blank extension falls back to "dat", so a null MIME
     * type gives the last resource plus ".dat". For example, "image/png" yields the image resource
     * plus ".png".
     */
    public static String createFileName(Context context, String mimeType) {
        String extensionFromMimeType;
        String extension = null;
        if (mimeType != null && (extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)) != null && !StringUtils.isBlank(extensionFromMimeType)) {
            extension = extensionFromMimeType;
        }
        String suffix = extension == null ? "dat" : extension;
        // Base name by media kind: image, video, audio, document, other
        String string = context.getString(mimeType != null && StringUtils.startsWith(mimeType, "image/", false) ? 2131952468 : mimeType != null && StringUtils.startsWith(mimeType, "video/", false) ? 2131952470 : mimeType != null && StringUtils.startsWith(mimeType, "audio/", false) ? 2131952466 : "application/pdf".equals(mimeType) || (mimeType != null && StringUtils.contains(mimeType, "document", false)) || (mimeType != null && StringUtils.contains(mimeType, "text", false)) ? 2131952467 : 2131952469);
        // The kind tests run in order: image, video and audio prefixes first, then PDF or any type
        // containing "document" or "text". So "text/plain" lands in the fourth group, and
        // everything else, including null, gets the last resource.
        return string + "." + suffix;
    }

    /**
     * Decodes full pixels with the caller's options, such as sample size and config. Returns null
     * when the resolver yields no stream, when a file URI has an empty path, or when BitmapFactory
     * cannot decode the data. A content URI that cannot be opened throws FileNotFoundException
     * from openInputStream instead.
     */
    public static Bitmap decodeBitmap(Context context, String pathOrUri, BitmapFactory.Options options) throws FileNotFoundException {
        Bitmap bitmap = null;
        if (StringUtils.startsWith(pathOrUri, "content://", false)) {
            InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(pathOrUri));
            if (inputStream != null) {
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } catch (Throwable th) {
                    CloseableUtils.closeFinally(inputStream, th);
                    throw th;
                }
                CloseableUtils.closeFinally(inputStream, null);
            }
        } else if (StringUtils.startsWith(pathOrUri, "file://", false)) {
            String path = Uri.parse(pathOrUri).getPath();
            String trimmedPath = path != null ? StringUtils.trim(path).toString() : null;
            if (trimmedPath == null) {
                trimmedPath = "";
            }
            if (trimmedPath.length() != 0) {
                bitmap = BitmapFactory.decodeFile(trimmedPath, options);
            }
        } else {
            bitmap = BitmapFactory.decodeFile(pathOrUri, options);
        }
        return bitmap;
    }

    /**
     * Uses the same branching as decodeBitmap but discards the bitmap. generateThumbnail calls it
     * with inJustDecodeBounds set, so only the out fields of options are filled. A file URI with
     * an empty path leaves options as given.
     */
    public static void probeBounds(Context context, String pathOrUri, BitmapFactory.Options options) throws FileNotFoundException {
        if (StringUtils.startsWith(pathOrUri, "content://", false)) {
            InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(pathOrUri));
            if (inputStream != null) {
                try {
                    BitmapFactory.decodeStream(inputStream, null, options);
                } catch (Throwable th) {
                    CloseableUtils.closeFinally(inputStream, th);
                    throw th;
                }
                CloseableUtils.closeFinally(inputStream, null);
            }
            // Returns even when the resolver gave no stream, so a content URI is never retried as
            // a plain file path.
            return;
        }
        if (StringUtils.startsWith(pathOrUri, "file://", false)) {
            String path = Uri.parse(pathOrUri).getPath();
            String trimmedPath = path != null ? StringUtils.trim(path).toString() : null;
            if (trimmedPath == null) {
                trimmedPath = "";
            }
            if (trimmedPath.length() > 0) {
                BitmapFactory.decodeFile(trimmedPath, options);
                return;
            }
            return;
        }
        BitmapFactory.decodeFile(pathOrUri, options);
    }

    /**
     * Returns the EXIF orientation tag, or 0 when the tag is absent, the file URI path is empty,
     * or the file cannot be read. Content URIs are delegated to AppHelper.readUriOrientation.
     * Callers treat 5 to 8 as a quarter turn and swap width and height.
     */
    public static int readExifOrientation(Context context, String pathOrUri) {
        Object orientation;
        if (StringUtils.startsWith(pathOrUri, "content://", false)) {
            return AppHelper.readUriOrientation(context, Uri.parse(pathOrUri));
        }
        if (StringUtils.startsWith(pathOrUri, "file://", false)) {
            String path = Uri.parse(pathOrUri).getPath();
            String trimmedPath = path != null ? StringUtils.trim(path).toString() : null;
            if (trimmedPath == null) {
                trimmedPath = "";
            }
            if (trimmedPath.length() == 0) {
                return 0;
            }
            // Any throwable from opening or parsing the file is caught here rather than
            // propagating, and the Failure branch below turns the captured value into 0.
            try {
                orientation = Integer.valueOf(new ExifInterface(trimmedPath).getAttributeInt("Orientation", 0));
            } catch (Throwable th) {
                orientation = ResultUtils.createFailure(th);
            }
            return ((Number) (orientation instanceof Failure ? 0 : orientation)).intValue();
        }
        try {
            orientation = Integer.valueOf(new ExifInterface(pathOrUri).getAttributeInt("Orientation", 0));
        } catch (Throwable th2) {
            orientation = ResultUtils.createFailure(th2);
        }
        return ((Number) (orientation instanceof Failure ? 0 : orientation)).intValue();
    }

    /**
     * Returns the path of a new JPEG thumbnail, or null. Null covers a blank source, a GIF,
     * unreadable bounds, a failed decode, any exception and an empty output file. Only a non-empty
     * file under the files directory's chat_thumbs folder is ever returned.
     */
    public final String generateThumbnail(Context context, String sourcePathOrUri) {
        String source = StringUtils.trim(sourcePathOrUri).toString();
        // GIFs are rejected before any decoding, so GIF sources never get a thumbnail from this
        // method.
        if (source.length() == 0 || isGifImage(this, source)) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read here, so a large image costs no pixel memory before the
            // sample size is chosen.
            options.inJustDecodeBounds = true;
            probeBounds(context, source, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // Non-positive sizes mean the header could not be read, or probeBounds left the
            // options as they were, so there is nothing to scale.
            if (outWidth <= 0 || outHeight <= 0) {
                return null;
            }
            int orientation = readExifOrientation(context, source);
            // EXIF orientations 5..8 are rotated by 90 degrees, so width and height swap
            Pair2<Integer, Integer> size;
            if (orientation == 5 || orientation == 6 || orientation == 7 || orientation == 8) {
                size = new Pair2<>(Integer.valueOf(outHeight), Integer.valueOf(outWidth));
            } else {
                size = new Pair2<>(Integer.valueOf(outWidth), Integer.valueOf(outHeight));
            }
            int width = ((Number) size.first).intValue();
            int height = ((Number) size.second).intValue();
            // Halve the sample size until both halved sides drop below 360 px
            int sampleSize = 1;
            // Example: a 4000x3000 photo with orientation 6 becomes 3000x4000. Halving then runs
            // 1500x2000 (2), 750x1000 (4) and 375x500 (8), and stops because 187 and 250 are both
            // under 360, so the decode uses inSampleSize 8.
            while (width / 2 >= 360 || height / 2 >= 360) {
                width /= 2;
                height /= 2;
                sampleSize *= 2;
            }
            if (sampleSize < 1) {
                sampleSize = 1;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            // RGB_565 stores two bytes per pixel and no alpha, half of ARGB_8888. The JPEG written
            // below stores no alpha either.
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap decodedBitmap = decodeBitmap(context, source, decodeOptions);
            if (decodedBitmap == null) {
                return null;
            }
            // Rotation runs on the already sampled bitmap, so it touches far fewer pixels than the
            // full image would.
            Bitmap bitmap = correctOrientation(context, decodedBitmap, source);
            File thumbsDir = new File(context.getFilesDir(), "chat_thumbs");
            // The mkdirs result is ignored. If the directory cannot be created, the
            // FileOutputStream below throws and the outer catch returns null.
            thumbsDir.mkdirs();
            // A random UUID gives each thumbnail a fresh name, so earlier thumbnails are not
            // overwritten.
            File thumbFile = new File(thumbsDir, "thumb_" + UUID.randomUUID() + ".jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(thumbFile);
            try {
                // Quality 82 out of 100 trades some detail for file size. The stream is closed on
                // both paths before the bitmap is recycled.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 82, fileOutputStream);
            } catch (Throwable th) {
                CloseableUtils.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableUtils.closeFinally(fileOutputStream, null);
            // Recycling frees the pixel memory at once because only the file is kept; the bitmap
            // must not be touched after this.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            String absolutePath = thumbFile.getAbsolutePath();
            // The length check rejects a file that compress left empty.
            if (thumbFile.isFile() && thumbFile.length() > 0) {
                return absolutePath;
            }
            return null;
        } catch (Throwable th2) {
            return null;
        }
    }

    /**
     * Asks the ContentResolver first. If it has no type, the value from
     * FileNameUtils.resolveDisplayName is looked up by MimeTypeMap as an extension, and a blank
     * value or an unknown extension yields null.
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeTypeFromExtension;
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String extension = FileNameUtils.resolveDisplayName(context, uri, null);
            mimeTypeFromExtension = !StringUtils.isBlank(extension) ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
        } else {
            mimeTypeFromExtension = type;
        }
        return mimeTypeFromExtension;
    }

    /**
     * Tests for a GIF in order of increasing cost: string pattern, then the decoder's MIME type,
     * then the file's first bytes. Content URIs, remote URLs and missing files that fail the
     * string test return false.
     */
    public static boolean isGifImage(MediaFileUtils utils, String candidate) {
        Object isGif;
        String trimmed = candidate != null ? StringUtils.trim(candidate).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return false;
        }
        String lowerCase = StringUtils.substringBefore(StringUtils.substringBefore(trimmed, '?'), '#').toLowerCase(Locale.ROOT);
        if (StringUtils.endsWith(lowerCase, ".gif") || StringUtils.contains(lowerCase, "image/gif", false)) {
            return true;
        }
        // normalizeLocalPath passes content URIs through without any check, so they are dropped
        // here because File cannot open them.
        String localPath = normalizeLocalPath(trimmed);
        if (localPath == null || StringUtils.startsWith(localPath, "content://", false)) {
            localPath = null;
        }
        String path = localPath == null ? "" : localPath;
        if (path.length() == 0 || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the header is parsed, and outMimeType carries the decoder's
        // detected type whatever the file name says.
        BitmapFactory.decodeFile(path, options);
        String outMimeType = options.outMimeType;
        if (outMimeType != null && StringUtils.contains(outMimeType, "gif", true)) {
            return true;
        }
        // Fallback for files the decoder did not label: it reads six bytes and needs the first
        // three to match. A short read or any IO error counts as not a GIF.
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(path));
            boolean hasGifHeader;
            try {
                byte[] header = new byte[6];
                // "GIF" signature at the start of the file
                hasGifHeader = fileInputStream.read(header) >= 6 && header[0] == 71 && header[1] == 73 && header[2] == 70;
            } catch (Throwable th) {
                CloseableUtils.closeFinally(fileInputStream, th);
                throw th;
            }
            CloseableUtils.closeFinally(fileInputStream, null);
            isGif = Boolean.valueOf(hasGifHeader);
        } catch (Throwable th2) {
            isGif = ResultUtils.createFailure(th2);
        }
        if (isGif instanceof Failure) {
            isGif = Boolean.FALSE;
        }
        return ((Boolean) isGif).booleanValue();
    }

    /**
     * True for file and content URIs and for absolute paths. "//host/x" is excluded because a
     * leading double slash starts a scheme-relative URL, not a path. Unlike normalizeLocalPath,
     * this does not check that the file exists.
     */
    public static boolean isLocalPathOrUri(String value) {
        String str = ArgumentUtils.requireTrimmed(value, "value", value);
        return StringUtils.startsWith(str, "file://", false) || StringUtils.startsWith(str, "content://", false) || (StringUtils.startsWith(str, "/", false) && !StringUtils.startsWith(str, "//", false));
    }

    /**
     * Only the prefix is tested; the URI is neither parsed nor opened.
     */
    public static boolean isContentUri(String value) {
        return StringUtils.startsWith(value, "content://", false);
    }

    /**
     * Treats a name as machine made when it is empty, starts with chat_media_ (the prefix
     * resolveFilePath writes) or oss_upload_, or is at least 12 hex digits once dashes and
     * underscores are removed. Example: "3f2a-9b1c_77de.jpg" compacts to "3f2a9b1c77de", 12 hex
     * digits, so it is true; "holiday_photo" fails on 'h'.
     */
    public static boolean isGeneratedMediaName(String name) {
        String str = ArgumentUtils.requireTrimmed(name, "name", name);
        if (str.length() == 0) {
            return true;
        }
        String baseName = StringUtils.substringBeforeLast(str, '.');
        if (StringUtils.startsWith(baseName, "chat_media_", false) || StringUtils.startsWith(baseName, "oss_upload_", false)) {
            return true;
        }
        // Length is checked both before and after stripping separators, since separators alone
        // could pad a short name past 12.
        if (baseName.length() < 12) {
            return false;
        }
        String compact = StringUtils.replace(StringUtils.replace(baseName, "-", ""), "_", "");
        if (compact.length() < 12) {
            return false;
        }
        // Names made only of hex digits look machine generated
        for (int i = 0; i < compact.length(); i++) {
            char charAt = compact.charAt(i);
            // Character.isDigit also accepts non-ASCII digits, while letters pass only in a to f
            // or A to F.
            if (!Character.isDigit(charAt) && (('a' > charAt || charAt >= 'g') && ('A' > charAt || charAt >= 'G'))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tests extensions on the lowercased string. The ".mp4?" and ".mov?" checks catch URLs with a
     * query string; other formats followed by a query are not recognised.
     */
    public static boolean isVideoFile(String candidate) {
        String lowerCase = StringUtils.trim(candidate).toString().toLowerCase(Locale.ROOT);
        return StringUtils.endsWith(lowerCase, ".mp4") || StringUtils.endsWith(lowerCase, ".mov") || StringUtils.endsWith(lowerCase, ".mkv") || StringUtils.endsWith(lowerCase, ".3gp") || StringUtils.contains(lowerCase, ".mp4?", false) || StringUtils.contains(lowerCase, ".mov?", false);
    }

    /**
     * Reads the header of an existing local file and returns (width, height) as shown upright per
     * EXIF. Returns (null, null) for a missing file, an unreadable header or any error, and never
     * returns null itself. Content URIs fail the isFile test and give (null, null).
     */
    public static Pair2<Integer, Integer> readImageSize(String localPath) {
        Object result;
        String path = ArgumentUtils.requireTrimmed(localPath, "localPath", localPath);
        if (path.length() == 0 || !new File(path).isFile()) {
            return new Pair2<>(null, null);
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            if (width > 0 && height > 0) {
                int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 0);
                // Orientations 5 to 8 swap the sides: a 4000x3000 header with tag 6 returns (3000,
                // 4000).
                if (attributeInt != 5 && attributeInt != 6 && attributeInt != 7 && attributeInt != 8) {
                    result = new Pair2(Integer.valueOf(width), Integer.valueOf(height));
                } else {
                    result = new Pair2(Integer.valueOf(height), Integer.valueOf(width));
                }
            } else {
                result = new Pair2(null, null);
            }
        } catch (Throwable th) {
            result = ResultUtils.createFailure(th);
        }
        if (result instanceof Failure) {
            result = new Pair2(null, null);
        }
        return (Pair2) result;
    }

    /**
     * Wraps readImageSize for any reference form; normalizeLocalPath must resolve it first, and a
     * (null, null) or non-positive result becomes null. Content URIs reach readImageSize unchanged
     * and fail its file check, so they always yield null here.
     */
    public static Pair2<Integer, Integer> getValidImageSize(String candidate) {
        String trimmed = candidate != null ? StringUtils.trim(candidate).toString() : null;
        String str = trimmed == null ? "" : trimmed;
        if (str.length() == 0) {
            return null;
        }
        String localPath = normalizeLocalPath(str);
        if (localPath == null) {
            return null;
        }
        Pair2<Integer, Integer> imageSize = readImageSize(localPath);
        Integer width = (Integer) imageSize.first;
        Integer height = (Integer) imageSize.second;
        if (width != null) {
            int widthValue = width.intValue();
            if (height != null) {
                int heightValue = height.intValue();
                if (widthValue > 0 && heightValue > 0) {
                    return new Pair2<>(width, height);
                }
            }
        }
        return null;
    }

    /**
     * Parses the duration text as a long and returns null when it is missing, not numeric, zero or
     * negative, or when the source cannot be opened. release is attempted after every outcome and
     * its errors are ignored.
     */
    public static Long getVideoDuration(Context context, Uri uri) {
        Object duration;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            String durationText = mediaMetadataRetriever.extractMetadata(9);
            Long parsed = durationText != null ? NumberParser.toLongOrNull(durationText) : null;
            duration = parsed;
            if (parsed != null && parsed.longValue() <= 0) {
                duration = null;
            }
        } catch (Throwable th) {
            duration = ResultUtils.createFailure(th);
        }
        if (duration instanceof Failure) {
            duration = null;
        }
        try {
            mediaMetadataRetriever.release();
        } catch (Throwable th2) {
            ResultUtils.createFailure(th2);
        }
        return (Long) duration;
    }

    /**
     * Reads width, height and rotation from the retriever; both sides must parse and be positive,
     * or the result is (null, null). A rotation of 90 or 270 swaps them, so a 1920x1080 stream
     * tagged 90 returns (1080, 1920). A missing or unparsable rotation counts as 0.
     */
    public static Pair2<Integer, Integer> getVideoSize(Context context, Uri uri) {
        Object size;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            String widthText = mediaMetadataRetriever.extractMetadata(18);
            Integer width = widthText != null ? NumberParser.toIntOrNull(widthText) : null;
            if (width == null) {
                size = new Pair2(null, null);
            } else {
                int widthValue = width.intValue();
                String heightText = mediaMetadataRetriever.extractMetadata(19);
                Integer height = heightText != null ? NumberParser.toIntOrNull(heightText) : null;
                if (height != null) {
                    int heightValue = height.intValue();
                    if (widthValue <= 0 || heightValue <= 0) {
                        size = new Pair2(null, null);
                    } else {
                        String rotationText = mediaMetadataRetriever.extractMetadata(24);
                        Integer rotation = rotationText != null ? NumberParser.toIntOrNull(rotationText) : null;
                        int rotationValue = rotation != null ? rotation.intValue() : 0;
                        if (rotationValue == 90 || rotationValue == 270) {
                            size = new Pair2(height, width);
                        } else {
                            size = new Pair2(width, height);
                        }
                    }
                } else {
                    size = new Pair2(null, null);
                }
            }
        } catch (Throwable th) {
            size = ResultUtils.createFailure(th);
        }
        if (size instanceof Failure) {
            size = new Pair2(null, null);
        }
        // Release runs after the result is settled and outside the main try, so a release error
        // cannot replace a good size.
        try {
            mediaMetadataRetriever.release();
        } catch (Throwable th2) {
            ResultUtils.createFailure(th2);
        }
        return (Pair2) size;
    }

    /**
     * Applies the same rules as getVideoSize to a filesystem path. A blank path, or one that is
     * not an existing file, returns (null, null) without creating a retriever.
     */
    public static Pair2<Integer, Integer> getVideoSizeFromPath(String path) {
        Object size;
        String trimmedPath = StringUtils.trim(path).toString();
        if (trimmedPath.length() != 0 && new File(trimmedPath).isFile()) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(trimmedPath);
                String widthText = mediaMetadataRetriever.extractMetadata(18);
                Integer width = widthText != null ? NumberParser.toIntOrNull(widthText) : null;
                if (width == null) {
                    size = new Pair2(null, null);
                } else {
                    int widthValue = width.intValue();
                    String heightText = mediaMetadataRetriever.extractMetadata(19);
                    Integer height = heightText != null ? NumberParser.toIntOrNull(heightText) : null;
                    if (height != null) {
                        int heightValue = height.intValue();
                        if (widthValue <= 0 || heightValue <= 0) {
                            size = new Pair2(null, null);
                        } else {
                            String rotationText = mediaMetadataRetriever.extractMetadata(24);
                            Integer rotation = rotationText != null ? NumberParser.toIntOrNull(rotationText) : null;
                            int rotationValue = rotation != null ? rotation.intValue() : 0;
                            if (rotationValue == 90 || rotationValue == 270) {
                                size = new Pair2(height, width);
                            } else {
                                size = new Pair2(width, height);
                            }
                        }
                    } else {
                        size = new Pair2(null, null);
                    }
                }
            } catch (Throwable th) {
                size = ResultUtils.createFailure(th);
            }
            if (size instanceof Failure) {
                size = new Pair2(null, null);
            }
            try {
                mediaMetadataRetriever.release();
            } catch (Throwable th2) {
                ResultUtils.createFailure(th2);
            }
            return (Pair2) size;
        }
        return new Pair2<>(null, null);
    }

    /**
     * Prefers altPath when it is a local GIF, so a GIF there wins over path. Otherwise it tries
     * path, then altPath, each only if normalizeLocalPath resolves it, and returns the result in
     * URI form through toUriString. Null means neither resolves.
     */
    public static String resolveMediaPath(String path, String altPath) {
        String altLocalPath = normalizeLocalPath(altPath);
        if (altLocalPath != null && isGifImage(instance, altLocalPath)) {
            return toUriString(altLocalPath);
        }
        String localPath = normalizeLocalPath(path);
        if (localPath != null) {
            return toUriString(localPath);
        }
        String fallbackLocalPath = normalizeLocalPath(altPath);
        if (fallbackLocalPath != null) {
            return toUriString(fallbackLocalPath);
        }
        return null;
    }

    /**
     * Keeps a readable name as it is and replaces a blank or machine-looking name through
     * createFileName, using the MIME type of its extension. Example: "3f2a9b1c77de.JPG" gives
     * extension "JPG", looked up as "jpg", which returns the image resource plus ".jpg". A name
     * without a dot falls back to ".dat".
     */
    public static String resolveFileName(Context context, String rawName) {
        String name = StringUtils.trim(rawName).toString();
        if (!StringUtils.isBlank(name) && !isGeneratedMediaName(name)) {
            return name;
        }
        String trimmedExtension = StringUtils.trim(StringUtils.substringAfterLast(name, '.', "")).toString();
        String extension = trimmedExtension != null ? trimmedExtension : "";
        String mimeTypeFromExtension = extension.length() == 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return createFileName(context, mimeTypeFromExtension);
    }

    /**
     * Returns a local path for the Uri, or null. The scheme is lowercased, so "FILE" matches. A
     * file URI returns its trimmed path without an existence check, and a content URI is copied
     * into the cache directory and the copy's path is returned.
     */
    public static String resolveFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        String lowerScheme = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
        if (lowerScheme == null) {
            lowerScheme = "";
        }
        if ("file".equals(lowerScheme)) {
            String path = uri.getPath();
            if (path != null) {
                String trimmedPath = StringUtils.trim(path).toString();
                if (trimmedPath.length() <= 0) {
                    trimmedPath = null;
                }
                if (trimmedPath != null) {
                    return trimmedPath;
                }
                return null;
            }
            return null;
        }
        if ("content".equals(lowerScheme)) {
            // Copy the content into the cache dir; on failure fall back to the uri path
            try {
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    String absolutePath;
                    try {
                        String extension = FileNameUtils.resolveDisplayName(context, uri, null);
                        // The chat_media_ prefix makes isGeneratedMediaName treat the copy's name
                        // as generated, and the UUID keeps copies from colliding.
                        File file = new File(context.getCacheDir(), "chat_media_" + UUID.randomUUID() + "." + extension);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            IoUtils.copy(inputStream, fileOutputStream);
                        } catch (Throwable copyError) {
                            CloseableUtils.closeFinally(fileOutputStream, copyError);
                            throw copyError;
                        }
                        CloseableUtils.closeFinally(fileOutputStream, null);
                        absolutePath = file.getAbsolutePath();
                    } catch (Throwable readError) {
                        // The output is closed before the input on both error and success, and
                        // errors rethrow to the outer catch.
                        CloseableUtils.closeFinally(inputStream, readError);
                        throw readError;
                    }
                    CloseableUtils.closeFinally(inputStream, null);
                    return absolutePath;
                }
            } catch (Throwable th) {
                // Swallowing the error lets a content URI that cannot be opened or copied fall
                // through to the path check below, and a null stream falls through the same way.
                ResultUtils.createFailure(th);
            }
        }
        // Shared fallback for content and other schemes: the Uri path is used only when it names
        // an existing file.
        String path = uri.getPath();
        String trimmedPath = path != null ? StringUtils.trim(path).toString() : null;
        String str = trimmedPath != null ? trimmedPath : "";
        if (str.length() > 0 && new File(str).isFile()) {
            return str;
        }
        return null;
    }

    public static String resolveSourcePath(String localPath, String remotePath, boolean preferLocal) {
        String trimmedRemote = remotePath != null ? StringUtils.trim(remotePath).toString() : null;
        if (trimmedRemote == null) {
            trimmedRemote = "";
        }
        if (preferLocal) {
            String normalizedLocal = normalizeLocalPath(localPath);
            if (normalizedLocal != null) {
                return toUriString(normalizedLocal);
            }
            // isLocalPathOrUri filters out remote URLs before the existence check. A local
            // remotePath whose file is missing drops through and is returned as the raw string
            // below.
            if (isLocalPathOrUri(trimmedRemote)) {
                String normalizedRemote = normalizeLocalPath(trimmedRemote);
                if (normalizedRemote != null) {
                    return toUriString(normalizedRemote);
                }
            }
        }
        if (trimmedRemote.length() == 0) {
            return null;
        }
        if (OssAccessHelper.isExcluded(trimmedRemote)) {
            return null;
        }
        if (!OssAccessHelper.isRegistered(trimmedRemote)) {
            OssAccessHelper.register(trimmedRemote);
        }
        return trimmedRemote;
    }

    /**
     * An existing local file wins, then an http or https URL as given. A blank or video-looking
     * value gives null, then a resolvable local form of remoteUrl is tried. Last comes a file URI
     * whose file normalizeLocalPath could not find, returned unchanged.
     */
    public static String resolvePreviewPath(String remoteUrl, String localPath) {
        String trimmedLocal = localPath != null ? StringUtils.trim(localPath).toString() : null;
        if (trimmedLocal == null) {
            trimmedLocal = "";
        }
        if (trimmedLocal.length() > 0) {
            String normalizedLocal = normalizeLocalPath(trimmedLocal);
            if (normalizedLocal != null) {
                return toUriString(normalizedLocal);
            }
        }
        String url = remoteUrl != null ? StringUtils.trim(remoteUrl).toString() : null;
        if (url == null) {
            url = "";
        }
        if (StringUtils.startsWith(url, "http://", false) || StringUtils.startsWith(url, "https://", false)) {
            return url;
        }
        // The video check runs only after http and https URLs have returned, so remote videos
        // still come back while other video references give null.
        if (url.length() <= 0 || isVideoFile(url)) {
            return null;
        }
        String normalizedUrl = normalizeLocalPath(url);
        if (normalizedUrl != null) {
            return toUriString(normalizedUrl);
        }
        if (StringUtils.startsWith(url, "file://", false) || StringUtils.startsWith(url, "content://", false)) {
            return url;
        }
        return null;
    }

    public static String normalizeLocalPath(String str) {
        String pathCandidate;
        String trimmed = str != null ? StringUtils.trim(str).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return null;
        }
        if (StringUtils.startsWith(trimmed, "content://", false)) {
            return trimmed;
        }
        if (StringUtils.startsWith(trimmed, "file://", false)) {
            pathCandidate = Uri.parse(trimmed).getPath();
        } else {
            if (!StringUtils.startsWith(trimmed, "/", false)) {
                return null;
            }
            pathCandidate = trimmed;
        }
        String trimmedPath = pathCandidate != null ? StringUtils.trim(pathCandidate).toString() : null;
        if (trimmedPath == null) {
            trimmedPath = "";
        }
        if (trimmedPath.length() != 0 && new File(trimmedPath).isFile()) {
            return trimmedPath;
        }
        return null;
    }

    public static String toUriString(String pathOrUri) {
        String str = ArgumentUtils.requireTrimmed(pathOrUri, "pathOrUri", pathOrUri);
        return (StringUtils.startsWith(str, "content://", false) || StringUtils.startsWith(str, "http://", false) || StringUtils.startsWith(str, "https://", false) || StringUtils.startsWith(str, "file://", false)) ? str : StringUtils.startsWith(str, "/", false) ? Uri.fromFile(new File(str)).toString() : str;
    }

}
