package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** R8-moved ContextCompat.getDrawable: a drawable resource for the context's theme. */
public final class d_2 {
    private d_2() {
    }

    public static Drawable g(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
