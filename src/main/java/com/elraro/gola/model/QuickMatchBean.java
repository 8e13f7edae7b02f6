/*
 * Describes the state of a quick-pairing screen. A status code chooses the view, alongside a
 * button label and a toast message, and a nested PopInfoBean carries both users' avatars, the
 * other account id and the button and close options for the profile pop-up. All fields are public
 * with matching accessors, and no value is checked or derived here. Both classes implement
 * Serializable, so the whole state can pass through Java serialization together.
 */
package com.elraro.gola.model;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 快速配对模型
 * </pre>
 */
public class QuickMatchBean implements Serializable {
    /**
     * btnName
     * popInfo
     * status 0选择性别tab,
     *        1匹配中,
     *        2显示对方位置,
     *        3显示IM,
     * toastMsg
     */

    public String btnName;
    /**
     * This field is null until set. A status other than the profile views does not require it, and
     * nothing here clears it when status changes.
     */
    public PopInfoBean popInfo;//查看个人信息
    /**
     * status is an int, so a value missing from the data reads as 0, which the codes above map to
     * the gender-selection tab. Values outside 0 to 3 are not rejected.
     */
    public int status;
    /**
     * This toastMsg is separate from PopInfoBean.toastMsg. Both can be set at once, and nothing
     * here chooses between them.
     */
    public String toastMsg;

    public String getBtnName() {
        return btnName;
    }

    public PopInfoBean getPopInfo() {
        return popInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setPopInfo(PopInfoBean popInfo) {
        this.popInfo = popInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    /**
     * 查看个人信息
     */
    public static class PopInfoBean implements Serializable {
        /**
         * actionType 点击匹配方式（
         * actionType=0 关闭方式=拉黑+举报【显示后退按钮】
         * btnFrom=boss【显示关注按钮】
         * btnFrom=self【显示放弃按钮】；
         * actionType=1 关闭方式=跳过+关注【显示举报按钮】；
         * actionType=2，关闭方式=点赞+拉黑+举报【显示后退按钮】
         * btnFrom=boss【显示关注按钮】
         * btnFrom=self【显示放弃按钮】）
         * btnFrom 点击的按钮是谁的（self=自己的，boss=别人的）
         * btnName 按钮名称
         * closeFrom 关闭按钮类型（self=自己拉黑，boss=别人拉黑，close=关闭）
         * content 对方择偶标准（领导偏好）
         * myAvatarGif 我的头像
         * otherAccountId 对方的accountID（头像跳转的时候用的）
         * otherAvatarGif 对方的头像
         * title 对方主动搭讪
         * toastMsg 底部toast【显示方式同服务端透传】
         */

        /**
         * 点击匹配方式（
         * actionType=0 关闭方式=拉黑+举报【显示后退按钮】
         * btnFrom=boss【显示关注按钮】
         * btnFrom=self【显示放弃按钮】；
         * actionType=1 关闭方式=跳过+关注【显示举报按钮】；
         * actionType=2，关闭方式=点赞+拉黑+举报【显示后退按钮】
         * btnFrom=boss【显示关注按钮】
         * btnFrom=self【显示放弃按钮】）
         */
        public int actionType;
        /**
         * actionType is also an int, so it defaults to 0 when absent, which selects the first
         * close mode described above. btnFrom and closeFrom are free strings, and the listed
         * values self, boss and close are not enforced, so any other spelling passes through
         * unchanged.
         */
        public String btnFrom;
        public String btnName;
        public String closeFrom;
        public String content;
        public String myAvatarGif;
        /**
         * otherAccountId is kept apart from the avatar URLs so the avatar tap can use it on its
         * own.
         */
        public String otherAccountId;
        public String otherAvatarGif;
        public String title;
        public String toastMsg;

        public int getActionType() {
            return actionType;
        }

        public String getBtnFrom() {
            return btnFrom;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getCloseFrom() {
            return closeFrom;
        }

        public String getContent() {
            return content;
        }

        public String getMyAvatarGif() {
            return myAvatarGif;
        }

        public String getOtherAccountId() {
            return otherAccountId;
        }

        public String getOtherAvatarGif() {
            return otherAvatarGif;
        }

        public String getTitle() {
            return title;
        }

        public String getToastMsg() {
            return toastMsg;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public void setBtnFrom(String btnFrom) {
            this.btnFrom = btnFrom;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setCloseFrom(String closeFrom) {
            this.closeFrom = closeFrom;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMyAvatarGif(String myAvatarGif) {
            this.myAvatarGif = myAvatarGif;
        }

        public void setOtherAccountId(String otherAccountId) {
            this.otherAccountId = otherAccountId;
        }

        public void setOtherAvatarGif(String otherAvatarGif) {
            this.otherAvatarGif = otherAvatarGif;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToastMsg(String toastMsg) {
            this.toastMsg = toastMsg;
        }

    }
}
