package app.user.teenmode;

/** The static value WalletClickListener's default branch reads. */
public final class TeenModeConfig {
    public static int value;
}
