package app.location2

import android.content.Context
import android.widget.Toast

/** Short toast for an IM realtime-service message. */
fun showImRealtimeServiceToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
