package consent.dialog

import android.view.View

/** Click listener that runs [action]; [kind] names which view of which list set it. */
class CategoryClickListener(val kind: Int, private val action: () -> Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        action()
    }
}
