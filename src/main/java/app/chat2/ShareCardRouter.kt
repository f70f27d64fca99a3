package app.chat2

import android.content.Context
import app.location2.ToastHelper
import com.ixrivel.feature.im.R

/** Opens shared cards from the chat; a card whose target is gone says so. */
object ShareCardRouter {
    fun showUnavailable(context: Context) {
        ToastHelper.showMessage(context, context.getString(R.string.chat_share_card_unavailable))
    }
}
