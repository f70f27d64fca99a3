package com.ixrivel.core.model

/**
 * 通用 API 响应包装类
 *
 * 响应格式为 { "code": 200, "msg": "", "data": {}, "time": "" }
 *
 * @param T 业务数据类型
 */
data class BaseResponse<T>(
    val code: Int?,
    val msg: String?,
    val data: T,
    val time: String? = null
) {
    /** 判断是否成功：code == 200 或 code == 0 均视为成功 */
    val isSuccess: Boolean get() = code == 200 || code == 0
}
