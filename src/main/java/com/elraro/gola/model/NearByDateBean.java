/*
 * Holds a nearby-list response as a tree of plain beans: the top object carries a guide index, a
 * position string, a warning object and a list of entries, and each entry may carry a marketing
 * block and a topic list nested further down. Every field is public and also reachable through a
 * getter and setter that only read or assign it, so both paths change the same state. No method
 * validates, copies or derives anything, and no call order is required. Each class declared here
 * implements Serializable, so the tree can go through Java serialization provided the referenced
 * WarnDtoBean object is serializable too.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * The annotation only silences compiler and IDE warnings; it has no effect on runtime behavior or
 * serialization.
 */
@SuppressWarnings({"unused", "ALL"})
public class NearByDateBean implements Serializable {

	// A primitive int, so a bean that never had it set reads 0, which cannot be told apart from an
	// explicit 0.
	public int guideIndex;
	// Kept as raw text; nothing in this class parses it or checks its format, and it stays null
	// until assigned.
	public String position;
	public WarnDtoBean warnDto;
	// Null until set. The list reference passed in is stored as-is, so later changes the caller
	// makes to that list show through this bean.
	public List<NearbyListBean> nearbyList;

	public int getGuideIndex() {
		return guideIndex;
	}

	// Returns the stored list itself, so adding or removing entries through the result alters this
	// bean's contents; it returns null if nothing was set.
	public List<NearbyListBean> getNearbyList() {
		return nearbyList;
	}

	public String getPosition() {
		return position;
	}

	public WarnDtoBean getWarnDto() {
		return warnDto;
	}

	public void setGuideIndex(int guideIndex) {
		this.guideIndex = guideIndex;
	}

