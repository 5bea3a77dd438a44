/*
 * Wraps the app's HTTP back end. init configures the shared EasyHttp client once with the base
 * host, timeouts, retries and cache settings, and each public endpoint method then builds an
 * HttpParams set and passes it to one of the private do* helpers. Each helper except doDownload
 * adds the stored login token plus loginType and clientId, sends the path relative to Host, and
 * turns the response into calls on the caller's callback. The helpers differ in the result class
 * they parse, whether they retry the parse as a list, whether they forward exts, and whether they
 * toast or report failures. The login token and user record live in SharedPreUtils and are read
 * back on each request, and init has to run first because the endpoint paths are relative to the
 * base URL it sets.
 */
package com.welvivia.guoshuoapp.model.api;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.model.bean.UserInfo;
import com.welvivia.guoshuoapp.utils.SharedPreUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * Endpoint methods are instance methods reached through getInstance, while init, the token
 * accessors and most stored-user helpers are static and need no instance.
 */
public class Api {

    /**
     * Base URL handed to setBaseUrl in init; endpoint paths such as "/m-user/checkLogin" are
     * resolved against it.
     */
    public static final String Host = "https://www.app-host.example";
    public static final String WSHost = "wss://www.app-host.example";
    public static final String WSHost2 = "wss://www.app-host.example:8192";
    static final int CacheVersion = 1;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String DD_APPKEY = "YOUR_DINGTALK_APP_KEY";              //钉钉集成APP_KEY
    public static final String QQ_ID = "YOUR_QQ_APP_ID";

    /**
     * Filled on the first getInstance call and returned unchanged on every later call.
     */
    static Api api;

