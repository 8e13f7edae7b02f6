/*
 * Holds the user's records as a list of nested rows. Each row keeps its id, amount, description,
 * creation time and direction as strings, so amounts and times are not parsed here.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * The user's red-packet records.
 */
public class RedPacketUserBean {
    private List<RedPacketRollVo> redPacketRollVo;

    public List<RedPacketRollVo> getRedPacketRollVo() {
        return redPacketRollVo;
    }

    public static class RedPacketRollVo {
        private String id;
        private String amount;
        private String operateDesc;
        private String createTime;
        private String inOutType;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getOperateDesc() {
            return operateDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getInOutType() {
            return inOutType;
        }
    }
}
