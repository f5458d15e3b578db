/*
 * Parses news items out of a JSON array string. getNewsInfosToString walks the array in order,
 * skips elements that are not objects, and maps each object through toNewsInfo.
 * getNewsInfoToString reuses it and keeps only the first item. Both are instance methods that
 * ignore the receiver's fields, so any NewsInfo, even an empty one, can serve as the parser.
 */
package com.caltemex.obdprj.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条资讯（NewsHandler 返回的 PageData 中的一项），由 ResultInfo 的资讯解析方法填充。
 */
public class NewsInfo {
    private int newsID;
    private String title;
    private String imgPath;
    private String dateTime;
    private String contents;
    private String holdName;
    private String isReceive;
    private String newsAbstract;
    private String newsType;

    /**
     * Copies nine keys one to one. A missing key gives 0 for NewsID and an empty string for the
     * others; the JSON key Abstract lands in newsAbstract.
     */
    private static NewsInfo toNewsInfo(JSONObject jsonObject) {
        NewsInfo info = new NewsInfo();
        info.newsID = jsonObject.optInt("NewsID");
        info.title = jsonObject.optString("Title");
        info.imgPath = jsonObject.optString("ImgPath");
        info.dateTime = jsonObject.optString("DateTime");
        info.contents = jsonObject.optString("Contents");
        info.holdName = jsonObject.optString("HoldName");
        info.isReceive = jsonObject.optString("IsReceive");
        info.newsAbstract = jsonObject.optString("Abstract");
        info.newsType = jsonObject.optString("NewsType");
        return info;
    }

    /**
     * 解析 PageData（JSON 数组）的第一条资讯；没有数据或格式不对时返回 null。
     */
    public NewsInfo getNewsInfoToString(String PageData) {
        List newsInfos = getNewsInfosToString(PageData);
        // Example: a three-object array yields its first object. An empty array or malformed text
        // gives an empty list, and so null.
        return newsInfos.isEmpty() ? null : (NewsInfo) newsInfos.get(0);
    }

    /**
     * 解析 PageData（JSON 数组）的全部资讯，按数组顺序；格式不对时返回空列表。
     */
    public List getNewsInfosToString(String PageData) {
        List newsInfos = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(PageData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    newsInfos.add(toNewsInfo(jsonObject));
                }
            }
        } catch (JSONException e) {
            // Only the JSONArray constructor can throw, so a failure yields an empty list, never a
            // partial one.
            e.printStackTrace();
        }
        return newsInfos;
    }
}
