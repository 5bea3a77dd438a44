/*
 * Declares the Retrofit service that the network layer turns into HTTP calls, one method per
 * backend endpoint, grouped by path prefixes such as m-home, m-user, m-complete, m-future, m-bail,
 * m-bailUp, m-report and m-fineRecord. Most methods are suspend functions that send a form-encoded
 * POST built from a caller's map and return the converted body, usually wrapped in BaseModel. A
 * few instead use GET with explicit query parameters, multipart uploads, or streaming downloads
 * returned as a Call. The interface holds no state, and several paths are declared by more than
 * one method; those methods send the same request and differ only in how the response is
 * converted. JvmSuppressWildcards on the interface stops Kotlin from emitting wildcard generics
 * such as Map<String, ? extends Object>, which Retrofit rejects when it reads parameter types.
 */
package com.welvivia.guoshuoapp.http

import com.google.gson.JsonObject
import com.welvivia.guoshuoapp.http.netmodel.BaseModel
import com.welvivia.guoshuoapp.http.netmodel.BaseModel2
import com.welvivia.guoshuoapp.model.HomeBannerBean
import com.welvivia.guoshuoapp.model.HomeListBean
import com.welvivia.guoshuoapp.model.HomeTextBannerBean
import com.welvivia.guoshuoapp.model.HomeTodayAuctionBean
import com.welvivia.guoshuoapp.model.SearchHomeBean
import com.welvivia.guoshuoapp.model.bean.AccountingBean
import com.welvivia.guoshuoapp.model.bean.AddressListBean
import com.welvivia.guoshuoapp.model.bean.AllTypes
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean
import com.welvivia.guoshuoapp.model.bean.AuctionGroupInfo
import com.welvivia.guoshuoapp.model.bean.AuctionOut
import com.welvivia.guoshuoapp.model.bean.AuctionYNBean
import com.welvivia.guoshuoapp.model.bean.AvaMarginBean
import com.welvivia.guoshuoapp.model.bean.AvamaginBean
import com.welvivia.guoshuoapp.model.bean.BagCashierBean
import com.welvivia.guoshuoapp.model.bean.BankAccountBean
import com.welvivia.guoshuoapp.model.bean.BankListBean
import com.welvivia.guoshuoapp.model.bean.BankMsgBean
import com.welvivia.guoshuoapp.model.bean.BaseInfoCarBean
import com.welvivia.guoshuoapp.model.bean.BillBean
import com.welvivia.guoshuoapp.model.bean.BillDetailBean
import com.welvivia.guoshuoapp.model.bean.BranchBean
import com.welvivia.guoshuoapp.model.bean.CANameBean
import com.welvivia.guoshuoapp.model.bean.CarDefiniteBean
import com.welvivia.guoshuoapp.model.bean.CarInfoList
import com.welvivia.guoshuoapp.model.bean.CerInfoBean
import com.welvivia.guoshuoapp.model.bean.CertApplyListBean
import com.welvivia.guoshuoapp.model.bean.CertifiFaceBean
import com.welvivia.guoshuoapp.model.bean.CompanyInfoBean
import com.welvivia.guoshuoapp.model.bean.ContractFlag
import com.welvivia.guoshuoapp.model.bean.CurrUserData
import com.welvivia.guoshuoapp.model.bean.CustDownBean
import com.welvivia.guoshuoapp.model.bean.CustomIdBean
import com.welvivia.guoshuoapp.model.bean.CustomList
import com.welvivia.guoshuoapp.model.bean.DelayApplyDetail
import com.welvivia.guoshuoapp.model.bean.DelayApplyUi
import com.welvivia.guoshuoapp.model.bean.DetectionDetailBean
import com.welvivia.guoshuoapp.model.bean.EvaluationInfoBean
import com.welvivia.guoshuoapp.model.bean.FineDetailBean
import com.welvivia.guoshuoapp.model.bean.FinePayBean
import com.welvivia.guoshuoapp.model.bean.FineRecordBean
import com.welvivia.guoshuoapp.model.bean.FixeMarginBean
import com.welvivia.guoshuoapp.model.bean.FollowBean
import com.welvivia.guoshuoapp.model.bean.FollowPeriod
import com.welvivia.guoshuoapp.model.bean.FreezeInfo
import com.welvivia.guoshuoapp.model.bean.FreezeMaginBean
import com.welvivia.guoshuoapp.model.bean.HasDetectionBean
import com.welvivia.guoshuoapp.model.bean.HomePeriodList
import com.welvivia.guoshuoapp.model.bean.IndentSuccessBean
import com.welvivia.guoshuoapp.model.bean.InvestBean
import com.welvivia.guoshuoapp.model.bean.ItemBean
import com.welvivia.guoshuoapp.model.bean.JudgeOpt
import com.welvivia.guoshuoapp.model.bean.ListBean
import com.welvivia.guoshuoapp.model.bean.MessageBean
import com.welvivia.guoshuoapp.model.bean.MyCarListBean
import com.welvivia.guoshuoapp.model.bean.OfferSucBean
import com.welvivia.guoshuoapp.model.bean.PackageListBean
import com.welvivia.guoshuoapp.model.bean.PackageSeleBean
import com.welvivia.guoshuoapp.model.bean.PageSettlteBean
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.model.bean.PeriodReport
import com.welvivia.guoshuoapp.model.bean.PersenCerBaen
import com.welvivia.guoshuoapp.model.bean.PhaseCarBean
import com.welvivia.guoshuoapp.model.bean.PullPayBean
import com.welvivia.guoshuoapp.model.bean.RecordsBean
import com.welvivia.guoshuoapp.model.bean.RegionBean
import com.welvivia.guoshuoapp.model.bean.RepairCarBean
import com.welvivia.guoshuoapp.model.bean.SignRecordListBean
import com.welvivia.guoshuoapp.model.bean.SubcribeBean
import com.welvivia.guoshuoapp.model.bean.SubscribeBranch
import com.welvivia.guoshuoapp.model.bean.ThreeLoginBean
import com.welvivia.guoshuoapp.model.bean.ToPullCarBean
import com.welvivia.guoshuoapp.model.bean.TransferInfoBean
import com.welvivia.guoshuoapp.model.bean.UnPaidFineBean
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.model.bean.VersionBean
import com.welvivia.guoshuoapp.model.bean.VipActivatedPackage
import com.welvivia.guoshuoapp.model.bean.VipCenter
import com.welvivia.guoshuoapp.model.bean.VipUpgradeInfo
import com.welvivia.guoshuoapp.model.bean.VipVerifyResult
import com.welvivia.guoshuoapp.model.bean.WihtDrawInfo
import com.welvivia.guoshuoapp.model.resp.LoginResp

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
* @ Description  接口请求类
*/
@JvmSuppressWildcards
interface BaseApi {

    /**
     * With no parameters and no body annotation, Retrofit sends this POST with an empty body. The
     * list type argument is nullable, so callers must handle a null payload as well as an empty
     * list.
     */
    @POST("/m-home/appBanners")
    suspend fun appBanners(): BaseModel<List<HomeBannerBean>?>

