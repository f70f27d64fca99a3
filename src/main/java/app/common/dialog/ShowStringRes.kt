package app.common.dialog

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows the string [resId] of [context] as a short toast on [toastContext]; [expression] only names the lookup. */
internal fun showStringRes(context: Context, @StringRes resId: Int, expression: String, toastContext: Context) {
    Toast.makeText(toastContext, context.getString(resId), Toast.LENGTH_SHORT).show()
}
