package app.binding2

/** The merchant profile screen's name for the binding that ProfileBindingInflater builds. */
typealias MallMerchantProfileBinding = ActivityMallMerchantProfileBinding
