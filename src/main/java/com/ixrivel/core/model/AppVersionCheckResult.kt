package com.ixrivel.core.model

/**
 * 检测版本更新结果。
 */
data class AppVersionCheckResult(
    val hasUpdate: Boolean = false,
    /** 是否强制更新 */
    val forceUpdate: Boolean = false,
    /** 服务端版本号文案 */
    val versionName: String? = null,
    val versionCode: Int = 0,
    /** 更新内容 */
    val updateContent: String? = null,
    /** 下载地址 */
    val downloadUrl: String? = null,
    /** 发布时间文案 */
    val publishTime: String? = null,
    /** 是否展示更新提示 */
    val showPrompt: Boolean = false,
)