    /**
     * Sends the same kind of empty-body POST as appBanners; only the element type of the converted
     * list differs.
     */
    @POST("/m-home/textBanner1")
    suspend fun textBanner1(): BaseModel<List<HomeTextBannerBean>?>

    /**
     * Shares HomeListBean with hotGroupVehicle and countdownList, so code that handles one of
     * these three results handles all of them.
     */
    @POST("/m-home/arbitraryAuctionList")
    suspend fun arbitraryAuctionList(): BaseModel<List<HomeListBean>?>

    /**
     * A suspend Retrofit call returns the converted body on a 2xx status. It throws HttpException
     * on any other status and the underlying IOException on network failure, so callers must catch
     * both.
     */
    @POST("/m-home/hotGroupVehicle")
    suspend fun hotGroupVehicle(): BaseModel<List<HomeListBean>?>

    /**
     * Nothing in this interface caches responses, so every call goes to the network again; any
     * periodic refresh has to repeat the call.
     */
    @POST("/m-home/countdownList")
    suspend fun countdownList(): BaseModel<List<HomeListBean>?>

    /**
     * FormUrlEncoded with FieldMap turns each map entry into one form field, and the value is
     * stringified by the converter's string conversion, falling back to toString(). For example,
     * mapOf("a" to 1, "b" to "x") is sent as a=1&b=x. Retrofit throws IllegalArgumentException if
     * any value is null, so although the type allows Any?, callers must drop null entries first.
     */
    @FormUrlEncoded
    @POST("/m-home/todayAuctionGroup")
    suspend fun todayAuctionGroup(@FieldMap params: Map<String, Any?>): BaseModel<HomeTodayAuctionBean?>


    /**
     * Retrofit URL-encodes field names and values, so text with spaces or non-ASCII characters
     * goes into the map unescaped. An empty map sends an empty form body.
     */
    @FormUrlEncoded
    @POST("/m-home/searchVehicle")
    suspend fun searchVehicle(@FieldMap params:Map<String,Any?>): BaseModel<List<SearchHomeBean>?>


    /**
     * This is not a suspend function: the returned Call must be executed or enqueued by the
     * caller. Url replaces the path, so an absolute URL overrides the base URL entirely, while a
     * relative one resolves against it. Streaming stops Retrofit from buffering the whole body, so
     * the caller reads the ResponseBody stream itself, must close it, and must not read it on the
     * main thread.
     */
    @GET
    @Streaming
    fun downApk(@Url url: String): Call<ResponseBody>

    /**
     * Declares exactly the same request as downApk and differs only by name, so the same streaming
     * and closing rules apply.
     */
    @GET
    @Streaming
    fun downloading(@Url url: String): Call<ResponseBody>


    /**
     * An unnamed Part taking a list of MultipartBody.Part adds each prebuilt part as is, with its
     * own name and content type, in list order. An empty list makes OkHttp throw when it builds
     * the body, because a multipart body needs at least one part.
     */
    @Multipart
    @POST("/m-user/updateUserPhoto")
    suspend fun updateUserPhoto(@Part params: MutableList<MultipartBody.Part>): BaseModel<VersionBean?>

    /**
     * Declares VersionBean as its payload type, like updateUserPhoto and checkVersion, so a change
     * to that class affects all three calls.
     */
    @FormUrlEncoded
    @POST("/m-user/updateUser")
    suspend fun updateUser(@FieldMap params:Map<String,Any?>): BaseModel<VersionBean?>

    /**
     * Uses Map<String, Any> with non-null values, so a null entry is rejected by the Kotlin
     * compiler rather than by Retrofit at request time. BaseModel<Any> leaves the payload untyped,
     * and its runtime class depends on the converter.
     */
    @FormUrlEncoded
    @POST("/m-user/getUserVerData")
    suspend fun getUserVerData(@FieldMap params:Map<String,Any>): BaseModel<Any>

    /**
     * Sends non-null values like getUserVerData; with an untyped payload, callers can rely only on
     * what BaseModel itself carries.
     */
    @FormUrlEncoded
    @POST("/m-user/companyVerification")
    suspend fun companyVerification(@FieldMap params:Map<String,Any>):BaseModel<Any>

    /**
     * Unlike companyVerification, this accepts nullable values in its type, but a null value still
     * makes Retrofit throw while it builds the form.
     */
    @FormUrlEncoded
    @POST("/m-user/giveUpCompanyVerification")
    suspend fun giveUpCompanyVerification(@FieldMap params: Map<String, Any?>): BaseModel<Any>


    /**
     * 查询公司信息
     */
    @FormUrlEncoded
    @POST("/m-user/companyVerificationLook")
    suspend fun companyVerificationLook(@FieldMap map: Map<String, Any?>): BaseModel<CompanyInfoBean>


    /**
     * Converts into CompanyInfoBean, like companyVerificationLook. The type argument is non-null,
     * but that is not enforced at runtime, so a null payload from the server is not rejected here.
     */
    @FormUrlEncoded
    @POST("/m-user/companyVerificationRecord")
    suspend fun companyVerificationRecord(@FieldMap params:Map<String, Any?>):BaseModel<CompanyInfoBean>

    /**
     * Returns only the wrapper with an untyped payload, so success or failure has to be read from
     * BaseModel itself.
     */
    @FormUrlEncoded
    @POST("/m-user/checkComVerCode")
    suspend fun checkComVerCode(@FieldMap params:Map<String,Any>):BaseModel<Any>

    /**
     * Allows nullable values in its type, while checkPeopleVerifyCode just below does not, so
     * callers build differently typed maps for these two calls.
     */
    @FormUrlEncoded
    @POST("/m-user/checkPeopleSendCode")
    suspend fun checkPeopleSendCode(@FieldMap params:Map<String,Any?>):BaseModel<Any>

    /**
     * Takes only non-null values; a map built for checkPeopleSendCode with nullable values does
     * not compile here without conversion.
     */
    @FormUrlEncoded
    @POST("/m-user/checkPeopleVerifyCode")
    suspend fun checkPeopleVerifyCode(@FieldMap params:Map<String,Any>):BaseModel<Any>

    /**
     * 名字认证
     */
     @Multipart
     @POST("/m-user/nameVerification")
     suspend fun nameVerification(@Part params:MutableList<MultipartBody.Part>): BaseModel<CertifiFaceBean?>

    /**
     * Uses the same path as bindPhoneNoRespone, but with a leading slash and a non-null map type.
     * With a leading slash, Retrofit resolves from the host root; without one, it resolves
     * relative to the base URL's path. The two match only when that path is the root.
     */
    @FormUrlEncoded
    @POST("/m-user/nameVerificationCallback")
    suspend fun nameVerificationCallback(@FieldMap map:Map<String, Any>):BaseModel<IndentSuccessBean?>

    /**
     * 查询个人信息
     */
    @FormUrlEncoded
    @POST("/m-user/nameVerificationLook")
    suspend fun nameVerificationLook(@FieldMap map:Map<String,Any>) : BaseModel<CANameBean?>

