/*
 * Records a list of contact ids stamped with the year and the day of year from
 * DateUtil.currentYear and DateUtil.currentDayOfYear at construction time.
 */
package com.elraro.gola.model;

import app.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoChatTip implements Serializable {

    public List<String> contactIdList = new ArrayList<>();
    /**
     * Field initializers run on each construction, but Java deserialization skips them for this
     * class and restores the stored year and dayOfYear instead.
     */
    public int year = DateUtil.currentYear(); //年

    public List<String> getContactIdList() {
        return contactIdList;
    }

    public void setContactIdList(List<String> contactIdList) {
        this.contactIdList = contactIdList;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getDayOfYear() {
        return dayOfYear;
    }

    public void setDayOfYear(int dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    public int dayOfYear = DateUtil.currentDayOfYear(); //一年中的第几天
}
