/*
 * Holds another user's profile as one flat bean plus three kinds of list items: avatars, gifts and
 * topics. Fields are public and mirrored by getters and setters that only read or assign them, so
 * no method computes, checks or copies anything. Unlike the other model beans here, neither this
 * class nor its nested classes implement Serializable, and the nested classes are inner rather
 * than static, so each item instance is tied to an enclosing OtherUserBean. Primitive fields
 * default to 0 or false and reference fields to null until they are assigned.
 */
package com.elraro.gola.model;

import java.util.List;

public class OtherUserBean {

	public String sex;
	/**
	 * Int fields such as this one, vmsgLeftNum, likeNum and avatarProductCoins cannot mark a value
	 * as missing; a profile that never received likeNum reports 0, the same as one with zero
	 * likes.
	 */
	public int integrity;
	public int vmsgLeftNum;
	public String homeCityName;
	public String vipLevel;
	public String activeTime;
	public int height;
	public String constellation;
	public String realPersonStatus;
	/**
	 * avatarLock and personLock are ints here, while AvatarDto.lock is a String; nothing in this
	 * code converts between these forms, so each has to be compared in its own type.
	 */
	public int avatarLock;
	public boolean checkLike;
	public int avatarProductCoins;
	public boolean showVmsgBtn;
	public int weight;
	public String nickName;
	public int age;
	public String cityName;
	public String profession;
	/**
	 * An int, while vipLevel and goddessStatus are Strings; when unset it reads 0 and they read
	 * null.
	 */
	public int vipStatusNew;
	public String avatarGif;
	public String distance;
	public String accountId;
	public String goddessStatus;
	public String education;
	public int personLock;
	public int likeNum;
	public String avatarProductId;
	public String personalSignature;
	public String incomeName;
	/**
	 * These list fields are stored and returned by reference with no copy, so edits made through a
	 * returned list change this bean; each may be null if it was never set.
	 */
	public List<String> personalLabels;
	public List<GiftDto> gifts;
	public List<AvatarDto> avatars;
	public List<UserTopicDto> userTopics;

	public String getAccountId() {
		return accountId;
	}

	public String getActiveTime() {
		return activeTime;
	}

	public int getAge() {
		return age;
	}

	public String getAvatarGif() {
		return avatarGif;
	}

	public int getAvatarLock() {
		return avatarLock;
	}

	public int getAvatarProductCoins() {
		return avatarProductCoins;
	}

	public String getAvatarProductId() {
		return avatarProductId;
	}

	public List<AvatarDto> getAvatars() {
		return avatars;
	}

	public String getCityName() {
		return cityName;
	}

	public String getConstellation() {
		return constellation;
	}

	public String getDistance() {
		return distance;
	}

	public String getEducation() {
		return education;
	}

	public List<GiftDto> getGifts() {
		return gifts;
	}

	public String getGoddessStatus() {
		return goddessStatus;
	}

	public int getHeight() {
		return height;
	}

	public String getHomeCityName() {
		return homeCityName;
	}

	public String getIncomeName() {
		return incomeName;
	}

