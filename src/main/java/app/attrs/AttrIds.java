/*
 * Holds a fixed table of eighteen integer identifiers, in ascending order, exposed as one shared
 * public array.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] ATTR_IDS = {2130969749, 2130969750, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969779, 2130969792, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969804};
}
