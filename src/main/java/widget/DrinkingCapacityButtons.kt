package widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout
import flowlayout.styleChip

/**
 * Rebuilds the drinking-capacity chips, one per option; a tap reports the option. With
 * useVisibleSelection the selected option is drawn selected.
 */
fun bindDrinkingCapacityButtons(
    context: Context,
    flowLayout: MineInterestFlowLayout,
    options: List<String>,
    selected: String?,
    onClick: (String) -> Unit,
    useVisibleSelection: Boolean,
) {
    flowLayout.removeAllViews()
    val inflater = LayoutInflater.from(context)
    for (option in options) {
        val chip = inflater.inflate(R.layout.item_user_edit_tag_option, flowLayout, false) as TextView
        chip.text = option
        chip.styleChip(useVisibleSelection && option == selected)
        chip.setOnClickListener { onClick(option) }
        flowLayout.addView(chip)
    }
}
