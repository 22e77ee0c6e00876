/*
 * A row model for a sectioned, indexed app list. Through MultiItemEntity, getItemType tells the
 * adapter whether a row is a title, normal content or recommended content. App rows copy an
 * AppItemInfo and take their name as the index field. Title rows use the int-only constructors and
 * carry just an index or a type, with no app data.
 */
package com.ixvirex.adocker.data.model.app;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class IndexAppInfo extends AppItemInfo implements MultiItemEntity {
    public static final String INDEX_FAVORITE = "☆";
    public static final String INDEX_SIGN = "#";
    /**
     * getItemType returns one of these values. A row is a title only when its type is TYPE_TITLE
     * (0). App rows default to TYPE_CONTENT (1).
     */
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_RECOMMEND_CONTENT = 2;
    public static final int TYPE_TITLE = 0;
    private String pinyin;
    private String index;
    private int itemType = TYPE_CONTENT;
    private String indexTitle;

    /**
     * Starts as an empty string rather than null, so callers can read it before any match is set.
     */
    private String matchPin = "";

    /**
     * Starts as an empty list. The setter replaces the reference instead of copying the entries.
     */
    private ArrayList<String> namePinyinList = new ArrayList<>();

    private String indexByField;

    /**
     * indexByField is set from the source's name. The source name must be non-null, or toString()
     * throws a NullPointerException.
     */
    public IndexAppInfo(AppItemInfo source) {
        super(source);
        indexByField = source.getName().toString();
    }

    public String getIndex() {
        return index;
    }

    public String getIndexByField() {
        return this.indexByField;
    }

    public String getIndexTitle() {
        return this.indexTitle;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMatchPin() {
        return matchPin;
    }

    public ArrayList<String> getNamePinyinList() {
        return namePinyinList;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isTitle() {
        return TYPE_TITLE == itemType;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIndexByField(String indexByField) {
        this.indexByField = indexByField;
    }

    public void setIndexTitle(String indexTitle) {
        this.indexTitle = indexTitle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMatchPin(String matchPin) {
        this.matchPin = matchPin;
    }

    public void setNamePinyinList(ArrayList<String> namePinyinList) {
        this.namePinyinList = namePinyinList;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Title or placeholder rows go through the no-argument AppItemInfo constructor, so the
     * package, name and icon are all null.
     */
    public IndexAppInfo(String index, int itemType) {
        this.index = index;
        this.itemType = itemType;
    }

    public IndexAppInfo(int itemType) {
        this.itemType = itemType;
    }
}
