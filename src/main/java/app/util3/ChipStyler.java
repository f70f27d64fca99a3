/*
 * Styles text chips for a set of options. createChipView builds a new TextView whose padding,
 * minimum height, background and text colour come from an InlineOptionChipStyle. applyChipStyle
 * restyles an existing chip for its state and can attach a tinted arrow icon, either to a separate
 * ImageView or to the chip's end side.
 */
package app.util3;

import android.util.TypedValue;
import android.view.Gravity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import checks.NullChecks;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;
import hash2.DrawableHelper;
import mall.nearby.InlineOptionChipStyle;

public abstract class ChipStyler {
    public static void applyChipStyle(TextView chipView, boolean selected, boolean alwaysHighlight, boolean autoArrow, int textColor, int normalTextColor, ImageView arrowView) {
        NullChecks.checkNotNullParameter(chipView, "chip");
        boolean shouldHighlight;
        int finalTextColor;
        // A chip counts as highlighted when alwaysHighlight is set, even if it is not selected.
        // Highlighting picks textColor and a bold face; otherwise the chip gets normalTextColor
        // and the default face.
        if (alwaysHighlight || selected) {
            shouldHighlight = true;
            finalTextColor = textColor;
        } else {
            shouldHighlight = false;
            finalTextColor = normalTextColor;
        }
        chipView.setTextColor(finalTextColor);
        Typeface typeface = Typeface.DEFAULT;
        if (shouldHighlight) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        chipView.setTypeface(typeface);
        // Without autoArrow only colour and weight change, and any arrow already shown is left as
        // it is.
        if (!autoArrow) {
            return;
        }
        if (arrowView != null) {
            Integer iconSize = Integer.valueOf(arrowView.getResources().getDimensionPixelSize(2131166660));
            int iconResId;
            // The icon follows alwaysHighlight alone, so a chip that is merely selected still gets
            // the second icon, although it is tinted with the highlight colour.
            if (alwaysHighlight) {
                iconResId = 2131232496;
            } else {
                iconResId = 2131232495;
            }
            Drawable drawable = DrawableHelper.getDrawable(arrowView.getContext(), iconResId);
            // mutate() gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            Drawable tintedDrawable = drawable != null ? drawable.mutate() : null;
            if (tintedDrawable != null) {
                DrawableCompat.setTint(tintedDrawable, finalTextColor);
            }
            arrowView.setImageDrawable(tintedDrawable);
            ViewGroup.LayoutParams layoutParams = arrowView.getLayoutParams();
            // Width and height take the same square dimension and are passed back through
            // setLayoutParams so the view lays out again at the new size.
            layoutParams.width = iconSize.intValue();
            layoutParams.height = iconSize.intValue();
            arrowView.setLayoutParams(layoutParams);
            return;
        }
        Integer iconSizePx = Integer.valueOf(chipView.getResources().getDimensionPixelSize(2131166660));
        int iconRes;
        if (alwaysHighlight) {
            iconRes = 2131232496;
        } else {
            iconRes = 2131232495;
        }
        Drawable drawable = DrawableHelper.getDrawable(chipView.getContext(), iconRes);
        Drawable tintedDrawable = drawable != null ? drawable.mutate() : null;
        if (tintedDrawable != null) {
            DrawableCompat.setTint(tintedDrawable, finalTextColor);
            // Bounds are set by hand because setCompoundDrawablesRelative uses the drawable's
            // existing bounds. The icon goes in the end slot, and when no drawable loads, the
            // chip's compound drawables stay unchanged.
            tintedDrawable.setBounds(0, 0, iconSizePx.intValue(), iconSizePx.intValue());
            chipView.setCompoundDrawablesRelative(null, null, tintedDrawable, null);
        }
    }

    public static TextView createChipView(Context context, String text, boolean isSelected, InlineOptionChipStyle style) {
        NullChecks.checkNotNullParameter(text, "label");
        NullChecks.checkNotNullParameter(style, "style");
        Resources resources = context.getResources();
        Integer minHeight = Integer.valueOf(resources.getDimensionPixelSize(style.minHeight));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setMinHeight(minHeight.intValue());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        int paddingHorizontal = resources.getDimensionPixelSize(style.paddingHorizontal);
        int paddingVertical = resources.getDimensionPixelSize(style.paddingVertical);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        int backgroundResId;
        if (isSelected) {
            backgroundResId = style.selectedBackground;
        } else {
            backgroundResId = style.normalBackground;
        }
        textView.setBackgroundResource(backgroundResId);
        textView.setTextColor(ContextCompat.getColor(context, isSelected ? style.selectedTextColor : style.normalTextColor));
        Typeface typeface = Typeface.DEFAULT;
        // Bold is used only for a selected chip whose style does not ask for medium weight; a chip
        // with that style keeps the default face here.
        if (isSelected && !style.selectedMediumWeight) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        textView.setTypeface(typeface);
        return textView;
    }
}