    public static Api getInstance(){
        if (api == null){
            api = new Api();
        }
        return api;
    }
    /**
     * 初始化网络请求设置
     */
    public static void init(Application application) {

        // EasyHttp.init has to come before EasyHttp.getInstance below, which configures the client
        // that init sets up.
        EasyHttp.init(application);//默认初始化
        // Both sets are registered empty as global headers and parameters. The per-request keys
        // loginToken, loginType and clientId are added inside the helpers instead, so a token
        // stored after init is still read fresh for each call.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // Debug logging under the tag "EasyHttp" follows the FLAG_DEBUGGABLE bit of the installed
        // app, so it is on only for debuggable builds. Times are in milliseconds: 1000*10 gives 10
        // s for reads and 1000*6 gives 6 s for writes and connects; doUploadFile raises all three
        // to 60 s. 24*60*60 is 86,400, the seconds in a day, and 100*1024*1024 is 104,857,600
        // bytes. No request built in this class sets its own cache mode, so all of them run under
        // the global NO_CACHE.
        EasyHttp.getInstance()
                .setBaseUrl(Api.Host)
                .debug("EasyHttp", (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                //设置 读取超时时间
                .setReadTimeOut(1000*10)
                //设置 写入超时时间
                .setWriteTimeOut(1000*6)
                //设置 连接超时时间
                .setConnectTimeout(1000*6)
                //连接 重试次数
                .setRetryCount(3)
                //连接重试时间间隔
                .setRetryDelay(500)
                //每次延时叠加时间
                .setRetryIncreaseDelay(500)
                //全局的缓存模式
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(24 * 60 * 60)
                //设置缓存转换器
                .setCacheDiskConverter(new SerializableDiskConverter()) //默认缓存使用序列化転化
                //设置缓存的最大大小 100 MB
                .setCacheMaxSize(100 * 1024 * 1024)
                //设置缓存版本，可以清楚缓存
                .setCacheVersion(CacheVersion)
                //添加全局请求参数
        .addCommonHeaders(headers)
                .addCommonParams(params);
    }

    //检查app最新版本
    public Disposable latestVersion(MySimpleCallBack callBack) {
        // Only platform=android and the common keys are sent; the app's own version is not part of
        // the request.
        HttpParams params = new HttpParams();
        params.put("platform", "android");
        return doPost("/m-appversion/latestVersion", params,callBack,true);
    }

    //地图引导接口
    public Disposable guideMap(int groupId,MySimpleCallBack callBack) {
        // groupId is sent as its decimal text, for example 7 becomes "7", the same conversion used
        // for every int id in this class.
        HttpParams params = new HttpParams();
        params.put("groupId", String.valueOf(groupId));
        return doPost("/m-auctionGroup/guideMap", params,callBack,true);
    }
    //    开屏广告接口：
    public Disposable OpenAdvertisement(MySimpleCallBack callBack) {
        // Same request shape as latestVersion, with platform=android, against the start-page path.
        HttpParams params = new HttpParams();
        params.put("platform", "android");
        return doPost("/m-appversion/getStartPage", params,callBack,true);
    }
    /**
     * Same body as OpenAdvertisement, posted to getWindow instead of getStartPage.
     */
    public Disposable ShoueYeDialog(MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("platform", "android");
        return doPost("/m-appversion/getWindow", params,callBack,true);
    }
    //    拍卖提醒点击接口：
    public Disposable tip(int vehicleId,MySimpleCallBack callBack) {
        // Goes through doPostAction, so on success the callback also gets onActionMsg with the
        // server's message, and a server-side failure is toasted.
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        return doPostAction("/m-actionTip/tip", params,callBack,true);
    }
    // 扫码登录接口：
    public Disposable qrcodeLogin(String uuid,String timestr,String sign,MySimpleCallBack callBack) {
        // The phone number comes from the stored user record, not from the scanned data. If the
        // stored string is empty, getSpUserInfo returns a fresh UserInfo and that object's phone
        // is what gets sent.
        HttpParams params = new HttpParams();
        params.put("phonenumber", getSpUserInfo().getPhone());
        // uuid, timestr and sign are forwarded exactly as the caller passes them; nothing here
        // checks or recomputes the signature.
        params.put("uuid", uuid);
        params.put("timestr", timestr);
        params.put("sign", sign);
        return doPost("/m-user/qrcodeLogin", params,callBack,true);
    }

    public Disposable cleanAlias(MySimpleCallBack callBack) {
        // Carries only the token and identity keys added by doPost.
        HttpParams params = new HttpParams();
        return doPost("/m-user-login/cleanAlias", params,callBack,true);
    }

    /**
     * Only informs the server; the stored token and user record stay in SharedPreUtils until
     * cleanSpUserInfo is called.
     */
    public Disposable loginOut(MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        return doPost("/m-user/loginOut", params,callBack,true);
    }

    public Disposable regist(String phone, String passwd, MySimpleCallBack callBack) {
        // Phone and password are sent as given, as POST parameters, with no trimming or hashing in
        // this method.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("passwd", passwd);
        return doPost("/m-user/regist", params,callBack,true);
    }

    /**
     * The page index goes out under the key pageNo, and type is passed through unchanged.
     */
    public Disposable ieDetails(int pageIdx, String type, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("pageNo", String.valueOf(pageIdx));
        return doPost("/m-user/ieDetails", params,callBack,true);
    }

    /**
     * callReject, callNoResp, callLineBusy, callCancel and callEnd send the same two keys,
     * vehicleId and callRecordId, and differ only in the /m-survey path they post to.
     */
    public Disposable callReject(int vehicleId, int callRecordId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("callRecordId", String.valueOf(callRecordId));
        return doPost("/m-survey/callReject", params,callBack,true);
    }

    public Disposable callNoResp(int vehicleId, int callRecordId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("callRecordId", String.valueOf(callRecordId));
        return doPost("/m-survey/callNoResp", params,callBack,true);
    }

    public Disposable callLineBusy(int vehicleId, int callRecordId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("callRecordId", String.valueOf(callRecordId));
        return doPost("/m-survey/callLineBusy", params,callBack,true);
    }

    public Disposable callCancel(int vehicleId, int callRecordId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("callRecordId", String.valueOf(callRecordId));
        return doPost("/m-survey/callCancel", params,callBack,true);
    }

    /**
     * Plain doPost variant: when the server result is not ok, the callback gets message, code and
     * data but no exts.
     */
    public Disposable checkBid(int vehicleId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        return doPost("/m-vehicle/checkBid", params,callBack,true);
    }

    /**
     * Uses doNewPost, so when the server result is not ok the callback's onError also receives
     * getExts() as a fourth argument, which checkBid does not provide.
     */
    public Disposable checkBidNew(int vehicleId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        return doNewPost("/m-vehicle/checkBidNew", params,callBack,true);
    }

    /**
     * Both ids are required by this method's signature and are sent as decimal text under
     * vehicleId and groupId.
     */
    public Disposable checkRegistBid(int vehicleId, int groupId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("groupId", String.valueOf(groupId));
        return doPost("/m-auctionGroup/checkRegistBid", params,callBack,true);
    }

    public Disposable cmpPayment(int vehicleId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        return doPost("/m-vehicle/cmpPayment", params,callBack,true);
    }
    /**
     * Single-vehicle deposit through doPostAction; payAucDeposit below is the auction-group form,
     * which adds groupId and uses the /m-auctionGroup path.
     */
    public Disposable payDeposit(int vehicleId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        return doPostAction("/m-vehicle/payDeposit", params,callBack,true);
    }

    /**
     * Uses doPostAction like payDeposit, so a success delivers data, then the server message
     * through onActionMsg.
     */
    public Disposable payAucDeposit(int vehicleId,int groupId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("groupId", String.valueOf(groupId));
        return doPostAction("/m-auctionGroup/payDeposit", params,callBack,true);
    }
    /**
     * Same pattern as payDeposit, against useConMargin; useAucConMargin is its group variant with
     * groupId added.
     */
    public Disposable useConMargin(int vehicleId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        return doPostAction("/m-vehicle/useConMargin", params,callBack,true);
    }

    public Disposable useAucConMargin(int vehicleId,int groupId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("groupId", String.valueOf(groupId));
        return doPostAction("/m-auctionGroup/useConMargin", params,callBack,true);
    }
    //我的提醒-竞价
    public Disposable auctionReminderList(int pageIdx, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // Page keys differ between endpoints here: pageNow in this method, systemMessageList and
        // rechargeAndCashoutRecords, current in myAuctionList and subscriptReminderList, and
        // pageNo in ieDetails, myAuction, helpList and others. Sending the wrong key for an
        // endpoint is not caught on the client.
        params.put("pageNow", String.valueOf(pageIdx));
        return doPost("/m-vehicle/auctionReminderList", params,callBack,true);
    }

    public Disposable myAuctionList(boolean isWin,int pageIdx,MySimpleCallBack callBack) {
        // The path is chosen from the flag. isWin true posts to "/m-vehicle/myWinAuctionList" and
        // false to "/m-vehicle/myLoseAuctionList", both paged with the key current.
        String action;
        if(isWin){
            action = "myWinAuctionList";
        }else{
            action = "myLoseAuctionList";
        }
        HttpParams params = new HttpParams();
        params.put("current", String.valueOf(pageIdx));
        return doPost("/m-vehicle/"+action, params,callBack,true);
    }
    //我的提醒-意向
    public Disposable myAuction(int type,int pageIndex,MySimpleCallBack callBack) {
        // type is an int sent as text alongside pageNo; this method does no range check on either
        // value.
        HttpParams params = new HttpParams();
        params.put("type", String.valueOf(type));
        params.put("pageNo", String.valueOf(pageIndex));
        return doPost("/m-user/myAuction", params,callBack,true);
    }
    //我的提醒-系统消息
    public Disposable systemMessageList(int pageIdx, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("pageNow", String.valueOf(pageIdx));
        // customerId is taken from the stored user record, so it reflects whatever setSpUserInfo
        // last saved, or a fresh UserInfo's id when the stored string is empty.
        params.put("customerId", String.valueOf(getSpUserInfo().getId()));
        return doPost("/m-user/netMailList", params,callBack,true);
    }

    public Disposable systemMessageDetails(String id, MySimpleCallBack callBack) {
        // The id string is sent unchanged under the key id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        return doPost("/m-user/viewNetMail", params,callBack,true);
    }

    public Disposable subscriptReminderList(int pageIdx,MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // Paged with current, like myAuctionList.
        params.put("current",String.valueOf(pageIdx));
        return doPost("/m-vehicle/subscriptReminderList", params,callBack,true);
    }
    //我的订阅
    public Disposable mySubscribe(MySimpleCallBack callBack) {
        // No arguments beyond the callback; the helper adds the token and identity keys to the
        // empty set.
        return doPost("/m-user/mySubscribe", new HttpParams(), callBack, true);
    }
    //可订阅的品牌（热门与全部）
    public Disposable subscribeList(MySimpleCallBack callBack) {
        return doPost("/m-user/subscribeList", new HttpParams(), callBack, true);
    }
    //添加订阅，ids以逗号分隔
    public Disposable addSubscribe(String ids, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // The ids string is sent as one value, so "3,8,15" reaches the server as that exact text.
        // The action helper then reports the server's message through onActionMsg.
        params.put("ids", ids);
        return doPostAction("/m-user/addSubscribe", params, callBack, true);
    }
    //删除订阅
    public Disposable delSubscribe(String ids, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // Mirror of addSubscribe against delSubscribe, with the same single comma-separated ids
        // value and the same doPostAction handling.
        params.put("ids", ids);
        return doPostAction("/m-user/delSubscribe", params, callBack, true);
    }
    //关注车辆(follow为true)或拍卖监控列表
    public Disposable followList(HttpParams params, MySimpleCallBack callBack, boolean follow) {
        // The flag selects the path. true posts the caller's params to "/m-actionTip/remindList"
        // and false to "/m-actionTip/auctionIngList"; the token and identity keys are added to
        // that same params object.
        return doPost(follow ? "/m-actionTip/remindList" : "/m-actionTip/auctionIngList", params, callBack, true);
    }
    //筛选条件-损伤类型列表
    public Disposable damageTypeList(MySimpleCallBack callBack) {
        // null params is accepted; doPost replaces it with an empty set before adding the common
        // keys.
        return doPost("/m-vehicle/damageTypeList",null,callBack,true);
    }

    //筛选条件-专场车辆损伤类型列表
    public Disposable groupVehicleDamageTypeList(int groupId,MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("groupId",String.valueOf(groupId));
        // Scoped to one group by groupId, unlike damageTypeList, which takes no arguments.
        return doPost("/m-auctionGroup/groupVehicleDamageTypeList",params,callBack,true);
    }

    //筛选条件-期车损伤类型
    public Disposable periodCarDamageTypeList(MySimpleCallBack callBack) {

        // Posts to the /m-future searchInfo endpoint through doPost, while searchInfo below posts
        // to the /m-arbitraryauction one and returns raw text.
        return doPost("/m-future/searchInfo",null,callBack,true);
    }

    //筛选条件-品牌
    public Disposable countdownBidBrand(MySimpleCallBack callBack) {

        return doPost("/m-vehicle/countdownBidBrand",null,callBack,true);
    }
    //筛选条件-预告品牌
    public Disposable presaleBrand(MySimpleCallBack callBack) {

        return doPost("/m-presale/presaleBrand",null,callBack,true);
    }

    //筛选条件-必看竞价列表
    public Disposable searchInfo(MySimpleCallBack callBack) {

        // doPostStr does no parsing, so the callback receives the response body as a string
        // whether or not the server reports success.
        return doPostStr("/m-arbitraryauction/searchInfo",null,callBack,true);
    }

    //筛选条件-专场品牌
    public Disposable groupVehicleBrandNowList(int groupId,MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("groupId",String.valueOf(groupId));
        return doPost("/m-auctionGroup/groupVehicleBrandNowList",params,callBack,true);
    }

    //筛选条件-预告专场品牌
    public Disposable groupVehicleBrandList(String groupId,MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("groupId",groupId);
        return doPost("/m-auctionGroup/groupVehicleBrandList",params,callBack,true);
    }

    //保险企业列表
    public Disposable countdownBidPreservList(MySimpleCallBack callBack) {

        // Raw-text variant: the caller parses the body itself, and only transport errors reach
        // onError.
        return doPostStr("/m-vehicle/countdownBidPreservList",null,callBack,true);
    }
    //保险企业列表
    public Disposable groupVehiclePreservList(int groupId,MySimpleCallBack callBack) {

        HttpParams params = new HttpParams();
        params.put("groupId",String.valueOf(groupId));
        // Same raw handling as countdownBidPreservList, scoped by groupId.
        return doPostStr("/m-auctionGroup/groupVehiclePreservList",params,callBack,true);
    }

    public Disposable presalePreservList(MySimpleCallBack callBack) {

        HttpParams params = new HttpParams();
        // Raw text again, with no parameters of its own.
        return doPostStr("/m-presale/presalePreservList",params,callBack,true);
    }

    //竞价车辆
    public Disposable countdownBidList(HttpParams params, MySimpleCallBack callBack) {

        // Uses doPost_exts, so a successful result passes exts to the callback between data and
        // code.
        return doPost_exts("/m-vehicle/countdownBidList", params,callBack,true);
    }

    //竞价车辆_预告
    public Disposable presaleList(HttpParams params, MySimpleCallBack callBack) {

        // Ordinary doPost with the caller's filter params; any loginToken, loginType or clientId
        // the caller set are replaced by the helpers.
        return doPost("/m-presale/presaleList", params,callBack,true);
    }

    //竞价车辆_预告
    public Disposable myPresaleList(HttpParams params, MySimpleCallBack callBack) {

        // Same helper and parameter handling as presaleList, against myPresaleList.
        return doPost("/m-presale/myPresaleList", params,callBack,true);
    }

    //必看竞价-竞价详情
    public Disposable bidDetail(int vehicleId, MySimpleCallBack callBack) {

        // Parsed through doPost, so either a single-object or a list result reaches onSuccess.
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        return doPost("/m-arbitraryauction/bidDetail",params,callBack,true);
    }

    //登录界面配置
    public Disposable appSet(MySimpleCallBack callBack) {

        // Returned as raw text through doPostStr.
        HttpParams params = new HttpParams();
        return doPostStr("/m-appversion/appSet",params,callBack,true);
    }
    //必看竞价-竞价-出价
    public Disposable offer(int vehicleId,String price,MySimpleCallBack callBack) {

        // price is sent as the caller's text without numeric parsing or formatting, so "12000"
        // goes out exactly as "12000". The response comes back raw.
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("price", price);
        return doPostStr("/m-arbitraryauction/offer",params,callBack,true);
    }
    //竞价车辆-期车
    public Disposable queryList(HttpParams params, MySimpleCallBack callBack) {

        // Caller-supplied filter params, posted through doPost.
        return doPost("/m-arbitraryauction/queryList", params,callBack,true);
    }
    //竞车-车辆列表
    public Disposable groupVehicleQuery(HttpParams params, MySimpleCallBack callBack) {

        // Uses doPost_exts, like countdownBidList, so list results carry exts to the callback.
        return doPost_exts("/m-auctionGroup/groupVehicleQuery", params,callBack,true);
    }

    //竞车-车辆详情
    public Disposable auctionOfferDetail(int vehicleId,int groupId, MySimpleCallBack callBack) {

        // Detail requests go through doCarDetail2, which has no list fallback and hands exts to
        // onSuccess.
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("groupId", String.valueOf(groupId));
        return doCarDetail2("/m-auctionGroup/auctionOfferDetail", params,callBack,true);
    }

    //交易中心-竞价车辆-详情
    public Disposable countdownBidDetail(int vehicleId, MySimpleCallBack callBack) {

        // Same detail helper as auctionOfferDetail, keyed only by vehicleId.
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        return doCarDetail2("/m-vehicle/countdownBidDetail", params,callBack,true);
    }

    //交易中心-竞价车辆-详情-预告
    public Disposable presaleDetail(int id, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // Presale detail is keyed by id rather than vehicleId.
        params.put("id", String.valueOf(id));
        return doPost("/m-presale/presaleDetail", params,callBack,true);
    }

    //交易中心-竞价车辆-预约-预告
    public Disposable presaleRemind(int id, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("id", String.valueOf(id));
        // Raw-text response, with the same id key as presaleDetail.
        return doPostStr("/m-presale/presaleRemind", params,callBack,true);
    }
    //专场信息
    public Disposable checkMarginInfo(int groupId,boolean flag, MySimpleCallBack callBack) {

        // The body carries only the common keys; both values go in the path instead.
        HttpParams params = new HttpParams();

        // String concatenation builds the path, so groupId 12 with flag true gives
        // "/m-auctionGroup/checkMarginInfo/12/true".
        return doPost("/m-auctionGroup/checkMarginInfo/"+groupId+"/"+flag, params,callBack,true);
    }
    //竞价车辆保证金
    public Disposable checkGroupVehicleRegistNew(int groupId,int vehicleId, MySimpleCallBack callBack) {

        HttpParams params = new HttpParams();
        params.put("groupId", String.valueOf(groupId));
        params.put("vehicleId", String.valueOf(vehicleId));
        // doNewPost gives the callback exts on a failed result, the same as checkBidNew.
        return doNewPost("/m-auctionGroup/checkGroupVehicleRegistNew", params,callBack,true);
    }
    //退还保证金-场次
    public Disposable returnDepositGroup(int groupId, MySimpleCallBack callBack) {

        HttpParams params = new HttpParams();
        params.put("groupId",String.valueOf(groupId));
        // Group-level refund through doPost; the per-vehicle returnDeposit further down uses a
        // different path and returns raw text.
        return doPost("/m-auctionGroup/returnDeposit", params,callBack,true);
    }

    //GO通：保证金升级
    public Disposable groupDeposit(int groupId,String type,int estNum,Boolean flag, MySimpleCallBack callBack) {

        HttpParams params = new HttpParams();
        params.put("groupId",String.valueOf(groupId));
        params.put("type", type);
        params.put("estNum", String.valueOf(estNum));
        // flag must not be null, because toString is called on it directly. true is sent as
        // "true", and estNum is sent as decimal text.
        params.put("recharge", flag.toString());
        return doPost("/m-auctionGroup/groupDeposit", params,callBack,true);
    }

    //专场信息（标题、状态、开始时间）
    public Disposable getGroupInfo(HttpParams params, MySimpleCallBack callBack) {
        // Posts the caller's params unchanged apart from the common keys.
        return doPost("/m-auctionGroup/getGroup", params,callBack,true);
    }

    //专场车辆提醒，回调拿到原始应答
    public Disposable remindGroupVehicle(int groupId, int vehicleId, MySimpleCallBack<String> callBack) {
        // Same path and keys as auctionFollow, but handled by doPostStr, so this callback gets the
        // unparsed body.
        HttpParams params = new HttpParams();
        params.put("groupId", String.valueOf(groupId));
        params.put("vehicleId", String.valueOf(vehicleId));
        return doPostStr("/m-auctionGroup/remindGroupVehicle", params,callBack,true);
    }

    //专场保证金可竞拍台数，回调拿到原始应答
    public Disposable checkMarginNum(int groupId, MySimpleCallBack<String> callBack) {
        // Same endpoint as checkMarginInfo with the flag fixed to false. groupId 5 gives
        // "/m-auctionGroup/checkMarginInfo/5/false", and the body comes back raw.
        return doPostStr("/m-auctionGroup/checkMarginInfo/"+groupId+"/false", new HttpParams(),callBack,true);
    }

    //竞价提醒
    public Disposable auctionFollow(int vehicleId,int groupId, MySimpleCallBack callBack) {

        // Parsed counterpart of remindGroupVehicle: the same request, delivered through doPost's
        // result handling.
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("groupId",String.valueOf(groupId));
        return doPost("/m-auctionGroup/remindGroupVehicle", params,callBack,true);
    }
    //交易提醒
    public Disposable vehicleFollow(int vehicleId, MySimpleCallBack callBack) {

        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        // Sends vehicleId through doPostAction, as tip does, so success also triggers onActionMsg.
        return doPostAction("m-actionTip/tip", params,callBack,true);
    }
    public Disposable bankList(MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();

        // doPostList parses the body only as CustomListApiResult and reports failures with a
        // two-argument onError.
        return doPostList("/m-bank/list", params,callBack,true);
    }
    //设置管理里的银行卡列表
    public Disposable listAccounts(int vehicleId, MySimpleCallBack callBack) {
        // Also list-only parsing through doPostList, with vehicleId as the only extra key.
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        return doPostList("/m-user/listAccounts", params,callBack,true);
    }

    public Disposable cancelCashout(MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // Vehicle-side cancel with only the common keys; cancelAucCashout is the auction-group
        // path with the same empty body.
        return doPost("/m-vehicle/cancelCashout", params,callBack,true);
    }

    public Disposable cancelAucCashout(MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        return doPost("/m-auctionGroup/cancelCashout", params,callBack,true);
    }

    public Disposable cancelCashoutAndRegister(int vehicleId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        // Parsed through doPost, while the auction-group variant below returns raw text.
        return doPost("/m-vehicle/cancelCashoutAndRegister", params,callBack,true);
    }

    public Disposable cancelAucCashoutAndRegister(int vehicleId,int groupId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("groupId", String.valueOf(groupId));
        // Adds groupId to the vehicle variant's key and returns the body unparsed.
        return doPostStr("/m-auctionGroup/cancelCashoutAndRegister", params,callBack,true);
    }

    public Disposable helpList(int pageNo, int pageSize, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // The only GET in this class. type is fixed at "2" and pageSize is sent as the caller
        // gives it.
        params.put("type", "2");//帮助中心传2
        return doGet("/m-help/list", params,callBack,true);
    }

    public Disposable subscriptNoReminder(int vehicleId,MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId",String.valueOf(vehicleId));
        // Action helper, so the server message arrives through onActionMsg after onSuccess.
        return doPostAction("/m-vehicle/subscriptNoReminder", params, callBack, true);
    }

    public Disposable cancelAuction(int vehicleId,MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        // Raw-text response.
        return doPostStr("/m-vehicle/cancelAuction", params,callBack,true);
    }

    public Disposable paySurveyCallFee(int vehicleId,MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        // Parsed through doPost with only vehicleId added.
        return doPost("/m-survey/paySurveyCallFee", params,callBack,true);
    }

    public Disposable returnDeposit(int vehicleId,MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        // Per-vehicle refund, returned raw; returnDepositGroup covers the group form.
        return doPostStr("/m-vehicle/returnDeposit", params,callBack,true);
    }

    //获取下一场拍卖
    public Disposable getNextAuction(int groupId,MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("groupId", String.valueOf(groupId));
        // Raw-text response keyed by groupId.
        return doPostStr("/m-auctionGroup/getNextAuction", params,callBack,true);
    }
    //检查token是否有效
    public Disposable checkLogin(MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();

        // No input besides the common keys, so the outcome depends on the loginToken read from
        // storage for this call.
        return doPost("/m-user/checkLogin", params,callBack,true);
    }

    //是否需要推送提醒
    public Disposable setNotice(MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();

        // Only the common keys are sent.
        return doPost("/m-user/setNotice", params,callBack,true);
    }

    //获取微信分享链接
    public Disposable getShareLink(MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();

        // Only the common keys are sent.
        return doPost("/m-user/getShareLink", params,callBack,true);
    }

    //发送企业授权书模板到邮箱
    public Disposable sendAuthorizationTemplate(String email, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // The email address is forwarded as typed, with no format check here.
        params.put("email", email);
        return doPost("/m-user/sendAuthorizationTemplate", params,callBack,true);
    }

    //账户资金-流水
    public Disposable bankCardCashoutRecords(int pageNo,String bankCard, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // bankCard is sent as given; this method does not check for null or empty values.
        params.put("pageNo",String.valueOf(pageNo));
        params.put("bankCard",bankCard);
        return doPostStr("/m-bill/bankCardCashoutRecords", params,callBack,true);
    }
    //账户资金-升级流水
    public Disposable returnContract(String settleAmount,String contractId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // Sends settleAmount and contractId as the caller's strings, through doPost.
        params.put("settleAmount",settleAmount);
        params.put("contractId",contractId);
        return doPost("/m-contractBail/returnContract", params,callBack,true);
    }
    public Disposable returnContractRecords(int pageNo,String contractId, MySimpleCallBack callBack) {
        // Paged with pageNo and returned raw.
        HttpParams params = new HttpParams();
        params.put("pageNo",String.valueOf(pageNo));
        params.put("contractId",contractId);
        return doPostStr("/m-contractBail/returnContractRecords", params,callBack,true);
    }
    //我的保证金
    public Disposable settleMoneyPage(String contractId,String settleAmount, MySimpleCallBack callBack) {
        // The parameters come in the order contractId then settleAmount, the reverse of
        // returnContract. Both are sent by key name, so the order matters only to callers.
        HttpParams params = new HttpParams();
        params.put("contractId",contractId);
        params.put("settleAmount",settleAmount);
        return doPost("/m-contractBail/settleMoneyPage", params,callBack,true);
    }

    //保证金收支记录(我的账单)
    public Disposable rechargeAndCashoutRecords(int pageNo, MySimpleCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        params.put("pageNow", String.valueOf(pageNo));
        // checkType is fixed at "0" for this listing; the page goes out under pageNow.
        params.put("checkType", "0");
        return doPostStr("/m-bail/myBillsPage", params, callBack, true);
    }
    //绑定银行卡
    public Disposable bundlingBank(HttpParams params, MySimpleCallBack<String> callBack) {
        // The caller builds every card field; this method only adds the common keys and returns
        // the raw body.
        return doPostStr("/m-bankCard/authentication", params, callBack, true);
    }
    //签约记录
    public Disposable contractBailRecords(int pageNo, MySimpleCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        // Paged with pageNo and returned raw.
        params.put("pageNo", String.valueOf(pageNo));
        return doPostStr("/m-bailUp/contractRecordPage", params, callBack, true);
    }
    //签约链接
    public Disposable getSignLink(int contractId, MySimpleCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        // contractId is converted from int to decimal text.
        params.put("contractId", String.valueOf(contractId));
        return doPost("/m-user/signCoopConContract", params, callBack, true);
    }
    //用户信息
    public Disposable currUserInfo(MySimpleCallBack callBack) {
        // The response is not written to SharedPreUtils here; a caller that wants the stored
        // record refreshed has to pass the result to setSpUserInfo.
        return doPost("/m-user/currUserInfo", new HttpParams(), callBack, true);
    }
    //续签可选保证金
    public Disposable reContractBailOptions(String contractId, MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // Single key contractId, through doPost.
        params.put("contractId", contractId);
        return doPost("/m-bail/centerChargePage", params, callBack, true);
    }
    //续签结算信息
    public Disposable contractBailSettle(String ruleId, String contractId, MySimpleCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        params.put("ruleId", ruleId);
        // officeType is fixed at "2" here, as it is in recontract, freezeReContractMargin,
        // payReContractBail and addPosPayReContractBail.
        params.put("officeType", "2");
        params.put("contractId", contractId);
        return doPostStr("/m-bailUp/upgradeOrRecontract", params, callBack, true);
    }
    //续签(无需支付),returnFlag 1 退还结算资金
    public Disposable recontractNoPay(String ruleId, String ruleAmount, String contractId, String returnAmount, String returnFlag, MySimpleCallBack<String> callBack) {
        // Starts a set with the two refund keys, then lets recontract add the rest. The request
        // therefore differs from recontractNoPayNoReturn only by returnAmount and returnFlag.
        HttpParams params = new HttpParams();
        params.put("returnAmount", returnAmount);
        params.put("returnFlag", returnFlag);
        return recontract(params, ruleId, ruleAmount, contractId, callBack);
    }
    public Disposable recontractNoPayNoReturn(String ruleId, String ruleAmount, String contractId, MySimpleCallBack<String> callBack) {
        // Passes a fresh empty set, so neither refund key is sent at all.
        return recontract(new HttpParams(), ruleId, ruleAmount, contractId, callBack);
    }
    /**
     * Shared tail of both re-contract variants. It fills in the rule, amount, office type and
     * contract on top of whatever keys the caller's set already holds, and posts to
     * settleNewContract.
     */
    private Disposable recontract(HttpParams params, String ruleId, String ruleAmount, String contractId, MySimpleCallBack<String> callBack) {
        params.put("ruleId", ruleId);
        params.put("ruleAmount", ruleAmount);
        params.put("officeType", "2");
        params.put("contractId", contractId);
        return doPostStr("/m-bailUp/settleNewContract", params, callBack, true);
    }
    //保证金余额支付签约保证金
    public Disposable freezeReContractMargin(String ruleId, String ruleAmount, String amount, String contractId, String settleAmount, MySimpleCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        // payType "3" marks this payment path. The caller's amount goes out as waitPayAmount and
        // settleAmount as waitSettleAmountTotal, against the same toPayContract endpoint as
        // payReContractBail.
        params.put("payType", "3");
        params.put("officeType", "2");
        params.put("ruleId", ruleId);
        params.put("ruleAmount", ruleAmount);
        params.put("waitPayAmount", amount);
        params.put("contractId", contractId);
        params.put("waitSettleAmountTotal", settleAmount);
        return doPostStr("/m-bailUp/toPayContract", params, callBack, true);
    }
    //在线支付签约保证金
    public Disposable payReContractBail(int payType, float amount, String freezeAmount, String ruleId, String settleAmount, String contractId, MySimpleCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        params.put("payType", String.valueOf(payType));
        params.put("officeType", "2");
        // The float is formatted by String.valueOf, so 2500.5f becomes "2500.5" and 2500f becomes
        // "2500.0". Unlike freezeReContractMargin, this request carries no ruleAmount.
        params.put("waitPayAmount", String.valueOf(amount));
        params.put("freezeAmount", freezeAmount);
        params.put("ruleId", ruleId);
        params.put("waitSettleAmountTotal", settleAmount);
        params.put("contractId", contractId);
        return doPostStr("/m-bailUp/toPayContract", params, callBack, true);
    }
    //在线充值
    public Disposable pay(int payType, float amount, float margin, int vehicleId, MySimpleCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        params.put("payType", String.valueOf(payType));
        // Amounts use String.valueOf on floats, so 100f is sent as "100.0". pageFrom is fixed at
        // "0" here, while addPosPay takes it from the caller.
        params.put("payAmount", String.valueOf(amount));
        params.put("margin", String.valueOf(margin));
        params.put("vehicleId", String.valueOf(vehicleId));
        // customerId comes from the stored user record, as in systemMessageList.
        params.put("customerId", String.valueOf(getSpUserInfo().getId()));
        params.put("pageFrom", "0");
        return doPostStr("/m-appPay/pay", params, callBack, true);
    }
    //Pos支付凭证
    public Disposable addPosPay(int vehicleId, float amount, float margin, File file, int pageFrom, ProgressDialogCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("amount", String.valueOf(amount));
        params.put("margin", String.valueOf(margin));
        params.put("pageFrom", String.valueOf(pageFrom));
        // The single file is added under the key imgs; the upload then goes through doUploadFile
        // with its 60 s timeouts.
        params.put("imgs", file, null);
        return doUploadFile("/m-vehicle/addPosPay", params, callBack, true);
    }
    //Pos支付签约保证金凭证
    public Disposable addPosPayReContractBail(float amount, String ruleId, String freezeAmount, File file, String ruleAmount, String settleAmount, String contractId, ProgressDialogCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        // payType "0" identifies this offline proof path, and the file is added under imgs, as in
        // addPosPay.
        params.put("payType", "0");
        params.put("officeType", "2");
        params.put("waitPayAmount", String.valueOf(amount));
        params.put("ruleId", ruleId);
        params.put("freezeAmount", freezeAmount);
        params.put("ruleAmount", ruleAmount);
        params.put("waitSettleAmountTotal", settleAmount);
        params.put("contractId", contractId);
        params.put("imgs", file, null);
        return doUploadFile("/m-bailUp/offlinePayContract", params, callBack, true);
    }
    //车款线下支付凭证
    public Disposable insertRecord(int vehicleId, int accountId, float amount, float totalAmount, List<File> files, ProgressDialogCallBack<String> callBack) {
        HttpParams params = new HttpParams();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("accountId", String.valueOf(accountId));
        params.put("amount", String.valueOf(amount));
        params.put("totalAmount", String.valueOf(totalAmount));
        // Each file gets its own numbered key, so three files go out as imgs0, imgs1 and imgs2. An
        // empty list sends no images, and a null list throws at files.size() before any request is
        // made.
        for (int i = 0; i < files.size(); i++) {
            params.put("imgs" + i, files.get(i), null);
        }
        return doUploadFile("/m-user/insertRecord", params, callBack, true);
    }

    //终止通话
    public Disposable callEnd(int vehicleId, int callRecordId, MySimpleCallBack callBack) {
        // Last of the /m-survey call-outcome requests, with the same two keys as callReject.
        HttpParams params = new HttpParams();
        params.put("vehicleId",String.valueOf(vehicleId));
        params.put("callRecordId",String.valueOf(callRecordId));
        return doPost("/m-survey/callEnd", params,callBack,true);
    }

    /**
     * Shared request preparation, repeated in every helper. A null params becomes an empty set.
     * loginToken is added when token is true, which every public method here passes.
     * addClientIdentity then adds loginType and clientId. The caller's HttpParams object is
     * changed in place, so one reused across calls keeps these keys.
     */
    private Disposable doGet(String url, HttpParams params, final MySimpleCallBack callBack, boolean token) {
        if(params == null){
            params = new HttpParams();
        }
        if (token) {
            params.put("loginToken", getLoginToken());
        }
        params = addClientIdentity(params);
        // Delivers parsed results through the same callback methods as doPost, but failures are
        // handled more simply, as the branches below show.
        return EasyHttp.get(url)
                .params(params)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        if(callBack != null){
                            callBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Transport failures get the callback's single-argument onError and a
                        // toast. Unlike doPost, nothing is reported to MobclickAgent here.
                        if(e != null){
                            callBack.onError(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if(callBack != null){
                            try {
                                // JSON.parseObject and JSONObject.parseObject are the same
                                // fastjson static method, since JSONObject extends JSON.
                                CustomApiResult result = JSON.parseObject(s, CustomApiResult.class);
                                if (result.isOk()) {
                                    callBack.onSuccess(result.getData(),result.getCode());
                                } else {
                                    callBack.onError(result.getMsg());
                                    ToastUtils.showShort(result.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("=======", e.getMessage());
                                callBack.onError("接口错误");
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as doPost. The only difference is that a non-ok single-object result also passes
     * getExts() as a fourth argument to onError.
     */
    private Disposable doNewPost(String url, HttpParams params, final MySimpleCallBack callBack, boolean token) {
        if(params == null){
            params = new HttpParams();
        }
        if (token) {
            params.put("loginToken",getLoginToken());
        }
        params = addClientIdentity(params);
        return EasyHttp.post(url)
                .params(params)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        if(callBack != null){
                            callBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(e != null){
                            // Transport failures are reported to MobclickAgent with the app
                            // instance before the callback and the toast. doPost, doCarDetail2 and
                            // doPost_exts do the same, while doGet, doPostList, doPostAction and
                            // doPostStr do not.
                            MobclickAgent.reportError(MyApp.Companion.instance(),e);
                            callBack.onError(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if(callBack != null){
                            try {
                                CustomApiResult result = JSONObject.parseObject(s, CustomApiResult.class);
                                if (result.isOk()) {
                                    callBack.onSuccess(result.getData(),result.getCode());
                                } else {
                                    callBack.onError(result.getMsg(),result.getCode(),result.getData(),result.getExts());
                                }
                            } catch (Exception e) {
                                // List fallback, used when the single-object parse or anything
                                // after it in the try throws; the list error path has no exts.
                                try {
                                    CustomListApiResult result = JSONObject.parseObject(s, CustomListApiResult.class);
                                    if (result.isOk()) {
                                        callBack.onSuccess(result.getData(),result.getCode());
                                    } else {
                                        callBack.onError(result.getMsg(),result.getCode(),result.getData());
                                    }
                                } catch (Exception e2) {
                                    // Logs the first exception's message, not e2's, then reports
                                    // the generic error.
                                    Log.e("=======",""+e.getMessage());
                                    callBack.onError("接口错误");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Main parser for most endpoints. The body is parsed first as CustomApiResult and, if that
     * throws, again as CustomListApiResult, so both object and list payloads reach the same
     * onSuccess(data, code).
     */
    private Disposable doPost(String url, HttpParams params, final MySimpleCallBack callBack, boolean token) {
        if(params == null){
            params = new HttpParams();
        }
        if (token) {
            params.put("loginToken",getLoginToken());
        }
        params = addClientIdentity(params);
        return EasyHttp.post(url)
                .params(params)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        if(callBack != null){
                            callBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(e != null){
                            MobclickAgent.reportError(MyApp.Companion.instance(),e);
                            callBack.onError(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if(callBack != null){
                            try {
                                CustomApiResult result = JSONObject.parseObject(s, CustomApiResult.class);
                                if (result.isOk()) {
                                    callBack.onSuccess(result.getData(),result.getCode());
                                } else {
                                    // A server-side failure gets message, code and data with no
                                    // toast, so the caller decides how to show it.
                                    callBack.onError(result.getMsg(),result.getCode(),result.getData());
                                }
                            } catch (Exception e) {
                                // Reached when the body does not parse as CustomApiResult, and
                                // also when the callback itself throws inside the try. In that
                                // case the body is parsed again as a list, and the callback may be
                                // invoked a second time.
                                try {
                                    CustomListApiResult result = JSONObject.parseObject(s, CustomListApiResult.class);
                                    if (result.isOk()) {
                                        callBack.onSuccess(result.getData(),result.getCode());
                                    } else {
                                        callBack.onError(result.getMsg(),result.getCode(),result.getData());
                                    }
                                } catch (Exception e2) {
                                    // Only when both parses fail does the caller see "接口错误"; the
                                    // log line carries the first exception's message.
                                    Log.e("=======",""+e.getMessage());
                                    callBack.onError("接口错误");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Detail helper. On success it passes getExts() along with the data and code. There is no list
     * fallback. A parse failure is logged and reported to the callback as the generic "接口错误"
     * message.
     */
    private Disposable doCarDetail2(String url, HttpParams params, final MySimpleCallBack callBack, boolean token) {
        if(params == null){
            params = new HttpParams();
        }
        if (token) {
            params.put("loginToken",getLoginToken());
        }
        params = addClientIdentity(params);
        return EasyHttp.post(url)
                .params(params)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        if(callBack != null){
                            callBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(e != null){
                            MobclickAgent.reportError(MyApp.Companion.instance(),e);
                            callBack.onError(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The try also encloses the null check and the callback calls, so an
                        // exception thrown by the callback goes straight to the generic error,
                        // with no second parse as in doPost.
                        try {
                            if(callBack != null){

                                CustomApiResult result = JSONObject.parseObject(s, CustomApiResult.class);
                                if (result.isOk()) {
                                    // Success passes data, then exts, then code; the failure
                                    // branch has no exts.
                                    callBack.onSuccess(result.getData(),result.getExts(),result.getCode());
                                } else {
                                    callBack.onError(result.getMsg(),result.getCode(),result.getData());
                                }
                            }
                        } catch (Exception exception) {
                            if(callBack != null){
                                callBack.onError("接口错误");
                            }
                            Log.e("exception",""+exception.getMessage());
                        }
                    }
                });
    }
    /**
     * Like doPost, except that both the object and the list success branches forward exts as the
     * middle argument; the failure callbacks do not carry exts.
     */
    private Disposable doPost_exts(String url, HttpParams params, final MySimpleCallBack callBack, boolean token) {
        if(params == null){
            params = new HttpParams();
        }
        if (token) {
            params.put("loginToken",getLoginToken());
        }
        params = addClientIdentity(params);
        return EasyHttp.post(url)
                .params(params)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        if(callBack != null){
                            callBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(e != null){
                            // Transport failures are reported to MobclickAgent, as in doPost.
                            MobclickAgent.reportError(MyApp.Companion.instance(),e);
                            callBack.onError(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if(callBack != null){
                            try {
                                CustomApiResult result = JSONObject.parseObject(s, CustomApiResult.class);
                                if (result.isOk()) {
                                    callBack.onSuccess(result.getData(),result.getExts(),result.getCode());
                                } else {
                                    callBack.onError(result.getMsg(),result.getCode(),result.getData());
                                }
                            } catch (Exception e) {
                                try {
                                    // The list parse is the fallback here too, and it keeps exts
                                    // on success.
                                    CustomListApiResult result = JSONObject.parseObject(s, CustomListApiResult.class);
                                    if (result.isOk()) {
                                        callBack.onSuccess(result.getData(),result.getExts(),result.getCode());
                                    } else {
                                        callBack.onError(result.getMsg(),result.getCode(),result.getData());
                                    }
                                } catch (Exception e2) {
                                    Log.e("=======",""+e.getMessage());
                                    callBack.onError("接口错误");
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Parses only as CustomListApiResult, with no object fallback. Server and parse failures both
     * use the two-argument onError, and a parse failure supplies the code "ERROR".
     */
    private Disposable doPostList(String url, HttpParams params, final MySimpleCallBack callBack, boolean token) {
        if(params == null){
            params = new HttpParams();
        }
        if (token) {
            params.put("loginToken",getLoginToken());
        }
        params = addClientIdentity(params);
        return EasyHttp.post(url)
                .params(params)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        if(callBack != null){
                            callBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                        // Transport errors are toasted but not reported to MobclickAgent.
                        if(e != null){
                            callBack.onError(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if(callBack != null){
                            try {
                                CustomListApiResult result = JSONObject.parseObject(s, CustomListApiResult.class);
                                if (result.isOk()) {
                                    callBack.onSuccess(result.getData(),result.getCode());
                                } else {
                                    // Server-side failure without a toast, passing only message
                                    // and code.
                                    callBack.onError(result.getMsg(),result.getCode());
                                }
                            } catch (Exception e) {
                                callBack.onError("接口错误","ERROR");
                            }
                        }
                    }
                });
    }


    /**
     * Parses as CustomActionApiResult for requests whose server message is meant to be shown after
     * an action. Transport errors are toasted and not reported to MobclickAgent.
     */
    private Disposable doPostAction(String url, HttpParams params, final MySimpleCallBack callBack, boolean token) {
        if(params == null){
            params = new HttpParams();
        }
        if (token) {
            params.put("loginToken",getLoginToken());
        }
        params = addClientIdentity(params);
        return EasyHttp.post(url)
                .params(params)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        if(callBack != null){
                            callBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(e != null){
                            callBack.onError(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if(callBack != null){
                            try {
                                CustomActionApiResult result = JSONObject.parseObject(s, CustomActionApiResult.class);
                                if (result.isOk()) {
                                    // onSuccess runs before onActionMsg, so the callback has
                                    // handled the data by the time it receives the message.
                                    callBack.onSuccess(result.getData(),result.getCode());
                                    callBack.onActionMsg(result.getMsg());
                                } else {
                                    // Unlike doPost, a server-side failure here is also toasted
                                    // with the server message.
                                    callBack.onError(result.getMsg(),result.getCode());
                                    ToastUtils.showShort(result.getMsg());
                                }
                            } catch (Exception e) {
                                // Parse failures, and exceptions from the callback inside the try,
                                // end here with the code "ERROR".
                                callBack.onError("接口错误","ERROR");
                                Log.e("========",e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * No parsing at all. onSuccess receives the body even when the server reports failure inside
     * it, and only transport errors reach onError and the toast.
     */
    private Disposable doPostStr(String url, HttpParams params, final MySimpleCallBack<String> callBack, boolean token) {
        if(params == null){
            params = new HttpParams();
        }
        if (token) {
            params.put("loginToken",getLoginToken());
        }
        params = addClientIdentity(params);
        return EasyHttp.post(url)
                .params(params)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        if(callBack != null){
                            callBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(e != null){
                            callBack.onError(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if(callBack != null){
                            // The callback has to parse the text itself; a malformed body is not
                            // detected here.
                            callBack.onSuccess(s);
                        }
                    }
                });
    }




    /**
     * Overrides the global 6 s and 10 s limits with 1000*60, which is 60,000 ms, for write,
     * connect and read on this request only. The ProgressDialogCallBack is handed straight to
     * EasyHttp, so no result parsing, toast or MobclickAgent report happens in this class.
     */
    private Disposable doUploadFile(String url, HttpParams params, final ProgressDialogCallBack callBack, boolean token) {
        if(params == null){
            params = new HttpParams();
        }
        if (token) {
            params.put("loginToken",getLoginToken());
        }
        params = addClientIdentity(params);
        return EasyHttp.post(url)
                .writeTimeOut(1000 * 60)
                .connectTimeout(1000 * 60)
                .readTimeOut(1000 * 60)
                .params(params)
                .execute(callBack);
    }

    public Disposable doDownload(String url, String savePath, String saveName, DownloadProgressCallBack<String> callBack) {
        // No token or identity keys are added, and the url is used as given. The downloaded file
        // is saved under savePath with saveName, and progress goes to the callback.
        return EasyHttp.downLoad(url)
                .savePath(savePath)
                .saveName(saveName)
                .execute(callBack);
    }

    public  void cancelRequest(Disposable disposable) {
        // Takes the Disposable returned by any request method here; once disposed, that request's
        // callback receives no further events.
        EasyHttp.cancelSubscription(disposable);
    }

    /**
     * Adds the client identity, not the login token: a fixed loginType of "Android" and the device
     * id as clientId.
     */
    private HttpParams addClientIdentity(HttpParams params) {
        // put replaces a key of the same name, so loginType or clientId set by a caller are
        // overwritten here.
        params.put("loginType", "Android");
        params.put("clientId", getDeviceId());
        return params;
    }


    /**
     * Overwrites both keys with empty strings instead of removing them. An empty user string is
     * exactly what getSpUserInfo, getUserInfo and getRealNameVerified test for.
     */
    public static void cleanSpUserInfo(){
        SharedPreUtils.getInstance().putString("SP_USER_INFO_KEY", "");
        SharedPreUtils.getInstance().putString("SP_TOKEN_KEY", "");
    }
    public static void setSpUserInfo(UserInfo userInfo){
        // The whole record is stored as fastjson text and parsed back on each read, so changes to
        // a UserInfo object are not persisted until this is called again.
        SharedPreUtils.getInstance().putString("SP_USER_INFO_KEY", JSON.toJSONString(userInfo));
    }
    public static UserInfo getSpUserInfo(){
        String userinfoStr = SharedPreUtils.getInstance().getString("SP_USER_INFO_KEY");
        // An empty stored string yields a fresh UserInfo instead of null, so callers such as
        // qrcodeLogin can call getters directly.
        if(!"".equals(userinfoStr)){
            return JSON.parseObject(userinfoStr,UserInfo.class);
        }else{
            return new UserInfo();
        }
    }
    public static UserInfo getUserInfo(){
        String userinfoStr = SharedPreUtils.getInstance().getString("SP_USER_INFO_KEY");
        // Same read as getSpUserInfo, except that an empty stored string gives null, which lets a
        // caller tell that no user is stored.
        if(!"".equals(userinfoStr)){
            return JSON.parseObject(userinfoStr,UserInfo.class);
        }else{
            return null;
        }
    }
    public static boolean getRealNameVerified(){
        String userinfoStr = SharedPreUtils.getInstance().getString("SP_USER_INFO_KEY");
        if(!"".equals(userinfoStr)){
            UserInfo userInfo = JSON.parseObject(userinfoStr,UserInfo.class);
            // Only "verifiedSucc" or "reviewing" counts as verified, so "reviewing" returns true
            // and any other status returns false.
            return userInfo.getRealNameVerified().equals("verifiedSucc")
                    || userInfo.getRealNameVerified().equals("reviewing");
        }else{
            return false;
        }
    }
    public int getUID(){
        // Reads and parses the stored record on every call.
        UserInfo userInfo = getSpUserInfo();
        return userInfo.getId();
    }
    public String getStrUID(){
        UserInfo userInfo = getSpUserInfo();
        if(userInfo != null){
            // The id is turned into decimal text, so 42 becomes "42".
            return String.valueOf(userInfo.getId());
        }else{
            return "0";
        }
    }
    public static void setLoginToken(String loginToken){
        // Stored as given and read back by getLoginToken on each request that sends loginToken.
        SharedPreUtils.getInstance().putString("SP_TOKEN_KEY", loginToken);
    }
    public static String getLoginToken(){
        String loginToken = SharedPreUtils.getInstance().getString("SP_TOKEN_KEY");
        return loginToken;
    }

    /**
     * Sent as clientId on every request through addClientIdentity.
     */
    public String getDeviceId() {
        // Looked up through the application context from MyApp on each call.
        return Settings.System.getString(MyApp.Companion.instance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPackageName(){
        PackageManager pm;
        try {
            // Any exception during the lookup falls through to the fixed package name below.
            pm = MyApp.Companion.instance().getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(MyApp.Companion.instance().getPackageName(), 0);
            return pInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "com.welvivia.guoshuoapp";

    }
    public long getVersionCode(Context mContext) {
        long versionCode = 0;
        // Below API 28 only the int versionCode field exists. From API 28 on, getLongVersionCode
        // also includes versionCodeMajor in the upper 32 bits. A failed lookup leaves the result
        // at 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // 旧版本的获取app VersionCode的代码
            PackageManager pm = mContext.getPackageManager();
            try {
                PackageInfo pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
                versionCode = pInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PackageManager pm = mContext.getPackageManager();
            try {
                PackageInfo pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
                versionCode = pInfo.getLongVersionCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }
    public String getVersionName(Context mContext) {
        // "1.0" is returned when the package lookup throws; both branches read the same
        // versionName field.
        String versionName = "1.0";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // 旧版本的获取app VersionName的代码
            PackageManager pm = mContext.getPackageManager();
            try {
                PackageInfo pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (Exception e) {
                LogUtils.e(e);
            }
        } else {
            PackageManager pm = mContext.getPackageManager();
            try {
                PackageInfo pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return versionName;


    }

    //获取vip信息
    public Disposable getVipState(MySimpleCallBack callBack) {
        HttpParams params = new HttpParams();
        // Uses doNewPost, so a failed result carries exts to onError along with message, code and
        // data.
        return doNewPost("/m-bailUp/judgeContract", params,callBack,true);
    }


}
