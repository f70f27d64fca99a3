/*
 * Singleton marker for the add tile in the sticker list. Every AddItem equals every other AddItem,
 * which is why hashCode can return one fixed constant.
 */
package app.im.sticker;

public final class AddItem
    extends CallInviteListener {

    @Override
    public int hashCode() {
        return 1289199962;
    }

    @Override
    public String toString() {
        return "Add";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof AddItem;
    }

    //region Data
    public static final AddItem instance =
            new AddItem();
    //endregion
}
