package consent.dialog;

/** Process-wide flags of the contacts consent prompt; each starts false until the prompt sets it. */
public final class ContactsFlags {
    private ContactsFlags() {
    }

    public static boolean enabled;
    public static boolean accepted;
    public static boolean rejected;
}
