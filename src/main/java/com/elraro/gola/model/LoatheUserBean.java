/*
 * Extends LoatheType with an account id, an avatar GIF string and a nickname, each a plain public
 * field with a getter and setter.
 */
package com.elraro.gola.model;

public class LoatheUserBean extends LoatheType{
    public String accountId;
    public String avatarGif;
    public String nickName;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
