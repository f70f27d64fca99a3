package app.payment

/** The native pay SDK a payment goes through (PaymentRequest.method, PaymentResult.method). */
enum class PayChannel {
    WECHAT_PAY,
    ALIPAY,
}
