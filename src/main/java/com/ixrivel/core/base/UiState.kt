package com.ixrivel.core.base

/** Screen-wide state every BaseViewModel holds: whether a loading indicator should show. */
data class UiState(
    val isLoading: Boolean = false,
)
