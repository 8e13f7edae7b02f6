/*
 * Nests the popup list two levels deep: holder, then popObj, then popList. Every level is
 * Serializable, so the whole chain can be serialized, and each entry takes its fields from the VIP
 * retain popup type.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * The female-share guide: a chain of popups shown one after another.
 */
public class FemaleShareGuideBean implements Serializable {
    private PopObjBean popObj;

    public PopObjBean getPopObj() {
        return popObj;
    }

    public static class PopObjBean implements Serializable {
        private List<PopListBean> popList;

        public List<PopListBean> getPopList() {
            return popList;
        }

        /**
         * One popup of the chain, with the same fields as the VIP retain popups.
         */
        public static class PopListBean extends VipRetainBean.PopListBean {
        }
    }
}
