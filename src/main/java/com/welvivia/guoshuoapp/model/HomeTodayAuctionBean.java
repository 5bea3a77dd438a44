/*
 * Holds the day's totals and the session list. Each GroupListBean carries one session's display
 * and state fields, plus two boolean flags; none of the classes derives or checks any value.
 */
package com.welvivia.guoshuoapp.model;

import java.util.List;

/**
 * Today's auction sessions (/m-home/todayAuctionGroup): how many sessions and cars, and the
 * sessions themselves.
 */
public class HomeTodayAuctionBean {

    /**
     * groupNum and auctionNum are stored apart from groupList, so nothing makes groupNum equal
     * groupList.size() or auctionNum equal the sum of the sessions' auctionNum.
     */
    private int groupNum;
    private int auctionNum;
    /**
     * Null until set, so an empty day may give either null or an empty list.
     */
    private List<GroupListBean> groupList;

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getAuctionNum() {
        return auctionNum;
    }

    public void setAuctionNum(int auctionNum) {
        this.auctionNum = auctionNum;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * One session. time is the start as "HH:mm", startTime the full date-time; types are the
     * damage types of its cars; check marks the session selected in the home row.
     */
    public static class GroupListBean {
        /**
         * id stays 0 until set.
         */
        private int id;
        private String name;
        private String homePicture;
        /**
         * time and startTime are separate strings; setting one leaves the other as it was, and
         * neither is parsed here.
         */
        private String time;
        private String startTime;
        /**
         * state is kept as a raw string, and no values are defined here.
         */
        private String state;
        /**
         * This session's own count, which is separate from the outer total.
         */
        private int auctionNum;
        /**
         * Null until set.
         */
        private List<String> types;
        /**
         * checkRemindUser and check are independent flags, both false by default; setting one does
         * not change the other.
         */
        private boolean checkRemindUser;
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHomePicture() {
            return homePicture;
        }

        public void setHomePicture(String homePicture) {
            this.homePicture = homePicture;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getAuctionNum() {
            return auctionNum;
        }

        public void setAuctionNum(int auctionNum) {
            this.auctionNum = auctionNum;
        }

        public List<String> getTypes() {
            return types;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

        public boolean isCheckRemindUser() {
            return checkRemindUser;
        }

        public void setCheckRemindUser(boolean checkRemindUser) {
            this.checkRemindUser = checkRemindUser;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
