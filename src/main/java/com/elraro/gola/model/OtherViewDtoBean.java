/*
 * Holds one String count, leftNum, with a plain getter and setter; it reads null until set.
 */
package com.elraro.gola.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class OtherViewDtoBean implements Serializable {

	public String leftNum;

	public String getLeftNum() {
		return leftNum;
	}

	public void setLeftNum(String leftNum) {
		this.leftNum = leftNum;
	}
}
