package app.ui.insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.gyf.immersionbar.ImmersionBar

/** The status bar's top inset; a missing one, or one off by more than 8dp, gives ImmersionBar's height. */
fun topInset(view: View, insets: WindowInsetsCompat): Int {
    val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    val barHeight = ImmersionBar.getStatusBarHeight(view.context)
    val max = barHeight + (view.resources.displayMetrics.density * 8f).toInt()
    return if (top > 0 && top in barHeight..max) top else barHeight
}

/** The navigation bar's bottom inset plus extraDp. */
fun bottomInset(view: View, insets: WindowInsetsCompat, extraDp: Int): Int =
    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom + (view.resources.displayMetrics.density * extraDp).toInt()
