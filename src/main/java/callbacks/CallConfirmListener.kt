package callbacks

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity

/** The call confirm sheet's choice: "call_now" dials [phone]; [kind] names the sheet it serves. */
class CallConfirmListener(
    val kind: Int,
    private val activity: MallSpiritOrderDetailActivity,
    private val phone: String,
) : (String?) -> Unit {
    override fun invoke(optionId: String?) {
        if (optionId == "call_now") activity.dialPhone(phone)
    }
}
