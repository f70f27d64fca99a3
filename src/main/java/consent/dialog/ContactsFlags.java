package consent.dialog;

import app.util3.PrivacyConsentUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Process-wide privacy-consent state: the splash and the application set it, the SDK and service
 * starts read it; each flag starts false until the consent flow sets it.
 */
public final class ContactsFlags {
    public static final ContactsFlags INSTANCE = new ContactsFlags();

    private ContactsFlags() {
    }

    /** Consent is in force for this process (set on agree, or at start when it was stored). */
    public static boolean isReady;
    /** The user ticked and agreed in this process. */
    public static boolean agreed;
    /** A refusal is closing the app. */
    public static boolean exitPending;
    /** The consent overlay has to be shown. */
    public static boolean showPrivacyDialog;
    /** Called after each change of the flags above. */
    public static Function0<Unit> onStateChange;

    /** Activities are watched for the first one after the splash. */
    public static boolean watchingActivities;
    public static boolean awaitingActivity;
    public static boolean activityReady;
    /** Push and location SDKs were started once. */
    public static boolean sdksInitialized;

    /** Third-party SDKs may start: the stored policy is accepted and consent holds (also on a later launch, where no one ticks agree). */
    public static boolean isInitAllowed() {
        return PrivacyConsentUtil.isPolicyAccepted() && isReady && !exitPending;
    }
}
