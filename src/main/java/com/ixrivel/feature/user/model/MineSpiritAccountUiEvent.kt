package com.ixrivel.feature.user.model

/** 「我的」前台账号 Mine tab 的 UI 层事件。 */
sealed class MineSpiritAccountUiEvent {
    /**
     * It carries no data. A single shared instance signals that the refresh finished.
     */
    data object MinePageRefreshComplete : MineSpiritAccountUiEvent()
}
