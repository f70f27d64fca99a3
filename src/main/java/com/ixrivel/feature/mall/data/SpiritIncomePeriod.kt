/*
 * Four period choices: today, week, month and custom.
 */
package com.ixrivel.feature.mall.data

enum class SpiritIncomePeriod {
    TODAY, WEEK, MONTH, CUSTOM
}
