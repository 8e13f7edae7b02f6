/*
 * Serializable holder pairing a top text with a list of friend entries; each FriendsBean carries
 * an avatar GIF string, nickname, status text, a strong-status flag and a long time value. Both
 * levels are plain public fields with matching getters and setters and no logic, so the list is
 * stored and handed back as the same reference.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class InviteFriendsBean implements Serializable {

    public List<FriendsBean> friends;
    public String topText;

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public String getTopText() {
        return topText;
    }

    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    /**
     * Static and Serializable, so entries serialize along with the outer bean and can be built
     * without an enclosing InviteFriendsBean instance.
     */
    public static class FriendsBean implements Serializable{
        public String avatarGif;
        public String nickName;
        public String statusText;
        public boolean checkStatusStrong;
        public long time;

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public String getStatusText() {
            return statusText;
        }

        public long getTime() {
            return time;
        }

        public boolean isCheckStatusStrong() {
            return checkStatusStrong;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public void setCheckStatusStrong(boolean checkStatusStrong) {
            this.checkStatusStrong = checkStatusStrong;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
