package app.util3

import android.app.Activity
import android.content.Context

object ResourceUtils {
    /** A screen opened from the private space carries msgScope 1 and takes its theme. */
    fun isPrivateSpaceTheme(context: Context): Boolean =
        (context as? Activity)?.intent?.getIntExtra("msgScope", 0) == 1
}
