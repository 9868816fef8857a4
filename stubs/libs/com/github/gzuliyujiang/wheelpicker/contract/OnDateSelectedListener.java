package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for AndroidPicker's OnDateSelectedListener (com.github.gzuliyujiang.wheelpicker.contract):
 * a date wheel moved; the month is 1-based.
 */
public interface OnDateSelectedListener {

    void onDateSelected(int year, int month, int day);
}
