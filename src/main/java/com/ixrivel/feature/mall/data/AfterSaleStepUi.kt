/*
 * Data for one after-sale progress step: its title and display state.
 */
package com.ixrivel.feature.mall.data

data class AfterSaleStepUi(
    val title: String,
    val state: AfterSaleStepState,
)
