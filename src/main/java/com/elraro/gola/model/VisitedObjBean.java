/*
 * Wraps one VisitedMsgBean on top of GuideBaseBean, exposing it through accessors named
 * visitedMsgBean while the field is named visitedMsg.
 */
package com.elraro.gola.model;

public class VisitedObjBean extends GuideBaseBean {

    public VisitedMsgBean visitedMsg;

    public VisitedMsgBean getVisitedMsgBean() {
        return visitedMsg;
    }

    public void setVisitedMsgBean(VisitedMsgBean visitedMsgBean) {
        this.visitedMsg = visitedMsgBean;
    }
}
