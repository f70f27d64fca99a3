/*
 * Abstract contract for something that rewrites an InputFilter array and exposes an enabled query
 * plus lock and visibility setters.
 */
package app.util3;

import android.text.InputFilter;

public abstract class InputFilterController {

    public abstract InputFilter[] applyFilters(InputFilter[] filters);

    public abstract boolean isEnabled();

    public abstract void setLocked(boolean locked);

    public abstract void setVisible(boolean visible);

}
