/*
 * One day in a week view, with every field settable: dayName and day for display, select for the
 * highlighted day, and currentDate as an eight-digit yyyyMMdd string that identifies the day.
 */
package com.gartatec.soft.sh.union.platform.model.work;

/**
 * @describe 周视图中的一天
 */
public class WeekDay {

    private String dayName;
    private String day;
    /**
     * A plain flag with no rule in this class. Keeping only one day selected across a week is up
     * to the code that calls setSelect.
     */
    private boolean select;
    /**
     * yyyyMMdd
     */
    private String currentDate;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
