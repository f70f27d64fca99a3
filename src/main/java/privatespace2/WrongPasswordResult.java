package privatespace2;

/**
 * Singleton VerifyResult for a wrong password, compared by type. Every WrongPasswordResult equals
 * every other, and all share one fixed hash and the text "WrongPassword".
 */
public final class WrongPasswordResult extends VerifyResult {
    public static final WrongPasswordResult INSTANCE = new WrongPasswordResult();

    @Override
    public String toString() {
        return "WrongPassword";
    }

    @Override
    public int hashCode() {
        return -1987258630;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof WrongPasswordResult) ? false : true;
        }
    }
}
