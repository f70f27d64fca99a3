package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/** 文件上传响应 data。 */
data class FileUploadData(
    val originalFileName: String = "",
    val fileType: String = "",
    val fileTypeName: String = "",
    val size: String = "",
    val url: String = "",
    val objectKey: String? = null,
    // 证件识别字段
    val ocrValid: Boolean = false,
    val ocrMessage: String? = null,
    val realName: String? = null,
    val idCardNo: String? = null,
    @SerializedName(value = "bankCardNo", alternate = ["cardNo", "bank_card_no"]) val bankCardNo: String? = null,
    @SerializedName(value = "bankName", alternate = ["bank_name"]) val bankName: String? = null,
    val signedUrl: String = "",
)
