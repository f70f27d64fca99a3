// Stand-in for com.contrarywind:Android-PickerView (not served by any registry here): receives the confirmed option indices.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
