/*
 * Holds the contact match versions, and the list defaults to null.
 */
package com.ixrivel.feature.im.data.dto

data class PublicClientConfig(
    val contactMatchVersions: List<ContactMatchVersion>? = null
)
