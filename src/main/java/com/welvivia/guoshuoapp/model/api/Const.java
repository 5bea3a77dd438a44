/*
 * Shared app-wide constants: preference and provider keys, server state strings, paging and
 * payment codes, and UI resources for auction states. CAR_STATE_ARR and the four status arrays
 * form parallel tables, so a state's index in CAR_STATE_ARR selects its background, text color,
 * icon and message. Every table holds five entries, and that order must stay the same whenever an
 * entry is added.
 */
package com.welvivia.guoshuoapp.model.api;

import com.welvivia.guoshuoapp.R;

public class Const {

    public static final String SHARED_NAME = "shiguche88_pref";

    public static final String WXPAY_APPID = "YOUR_WXPAY_APPID";

    public static final String CAR_STATE_wtAuction = "wtAuction";
    public static final String CAR_STATE_auctioning = "auctioning";
    public static final String CAR_STATE_sucAuction = "sucAuction";
    public static final String CAR_STATE_failAuction = "failAuction";
    public static final String CAR_STATE_wtSetAuction = "wtSetAuction";

    /**
     * Index lookup example: sucAuction is at index 2, giving status_bg_green, status_green,
     * icon_status_3 and the success message from the arrays below.
     */
    public static final String[] CAR_STATE_ARR = {CAR_STATE_wtAuction, CAR_STATE_auctioning, CAR_STATE_sucAuction, CAR_STATE_failAuction, CAR_STATE_wtSetAuction};
    public static int[] statusBarBgArr = {
            R.color.status_bg_blue,
            R.color.status_bg_gray,
            R.color.status_bg_green,
            R.color.status_bg_orange,
            R.color.status_bg_gray
    };
    public static int[] statusColorArr = {
            R.color.status_blue,
            R.color.status_gray,
            R.color.status_green,
            R.color.status_orange,
            R.color.status_gray
    };
    /**
     * Index 0 holds 0, not a drawable id, so callers must treat 0 as no icon for wtAuction.
     */
    public static int[] statusIconArr = {
            0,
            R.mipmap.icon_status_2,
            R.mipmap.icon_status_3,
            R.mipmap.icon_status_4,
            R.mipmap.icon_status_2
    };
    /**
     * The entry for wtAuction is an empty string, matching the missing icon at the same index.
     */
    public static String[] statusValArr = {
            "",
            "很遗憾，您未中标",
            "恭喜 您已中标",
            "很遗憾，您未中标",
            "很遗憾，您未出价"
    };
    /**
     * The four Verified_ values are the server's certification-state strings.
     */
    public static final String Verified_notVerified = "notVerified";// 未认证,
    public static final String Verified_reviewing = "reviewing";//正在认证,
    public static final String Verified_verifiedSucc = "verifiedSucc"; //	认证通过,
    public static final String Verified_verifiedFail = "verifiedFail";//认证失败的,


    public static final String[] MINGXI_TYPES = {"recharge", "expenditure", "freeze", "thaw"};//充值，支出,冻结,解冻
    /**
     * Comma-joined pairs drawn from MINGXI_TYPES, and MINGXI_TYPE_ALL joins all four, so each
     * value is a single comma-separated filter string.
     */
    public static final String MINGXI_TYPE_CHONGZHI = "recharge,thaw";
    public static final String MINGXI_TYPE_ZHICHU = "expenditure,freeze";
    public static final String MINGXI_TYPE_ALL = "recharge,thaw,expenditure,freeze";

    public static final String FileProviderKey = "com.welvivia.guoshuoapp.provider";

    /**
     * Items requested per page.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Payment-type codes 0 to 3; each is a distinct int, so comparisons must use these constants,
     * not strings.
     */
    public static final int PAYTYPE_WXPAY = 0;
    public static final int PAYTYPE_ALIPAY = 1;
    public static final int PAYTYPE_UNIPAY = 2;
    public static final int PAYTYPE_INVEST = 3;

    /**
     * Codes 0 to 2, set apart from the payment codes.
     */
    public static final int PAGEFROM_CHONGZHI = 0;
    public static final int PAGEFROM_JIAOFEI = 1;
    public static final int PAGEFROM_ZFCHEKUAN = 2;

    /**
     * Codes 0 to 3, where 0 is the QUANBU entry of this group.
     */
    public static final int CHENGJIAO_QUANBU = 0;
    public static final int CHENGJIAO_DAITICHE = 1;
    public static final int CHENGJIAO_DAIGUOHU = 2;
    public static final int CHENGJIAO_YIGUOHU = 3;

    /**
     * Codes 0 to 4, where 0 is the QUANBU entry of this group.
     */
    public static final int JINGPAI_QUANBU = 0;
    public static final int JINGPAI_JIAONABAOZHENGJIN = 1;
    public static final int JINGPAI_CANPAIZHONG = 2;
    public static final int JINGPAI_YIZHONGBIAO = 3;
    public static final int JINGPAI_WEIZHONGBIAO = 4;

    /**
     * Four field names in front, back, left, right order; callers indexing by position rely on
     * that order.
     */
    public static final String[] JINDU_IMG_FANGWEI_ARR={"transferRepairPhotoFront","transferRepairPhotoBack","transferRepairPhotoLeft","transferRepairPhotoRight"};

    /**
     * Keys for reading and writing stored values in the preferences file named by SHARED_NAME.
     */
    public static final String SP_TOKEN_KEY="SP_TOKEN_KEY";
    public static final String SP_USER_INFO_KEY="SP_USER_INFO_KEY";

}
