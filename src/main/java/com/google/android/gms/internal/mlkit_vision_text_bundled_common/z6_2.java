package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

import app.ui.binding.EmptyStateBinding;
import app.ui.binding.EmptyStateBinding2;
import app.ui.support.EmptyStateType;
import app.ui.support.ThemeMode;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.textinput.TextInputSheet;
import app.textinput.TextInputSheetConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ExceptionsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

/**
 * R8-merged helpers: kotlin.io / kotlin.text / kotlin.ExceptionsKt calls, and the shared empty
 * state setup (wording and look for a theme and kind).
 */
public final class z6_2 {
    private z6_2() {
    }

    public static byte[] h(File file) throws IOException {
        return FilesKt.readBytes(file);
    }

    public static void a(Throwable th, Throwable suppressed) {
        ExceptionsKt.addSuppressed(th, suppressed);
    }

    public static boolean R(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    /** Kotlin default-argument form; every caller passes its arguments, so the mask changes nothing. */
    public static void c(EmptyStateBinding binding, ThemeMode theme, EmptyStateType type, int titleRes,
            Integer subtitleRes, int mask) {
        c(binding, theme, type, titleRes, subtitleRes);
    }

    /** Title always; subtitle only when given, otherwise hidden; dark theme uses light text; the icon, no action button. */
    public static void c(EmptyStateBinding binding, ThemeMode theme, EmptyStateType type, int titleRes,
            Integer subtitleRes) {
        boolean dark = theme == ThemeMode.DARK;
        binding.tvCoreEmptyTitle.setText(titleRes);
        binding.tvCoreEmptyTitle.setTextColor(dark ? 0xFFFFFFFF : 0xFF666666);
        binding.tvCoreEmptySubtitle.setTextColor(dark ? 0x99FFFFFF : 0xFF999999);
        if (subtitleRes == null) {
            binding.tvCoreEmptySubtitle.setVisibility(View.GONE);
        } else {
            binding.tvCoreEmptySubtitle.setText(subtitleRes);
            binding.tvCoreEmptySubtitle.setVisibility(View.VISIBLE);
        }
        binding.ivCoreEmptyIcon.setVisibility(View.VISIBLE);
        binding.btnCoreEmptyAction.setVisibility(View.GONE);
    }

    /**
     * Opens the text input sheet over the fragment: the config's fields go in as the sheet's
     * arguments (the keys its args reads back), and the trimmed text it confirms goes to onSubmit.
     */
    public static void n(Fragment host, TextInputSheetConfig config, Function1<? super String, Unit> onSubmit) {
        o(host.getChildFragmentManager(), config, onSubmit);
    }

    /** The same sheet over an activity. */
    public static void o(FragmentActivity host, TextInputSheetConfig config, Function1<? super String, Unit> onSubmit) {
        o(host.getSupportFragmentManager(), config, onSubmit);
    }

    private static void o(FragmentManager fragmentManager, TextInputSheetConfig config, Function1<? super String, Unit> onSubmit) {
        Bundle arguments = new Bundle();
        arguments.putString("title", config.title);
        arguments.putString("hint", config.hint);
        arguments.putBoolean("confirm_empty_allowed", config.confirmEmptyAllowed);
        arguments.putInt("max_length", config.maxLength);
        arguments.putString("initial_value", config.initialValue);
        TextInputSheet sheet = new TextInputSheet();
        sheet.setArguments(arguments);
        sheet.setOnSubmit(onSubmit);
        sheet.show(fragmentManager, "TextInputSheet");
    }

    /**
     * The mine grids' empty state: the title, the hint under it and the picture, at the given size
     * when a dimen is given, or the given drawable; no action button. The type changes nothing
     * yet.
     */
    public static void b(EmptyStateBinding2 binding, EmptyStateType type, int titleRes, Integer messageRes,
            Integer iconSizeRes) {
        binding.titleView.setText(titleRes);
        // The showcase's photos tab gives no hint: the hint line is then hidden.
        if (messageRes == null) {
            binding.messageView.setVisibility(View.GONE);
        } else {
            binding.messageView.setText(messageRes);
            binding.messageView.setVisibility(View.VISIBLE);
        }
        if (iconSizeRes != null
                && "drawable".equals(binding.iconView.getResources().getResourceTypeName(iconSizeRes))) {
            // The liked grid passes its picture rather than a size.
            binding.iconView.setImageResource(iconSizeRes);
        } else if (iconSizeRes != null) {
            int size = binding.iconView.getResources().getDimensionPixelSize(iconSizeRes);
            android.view.ViewGroup.LayoutParams params = binding.iconView.getLayoutParams();
            params.width = size;
            params.height = size;
            binding.iconView.setLayoutParams(params);
        }
        binding.iconView.setVisibility(View.VISIBLE);
        binding.actionView.setVisibility(View.GONE);
    }
}
