/*
 * Holds the inflate function reference that AgreementConsentDialog passes to its base sheet class.
 */
package consent.dialog

import com.ixrivel.core.databinding.DialogAgreementConsentBinding

internal val AgreementConsentBindingInflater = DialogAgreementConsentBinding::inflate
