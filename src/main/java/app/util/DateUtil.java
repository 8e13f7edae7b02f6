/*
 * Reads the current year and day of year, and the length of a given month, from the default
 * Calendar.
 */
package app.util;

import java.util.Calendar;

/**
 * Calendar helpers; months are 1 to 12.
 */
public class DateUtil {

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int currentYear() {
        return getCurrentYear();
    }

    public static int getCurrentDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static int currentDayOfYear() {
        return getCurrentDayOfYear();
    }

    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based, hence month - 1. clear() first keeps the current time
        // fields out of it. Example: (2024, 2) gives 29 and (2023, 2) gives 28.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whether the year is positive and the month within 1 to 12.
     */
    public static boolean validateYearMonth(int year, int month) {
        // Callers can check with this before getDaysOfMonth; the lenient default Calendar would
        // otherwise roll month 13 into January of the next year.
        return year > 0 && month >= 1 && month <= 12;
    }
}
