/*
 * Builds the string options shown by picker wheels, keyed by the int constants of the PickerType
 * annotation. getOptionsByType dispatches on the type. Year, month and weight lists are generated
 * in code with unit suffixes, while height, income and education come from string-array resources
 * read through the application instance. Day options depend on a year and month, so getDayOptions
 * builds them separately. Birth years run from BASE_YEAR up to the current year minus 18.
 */
package app.util;

import androidx.annotation.IntDef;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;

import app.util.DateUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PickerDataProvider {

    public static final int UNSET = -1;
    public static final int YEAR = 1;
    public static final int MONTH = 2;
    public static final int DAY = 3;
    public static final int HEIGHT = 4;
    public static final int INCOME = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int EDUCATION = 9;
    public static final int WEIGHT = 10;


    public static final int BASE_YEAR = 1980;  //注册账户的最小出生年
    public static final int MIN_WEIGHT = 35;

    /**
     * The IntDef is kept in source only, so lint checks that callers pass one of these constants,
     * but nothing enforces it at runtime.
     */
    @IntDef({YEAR, MONTH, DAY, HEIGHT, INCOME, EDUCATION, UNSET, TYPE_6, TYPE_7, TYPE_8, WEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PickerType {
    }

    public static List<String> getOptionsByType(@PickerType int type) {
        // Types with no case body (DAY, TYPE_6, TYPE_7, TYPE_8 and unknown values) return this
        // empty ArrayList. Resource-backed cases return fixed-size lists from Arrays.asList, which
        // callers cannot add to or remove from.
        List<String> list = new ArrayList<>();
        switch (type) {
            case YEAR:
                list = getYearOptions();
                break;
            case MONTH:
                list = getMonthOptions();
                break;
            case DAY:
                break;
            case HEIGHT:
                list = Arrays.asList(MyApplication.getInstance().getResources().getStringArray(R.array.WheelArrayHeight));
                break;
            case INCOME:
                list = Arrays.asList(MyApplication.getInstance().getResources().getStringArray(R.array.IncomeStr));
                break;
            case TYPE_6:
                break;
            case TYPE_7:
                break;
            case TYPE_8:
                break;
            case WEIGHT:
                list = getWeightOptions();
                break;
            case EDUCATION:
                list = Arrays.asList(MyApplication.getInstance().getResources().getStringArray(R.array.EducationStr));
                break;
            default:
                break;
        }
        return list;
    }

    public static List<String> getYearList(@PickerType int type) {
        return getOptionsByType(type);
    }

    /**
     * 返回用户出生日期最迟可用年份
     *
     * @return 出生日期最迟可用年份
     */
    public static int getLatestBirthYear() {
        Calendar calendar = Calendar.getInstance();
        // The current year is read on every call, so the result moves forward when the year turns.
        return calendar.get(Calendar.YEAR) - 18;
    }

    /**
     * 返回可选的出生年份列表，从1980年起到最迟可用年份
     *
     * @return 出生年份列表
     */
    public static List<String> getYearOptions() {
        ArrayList<String> yearList = new ArrayList<>();
        // The loop produces diff + 1 entries with both ends included. If getLatestBirthYear
        // returns BASE_YEAR + 5, the list runs from BASE_YEAR to BASE_YEAR + 5 with six items,
        // each suffixed with 年. A negative diff gives an empty list.
        int diff = getLatestBirthYear() - BASE_YEAR;
        for (int i = 0; i <= diff; i++) {
            yearList.add((BASE_YEAR + i) + "年");
        }
        return yearList;
    }

    public static int getDefaultBirthYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the year is used: the default is forty years before the current year.
        return year - 40;
    }

    public static List<String> getMonthOptions() {
        ArrayList<String> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            StringBuilder b = new StringBuilder();
            // Single-digit values get a leading zero so every entry has two digits, e.g. 3 becomes
            // 03月.
            if (i < 10) {
                b.append(0);
            }
            monthList.add(b.append(i).append("月").toString());
        }
        return monthList;
    }

    public static List<String> getDayOptions(int year, int month) {
        ArrayList<String> monthList = new ArrayList<>();
        // The list length comes from DateUtil.getDaysOfMonth for the given year and month.
        int totalDay = DateUtil.getDaysOfMonth(year, month);
        for (int i = 1; i <= totalDay; i++) {
            StringBuilder b = new StringBuilder();
            if (i < 10) {
                b.append(0);
            }
            monthList.add(b.append(i).append("日").toString());
        }
        return monthList;
    }

    public static List<String> getWeightOptions() {
        ArrayList<String> weightList = new ArrayList<>();
        // Inclusive range from MIN_WEIGHT to 150, which gives 116 entries with a kg suffix.
        for (int i = MIN_WEIGHT; i <= 150; i++) {
            weightList.add(i + "kg");
        }
        return weightList;
    }
}
