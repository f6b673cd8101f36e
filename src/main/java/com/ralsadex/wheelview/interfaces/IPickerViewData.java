/*
 * Single-method contract that returns the text shown for a picker item.
 */
package com.ralsadex.wheelview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
