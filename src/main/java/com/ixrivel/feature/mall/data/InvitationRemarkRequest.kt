/*
 * Request body that names one invitation by its id and carries two optional remarks, one of them
 * the invitee's.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class InvitationRemarkRequest(
    @SerializedName("invitationId")
    val invitationId: Long,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("inviteeRemark")
    val inviteeRemark: String? = null
)
