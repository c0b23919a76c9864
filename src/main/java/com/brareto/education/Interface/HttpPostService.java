/*
 * Declares every HTTP call the app makes to its own backend, plus the two WeChat OAuth calls, as
 * one Retrofit service interface. Retrofit turns each annotated method into a request at runtime
 * and hands back the response body as a String inside an RxJava Observable, so callers build the
 * JSON text first and parse the reply themselves. The interface keeps no state and needs no call
 * order: each method maps one Java call to one endpoint. The backend calls differ only in their
 * path and in whether they take a body.
 */
package com.brareto.education.Interface;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The app's requests, in the style of HttpUploadService. Path rule: every method posts to
 * /renren-fast/app/ followed by its name without a leading "post" (postqueryMySynData ->
 * /renren-fast/app/queryMySynData, getSts -> /renren-fast/app/getSts), with the api class's JSON
 * string as an application/json body, and returns the raw response body. The two WeChat ones
 * (base URL https://api.weixin.qq.com) are the OAuth GETs with their parameters in the query.
 */
public interface HttpPostService {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant that
     * annotation values may use. Retrofit splits it at the colon into a header name and a value.
     * It also treats a Content-Type given this way as the media type of the request body, so a
     * String body still goes out labelled application/json, whatever type the converter would set.
     */
    String JSON = "Content-Type: application/json";

    @GET("/sns/oauth2/access_token") Observable<String> getAccessToken(@QueryMap Map<String, Object> params);
    @GET("/sns/userinfo") Observable<String> Getuserinfo(@QueryMap Map<String, Object> params);
    /**
     * The body here is a boolean rather than a prepared JSON string, so the converter registered
     * with Retrofit must be able to write a Boolean. With a scalar converter it goes out as the
     * bare text true or false. A primitive parameter can never be null, unlike the String bodies
     * below.
     */
    @Headers(JSON) @POST("/renren-fast/app/getAllVedioBy") Observable<String> getAllVedioBy(@Body boolean xmlBody);
    @Headers(JSON) @POST("/renren-fast/app/getBitmap") Observable<String> getBitmap(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getNewToken") Observable<String> getNewToken(@Body String all);
    /**
     * Two overloads share this path. Java picks one by argument count and Retrofit parses each as
     * a separate method, so getSts() posts without a payload while getSts(String) posts the
     * caller's JSON.
     */
    @Headers(JSON) @POST("/renren-fast/app/getSts") Observable<String> getSts();
    @Headers(JSON) @POST("/renren-fast/app/getSts") Observable<String> getSts(@Body String all);
    /**
     * From here on every backend method follows one template: the JSON header, POST, and either
     * one String body or none. Adding an endpoint means copying a line and changing only the path
     * and the Java name.
     */
    @Headers(JSON) @POST("/renren-fast/app/activityNoticeList") Observable<String> postactivityNoticeList(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/addComment") Observable<String> postaddComment(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/addOrUpdateAppStudyRecordByUser") Observable<String> postaddOrUpdateAppStudyRecordByUser(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/addReply") Observable<String> postaddReply(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/AppBanner") Observable<String> postAppBanner();
    @Headers(JSON) @POST("/renren-fast/app/AppPurchasedByPage") Observable<String> postAppPurchasedByPage(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/bindNewPhone") Observable<String> postbindNewPhone(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/calculateGoodsOrder") Observable<String> postcalculateGoodsOrder(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/checkTokenByUser") Observable<String> postcheckTokenByUser();
    @Headers(JSON) @POST("/renren-fast/app/checkUserBingDingPhone") Observable<String> postcheckUserBingDingPhone(@Body String all);
    /**
     * Retrofit routes only by the annotation string; the Java name is just the handle. Renaming a
     * method never changes its URL, while a change of case in the annotation reaches a different
     * path: CommodityByTypeAndParams and commodityByTypeAndParams are distinct paths.
     */
    @Headers(JSON) @POST("/renren-fast/app/CommodityByTypeAndParams") Observable<String> postCommodityByTypeAndParams(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/CommodityListByType") Observable<String> postCommodityListByType(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/CommodityPageListByType") Observable<String> postCommodityPageListByType(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/confirmGoodsOrder") Observable<String> postconfirmGoodsOrder(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/convertCouponByScore") Observable<String> postconvertCouponByScore(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/convertVipCouponByScore") Observable<String> postconvertVipCouponByScore(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/createGoodsOrder") Observable<String> postcreateGoodsOrder(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/deleteAppStudyRecordByBatchIds") Observable<String> postdeleteAppStudyRecordByBatchIds(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/deleteCollectionByBatchIds") Observable<String> postdeleteCollectionByBatchIds(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/deleteUserCollect") Observable<String> postdeleteUserCollect(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/DiscoverList") Observable<String> postDiscoverList(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/exchangeActivationCode") Observable<String> postexchangeActivationCode(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/FreeLesson") Observable<String> postFreeLesson();
    @Headers(JSON) @POST("/renren-fast/app/getActivityByActivityId") Observable<String> postgetActivityByActivityId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getActivityCommodityByActivityId") Observable<String> postgetActivityCommodityByActivityId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getBannerListByType") Observable<String> postgetBannerListByType(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getById") Observable<String> postgetById(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getCommodityIntroduction") Observable<String> postgetCommodityIntroduction(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getCommodityLink") Observable<String> postgetCommodityLink(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getCommodityStatusByUserId") Observable<String> postgetCommodityStatusByUserId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getDiscoverInfoById") Observable<String> postgetDiscoverInfoById(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getDiscoverLink") Observable<String> postgetDiscoverLink(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getModuleListById") Observable<String> postgetModuleListById(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getMoneyConfigList") Observable<String> postgetMoneyConfigList();
    @Headers(JSON) @POST("/renren-fast/app/getPayForBuyVip") Observable<String> postgetPayForBuyVip(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getPayMoneyInfo") Observable<String> postgetPayMoneyInfo(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getPayMoneyShow") Observable<String> postgetPayMoneyShow(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getPayShowForBuyVip") Observable<String> postgetPayShowForBuyVip(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getRecommendRegisterLink") Observable<String> postgetRecommendRegisterLink(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getUserCollectionByCommodityId") Observable<String> postgetUserCollectionByCommodityId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getUserScoreInfo") Observable<String> postgetUserScoreInfo(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getVipConfigList") Observable<String> postgetVipConfigList();
    @Headers(JSON) @POST("/renren-fast/app/getVipStatusByUserId") Observable<String> postgetVipStatusByUserId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/getWxLoginParam") Observable<String> postgetWxLoginParam();
    @Headers(JSON) @POST("/renren-fast/app/hotSearchlist") Observable<String> posthotSearchlist();
    @Headers(JSON) @POST("/renren-fast/app/LessonInfo") Observable<String> postLessonInfo(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/LessonLoadMore") Observable<String> postLessonLoadMore(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/loginOrRegister") Observable<String> postloginOrRegister(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/NewLesson") Observable<String> postNewLesson(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/notice") Observable<String> postnotice(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/NoticeAmount") Observable<String> postNoticeAmount();
    @Headers(JSON) @POST("/renren-fast/app/noticeListByUser") Observable<String> postnoticeListByUser(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/noticeSumByUser") Observable<String> postnoticeSumByUser(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/OnlinePreview") Observable<String> postOnlinePreview();
    @Headers(JSON) @POST("/renren-fast/app/operateCollection") Observable<String> postoperateCollection(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/operateCommentPoint") Observable<String> postoperateCommentPoint(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/operateDisoverPoint") Observable<String> postoperateDisoverPoint(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/operateReplyPoint") Observable<String> postoperateReplyPoint(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryActivationCodeModuleShowFlag") Observable<String> postqueryActivationCodeModuleShowFlag();
    @Headers(JSON) @POST("/renren-fast/app/queryAppStudyRecordList") Observable<String> postqueryAppStudyRecordList(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryAppUserConvertByPage") Observable<String> postqueryAppUserConvertByPage(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryBalanceDetailByPage") Observable<String> postqueryBalanceDetailByPage(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryCollectionByPage") Observable<String> postqueryCollectionByPage(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryCommentByPage") Observable<String> postqueryCommentByPage(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryCommentsDetail") Observable<String> postqueryCommentsDetail(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryCommodityClassification") Observable<String> postqueryCommodityClassification();
    @Headers(JSON) @POST("/renren-fast/app/queryCouponListCanConvert") Observable<String> postqueryCouponListCanConvert(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryFeedBackCommonQuestion") Observable<String> postqueryFeedBackCommonQuestion(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryModuleShowFlagForApp") Observable<String> postqueryModuleShowFlagForApp();
    @Headers(JSON) @POST("/renren-fast/app/queryMySynData") Observable<String> postqueryMySynData(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryPersonData") Observable<String> postqueryPersonData(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/querySelectionLessonSecond") Observable<String> postquerySelectionLessonSecond(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryUserCollect") Observable<String> postqueryUserCollect(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryUserCouponByPage") Observable<String> postqueryUserCouponByPage(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryUserCouponStateCount") Observable<String> postqueryUserCouponStateCount(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryVipCouponListCanConvert") Observable<String> postqueryVipCouponListCanConvert(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/RecentHotComments") Observable<String> postRecentHotComments(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/RecommendCommodityByType") Observable<String> postRecommendCommodityByType(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/recommendList") Observable<String> postrecommendList();
    @Headers(JSON) @POST("/renren-fast/app/scoreDetail") Observable<String> postscoreDetail(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/Search") Observable<String> postSearch(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/searchCommodityByParams") Observable<String> postsearchCommodityByParams(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/send") Observable<String> postsend(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/sendSmsCode") Observable<String> postsendSmsCode(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/signIn") Observable<String> postsignIn(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/UerLogin") Observable<String> postUerLogin(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/updateNoticeStatusByUser") Observable<String> postupdateNoticeStatusByUser(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/UpdatePersonData") Observable<String> postUpdatePersonData(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/updateUserInfo") Observable<String> postupdateUserInfo(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/UserInfoByUserId") Observable<String> postUserInfoByUserId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/UserInviteList") Observable<String> postUserInviteList(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/UserScore") Observable<String> postUserScore(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/UserSignInInfo") Observable<String> postUserSignInInfo(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/validSmsCode") Observable<String> postvalidSmsCode(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/VipCommodityList") Observable<String> postVipCommodityList();
    @Headers(JSON) @POST("/renren-fast/app/VipCommodityPageListByType") Observable<String> postVipCommodityPageListByType(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/AppNotice") Observable<String> postAppNotice();
    /**
     * The two endpoints here differ only by the trailing 2 in their paths. Each is its own route,
     * so calling the wrong method reaches the other endpoint without any error on the client side.
     */
    @Headers(JSON) @POST("/renren-fast/app/OnlineLessonByUserIdAndCourseId") Observable<String> postOnlineLessonByUserIdAndCourseId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/OnlineLessonByUserIdAndCourseId2") Observable<String> postOnlineLessonByUserIdAndCourseId2(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/addInvoicetByUserId") Observable<String> postaddInvoicetByUserId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/WatchHistoryByUserId") Observable<String> postWatchHistoryByUserId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/OnlineLessonByUserId") Observable<String> postOnlineLessonByUserId(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/UserCollectByuserId") Observable<String> postUserCollectByuserId(@Body String all);
    /**
     * These three drop the post prefix in their Java names but still POST with a JSON body.
     * Callers must use the bare names as declared.
     */
    @Headers(JSON) @POST("/renren-fast/app/queryUserCollectByuserIdForFreeLesson") Observable<String> queryUserCollectByuserIdForFreeLesson(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryWatchHistoryByUserIdForLesson") Observable<String> queryWatchHistoryByUserIdForLesson(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/queryWatchHistoryByUserIdForFreeLesson") Observable<String> queryWatchHistoryByUserIdForFreeLesson(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/FreeLessonInfoById") Observable<String> postFreeLessonInfoById(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/FreeLessonLoadMore") Observable<String> postFreeLessonLoadMore(@Body String all);
    @Headers(JSON) @POST("/renren-fast/app/createCourseOrder") Observable<String> postcreateCourseOrder(@Body String all);
    /**
     * With Retrofit's RxJava call adapter, each returned Observable does nothing until it is
     * subscribed, and every subscription runs the request again. A caller that subscribes twice
     * therefore posts twice.
     */
    @Headers(JSON) @POST("/renren-fast/app/queryInvoiceByUserId") Observable<String> postqueryInvoiceByUserId(@Body String all);
}
