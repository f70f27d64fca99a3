package app.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Bottom navigation bar inset from the given insets, or from the view's root insets when null. */
fun View.navigationBarInset(insets: WindowInsetsCompat?): Int =
    (insets ?: ViewCompat.getRootWindowInsets(this))
        ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
