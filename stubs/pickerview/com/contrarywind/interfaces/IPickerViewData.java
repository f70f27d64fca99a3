// Stand-in for com.contrarywind:Android-PickerView (not served by any registry here): an item that names its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
