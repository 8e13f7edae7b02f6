/*
 * Decides whether a contact's video tip should be shown, using a per-day record of contact ids
 * stored as JSON under one SPUtils key. Each call loads the record. The first time an id is seen
 * on the current day, the call saves the updated record and returns true. A repeat id on the same
 * day returns false.
 */
package app.util;

import com.elraro.gola.model.VideoChatTip;

import app.util.DateUtil;
import app.util.GsonHelper;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.List;

public class VideoChatTipUtil {
    /**
     * tip是否需要显示，同一天内同一个用户只显示第一次
     *
     * @return 是否显示
     */
    public static boolean recordContactTip(String contactId) {
        String tipString = SPUtils.getInstance().getString("key_user_video_auth_tip");
        VideoChatTip videoChatTip = GsonHelper.getInstance().
                fromJson(tipString, VideoChatTip.class);
        // With no stored record, a new one holding only this contact is saved and the tip is
        // shown.
        if (videoChatTip == null) {
            videoChatTip = new VideoChatTip();

            //建立空的list，把这个contactId id加入
            videoChatTip.getContactIdList().add(contactId);
            String json = new Gson().toJson(videoChatTip);
            SPUtils.getInstance().put("key_user_video_auth_tip", json);
            return true;
        } else {
            int year = videoChatTip.getYear();
            int dayOfYear = videoChatTip.getDayOfYear();
            int currentYear = DateUtil.getCurrentYear();
            int currentDayOfYear = DateUtil.getCurrentDayOfYear();
            List<String> contactIdList = videoChatTip.getContactIdList();

            // Both year and day-of-year must match. Comparing day-of-year alone would treat the
            // same day in a different year as today.
            if (currentYear == year && currentDayOfYear == dayOfYear) {
                //是同一天内
                if (contactIdList.contains(contactId)) {
                    //已经显示过
                    return false;
                } else {
                    //没有显示过
                    contactIdList.add(contactId);
                    String json = new Gson().toJson(videoChatTip);
                    SPUtils.getInstance().put("key_user_video_auth_tip", json);
                    return true;
                }
            } else {
                //不是同一天内，重新建立信息
                videoChatTip.setYear(currentYear);
                videoChatTip.setDayOfYear(currentDayOfYear);
                contactIdList.clear();
                contactIdList.add(contactId);

                String json = new Gson().toJson(videoChatTip);
                SPUtils.getInstance().put("key_user_video_auth_tip", json);
                return true;
            }
        }
    }
}
