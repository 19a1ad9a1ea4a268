/*
 * Stand-in for Android-PickerView 3.x's model.IPickerViewData (no registry serves it): an option
 * of an OptionsPickerView that gives its own text.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
