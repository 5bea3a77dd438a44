/*
 * Holds the fields of a custom message, with constants naming two business ID values meant for
 * businessID.
 */
package com.welvivia.guoshuoapp.ui.model.impl.base;

public class MessageCustom {

    /**
     * 视频通话
     */
    public final static  String BUSINESS_ID_AV_CALL    = "av_call";

    /**
     * 创建群聊
     */
    public final static  String BUSINESS_ID_GROUP_CREATE = "group_create";

    public String businessID;
    public int    version  = 0;
    public String opUser;
    public String content;
}
