package com.ixrivel.feature.mall.data

import app.ui.widget.MallApiCreator

/**
 * Loads the pay channels the unipay service offers for a currency (POST /v1/trade/unipay/channel).
 * A failed response throws, so callers decide how a failure shows.
 */
class MallPaymentService {
    suspend fun getChannels(currency: String, prodChannelTypes: List<Int>? = null): List<PayChannel> {
        val response = MallApiCreator.instance().postUnipayChannelList(
            UnipayChannelRequest(currency = currency, prodChannelTypes = prodChannelTypes?.takeIf { it.isNotEmpty() }),
        )
        if (!response.isSuccess) throw IllegalStateException(response.msg ?: "channel list failed")
        return response.data.orEmpty()
    }
}
