package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

/** Entrance status of the private space. */
data class PrivateSpaceEntranceStatusDto(
    @SerializedName("hideEntry") val hideEntry: Int = 0,
)
