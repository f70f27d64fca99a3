/*
 * Builds, once at class load, a table from each PartnerRecruitValidateError ordinal to a case
 * number 1–7 for switch statements over that enum. Any ordinal without an entry stays 0.
 */
package mall.partner;

import com.ixrivel.feature.mall.model.PartnerRecruitValidateError;

public abstract class PartnerRecruitValidateErrorMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$model$PartnerRecruitValidateError;

    static {
        // The array is sized to the enum's current constant count, so every ordinal is a valid
        // index.
        final int[] ordinals = new int[PartnerRecruitValidateError.values().length];
        // Each entry has its own try, so a constant missing at run time skips only its own entry
        // and leaves that slot at 0.
        try {
            // Example: NameRequired's slot holds 1, so a switch reading this table sends that
            // error to case 1.
            ordinals[PartnerRecruitValidateError.NameRequired.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PartnerRecruitValidateError.PhoneRequired.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PartnerRecruitValidateError.PhoneInvalid.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PartnerRecruitValidateError.CityRequired.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PartnerRecruitValidateError.AgreementRequired.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PartnerRecruitValidateError.SubmitSuccess.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PartnerRecruitValidateError.SubmitFailed.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$mall$model$PartnerRecruitValidateError = ordinals;
    }
}
