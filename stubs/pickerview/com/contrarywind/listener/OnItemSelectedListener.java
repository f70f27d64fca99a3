// Stand-in for com.contrarywind:wheelview (not served by any registry here): called when a wheel settles on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
