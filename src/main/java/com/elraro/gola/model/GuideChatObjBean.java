/*
 * Adds one nested guide message to the type and title inherited from GuideBaseBean.
 */
package com.elraro.gola.model;

public class GuideChatObjBean extends GuideBaseBean {
    public GuideMsgBean guideMsg;

    public GuideMsgBean getGuideMsg() {
        return guideMsg;
    }

    public void setGuideMsg(GuideMsgBean guideMsg) {
        this.guideMsg = guideMsg;
    }
}
