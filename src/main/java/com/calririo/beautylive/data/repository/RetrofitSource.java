/*
 * Builds one OkHttp client and one Retrofit instance at construction and routes every ISource call
 * through the generated Service proxy. Each request passes three interceptors in order:
 * DataInterface.TO_SERVER, the token stamp read fresh from LocalDataManager, then the
 * overdue-token check that peeks at the reply body. Every method but getUserInfo just forwards its
 * arguments and returns Retrofit's cold Observable, so nothing is sent until a caller subscribes;
 * getUserInfo adds one side effect, copying the follow flag into UserInfo's static field. Answers
 * come either in the BaseResponse envelope or as bare beans, as each return type declares.
 */
package com.calririo.beautylive.data.repository;

import android.text.TextUtils;

import cn.evmerix.TokenOverEvent;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.bean.user.ColumnBean;
import cn.evmerix.data.data.bean.user.GoodsSearchBean;
import cn.evmerix.data.data.bean.user.Logistics;
import cn.evmerix.data.data.bean.user.MyMember;
import cn.evmerix.data.data.bean.user.VotePaymentResult;
import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.member.AllAccountBean;
import cn.evmerix.data.http.bean.member.WithdrawalRecordBean;
import cn.evmerix.data.http.bean.member.WithdrawalsBean;
import com.calririo.beautylive.data.bean.AnchoBean;
import com.calririo.beautylive.data.bean.AnchorSummary;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.CurrencyRankItem;
import com.calririo.beautylive.data.bean.GetFriendBean;
import com.calririo.beautylive.data.bean.HotAnchorPageBean;
import com.calririo.beautylive.data.bean.HotAnchorSummary;
import com.calririo.beautylive.data.bean.IncomeBean;
import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.PageBean;
import com.calririo.beautylive.data.bean.PushStreamInfo;
import com.calririo.beautylive.data.bean.SharedResult;
import com.calririo.beautylive.data.bean.ThemBean;
import com.calririo.beautylive.data.bean.ThirdLoginPlatform;
import com.calririo.beautylive.data.bean.UpDateBean;
import com.calririo.beautylive.data.bean.gift.Gift;
import com.calririo.beautylive.data.bean.me.PlayBackInfo;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.bean.room.ConferenceRoom;
import com.calririo.beautylive.data.bean.room.CreateRoomBean;
import com.calririo.beautylive.data.bean.room.GetDaySign;
import com.calririo.beautylive.data.bean.room.HitList;
import com.calririo.beautylive.data.bean.room.LiveRoomEndInfo;
import com.calririo.beautylive.data.bean.room.PrivateLimitBean;
import com.calririo.beautylive.data.bean.room.RoomAdminInfo;
import com.calririo.beautylive.data.bean.room.SignInReward;
import com.calririo.beautylive.data.bean.transaction.PresentRecordItem;
import com.calririo.beautylive.data.bean.transaction.RechargeInfo;
import com.calririo.beautylive.data.bean.transaction.WithDrawRespose;
import java.util.List;
import rx.Observable;
import com.calririo.beautylive.domain.LocalDataManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.functions.Action1;

/**
 * ISource over Retrofit: every call goes to the backend (DataInterface.getServerUrl()), with the signed-in user's
 * token as a "token" header; an answer whose code is TOKEN_OVERDUE posts TokenOverEvent.
 */
public class RetrofitSource implements ISource {
    /**
     * Compared with the "code" member of each JSON-object reply; a string "10203" also matches,
     * since Gson's getAsInt parses numeric strings.
     */
    public static final int TOKEN_OVERDUE = 10203;

    public interface Service {
        /**
         * Same path as the overload below but without the type field, so the form carries only
         * phone and captcha.
         */
        @FormUrlEncoded
        @POST("user/loginByCaptcha")
        Observable<BaseResponse<LoginInfo>> loginByCaptcha(@Field("phone") String phone, @Field("captcha") String captcha);

        /**
         * Adds type as an int, which Retrofit sends as its decimal string.
         */
        @FormUrlEncoded
        @POST("user/loginByCaptcha")
        Observable<BaseResponse<LoginInfo>> loginByCaptcha(@Field("phone") String phone, @Field("captcha") String captcha, @Field("type") int type);

        @FormUrlEncoded
        @POST("user/login")
        Observable<BaseResponse<LoginInfo>> login(@Field("phone") String phone, @Field("password") String password);

        /**
         * Carries a token as a form field; the interceptor may also add the stored session token
         * as a header, and the two are independent.
         */
        @FormUrlEncoded
        @POST("user/thirdLogin")
        Observable<BaseResponse<LoginInfo>> thirdLogin(@Field("openId") String openId, @Field("loginFrom") String loginFrom, @Field("token") String token);

        /**
         * Re-login from a saved token passed explicitly in the form, not taken from the header.
         */
        @FormUrlEncoded
        @POST("user/autoLogin")
        Observable<BaseResponse<LoginInfo>> autoLogin(@Field("token") String token);

        @FormUrlEncoded
        @POST("user/postInfo")
        Observable<BaseResponse<String>> postInfo(@Field("userId") String userId, @Field("nickname") String nickname, @Field("sex") int sex, @Field("age") int age, @Field("avatar") String avatar, @Field("signature") String signature, @Field("area") String area);

        @FormUrlEncoded
        @POST("user/sendCaptcha")
        Observable<BaseResponse<String>> sendCaptcha(@Field("phone") String phone);

        /**
         * Typed with Object, so no bean class is bound to the data part of the reply.
         */
        @FormUrlEncoded
        @POST("user/checkCaptcha")
        Observable<BaseResponse<Object>> checkCaptcha(@Field("phone") String phone, @Field("captcha") String captcha);

