/*
 * Serializable container for two MedalBean lists, all medals and recommended medals, whose setters
 * and getters store and return the given list references unchanged.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class MedalListBean implements Serializable {
    public List<MedalBean> allMedalDtoList;
    public List<MedalBean> recommendMedalDtoList;

    public List<MedalBean> getAllMedalDtoList() {
        return allMedalDtoList;
    }

    public List<MedalBean> getRecommendMedalDtoList() {
        return recommendMedalDtoList;
    }

    public void setAllMedalDtoList(
        List<MedalBean> allMedalDtoList) {
        this.allMedalDtoList = allMedalDtoList;
    }

    public void setRecommendMedalDtoList(
        List<MedalBean> recommendMedalDtoList) {
        this.recommendMedalDtoList = recommendMedalDtoList;
    }
}
