/*
 * Copies the two route parameters from the activity's intent extras into its fields. The current
 * field values serve as defaults, so a missing extra leaves the field unchanged, and
 * legalDocumentType is read only when the intent has extras.
 */
package com.ixrivel.feature.user.ui.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `UserLegalDocumentActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            HashUtils.getService(SerializationService::class.java)
        val substitute = target as UserLegalDocumentActivity
        substitute.agreementDocType =
            substitute.intent.getIntExtra("agreement_doc_type", substitute.agreementDocType)

        substitute.legalDocumentType =
            substitute.intent.run{ if (extras == null) substitute.legalDocumentType else extras!!.getString("legal_document_type", substitute.legalDocumentType) }
        }
}
