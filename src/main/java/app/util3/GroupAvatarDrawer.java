package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import com.ixrivel.feature.im.data.builder.ContactsListBuilder;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public abstract class GroupAvatarDrawer {
    /**
     * Draws a square bitmap: a rounded rectangle filled with a colour resource, with the group's
     * index letter centred on it.
     */
    public static BitmapDrawable createGroupAvatar(Context context, int size, int cornerRadius, String groupName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        // Bitmap.createBitmap rejects a width or height below 1, so the size is forced to at least
        // 1. A negative radius is clamped to 0.
        if (size < 1) {
            size = 1;
        }
        float clampedCornerRadius = cornerRadius < 0 ? 0 : cornerRadius;
        String letter = ContactsListBuilder.INSTANCE.indexLetter(groupName);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners and the glyph edges.
        Paint bgPaint = new Paint(1);
        int bgColor = ContextCompat.getColor(context, 2131100012);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0.0F, 0.0F, size, size), clampedCornerRadius, clampedCornerRadius, bgPaint);
        Paint textPaint = new Paint(1);
        int textColor = ContextCompat.getColor(context, 2131100013);
        textPaint.setColor(textColor);
        // The text is 36% of the side, so a 100 px avatar gets 36 px text.
        textPaint.setTextSize(size * 0.36F);
        Typeface typeface = Typeface.create("sans-serif-medium", 0);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float centerX = size / 2.0F;
        float centerY = size / 2.0F;
        float descent = textPaint.descent();
        float ascent = textPaint.ascent();
        // Ascent is negative and descent positive, so subtracting their mean centres the glyph box
        // on centerY. With ascent -30 and descent 8, the baseline is centerY + 11.
        float baseline = centerY - (descent + ascent) / 2.0F;
        canvas.drawText(letter, centerX, baseline, textPaint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
