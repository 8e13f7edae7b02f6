/*
 * Serializable holder for a pop-up configuration. It carries background and explain image URLs, a
 * button label, a gifted coin count and text, a preferential countdown and text, display flags,
 * two int type fields, a product and a list of pay methods. It also nests several sub-beans.
 * ExplainPopBean holds a title and ContentsBean entries. Pop1Bean, Pop11Bean, Pop2Bean and
 * Pop3Bean each hold a button name plus their own texts, amounts or images. All nested classes are
 * static and Serializable, so the whole tree serializes together, provided the referenced
 * PayMethodBean is serializable as well.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class ActivatePopBean implements Serializable {

    public String backgroundImgUrl;
    public String buttonName;
    /**
     * Boolean fields default to false and ints to 0. An unset close, showMainMajiaMsg or
     * showNotices therefore reads as false, and unset counts read as 0.
     */
    public boolean close;
    public String explainImgUrl;
    public ExplainPopBean explainPop;
    /**
     * givenCoinNum is an int count and givenCoinText is separate display text; nothing here keeps
     * the two in step.
     */
    public int givenCoinNum;
    public String givenCoinText;
    /**
     * pop1, pop11, pop2 and pop3 are independent fields. Any of them may be null, and nothing here
     * enforces which one is present.
     */
    public Pop1Bean pop1;
    public Pop11Bean pop11;
    public Pop2Bean pop2;
    public Pop3Bean pop3;
    public ProductBean product;
    public boolean showMainMajiaMsg;
    public boolean showNotices;
    /**
     * A plain int with no range check; zero or negative values are stored as given.
     */
    public int preferentialLeftSeconds;
    public String preferentialText;
    /**
     * topMsgType and type are bare ints. No constants or validation appear here, so any value is
     * accepted.
     */
    public int topMsgType;
    public int type;
    /**
     * May be null until set. Each element must be Serializable for this bean to serialize.
     */
    public List<PayMethodBean> payMethods;

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getExplainImgUrl() {
        return explainImgUrl;
    }

    public ExplainPopBean getExplainPop() {
        return explainPop;
    }

    public int getGivenCoinNum() {
        return givenCoinNum;
    }

    public String getGivenCoinText() {
        return givenCoinText;
    }

    public List<PayMethodBean> getPayMethods() {
        return payMethods;
    }

    public Pop1Bean getPop1() {
        return pop1;
    }

    public Pop11Bean getPop11() {
        return pop11;
    }

    public Pop2Bean getPop2() {
        return pop2;
    }

    public Pop3Bean getPop3() {
        return pop3;
    }

    public ProductBean getProduct() {
        return product;
    }

    public int getPreferentialLeftSeconds() {
        return preferentialLeftSeconds;
    }

    public String getPreferentialText() {
        return preferentialText;
    }

    public int getTopMsgType() {
        return topMsgType;
    }

    public int getType() {
        return type;
    }

    /**
     * Uses the boolean getter form, so JavaBean-style tools map it to the close property.
     */
    public boolean isClose() {
        return close;
    }

    public boolean isShowMainMajiaMsg() {
        return showMainMajiaMsg;
    }

    public boolean isShowNotices() {
        return showNotices;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setExplainImgUrl(String explainImgUrl) {
        this.explainImgUrl = explainImgUrl;
    }

    public void setExplainPop(ExplainPopBean explainPop) {
        this.explainPop = explainPop;
    }

    public void setGivenCoinNum(int givenCoinNum) {
        this.givenCoinNum = givenCoinNum;
    }

    public void setGivenCoinText(String givenCoinText) {
        this.givenCoinText = givenCoinText;
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    public void setPop1(Pop1Bean pop1) {
        this.pop1 = pop1;
    }

    public void setPop11(Pop11Bean pop11) {
        this.pop11 = pop11;
    }

    public void setPop2(Pop2Bean pop2) {
        this.pop2 = pop2;
    }

    public void setPop3(Pop3Bean pop3) {
        this.pop3 = pop3;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setPreferentialLeftSeconds(int preferentialLeftSeconds) {
        this.preferentialLeftSeconds = preferentialLeftSeconds;
    }

    public void setPreferentialText(String preferentialText) {
        this.preferentialText = preferentialText;
    }

    public void setShowMainMajiaMsg(boolean showMainMajiaMsg) {
        this.showMainMajiaMsg = showMainMajiaMsg;
    }

    public void setShowNotices(boolean showNotices) {
        this.showNotices = showNotices;
    }

    public void setTopMsgType(int topMsgType) {
        this.topMsgType = topMsgType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A title with an ordered list of ContentsBean entries; the list keeps whatever order the
     * caller set.
     */
    public static class ExplainPopBean implements Serializable {

        public String title;
        public List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public String getTitle() {
            return title;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class ContentsBean implements Serializable{

            public String content;
            /**
             * num is a String, so ordering by it compares text: "10" sorts before "9".
             */
            public String num;
            public String title;

            public String getContent() {
                return content;
            }

            public String getNum() {
                return num;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Repeats the outer bean's buttonName, givenCoinNum and givenCoinText fields. The nested and
     * outer copies are independent and can hold different values.
     */
    public static class Pop1Bean implements Serializable{

        public String buttonName;
        public int givenCoinNum;
        public String givenCoinText;

        public String getButtonName() {
            return buttonName;
        }

        public int getGivenCoinNum() {
            return givenCoinNum;
        }

        public String getGivenCoinText() {
            return givenCoinText;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setGivenCoinNum(int givenCoinNum) {
            this.givenCoinNum = givenCoinNum;
        }

        public void setGivenCoinText(String givenCoinText) {
            this.givenCoinText = givenCoinText;
        }
    }

    /**
     * contents is a list of plain strings rather than beans, and it may be null until set.
     */
    public static class Pop11Bean implements Serializable{

        public String buttonName;
        public String title;
        public List<String> contents;

        public String getButtonName() {
            return buttonName;
        }

        public List<String> getContents() {
            return contents;
        }

        public String getTitle() {
            return title;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * amount is held as text, not as a number.
     */
    public static class Pop2Bean implements Serializable{

        public String amount;
        public String buttonName;

        public String getAmount() {
            return amount;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }
    }

    /**
     * Holds left and right image references, a title and content text, and a button name with its
     * own URL.
     */
    public static class Pop3Bean implements Serializable{

        public String buttonName;
        public String buttonUrl;
        public String content;
        public String leftImage;
        public String rightImage;
        public String title;

        public String getButtonName() {
            return buttonName;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public String getContent() {
            return content;
        }

        public String getLeftImage() {
            return leftImage;
        }

        public String getRightImage() {
            return rightImage;
        }

        public String getTitle() {
            return title;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLeftImage(String leftImage) {
            this.leftImage = leftImage;
        }

        public void setRightImage(String rightImage) {
            this.rightImage = rightImage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * productId is an int here, while AccostChatBean.ProductsBean stores its productId as a
     * String. Moving ids between the two needs parsing or formatting.
     */
    public static class ProductBean implements Serializable{

        /**
         * Reads 0 when never set.
         */
        public int productId;
        public String salePrice;

        public int getProductId() {
            return productId;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }
    }
}
