package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/**
 * Stand-in for AndroidPicker's DateEntity (com.github.gzuliyujiang.wheelpicker.entity): a year,
 * 1-based month and day.
 */
public class DateEntity {

    private int year;
    private int month;
    private int day;

    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    public static DateEntity today() {
        Calendar now = Calendar.getInstance();
        return target(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
