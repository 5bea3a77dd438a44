package com.welvivia.guoshuoapp.model.bean;

/**
 * A stored search keyword (table SEARCH_HISTORY, see SearchHistoryDao); id is null until saved.
 */
public class SearchHistory {

    private Long id;
    private String keyWord;
    private long updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
