/*
 * Carries one agreement document as received, with every field nullable.
 */
package com.ixrivel.core.model

data class AgreementDocument(
    val docType: Int?,
    val title: String?,
    val version: String?,
    /** 文档正文 */
    val content: String?,
    val lang: String?,
    val publishTime: String?,
)
