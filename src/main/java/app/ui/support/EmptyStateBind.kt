package app.ui.support

import app.ui.binding.EmptyStateBinding
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2

/** Themes the shared empty state view: title, optional subtitle, the type's icon, no action button. */
fun EmptyStateBinding.bind(theme: ThemeMode, type: EmptyStateType, titleRes: Int, subtitleRes: Int?) {
    z6_2.c(this, theme, type, titleRes, subtitleRes)
}
