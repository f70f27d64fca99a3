/*
 * Holds a service tag's localized name and optional description, accepting alternate JSON keys for
 * the description.
 */
package com.ixrivel.core.model.mall

import com.google.gson.annotations.SerializedName
import com.ixrivel.core.i18n.LocalizedText

data class ServiceLabel(
    val tagName: LocalizedText?,
    @SerializedName(value = "tagDesc", alternate = ["desc", "description", "tagDescription"])
    val tagDesc: LocalizedText? = null,
)
