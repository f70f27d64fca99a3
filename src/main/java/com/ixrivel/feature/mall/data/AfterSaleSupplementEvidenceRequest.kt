package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/** 售后补充凭证请求；remark 也可按 description 等别名解析。 */
data class AfterSaleSupplementEvidenceRequest(
    val aftersaleNo: String,
    val evidenceUrls: List<String>,
    @SerializedName(value = "remark", alternate = ["description", "supplementDesc", "evidenceDesc"])
    val remark: String = "",
)
