/*
 * Adds or strips the fixed `gateway` segment on API paths, and throws if build config has not been
 * initialized yet.
 */
package com.ixrivel.core.network

import app.util3.BuildConfigHolder

/**
 * **API 路径前缀**（当前为 `gateway`，自动去首尾 `/`）。
 */
object ApiPathHelper {

    /** 无首尾 `/` 的段名，请求 URL 实际为 `/{segment}/v1/...` */
    fun configuredPrefixSegment(): String {
        if (BuildConfigHolder.buildConfigManager == null) {
            throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
        }
        return "gateway".trim('/')
    }

    /** 前导 `/` 的段名，如 `/gateway`；未配置时返回 `""` */
    fun configuredPrefixPath(): String {
        val s = configuredPrefixSegment()
        return if (s.isEmpty()) "" else "/$s"
    }

    /**
     * 在路径前补上配置的前缀。
     * 已是前缀本身或以 `前缀/` 开头则原样返回。
     */
    fun applyConfiguredPrefix(encodedPath: String): String {
        val p = configuredPrefixPath()
        if (p.isEmpty()) return encodedPath
        // The match needs the slash. "/v1/x" becomes "/gateway/v1/x" and "/gateway/v1/x" stays as
        // it is, but "/gatewayx" becomes "/gateway/gatewayx".
        if (encodedPath == p || encodedPath.startsWith("$p/")) return encodedPath
        return p + encodedPath
    }

    /**
     * [applyConfiguredPrefix] 的逆操作：去掉路径开头的前缀段。
     */
    fun stripConfiguredPrefix(path: String): String {
        val p = configuredPrefixPath()
        if (p.isEmpty()) return path
        // Only the comparison uses the trimmed path. "/gateway/v1/x" gives "/v1/x", a bare
        // "/gateway" gives "/", and anything else is returned untrimmed.
        val t = path.trim()
        return when {
            t.startsWith("$p/") -> t.removePrefix(p)
            t == p -> "/"
            else -> path
        }
    }
}
