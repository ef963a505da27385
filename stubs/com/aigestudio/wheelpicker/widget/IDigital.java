/*
 * Stand-in for WheelPicker's IDigital (com.aigestudio.wheelpicker; served by no registry): a wheel of
 * numbers whose digit style can be chosen.
 */
package com.aigestudio.wheelpicker.widget;

public interface IDigital {

    void setDigitType(int type);
}
