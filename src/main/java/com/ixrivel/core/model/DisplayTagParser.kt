/*
 * Splits display tags on any of six separators and drops blank pieces, so "a，b||c" gives [a, b,
 * c].
 */
package com.ixrivel.core.model

/**
 * 解析展示用标签，按 `,`、`，`、`、`、`;`、`；`、`|` 分隔。
 */
object DisplayTagParser {

    private val SEPARATORS = Regex("[,，、;；|]")

    fun parse(raw: String?): List<String> =
        SEPARATORS.split(raw?.trim().orEmpty())
            .map { it.trim() }
            .filter { it.isNotEmpty() }

    fun parse(parts: List<String>?): List<String> =
        parts.orEmpty().flatMap { parse(it) }
}
