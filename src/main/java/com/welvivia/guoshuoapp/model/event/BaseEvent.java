/*
 * Tags an event with an int code in what, plus an optional string payload, three bank-detail
 * strings or a play state. Each constructor fills a different subset of these fields; the fields
 * it skips stay null, or 0 for what. Every field also has a setter, so a holder of the event can
 * change it after construction.
 */
package com.welvivia.guoshuoapp.model.event;

public class BaseEvent {

    /**
     * Codes meant for what. No constructor or setter checks the value, so any int is accepted.
     */
    public final static int CHENGJIAO_REFRESH = 1002;
    public final static int DENGJI_POS = 1001;
    public final static int DENGJI_ZHIFU = 1003;
    public final static int DENGJI_RENZHENG = 1004;
    public final static int SMALL_RED_POINT = 1005;
    public final static int BANK_MESSAGE = 1006;

    private int what;
    private String data;
    private String kaihuhang;
    private String zhihang;
    private String bankNum;
    private String playState;

    public String getPlayState() {
        return playState;
    }

    public void setPlayState(String playState) {
        this.playState = playState;
    }

    /**
     * This constructor leaves what at 0, which matches none of the codes above, and leaves data
     * and the bank fields null.
     */
    public BaseEvent(String playState) {
        this.playState = playState;
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    /**
     * The bank-detail form; data and playState stay null.
     */
    public BaseEvent(int what, String kaihuhang, String zhihang,String bankNum) {
        this.what = what;
        this.kaihuhang = kaihuhang;
        this.zhihang = zhihang;
        this.bankNum = bankNum;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getKaihuhang() {
        return kaihuhang;
    }

    public void setKaihuhang(String kaihuhang) {
        this.kaihuhang = kaihuhang;
    }

    public String getZhihang() {
        return zhihang;
    }

    public void setZhihang(String zhihang) {
        this.zhihang = zhihang;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }
}
