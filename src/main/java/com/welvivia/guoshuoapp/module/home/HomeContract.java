/*
 * Defines the home screen's view–presenter pair: each presenter get method fetches one kind of
 * data, and the view receives it through the matching set method or through setError.
 */
package com.welvivia.guoshuoapp.module.home;

import com.welvivia.guoshuoapp.model.HomeBannerBean;
import com.welvivia.guoshuoapp.model.HomeListBean;
import com.welvivia.guoshuoapp.model.HomeTextBannerBean;
import com.welvivia.guoshuoapp.model.HomeTodayAuctionBean;
import com.welvivia.guoshuoapp.model.bean.MessageBean;

import java.util.List;

public interface HomeContract {
    interface IHomeView{
        void setBanner(List<HomeBannerBean> list);
        void setTextBanner(List<HomeTextBannerBean> list);
        void setTodayAuction(HomeTodayAuctionBean todayAuctionBean);
        void setHomeList(int type, List<HomeListBean> list);
        /**
         * HomePresenter passes -1 when there is no login token, 0 for the image banner, -2 for the
         * text banner, 4 for today's auction, and the list type for a home list failure.
         */
        void setError(int flag);
        void setSystemMessage(List<MessageBean> list);
    }
    interface IHomePresenter{
        void getBanner();
        void getTextBanner();
        void getTodayAuction();
        void getHomeList(int type);//1：热门拍品  2：倒计时拍品  3：随心拍
        void getSystemMessage(int page);

    }
}
