package clicks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.base.CoreBottomActionSheetOption
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.SpiritMerchantListAction
import com.ixrivel.feature.mall.data.labelRes
import common.showActionSheet

/**
 * A click on the spirit order action bar: kind 21 is the "more" entry, which offers [actions] in a
 * sheet; any other kind runs the single action at once. The chosen action goes to [onAction].
 */
class ActionBarClickListener(
    private val kind: Int,
    private val actions: List<SpiritMerchantListAction>,
    private val onAction: (SpiritMerchantListAction) -> Unit,
) : View.OnClickListener {

    constructor(kind: Int, onAction: (SpiritMerchantListAction) -> Unit, action: SpiritMerchantListAction) :
        this(kind, listOf(action), onAction)

    override fun onClick(view: View) {
        if (kind != 21) {
            actions.firstOrNull()?.let(onAction)
            return
        }
        val activity = view.context as? FragmentActivity ?: return
        if (actions.isEmpty()) return
        val options = actions.map { CoreBottomActionSheetOption(it.name, activity.getString(it.labelRes()), R.color.mall_text_secondary) }
        activity.showActionSheet(options, activity.getString(R.string.mall_share_cancel)) { id ->
            actions.firstOrNull { it.name == id }?.let(onAction)
        }
    }
}
