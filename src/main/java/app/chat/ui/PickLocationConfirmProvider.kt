/*
 * Answers one fixed query or runs one fixed action of the location picker per instance, with
 * isEdited choosing which. Results come back as Any?, so each caller casts to the type of its own
 * case.
 */
package app.chat.ui

import android.util.TypedValue
import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity
import com.ixrivel.feature_im.R

/** Values and actions for the location picker, selected by [isEdited]. */
internal class PickLocationConfirmProvider(private val activity: PickLocationActivity, val isEdited: Int) : Function0<Any?> {
  override fun invoke(): Any? {
        return when(this.isEdited) {
            0 -> {
                val text = activity.intent.getStringExtra("pick_confirm_text")?.trim() ?: ""
                // A missing or blank extra falls back to the send string.
                if (text.isBlank()) activity.getString(R.string.txt_send) else text
            }
            1 -> {
                activity.intent.getIntExtra("msgScope", 0) == 1
            }
            2 -> {
                activity.fetchCurrentLocation()
                Unit
            }
            3 -> {
                activity.onLocationPermissionDenied()
                Unit
            }
            4 -> {
                activity.fetchCurrentLocation()
                Unit
            }
            else -> {
                // Any value outside 0 to 4 reaches here. A value of 5 gives -30 dp and any other
                // gives -18 dp; at density 3 that is -90 px or -54 px.
                pinOffsetPx()
            }
        }
    }
    
    private fun pinOffsetPx(): Float {
            val metrics = activity.resources.displayMetrics
            return when (isEdited) {
                5 -> {
                    -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, metrics)
                }
                else -> {
                    -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0f, metrics)
                }
            }
        }

}
