/*
 * Collects the view model's loading flag, skipping consecutive repeats, into a
 * ComponentEventCollector built for host.
 */
package com.ixrivel.core.base

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun collectUiState(viewModel: BaseViewModel, host: BaseActivity<*>) =
    viewModel.baseUiState.map { it.isLoading }.distinctUntilChanged().collect(ComponentEventCollector(host, 0))