        @FormUrlEncoded
        @POST("user/register")
        Observable<BaseResponse<LoginInfo>> register(@Field("phone") String phone, @Field("password") String password);

        /**
         * Eight form fields sent by position; the int type and gender go as decimal strings.
         */
        @FormUrlEncoded
        @POST("user/bindUser")
        Observable<BaseResponse<Object>> bindUser(@Field("userId") String userId, @Field("type") int type, @Field("gender") int gender, @Field("nickname") String nickname, @Field("headImg") String headImg, @Field("unionId") String unionId, @Field("openId") String openId, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("user/editProfile")
        Observable<BaseResponse<String>> editProfile(@Field("profile") String profile);

        @FormUrlEncoded
        @POST("user/editJob")
        Observable<BaseResponse<String>> editJob(@Field("userId") String userId, @Field("job") String job);

        /**
         * Named getProvince but posts to user/setProvince, sending all four place levels plus
         * userId in one form.
         */
        @FormUrlEncoded
        @POST("user/setProvince")
        Observable<BaseResponse<String>> getProvince(@Field("country") String country, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("userId") String userId);

        @FormUrlEncoded
        @POST("user/setAddress")
        Observable<BaseResponse<String>> upLoadMyAddress(@Field("address") String address);

        @FormUrlEncoded
        @POST("user/setRecommend")
        Observable<BaseResponse<String>> upLoadMyRecommen(@Field("recommendedword") String recommendedword);

        @GET("pay/rechargeMap")
        Observable<BaseResponse<RechargeInfo>> getRechargeMap();

        @FormUrlEncoded
        @POST("user/setBirthday")
        Observable<BaseResponse<String>> setBirthday(@Field("userId") String userId, @Field("birthday") String birthday);

        @FormUrlEncoded
        @POST("room/uploadRoompic")
        Observable<BaseResponse<String>> uploadRoompic(@Field("path") String path);

        /**
         * Both order calls take the productId of a RechargeMapItem from getRechargeMap and return
         * a string in data.
         */
        @FormUrlEncoded
        @POST("pay/rechargeWechat")
        Observable<BaseResponse<String>> generateRechargeWechat(@Field("productid") String productid);

        @FormUrlEncoded
        @POST("pay/rechargeOrder")
        Observable<BaseResponse<String>> generateRechargeOrder(@Field("productid") String productid);

        /**
         * date goes as given, and pageNum selects the page of the PageBean.
         */
        @FormUrlEncoded
        @POST("rank/currency")
        Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrencyRankList(@Field("date") String date, @Field("pageNum") int pageNum);

        /**
         * Named getEmotion but posts to user/setEmotion; roomid is an int here.
         */
        @FormUrlEncoded
        @POST("user/setEmotion")
        Observable<BaseResponse<String>> getEmotion(@Field("userid") String userid, @Field("roomid") int roomid);

        /**
         * Parameterless GET; the gifts come back as a list inside the envelope.
         */
        @GET("room/gifts")
        Observable<BaseResponse<List<Gift>>> getAvailableGifts();

        @FormUrlEncoded
        @POST("anchor/getAnchoBean")
        Observable<BaseResponse<AnchoBean>> getAnchoBean(@Field("anchorid") String anchorid);

        /**
         * The overload below adds a type field to the same search path.
         */
        @FormUrlEncoded
        @POST("search/anchors")
        Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(@Field("result") String result, @Field("pageNum") int pageNum);

        @FormUrlEncoded
        @POST("search/anchors")
        Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(@Field("result") String result, @Field("pageNum") int pageNum, @Field("type") String type);

        @FormUrlEncoded
        @POST("search/goods")
        Observable<BaseResponse<PageBean<GoodsSearchBean>>> queryGoods(@Field("result") String result, @Field("pageNum") int pageNum);

        /**
         * Takes the amount as a string, so any formatting happens before the call.
         */
        @FormUrlEncoded
        @POST("pay/withDraw")
        Observable<BaseResponse<WithDrawRespose>> withDraw(@Field("propertyMethodId") String propertyMethodId, @Field("amount") String amount);

        /**
         * Also sends the pay password and a record id in the form; the answer is a
         * WithdrawalsBean.
         */
        @FormUrlEncoded
        @POST("pay/setWithdrawals")
        Observable<BaseResponse<WithdrawalsBean>> setWithdrawals(@Field("propertyMethodId") String propertyMethodId, @Field("id") String id, @Field("amount") String amount, @Field("pwd") String pwd);

        /**
         * Same return type from two paths: GET topic/list with no parameters, and POST
         * topic/anchors with a topic id and a page given as a string.
         */
        @GET("topic/list")
        Observable<BaseResponse<ThemBean>> getThemBean();

        @FormUrlEncoded
        @POST("topic/anchors")
        Observable<BaseResponse<ThemBean>> getThemBean(@Field("topicid") String topicid, @Field("page") String page);

        /**
         * starUser and unStarUser post the same three fields to different paths.
         */
        @FormUrlEncoded
        @POST("user/starUser")
        Observable<BaseResponse<String>> starUser(@Field("userId") String userId, @Field("anchorId") String anchorId, @Field("roomId") String roomId);

        /**
         * Fans and stars share the paged AnchorSummary answer and an int page.
         */
        @FormUrlEncoded
        @POST("user/fans")
        Observable<BaseResponse<PageBean<AnchorSummary>>> getUserFans(@Field("userId") String userId, @Field("page") int page);

        @FormUrlEncoded
        @POST("user/stars")
        Observable<BaseResponse<PageBean<AnchorSummary>>> getUserStars(@Field("userId") String userId, @Field("page") int page);

        /**
         * Integer rather than int: a null userId drops the field from the form instead of failing
         * while the request is built.
         */
        @FormUrlEncoded
        @POST("user/getUserInfo")
        Observable<BaseResponse<UserInfo>> getUserInfo(@Field("userId") Integer userId);

        @FormUrlEncoded
        @POST("user/uploadAvatar")
        Observable<BaseResponse<String>> uploadAvatar(@Field("userId") String userId);

        @FormUrlEncoded
        @POST("user/unStarUser")
        Observable<BaseResponse<String>> unStarUser(@Field("userId") String userId, @Field("anchorId") String anchorId, @Field("roomId") String roomId);

        @FormUrlEncoded
        @POST("user/report")
        Observable<BaseResponse<Object>> userReport(@Field("badUserId") String badUserId);

        /**
         * Adding and removing a blacklist entry use the same roomId and operatorId pair;
         * getHitList reads the list back.
         */
        @FormUrlEncoded
        @POST("room/setHit")
        Observable<BaseResponse<Object>> setHit(@Field("roomId") String roomId, @Field("operatorId") String operatorId);

        @FormUrlEncoded
        @POST("room/setLiveStatus")
        Observable<BaseResponse<Object>> setLiveStatus(@Field("roomId") String roomId, @Field("status") String status);

        @FormUrlEncoded
        @POST("room/removeHit")
        Observable<BaseResponse<Object>> removeHit(@Field("roomId") String roomId, @Field("operatorId") String operatorId);

        /**
         * The PushStreamInfo arrives inside the envelope.
         */
        @FormUrlEncoded
        @POST("room/pushStreaming")
        Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(@Field("userId") String userId);

        /**
         * Coordinates go as strings exactly as the caller formats them.
         */
        @FormUrlEncoded
        @POST("user/reportLocation")
        Observable<BaseResponse<Object>> reportLocation(@Field("latitude") String latitude, @Field("longitude") String longitude);

        /**
         * marking is sent as given; the answer is an UpDateBean.
         */
        @FormUrlEncoded
        @POST("app/newVersion")
        Observable<BaseResponse<UpDateBean>> upNewAppVersion(@Field("marking") String marking);

        @FormUrlEncoded
        @POST("room/removeAdmin")
        Observable<BaseResponse<Object>> removeAdmin(@Field("roomId") String roomId, @Field("userId") String userId, @Field("operatorId") String operatorId);

        /**
         * giftCount is an int here, while sendHongBaoGift sends its count as a string and has no
         * receiver field.
         */
        @FormUrlEncoded
        @POST("room/sendGift")
        Observable<BaseResponse<Object>> sendGift(@Field("roomId") String roomId, @Field("giftId") String giftId, @Field("giftCount") int giftCount, @Field("receiverId") String receiverId);

        /**
         * Danmu and conference messages post the same two fields to different paths.
         */
        @FormUrlEncoded
        @POST("room/danmu")
        Observable<BaseResponse<Object>> sendDanmuMsg(@Field("targetUserId") String targetUserId, @Field("content") String content);

        @FormUrlEncoded
        @POST("room/conferenceMsg")
        Observable<BaseResponse<Object>> sendConferenceMsg(@Field("targetUserId") String targetUserId, @Field("content") String content);

        @FormUrlEncoded
        @POST("room/hitList")
        Observable<BaseResponse<List<HitList>>> getHitList(@Field("roomId") String roomId);

        /**
         * Both the room and a user id are sent; the answer lists RoomAdminInfo rows.
         */
        @FormUrlEncoded
        @POST("room/admins")
        Observable<BaseResponse<List<RoomAdminInfo>>> getAdmin(@Field("roomId") String roomId, @Field("userId") String userId);

        @FormUrlEncoded
        @POST("room/hongbao")
        Observable<BaseResponse<Object>> sendHongBaoGift(@Field("roomId") String roomId, @Field("giftId") String giftId, @Field("giftCount") String giftCount);

        /**
         * These four return raw BaseResponse, so getData() carries no element type.
         */
        @FormUrlEncoded
        @POST("user/amendPwd")
        Observable<BaseResponse> amendPwd(@Field("phone") String phone, @Field("pwd") String pwd);

        @FormUrlEncoded
        @POST("user/setPassword")
        Observable<BaseResponse> setPassword(@Field("userId") String userId, @Field("pwd") String pwd);

        @FormUrlEncoded
        @POST("user/validationPwd")
        Observable<BaseResponse> validationPwd(@Field("userId") String userId, @Field("pwd") String pwd);

        @FormUrlEncoded
        @POST("pay/addAccount")
        Observable<BaseResponse> setAddAccount(@Field("userId") String userId, @Field("name") String name, @Field("bankcard") String bankcard, @Field("bankcardNum") String bankcardNum);

        /**
         * Deleting, editing and choosing a default account all answer with AllAccountBean.
         */
        @FormUrlEncoded
        @POST("pay/deleteAccount")
        Observable<BaseResponse<AllAccountBean>> accountDelete(@Field("userId") String userId, @Field("foldId") String foldId);

        /**
         * The one-argument loadHotAnchors uses live/hot and the envelope; the two-argument
         * overload below posts to live/hotList and expects a bare JSON array.
         */
        @FormUrlEncoded
        @POST("live/hot")
        Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(@Field("page") int page);

        /**
         * Expects a bare JSON array of Index2; the overdue check only inspects JSON objects, so
         * array answers never reach it.
         */
        @FormUrlEncoded
        @POST("live/index")
        Observable<List<Index2>> getIndexData(@Field("page") int page);

        @FormUrlEncoded
        @POST("live/hotList")
        Observable<List<Index2>> loadHotAnchors(@Field("page") int page, @Field("pageSize") int pageSize);

        /**
         * Topic and followed lives both answer with a plain list of HotAnchorSummary inside the
         * envelope.
         */
        @FormUrlEncoded
        @POST("live/topic")
        Observable<BaseResponse<List<HotAnchorSummary>>> loadTopicLives(@Field("page") int page);

        @FormUrlEncoded
        @POST("live/followed")
        Observable<BaseResponse<List<HotAnchorSummary>>> loadFollowedLives(@Field("page") int page);

        /**
         * Eight form fields in the order listed; LiveType is a char and goes out as a
         * one-character string, roompwd as a decimal string.
         */
        @FormUrlEncoded
        @POST("room/create")
        Observable<BaseResponse<CreateRoomBean>> postCreatRoom(@Field("userId") String userId, @Field("liveTopic") String liveTopic, @Field("streamName") String streamName, @Field("categoryId") String categoryId, @Field("roomName") String roomName, @Field("LiveType") char LiveType, @Field("roompass") String roompass, @Field("roompwd") int roompwd);

        /**
         * Not wrapped in BaseResponse: the reply is parsed straight into GetDaySign. The first
         * argument goes out as the token field and the second as userId, whatever the parameter
         * names say.
         */
        @FormUrlEncoded
        @POST("sign/info")
        Observable<GetDaySign> getSignInfoFromServer(@Field("token") String userId, @Field("userId") String today);

        /**
         * Same field mapping as sign/info; the reply is parsed straight into SignInReward.
         */
        @FormUrlEncoded
        @POST("sign/star")
        Observable<SignInReward> getSignInStar(@Field("token") String userId, @Field("userId") String today);

        /**
         * Sends one field named result; the answer is the LiveRoomEndInfo summary.
         */
        @FormUrlEncoded
        @POST("room/endInfo")
        Observable<BaseResponse<LiveRoomEndInfo>> getLiveRoomInfo(@Field("result") String result);

        @FormUrlEncoded
        @POST
        Observable<SharedResult> shared(@Url String url, @Field("code") String code, @Field("type") String type);

        /**
         * roomid is a long, sent as its decimal string.
         */
        @FormUrlEncoded
        @POST("room/token")
        Observable<BaseResponse<String>> getRoomToken(@Field("anchor") String anchor, @Field("game") String game, @Field("group") String group, @Field("roomid") long roomid);

        /**
         * Bare HaveCommitted reply; roomId goes as an int.
         */
        @FormUrlEncoded
        @POST("anchor/haveCommitted")
        Observable<HaveCommitted> haveCommittedCheck(@Field("roomId") int roomId, @Field("categoryid") String categoryid);

        /**
         * Nine form fields after the URL, filled strictly by position.
         */
        @FormUrlEncoded
        @POST
        Observable<VotePaymentResult> voteUser(@Url String url, @Field("pid") String pid, @Field("gid") String gid, @Field("num") String num, @Field("orderno") String orderno, @Field("money") String money, @Field("os") String os, @Field("platform") String platform, @Field("paytime") String paytime);

        /**
         * Also targets the URL passed in; the reply is parsed straight into VotePaymentResult.
         */
        @FormUrlEncoded
        @POST
        Observable<VotePaymentResult> votePaymentWrite(@Url String url, @Field("roomId") String roomId, @Field("userId") String userId, @Field("towhoId") String towhoId, @Field("amount") String amount, @Field("optionsNum") String optionsNum, @Field("description") String description);

        /**
         * roomId is an int here, while checkPrivatePass takes it as a string.
         */
        @FormUrlEncoded
        @POST("room/recoverPrivate")
        Observable<BaseResponse<Object>> publishRecoveryPrivate(@Field("roomId") int roomId);

        @FormUrlEncoded
        @POST("room/checkPrivatePass")
        Observable<BaseResponse<Object>> checkPrivatePass(@Field("roomId") String roomId, @Field("alreadyNum") int alreadyNum, @Field("roomPwd") String roomPwd, @Field("goodMoney") String goodMoney, @Field("endTime") String endTime);

        /**
         * The rule comes back as a PrivateLimitBean; loadBackPrivateLimit reads the same type by
         * anchor and group.
         */
        @FormUrlEncoded
        @POST("room/privateLimit")
        Observable<BaseResponse<PrivateLimitBean>> loadPrivateLimit(@Field("key") String key);

        /**
         * page and size go as strings here, unlike the int pages of the fans and stars lists.
         */
        @FormUrlEncoded
        @POST("anchor/commend")
        Observable<BaseResponse<PageBean<AnchorSummary>>> loadCommendAnchors(@Field("page") String page, @Field("size") String size);

        @FormUrlEncoded
        @POST("anchor/recommend")
        Observable<BaseResponse<PageBean<AnchorSummary>>> loadRecommendAnchors(@Field("page") String page, @Field("size") String size);

        /**
         * Both follow calls send only the target id, under the key bebeautiedId.
         */
        @FormUrlEncoded
        @POST("user/follow")
        Observable<BaseResponse<Object>> followAnchor(@Field("bebeautiedId") String bebeautiedId);

        @FormUrlEncoded
        @POST("user/unfollow")
        Observable<BaseResponse<Object>> unfollowAnchor(@Field("bebeautiedId") String bebeautiedId);

        @FormUrlEncoded
        @POST("room/backPrivateLimit")
        Observable<BaseResponse<PrivateLimitBean>> loadBackPrivateLimit(@Field("anchor") String anchor, @Field("group") String group);

        @FormUrlEncoded
        @POST("room/orientation")
        Observable<BaseResponse<String>> onRoomOrientationChange(@Field("roomId") String roomId, @Field("status") String status);

        /**
         * The ConferenceRoom returned carries the meetingid that deletConferenceRoom takes.
         */
        @FormUrlEncoded
        @POST("conference/create")
        Observable<BaseResponse<ConferenceRoom>> createConferenceRoom(@Field("userId") String userId, @Field("name") String name);

        @FormUrlEncoded
        @POST("conference/delete")
        Observable<BaseResponse<Object>> deletConferenceRoom(@Field("meetingid") String meetingid);

        /**
         * Bare Logistics reply; code is an int.
         */
        @FormUrlEncoded
        @POST("shop/logistics")
        Observable<Logistics> getLogisticsDetail(@Field("code") int code, @Field("type") String type);

        /**
         * Parameterless GET returning a list inside the envelope.
         */
        @GET("user/friends")
        Observable<BaseResponse<List<GetFriendBean>>> getFriendList();

        @FormUrlEncoded
        @POST("pay/editAccount")
        Observable<BaseResponse<AllAccountBean>> editAccount(@Field("id") String id, @Field("name") String name, @Field("bankcard") String bankcard, @Field("realName") String realName, @Field("bank") String bank);

        @FormUrlEncoded
        @POST("pay/defaultAccount")
        Observable<BaseResponse<AllAccountBean>> setAcquiescence(@Field("id") String id, @Field("userId") String userId);

        /**
         * Sends the token as a form field as well as through the header interceptor.
         */
        @FormUrlEncoded
        @POST("pay/accounts")
        Observable<BaseResponse<AllAccountBean>> getAllAccount(@Field("token") String token);

        /**
         * Both playback listing calls also send the token as a form field.
         */
        @FormUrlEncoded
        @POST("room/playBack")
        Observable<BaseResponse<List<PlayBackInfo>>> getPlayBack(@Field("anchorId") String anchorId, @Field("token") String token);

        @FormUrlEncoded
        @POST("room/playBackListUrl")
        Observable<BaseResponse<String>> getPlayBackListUrl(@Field("token") String token, @Field("id") String id, @Field("type") String type);

        @FormUrlEncoded
        @POST("room/playbackUrl")
        Observable<BaseResponse<String>> getPlaybackUrl(@Field("roomid") String roomid);

        /**
         * Parameterless GETs for the income summary and the present records.
         */
        @GET("pay/income")
        Observable<BaseResponse<IncomeBean>> getIncomeBean();

        @GET("pay/presentRecord")
        Observable<BaseResponse<List<PresentRecordItem>>> getPresentRecord();

        @FormUrlEncoded
        @POST("user/realNameBindPhone")
        Observable<BaseResponse<String>> realNameBindPhone(@Field("username") String username, @Field("idcard") String idcard, @Field("mobilePhoneNumber") String mobilePhoneNumber, @Field("smsCode") String smsCode);

        /**
         * Bare JSON array of GoodsBean, outside the envelope.
         */
        @FormUrlEncoded
        @POST("shop/recommendGoods")
        Observable<List<GoodsBean>> getRecommendGoodsList(@Field("page") int page, @Field("anchorId") String anchorId);

        /**
         * Bare WithdrawalRecordBean and ColumnBean replies below are parsed straight from the
         * body.
         */
        @FormUrlEncoded
        @POST("pay/withdrawalRecord")
        Observable<WithdrawalRecordBean> getWithdrawalRecord(@Field("userId") String userId);

        @FormUrlEncoded
        @POST("column/videos")
        Observable<ColumnBean> getColumnVideo(@Field("columnId") String columnId, @Field("page") int page);

        /**
         * Keys don't follow the parameter names: page goes out as userId and size as pageNo.
         */
        @FormUrlEncoded
        @POST("member/search")
        Observable<BaseResponse<List<MyMember>>> getOrSearchMyMemberData(@Field("userId") int page, @Field("pageNo") int size, @Field("name") String keyword);

        /**
         * type is a query parameter; the reply is a bare list of the group-buying Banner.
         */
        @GET("shop/slideShow")
        Observable<List<Banner>> slideShow(@Query("type") String type);

        /**
         * Targets any URL passed in and parses a single Banner of the user-bean package, a
         * different class from the one above.
         */
        @GET
        Observable<cn.evmerix.data.data.bean.user.Banner> slideShow(@Url String url, @Query("type") String type);
    }

