/*
 * Reads live battery and location readings from the device and reduces them to coarse display
 * tiers. Battery percent comes from the sticky battery broadcast, and the GPS level comes from the
 * most accurate last-known fix across providers. Callers pass those raw values on to
 * batteryTierFromPercent and gpsTierFromLevel. Nothing is cached, so each call reads fresh values
 * and returns null when a reading is unavailable.
 */
package com.ixrivel.feature.mall.data

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.BatteryManager
import androidx.core.content.ContextCompat

/**
 * 本机侧实时指标（电量 / GPS）。
 */
object SpiritGuardDeviceMetrics {

    /** 电量百分比 0–100；读取失败返回 null。 */
    fun readBatteryPercent(context: Context): Int? {
        // Registering a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent
        // without subscribing. A thrown exception or a null intent both become null.
        val intent = runCatching {
            context.applicationContext.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            )
        }.getOrNull() ?: return null
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Missing extras default to -1, and a zero scale would divide by zero, so both cases are
        // rejected.
        if (level < 0 || scale <= 0) return null
        // Example: level 37 with scale 50 gives 3700 / 50 = 74.
        return ((level * 100f) / scale.toFloat()).toInt().coerceIn(0, 100)
    }

    /** 取各定位源中精度最高的最近位置，映射为 0–5 档信号；无权限或无位置时返回 null。 */
    fun readGpsSignalLevel(context: Context): Int? {
        val appContext = context.applicationContext
        val fineGranted = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        // Either permission is enough; with coarse-only access, fixes tend to report larger radii
        // and so map to lower levels.
        if (!fineGranted && !coarseGranted) return null

        val manager = appContext.getSystemService(LocationManager::class.java) ?: return null
        // Each provider is read in its own runCatching, so a provider that throws is skipped
        // without discarding the others. Fixes without accuracy are dropped, and the smallest
        // accuracy radius wins; no usable fix gives null.
        val bestLocation = runCatching {
            listOf(
                LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER,
            ).asSequence()
                .mapNotNull { provider ->
                    runCatching { @Suppress("MissingPermission") manager.getLastKnownLocation(provider) }.getOrNull()
                }
                .filter { it.hasAccuracy() }
                .minByOrNull { it.accuracy }
        }.getOrNull() ?: return null
        if (!bestLocation.hasAccuracy()) return null
        return gpsLevelFromAccuracyMeters(bestLocation.accuracy)
    }

    /** 电量档：≥50 高、20–49 中、<20 低。 */
    fun batteryTierFromPercent(percent: Int): SpiritSecurityGuardBatteryTier {
        // Input is clamped first, so 120 counts as HIGH and -5 as LOW.
        val pct = percent.coerceIn(0, 100)
        return when {
            pct >= 50 -> SpiritSecurityGuardBatteryTier.HIGH
            pct >= 20 -> SpiritSecurityGuardBatteryTier.MID
            else -> SpiritSecurityGuardBatteryTier.LOW
        }
    }

    /** 根据定位精度（米）映射 0–5 档信号。 */
    fun gpsLevelFromAccuracyMeters(accuracyMeters: Float): Int = when {
        // A smaller radius means a better fix, and each bound is inclusive: 10 m gives 5, 15 m
        // gives 4, and 200.5 m gives 0.
        accuracyMeters <= 10f -> 5
        accuracyMeters <= 20f -> 4
        accuracyMeters <= 50f -> 3
        accuracyMeters <= 100f -> 2
        accuracyMeters <= 200f -> 1
        else -> 0
    }

    /** GPS 档位：≥4 强、2–3 中、<2 弱（level 0–5）。 */
    fun gpsTierFromLevel(level: Int): SpiritSecurityGuardGpsTier {
        // Out-of-range levels are clamped, e.g. 7 becomes STRONG and -1 becomes WEAK; level 3 is
        // MEDIUM.
        val lv = level.coerceIn(0, 5)
        return when {
            lv >= 4 -> SpiritSecurityGuardGpsTier.STRONG
            lv >= 2 -> SpiritSecurityGuardGpsTier.MEDIUM
            else -> SpiritSecurityGuardGpsTier.WEAK
        }
    }
}
