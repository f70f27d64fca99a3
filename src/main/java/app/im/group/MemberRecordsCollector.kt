package app.im.group

import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity

/**
 * Suspends while uiState keeps emitting, and hands each value to ImUiStateHandler with case 18.
 */
suspend fun collectMemberRecords(host: GroupMemberChangeRecordsActivity) {
    host.viewModel.uiState.collect(
        ImUiStateHandler(18, host)
    )
}
