/*
 * Defines one-off workbench events; ShowMessage carries text to display.
 */
package com.ixrivel.feature.mall.model

sealed interface MallSpiritWorkbenchUiEvent {
    data class ShowMessage(val message: String) : MallSpiritWorkbenchUiEvent
}
