/*
 * Exposes the generated onboarding binding's inflate function as a reusable inflater value.
 */
package app.mall.merchant

import android.view.LayoutInflater
import app.binding2.ActivityMallMerchantSoleOnboardBinding

val BindingInflater: (LayoutInflater) -> ActivityMallMerchantSoleOnboardBinding = ActivityMallMerchantSoleOnboardBinding::inflate
