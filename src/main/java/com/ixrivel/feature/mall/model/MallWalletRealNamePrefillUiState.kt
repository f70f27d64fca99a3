package com.ixrivel.feature.mall.model

data class MallWalletRealNamePrefillUiState(
    val loading: Boolean = true,
    val realName: String = "",
    val idCardNoMasked: String = "",
    val verified: Boolean = false,
) {
    /**
     * Any non-empty name counts, even whitespace.
     */
    val hasRealName: Boolean get() = realName.isNotEmpty()

    /** Loaded and verified (verified already needs a non-blank name): the add-account forms may confirm. */
    val ready: Boolean get() = !loading && verified
}
