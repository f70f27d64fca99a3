/*
 * Models one-off inventory screen events, such as a message to display.
 */
package com.ixrivel.feature.mall.model

sealed interface MallSpiritInventoryUiEvent {
    data class ShowMessage(val message: String) : MallSpiritInventoryUiEvent
}
