/*
 * Turns a Resource.Error into display text by mapping its numeric code to a string resource
 * through the given Context. Codes 2013002 and 2013008 prefer the server's message and use a
 * resource only when that message is null or blank. The other listed codes always use their fixed
 * resource and ignore the server message. Any other code, including a null code, falls through to
 * the server message or a generic resource.
 */
package feature.common;

import android.content.Context;

import com.ixrivel.core.model.Resource;

import text.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResourceErrorMessages {
    public static String toMessage(Context context, Resource.Error error) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(error, "error");
        Integer code = error.getCode();
        // Stays null for codes that match no branch, which is what triggers the fallback block
        // after the chain.
        String string = null;
        // Each branch tests for null before unboxing the Integer, so a missing code skips every
        // branch instead of throwing.
        if (code != null && code.intValue() == 2013001) {
            string = context.getString(2131952639);
        } else if (code != null && code.intValue() == 2013002) {
            // Prefer the server message, fall back to the local text when it is blank.
            String msg = error.getMsg();
            if (msg == null || StringUtils.isBlank(msg)) {
                msg = null;
            }
            if (msg == null) {
                string = context.getString(2131952640);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            } else {
                string = msg;
            }
        } else if (code != null && code.intValue() == 2013003) {
            string = context.getString(2131952641);
        } else if (code != null && code.intValue() == 2013004) {
            string = context.getString(2131952637);
        } else if (code != null && code.intValue() == 2013005) {
            string = context.getString(2131952638);
        } else if (code != null && code.intValue() == 2013006) {
            string = context.getString(2131952642);
        } else if (code != null && code.intValue() == 2013007) {
            string = context.getString(2131952643);
        } else if (code != null && code.intValue() == 2013008) {
            // Uses the same server-first rule as code 2013002, with a different fallback resource.
            String msg2 = error.getMsg();
            if (msg2 == null || StringUtils.isBlank(msg2)) {
                msg2 = null;
            }
            if (msg2 == null) {
                string = context.getString(2131952635);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            } else {
                string = msg2;
            }
        }
        // Unknown codes use the server message or a generic text.
        if (string == null) {
            String msg3 = error.getMsg();
            // A whitespace-only message counts as missing, so the generic resource is shown
            // instead of an empty-looking text.
            if (msg3 == null || StringUtils.isBlank(msg3)) {
                msg3 = null;
            }
            if (msg3 == null) {
                string = context.getString(2131952636);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            } else {
                string = msg3;
            }
        }
        return string;
    }
}
