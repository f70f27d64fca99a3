/*
 * Holds a login or registration response; Gson accepts three names for the new-user flag.
 */
package com.ixrivel.core.model

import com.google.gson.annotations.SerializedName

/** 登录/注册成功返回体 */
data class AuthResult(
    val token: String = "",
    val refreshToken: String = "",
    /** 服务端可能用不同字段名表示新用户 */
    @SerializedName(value = "isNewUser", alternate = ["is_new_user", "newUser"])
    val isNewUser: Boolean = false,
    val userInfo: UserInfo? = null,
) {
    /**
     * Empty when userId is null, zero or negative.
     */
    fun userIdString(): String =
        userInfo?.userId?.takeIf { it > 0L }?.toString() ?: ""
}
