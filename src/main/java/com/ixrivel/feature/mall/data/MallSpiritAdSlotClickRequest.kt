/*
 * Gson request body that carries one slotId under the JSON key "slotId".
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class MallSpiritAdSlotClickRequest(
    @SerializedName("slotId") val slotId: String,
)
