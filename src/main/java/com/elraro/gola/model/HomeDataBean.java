/*
 * Wraps one page of home data: a first city, a flag, a remaining-time string and the list of
 * HomeBean profiles. Fields are public with plain accessors, and toString formats the wrapper for
 * logging.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {
    public String firstCity;
    public String flag;
    public String inFlashChatTime; //剩余时间
    /**
     * Null when absent; the getter returns this reference itself.
     */
    public List<HomeBean> homeDtoList;

    public String getFirstCity() {
        return firstCity;
    }

    public String getFlag() {
        return flag;
    }

    public List<HomeBean> getHomeDtoList() {
        return homeDtoList;
    }

    public String getInFlashChatTime() {
        return inFlashChatTime;
    }

    public void setFirstCity(String firstCity) {
        this.firstCity = firstCity;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHomeDtoList(List<HomeBean> homeDtoList) {
        this.homeDtoList = homeDtoList;
    }

    public void setInFlashChatTime(String inFlashChatTime) {
        this.inFlashChatTime = inFlashChatTime;
    }

    /**
     * Fields print in the order firstCity, flag, homeDtoList, inFlashChatTime, which is not the
     * declaration order. Strings are wrapped in single quotes and a null string prints as 'null'.
     * The list prints through its own toString; HomeBean has no toString override, so entries show
     * as class name and hash. Example: firstCity "X", flag null, empty list, time null gives
     * HomeDataBean{firstCity='X', flag='null', homeDtoList=[], inFlashChatTime='null'}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HomeDataBean{");
        sb.append("firstCity='").append(firstCity).append('\'');
        sb.append(", flag='").append(flag).append('\'');
        sb.append(", homeDtoList=").append(homeDtoList);
        sb.append(", inFlashChatTime='").append(inFlashChatTime).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
