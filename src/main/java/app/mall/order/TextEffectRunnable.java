/*
 * Runs a text-view effect chosen by type. Type 0 paints the text with a vertical two-colour
 * gradient. Type 1 delegates to MallSpiritIncomeDetailActivity.resetTabScale. Any other value
 * animates the view's scale back to 1 over 80 ms.
 */
package app.mall.order;

import app.util3.RangeUtilsKt;
import app.mall.spirit.SpiritIncomeTypeBottomSheet;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.TextView;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity;

public final class TextEffectRunnable implements Runnable {
    public final TextView textView;
    public final int type;


    public TextEffectRunnable(TextView textView, int i) {
        this.type = i;
        this.textView = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int defaultValue = this.type;
        TextView textView = this.textView;
        switch (defaultValue) {
            case 0: {
                ExclusiveServiceBottomSheet.Companion companion = ExclusiveServiceBottomSheet.Companion;
                Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
                float paddingTop = textView.getPaddingTop();
                // Font ascent is negative, so descent - ascent is the full line height; adding
                // paddingTop places the value at the text's lower edge.
                float bottom = fontMetrics.descent - fontMetrics.ascent + paddingTop;
                // The end y is RangeUtilsKt.maxOfFloat of that edge and paddingTop + 1. The colour
                // stops sit at the given fractions of the span, and CLAMP repeats the edge colours
                // beyond it.
                textView.getPaint().setShader(new LinearGradient(0.0f, paddingTop, 0.0f, RangeUtilsKt.maxOfFloat(bottom, 1.0f + paddingTop), new int[]{Color.parseColor("#08B94E"), Color.parseColor("#72E8A1")}, new float[]{0.20455f, 0.88636f}, Shader.TileMode.CLAMP));
                // Setting a shader does not redraw the view by itself; invalidate schedules the
                // redraw.
                textView.invalidate();
                return;
            }
            case 1:
                MallSpiritIncomeDetailActivity.resetTabScale(textView);
                return;
            default: {
                SpiritIncomeTypeBottomSheet.Companion companion2 = SpiritIncomeTypeBottomSheet.Companion;
                textView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80L).start();
                return;
            }
        }
    }
}
