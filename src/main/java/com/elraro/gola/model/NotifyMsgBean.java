/*
 * Carries a notification about one account: its identifier, distance, avatar, a status string,
 * nickname and message text. All six are public Strings with plain getters and setters and no
 * validation, so any field that was never set reads null.
 */
package com.elraro.gola.model;

import java.io.Serializable;

@SuppressWarnings({"unused", "ALL"})
public class NotifyMsgBean implements Serializable {

	public String accountId;
	// Kept as a String, not a number, so sorting or comparing distances needs parsing outside this
	// class.
	public String distance;
	public String avatarGif;
	public String realPersonAuthStatus;
	public String nickName;
	public String text;

	public String getAccountId() {
		return accountId;
	}

	public String getAvatarGif() {
		return avatarGif;
	}

	public String getDistance() {
		return distance;
	}

	public String getNickName() {
		return nickName;
	}

	public String getRealPersonAuthStatus() {
		return realPersonAuthStatus;
	}

	public String getText() {
		return text;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAvatarGif(String avatarGif) {
		this.avatarGif = avatarGif;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRealPersonAuthStatus(String realPersonAuthStatus) {
		this.realPersonAuthStatus = realPersonAuthStatus;
	}

	public void setText(String text) {
		this.text = text;
	}

}
