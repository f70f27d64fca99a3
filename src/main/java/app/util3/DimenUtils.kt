package app.util3

import android.content.Context
import kotlin.math.roundToInt

object DimenUtils {
    /** Rounds dp times density, so 14 dp at density 3.0 gives 42 px. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (context.resources.displayMetrics.density * dp).roundToInt()
}
