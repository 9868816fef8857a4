package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for AndroidPicker's OnDatimePickedListener (com.github.gzuliyujiang.wheelpicker.contract):
 * the date-time picker was confirmed; the month is 1-based.
 */
public interface OnDatimePickedListener {

    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
