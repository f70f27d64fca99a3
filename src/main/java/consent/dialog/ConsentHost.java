package consent.dialog;

/** Marks the application that owns the consent-gated startup (IxriVelApplication); it declares nothing. */
public interface ConsentHost {
}
