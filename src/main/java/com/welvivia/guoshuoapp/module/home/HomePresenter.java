/*
 * Loads the data for the home screen over HTTP and pushes each result to the view. Most get
 * methods send one POST through OkGoUtils, while system messages go through Api. Each callback
 * parses the reply and calls the matching set method on the view, or setError with a flag naming
 * the failed request. The view and Activity given to the constructor are shared by all requests.
 * Nothing here orders the requests against each other.
 */
package com.welvivia.guoshuoapp.module.home;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvivia.guoshuoapp.base.BasePresenterClass;
import com.welvivia.guoshuoapp.http.OkGoUtils;
import com.welvivia.guoshuoapp.http.callback.GsonCallback;
import com.welvivia.guoshuoapp.http.callback.StringJsonCallback;
import com.welvivia.guoshuoapp.http.related.Results;
import com.welvivia.guoshuoapp.model.HomeBannerBean;
import com.welvivia.guoshuoapp.model.HomeListBean;
import com.welvivia.guoshuoapp.model.HomeTextBannerBean;
import com.welvivia.guoshuoapp.model.HomeTodayAuctionBean;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.MessageBean;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenterClass implements HomeContract.IHomePresenter {

    private HomeContract.IHomeView mHomeView;
    private Activity context;

    /**
     * The view is handed to BasePresenterClass and also kept here for the callbacks.
     */
    public HomePresenter(HomeContract.IHomeView mHomeView, Activity context) {
        super(mHomeView);
        this.mHomeView = mHomeView;
        this.context = context;
    }

    @Override
    public void getSystemMessage(int page) {
        // Without a login token no request is sent, and the view gets flag -1 instead of a message
        // list.
        if (Api.getLoginToken().isEmpty()){
            mHomeView.setError(-1);
            return;
        }
        HashMap<String, String> params=new HashMap<>();
        params.put("pageNow", String.valueOf(page));
        params.put("customerId", String.valueOf(Api.getSpUserInfo().getId()));

        // Only page goes to systemMessageList. The view receives the converted list once the
        // callback reports success.
        Api.getInstance().systemMessageList(page,new MySimpleCallBack(){
            @Override
            public void onSuccess(JSONObject data, String msg) {
                super.onSuccess(data, msg);
                Log.i("SystemMessage",data.toString());
                // Messages are read from the list array inside the data object and converted with
                // fastjson.
                List<MessageBean> beans=data.getJSONArray("list").toJavaList(MessageBean.class);
                mHomeView.setSystemMessage(beans);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    @Override
    public void getBanner() {
        // The banner reply is parsed by hand. The view is updated only when ok is true and data is
        // a JSON array, so any other successful reply changes nothing and raises no error.
        OkGoUtils.post(mHomeView, "https://www.auction-app.example/m-home/appBanners", null, new StringJsonCallback(context) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("tag_go",response.body().toString());
                JSONObject json_result = JSON.parseObject(response.body());
                if(json_result.getBoolean("ok")){
                    if(json_result.get("data") instanceof JSONArray){
                        List<HomeBannerBean> list = JSON.parseArray(json_result.getJSONArray("data").toJSONString(), HomeBannerBean.class);
                        mHomeView.setBanner(list);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                mHomeView.setError(0);
            }
        });
    }


    @Override
    public void getTextBanner() {
        OkGoUtils.post(mHomeView, "https://www.auction-app.example/m-home/textBanner1", null, new GsonCallback<Results<List<HomeTextBannerBean>>>(context) {
            @Override
            public void onSuccess(Response<Results<List<HomeTextBannerBean>>> response) {
                // The data of the Results wrapper is passed to the view as it arrives.
                mHomeView.setTextBanner(response.body().getData());
            }

            @Override
            public void onError(Response<Results<List<HomeTextBannerBean>>> response) {
                mHomeView.setError(-2);

            }
        });

    }


    @Override
    public void getTodayAuction() {
        HashMap<String, String> params = new HashMap<>();
        // The login token is sent as a form parameter even when it is empty, unlike
        // getSystemMessage, which stops early in that case.
        params.put("loginToken", Api.getLoginToken());
        OkGoUtils.post(mHomeView, "https://www.auction-app.example/m-home/todayAuctionGroup", params, new GsonCallback<Results<HomeTodayAuctionBean>>(context) {
            @Override
            public void onSuccess(Response<Results<HomeTodayAuctionBean>> response) {
                mHomeView.setTodayAuction(response.body().getData());
            }

            @Override
            public void onError(Response<Results<HomeTodayAuctionBean>> response) {
                mHomeView.setError(4);
            }
        });
    }

    /*
    * type   1：热门拍品  2：倒计时拍品  3：随心拍
    * */
    @Override
    public void getHomeList(int type) {
        // Any type other than 1 or 2 selects the third list. For example, type 3 and type 7 both
        // request arbitraryAuctionList.
        String url = "";
        if (type == 1) {
            url = "https://www.auction-app.example/m-home/hotGroupVehicle";
        }else if (type == 2){
            url = "https://www.auction-app.example/m-home/countdownList";
        }else {
            url = "https://www.auction-app.example/m-home/arbitraryAuctionList";
        }
        OkGoUtils.post(mHomeView, url, null, new GsonCallback<Results<List<HomeListBean>>>(context) {
            @Override
            public void onSuccess(Response<Results<List<HomeListBean>>> response) {
               // type is echoed back so the view can tell which of the lists this data belongs to.
               mHomeView.setHomeList(type,response.body().getData());
            }
            @Override
            public void onError(Response<Results<List<HomeListBean>>> response) {
                // The list type doubles as the error flag, so failures report 1, 2, 3 or whatever
                // type was passed. These sit alongside 0, -1, -2 and 4 from the other requests.
                mHomeView.setError(type);
            }
        });
    }
}
