/*
 * Returns today's date from the default Calendar as strings; the month is Calendar's zero-based
 * value, so March is stored as "2".
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

import java.util.Calendar;

public class DateHelper {
    public static DateInfo getToday() {
        DateInfo dateInfo = new DateInfo();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dateInfo.setYear(String.valueOf(year));
        dateInfo.setMonth(String.valueOf(month));
        dateInfo.setDay(String.valueOf(day));
        return dateInfo;
    }
}
