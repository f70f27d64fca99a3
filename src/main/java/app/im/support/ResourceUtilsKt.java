/*
 * Converts a Resource outcome into an ImActionResult and picks the text to show for such a result,
 * falling back to a default when the message is missing or empty after trimming.
 */
package app.im.support;

import com.ixrivel.core.model.Resource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public abstract class ResourceUtilsKt {
    public static final String messageOrDefault(ImActionResult imActionResult, String defaultMessage) {
        String message = imActionResult.message;
        String trimmed = message != null ? StringUtils.trim((CharSequence) message).toString() : null;
        // A null message is treated as empty, so it also yields defaultMessage.
        if (trimmed == null) {
            trimmed = "";
        }
        return trimmed.length() == 0 ? defaultMessage : trimmed;
    }

    public static final ImActionResult toActionResult(Resource resource) {
        ImActionResult imActionResult;
        if (resource instanceof Resource.Success) {
            imActionResult = new ImActionResult(true, null);
        } else if (resource instanceof Resource.Error) {
            imActionResult = new ImActionResult(false, ((Resource.Error) resource).getMsg());
        } else {
            // Loading is matched against its INSTANCE; any other Resource subtype throws
            // NoWhenBranchMatchedException instead of being mapped silently.
            if (!Intrinsics.areEqual(resource, Resource.Loading.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            // Loading counts as not successful and carries no message.
            imActionResult = new ImActionResult(false, null);
        }
        return imActionResult;
    }
}
