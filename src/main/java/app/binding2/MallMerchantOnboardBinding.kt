package app.binding2

/** The merchant onboard screen's name for the binding that OnboardBindingInflater builds. */
typealias MallMerchantOnboardBinding = com.ixrivel.feature_mall.databinding.ActivityMallMerchantOnboardBinding
