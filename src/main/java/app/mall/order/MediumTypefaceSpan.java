/*
 * A text span that sets the paint's typeface to the "sans-serif-medium" family. It applies the
 * same typeface when text is measured and when it is drawn. Because MetricAffectingSpan measures
 * separately from drawing, setting it in both places keeps the laid-out widths matching the drawn
 * glyphs.
 */
package app.mall.order;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

public final class MediumTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public MediumTypefaceSpan() {
        // Style 0 is Typeface.NORMAL. The medium weight comes from the family name.
        Typeface create = Typeface.create("sans-serif-medium", 0);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.typeface = create;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint tp) {
        Intrinsics.checkNotNullParameter(tp, "tp");
        tp.setTypeface(this.typeface);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        textPaint.setTypeface(this.typeface);
    }
}
