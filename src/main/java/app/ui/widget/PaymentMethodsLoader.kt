/*
 * Requests pay channels for a keyword and a list of payment methods, then fills the view. On
 * success it sets the channels and the preselected id, then calls onLoaded. On error it clears the
 * view and reports a message through onError. Any other result leaves the view unchanged.
 */
package app.ui.widget

import app.common.AppHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.PayChannel
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.widget.MallPaymentMethodView

class PaymentMethodsLoader(
    private val keyword: String,
    private val paymentMethods: List<String>,
    private val view: MallPaymentMethodView,
    private val selectedId: String?,
    private val onLoaded: (() -> Unit)?,
    private val onError: ((CharSequence) -> Unit)?,
) {
    suspend fun load() {
        val resource = AppHelper.requestUnipayChannels(
            keyword,
            paymentMethods,
        )
        if (resource is Resource.Success<*>) {
            // Data that is not a list, or elements that are not PayChannel, are dropped rather
            // than failing the cast.
            view.setChannels(selectedId, (resource.data as? List<*>).orEmpty().filterIsInstance<PayChannel>())
            onLoaded?.invoke()
        } else if (resource is Resource.Error) {
            view.setChannels(null, emptyList())
            // A blank server message is replaced by the localized load-failed string.
            onError?.invoke(resource.msg?.trim().orEmpty().ifEmpty { view.context.getString(R.string.payment_method_list_load_failed) })
        }
    }
}