    /**
     * Public, so any other interface created from it shares this client and its interceptors.
     */
    public final Retrofit mRetrofit;
    private final Service service;

    /**
     * Builds everything once; each RetrofitSource gets its own OkHttpClient with its own
     * interceptors.
     */
    public RetrofitSource() {
        // Application interceptors run in the order added on the way out and in reverse on the way
        // back, so the overdue check sees the reply first and TO_SERVER last.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(DataInterface.TO_SERVER)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws java.io.IOException {
                        // Read from LocalDataManager on every request, so a new login or a logout
                        // applies to the next call without rebuilding the client.
                        String token = LocalDataManager.getInstance().getLoginInfo() == null ? null
                                : LocalDataManager.getInstance().getLoginInfo().getToken();
                        // header() replaces any token header already present; with no login or an
                        // empty token the request goes out untouched.
                        return chain.proceed(TextUtils.isEmpty(token) ? chain.request()
                                : chain.request().newBuilder().header("token", token).build());
                    }
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws java.io.IOException {
                        // Runs the rest of the chain first, so the check covers the reply to every
                        // call, logins included.
                        Response response = chain.proceed(chain.request());
                        // Only RuntimeException is caught: malformed JSON, a non-numeric code or a
                        // null code are ignored, while an IOException from peekBody leaves the
                        // interceptor and fails the call like a network error.
                        try {
                            // peekBody copies up to 1 << 20 = 1,048,576 bytes without consuming
                            // the body, so the Gson converter still reads it in full afterwards; a
                            // longer body is cut at that size, fails to parse and is ignored.
                            JsonElement body = new JsonParser().parse(response.peekBody(1 << 20).string());
                            // Example: {"code":10203} posts the event, and {"code":"10203"} does
                            // too; {"code":0}, a JSON array or an HTML page does not.
                            if (body.isJsonObject() && body.getAsJsonObject().has("code")
                                    && body.getAsJsonObject().get("code").getAsInt() == TOKEN_OVERDUE) {
                                // Posted on the thread running the call; the reply is still
                                // returned unchanged, so the caller also receives the BaseResponse
                                // with code 10203.
                                EventBus.getDefault().post(new TokenOverEvent());
                            }
                        } catch (RuntimeException notJson) {
                            // not a JSON object answer
                        }
                        return response;
                    }
                })
                .build();
        // The base URL is read once here, and Retrofit requires it to end with "/" for the
        // relative Service paths to resolve beneath it. RxJavaCallAdapterFactory.create() gives
        // synchronous Observables: each request runs on the subscribing thread, so callers choose
        // the scheduler with subscribeOn.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(DataInterface.getServerUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Each Service call yields a cold Observable; every subscription sends its own request, so
        // subscribing twice posts twice.
        service = mRetrofit.create(Service.class);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone, String captcha) {
        // Each forwarder returns Retrofit's Observable as is; nothing is sent until a caller
        // subscribes.
        return service.loginByCaptcha(phone, captcha);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone, String captcha, int type) {
        return service.loginByCaptcha(phone, captcha, type);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> login(String phone, String password) {
        return service.login(phone, password);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> thirdLogin(String openId, String loginFrom, String token) {
        return service.thirdLogin(openId, loginFrom, token);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> autoLogin(String token) {
        return service.autoLogin(token);
    }

    @Override
    public Observable<BaseResponse<String>> postInfo(String userId, String nickname, int sex, int age, String avatar, String signature, String area) {
        return service.postInfo(userId, nickname, sex, age, avatar, signature, area);
    }

    @Override
    public Observable<BaseResponse<String>> sendCaptcha(String phone) {
        return service.sendCaptcha(phone);
    }

    @Override
    public Observable<BaseResponse<Object>> checkCaptcha(String phone, String captcha) {
        return service.checkCaptcha(phone, captcha);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> register(String phone, String password) {
        return service.register(phone, password);
    }

    @Override
    public Observable<BaseResponse<Object>> bindUser(String userId, int type, int gender, String nickname, String headImg, String unionId, String openId, String accessToken) {
        return service.bindUser(userId, type, gender, nickname, headImg, unionId, openId, accessToken);
    }

    @Override
    public Observable<BaseResponse<String>> editProfile(String profile) {
        return service.editProfile(profile);
    }

    @Override
    public Observable<BaseResponse<String>> editJob(String userId, String job) {
        return service.editJob(userId, job);
    }

    @Override
    public Observable<BaseResponse<String>> getProvince(String country, String province, String city, String district, String userId) {
        return service.getProvince(country, province, city, district, userId);
    }

    @Override
    public Observable<BaseResponse<String>> upLoadMyAddress(String address) {
        return service.upLoadMyAddress(address);
    }

    @Override
    public Observable<BaseResponse<String>> upLoadMyRecommen(String recommendedword) {
        return service.upLoadMyRecommen(recommendedword);
    }

    @Override
    public Observable<BaseResponse<RechargeInfo>> getRechargeMap() {
        return service.getRechargeMap();
    }

    @Override
    public Observable<BaseResponse<String>> setBirthday(String userId, String birthday) {
        return service.setBirthday(userId, birthday);
    }

    @Override
    public Observable<BaseResponse<String>> uploadRoompic(String path) {
        return service.uploadRoompic(path);
    }

    @Override
    public Observable<BaseResponse<String>> generateRechargeWechat(String productid) {
        return service.generateRechargeWechat(productid);
    }

    @Override
    public Observable<BaseResponse<String>> generateRechargeOrder(String productid) {
        return service.generateRechargeOrder(productid);
    }

    @Override
    public Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrencyRankList(String date, int pageNum) {
        return service.getCurrencyRankList(date, pageNum);
    }

    @Override
    public Observable<BaseResponse<String>> getEmotion(String userid, int roomid) {
        return service.getEmotion(userid, roomid);
    }

    @Override
    public Observable<BaseResponse<List<Gift>>> getAvailableGifts() {
        return service.getAvailableGifts();
    }

    @Override
    public Observable<BaseResponse<AnchoBean>> getAnchoBean(String anchorid) {
        return service.getAnchoBean(anchorid);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String result, int pageNum) {
        return service.queryAnchors(result, pageNum);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String result, int pageNum, String type) {
        return service.queryAnchors(result, pageNum, type);
    }

    @Override
    public Observable<BaseResponse<PageBean<GoodsSearchBean>>> queryGoods(String result, int pageNum) {
        return service.queryGoods(result, pageNum);
    }

    @Override
    public Observable<BaseResponse<WithDrawRespose>> withDraw(String propertyMethodId, String amount) {
        return service.withDraw(propertyMethodId, amount);
    }

    @Override
    public Observable<BaseResponse<WithdrawalsBean>> setWithdrawals(String propertyMethodId, String id, String amount, String pwd) {
        return service.setWithdrawals(propertyMethodId, id, amount, pwd);
    }

    @Override
    public Observable<BaseResponse<ThemBean>> getThemBean() {
        return service.getThemBean();
    }

    @Override
    public Observable<BaseResponse<ThemBean>> getThemBean(String topicid, String page) {
        return service.getThemBean(topicid, page);
    }

    @Override
    public Observable<BaseResponse<String>> starUser(String userId, String anchorId, String roomId) {
        return service.starUser(userId, anchorId, roomId);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> getUserFans(String userId, int page) {
        return service.getUserFans(userId, page);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> getUserStars(String userId, int page) {
        return service.getUserStars(userId, page);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo(Integer userId) {
        // doOnNext runs before the subscriber's onNext, and only while something is subscribed.
        return service.getUserInfo(userId).doOnNext(new Action1<BaseResponse<UserInfo>>() {
            @Override
            public void call(BaseResponse<UserInfo> response) {
                // A reply without data leaves the static flag unchanged: after loading user A with
                // attention 1, a failed load of user B still reads 1.
                if (response.getData() != null) {
                    UserInfo.setIsAttention(response.getData().getAttention());
                }
            }
        });
    }

    @Override
    public Observable<BaseResponse<String>> uploadAvatar(String userId) {
        return service.uploadAvatar(userId);
    }

    @Override
    public Observable<BaseResponse<String>> unStarUser(String userId, String anchorId, String roomId) {
        return service.unStarUser(userId, anchorId, roomId);
    }

    @Override
    public Observable<BaseResponse<Object>> userReport(String badUserId) {
        return service.userReport(badUserId);
    }

    @Override
    public Observable<BaseResponse<Object>> setHit(String roomId, String operatorId) {
        return service.setHit(roomId, operatorId);
    }

    @Override
    public Observable<BaseResponse<Object>> setLiveStatus(String roomId, String status) {
        return service.setLiveStatus(roomId, status);
    }

    @Override
    public Observable<BaseResponse<Object>> removeHit(String roomId, String operatorId) {
        return service.removeHit(roomId, operatorId);
    }

    @Override
    public Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String userId) {
        return service.generatePushStreaming(userId);
    }

    @Override
    public Observable<BaseResponse<Object>> reportLocation(String latitude, String longitude) {
        return service.reportLocation(latitude, longitude);
    }

    @Override
    public Observable<BaseResponse<UpDateBean>> upNewAppVersion(String marking) {
        return service.upNewAppVersion(marking);
    }

    @Override
    public Observable<BaseResponse<Object>> removeAdmin(String roomId, String userId, String operatorId) {
        return service.removeAdmin(roomId, userId, operatorId);
    }

    @Override
    public Observable<BaseResponse<Object>> sendGift(String roomId, String giftId, int giftCount, String receiverId) {
        return service.sendGift(roomId, giftId, giftCount, receiverId);
    }

    @Override
    public Observable<BaseResponse<Object>> sendDanmuMsg(String targetUserId, String content) {
        return service.sendDanmuMsg(targetUserId, content);
    }

    @Override
    public Observable<BaseResponse<Object>> sendConferenceMsg(String targetUserId, String content) {
        return service.sendConferenceMsg(targetUserId, content);
    }

    @Override
    public Observable<BaseResponse<List<HitList>>> getHitList(String roomId) {
        return service.getHitList(roomId);
    }

    @Override
    public Observable<BaseResponse<List<RoomAdminInfo>>> getAdmin(String roomId, String userId) {
        return service.getAdmin(roomId, userId);
    }

    @Override
    public Observable<BaseResponse<Object>> sendHongBaoGift(String roomId, String giftId, String giftCount) {
        return service.sendHongBaoGift(roomId, giftId, giftCount);
    }

    @Override
    public Observable<BaseResponse> amendPwd(String phone, String pwd) {
        return service.amendPwd(phone, pwd);
    }

    @Override
    public Observable<BaseResponse> setPassword(String userId, String pwd) {
        return service.setPassword(userId, pwd);
    }

    @Override
    public Observable<BaseResponse> validationPwd(String userId, String pwd) {
        return service.validationPwd(userId, pwd);
    }

    @Override
    public Observable<BaseResponse> setAddAccount(String userId, String name, String bankcard, String bankcardNum) {
        return service.setAddAccount(userId, name, bankcard, bankcardNum);
    }

    @Override
    public Observable<BaseResponse<AllAccountBean>> accountDelete(String userId, String foldId) {
        return service.accountDelete(userId, foldId);
    }

    @Override
    public Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(int page) {
        // The two loadHotAnchors overloads reach different paths and return different shapes.
        return service.loadHotAnchors(page);
    }

    @Override
    public Observable<List<Index2>> getIndexData(int page) {
        return service.getIndexData(page);
    }

    @Override
    public Observable<List<Index2>> loadHotAnchors(int page, int pageSize) {
        return service.loadHotAnchors(page, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadTopicLives(int page) {
        return service.loadTopicLives(page);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadFollowedLives(int page) {
        return service.loadFollowedLives(page);
    }

    @Override
    public Observable<BaseResponse<CreateRoomBean>> postCreatRoom(String userId, String liveTopic, String streamName, String categoryId, String roomName, char LiveType, String roompass, int roompwd) {
        // Arguments pass straight through in the same order as the form fields.
        return service.postCreatRoom(userId, liveTopic, streamName, categoryId, roomName, LiveType, roompass, roompwd);
    }

    @Override
    public Observable<GetDaySign> getSignInfoFromServer(String userId, String today) {
        // userId goes out as the token field and today as userId.
        return service.getSignInfoFromServer(userId, today);
    }

    @Override
    public Observable<SignInReward> getSignInStar(String userId, String today) {
        return service.getSignInStar(userId, today);
    }

    @Override
    public Observable<BaseResponse<LiveRoomEndInfo>> getLiveRoomInfo(String result) {
        return service.getLiveRoomInfo(result);
    }

    @Override
    public Observable<SharedResult> shared(String roomId, String userId, String platform) {
        // The first argument becomes the request URL, the second the code field and the third the
        // type field.
        return service.shared(roomId, userId, platform);
    }

    @Override
    public Observable<BaseResponse<String>> getRoomToken(String anchor, String game, String group, long roomid) {
        return service.getRoomToken(anchor, game, group, roomid);
    }

    @Override
    public Observable<HaveCommitted> haveCommittedCheck(int roomId, String categoryid) {
        return service.haveCommittedCheck(roomId, categoryid);
    }

    @Override
    public Observable<VotePaymentResult> voteUser(String roomId, String userId, String receiverId, String toKnowId, String amount, String optionsNum, String desc, String payWayNum, String propertyMethodId) {
        // Arguments fill by position: roomId becomes the URL, then userId, receiverId, toKnowId,
        // amount, optionsNum, desc, payWayNum and propertyMethodId fill pid, gid, num, orderno,
        // money, os, platform and paytime in that order.
        return service.voteUser(roomId, userId, receiverId, toKnowId, amount, optionsNum, desc, payWayNum, propertyMethodId);
    }

    @Override
    public Observable<VotePaymentResult> votePaymentWrite(String url, String roomId, String userId, String towhoId, String amount, String optionsNum, String description) {
        return service.votePaymentWrite(url, roomId, userId, towhoId, amount, optionsNum, description);
    }

    @Override
    public Observable<BaseResponse<Object>> publishRecoveryPrivate(int roomId) {
        return service.publishRecoveryPrivate(roomId);
    }

    @Override
    public Observable<BaseResponse<Object>> checkPrivatePass(String roomId, int alreadyNum, String roomPwd, String goodMoney, String endTime) {
        return service.checkPrivatePass(roomId, alreadyNum, roomPwd, goodMoney, endTime);
    }

    @Override
    public Observable<BaseResponse<PrivateLimitBean>> loadPrivateLimit(String key) {
        return service.loadPrivateLimit(key);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> loadCommendAnchors(String page, String size) {
        return service.loadCommendAnchors(page, size);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> loadRecommendAnchors(String page, String size) {
        return service.loadRecommendAnchors(page, size);
    }

    @Override
    public Observable<BaseResponse<Object>> followAnchor(String bebeautiedId) {
        return service.followAnchor(bebeautiedId);
    }

    @Override
    public Observable<BaseResponse<Object>> unfollowAnchor(String bebeautiedId) {
        return service.unfollowAnchor(bebeautiedId);
    }

    @Override
    public Observable<BaseResponse<PrivateLimitBean>> loadBackPrivateLimit(String anchor, String group) {
        return service.loadBackPrivateLimit(anchor, group);
    }

    @Override
    public Observable<BaseResponse<String>> onRoomOrientationChange(String roomId, String status) {
        return service.onRoomOrientationChange(roomId, status);
    }

    @Override
    public Observable<BaseResponse<ConferenceRoom>> createConferenceRoom(String userId, String name) {
        return service.createConferenceRoom(userId, name);
    }

    @Override
    public Observable<BaseResponse<Object>> deletConferenceRoom(String meetingid) {
        return service.deletConferenceRoom(meetingid);
    }

    @Override
    public Observable<Logistics> getLogisticsDetail(int code, String type) {
        return service.getLogisticsDetail(code, type);
    }

    @Override
    public Observable<BaseResponse<List<GetFriendBean>>> getFriendList() {
        return service.getFriendList();
    }

    @Override
    public Observable<BaseResponse<AllAccountBean>> editAccount(String id, String name, String bankcard, String realName, String bank) {
        return service.editAccount(id, name, bankcard, realName, bank);
    }

    @Override
    public Observable<BaseResponse<AllAccountBean>> setAcquiescence(String id, String userId) {
        return service.setAcquiescence(id, userId);
    }

    @Override
    public Observable<BaseResponse<AllAccountBean>> getAllAccount(String token) {
        // The token passed here goes in the form; the interceptor may add a header token as well.
        return service.getAllAccount(token);
    }

    @Override
    public Observable<BaseResponse<List<PlayBackInfo>>> getPlayBack(String anchorId, String token) {
        return service.getPlayBack(anchorId, token);
    }

    @Override
    public Observable<BaseResponse<String>> getPlayBackListUrl(String token, String id, String type) {
        return service.getPlayBackListUrl(token, id, type);
    }

    @Override
    public Observable<BaseResponse<String>> getPlaybackUrl(String roomid) {
        return service.getPlaybackUrl(roomid);
    }

    @Override
    public Observable<BaseResponse<IncomeBean>> getIncomeBean() {
        return service.getIncomeBean();
    }

    @Override
    public Observable<BaseResponse<List<PresentRecordItem>>> getPresentRecord() {
        return service.getPresentRecord();
    }

    @Override
    public Observable<BaseResponse<String>> realNameBindPhone(String username, String idcard, String mobilePhoneNumber, String smsCode) {
        return service.realNameBindPhone(username, idcard, mobilePhoneNumber, smsCode);
    }

    @Override
    public Observable<List<GoodsBean>> getRecommendGoodsList(int page, String anchorId) {
        return service.getRecommendGoodsList(page, anchorId);
    }

    @Override
    public Observable<WithdrawalRecordBean> getWithdrawalRecord(String userId) {
        return service.getWithdrawalRecord(userId);
    }

    @Override
    public Observable<ColumnBean> getColumnVideo(String columnId, int page) {
        return service.getColumnVideo(columnId, page);
    }

    @Override
    public Observable<BaseResponse<List<MyMember>>> getOrSearchMyMemberData(int page, int size, String keyword) {
        // page is sent as userId and size as pageNo.
        return service.getOrSearchMyMemberData(page, size, keyword);
    }

    @Override
    public Observable<List<Banner>> slideShow(String type) {
        return service.slideShow(type);
    }

    @Override
    public Observable<cn.evmerix.data.data.bean.user.Banner> slideShow(String url, String type) {
        // Resolves url against the base URL and appends type as a query parameter.
        return service.slideShow(url, type);
    }
}
