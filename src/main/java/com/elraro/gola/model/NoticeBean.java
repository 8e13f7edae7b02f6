/*
 * Holds one notice as four strings (two image references, a text and a type), each public and also
 * exposed through a getter and setter that just read or assign it; unset fields stay null.
 */
package com.elraro.gola.model;

import java.io.Serializable;

@SuppressWarnings({"unused", "ALL"})
public class NoticeBean implements Serializable {

	public String avatarGif;
	public String avatarGifB;
	public String text;
	public String type;

	public String getAvatarGif() {
		return avatarGif;
	}

	public String getAvatarGifB() {
		return avatarGifB;
	}

	public String getText() {
		return text;
	}

	public String getType() {
		return type;
	}

	public void setAvatarGif(String avatarGif) {
		this.avatarGif = avatarGif;
	}

	public void setAvatarGifB(String avatarGifB) {
		this.avatarGifB = avatarGifB;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(String type) {
		this.type = type;
	}

}
