package app.util3;

/** Broadcasts privacy-policy consent steps (PrivacyConsentUtil.acceptPolicy sends 1, then 2). */
public final class PrivacyPolicyNotifier {
    private PrivacyPolicyNotifier() {
    }

    /** The last step sent; 0 until consent is given in this process. */
    public static volatile int state;

    public static void notifyState(int newState) {
        state = newState;
    }
}
