/*
 * Sends the PIN and the resolved coordinates to unlock a space and maps the reply to an outcome. A
 * usable token saves the session and yields Success, an error payload yields UnlockError, and
 * anything else yields Failure.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.core.map.LocationResult
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun PrivateSpaceRepository.unlockPrivateSpaceOutcome(
    spaceId: Long,
    password: String,
    resolved: LocationResult,
): PrivateSpaceUnlockOutcome =
    try {
        val response = api.unlockPrivateSpace(
            mapOf(
                "spaceId" to spaceId,
                "password" to password,
                "lat" to resolved.latitude,
                "lng" to resolved.longitude,
            ),
        )
        val data = response.data
        val token = data?.privateSpaceToken?.trim().orEmpty()
        // Success needs both the success flag and a token that is still non-empty after trimming.
        if (response.isSuccess && token.isNotEmpty()) {
            // data is non-null here because the non-empty token was read from it.
            tokenStore.saveUnlockSession(requireNotNull(data))
            PrivateSpaceUnlockOutcome.Success(data)
        } else {
            val errPayload = data?.errorData
            if (errPayload != null) {
                PrivateSpaceUnlockOutcome.UnlockError(errPayload, response.msg)
            } else {
                PrivateSpaceUnlockOutcome.Failure(response.msg, response.code)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not turned into a Failure by the catch
        // below.
        throw e
    } catch (e: Exception) {
        PrivateSpaceUnlockOutcome.Failure(mapNetworkError(e))
    }
