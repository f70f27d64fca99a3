package com.ixrivel.core.base

import flowops.FlowOps

/**
 * Both sides use stage 0. This suspends until collection ends.
 */
suspend fun collectUiState(viewModel: BaseViewModel, host: BaseActivity) =
    FlowOps.transform(BaseMappedFlow(viewModel.baseUiState, 0)).collect(ComponentEventCollector(host, 0))
