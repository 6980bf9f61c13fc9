/*
 * Holds the date and time settings of one label item as a plain object that is both stored as a
 * row and carried in a template's JSON. Every field is public and also has a getter and setter.
 * copy() duplicates every setting into a new object whose id is null, so the copy is not tied to
 * the source's row.
 */
package com.rd.label.core;

/**
 * Date/time part of an Item. time is a fixed instant in milliseconds, 0 when unset; month is
 * zero-based as in Calendar; dateFormat and timeFormat are SimpleDateFormat patterns.
 */
public class ITime {
    private Long id;
    public long time;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public String dateFormat;
    public String timeFormat;
    public boolean is12;

    /**
     * Leaves every field at its Java default: time 0, the numeric parts 0, both format strings
     * null and is12 false.
     */
    public ITime() {
    }

    /**
     * Used by copy(). The arguments are positional and many neighbours share a type (six ints from
     * year to second), so swapped arguments compile without any error.
     */
    public ITime(Long id, long time, int year, int month, int day, int hour, int minute, int second, String dateFormat, String timeFormat, boolean is12) {
        this.id = id;
        this.time = time;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.is12 = is12;
    }

    /**
     * id is not copied, so the copy's id is null.
     */
    public ITime copy() {
        // The format strings are shared by reference. String is immutable, so setting a new format
        // on one object replaces its reference and never changes the other object.
        return new ITime(null, time, year, month, day, hour, minute, second, dateFormat, timeFormat, is12);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return this.second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getDateFormat() {
        return this.dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return this.timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public boolean isIs12() {
        return this.is12;
    }

    public void setIs12(boolean is12) {
        this.is12 = is12;
    }
}
