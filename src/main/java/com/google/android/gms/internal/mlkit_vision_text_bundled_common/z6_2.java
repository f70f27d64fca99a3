package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.graphics.Color;
import android.view.View;

import app.ui.binding.EmptyStateBinding;
import app.ui.support.EmptyStateType;
import app.ui.support.ThemeMode;

/**
 * R8-merged helper; c fills the shared empty state view: its title and subtitle, light or dark text,
 * and no action button.
 */
public final class z6_2 {
    private z6_2() {
    }

    public static void c(EmptyStateBinding binding, ThemeMode theme, EmptyStateType type, int titleRes, int subtitleRes) {
        binding.tvCoreEmptyTitle.setText(titleRes);
        binding.tvCoreEmptySubtitle.setText(subtitleRes);
        if (theme == ThemeMode.DARK) {
            binding.tvCoreEmptyTitle.setTextColor(Color.WHITE);
            binding.tvCoreEmptySubtitle.setTextColor(0x99FFFFFF);
        }
        binding.ivCoreEmptyIcon.setVisibility(View.VISIBLE);
        binding.btnCoreEmptyAction.setVisibility(View.GONE);
    }
}
