/*
 * Suspend wrapper that forwards a location send to the IM service; the conversation id moves from
 * the sixth parameter to the first argument.
 */
package app.chat2

import com.google.gson.JsonObject

suspend fun sendLocationCoroutine(
    viewModel: ChatViewModel2,
    latitude: Double,
    longitude: Double,
    locationTitle: String,
    locationAddress: String,
    conversationId: String,
    locationInfo: JsonObject
) = viewModel.imService.sendLocation(
    conversationId,
    latitude,
    longitude,
    locationTitle,
    locationAddress,
    locationInfo
)
