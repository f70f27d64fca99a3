package app.mall.spirit

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0
import spiritui.DeliverConfirmDialog

/** The spirit order detail's confirmations: the end-guard sheet (the guard is ended only on confirm). */
object DialogHelper {
    fun showDialog(activity: FragmentActivity, onConfirm: Function0<Unit>) = SecurityGuardStatusSheet.show(activity) { onConfirm.invoke() }
}

/** Asks before an order is marked delivered; [onConfirm] runs only on confirm. */
object ActionDialogHelper {
    fun showConfirm(activity: FragmentActivity, onConfirm: Function0<Unit>) = DeliverConfirmDialog.show(activity) { onConfirm.invoke() }
}
