/*
 * Describes one selectable gift with its id, name, label, image, price and selection flags. It is
 * the element type of the gift lists in GiftPopBean and the parent of GiftFreeSendBean.
 */
package com.elraro.gola.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GiftVoBean implements Serializable {
    /**
     * Selection is kept as a string rather than a boolean, so callers compare its text.
     */
    public String checked;// 选中状态
    public String label;// 礼物的标签
    public String name;// 礼物的名字
    public String normalUrl;// 正常礼物的url
    /**
     * Another string flag next to checked; its meaning is not set by anything in this class.
     */
    public String checkStrong;
    public String id;// 礼物的ID
    public String coinAmount;// 礼物的价格
    public boolean checkBag;// 是否是礼物包里面的礼物
    @Expose(deserialize = false)
    public boolean isMoreButtonBean; // 是否是更多礼物按钮的bean

    public String getCheckStrong() {
        return checkStrong;
    }

    public String getChecked() {
        return checked;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public boolean isCheckBag() {
        return checkBag;
    }

    /**
     * Getter and setter use the bean property name moreButtonBean, not isMoreButtonBean.
     */
    public boolean isMoreButtonBean() {
        return isMoreButtonBean;
    }

    public void setCheckBag(boolean checkBag) {
        this.checkBag = checkBag;
    }

    public void setCheckStrong(String checkStrong) {
        this.checkStrong = checkStrong;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMoreButtonBean(boolean isMoreButtonBean) {
        this.isMoreButtonBean = isMoreButtonBean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

}
