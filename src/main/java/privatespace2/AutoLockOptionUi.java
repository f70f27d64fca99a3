/*
 * Immutable value holder for one auto-lock choice in the UI: a minute count plus three resource
 * ids for its title, badge text and badge color. Equality and hashing compare all four ints, so
 * two options built from the same numbers are interchangeable as map keys or in list diffing.
 */
package privatespace2;

/**
 * UI 用的自动锁定选项.
 *
 * @param minutes   分钟数
 * @param titleRes  显示文本 string res id
 * @param badgeRes  徽标文本 string res id
 * @param badgeColorRes 徽标颜色 color res id
 */
public final class AutoLockOptionUi {
    public final int minutes;
    public final int titleRes;
    public final int badgeRes;
    public final int badgeColorRes;

    public AutoLockOptionUi(int minutes, int titleRes, int badgeRes, int badgeColorRes) {
        this.minutes = minutes;
        this.titleRes = titleRes;
        this.badgeRes = badgeRes;
        this.badgeColorRes = badgeColorRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AutoLockOptionUi)) return false;
        AutoLockOptionUi that = (AutoLockOptionUi) o;
        if (minutes != that.minutes) return false;
        if (titleRes != that.titleRes) return false;
        if (badgeRes != that.badgeRes) return false;
        return badgeColorRes == that.badgeColorRes;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the four fields in declaration order. Integer.hashCode
        // returns the int itself, so minutes=5 with all ids 0 gives 5*31*31*31 = 148955.
        int result = Integer.hashCode(minutes);
        result = 31 * result + Integer.hashCode(titleRes);
        result = 31 * result + Integer.hashCode(badgeRes);
        result = 31 * result + Integer.hashCode(badgeColorRes);
        return result;
    }

    @Override
    public String toString() {
        return "PrivateSpaceAutoLockOptionUi(minutes=" + minutes +
                ", titleRes=" + titleRes +
                ", badgeRes=" + badgeRes +
                ", badgeColorRes=" + badgeColorRes + ")";
    }
}
