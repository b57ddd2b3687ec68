// Stand-in for Android-PickerView (com.contrarywind), which no registry serves: an options item
// that gives its own wheel text (other items show their toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
