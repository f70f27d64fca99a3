package app.payment

/** 微信支付结果。 */
data class WeChatPayResult(
    val isSuccess: Boolean,
    val errorCode: Int? = null,
    val errorString: String? = null,
    val transactionId: String? = null,
    val partnerId: String? = null,
)
