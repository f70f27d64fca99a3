/*
 * Accepts code points in 0x1F000 to 0x1FFFF, 0x2600 to 0x27BF and 0x2300 to 0x23FF.
 */
package app.chat2;

import java.util.function.IntPredicate;

public final class EmojiCodePointPredicate implements IntPredicate {
    @Override
    public final boolean test(int i) {
        if ((126976 <= i && i < 131072) || (9728 <= i && i < 10176)) {
            return true;
        }
        return 8960 <= i && i < 9216;
    }
}
