package app.mall.spirit

/** The outcome of one cart call, kept in MallCartViewModel.uiState until the spirit cart sheet consumes it. */
sealed class ApiResult {
    object Success : ApiResult()

    data class Error(val message: String) : ApiResult()
}
