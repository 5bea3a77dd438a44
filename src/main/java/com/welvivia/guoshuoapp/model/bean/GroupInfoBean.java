/*
 * Plain holder of a session header. Gson or a setter fills it, and the getters hand the values
 * back unchanged.
 */
package com.welvivia.guoshuoapp.model.bean;

/** A session's head (/m-auctionGroup/getGroup): name, picture, state and start. */
public class GroupInfoBean {
    private String name;
    private String homePicture;
    /**
     * state and startTime1 stay raw strings here, so any parsing or comparison is left to the code
     * that reads them.
     */
    private String state;
    private String startTime1;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getHomePicture() { return homePicture; }

    public void setHomePicture(String homePicture) { this.homePicture = homePicture; }

    public String getState() { return state; }

    public void setState(String state) { this.state = state; }

    public String getStartTime1() { return startTime1; }

    public void setStartTime1(String startTime1) { this.startTime1 = startTime1; }
}
