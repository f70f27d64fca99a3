/*
 * Immutable display state for real-name info, with every field defaulting to empty.
 */
package com.ixrivel.feature.user.model

data class UserRealNameInfoUiState(
    val realName: String = "",
    val phoneMasked: String = "",
    val idCardNoMasked: String = "",
)