	// Accepts null and empty lists alike and keeps them distinct, so a reader has to handle both
	// cases.
	public void setNearbyList(List<NearbyListBean> nearbyList) {
		this.nearbyList = nearbyList;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setWarnDto(WarnDtoBean warnDto) {
		this.warnDto = warnDto;
	}

	// One entry of the nearby list. Being a static nested class, it can be created without a
	// NearByDateBean instance, and it must be Serializable itself because serializing the outer
	// list writes every element.
	public static class NearbyListBean implements Serializable {

		/**
		 * Like distance, vipLevel and income, this is kept as a String rather than a number, so
		 * any comparison or arithmetic on it needs parsing outside this class.
		 */
		public String score;
		public String accountId;
		public String nickName;
		public String sex;
		public String avatarGif;
		public String realPersonAuth;
		public String areaName;
		public String type;
		public String desc;
		public String distance;
		/**
		 * Unlike the string fields, height and age are primitive ints and default to 0, so an
		 * entry built with only setNickName reports height 0 and age 0.
		 */
		public int height;
		/**
		 * Primitive booleans here, along with hasVx and vipStatus, default to false, so an entry
		 * whose flag was never assigned looks the same as one explicitly set to false.
		 */
		public boolean goddessFlag;
		public String vipLevel;
		public String income;
		public boolean hasVx;
		public String profession;
		public String introduction;
		public String activeTimeColor;
		public String activeTime;
		public String activeTimeType;
		/**
		 * Optional nested block that is null when absent, so readers must check it before calling
		 * getGuideMarketing or getUserMarketing on it.
		 */
		public MarketingModuleBean marketingModule;
		/**
		 * Both lists are stored and returned by reference with no copying; either may be null or
		 * empty.
		 */
		public List<TopicsBean> topics;
		public List<String> tags;
		public boolean vipStatus;
		public String recLabel;
		public int age;

		public String deviceType;

		public String getAccountId() {
			return accountId;
		}

		public String getActiveTime() {
			return activeTime;
		}

		public String getActiveTimeColor() {
			return activeTimeColor;
		}

		public String getActiveTimeType() {
			return activeTimeType;
		}

		public int getAge() {
			return age;
		}

		public String getAreaName() {
			return areaName;
		}

		public String getAvatarGif() {
			return avatarGif;
		}

		public String getDesc() {
			return desc;
		}

		public String getDeviceType() {
			return deviceType;
		}

		public String getDistance() {
			return distance;
		}

		public int getHeight() {
			return height;
		}

		public String getIncome() {
			return income;
		}

		public String getIntroduction() {
			return introduction;
		}

		public MarketingModuleBean getMarketingModule() {
			return marketingModule;
		}

		public String getNickName() {
			return nickName;
		}

		public String getProfession() {
			return profession;
		}

		public String getRealPersonAuth() {
			return realPersonAuth;
		}

		public String getRecLabel() {
			return recLabel;
		}

		public String getScore() {
			return score;
		}

		public String getSex() {
			return sex;
		}

		public List<String> getTags() {
			return tags;
		}

		public List<TopicsBean> getTopics() {
			return topics;
		}

		public String getType() {
			return type;
		}

		public String getVipLevel() {
			return vipLevel;
		}

		public boolean isGoddessFlag() {
			return goddessFlag;
		}

		/**
		 * Boolean getters use the is-prefix, so under JavaBeans naming this property is hasVx,
		 * read through isHasVx and written through setHasVx.
		 */
		public boolean isHasVx() {
			return hasVx;
		}

		public boolean isVipStatus() {
			return vipStatus;
		}

		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}

		public void setActiveTime(String activeTime) {
			this.activeTime = activeTime;
		}

		public void setActiveTimeColor(String activeTimeColor) {
			this.activeTimeColor = activeTimeColor;
		}

		public void setActiveTimeType(String activeTimeType) {
			this.activeTimeType = activeTimeType;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}

		public void setAvatarGif(String avatarGif) {
			this.avatarGif = avatarGif;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setDeviceType(String deviceType) {
			this.deviceType = deviceType;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setGoddessFlag(boolean goddessFlag) {
			this.goddessFlag = goddessFlag;
		}

		public void setHasVx(boolean hasVx) {
			this.hasVx = hasVx;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setIncome(String income) {
			this.income = income;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public void setMarketingModule(MarketingModuleBean marketingModule) {
			this.marketingModule = marketingModule;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setProfession(String profession) {
			this.profession = profession;
		}

		public void setRealPersonAuth(String realPersonAuth) {
			this.realPersonAuth = realPersonAuth;
		}

		public void setRecLabel(String recLabel) {
			this.recLabel = recLabel;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setTags(List<String> tags) {
			this.tags = tags;
		}

		public void setTopics(List<TopicsBean> topics) {
			this.topics = topics;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setVipLevel(String vipLevel) {
			this.vipLevel = vipLevel;
		}

		public void setVipStatus(boolean vipStatus) {
			this.vipStatus = vipStatus;
		}

		/**
		 * Groups the two marketing parts of an entry; either reference may be null independently,
		 * and nothing here requires one when the other is set.
		 */
		public static class MarketingModuleBean implements Serializable {

			public GuideMarketingBean guideMarketing;
			public UserMarketingBean userMarketing;

			public GuideMarketingBean getGuideMarketing() {
				return guideMarketing;
			}

			public UserMarketingBean getUserMarketing() {
				return userMarketing;
			}

			public void setGuideMarketing(GuideMarketingBean guideMarketing) {
				this.guideMarketing = guideMarketing;
			}

			public void setUserMarketing(UserMarketingBean userMarketing) {
				this.userMarketing = userMarketing;
			}

			/**
			 * One image with a link and a subtype string; the class stores the three strings and
			 * applies no rule to their content.
			 */
			public static class GuideMarketingBean implements Serializable {

				public String subType;
				public String imgUrl;
				public String gotoUrl;

				public String getGotoUrl() {
					return gotoUrl;
				}

				public String getImgUrl() {
					return imgUrl;
				}

				public String getSubType() {
					return subType;
				}

				public void setGotoUrl(String gotoUrl) {
					this.gotoUrl = gotoUrl;
				}

				public void setImgUrl(String imgUrl) {
					this.imgUrl = imgUrl;
				}

				public void setSubType(String subType) {
					this.subType = subType;
				}
			}

			/**
			 * A titled marketing group whose list holds per-user items; the list is kept by
			 * reference and may be null.
			 */
			public static class UserMarketingBean implements Serializable {

				public String title;
				public String subType;
				public List<ListBean> list;

				public List<ListBean> getList() {
					return list;
				}

				public String getSubType() {
					return subType;
				}

				public String getTitle() {
					return title;
				}

				public void setList(List<ListBean> list) {
					this.list = list;
				}

				public void setSubType(String subType) {
					this.subType = subType;
				}

				public void setTitle(String title) {
					this.title = title;
				}

				/**
				 * One user item inside the marketing list. It repeats several field names of
				 * NearbyListBean but is a separate type, and nothing in these classes converts
				 * values between the two.
				 */
				public static class ListBean implements Serializable {

					public String accountId;
					public String avatarGif;
					public String gotoUrl;
					public String nickName;
					public String onlineStatus;
					public String realPersonAuth;
					public String sex;
					public String showReason;
					public String vipLevel;
					/**
					 * Both flags default to false when unset, while onlineStatus and the other
					 * strings default to null.
					 */
					public boolean goddessFlag;
					public boolean vipStatus;

					public String getAccountId() {
						return accountId;
					}

					public String getAvatarGif() {
						return avatarGif;
					}

					public String getGotoUrl() {
						return gotoUrl;
					}

					public String getNickName() {
						return nickName;
					}

					public String getOnlineStatus() {
						return onlineStatus;
					}

					public String getRealPersonAuth() {
						return realPersonAuth;
					}

					public String getSex() {
						return sex;
					}

					public String getShowReason() {
						return showReason;
					}

					public String getVipLevel() {
						return vipLevel;
					}

					public boolean isGoddessFlag() {
						return goddessFlag;
					}

					public boolean isVipStatus() {
						return vipStatus;
					}

					public void setAccountId(String accountId) {
						this.accountId = accountId;
					}

					public void setAvatarGif(String avatarGif) {
						this.avatarGif = avatarGif;
					}

					public void setGoddessFlag(boolean goddessFlag) {
						this.goddessFlag = goddessFlag;
					}

					public void setGotoUrl(String gotoUrl) {
						this.gotoUrl = gotoUrl;
					}

					public void setNickName(String nickName) {
						this.nickName = nickName;
					}

					public void setOnlineStatus(String onlineStatus) {
						this.onlineStatus = onlineStatus;
					}

					public void setRealPersonAuth(String realPersonAuth) {
						this.realPersonAuth = realPersonAuth;
					}

					public void setSex(String sex) {
						this.sex = sex;
					}

					public void setShowReason(String showReason) {
						this.showReason = showReason;
					}

					public void setVipLevel(String vipLevel) {
						this.vipLevel = vipLevel;
					}

					public void setVipStatus(boolean vipStatus) {
						this.vipStatus = vipStatus;
					}
				}
			}
		}

		/**
		 * Same shape as OtherUserBean.UserTopicDto, an image URL plus a label, but this one is
		 * static and Serializable, so the two are distinct types that cannot be assigned to each
		 * other.
		 */
		public static class TopicsBean  implements Serializable  {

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
}
