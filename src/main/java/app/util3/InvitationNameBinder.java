/*
 * Sets a TextView to an invitation user's display name. When the item reports a remark start, the
 * name is split at that offset into two ForegroundColorSpans with colors resolved from the view's
 * context.
 */
package app.util3;

import android.text.Spanned;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import compat.ColorLookup;
import checks.NullChecks;

import com.ixrivel.feature.mall.data.InvitationUserItem;

public abstract class InvitationNameBinder {
    public static void bindDisplayName(TextView textView, InvitationUserItem invitationUserItem) {
        NullChecks.checkParameter(invitationUserItem, "item");
        Context context = textView.getContext();
        NullChecks.checkExpression(context, "getContext(...)");
        String displayName = invitationUserItem.displayName();
        CharSequence text = displayName;
        // A negative offset means there is no remark, so the plain string is shown in the view's
        // own color. Otherwise the offset must lie within the name's length, or setSpan throws.
        int remarkSpanStart = invitationUserItem.remarkSpanStart();
        if (remarkSpanStart >= 0) {
            // Name and remark get different colors.
            int nameColor = ColorLookup.resolve(context, 2131100671);
            int remarkColor = ColorLookup.resolve(context, 2131100668);
            SpannableString spannableString = new SpannableString(text);
            // Text inserted at either edge is not pulled into a
            // span.
            spannableString.setSpan(new ForegroundColorSpan(nameColor), 0, remarkSpanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example: for a 10-character name with remarkSpanStart 6, characters 0 to 5 take
            // nameColor and characters 6 to 9 take remarkColor.
            spannableString.setSpan(new ForegroundColorSpan(remarkColor), remarkSpanStart, displayName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = spannableString;
        }
        textView.setText(text);
    }
}
