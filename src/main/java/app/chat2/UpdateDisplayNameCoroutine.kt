/*
 * Fetches the display name for targetId and publishes it to the name and title flows.
 */
package app.chat2

/**
 * 动态更新显示名称。
 */
suspend fun ChatDetailViewModel.updateDisplayName(nameKey: String) {
    val fetchedName = ChatDetailViewModel.fetchDisplayName(targetId, this, nameKey, nameFallback)
    val displayName = fetchedName.trim()
    // An empty trimmed name keeps the current values.
    if (displayName.isNotEmpty()) {
        // Both flows are written only when the name differs from the current one.
        if (displayName != displayNameFlow.value) {
            displayNameFlow.value = displayName
            titleFlow.value = displayName
        }
    }
}
