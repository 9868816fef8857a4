package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/**
 * Stand-in for AndroidPicker's DatimeEntity (com.github.gzuliyujiang.wheelpicker.entity): a
 * DateEntity with a TimeEntity.
 */
public class DatimeEntity {

    private DateEntity date;
    private TimeEntity time;

    public static DatimeEntity now() {
        DatimeEntity entity = new DatimeEntity();
        entity.date = DateEntity.today();
        Calendar now = Calendar.getInstance();
        entity.time = TimeEntity.target(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        return entity;
    }

    /** Now, the given number of years ahead. */
    public static DatimeEntity yearOnFuture(int years) {
        DatimeEntity entity = now();
        DateEntity today = entity.date;
        entity.date = DateEntity.target(today.getYear() + years, today.getMonth(), today.getDay());
        return entity;
    }

    public DateEntity getDate() {
        return date;
    }

    public void setDate(DateEntity date) {
        this.date = date;
    }

    public TimeEntity getTime() {
        return time;
    }

    public void setTime(TimeEntity time) {
        this.time = time;
    }
}
