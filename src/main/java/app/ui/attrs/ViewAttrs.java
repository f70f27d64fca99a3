/*
 * Holds four ids in a public static array; the class is abstract and has no instance members.
 */
package app.ui.attrs;

/** Attribute resource ids. */
public abstract class ViewAttrs {

    public static final int[] styleableIds = {
        2130968659,
        2130968727,
        2130968730,
        2130968955
    };
}
