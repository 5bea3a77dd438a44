/*
 * Holds the absolute endpoint URL strings for the home page: the auction lists, the banners and
 * the text notice. Callers pass each one unchanged as the url argument of a request helper.
 */
package com.welvivia.guoshuoapp.http;

public class GlobalConstants {
    public static final String HOME_TODAY_AUCTION = "https://www.auction-app.example/m-home/todayAuctionGroup";//现在开始拍卖
    public static final String HOME_HOT_LIST = "https://www.auction-app.example/m-home/hotGroupVehicle";//热门车辆列表
    public static final String HOME_COUNT_DOWN_LIST = "https://www.auction-app.example/m-home/countdownList";//倒计时列表
    public static final String HOME_RANDOM_LIST = "https://www.auction-app.example/m-home/arbitraryAuctionList";//随机拍卖模块
    public static final String HOME_BANNER = "https://www.auction-app.example/m-home/appBanners";//轮播广告
    public static final String HOME_TEXT_BANNER = "https://www.auction-app.example/m-home/textBanner1";//公告
}
