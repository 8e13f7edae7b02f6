/*
 * Holds a banner section as plain beans: a styling and message object, a list of image-and-link
 * banners, and one bottom entry. Every field is public with a getter and setter that only read or
 * assign it, nothing is validated or derived, and each nested class is static and Serializable so
 * the whole object can go through Java serialization.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class NearbyBannerBean implements Serializable {

	public DtoBean dto;
	/**
	 * Stored and returned by reference without copying; null until set, and an empty list stays
	 * distinct from null.
	 */
	public List<BannersBean> banners;
	public BottomEntryBean bottomEntry;

	public List<BannersBean> getBanners() {
		return banners;
	}

	public BottomEntryBean getBottomEntry() {
		return bottomEntry;
	}

	public DtoBean getDto() {
		return dto;
	}

	public void setBanners(List<BannersBean> banners) {
		this.banners = banners;
	}

	public void setBottomEntry(BottomEntryBean bottomEntry) {
		this.bottomEntry = bottomEntry;
	}

	public void setDto(DtoBean dto) {
		this.dto = dto;
	}

	public static class DtoBean implements Serializable {

		/**
		 * The color values and the other strings in this class are kept as unparsed text; nothing
		 * here checks their format.
		 */
		public String backGroundColor;
		public String normalColor;
		public String leftIcon;
		public String anoColor;
		public String gotoUrl;
		public String btnColor;
		public String msg;
		public String btnName;

		public String getAnoColor() {
			return anoColor;
		}

		public String getBackGroundColor() {
			return backGroundColor;
		}

		public String getBtnColor() {
			return btnColor;
		}

		public String getBtnName() {
			return btnName;
		}

		public String getGotoUrl() {
			return gotoUrl;
		}

		public String getLeftIcon() {
			return leftIcon;
		}

		public String getMsg() {
			return msg;
		}

		public String getNormalColor() {
			return normalColor;
		}

		public void setAnoColor(String anoColor) {
			this.anoColor = anoColor;
		}

		public void setBackGroundColor(String backGroundColor) {
			this.backGroundColor = backGroundColor;
		}

		public void setBtnColor(String btnColor) {
			this.btnColor = btnColor;
		}

		public void setBtnName(String btnName) {
			this.btnName = btnName;
		}

		public void setGotoUrl(String gotoUrl) {
			this.gotoUrl = gotoUrl;
		}

		public void setLeftIcon(String leftIcon) {
			this.leftIcon = leftIcon;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setNormalColor(String normalColor) {
			this.normalColor = normalColor;
		}
	}

	public static class BannersBean implements Serializable {

		public String imgUrl;
		public String gotoUrl;

		public String getGotoUrl() {
			return gotoUrl;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setGotoUrl(String gotoUrl) {
			this.gotoUrl = gotoUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
	}

	/**
	 * Has the same two fields as BannersBean but is a separate type, so an instance of one cannot
	 * be passed where the other is expected.
	 */
	public static class BottomEntryBean implements Serializable {

		public String imgUrl;
		public String gotoUrl;

		public String getGotoUrl() {
			return gotoUrl;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setGotoUrl(String gotoUrl) {
			this.gotoUrl = gotoUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
	}

}
