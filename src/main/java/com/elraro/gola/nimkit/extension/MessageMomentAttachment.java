/*
 * Moment message attachment of type 102: seven string fields plus a list of image URLs. parseData
 * reads the strings by key and copies the imgList array element by element into a fresh ArrayList;
 * convertToJsonObject puts the list back under the same key, where fastjson writes it as a JSON
 * array.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 微动态消息
 */
public class MessageMomentAttachment extends CustomAttachment {
    public final String CONTENT = "content"; //内容
    public final String CREATE_TIME = "createTime"; //创建时间
    public final String IMGLIST = "imgList"; //消息图片
    public final String MEDAL_NAME = "medalName"; //勋章名称
    public final String FROM_ACCOUNTID = "fromAccountId"; //发送方用户id
    public final String TO_ACCOUNTID = "toAccountId";//接受方用户id
    public final String TO_NAME = "toName";//接受方用户名
    public final String TOPICID = "topicId"; //动态id

    public String content; //内容
    public String createTime; //创建时间
    /**
     * After parseData this is never null: a missing imgList array gives an empty list. Before
     * parsing, or after setImgList, it holds whatever the caller set.
     */
    public List<String> imgList; //消息图片
    public String medalName; //勋章名称
    public String fromAccountId;//发送方用户id
    public String toAccountId;//接受方用户id
    public String toName;//接受方用户名
    public String topicId; //动态id

    public MessageMomentAttachment() {
        super(102);
    }

    @Override
    public void parseData(JSONObject data) {
        content = data.getString(CONTENT);
        toAccountId = data.getString(TO_ACCOUNTID);
        fromAccountId = data.getString(FROM_ACCOUNTID);
        toName = data.getString(TO_NAME);
        createTime = data.getString(CREATE_TIME);
        // getJSONArray returns null when the key is absent, which the loop condition below guards
        // against.
        JSONArray imgs = data.getJSONArray(IMGLIST);
        medalName = data.getString(MEDAL_NAME);
        topicId = data.getString(TOPICID);


        // A new list on every parse, so a reused attachment never keeps URLs from an earlier
        // payload.
        imgList = new ArrayList<>();
        // The null check sits in the loop condition, so no iteration runs when imgs is null; e.g.
        // ["a.jpg","b.jpg"] yields a two-element list in the same order.
        for(int i=0;imgs!=null && i<imgs.size();i++){
            // getString turns each element into text, so an element that is not a string is stored
            // in its string form.
            String url = imgs.getString(i);
            imgList.add(url);
        }

    }

    @Override
    public JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(CONTENT, content);
        data.put(CREATE_TIME, createTime);
        data.put(IMGLIST, imgList);
        data.put(MEDAL_NAME, medalName);
        data.put(FROM_ACCOUNTID, fromAccountId);
        data.put(TO_ACCOUNTID, toAccountId);
        data.put(TO_NAME, toName);
        data.put(TOPICID, topicId);
        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
