/*
 * Outcomes of the partner recruitment form, mixing required or invalid field checks with submit
 * results.
 */
package com.ixrivel.feature.mall.model

enum class PartnerRecruitValidateError {
    NameRequired,
    PhoneRequired,
    PhoneInvalid,
    CityRequired,
    AgreementRequired,
    SubmitSuccess,
    SubmitFailed,
}
