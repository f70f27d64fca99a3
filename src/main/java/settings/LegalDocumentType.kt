package settings

import com.ixrivel.core.model.AgreementDocType

/** A legal document named by the string key of the legal-document screen's legal_document_type extra. */
enum class LegalDocumentType(val key: String, val docType: Int) {
    USER_AGREEMENT("user_agreement", AgreementDocType.USER_SERVICE),
}
