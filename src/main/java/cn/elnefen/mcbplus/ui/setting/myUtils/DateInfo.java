/*
 * Plain holder for a date's year, month and day as strings, filled by DateHelper.getToday, whose
 * month is zero-based.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

public class DateInfo {
    private String year;
    private String month;
    private String day;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

}
