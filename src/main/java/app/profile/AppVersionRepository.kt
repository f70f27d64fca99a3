/*
 * Asks the server whether this app build is current and wraps the answer in a Resource, turning
 * failure codes and thrown exceptions into Resource.Error.
 */
package app.profile

import app.util3.AuthSession
import app.util3.BuildConfigHolder
import com.ixrivel.core.model.AppVersionCheckResult
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.AppVersionApi
import com.ixrivel.core.network.RetrofitManager
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class AppVersionRepository {

    val appVersionApi: AppVersionApi = RetrofitManager.create(AppVersionApi::class.java)

    suspend fun checkVersion(): Resource<AppVersionCheckResult> {
        return try {
            // BuildConfigHolder must be set up first. The IllegalStateException thrown here is
            // caught below and returned as an Error with a mapped message; it is not rethrown.
            if (BuildConfigHolder.buildConfigManager == null) {
                throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
            }
            val currentCode = 21012
            // The version code goes to the server as the map's only entry, for example
            // {versionCode=21012}.
            val response = appVersionApi.checkVersion(
                mapOf("versionCode" to currentCode)
            )
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // A successful response with no data still becomes an Error that keeps the
                // response code. Its message falls back to "empty data" when the server's message
                // is null or blank.
                if (data == null) {
                    Resource.Error(msg ?: "empty data", code = response.code)
                } else {
                    Resource.Success(data, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, code = response.code)
            }
        } catch (e: Exception) {
            // Rethrown so that a cancelled caller stops instead of receiving an Error.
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
}
