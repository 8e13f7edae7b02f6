/*
 * Holds the list of winner rows, each with nick, avatar, descriptions and a best-luck marker. The
 * nested row type shares its simple name with the one in RedPacketUserBean, but the two have
 * different fields and cannot stand in for each other.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * The winners of a red packet.
 */
public class RedPacketRollBean {
    private List<RedPacketRollVo> redPacketRollVo;

    public List<RedPacketRollVo> getRedPacketRollVo() {
        return redPacketRollVo;
    }

    public static class RedPacketRollVo {
        private String nickName;
        private String avatarGif;
        private String des;
        private String moneyDes;
        /**
         * A primitive, so it reads false when absent; optimumDes is a separate string and is not
         * derived from it.
         */
        private boolean optimumFlag;
        private String optimumDes;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getDes() {
            return des;
        }

        public String getMoneyDes() {
            return moneyDes;
        }

        public boolean isOptimumFlag() {
            return optimumFlag;
        }

        public String getOptimumDes() {
            return optimumDes;
        }
    }
}
