/*
 * Labels the given groups through the repository while a loading indicator is shown. On success it
 * syncs local private-space data and then emits Unit on eventFlow. On error it shows the server
 * message, or a fallback string when none is usable. hideLoading runs after either branch.
 */
package im.privatespace.contact

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLocalDataSync
import com.ixrivel.feature_im.R

internal suspend fun ImportGroupViewModel.applyLabels(groupIds: List<Long>) {
        showLoading()
        when (val result = repository.batchLabelGroups(groupIds)) {
            is Resource.Success -> {
                // A failed local sync does not stop the change event below.
                runCatching {
                    PrivateSpaceLocalDataSync
                        .syncAfterPrivateLabelAdded(
                            imService = imService,
                            groupIds = groupIds
                        )
                }
                eventFlow.emit(Unit)
            }
            is Resource.Error -> {
                // Null, empty and whitespace-only messages all fall back to lite_add_group_failed.
                // For example, "  " trims to "" and is rejected by takeIf.
                val errMsg = result.msg?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?: appContext.getString(R.string.lite_add_group_failed)
                showError(errMsg)
            }
            else -> {}
        }
        hideLoading()
    }
