/*
 * Declares Retrofit suspend calls for OSS STS credentials: two POST endpoints, the second
 * anonymous, which share the same request type and wrapped response data.
 */
package app.oss.api

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.oss.model.OssStsTokenData
import com.ixrivel.core.oss.model.OssStsTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * OSS STS Token API 接口
 */
interface OssStsTokenApi {
    @POST("/v1/user/oss/sts-token")
    suspend fun getStsToken(@Body request: OssStsTokenRequest): BaseResponse<OssStsTokenData>

    /**
     * 匿名 STS Token
     */
    @POST("/v1/user/oss/anonymous-sts-token")
    suspend fun getAnonymousStsToken(@Body request: OssStsTokenRequest): BaseResponse<OssStsTokenData>
}
