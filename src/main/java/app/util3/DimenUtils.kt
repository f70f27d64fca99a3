package app.util3

import android.content.Context
import android.view.View
import kotlin.math.roundToInt

object DimenUtils {
    /** Rounds dp times density, so 14 dp at density 3.0 gives 42 px. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (context.resources.displayMetrics.density * dp).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int, view: View): Int = dpToPx(view.context, dp.toFloat())
}
