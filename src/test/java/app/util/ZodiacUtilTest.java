/*
 * Checks that ZodiacUtil.getAge counts whole years since a date, goes up exactly on the birthday,
 * and returns zero for a null date.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** Registration (J6) shows the age computed from the picked birthday. */
public class ZodiacUtilTest {

    private static Calendar yearsAgo(int years, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return c;
    }

    @Test
    public void ageCountsWholeYearsAndTurnsOnTheBirthday() {
        assertEquals(20, ZodiacUtil.getAge(yearsAgo(20, 0).getTime()));
        // Born twenty years ago plus one day, so the twentieth birthday is tomorrow and the age is
        // still 19.
        assertEquals(19, ZodiacUtil.getAge(yearsAgo(20, 1).getTime()));
        assertEquals(0, ZodiacUtil.getAge(null));
    }
}
