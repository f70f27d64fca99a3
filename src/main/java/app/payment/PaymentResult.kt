package app.payment

/** Outcome of one payment through [channel]; the pay flows build it with named arguments. */
data class PaymentResult(
    val channel: PayChannel,
    val isSuccess: Boolean,
    val orderId: String? = null,
    val transactionId: String? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
)
