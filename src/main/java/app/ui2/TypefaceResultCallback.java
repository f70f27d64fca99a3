/*
 * Receives the result of an asynchronous font load and applies it to a TextView held weakly. On
 * API 28 and later, a weight other than -1 is passed with the italic bit (2) of style to c0_2.a to
 * adjust the typeface. The result is stored in the helper and applied only while its m flag is
 * set: an attached view gets the change posted through TaskRunnable, and a detached one is updated
 * directly.
 */
package app.ui2;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.ui2.c0_2;
import app.ui2.d0_2;

public final class TypefaceResultCallback extends q0.b_2 {
    public final d0_2 helper;
    public final int weight;
    public final int style;
    /**
     * Weak, so a pending font load does not keep the TextView alive; a cleared reference means the
     * result is only stored in the helper.
     */
    public final WeakReference viewRef;

    public TypefaceResultCallback(d0_2 helper, int weight, int style, WeakReference viewRef) {
        this.helper = helper;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override
    public final void e(int i) {
    }

    @Override
    public final void f(Typeface typeface) {
        int weight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (weight = this.weight) != -1) {
            typeface = c0_2.a(typeface, weight, (this.style & 2) != 0);
        }
        d0_2 helper = this.helper;
        if (helper.m) {
            helper.l = typeface;
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                if (textView.isAttachedToWindow()) {
                    textView.post(new TaskRunnable(helper, textView, typeface, helper.j));
                    return;
                } else {
                    textView.setTypeface(typeface, helper.j);
                    return;
                }
            }
            return;
        }
    }
}