    /**
     * Multipart list upload, like updateUserPhoto: parts are sent in list order, and an empty list
     * fails when the body is built.
     */
    @Multipart
    @POST("/m-user/insertRecord")
    suspend fun insertRecord(@Part params: MutableList<MultipartBody.Part>): BaseModel<Any>

    /**
     * Posts to the same currUserInfo path as CurrUserData; this method leaves the payload untyped
     * as Any, while CurrUserData converts it into the CurrUserData class.
     */
    @FormUrlEncoded
    @POST("/m-user/currUserInfo")
    suspend fun mineUserData(@FieldMap map: Map<String, Any?>):BaseModel<Any>

    /**
     * Only sends the request; nothing here clears any login data kept on the device, so that is up
     * to the caller.
     */
    @FormUrlEncoded
    @POST("/m-user/loginOut")
    suspend fun loginOut(@FieldMap params:Map<String, Any?>): BaseModel<Any>



    /**
     * Each Query argument is appended to the URL as an encoded name=value pair in parameter order,
     * so the login token travels in the URL rather than in a body. The path has no leading slash,
     * so it resolves relative to the base URL's path. The payload is read as a map from string
     * keys to BranchBean lists.
     */
    @GET("m-user/feedback/getAllTypes")
    suspend fun getAllTypes(@Query("id") id:String,@Query("loginType") loginType:String,@Query("clientId") clientId:String,@Query("loginToken") loginToken:String):BaseModel<Map<String,List<BranchBean>>>

  /**
   * Sends the same path and query parameters as getAllTypes, but reads the payload as a list
   * instead of a map. Which method fits depends on the shape the server returns for the given id.
   */
  @GET("m-user/feedback/getAllTypes")
  suspend fun getAllChildTypes(@Query("id") id:String,@Query("loginType") loginType:String,@Query("clientId") clientId:String,@Query("loginToken") loginToken:String):BaseModel<MutableList<BranchBean>>



    /**
     * Posts a form to the customerAddress prefix that is shared with the list, update, del and
     * setDefault calls below. The result carries no typed payload.
     */
    @FormUrlEncoded
    @POST("/m-user/customerAddress/add")
    suspend fun addcustomerAddress(@FieldMap params: Map<String, Any?>): BaseModel<Any>

    /**
     * Posts to feedback/addFb, under the same feedback prefix as getfindCarList and deleCarById.
     * The result is untyped.
     */
    @FormUrlEncoded
    @POST("/m-user/feedback/addFb")
    suspend fun addwangfindcar(@FieldMap params: Map<String, Any?>): BaseModel<Any>



    /**
     * A third method on the getAllTypes path. Because Retrofit emits query parameters in parameter
     * order, keywords comes before id in the URL, for example ?keywords=x&id=3&loginType=…; the
     * payload is read as a list.
     */
    @GET("m-user/feedback/getAllTypes")
    suspend fun getSearchAllTypes(@Query("keywords")keywords:String,@Query("id") id:String,@Query("loginType") loginType:String,@Query("clientId") clientId:String,@Query("loginToken") loginToken:String):BaseModel<MutableList<BranchBean>>





