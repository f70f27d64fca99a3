package com.ixrivel.core.model

/** 业务错误码（非 HTTP 状态码）。 */
object ApiErrorCode {
    /** 手机号与当前账号不一致 */
    const val PHONE_MISMATCH = 1002006
    /** RefreshToken 无效（续期接口） */
    const val REFRESH_TOKEN_INVALID = 1001008
    /** RefreshToken 为空 */
    const val REFRESH_TOKEN_EMPTY = 1001012
    /** 加入私域：需位置信息 */
    const val PRIVATE_SPACE_LOCATION_REQUIRED = 1011018
    /** 地址不在私域服务区 */
    const val PRIVATE_SPACE_GEO_DENIED = 1011019
    /** 申请开通地址坐标无效 */
    const val PRIVATE_SPACE_GEO_FENCE_INVALID = 1011020
    /** 解锁距离过远 */
    const val PRIVATE_SPACE_UNLOCK_OUT_OF_RANGE = 1011021
    /** 已实名认证 */
    const val REALNAME_ALREADY_VERIFIED = 1014001
    /** 实名认证失败 */
    const val REALNAME_VERIFY_FAILED = 1014002
    /** 超出实名认证限次 */
    const val REALNAME_VERIFY_LIMIT_EXCEED = 1014003
    /** 订购神明商品须买家已实名 */
    const val BUYER_REALNAME_REQUIRED_FOR_SPIRIT_ORDER = 50013
    /** IM WebSocket：Token 无效 */
    const val IM_WS_TOKEN_INVALID = 2007007
    /** IM WebSocket：登录参数错误 */
    const val IM_WS_LOGIN_PARAM_ERROR = 2007008

    /** 是否为 IM WS Token 无效错误码 */
    fun isImWsTokenInvalid(code: Int?): Boolean = code == IM_WS_TOKEN_INVALID

    /**
     * A null code gives false here, as in every check in this object. A login parameter error is
     * separate from an invalid token, so isImWsTokenInvalid is false for it. Neither IM code
     * counts toward requiresReLogin, which covers only the two refresh token codes.
     */
    fun isImWsLoginParamError(code: Int?): Boolean = code == IM_WS_LOGIN_PARAM_ERROR

    /** RefreshToken 无效 */
    fun isRefreshTokenInvalid(code: Int?): Boolean = code == REFRESH_TOKEN_INVALID

    /** RefreshToken 为空 */
    fun isRefreshTokenEmpty(code: Int?): Boolean = code == REFRESH_TOKEN_EMPTY

    /** refresh_token 续期失败，不可用错误 */
    fun isRefreshSessionUnrecoverable(code: Int?): Boolean =
        isRefreshTokenInvalid(code) || isRefreshTokenEmpty(code)

    /** 需引导重新登录（与 [isRefreshSessionUnrecoverable] 等价） */
    fun requiresReLogin(code: Int?): Boolean = isRefreshSessionUnrecoverable(code)
}
