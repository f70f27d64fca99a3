/*
 * Picks a displayable url from an image reference and its thumbnail reference. A non-null
 * MediaFileUtils.normalizeLocalPath result for the image, then for the thumbnail, is returned
 * through toUriString. Otherwise one remote candidate is looked up in the resolver's cache, first
 * as given and then by its object key, and last OssAccessHelper.resolveRef is used, giving an
 * empty string when its result is not http(s) and the candidate or its key is private.
 */
package app.util3;

import app.chat.media.MediaFileUtils;
import app.oss.OssAccessHelper;
import app.oss.SignedUrlResolver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ImageUrlResolverKt {
    public static String resolveImageUrl(SignedUrlResolver resolver, String imageUri, String thumbUri) {
        String candidate;
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        String imageUriOrEmpty = imageUri;
        String emptyResult = "";
        // Null inputs become empty strings so the later trims and checks need no null handling.
        if (imageUri == null) {
            imageUriOrEmpty = "";
        }
        String originalImage = imageUriOrEmpty;
        if (thumbUri == null) {
            thumbUri = "";
        }
        String thumb = thumbUri;
        MediaFileUtils mediaFiles = MediaFileUtils.instance;
        String localCandidate = MediaFileUtils.normalizeLocalPath(originalImage);
        if (localCandidate != null) {
            return MediaFileUtils.toUriString(localCandidate);
        }
        String localCandidate2 = MediaFileUtils.normalizeLocalPath(thumb);
        if (localCandidate2 != null) {
            return MediaFileUtils.toUriString(localCandidate2);
        }
        String trimmedImage = StringsKt.trim(originalImage).toString();
        String trimmedThumb = StringsKt.trim(thumb).toString();
        // The trimmed image is used unless it is empty or local-looking; the thumbnail is then
        // tried under the same test, and if it also fails the candidate is empty and the method
        // returns "".
        if (!(trimmedImage.length() > 0) || MediaFileUtils.isLocalPathOrUri(trimmedImage)) {
            if (trimmedThumb.length() <= 0 || MediaFileUtils.isLocalPathOrUri(trimmedThumb)) {
                trimmedThumb = "";
            }
            candidate = trimmedThumb;
        } else {
            candidate = trimmedImage;
        }
        if (candidate.length() == 0) {
            return "";
        }
        // Null or blank cache hits are ignored so the next lookup is tried.
        String resolved = resolver.resolveCachedUrl(candidate);
        if (resolved != null) {
            if (!StringsKt.isBlank(resolved)) {
                return resolved;
            }
        }
        String objectKey = OssAccessHelper.objectKeyOf(candidate);
        // The second cache lookup runs only when the object key differs from the candidate.
        if (!Intrinsics.areEqual(objectKey, candidate)) {
            String resolved2 = resolver.resolveCachedUrl(objectKey);
            if (resolved2 != null) {
                if (!StringsKt.isBlank(resolved2)) {
                    return resolved2;
                }
            }
        }
        String resolvedRef = OssAccessHelper.resolveRef(candidate);
        return (StringsKt.startsWith(resolvedRef, "http://", true) || StringsKt.startsWith(resolvedRef, "https://", true) || !(OssAccessHelper.isPrivateRef(candidate) || OssAccessHelper.isPrivateRef(objectKey))) ? resolvedRef : emptyResult;
    }
}