    /**
     * Returns a MutableList, so callers may change the converted list in place, but only after
     * checking the nullable payload.
     */
    @FormUrlEncoded
    @POST("/m-user/getVerifiedTypes")
    suspend fun getVerifiedTypes(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<ItemBean>?>



    /**
     * pageNo is an Int sent as decimal text, for example pageNo=2, alongside the three login query
     * parameters; the payload is a ListBean of AddressListBean.
     */
    @GET("/m-user/customerAddress/list")
    suspend fun getAddressList(@Query("pageNo") pageNo:Int,@Query("loginType") loginType:String,@Query("clientId") clientId:String,@Query("loginToken") loginToken:String):BaseModel<ListBean<AddressListBean>>

    /**
     * A GET that carries only the three login query parameters and reads a single AllTypes object.
     */
    @GET("/m-user/feedback/getFeedBackSelect")
    suspend fun getFeedBackSelect(@Query("loginType") loginType:String,@Query("clientId") clientId:String,@Query("loginToken") loginToken:String):BaseModel<AllTypes>

    /**
     * Paged the same way as getAddressList, but reads a ListBean of RecordsBean from the feedback
     * list path.
     */
    @GET("/m-user/feedback/list")
    suspend fun getfindCarList(@Query("pageNo") pageNo:Int,@Query("loginType") loginType:String,@Query("clientId") clientId:String,@Query("loginToken") loginToken:String):BaseModel<ListBean<RecordsBean>>

    /**
     * Form POST with the same nullable-value rule as the other FieldMap calls; the result is
     * untyped.
     */
    @FormUrlEncoded
    @POST("/m-user/customerAddress/update")
    suspend fun updatecustomerAddress(@FieldMap params: Map<String, Any?>): BaseModel<Any>


    /**
     * Form POST to customerAddress/del; a null value anywhere in the map makes Retrofit throw
     * before anything is sent.
     */
    @FormUrlEncoded
    @POST("/m-user/customerAddress/del")
    suspend fun delecustomerAddress(@FieldMap params: Map<String, Any?>): BaseModel<Any>


    /**
     * Form POST to customerAddress/setDefault; only the wrapper is typed.
     */
    @FormUrlEncoded
    @POST("/m-user/customerAddress/setDefault")
    suspend fun setDefault(@FieldMap params: Map<String, Any?>): BaseModel<Any>


    /**
     * Form POST to feedback/delFb, under the same prefix as addwangfindcar and getfindCarList.
     */
    @FormUrlEncoded
    @POST("/m-user/feedback/delFb")
    suspend  fun deleCarById(@FieldMap params: Map<String, Any?>): BaseModel<Any>

    /**
     * Adds through m-user/addSubscribe; the untyped result leaves only the wrapper to check.
     */
    @FormUrlEncoded
    @POST("/m-user/addSubscribe")
    suspend fun addSubscribe(@FieldMap params: Map<String, Any?>): BaseModel<Any>

    /**
     * Reads a nullable SubcribeBean, so an empty subscription state can come back as a null
     * payload.
     */
    @FormUrlEncoded
    @POST("/m-user/mySubscribe")
    suspend fun mySubsription(@FieldMap params: Map<String, Any?>): BaseModel<SubcribeBean?>

    /**
     * Deletes through m-user/delSubscribe, with the same untyped result as addSubscribe.
     */
    @FormUrlEncoded
    @POST("/m-user/delSubscribe")
    suspend fun delMySubsription(@FieldMap params: Map<String, Any?>): BaseModel<Any>

    /**
     * Reads a nullable SubscribeBranch payload from m-user/subscribeList.
     */
    @FormUrlEncoded
    @POST("/m-user/subscribeList")
    suspend fun subscribeList(@FieldMap params: Map<String, Any?>): BaseModel<SubscribeBranch?>


    /**
     *待办车辆
     *
     */
    @FormUrlEncoded
    @POST("/m-complete/complete")
    suspend fun getAllCattransfered(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<MyCarListBean>?>


    /**
     * Reads a nullable mutable list of CertApplyListBean from the complete certApplyList path.
     */
    @FormUrlEncoded
    @POST("/m-complete/certApplyList")
    suspend fun completecertApplyList(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<CertApplyListBean>?>

    /**
     * 提车
     */

    @FormUrlEncoded
    @POST("/m-complete/bePick")
    suspend fun bePick(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<MyCarListBean>?>


    /**
     * 待转
     */

    @FormUrlEncoded
    @POST("/m-complete/beTransfer")
    suspend fun beTransfer(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<MyCarListBean>?>


    /**
     * Shares MyCarListBean with getAllCattransfered, bePick and beTransfer, so all four complete
     * lists convert into one item type.
     */
    @FormUrlEncoded
    @POST("/m-complete/transfered")
    suspend fun transfered(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<MyCarListBean>?>


    /**
     * 查看车辆评级信息
     */

    @FormUrlEncoded
    @POST("/m-complete/tranGradeInfo")
    suspend fun tranGradeInfo(@FieldMap params: Map<String, Any?>): BaseModel<EvaluationInfoBean?>

    /**
     * 换照申请
     */

    @FormUrlEncoded
    @POST("/m-complete/certApply")
    suspend fun certApply(@FieldMap params: Map<String, Any?>): BaseModel<Any>


    /**
     *证件信息展示
     */


    @FormUrlEncoded
    @POST("/m-complete/certInfo")
    suspend fun completeCertInfo(@FieldMap params: Map<String, Any?>): BaseModel<CerInfoBean?>


    /**
     * 待办确认转账信息
     *
     */


    @FormUrlEncoded
    @POST("/m-complete/completeTransferInfo")
    suspend fun completeTransferInfo(@FieldMap params: Map<String, Any?>): BaseModel<TransferInfoBean?>



    /**
     * 确认转账
     *
     */


    @FormUrlEncoded
    @POST("/m-complete/compCert")
    suspend fun completeCompCert(@FieldMap params: Map<String, Any?>): BaseModel<Any>


    /**
     * 提交转账评价
     *
     */


    @FormUrlEncoded
    @POST("/m-complete/saveTranGrade")
    suspend fun saveTranGrade(@FieldMap params: Map<String, Any?>): BaseModel<Any>




    /**
     * 提车详情
     *
     */


    @FormUrlEncoded
    @POST("/m-complete/selectPickInfo")
    suspend fun selectPickInfo(@FieldMap params: Map<String, Any?>): BaseModel<ToPullCarBean?>

    /**
     * 申请过户
     *
     */


    @FormUrlEncoded
    @POST("/m-complete/applyCompleteTransfer")
    suspend fun applyCompleteTransfer(@FieldMap params: Map<String, Any?>): BaseModel<Any>


    /**
     * 申请维修
     *
     */


    @FormUrlEncoded
    @POST("/m-complete/applyRepairVehicle")
    suspend fun applyRepairVehicle(@FieldMap params: Map<String, Any?>): BaseModel<Any>



    /**
     * 维修车辆信息
     *
     */


    @FormUrlEncoded
    @POST("/m-complete/repairVehicleInfo")
    suspend fun repairVehicleInfo(@FieldMap params: Map<String, Any?>): BaseModel<RepairCarBean?>



    /**
     * 委托提车
     *
     */


    @FormUrlEncoded
    @POST("/m-complete/commissionPick")
    suspend fun commissionPick(@FieldMap params: Map<String, Any?>): BaseModel<Any>



    /**
     * 自提
     *
     */


    @FormUrlEncoded
    @POST("/m-complete/selfLifting")
    suspend fun selfLifting(@FieldMap params: Map<String, Any?>): BaseModel<Any>

    /*
    * 获取支付信息
    *
    *
    * */

    @FormUrlEncoded
    @POST("/m-complete/payInfo")
    suspend fun payInfo(@FieldMap params:  Map<String, Any?>): BaseModel<PullPayBean?>


    /**
     * Posts a form to m-future/offer and reads a nullable OfferSucBean.
     */
    @FormUrlEncoded
    @POST("/m-future/offer")
    suspend fun futureOffer(@FieldMap params:  Map<String, Any?>): BaseModel<OfferSucBean?>

    /**
     * Empty-body POST converted into HomeBannerBean, the same type appBanners uses.
     */
    @POST("/m-future/topBanners")
    suspend fun periodBanners(): BaseModel<List<HomeBannerBean>?>

    /**
     * Reads HomePeriodList items, the same item type as getfutureVehicleTop.
     */
    @FormUrlEncoded
    @POST("/m-future/list")
    suspend fun periodcarList(@FieldMap params:  Map<String, Any?>): BaseModel<MutableList<HomePeriodList>?>

    /**
     * Reads one nullable AuctionGroupInfo for the form values sent.
     */
    @FormUrlEncoded
    @POST("/m-auctionGroup/getGroup")
    suspend fun getGroup(@FieldMap params:  Map<String, Any?>): BaseModel<AuctionGroupInfo?>

    /**
     * Reads a nullable AuctionOut object from groupList.
     */
    @FormUrlEncoded
    @POST("/m-auctionGroup/groupList")
    suspend fun auctionGroupList(@FieldMap params:  Map<String, Any?>): BaseModel<AuctionOut?>


    /**
     * Reads a read-only List of AuctionCarBean; unlike the MutableList results, it cannot be
     * changed in place.
     */
    @FormUrlEncoded
    @POST("/m-auctionGroup/groupVehicleQuery")
    suspend fun groupVehicleQuery(@FieldMap params:  Map<String, Any?>): BaseModel<List<AuctionCarBean>?>


    /**
     * Converts the payload into the typed AuctionYNBean; auctionFollow below posts the same
     * request.
     */
    @FormUrlEncoded
    @POST("/m-auctionGroup/remindGroupVehicle")
    suspend fun remindGroupVehicle(@FieldMap params:  Map<String, Any?>): BaseModel<AuctionYNBean?>

    /**
     * This is the same endpoint as remindGroupVehicle, with the data kept as a JSON object.
     */
    @FormUrlEncoded
    @POST("/m-auctionGroup/remindGroupVehicle")
    suspend fun auctionFollow(@FieldMap params:  Map<String, Any?>): BaseModel<JsonObject?>

    /**
     * The path has no leading slash, so it resolves relative to the base URL's path; the payload
     * is read as a plain String.
     */
    @FormUrlEncoded
    @POST("m-actionTip/tip")
    suspend fun vehicleFollow(@FieldMap params:  Map<String, Any?>): BaseModel<String?>


    /**
     * Sits under the m-home prefix but returns HomePeriodList items, like periodcarList.
     */
    @FormUrlEncoded
    @POST("/m-home/futureVehicleTop")
    suspend fun getfutureVehicleTop(@FieldMap params:  Map<String, Any?>): BaseModel<MutableList<HomePeriodList>?>


    /**
     * Reads a nullable mutable list of FollowPeriod from myFutureList.
     */
    @FormUrlEncoded
    @POST("/m-future/myFutureList")
    suspend fun getMyFutureList(@FieldMap params:  Map<String, Any?>): BaseModel<MutableList<FollowPeriod>?>

    /**
     * Reads a nullable BaseInfoCarBean from m-future/baseInfo.
     */
    @FormUrlEncoded
    @POST("/m-future/baseInfo")
    suspend fun futureBaseInfo(@FieldMap params:  Map<String, Any?>): BaseModel<BaseInfoCarBean?>

    /**
     * Reads a nullable PhaseCarBean from m-future/detail.
     */
    @FormUrlEncoded
    @POST("/m-future/detail")
    suspend fun futureDetail(@FieldMap params:  Map<String, Any?>): BaseModel<PhaseCarBean?>

 /**
  * Posts the delay application and reads only the untyped wrapper.
  */
 @FormUrlEncoded
 @POST("/m-transferDelay/apply")
 suspend fun transferDelayApply(@FieldMap params:  Map<String, Any?>): BaseModel<Any>

  /**
   * Reads a nullable DelayApplyUi payload for the apply screen data.
   */
  @FormUrlEncoded
  @POST("/m-transferDelay/applyUI")
  suspend fun transferDelayApplyUI(@FieldMap params:  Map<String, Any?>): BaseModel<DelayApplyUi?>


  /**
   * The payload type DelayApplyDetail is non-null, but that is not checked at runtime, so callers
   * still get whatever the converter produces.
   */
  @FormUrlEncoded
  @POST("/m-transferDelay/applyDetail")
  suspend fun transferDelayApplyDetail(@FieldMap params:  Map<String, Any?>): BaseModel<DelayApplyDetail>



  // app 检查更新
  @FormUrlEncoded
  @POST("/m-appversion/latestVersion")
  suspend fun checkVersion(@FieldMap params:  Map<String, Any?>): BaseModel<VersionBean?>

  /**
   * The path has no leading slash, so it resolves relative to the base URL's path; the payload is
   * a nullable FreezeInfo.
   */
  @FormUrlEncoded
  @POST("m-bail/contractPrepayPage ")
  suspend fun contractPrepayPage(@FieldMap map: Map<String, Any?>): BaseModel<FreezeInfo?>

  /**
   * Returns PayResultBean directly instead of inside BaseModel, so the whole response body
   * converts into that class and there is no wrapper to check.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/payBreakAmountOnline")
  suspend fun payBreakAmountOnline(@FieldMap params:  Map<String, Any?>): PayResultBean
  /**
   * The path has no leading slash, so it resolves relative to the base URL's path; the payload is
   * a nullable AvaMarginBean.
   */
  @FormUrlEncoded
  @POST("m-bail/avaMarginPage1")
  suspend fun avaMarginPage(@FieldMap map: Map<String, Any?>): BaseModel<AvaMarginBean?>


  /**
   * Sends the same request as settlePage below; this method converts the payload into
   * PageSettlteBean.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/settlePage")
  suspend fun bailUpSettlePage(@FieldMap params: Map<String, Any?>): BaseModel<PageSettlteBean?>

  /**
   * Sends the same request as bailUpSettlePage; this method converts the payload into
   * AccountingBean, so the caller chooses the method whose class fits the fields it reads.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/settlePage")
  suspend fun settlePage(@FieldMap params: Map<String, Any?>): BaseModel<AccountingBean?>

  /**
   * Posts to the same centerChargePage path as getContractBail; here the payload stays untyped as
   * Any?.
   */
  @FormUrlEncoded
  @POST("/m-bail/centerChargePage")
  suspend fun reContractBailOptions(@FieldMap params: Map<String, Any?>): BaseModel<Any?>

  /**
   * Posts to settleNewContract and reads only the untyped wrapper.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/settleNewContract")
  suspend fun settleNewContract(@FieldMap params: Map<String, Any?>): BaseModel<Any>

  /**
   * Reads a nullable VipActivatedPackage from the contractRuleOpt path, whatever the method name
   * suggests.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/contractRuleOpt")
  suspend fun getVipPkg(@FieldMap params: Map<String, Any?>): BaseModel<VipActivatedPackage?>

  /**
   * Reads a nullable VipUpgradeInfo from upgradeOrRecontract.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/upgradeOrRecontract")
  suspend fun getVipUpgradeInfo(@FieldMap params: Map<String, Any?>): BaseModel<VipUpgradeInfo?>

  /**
   * Reads a nullable JudgeOpt from judgeOpt.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/judgeOpt")
  suspend fun judgeOpt(@FieldMap params: Map<String, Any?>): BaseModel<JudgeOpt?>

  /**
   * Reads a nullable ContractFlag from judgeContract.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/judgeContract")
  suspend fun judgeContract(@FieldMap params: Map<String, Any?>): BaseModel<ContractFlag?>

 /**
  * Posts to applyRefund; only the wrapper is typed.
  */
 @FormUrlEncoded
 @POST("/m-bailUp/applyRefund")
 suspend fun applyRefund(@FieldMap params: Map<String, Any?>): BaseModel<Any>

 /**
  * Posts to the reviewRule path and reads a nullable VipVerifyResult.
  */
 @FormUrlEncoded
 @POST("/m-bailUp/reviewRule")
 suspend fun doVerify(@FieldMap params: Map<String, Any?>): BaseModel<VipVerifyResult?>

 /**
  * Posts to vipCenter and reads a nullable VipCenter.
  */
 @FormUrlEncoded
 @POST("/m-bailUp/vipCenter")
 suspend fun getVipInfo(@FieldMap params: Map<String, Any?>): BaseModel<VipCenter?>

  /**
   * Reads a CustomList of MessageBean, a generic container rather than a plain list.
   */
  @FormUrlEncoded
  @POST("/m-user/netMailList")
  suspend fun netMailList(@FieldMap params: Map<String, Any?>): BaseModel<CustomList<MessageBean>?>

  /**
   * Reads FollowBean items, the same type auctionIngList returns.
   */
  @FormUrlEncoded
  @POST("/m-actionTip/remindList")
  suspend fun remindList(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<FollowBean>?>


  /**
   * Shares FollowBean with remindList, so one item type covers both action-tip lists.
   */
  @FormUrlEncoded
  @POST("/m-actionTip/auctionIngList")
  suspend fun auctionIngList(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<FollowBean>?>
  /*
   * 登录
   *
   */

  @FormUrlEncoded
  @POST("/m-user/loginPhone")
  suspend fun loginPhone(@FieldMap map: Map<String, Any?>): BaseModel<LoginResp?>

  /**
   * Converts into LoginResp, like loginPhone, withSignLogin and verifyMobile.
   */
  @FormUrlEncoded
  @POST("/m-user/regist")
  suspend fun registByPswd(@FieldMap map: Map<String, Any?>): BaseModel<LoginResp?>

  /**
   * Posts to modPassword; the payload is untyped and nullable.
   */
  @FormUrlEncoded
  @POST("/m-user/modPassword")
  suspend fun modPassword(@FieldMap params: Map<String, Any?>): BaseModel<Any?>
  /*
   * 获取验证码
   *
   */
  @FormUrlEncoded
  @POST("/m-user/getComVerCode")
  suspend fun getComVerCode(@FieldMap params: Map<String, Any?>): BaseModel<CustomIdBean?>

  /**
   * Reads RegionBean children for the form values sent, as a nullable mutable list.
   */
  @FormUrlEncoded
  @POST("/m-user/loadAreaByPid")
  suspend fun loadAreaByPid(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<RegionBean>?>

  /**
   * One of several security SMS calls with an untyped nullable payload; their order is decided by
   * callers, not enforced here.
   */
  @FormUrlEncoded
  @POST("/m-user/security/verOldPhoneSmsCode")
  suspend fun verOldPhoneSmsCode(@FieldMap map: Map<String, Any?>): BaseModel<Any?>


  /**
   * Posts to security/verOldPhone; only the wrapper is typed.
   */
  @FormUrlEncoded
  @POST("/m-user/security/verOldPhone")
  suspend fun verOldPhone(@FieldMap params: Map<String, Any?>): BaseModel<Any?>


  /**
   * Posts to security/sendVerOldPhoneSmsCode; only the wrapper is typed.
   */
  @FormUrlEncoded
  @POST("/m-user/security/sendVerOldPhoneSmsCode")
  suspend fun sendVerOldPhoneSmsCode(@FieldMap map: Map<String, Any?>): BaseModel<Any?>

  /**
   * Posts to security/sendVerNewPhoneCode; only the wrapper is typed.
   */
  @FormUrlEncoded
  @POST("/m-user/security/sendVerNewPhoneCode")
  suspend fun sendVerNewPhoneCode(@FieldMap params: Map<String, Any?>): BaseModel<Any?>

  /**
   * Posts to security/verNewPhoneCode; only the wrapper is typed.
   */
  @FormUrlEncoded
  @POST("/m-user/security/verNewPhoneCode")
  suspend fun verNewPhoneCode(@FieldMap params: Map<String, Any?>): BaseModel<Any?>

  /**
   * Posts to security/sendVerNewPhoneSmsCode; only the wrapper is typed.
   */
  @FormUrlEncoded
  @POST("/m-user/security/sendVerNewPhoneSmsCode")
  suspend fun sendVerNewPhoneSmsCode(@FieldMap map: Map<String, Any?>): BaseModel<Any?>


  /**
   * Posts to security/verNewPhoneSmsCode; only the wrapper is typed.
   */
  @FormUrlEncoded
  @POST("/m-user/security/verNewPhoneSmsCode")
  suspend fun verNewPhoneSmsCode(@FieldMap map: Map<String, Any?>): BaseModel<Any?>

  /**
   * Reads CertifiFaceBean, the same type as nameVerification and verOldInfoTwo.
   */
  @FormUrlEncoded
  @POST("/m-user/security/verOldInfo")
  suspend fun verOldInfo(@FieldMap params: Map<String, Any?>): BaseModel<CertifiFaceBean?>

  /**
   * Uses the same payload type as verOldInfo, on its own path.
   */
  @FormUrlEncoded
  @POST("/m-user/security/verOldInfoTwo")
  suspend fun verOldInfoTwo(@FieldMap params: Map<String, Any?>): BaseModel<CertifiFaceBean?>

  /**
   * Reads a nullable ThreeLoginBean from security/thirdBindInfo.
   */
  @FormUrlEncoded
  @POST("/m-user/security/thirdBindInfo")
  suspend fun thirdBindInfo(@FieldMap params: Map<String, Any?>): BaseModel<ThreeLoginBean?>

  /**
   * Reads the payload as a read-only list of strings, which may also be null.
   */
  @FormUrlEncoded
  @POST("/m-user/security/applyAncelAccount")
  suspend fun applyAncelAccount(@FieldMap params: Map<String, Any?>): BaseModel<List<String>?>



  //是否有检测报告
  @FormUrlEncoded
  @POST("/m-report/checkVehicleReport")
  suspend fun checkVehicleReport(@FieldMap params: Map<String, Any?>): BaseModel<HasDetectionBean?>

  //检测报告详情
  @FormUrlEncoded
  @POST("/m-report/getReportDetailByVId")
  suspend fun getReportDetailByVId(@FieldMap params: Map<String, Any?>): BaseModel<DetectionDetailBean?>

  /**
   * Posts to checkUserBuyReport and reads only the untyped wrapper.
   */
  @FormUrlEncoded
  @POST("/m-report/checkUserBuyReport")
  suspend fun checkUserBuyReport(@FieldMap params: Map<String, Any?>): BaseModel<Any>

  /**
   * Posts to signUpVehicleReport and reads only the untyped wrapper.
   */
  @FormUrlEncoded
  @POST("/m-report/signUpVehicleReport")
  suspend fun signUpVehicleReport(@FieldMap params: Map<String, Any?>): BaseModel<Any>
  

  //保证金
  @FormUrlEncoded
  @POST("/m-bail/myBillsPage")
  suspend fun myBillRecordsNew(@FieldMap map: Map<String, Any?>): BaseModel<List<BillBean.DataBean>?>

  //商家保证金
  @FormUrlEncoded
  @POST("/m-bail/myBillDetailPage")
  suspend fun myBillDetails(@FieldMap map: Map<String, Any?>): BaseModel<BillDetailBean.DataBean?>


  /**
   * Reads a nullable FreezeMaginBean from freezePage.
   */
  @FormUrlEncoded
  @POST("/m-bail/freezePage")
  suspend fun freezePage(@FieldMap map: Map<String, Any?>): BaseModel<FreezeMaginBean?>

  /**
   * Posts to the same centerChargePage path as reContractBailOptions, but converts the payload
   * into InvestBean.
   */
  @FormUrlEncoded
  @POST("/m-bail/centerChargePage")
  suspend fun getContractBail(@FieldMap map: Map<String, Any?>): BaseModel<InvestBean?>

  /**
   * Reads PackageListBean items from bagRecords.
   */
  @FormUrlEncoded
  @POST("/m-futuredosage/bagRecords")
  suspend fun bagRecords(@FieldMap params: Map<String, Any?>): BaseModel<MutableList<PackageListBean>?>

  /**
   * Reads a nullable BagCashierBean from bagCashier.
   */
  @FormUrlEncoded
  @POST("/m-futuredosage/bagCashier")
  suspend fun bagCashier(@FieldMap params: Map<String, Any?>): BaseModel<BagCashierBean?>

  /**
   * Reads a list of the nested CarDefiniteBean.DataBean type, the way myBillRecordsNew uses
   * BillBean.DataBean.
   */
  @FormUrlEncoded
  @POST("/m-bail/freezeAndThawPage")
  suspend fun freezeAndThawRecords(@FieldMap map: Map<String, Any?>): BaseModel<List<CarDefiniteBean.DataBean>?>

  /**
   * Reads a nullable WihtDrawInfo from cashoutPage.
   */
  @FormUrlEncoded
  @POST("/m-bail/cashoutPage")
  suspend fun cashoutPage(@FieldMap map: Map<String, Any?>): BaseModel<WihtDrawInfo?>

  /**
   * Reads the payload as a nullable String, not as a number.
   */
  @FormUrlEncoded
  @POST("/m-bail/cashoutAmountPage")
  suspend fun cashoutAmountPage(@FieldMap map: Map<String, Any?>): BaseModel<String?>


  /**
   * Uses BillBean.DataBean as its item type, like myBillRecordsNew, so both lists convert alike.
   */
  @FormUrlEncoded
  @POST("/m-bail/avaMarginChangesPage")
  suspend fun avaMarginChangesPage(@FieldMap map: Map<String, Any?>):BaseModel<List<BillBean.DataBean>?>

  /**
   * Multipart list upload; an empty list fails when the body is built.
   */
  @Multipart
  @POST("/m-bail/addWYPay")
  suspend fun addWYPay(@Part params:MutableList<MultipartBody.Part>):BaseModel<Any>


  /**
   * One of three methods on toPayContract; this one converts the whole body into PayResultBean
   * with no BaseModel wrapper.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/toPayContract")
  suspend fun bailUpToPayContract(@FieldMap map: Map<String, Any?>): PayResultBean


  /**
   * Sends the same toPayContract request but reads a wrapped, untyped, nullable payload.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/toPayContract")
  suspend fun bailUpToPayBalance(@FieldMap map: Map<String, Any?>): BaseModel<Any?>

  /**
   * Third toPayContract variant, wrapped with a non-null Any type argument that is not enforced at
   * runtime.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/toPayContract")
  suspend fun freezeReContractMargin(@FieldMap map: Map<String, Any?>): BaseModel<Any>

  /**
   * Reads SignRecordListBean items from contractRecordPage.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/contractRecordPage")
  suspend fun contractBailRecordsNew(@FieldMap map: Map<String, Any?>): BaseModel<MutableList<SignRecordListBean>?>

  /**
   * Reads a nullable FixeMarginBean from the cashPage path.
   */
  @FormUrlEncoded
  @POST("/m-bailUp/cashPage")
  suspend fun contractCashPagee(@FieldMap map: Map<String, Any?>): BaseModel<FixeMarginBean?>

  /**
   * Reads a read-only list of BankAccountBean, which may be null.
   */
  @FormUrlEncoded
  @POST("/m-user/listAccounts")
  suspend  fun listAccounts(@FieldMap map: Map<String, Any?>): BaseModel<List<BankAccountBean>?>

  /**
   * Sends the same m-appPay/pay request as payContractBail, and both read the raw PayResultBean,
   * so the two declarations are interchangeable.
   */
  @FormUrlEncoded
  @POST("/m-appPay/pay")
  suspend  fun rechangePay(@FieldMap map: Map<String, Any?>): PayResultBean

  /**
   * Same request and same unwrapped PayResultBean as rechangePay.
   */
  @FormUrlEncoded
  @POST("/m-appPay/pay")
  suspend  fun payContractBail(@FieldMap map: Map<String, Any?>): PayResultBean

  /**
   * Posts to cashDeposit; the payload is untyped and nullable.
   */
  @FormUrlEncoded
  @POST("/m-user/cashDeposit")
  suspend  fun cashDeposit(@FieldMap map: Map<String, Any?>): BaseModel<Any?>

  /**
   * Posts to withdrawalVarCode; the payload is untyped and nullable.
   */
  @FormUrlEncoded
  @POST("/m-user/withdrawalVarCode")
  suspend  fun withdrawalVarCode(@FieldMap map: Map<String, Any?>): BaseModel<Any?>

  /**
   * Reads BankListBean, the same type as checkWithdrawal and the bank card calls.
   */
  @FormUrlEncoded
  @POST("/m-user/checkRecharge")
  suspend  fun checkRecharge(@FieldMap map: Map<String, Any?>): BaseModel<BankListBean?>

  /**
   * Reads BankListBean from checkWithdrawal.
   */
  @FormUrlEncoded
  @POST("/m-user/checkWithdrawal")
  suspend  fun checkWithdrawal(@FieldMap map: Map<String, Any?>): BaseModel<BankListBean?>

  /**
   * Posts to sendCancelSmsCode; the payload is untyped and nullable.
   */
  @FormUrlEncoded
  @POST("/m-user/security/sendCancelSmsCode")
  suspend fun sendCancelSmsCode(@FieldMap params:Map<String, Any?>) : BaseModel<Any?>

  /**
   * Posts to cancelAccount; the payload is untyped and nullable.
   */
  @FormUrlEncoded
  @POST("/m-user/security/cancelAccount")
  suspend  fun cancelAccount(@FieldMap params:Map<String, Any?>) : BaseModel<Any?>

  /**
   * Multipart list upload to offlinePayContract; an empty list fails when the body is built.
   */
  @Multipart
  @POST("/m-bailUp/offlinePayContract")
  suspend  fun offlinePayContract(@Part params:MutableList<MultipartBody.Part>):BaseModel<Any>

  /**
   * Reads a nullable AvamaginBean from pdiCashPage.
   */
  @FormUrlEncoded
  @POST("/m-pdiPay/pdiCashPage")
  suspend  fun pdiCashPage(@FieldMap params:Map<String, Any?>):BaseModel<AvamaginBean?>

  /**
   * Converts the whole body into PayResultBean, with no wrapper, like the other pay calls.
   */
  @FormUrlEncoded
  @POST("/m-pdiPay/toPayPdi")
  suspend  fun toPayPdi(@FieldMap params:Map<String, Any?>):PayResultBean

  /**
   * Reads a nullable BankListBean from myBankCardList.
   */
  @FormUrlEncoded
  @POST("/m-bankCard/myBankCardList")
  suspend  fun bankCardList(@FieldMap map: Map<String, Any?>) : BaseModel<BankListBean?>

  /**
   * Posts to unbundling and reads the same BankListBean type.
   */
  @FormUrlEncoded
  @POST("/m-bankCard/unbundling")
  suspend  fun unbundling(@FieldMap map: Map<String, Any?>) : BaseModel<BankListBean?>

  /**
   * Returns BaseModel2 rather than BaseModel, so results from this call and the two m-aliOrcRecord
   * uploads below go through a different wrapper class.
   */
  @FormUrlEncoded
  @POST("/m-bankCard/authentication")
  suspend  fun authentication(@FieldMap params:Map<String, Any?>) : BaseModel2<Any?>

  /**
   * Multipart image upload converted into BaseModel2 holding a nullable BankMsgBean.
   */
  @Multipart
  @POST("/m-aliOrcRecord/bankCard")
  suspend fun bankCardImg(@Part params: MutableList<MultipartBody.Part>): BaseModel2<BankMsgBean?>

  /**
   * Multipart upload converted into BaseModel2 holding a nullable PersenCerBaen.
   */
  @Multipart
  @POST("/m-aliOrcRecord/idCard")
  suspend fun getIdCardMessage(@Part params: MutableList<MultipartBody.Part>): BaseModel2<PersenCerBaen?>

  /**
   * 验证码缴费页
   */
  @FormUrlEncoded
  @POST("/m-user/getNcSmsCode")
  suspend fun getNcSmsCode(@FieldMap map:Map<String, Any>):BaseModel<CustDownBean?>

  /**
   * Reads PeriodReport items from getMyReports.
   */
  @FormUrlEncoded
  @POST("/m-report/getMyReports")
  suspend fun getReportList(@FieldMap params:Map<String, Any?>):BaseModel<MutableList<PeriodReport>?>


  /**
   * Reads the payload as a nullable String.
   */
  @FormUrlEncoded
  @POST("/m-report/getReportPrice")
  suspend fun getReportPrice(@FieldMap params:Map<String, Any?>):BaseModel<String?>

  /**
   * Reads a nullable PackageSeleBean from selectBag.
   */
  @FormUrlEncoded
  @POST("/m-futuredosage/selectBag")
  suspend fun selectBag(@FieldMap params:Map<String, Any?>):BaseModel<PackageSeleBean?>

  /**
   * Posts to checkPay; the payload is untyped and nullable.
   */
  @FormUrlEncoded
  @POST("/m-futuredosage/checkPay")
  suspend fun checkPayPackage(@FieldMap params:Map<String, Any?>):BaseModel<Any?>

  /**
   * One of three methods on toPayBag; this one reads an untyped payload.
   */
  @FormUrlEncoded
  @POST("/m-futuredosage/toPayBag")
  suspend fun toBalancPayBag(@FieldMap params:Map<String, Any?>):BaseModel<Any?>

  /**
   * Sends the same toPayBag request but reads PayResultBean inside BaseModel, unlike the unwrapped
   * pay calls.
   */
  @FormUrlEncoded
  @POST("/m-futuredosage/toPayBag")
  suspend fun toWxPayBag(@FieldMap params:Map<String, Any?>):BaseModel<PayResultBean?>

  /**
   * Third toPayBag variant, reading the payload as a nullable String.
   */
  @FormUrlEncoded
  @POST("/m-futuredosage/toPayBag")
  suspend fun toAliPayBag(@FieldMap params:Map<String, Any?>):BaseModel<String?>

  /**
   * Reads FineRecordBean items from payedRecords.
   */
  @FormUrlEncoded
  @POST("/m-fineRecord/payedRecords")
  suspend fun payedRecords(@FieldMap params:Map<String, Any?>):BaseModel<MutableList<FineRecordBean>?>

  /**
   * Reads a nullable FineDetailBean from payedFineRecordDetail.
   */
  @FormUrlEncoded
  @POST("/m-fineRecord/payedFineRecordDetail")
  suspend fun payedFineRecordDetail(@FieldMap params:Map<String, Any?>):BaseModel<FineDetailBean?>

  /**
   * Reads a nullable UnPaidFineBean from unpaidFine.
   */
  @FormUrlEncoded
  @POST("/m-fineRecord/unpaidFine")
  suspend fun unpaidFine(@FieldMap params:Map<String, Any?>):BaseModel<UnPaidFineBean?>

  /**
   * Reads FinePayBean, the same type useBalancePay returns.
   */
  @FormUrlEncoded
  @POST("/m-fineRecord/finePayCashier")
  suspend fun finePayCashier(@FieldMap params:Map<String, Any?>):BaseModel<FinePayBean?>

  /**
   * Shares FinePayBean with finePayCashier.
   */
  @FormUrlEncoded
  @POST("/m-fineRecord/useBalancePay")
  suspend fun useBalancePay(@FieldMap params:Map<String, Any?>):BaseModel<FinePayBean?>

  /**
   * Multipart list upload to addPosPay; an empty list fails when the body is built.
   */
  @Multipart
  @POST("/m-vehicle/addPosPay")
  suspend fun addPosPay(@Part params:MutableList<MultipartBody.Part>):BaseModel<Any>

  /**
   * Multipart list upload whose payload is untyped and nullable.
   */
  @Multipart
  @POST("/m-help/help/option")
  suspend fun helpOption(@Part params:MutableList<MultipartBody.Part>):BaseModel<Any?>

  /**
   * 猜你喜欢
   */
  @FormUrlEncoded
  @POST("/m-vehicle/countdownBidList")
  suspend fun countdownBidList(@FieldMap params:  Map<String, Any>):BaseModel<CarInfoList?>


  /**
   * Reads the payload as a nullable String.
   */
  @FormUrlEncoded
  @POST("/m-user/getGrantUrl")
  suspend fun getGrantUrl(@FieldMap params: Map<String, Any?>): BaseModel<String?>



  /**
   * 签署合同
   */
  @FormUrlEncoded
  @POST("/m-vehicle/signContract")
  suspend fun signContract(@FieldMap params:  Map<String, Any?>):BaseModel<String>

  /**
   * The payload type String is non-null, but that is not checked at runtime.
   */
  @FormUrlEncoded
  @POST("/m-user/signCoopConContract")
  suspend fun signCoopConContract(@FieldMap map:  Map<String, Any?>):BaseModel<String>


  /**
   * 第三方登录绑定手机号
   */
  @FormUrlEncoded
  @POST("m-user/nameVerificationCallback")
  suspend fun bindPhoneNoRespone(@FieldMap map: Map<String, Any?>):BaseModel<IndentSuccessBean?>


  /**
   * 第三方登录
   */
  @FormUrlEncoded
  @POST("/m-user-login/withSignLogin")
  suspend fun withSignLogin(@FieldMap map: Map<String, Any?>):BaseModel<LoginResp?>
  /**
   * 第三方登录(验证码登录)
   */
  @FormUrlEncoded
  @POST("/m-user-login/verifyMobile")
  suspend fun verifyMobile(@FieldMap map: Map<String, Any?>):BaseModel<LoginResp?>

  /**
   * Reads the payload as a nullable String.
   */
  @FormUrlEncoded
  @POST("/m-user-login/getMobile")
  suspend fun getMobile(@FieldMap map: Map<String, Any?>):BaseModel<String?>

  /**
   * Posts to directBinding; only the wrapper is typed.
   */
  @FormUrlEncoded
  @POST("/m-user-login/directBinding")
  suspend fun directBinding(@FieldMap params: Map<String, Any?>):BaseModel<Any>

  /**
   * Posts to relieveBind; only the wrapper is typed.
   */
  @FormUrlEncoded
  @POST("/m-user-login/relieveBind")
  suspend fun relieveBind(@FieldMap params: Map<String, Any?>):BaseModel<Any>

  /**
   * Posts to the same currUserInfo path as mineUserData, but converts the payload into the
   * CurrUserData class.
   */
  @FormUrlEncoded
  @POST("/m-user/currUserInfo")
  suspend fun CurrUserData(@FieldMap map: Map<String, Any?>):BaseModel<CurrUserData?>

  /**
   * 查询用户个人信息
   */
  @FormUrlEncoded
  @POST("/m-user/currUserInfop")
  suspend fun currUserInfop(@FieldMap map: Map<String, Any?>):BaseModel<UserInfo?>

  /**
   * Reads a list whose elements are themselves nullable, reusing HomeTextBannerBean as the element
   * type, so callers must null-check each item.
   */
  @FormUrlEncoded
  @POST("/m-user/checkLogin")
  suspend fun checkLogin(@FieldMap params:Map<String, Any?>):BaseModel<List<HomeTextBannerBean?>?>

}
