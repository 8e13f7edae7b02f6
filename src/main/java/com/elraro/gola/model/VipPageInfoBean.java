/*
 * Gathers the data for a VIP page: the user's nickname, sex and avatar, goddess and VIP flags and
 * statuses, deadline texts, a cost level, and two lists of authority entries, one regular and one
 * temporary. Three static nested beans model the cost level and the entries. The outer bean holds
 * them by reference and adds no logic, so each accessor only reads or assigns a field.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID; the nested types also implement Serializable,
 * which Java serialization requires of every non-null object reachable from this bean.
 */
public class VipPageInfoBean implements Serializable{

    public String avatarGif;
    /**
     * Goddess state appears twice, as the boolean goddessFlag and the string goddessStatus; they
     * are independent fields, so setting one does not update the other.
     */
    public boolean goddessFlag;
    public String nickName;
    public String sex;
    public String nickLevelName;
    /**
     * vipDeadline and deadlineText are both strings, and no date parsing or formatting happens
     * here.
     */
    public String vipDeadline;
    public String goddessStatus;
    public String tmpTitle;
    public CostLevelBean costLevel;
    /**
     * VIP state is likewise split between the boolean vipStatus and the int vipStatusNew, which is
     * 0 when never set.
     */
    public boolean vipStatus;
    public String btnName;
    public int vipStatusNew;
    /**
     * authorities and tmpAuthorities hold different element types even though those types have
     * identical fields, so entries cannot move between the lists unless they are copied field by
     * field.
     */
    public List<AuthoritiesBean> authorities;
    public List<TmpAuthoritiesBean> tmpAuthorities;
    public String text;
    public String deadlineText;

    public String getDeadlineText() {
        return deadlineText;
    }

    public void setDeadlineText(String deadlineText) {
        this.deadlineText = deadlineText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    /**
     * Boolean properties use the is prefix, following the JavaBeans convention for boolean
     * getters.
     */
    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickLevelName() {
        return nickLevelName;
    }

    public void setNickLevelName(String nickLevelName) {
        this.nickLevelName = nickLevelName;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public String getGoddessStatus() {
        return goddessStatus;
    }

    public void setGoddessStatus(String goddessStatus) {
        this.goddessStatus = goddessStatus;
    }

    public String getTmpTitle() {
        return tmpTitle;
    }

    public void setTmpTitle(String tmpTitle) {
        this.tmpTitle = tmpTitle;
    }

    public CostLevelBean getCostLevel() {
        return costLevel;
    }

    public void setCostLevel(CostLevelBean costLevel) {
        this.costLevel = costLevel;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public int getVipStatusNew() {
        return vipStatusNew;
    }

    public void setVipStatusNew(int vipStatusNew) {
        this.vipStatusNew = vipStatusNew;
    }

    public List<AuthoritiesBean> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<AuthoritiesBean> authorities) {
        this.authorities = authorities;
    }

    public List<TmpAuthoritiesBean> getTmpAuthorities() {
        return tmpAuthorities;
    }

    public void setTmpAuthorities(List<TmpAuthoritiesBean> tmpAuthorities) {
        this.tmpAuthorities = tmpAuthorities;
    }

    /**
     * Static nested, so an instance holds no reference to an enclosing VipPageInfoBean and can be
     * created or serialized on its own.
     */
    public static class CostLevelBean implements Serializable{

        public String level;
        /**
         * levelProcess is an int that defaults to 0; no range is checked, so any value passed to
         * setLevelProcess is kept.
         */
        public int levelProcess;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getLevelProcess() {
            return levelProcess;
        }

        public void setLevelProcess(int levelProcess) {
            this.levelProcess = levelProcess;
        }
    }

    /**
     * One authority entry with a logo, name, explanation, authority type, switch name, action type
     * and button name, all strings; authorityType and explainText match the two fields of
     * VipExplainBean, but the two types are unrelated.
     */
    public static class AuthoritiesBean implements Serializable{

        public String logo;
        public String name;
        public String explainText;
        public String authorityType;
        /**
         * switchName, actionType and btnName are plain strings, and nothing here checks them
         * against a fixed set of values.
         */
        public String switchName;
        public String actionType;
        public String btnName;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExplainText() {
            return explainText;
        }

        public void setExplainText(String explainText) {
            this.explainText = explainText;
        }

        public String getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public String getSwitchName() {
            return switchName;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }
    }


    /**
     * Has the same seven fields and accessors as AuthoritiesBean but is a separate class, used
     * only as the element type of tmpAuthorities; a change to one class's fields is not reflected
     * in the other.
     */
    public static class TmpAuthoritiesBean implements Serializable {

        public String logo;
        public String name;
        public String explainText;
        public String authorityType;
        public String switchName;
        public String actionType;
        public String btnName;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExplainText() {
            return explainText;
        }

        public void setExplainText(String explainText) {
            this.explainText = explainText;
        }

        public String getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public String getSwitchName() {
            return switchName;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }
    }
}
