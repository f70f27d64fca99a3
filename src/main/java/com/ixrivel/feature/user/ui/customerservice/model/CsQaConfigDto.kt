/*
 * Top level of the Q&A config, read by Gson. The JSON key updated_at fills updatedAt.
 */
package com.ixrivel.feature.user.ui.customerservice.model

import com.google.gson.annotations.SerializedName

data class CsQaConfigDto(
    val version: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    val categories: List<CsCategoryDto>? = null
)
