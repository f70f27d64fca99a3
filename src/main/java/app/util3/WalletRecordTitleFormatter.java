/*
 * Builds the title for a wallet record: the record's own title, or a default string chosen by
 * type, followed by a status suffix styled with a smaller size and a status color. The status is
 * mapped through O9.c_2's array, indexed by status ordinal. The suffix text and the color both
 * branch on that mapped value, so the two switches must stay in step.
 */
package app.util3;

import android.text.Spanned;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.ixrivel.feature.mall.data.WalletRecord;
import com.ixrivel.feature.mall.data.WalletRecordStatus;
import com.ixrivel.feature.mall.data.WalletRecordType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class WalletRecordTitleFormatter {
    public static CharSequence buildRecordTitle(Context context, WalletRecord item) {
        int textRes;
        int colorRes;

        Intrinsics.checkNotNullParameter(item, "item");

        String baseTitle = item.getTitleText();
        // Only a blank title triggers the default. A blank title on a type other than ORDER_INCOME
        // or WITHDRAW throws NoWhenBranchMatchedException.
        if (StringsKt.isBlank(baseTitle)) {
            WalletRecordType type = item.getType();
            switch (type) {
                case ORDER_INCOME:
                    textRes = 2131954917;
                    break;
                case WITHDRAW:
                    textRes = 2131954918;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            baseTitle = context.getString(textRes);
            Intrinsics.checkNotNullExpressionValue(baseTitle, "getString(...)");
        }

        WalletRecordStatus status = item.getStatus();
        int[] statusMapping = O9.c_2.$SwitchMap$com$ixrivel$feature$mall$data$WalletRecordStatus;
        String statusSuffix;
        switch (statusMapping[status.ordinal()]) {
            case 1: {
                textRes = 2131954910;
                String detail = item.getStatusDetail();
                // A missing detail is formatted as an empty string instead of the text "null".
                if (detail == null) {
                    detail = "";
                }

                statusSuffix = context.getString(textRes, new Object[]{detail});
                break;
            }
            case 2:
                textRes = 2131954911;

                statusSuffix = context.getString(textRes);
                break;
            case 3:
                // Mapped value 3 returns the title as a plain String, with no suffix and no spans.
                return baseTitle;
            // Any other mapped value throws, so each status needs an entry of 1, 2 or 3 in the
            // array.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNull(statusSuffix);

        // Title and suffix are joined with no separator, so the suffix starts at index
        // baseTitle.length(), which the spans below rely on.
        String displayText = baseTitle.concat(statusSuffix);
        SpannableString spannable = new SpannableString(displayText);

        switch (statusMapping[item.getStatus().ordinal()]) {
            case 1:
                colorRes = 2131100887;
                break;
            case 2:
                colorRes = 2131100888;
                break;
            case 3:
                colorRes = 2131100890;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        int color = ContextCompat.getColor(context, colorRes);

        // Both spans cover only the suffix and are sized 12 dip. Example: a 6-char title plus a
        // 4-char suffix gives the range 6 to 10.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        spannable.setSpan(sizeSpan, baseTitle.length(), displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(color), baseTitle.length(), displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
