/*
 * Plain holder of one system message, filled and read through setters and getters without checks.
 * The read flag is an int rather than a boolean, so code that reads it compares against 0 and 1.
 */
package com.welvivia.guoshuoapp.model.bean;

/**
 * A system message (/m-user/netMailList). isRead is 0 while unread, 1 once read.
 */
public class MessageBean {

    private int id;
    private String title;
    private String content;
    private String createDateStr;
    /**
     * setIsRead accepts any int. Nothing here limits the value to 0 or 1, and a new object starts
     * at 0, which is the unread state.
     */
    private int isRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
