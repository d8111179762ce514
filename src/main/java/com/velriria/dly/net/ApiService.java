/*
 * Declares the app's HTTP API as a Retrofit interface. Each abstract method names one endpoint
 * path relative to the base URL, and Retrofit builds the implementation at runtime when
 * ApiUtil.getApiService is given this interface. Most calls are form-encoded POSTs whose @Field
 * arguments become name=value pairs in the request body. A few are bodyless GETs or POSTs, and one
 * sends a body built by the caller. Every method returns an RxJava2 Observable of BaseResponse
 * around a typed payload, and no request is sent until that Observable is subscribed. The
 * interface holds no state of its own.
 */
package com.velriria.dly.net;

import com.alvinex.core.net.BaseResponse;
import com.velriria.dly.api.response.AboutUsResult;
import com.velriria.dly.api.response.AppointHisotryResult;
import com.velriria.dly.api.response.AppointInfoResult;
import com.velriria.dly.api.response.BannerResult;
import com.velriria.dly.api.response.BaoyangInfoResult;
import com.velriria.dly.api.response.CarInfoResult;
import com.velriria.dly.api.response.CarResult;
import com.velriria.dly.api.response.CarTypeResult;
import com.velriria.dly.api.response.CityResult;
import com.velriria.dly.api.response.CodeResult;
import com.velriria.dly.api.response.CommentResult;
import com.velriria.dly.api.response.CreateRepairOrderResult;
import com.velriria.dly.api.response.CzTypeResult;
import com.velriria.dly.api.response.FactoryInfoResult;
import com.velriria.dly.api.response.FactorySearchResult;
import com.velriria.dly.api.response.HelpInfoResult;
import com.velriria.dly.api.response.HelpResult;
import com.velriria.dly.api.response.HomeResult;
import com.velriria.dly.api.response.IdReuslt;
import com.velriria.dly.api.response.KeyWordResult;
import com.velriria.dly.api.response.KnownInfoResult;
import com.velriria.dly.api.response.KnownResult;
import com.velriria.dly.api.response.LeastCarResult;
import com.velriria.dly.api.response.LeastMsgResult;
import com.velriria.dly.api.response.LoginResult;
import com.velriria.dly.api.response.OrderInfoResult;
import com.velriria.dly.api.response.OtherTypeResult;
import com.velriria.dly.api.response.PayResult;
import com.velriria.dly.api.response.PreAppointResult;
import com.velriria.dly.api.response.ProtocalResult;
import com.velriria.dly.api.response.QuesstionResult;
import com.velriria.dly.api.response.RepairHistoryResult;
import com.velriria.dly.api.response.RepairInfoResult;
import com.velriria.dly.api.response.RepairOrderResult;
import com.velriria.dly.api.response.RepairShopResult;
import com.velriria.dly.api.response.ReportRepairResult;
import com.velriria.dly.api.response.SplashResult;
import com.velriria.dly.api.response.UnreadNumResult;
import com.velriria.dly.api.response.UploadResult;
import com.velriria.dly.api.response.UserInfoResult;
import com.velriria.dly.api.response.UserUnreadInfoNumResult;
import com.velriria.dly.api.response.YanghuResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The form key sent to the server is the annotation text, not the Java parameter name, and several
 * differ: login sends phone as "number", comment sends serviceRes as "service_star",
 * cancelReportRepair sends m_id as "id", and feedback prefixes every key with "f_". Some paths
 * serve more than one method with a different payload type, so the declared type decides how the
 * same reply is parsed. These shared paths are index/reg (Object versus String), index/message
 * (UnreadNumResult versus LeastMsgResult), index/trailer_list (with or without a title) and
 * index/edit_info (a field map versus uid plus photo).
 */
public interface ApiService {

    //获取闪屏图
    @FormUrlEncoded
    @POST("index/config_start")
    Observable<BaseResponse<SplashResult>> splash(@Field("type") int type);

    //关于我们
    @FormUrlEncoded
    @POST("index/config_about")
    Observable<BaseResponse<AboutUsResult>> aboutUs(@Field("type") int type);

