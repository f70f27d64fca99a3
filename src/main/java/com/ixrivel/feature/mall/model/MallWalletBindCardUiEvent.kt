package com.ixrivel.feature.mall.model

/** 绑定银行卡页一次性事件。 */
sealed interface MallWalletBindCardUiEvent {
    /** 识别出银行名。 */
    data class BankRecognized(val bankName: String) : MallWalletBindCardUiEvent
    /** 绑卡成功。 */
    data object BindSucceeded : MallWalletBindCardUiEvent
    /** 绑卡失败，附带错误提示。 */
    data class BindFailed(val message: String?) : MallWalletBindCardUiEvent
}
