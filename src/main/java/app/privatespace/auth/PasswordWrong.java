/*
 * Submit result for a wrong password that carries remainTimes; two results are equal when their
 * counts match.
 */
package app.privatespace.auth;

import app.callbacks.FormatHelper;

public final class PasswordWrong extends PasswordSubmitResult {
    public final int remainTimes;

    /**
     * Stored as given. The effect handler shows the counted message only when remainTimes is above
     * 0.
     */
    public PasswordWrong(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PasswordWrong)) {
            return false;
        }
        return this.remainTimes == ((PasswordWrong) obj).remainTimes;
    }

    public int hashCode() {
        return Integer.hashCode(this.remainTimes);
    }

    public String toString() {
        return FormatHelper.appendIntAndBuild(new StringBuilder("PasswordWrong(remainTimes="), this.remainTimes, ")");
    }
}
