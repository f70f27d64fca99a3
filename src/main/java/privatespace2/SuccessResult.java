package privatespace2;

/**
 * Singleton VerifyResult for a successful check. equals accepts any SuccessResult instance and
 * hashCode is a fixed constant, so the two agree.
 */
public final class SuccessResult extends VerifyResult {
    public static final SuccessResult INSTANCE = new SuccessResult();

    @Override
    public String toString() {
        return "Success";
    }

    @Override
    public int hashCode() {
        return 1208163605;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof SuccessResult) ? false : true;
        }
    }
}
