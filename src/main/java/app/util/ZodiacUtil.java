/*
 * Derives a Western star sign and a Chinese zodiac animal from a birth date, computes age in whole
 * years, and widens a view's touch area. The string entry points parse yyyy-MM-dd, print the
 * result to standard output and pass a Calendar to the lookup methods. Those methods index fixed
 * name tables by month or by year modulo 12.
 */
package app.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ZodiacUtil {

    /**
     * 生肖名称(从猴起)
     */
    public final static String[] CHINESE_ZODIAC_NAMES = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};

    /**
     * 星座名称(从水瓶座起，按月份排列)
     */
    public final static String[] CONSTELLATION_NAMES = {"水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};

    /**
     * 每月中星座开始的日期
     */
    public final static int[] CONSTELLATION_START_DAYS = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    /**
     * 按出生年月生成的星座
     *
     * @param birthday 出生年月 yyyy-MM-dd 格式的日期
     */
    public static String getConstellationByBirthday(String birthday) {
        Calendar calendar = Calendar.getInstance();
        //如传过来的不是正确的yyyy-MM-dd日期格式，返回null
        String url = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(url);
        try {
            // SimpleDateFormat is lenient by default, so some bad values, such as month 13, roll
            // over into a valid date instead of failing.
            calendar.setTime(sdf.parse(birthday));
            String constellation = getConstellation(calendar);
            System.out.println("星座：" + constellation);
            return constellation;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按出生日期生成星座
     */
    public static String getConstellation(Calendar birthday) {
        int month = birthday.get(Calendar.MONTH);
        int day = birthday.get(Calendar.DAY_OF_MONTH);
        // Calendar months run from 0 to 11, and a day before that month's start day belongs to the
        // previous sign. For example, day 10 of month 0 is below 20, so month becomes -1 and the
        // sign wraps to index 11.
        if (day < CONSTELLATION_START_DAYS[month]) {
            month = month - 1;
        }

        if (month >= 0) {
            return CONSTELLATION_NAMES[month];
        }
        //default to return 魔羯
        return CONSTELLATION_NAMES[11];
    }

    /**
     * 按出生年月生成属相
     *
     * @param birthday 出生年月 yyyy-MM-dd 格式的日期
     */
    public static String getChineseZodiacByBirthday(String birthday) {
        Calendar calendar = Calendar.getInstance();
        //如传过来的不是正确的yyyy-MM-dd日期格式，返回null
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(sdf.parse(birthday));
            String chineseZodiac = getChineseZodiac(calendar);
            System.out.println("生肖：" + chineseZodiac);
            return chineseZodiac;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按出生日期获取生肖
     */
    public static String getChineseZodiac(Calendar birthday) {
        int year = birthday.get(Calendar.YEAR);
        // The table starts at 猴 because years divisible by 12 map to index 0. A year with
        // remainder 4 gets 鼠.
        return CHINESE_ZODIAC_NAMES[year % 12];
    }

    /**
     * 通过出生日期获取年龄
     */
    public static int getAge(Date birthDate) {

        if (birthDate == null) {
            return 0;
        }

        Calendar curCalendar = Calendar.getInstance();
        int curYear = curCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added. Both dates use the same scale, so only their
        // difference matters.
        int curMonth = curCalendar.get(Calendar.MONTH) + 1;
        int curDayOfMonth = curCalendar.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused: the current fields are read before setTime overwrites them
        // with the birth date.
        curCalendar.setTime(birthDate);
        int birthYear = curCalendar.get(Calendar.YEAR);
        int birthMonth = curCalendar.get(Calendar.MONTH) + 1;
        int birthDayOfMonth = curCalendar.get(Calendar.DAY_OF_MONTH);

        //计算整岁数，整岁数最小从 0 开始
        int age = curYear - birthYear;
        if (age < 0) {
            age = 0;
        }
        //当前日期在生日之前，年龄减一
        int month = curMonth - birthMonth;
        int day = curDayOfMonth - birthDayOfMonth;
        // This handles a birthday not yet reached this year. For example, current month 3 and
        // birth month 6 give month -3, so one year is taken off.
        if (month < 0 || (month == 0 && day < 0)) {
            age--;
        }

        return age;
    }


    /**
     * Prints the sign and animal for the current date, then for a fixed sample date.
     */
    public static void printSamples(String[] args) {
        Calendar calendar = Calendar.getInstance();
        //自动生成
        String constellation = getConstellation(calendar);
        System.out.println("星座：" + constellation);

        String chineseZodiac = getChineseZodiac(calendar);
        System.out.println("生肖：" + chineseZodiac);

        //自由设置日期
        Calendar bniCalendar = Calendar.getInstance();

        String url = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(url);
        try {
            bniCalendar.setTime(sdf.parse("2014-12-25"));
            String bniConstellation = getConstellation(bniCalendar);
            System.out.println("星座：" + bniConstellation);
            String bniChineseZodiac = getChineseZodiac(bniCalendar);
            System.out.println("生肖：" + bniChineseZodiac);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扩大view的点击区域
     */
    public static void expandTouchArea(final View view, final int expandTouchWidth) {
        final View parentView = (View) view.getParent();
        // Posting to the parent delays the work until after layout, when getHitRect returns real
        // bounds. The view must already have a parent that is a View.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                final Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= expandTouchWidth;
                bounds.bottom += expandTouchWidth;
                bounds.left -= expandTouchWidth;
                bounds.right += expandTouchWidth;

                // The touch rectangle is the hit rect grown by expandTouchWidth pixels on each
                // side. A parent holds one TouchDelegate, so this replaces any earlier one.
                parentView.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });

    }
}
