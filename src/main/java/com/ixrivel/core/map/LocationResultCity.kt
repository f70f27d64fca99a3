/*
 * Returns the first non-blank name mapped from city, district or province; with a null context the
 * coordinate fallback is skipped and null is returned.
 */
package com.ixrivel.core.map

import android.content.Context

/**
 * 解析所在城市名：依次尝试 city/district/province；
 * 都无结果时用经纬度匹配 [LocatedCityPrefs]。
 */
fun LocationResult.resolveDisplayCityName(context: Context? = null): String? {
    listOf(city, district, province).forEach { raw ->
        val name = AmapCityHelper.toDisplayCityName(raw)
        if (name.isNotBlank()) return name
    }
    return context?.let { ctx ->
        LocatedCityPrefs.resolveCityName(ctx, latitude, longitude)
    }
}
