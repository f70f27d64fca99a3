/*
 * Maps a reason constant's ordinal to a switch case: content restricted gives 1, daily limit 2,
 * curfew 3, and any other constant 0.
 */
package app.format;

public abstract class ReasonSwitchMap
{
    public static final int[] INSTANCE = new int[AlipayPayContinuation.values().length];

    static {
        // A constant that is missing at run time raises NoSuchFieldError here; catching it leaves
        // that slot at 0 instead of failing class setup.
        try {
            INSTANCE[AlipayPayContinuation.CONTENT_RESTRICTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            INSTANCE[AlipayPayContinuation.DAILY_LIMIT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            INSTANCE[AlipayPayContinuation.CURFEW.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
