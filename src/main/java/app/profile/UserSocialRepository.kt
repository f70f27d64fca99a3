/*
 * Wraps the social endpoints (follow, unfollow, friend requests and friend remarks) so that API
 * and network failures come back as a Resource. Every method follows one shape: call the API; on
 * success, return Success with the trimmed, non-blank message; on a failure code, pass the code
 * and message to RetrofitManager.notifyRequiresReLogin first, then return Error. Successful
 * follows and unfollows are also published on followStateChanges, so observers can update without
 * fetching again.
 */
package app.profile

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.network.UserSocialApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import retrofit2.HttpException

class UserSocialRepository {

  val userSocialApi: UserSocialApi = RetrofitManager.create(UserSocialApi::class.java)

  /**
   * The flow has no replay, so only collectors active at that moment see a change, and with no
   * collector the event is dropped. The 16 extra slots let the non-suspending tryEmit succeed
   * while a slow collector catches up; once all 16 are full, tryEmit returns false and the change
   * is lost.
   */
  private val followStateFlow = MutableSharedFlow<FollowStateChange>(extraBufferCapacity = 16)

  /** Follows and unfollows that succeeded, for screens showing the same user's follow button. */
  val followStateChanges: SharedFlow<FollowStateChange> = followStateFlow.asSharedFlow()

  suspend fun followUser(userId: Long): Resource<Any?> {
    return try {
      val response = userSocialApi.followUser(userId)
      if (response.isSuccess) {
        // Emitted only after the server reports success and before the result is built; a failed
        // call or a thrown exception emits nothing.
        followStateFlow.tryEmit(FollowStateChange(userId, true))
        // Blank messages become null; for example "  " gives null and " ok " gives "ok".
        val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
        val data = response.data
        // A missing payload still counts as success; in that case Success carries null data.
        if (data == null) {
          Resource.Success(null, msg)
        } else {
          Resource.Success(data, msg)
        }
      } else {
        // The re-login check runs on every non-success code, and the server's message is returned
        // untrimmed.
        RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
        Resource.Error(response.msg, code = response.code)
      }
    } catch (e: Exception) {
      // Coroutine cancellation is rethrown; every other Exception is returned as an Error. A
      // 401 while logged out gets a null message; otherwise the code is kept only for HTTP errors.
      if (e is CancellationException) throw e
      if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
        return Resource.Error(null, code = e.code())
      }
      Resource.Error(
          msg = RetrofitManager.mapApiExceptionMessage(e),
          code = (e as? HttpException)?.code()
      )
    }
  }

  /**
   * The message may be null and is passed to the API as given; success here emits no follow-state
   * change.
   */
  suspend fun sendFriendRequest(userId: Long, message: String?): Resource<Any?> {
    return try {
      val response = userSocialApi.sendFriendRequest(userId, message)
      if (response.isSuccess) {
        val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
        val data = response.data
        if (data == null) {
          Resource.Success(null, msg)
        } else {
          Resource.Success(data, msg)
        }
      } else {
        RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
        Resource.Error(response.msg, code = response.code)
      }
    } catch (e: Exception) {
      // A 401 while logged out returns an Error with no message text. Other HTTP errors keep their
      // status code, and non-HTTP exceptions get a null code.
      if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
        return Resource.Error(null, code = e.code())
      }
      Resource.Error(
          msg = RetrofitManager.mapApiExceptionMessage(e),
          code = (e as? HttpException)?.code()
      )
    }
  }

  suspend fun sendFriendRequestFromGroup(
      userId: Long,
      groupId: Long,
      message: String?
  ): Resource<Any?> {
    return try {
      // The API takes groupId before userId, the reverse of this method's parameter order;
      // swapping them here would send the wrong ids.
      val response = userSocialApi.sendFriendRequestFromGroup(groupId, userId, message)
      if (response.isSuccess) {
        val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
        val data = response.data
        if (data == null) {
          Resource.Success(null, msg)
        } else {
          Resource.Success(data, msg)
        }
      } else {
        RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
        Resource.Error(response.msg, code = response.code)
      }
    } catch (e: Exception) {
      if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
        return Resource.Error(null, code = e.code())
      }
      Resource.Error(
          msg = RetrofitManager.mapApiExceptionMessage(e),
          code = (e as? HttpException)?.code()
      )
    }
  }

  suspend fun setFriendRemark(userId: Long, remark: String): Resource<Any?> {
    return try {
      // The remark is sent as given, without trimming, so an empty string is passed through.
      val response = userSocialApi.setFriendRemark(userId, remark)
      if (response.isSuccess) {
        val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
        val data = response.data
        if (data == null) {
          Resource.Success(null, msg)
        } else {
          Resource.Success(data, msg)
        }
      } else {
        RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
        Resource.Error(response.msg, code = response.code)
      }
    } catch (e: Exception) {
      if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
        return Resource.Error(null, code = e.code())
      }
      Resource.Error(
          msg = RetrofitManager.mapApiExceptionMessage(e),
          code = (e as? HttpException)?.code()
      )
    }
  }

  suspend fun unfollowUser(userId: Long): Resource<Any?> {
    return try {
      val response = userSocialApi.unfollowUser(userId)
      if (response.isSuccess) {
        // Mirrors followUser with false, so a collector can set the button state directly from the
        // event.
        followStateFlow.tryEmit(FollowStateChange(userId, false))
        val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
        val data = response.data
        if (data == null) {
          Resource.Success(null, msg)
        } else {
          Resource.Success(data, msg)
        }
      } else {
        RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
        Resource.Error(response.msg, code = response.code)
      }
    } catch (e: Exception) {
      if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
        return Resource.Error(null, code = e.code())
      }
      Resource.Error(
          msg = RetrofitManager.mapApiExceptionMessage(e),
          code = (e as? HttpException)?.code()
      )
    }
  }
}
