package app.im.scan;

/**
 * Injector entry point of ImQrScanActivity: the activity component that its Hilt base's
 * generatedComponent() returns implements it; the base reads the QR scan handler through it.
 */
public interface ImQrScanActivityComponent {
}