    //用户登录
    @FormUrlEncoded
    @POST("index/sign")
    Observable<BaseResponse<LoginResult>> login(@Field("number") String phone, @Field("pwd") String pwd);

    //发送验证码
    @FormUrlEncoded
    @POST("index/sendcode_bymobile")
    Observable<BaseResponse<CodeResult>> sendCode(@Field("phone") String phone, @Field("type") int type);

    //注册
    @FormUrlEncoded
    @POST("index/reg")
    Observable<BaseResponse<Object>> register(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    //注册完旧获取ID
    @FormUrlEncoded
    @POST("index/reg")
    Observable<BaseResponse<String>> registter(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    //忘记密码设置新密码
    @FormUrlEncoded
    @POST("index/recharge_pwd")
    Observable<BaseResponse<Object>> forgetPwd(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    //修改密码
    @FormUrlEncoded
    @POST("index/change_pwd")
    Observable<BaseResponse<Object>> changePwd(@Field("phone") String phone, @Field("number") String number, @Field("o_pwd") String oPwd, @Field("type") int type);

    //修改手机号码
    @FormUrlEncoded
    @POST("index/change_phone")
    Observable<BaseResponse<Object>> changePhone(@Field("uid") String uid, @Field("phone") String phone, @Field("number") String number, @Field("pwd") String pwd, @Field("type") int type);

    //保养信息列表
    @FormUrlEncoded
    @POST("index/maintain_list")
    Observable<BaseResponse<YanghuResult>> baoyang(@Field("uid") String uid, @Field("page") int page);

    //保养页面详情
    @FormUrlEncoded
    @POST("index/maintain_details")
    Observable<BaseResponse<BaoyangInfoResult>> baoyangInfo(@Field("m_id") int m_id);

    //我的车辆列表
    @FormUrlEncoded
    @POST("index/car_list")
    Observable<BaseResponse<CarResult>> getCarList(@Field("uid") String uid, @Field("page") int page);


    //移除车辆
    @FormUrlEncoded
    @POST("index/car_del")
    Observable<BaseResponse<Object>> delCar(@Field("car_id") int car_id);

    //移除消息
    @FormUrlEncoded
    @POST("index/message_del")
    Observable<BaseResponse<Object>> delMsg(@Field("m_id") String m_id, @Field("uid") String uid);

    //添加车辆
    @FormUrlEncoded
    @POST("index/add_car")
    Observable<BaseResponse<Object>> addCar(@FieldMap Map<String, Object> param);

    //车型列表
    @GET("index/vehicle_type")
    Observable<BaseResponse<CarTypeResult>> getCarTypeList();

    //获取车型信息
    @FormUrlEncoded
    @POST("repair/car_info")
    Observable<BaseResponse<CarInfoResult>> getCarInfo(@Field("vehicle_id") String vehicle_id);

    //上传图片
    @POST("index/upload")
    Observable<BaseResponse<UploadResult>> uploadImage(@Body RequestBody requestBody);

    //提交
    @FormUrlEncoded
    @POST("index/check_order")
    Observable<BaseResponse<Object>> takeOrder(@FieldMap Map<String, Object> param);

    //获取订单列表
    @FormUrlEncoded
    @POST("index/repair_order_list")
    Observable<BaseResponse<RepairOrderResult>> getOrderList(@Field("uid") String uid, @Field("type") int type, @Field("page") int page);

    //获取未读消息数量
    @FormUrlEncoded
    @POST("index/message")
    Observable<BaseResponse<UnreadNumResult>> getUnreadNum(@Field("id") String id, @Field("type") int type);

    //获取最新消息
    @FormUrlEncoded
    @POST("index/message")
    Observable<BaseResponse<LeastMsgResult>> getLeastMsg(@Field("id") String id, @Field("type") int type);

    //获取消息列表
    @FormUrlEncoded
    @POST("index/message_list")
    Observable<BaseResponse<YanghuResult>> getNoticeList(@Field("id") String id, @Field("type") int type, @Field("state") Integer state, @Field("page") int page);

    //获取消息详情
    @FormUrlEncoded
    @POST("index/message_info")
    Observable<BaseResponse<BaoyangInfoResult>> getMsgInfo(@Field("id") String id, @Field("m_id") int m_id);

    //获取订单详情
    @FormUrlEncoded
    @POST("index/repair_order_details")
    Observable<BaseResponse<OrderInfoResult>> getOrderInfo(@Field("uid") String uid, @Field("order_rid") int order_rid);

    //维修支付
    @FormUrlEncoded
    @POST("index/repair_pay")
    Observable<BaseResponse<PayResult>> repairPay(@Field("uid") String uid, @Field("order_rid") int order_rid,
                                                  @Field("payment_type") int payment_type, @Field("describe") String describe);

    //其他项目
    @FormUrlEncoded
    @POST("index/other_list")
    Observable<BaseResponse<OtherTypeResult>> getOtherList(@Field("type") int type);

    //三件套
    @FormUrlEncoded
    @POST("index/three_list")
    Observable<BaseResponse<CzTypeResult>> getCzList(@Field("type") int type, @Field("axle_id") String axle_id);

    //修理厂列表
    @FormUrlEncoded
    @POST("index/owner_repair")
    Observable<BaseResponse<RepairShopResult>> getRepairShopList(@Field("uid") String uid, @Field("type") int type, @Field("lon") Double lon, @Field("lat") Double lat);

    //预约
    @FormUrlEncoded
    @POST("index/advance_booking")
    Observable<BaseResponse<IdReuslt>> appoint(@Field("uid") String uid, @Field("id") int id, @Field("v_id") int v_id, @Field("phone") String phone, @Field("time") long time, @Field("content") String content);

    //应急救援列表
    @FormUrlEncoded
    @POST("index/rescue_list")
    Observable<BaseResponse<HelpResult>> rescueHistory(@Field("type") int type, @Field("uid") String uid, @Field("page") int page);

    //救援支付
    @FormUrlEncoded
    @POST("index/rescue_pay")
    Observable<BaseResponse<PayResult>> rescuePay(@Field("uid") String uid, @Field("rescue_id") int rescue_id, @Field("payment_type") int payment_type);

    //预约记录
    @FormUrlEncoded
    @POST("index/order_booking_list")
    Observable<BaseResponse<AppointHisotryResult>> getAppointHistoryList(@Field("uid") String uid, @Field("type") int type, @Field("page") int page);

    //提交评论
    @FormUrlEncoded
    @POST("index/comment")
    Observable<BaseResponse<Object>> comment(@Field("uid") String uid, @Field("order_rid") int order_rid, @Field("star") String star, @Field("content") String content, @Field("type") int type, @Field("service_star") String serviceRes);

    //评论列表
    @FormUrlEncoded
    @POST("index/comment_list")
    Observable<BaseResponse<CommentResult>> getCommentList(@Field("repair_id") int repair_id, @Field("page") int page);

    //获取修理厂详情
    @FormUrlEncoded
    @POST("index/owner_repair_info")
    Observable<BaseResponse<RepairInfoResult>> getRepairShop(@Field("uid") String uid, @Field("id") int id, @Field("lon") Double lon, @Field("lat") Double lat);

    //应急救援详情
    @FormUrlEncoded
    @POST("index/rescue_details")
    Observable<BaseResponse<HelpInfoResult>> getHelpInfo(@Field("rescue_id") int id, @Field("uid") String uid, @Field("lng") double lng, @Field("lat") double lat);

    //应急救援取消
    @FormUrlEncoded
    @POST("index/rescue_cancel")
    Observable<BaseResponse<Object>> cancelHelp(@Field("rescue_id") int id, @Field("uid") String uid);

    //确认维修
    @FormUrlEncoded
    @POST("index/true_repair")
    Observable<BaseResponse<Object>> makeSureRepair(@Field("uid") String uid, @Field("rescue_id") int rescue_id);

    @GET("index/banner_list")
    Observable<BaseResponse<BannerResult>> getTruckBanner();

    //百科详情
    @FormUrlEncoded
    @POST("index/nous_list")
    Observable<BaseResponse<KnownInfoResult>> getTipInfo(@Field("id") int id);

    //百科分类列表
    @POST("index/nous")
    Observable<BaseResponse<KnownResult>> getKnownList();

    //厂家列表
    @POST("index/trailer_list")
    Observable<BaseResponse<CityResult>> getFactoryList();

    //厂家详情
    @FormUrlEncoded
    @POST("index/trailer_info")
    Observable<BaseResponse<FactoryInfoResult>> getFacctoryInfo(@Field("t_id") int t_id, @Field("lng") Double lng, @Field("lat") Double lat);

    //获取城市列表
    @GET("index/city_info")
    Observable<BaseResponse<CityResult>> getCityList();

    //首页数据
    @FormUrlEncoded
    @POST("index/home")
    Observable<BaseResponse<HomeResult>> getHomeData(@Field("uid") String uid, @Field("city_id") String city_id, @Field("lng") Double lng, @Field("lat") Double lat);

    //厂家搜索
    @FormUrlEncoded
    @POST("index/trailer_list")
    Observable<BaseResponse<FactorySearchResult>> getFactoryList(@Field("title") String title);

    //获取热门搜索词
    @POST("index/hot_keyword")
    Observable<BaseResponse<KeyWordResult>> getKeywordList();

    //搜索修理厂
    @FormUrlEncoded
    @POST("index/search_repair")
    Observable<BaseResponse<RepairShopResult>> search(@Field("uid") String uid, @Field("name") String name, @Field("lon") Double lon, @Field("lat") Double lat);

    //应急救援
    @FormUrlEncoded
    @POST("index/owner_rescue_add")
    Observable<BaseResponse<Object>> rescueRoad(@Field("uid") String uid, @Field("id") int id, @Field("v_id") int v_id,
                                                @Field("phone") String phone,
                                                @Field("name") String name, @Field("content") String content, @Field("longitude")
                                                        Double longitude, @Field("latitude") Double latitude, @Field("address") String address);

    //预约页面数据获取
    @FormUrlEncoded
    @POST("index/repair_advance")
    Observable<BaseResponse<PreAppointResult>> preAppoint(@Field("uid") String uid, @Field("lng") Double lng, @Field("lat") Double lat);

    //救援服务获取
    @FormUrlEncoded
    @POST("index/owner_rescue")
    Observable<BaseResponse<PreAppointResult>> roadAssist(@Field("uid") String uid, @Field("city_id") String city_id, @Field("lng") Double lng, @Field("lat") Double lat);

    //报修
    @FormUrlEncoded
    @POST("index/onerepair")
    Observable<BaseResponse<CreateRepairOrderResult>> createRepairOrder(@FieldMap Map<String, Object> param);

    //获取问答列表
    @FormUrlEncoded
    @POST("index/question_list")
    Observable<BaseResponse<QuesstionResult>> getRuestionList(@Field("type") int type, @Field("page") int page);

    //获取问答详情
    @FormUrlEncoded
    @POST("index/question_lists")
    Observable<BaseResponse<Object>> getQuestionInfo(@Field("id") String id);

    //报修内容
    @FormUrlEncoded
    @POST("index/onerepair_details")
    Observable<BaseResponse<ReportRepairResult>> reportRepair(@Field("uid") String uid, @Field("re_id") int re_id, @Field("lng") Double lng, @Field("lat") Double lat);

    //报修后跳转修理厂
    @FormUrlEncoded
    @POST("index/add_onerepair")
    Observable<BaseResponse<Object>> repair(@Field("re_id") int re_id, @Field("repair_id") int repair_id);

    //应急报修列表
    @FormUrlEncoded
    @POST("index/onerepair_list")
    Observable<BaseResponse<RepairHistoryResult>> getRepairHistoryList(@Field("uid") String uid, @Field("type") int type, @Field("page") int page);

    //报修取消
    @FormUrlEncoded
    @POST("index/onerepair_close")
    Observable<BaseResponse<Object>> cancelReportRepair(@Field("re_id") int re_id, @Field("type") int type, @Field("title") String title, @Field("content") String content, @Field("id") String m_id);

    //用户信息
    @FormUrlEncoded
    @POST("index/my_data")
    Observable<BaseResponse<UserInfoResult>> getUserInfo(@Field("uid") String uid);

    //个人信息变更
    @FormUrlEncoded
    @POST("index/edit_info")
    Observable<BaseResponse<String>> changeUserInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("index/reservation_details")
    Observable<BaseResponse<AppointInfoResult>> appointInfo(@Field("uid") String uid, @Field("id") int id, @Field("lng") Double lng, @Field("lat") Double lat);

    /**
     * One endpoint deletes more than one kind of record. The type field tells the server which
     * kind the id belongs to, so the same id sent with a different type can address a different
     * record. Callers must pass the type that matches the list the id came from, such as the
     * appointment history or the rescue history.
     */
    @FormUrlEncoded
    @POST("index/del")
    Observable<BaseResponse<Object>> delAppointOrAssisOrder(@Field("id") int id, @Field("type") int type);

    /**
     * The parameter is called id, but it is sent under the key order_rid. This is the same key
     * used by getOrderInfo, repairPay, comment, makeSureOffer and cancelOrder, so the repair-order
     * identifier those calls use is the one expected here. Deleting goes to index/repair_del, a
     * different endpoint from cancelOrder, which posts to index/cancel_repair and also carries a
     * type and the uid.
     */
    @FormUrlEncoded
    @POST("index/repair_del")
    Observable<BaseResponse<Object>> delRepairOrder(@Field("order_rid") int  id);

    /**
     * The id is sent as re_id, the key shared with reportRepair, repair, cancelReportRepair and
     * finishReportRepair. Unlike cancelReportRepair, which also posts a type, title, content and
     * message id to index/onerepair_close, this call posts only the identifier. Unlike the other
     * two deletes, it does not send a type.
     */
    @FormUrlEncoded
    @POST("index/onerepair_del")
    Observable<BaseResponse<Object>> delReportRepairOrder(@Field("re_id") int id);

    //确定接单
    @FormUrlEncoded
    @POST("index/is_offer")
    Observable<BaseResponse<Object>> makeSureOffer(@Field("uid") String uid, @Field("order_rid") int order_rid);

    //订单取消
    @FormUrlEncoded
    @POST("index/cancel_repair")
    Observable<BaseResponse<Object>> cancelOrder(@Field("type")int type, @Field("order_rid") int order_rid, @Field("uid") String uid);

    //未读数量
    @FormUrlEncoded
    @POST("index/unread_message")
    Observable<BaseResponse<UserUnreadInfoNumResult>> ggetUnreadMessage(@Field("uid") String uid);

    //问题反馈
    @FormUrlEncoded
    @POST("index/feedback")
    Observable<BaseResponse<Object>> feedback(@Field("f_uid") String uid, @Field("f_content") String content, @Field("f_type") int type, @Field("f_phone") String phone);

    //获取条约
    @FormUrlEncoded
    @POST("index/reg_agreement")
    Observable<BaseResponse<ProtocalResult>> getProtoccal(@Field("type") String type);

    //完成维修
    @FormUrlEncoded
    @POST("index/onerepair_complete")
    Observable<BaseResponse<Object>> finishReportRepair(@Field("uid") String uid, @Field("re_id") int re_id);

    @FormUrlEncoded
    @POST("index/new_car")
    Observable<BaseResponse<LeastCarResult>> getLeastCar(@Field("uid") String uid);

    //更换头像
    @FormUrlEncoded
    @POST("index/edit_info")
    Observable<BaseResponse<String>> changeFace(@Field("uid") String uid, @Field("photo") String photo);
}
