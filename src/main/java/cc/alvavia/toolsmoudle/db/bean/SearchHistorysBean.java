/*
 * Plain holder for one search history row: id, word and update time.
 */
package cc.alvavia.toolsmoudle.db.bean;

/**
 * 搜索历史记录 (history_words 表的一行)
 */
public class SearchHistorysBean {
    public int _id;
    public String historyword;
    public long updatetime;
}
