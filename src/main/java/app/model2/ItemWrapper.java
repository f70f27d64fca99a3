/*
 * Wraps a FormatItem as an AlipayResponse whose type tag is the fixed value returned by getType.
 */
package app.model2;

import app.media.format.FormatItem;

public final class ItemWrapper implements AlipayResponse {

    public final FormatItem item;

    @Override
    public final int getType() {
        return 1718776947;
    }

    public ItemWrapper(FormatItem item) {
        this.item = item;
    }
}