	public int getIntegrity() {
		return integrity;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPersonLock() {
		return personLock;
	}

	public List<String> getPersonalLabels() {
		return personalLabels;
	}

	public String getPersonalSignature() {
		return personalSignature;
	}

	public String getProfession() {
		return profession;
	}

	public String getRealPersonStatus() {
		return realPersonStatus;
	}

	public String getSex() {
		return sex;
	}

	public List<UserTopicDto> getUserTopics() {
		return userTopics;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public int getVipStatusNew() {
		return vipStatusNew;
	}

	public int getVmsgLeftNum() {
		return vmsgLeftNum;
	}

	public int getWeight() {
		return weight;
	}

	public boolean isCheckLike() {
		return checkLike;
	}

	public boolean isShowVmsgBtn() {
		return showVmsgBtn;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAvatarGif(String avatarGif) {
		this.avatarGif = avatarGif;
	}

	public void setAvatarLock(int avatarLock) {
		this.avatarLock = avatarLock;
	}

	public void setAvatarProductCoins(int avatarProductCoins) {
		this.avatarProductCoins = avatarProductCoins;
	}

	public void setAvatarProductId(String avatarProductId) {
		this.avatarProductId = avatarProductId;
	}

	public void setAvatars(List<AvatarDto> avatars) {
		this.avatars = avatars;
	}

	public void setCheckLike(boolean checkLike) {
		this.checkLike = checkLike;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setGifts(List<GiftDto> gifts) {
		this.gifts = gifts;
	}

	public void setGoddessStatus(String goddessStatus) {
		this.goddessStatus = goddessStatus;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setHomeCityName(String homeCityName) {
		this.homeCityName = homeCityName;
	}

	public void setIncomeName(String incomeName) {
		this.incomeName = incomeName;
	}

	public void setIntegrity(int integrity) {
		this.integrity = integrity;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPersonLock(int personLock) {
		this.personLock = personLock;
	}

	public void setPersonalLabels(List<String> personalLabels) {
		this.personalLabels = personalLabels;
	}

	public void setPersonalSignature(String personalSignature) {
		this.personalSignature = personalSignature;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setRealPersonStatus(String realPersonStatus) {
		this.realPersonStatus = realPersonStatus;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setShowVmsgBtn(boolean showVmsgBtn) {
		this.showVmsgBtn = showVmsgBtn;
	}

	public void setUserTopics(List<UserTopicDto> userTopics) {
		this.userTopics = userTopics;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setVipStatusNew(int vipStatusNew) {
		this.vipStatusNew = vipStatusNew;
	}

	public void setVmsgLeftNum(int vmsgLeftNum) {
		this.vmsgLeftNum = vmsgLeftNum;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * An inner class: creating one requires an enclosing instance, as in user.new AvatarDto(), and
	 * each instance keeps a hidden reference to that OtherUserBean.
	 */
	public class AvatarDto {

		public String lock;
		public String imageUrl;
		/**
		 * The field name starts with is, so the JavaBeans property exposed by isSelected and
		 * setSelected is named selected, not isSelected.
		 */
		public boolean isSelected;

		public String getImageUrl() {
			return imageUrl;
		}

		public String getLock() {
			return lock;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setLock(String lock) {
			this.lock = lock;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}
	}

	/**
	 * Also an inner class tied to an enclosing OtherUserBean; it holds a gift's numeric id, its
	 * name, two URL strings and a received count.
	 */
	public class GiftDto {

		/**
		 * A primitive int, so an unset id reads 0, the same as a real id of 0.
		 */
		public int id;
		public String normalUrl;
		public String name;
		public String blackUrl;
		/**
		 * A count kept as a String, unlike the int id next to it; nothing here parses it, so any
		 * arithmetic on it needs conversion first.
		 */
		public String receivedCount;

		public String getBlackUrl() {
			return blackUrl;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getNormalUrl() {
			return normalUrl;
		}

		public String getReceivedCount() {
			return receivedCount;
		}

		public void setBlackUrl(String blackUrl) {
			this.blackUrl = blackUrl;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNormalUrl(String normalUrl) {
			this.normalUrl = normalUrl;
		}

		public void setReceivedCount(String receivedCount) {
			this.receivedCount = receivedCount;
		}
	}

	/**
	 * An inner class with the same two fields as NearByDateBean.NearbyListBean.TopicsBean, but
	 * neither static nor Serializable, so instances of the two types cannot be used in place of
	 * each other.
	 */
	public class UserTopicDto {

		public String imageUrl;
		public String label;

		public String getImageUrl() {
			return imageUrl;
		}

		public String getLabel() {
			return label;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setLabel(String label) {
			this.label = label;
		}
	}
}
