package mallbinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** One row of mall_item_service_guarantee.xml: title, description and the divider under them. */
class MallProductServiceGuaranteeItemBinding(
    private val rootView: ConstraintLayout, val divider: View, val tvDescription: TextView, val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
