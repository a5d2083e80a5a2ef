// Stand-in for Android-PickerView's wheel item interface (not served): the text a wheel shows for an item.
package com.contrarywind.interfaces

interface IPickerViewData {
    fun getPickerViewText(): String
}
