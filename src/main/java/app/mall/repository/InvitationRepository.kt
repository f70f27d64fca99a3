/*
 * Wraps the user-invitation endpoints of UserInvitationApi (binding or changing an inviter,
 * reading and changing the user's own invite code, paging invitees and inviters, and editing
 * remarks) as suspend calls that return Resource. Every method follows one path: trim any code or
 * remark, call the API once, then sort the reply into Success or Error. A reply flagged successful
 * that carries data becomes Success with the trimmed message. A failed reply is first passed to
 * RetrofitManager.notifyRequiresReLogin. Every method maps thrown errors to Error through the same
 * 401 check and RetrofitManager.mapApiExceptionMessage, and the only state is the API proxy built
 * with the repository.
 */
package app.mall.repository

import invitation.InvitationScope
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.InvitationBindDataDto
import com.ixrivel.feature.mall.data.InvitationCodeDataDto
import com.ixrivel.feature.mall.data.InvitationCodeRequest
import com.ixrivel.feature.mall.data.InvitationRemarkRequest
import com.ixrivel.feature.mall.data.InvitationUserPageDto
import com.ixrivel.feature.mall.network.UserInvitationApi
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every call returns a Resource rather than throwing, except that bindInviter passes cancellation
 * on. Each method catches any other Exception from the request and turns it into Resource.Error.
 */
class InvitationRepository {

    /**
     * Built once per repository instance by RetrofitManager.create and reused by every call below;
     * the class holds no other state.
     */
    private val api = RetrofitManager.create(UserInvitationApi::class.java)

    suspend fun bindInviter(inviteCode: String): Resource<InvitationBindDataDto> {
        return try {
            // Surrounding whitespace is stripped from the code before it is sent, so " ab12 " goes
            // out as "ab12".
            val body = api.bindInviter(InvitationCodeRequest(inviteCode.trim()))
            if (body.isSuccess) {
                // A null or whitespace-only message becomes null, so Success never carries a blank
                // message; for example "  ok " becomes "ok" and "   " becomes null.
                val message = body.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = body.data
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    // A reply flagged successful but without data still counts as an error here.
                    // The caller gets the trimmed server message, or "empty data" when there is
                    // none, together with the server's code.
                    Resource.Error(message ?: "empty data", body.code)
                }
            } else {
                // Failed replies are handed to RetrofitManager.notifyRequiresReLogin with their
                // code and message before the Error is built. Unlike the success path, the message
                // is passed on untrimmed and may be null.
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported as a request error.
            throw e
        } catch (e: Exception) {
            // An HTTP 401 while AuthSession reports no login yields an Error with no message and
            // code 401. Any other exception gets its message from
            // RetrofitManager.mapApiExceptionMessage, with the HTTP status as the code, or a null
            // code when the exception is not an HttpException.
            if ((e as? HttpException)?.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = 401)
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * Fetches one page of invitees. The scope goes out as its value in roleType, and page and
     * pageSize are passed through unchanged.
     */
    suspend fun getInvitees(page: Int, pageSize: Int, scope: InvitationScope): Resource<InvitationUserPageDto> {
        return try {
            val body = api.getInvitees(pageNum = page, pageSize = pageSize, roleType = scope.value)
            if (body.isSuccess) {
                val message = body.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = body.data
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", body.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            if ((e as? HttpException)?.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = 401)
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun getInviters(page: Int, pageSize: Int): Resource<InvitationUserPageDto> {
        return try {
            // Unlike getInvitees, the role filter is fixed to InvitationScope.ALL, so callers
            // cannot narrow the inviter list.
            val body = api.getInviters(
                pageNum = page,
                pageSize = pageSize,
                roleType = InvitationScope.ALL.value
            )
            if (body.isSuccess) {
                val message = body.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = body.data
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", body.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            if ((e as? HttpException)?.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = 401)
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun getMyInviteCode(): Resource<InvitationCodeDataDto> {
        return try {
            // Takes no arguments and trims nothing; the reply goes through the same success and
            // error handling as bindInviter.
            val body = api.getMyInviteCode()
            if (body.isSuccess) {
                val message = body.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = body.data
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", body.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            if ((e as? HttpException)?.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = 401)
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun updateInvitationRemark(
        invitationId: Long,
        inviteeRemark: String?,
        inviterRemark: String?
    ): Resource<Unit> {
        return try {
            // inviterRemark is sent in the request's remark field and inviteeRemark in its
            // inviteeRemark field. Each is trimmed, and a null remark stays null rather than
            // becoming empty.
            val body = api.updateInvitationRemark(
                InvitationRemarkRequest(
                    invitationId = invitationId,
                    remark = inviterRemark?.trim(),
                    inviteeRemark = inviteeRemark?.trim()
                )
            )
            if (body.isSuccess) {
                // A missing body still counts as success for this call
                Resource.Success(body.data ?: Unit, body.msg?.trim()?.takeIf { it.isNotEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            if ((e as? HttpException)?.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = 401)
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun updateInviter(inviteCode: String): Resource<InvitationBindDataDto> {
        return try {
            // Handled the same way as bindInviter, including the trimmed code, but sent to the
            // updateInviter endpoint.
            val body = api.updateInviter(InvitationCodeRequest(inviteCode.trim()))
            if (body.isSuccess) {
                val message = body.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = body.data
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", body.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            if ((e as? HttpException)?.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = 401)
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun updateMyInviteCode(inviteCode: String): Resource<InvitationCodeDataDto> {
        return try {
            // The new code is trimmed before sending. A successful reply must carry the updated
            // code data, or the call ends in Error.
            val body = api.updateMyInviteCode(InvitationCodeRequest(inviteCode.trim()))
            if (body.isSuccess) {
                val message = body.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = body.data
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", body.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            if ((e as? HttpException)?.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = 401)
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }
}
