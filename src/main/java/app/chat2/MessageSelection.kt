package app.chat2

/** Multi-select state: keys are ChatDetailViewModel.selectionKeyOf values. */
data class MessageSelection(
    val active: Boolean = false,
    val selectedKeys: Set<String> = emptySet(),
) {
    val isSelectionMode get() = active
}
