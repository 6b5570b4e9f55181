/*
 * Declares the app's data operations as methods returning RxJava 1 Observables. They cover login
 * and registration, profile edits, rooms and streams, gifts, follows, rankings, withdrawals and
 * bank accounts, playback and goods. Most results come wrapped in BaseResponse<T>, with paged
 * lists as PageBean<T>. Some methods emit a bare bean or list instead, and four use the raw
 * BaseResponse type. As an interface it holds no state and fixes no call order; each method states
 * one operation's inputs and the type its Observable emits.
 */
package com.calririo.beautylive.data.repository;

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

import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Several names are overloaded by arity: loginByCaptcha, queryAnchors, getThemBean, loadHotAnchors
 * and slideShow. The loadHotAnchors and slideShow pairs also differ in result type, so choosing an
 * overload changes what the Observable emits.
 */
public interface ISource {

    /**
     * Captcha login without the int type that the three-argument overload adds.
     */
    Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone,
                                                        String captcha);

    /**
     * Same captcha login plus an int type; both overloads emit BaseResponse<LoginInfo>.
     */
    Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone,
                                                       String captcha,
                                                       int type);

    /**
     * Password login, emitting the same LoginInfo type as the captcha, third-party and auto
     * logins.
     */
    Observable<BaseResponse<LoginInfo>> login(String phone,
                                              String password);

    Observable<BaseResponse<LoginInfo>> thirdLogin(String openId,
                                                   @ThirdLoginPlatform String loginFrom,
                                                   String token);

    /**
     * Needs only a token and no phone or password, yet emits the same LoginInfo as a full login.
     */
    Observable<BaseResponse<LoginInfo>> autoLogin(String token);

    /**
     * Seven arguments in fixed order; sex and age are ints and the other five are Strings, so
     * swapping two String fields such as signature and area still compiles.
     */
    Observable<BaseResponse<String>> postInfo(String userId,
                                              String nickname,
                                              int sex,
                                              int age,
                                              String avatar,
                                              String signature,
                                              String area);

    /**
     * Emits a String payload, while checkCaptcha emits Object, so only this call promises a typed
     * result.
     */
    Observable<BaseResponse<String>> sendCaptcha(String phone);

    /**
     * The payload type is Object, so no typed result is promised beyond the BaseResponse wrapper.
     */
    Observable<BaseResponse<Object>> checkCaptcha(String phone,
                                                  String captcha);

    /**
     * Registration emits LoginInfo, the same type as login.
     */
    Observable<BaseResponse<LoginInfo>> register(String phone,
                                                 String password);

    /**
     * Takes two ints (type, gender) and six Strings in a fixed order; swapping same-typed Strings
     * such as unionId and openId would compile but send the wrong values.
     */
    Observable<BaseResponse<Object>> bindUser(String userId,
                                              int type,
                                              int gender,
                                              String nickname,
                                              String headImg,
                                              String unionId,
                                              String openId,
                                              String accessToken);

    /**
     * Takes the profile text alone, with no user id, unlike editJob.
     */
    Observable<BaseResponse<String>> editProfile(String profile);

    /**
     * Takes the user id and job as two Strings.
     */
    Observable<BaseResponse<String>> editJob(String userId,
                                             String job);

    /**
     * Takes four address levels, from country down to district, then userId, all as Strings in
     * that order; emits a String.
     */
    Observable<BaseResponse<String>> getProvince(String country,
                                                 String province,
                                                 String city,
                                                 String district,
                                                 String userId);

    /**
     * The address goes as one String, unlike the four-part address passed to getProvince.
     */
    Observable<BaseResponse<String>> upLoadMyAddress(String address);

    /**
     * Takes a single String and emits a String.
     */
    Observable<BaseResponse<String>> upLoadMyRecommen(String recommendedword);

    /**
     * Takes no arguments and emits a RechargeInfo.
     */
    Observable<BaseResponse<RechargeInfo>> getRechargeMap();

    /**
     * The birthday is passed as a String, not a date type.
     */
    Observable<BaseResponse<String>> setBirthday(String userId, String birthday);

    //上传房间封面
    Observable<BaseResponse<String>> uploadRoompic(String path);

    /**
     * Same signature as generateRechargeOrder; the method chosen, not any argument, tells the two
     * apart.
     */
    Observable<BaseResponse<String>> generateRechargeWechat(String productid);

    /**
     * Same productid input and String result as generateRechargeWechat.
     */
    Observable<BaseResponse<String>> generateRechargeOrder(String productid);

    /**
     * The date is a String and the page an int; results come as a PageBean of CurrencyRankItem.
     */
    Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrencyRankList(String date, int pageNum);

    /**
     * roomid is an int here, while most room methods take a String roomId, so callers convert
     * between the two.
     */
    Observable<BaseResponse<String>> getEmotion(String userid, int roomid);

    //查询可以送的礼物
    Observable<BaseResponse<List<Gift>>> getAvailableGifts();

    /**
     * Looks up an AnchoBean by a String anchorid.
     */
    Observable<BaseResponse<AnchoBean>> getAnchoBean(String anchorid);

    /**
     * Search without a type filter; the three-argument overload adds a String type and emits the
     * same PageBean<AnchorSummary>.
     */
    Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String result, int pageNum);

    /**
     * Same anchor search narrowed by an extra String type.
     */
    Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String result, int pageNum, String type);

    /**
     * Same (result, pageNum) shape as queryAnchors, but pages of GoodsSearchBean.
     */
    Observable<BaseResponse<PageBean<GoodsSearchBean>>> queryGoods(String result, int pageNum);

    //申请提现
    Observable<BaseResponse<WithDrawRespose>> withDraw(String propertyMethodId,
                                                       String amount);

    //申请提现
    Observable<BaseResponse<WithdrawalsBean>> setWithdrawals(String propertyMethodId,
                                                             String id,
                                                             String amount,
                                                             String pwd);

    //搜索主题
    Observable<BaseResponse<ThemBean>> getThemBean();

    //根据主題id取主播
    Observable<BaseResponse<ThemBean>> getThemBean(String topicid, String page);

    /**
     * Takes the same three String ids as unStarUser and emits a String.
     */
    Observable<BaseResponse<String>> starUser(String userId,
                                              String anchorId,
                                              String roomId);

    /**
     * Pages through a user's fans by an int page; same PageBean<AnchorSummary> type as
     * getUserStars.
     */
    Observable<BaseResponse<PageBean<AnchorSummary>>> getUserFans(String userId, int page);

    /**
     * Mirror of getUserFans for the users this user stars, with the same page and result types.
     */
    Observable<BaseResponse<PageBean<AnchorSummary>>> getUserStars(String userId, int page);

    /**
     * The only method here taking the user id as a boxed Integer; the other user methods use
     * Strings, and a null argument still compiles.
     */
    Observable<BaseResponse<UserInfo>> getUserInfo(Integer userId);

    /**
     * Receives only a user id, unlike uploadRoompic, which receives a path.
     */
    Observable<BaseResponse<String>> uploadAvatar(String userId);

    /**
     * Counterpart of starUser with identical parameters, so the same three ids can be reused.
     */
    Observable<BaseResponse<String>> unStarUser(String userId,
                                                String anchorId,
                                                String roomId);

    /**
     * Takes a single user id and emits an Object payload.
     */
    Observable<BaseResponse<Object>> userReport(String badUserId);

    //设置房管
    Observable<BaseResponse<Object>> setHit(String roomId,
                                            String operatorId);

    /**
     * The status is a String, not an int or enum, so its valid values are not checked by the
     * compiler.
     */
    Observable<BaseResponse<Object>> setLiveStatus(String roomId,
                                                   String status);

    //删除房管
    Observable<BaseResponse<Object>> removeHit(String roomId,
                                               String operatorId);

    /**
     * Emits a PushStreamInfo for the given user id.
     */
    Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String userId);

    //上传地理坐标
    Observable<BaseResponse<Object>> reportLocation(String latitude,
                                                    String longitude);

    /**
     * Sends a String marking and emits an UpDateBean.
     */
    Observable<BaseResponse<UpDateBean>> upNewAppVersion(String marking);

    /**
     * Needs roomId, userId and operatorId, while removeHit needs only roomId and operatorId.
     */
    Observable<BaseResponse<Object>> removeAdmin(String roomId,
                                                 String userId,
                                                 String operatorId);

    //发送礼物
    Observable<BaseResponse<Object>> sendGift(String roomId,
                                              String giftId,
                                              int giftCount,
                                              String receiverId);

    //房间发送弹幕
    Observable<BaseResponse<Object>> sendDanmuMsg(String targetUserId,
                                                  String content);

    //星光云发送弹幕
    Observable<BaseResponse<Object>> sendConferenceMsg(String targetUserId,
                                                       String content);

    //查询榜单
    Observable<BaseResponse<List<HitList>>> getHitList(String roomId);

    //查询房管
    Observable<BaseResponse<List<RoomAdminInfo>>> getAdmin(String roomId, String userId);

    //送红包
    Observable<BaseResponse<Object>> sendHongBaoGift(String roomId,
                                                     String giftId,
                                                     String giftCount);

    /**
     * Keyed by phone, while setPassword and validationPwd are keyed by userId; all three use raw
     * BaseResponse, so any payload is untyped.
     */
    Observable<BaseResponse> amendPwd(String phone,
                                      String pwd);

    /**
     * Raw BaseResponse result with the same (userId, pwd) shape as validationPwd.
     */
    Observable<BaseResponse> setPassword(String userId,
                                         String pwd);

    /**
     * Same signature as setPassword; only the method chosen distinguishes them.
     */
    Observable<BaseResponse> validationPwd(String userId,
                                           String pwd);

    /**
     * Raw BaseResponse; name, bankcard and bankcardNum are all Strings in that order, so swapping
     * them compiles.
     */
    Observable<BaseResponse> setAddAccount(String userId,
                                           String name,
                                           String bankcard,
                                           String bankcardNum);

    /**
     * Emits AllAccountBean, the same type as getAllAccount, editAccount and setAcquiescence.
     */
    Observable<BaseResponse<AllAccountBean>> accountDelete(String userId,
                                                           String foldId);

    //推荐直播列表
    Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(int page);

    /**
     * Emits a bare List<Index2> with no BaseResponse wrapper.
     */
    Observable<List<Index2>> getIndexData(int page);

    /**
     * Unlike the one-argument loadHotAnchors, which emits BaseResponse<HotAnchorPageBean>, this
     * overload adds a page size and emits a bare List<Index2>.
     */
    Observable<List<Index2>> loadHotAnchors(int page, int pageSize);

    /**
     * Takes a page number with no size; emits a wrapped List, not a PageBean.
     */
    Observable<BaseResponse<List<HotAnchorSummary>>> loadTopicLives(int page);

    /**
     * Same page-only input and List<HotAnchorSummary> result as loadTopicLives.
     */
    Observable<BaseResponse<List<HotAnchorSummary>>> loadFollowedLives(int page);

    /**
     * LiveType is a char, and the room password comes twice, as String roompass and int roompwd;
     * the eight arguments must keep this order.
     */
    Observable<BaseResponse<CreateRoomBean>> postCreatRoom(String userId,
                                                           String liveTopic,
                                                           String streamName,
                                                           String categoryId,
                                                           String roomName,
                                                           char LiveType,
                                                           String roompass,
                                                           int roompwd);

    //签到
    Observable<GetDaySign> getSignInfoFromServer(String userId,
                                                 String today);

    //签到送明星
    Observable<SignInReward> getSignInStar(String userId,
                                    String today);

    //查询房间信息
    Observable<BaseResponse<LiveRoomEndInfo>> getLiveRoomInfo(String result);

    //分享回调
    Observable<SharedResult> shared(String roomId,
                                    String userId,
                                    String platform);

    //获得onTime所需Token
    Observable<BaseResponse<String>> getRoomToken(String anchor,
                                                  String game,
                                                  String group,
                                                  long roomid);

    //查询支持或者状态
    Observable<HaveCommitted> haveCommittedCheck(int roomId,
                                                 String categoryid);

    //用户投票（逗比榜）
    Observable<VotePaymentResult> voteUser(String roomId,
                                           String userId,
                                           String receiverId,
                                           String toKnowId,
                                           String amount,
                                           String optionsNum,
                                           String desc,
                                           String payWayNum,
                                           String propertyMethodId);

    //用户投票（逗比榜）
    Observable<VotePaymentResult> votePaymentWrite(@Url String url,
                                                   String roomId,
                                                   String userId,
                                                   String towhoId,
                                                   String amount,
                                                   String optionsNum,
                                                   String description);

    //发布恢复私密直播
    Observable<BaseResponse<Object>> publishRecoveryPrivate(int roomId);

    //私密直播检测密码
    Observable<BaseResponse<Object>> checkPrivatePass(String roomId,
                                                      int alreadyNum,
                                                      String roomPwd,
                                                      String goodMoney,
                                                      String endTime);

    //房间预约时间详情
    Observable<BaseResponse<PrivateLimitBean>> loadPrivateLimit(String key);

    //推荐用户
    Observable<BaseResponse<PageBean<AnchorSummary>>> loadCommendAnchors(String page,
                                                                         String size);

    //推荐主播
    Observable<BaseResponse<PageBean<AnchorSummary>>> loadRecommendAnchors(String page,
                                                                           String size);

    //关注主播
    Observable<BaseResponse<Object>> followAnchor(String bebeautiedId);

    //取消关注主播
    Observable<BaseResponse<Object>> unfollowAnchor(String bebeautiedId);

    /**
     * Emits the same PrivateLimitBean as loadPrivateLimit, but is keyed by anchor and group
     * instead of a single key.
     */
    Observable<BaseResponse<PrivateLimitBean>> loadBackPrivateLimit(String anchor, String group);

    /**
     * 刷新房间转向
     *
     * @param roomId 房间id
     * @param status 屏幕方向
     */
    Observable<BaseResponse<String>> onRoomOrientationChange(String roomId,
                                                             String status);

    //创建星光云房间
    Observable<BaseResponse<ConferenceRoom>> createConferenceRoom(String userId,
                                                                  String name);

    //删除指定星光房间
    Observable<BaseResponse<Object>> deletConferenceRoom(String meetingid);

    //获得物流详情
    Observable<Logistics> getLogisticsDetail(int code, String type);

    //查询我的饭团
    Observable<BaseResponse<List<GetFriendBean>>> getFriendList();

    /**
     * Five Strings in fixed order (id, name, bankcard, realName, bank); swapping any two compiles
     * unnoticed.
     */
    Observable<BaseResponse<AllAccountBean>> editAccount(String id,
                                                         String name,
                                                         String bankcard,
                                                         String realName,
                                                         String bank);

    /**
     * Takes an account id and a user id; emits AllAccountBean like the other account methods.
     */
    Observable<BaseResponse<AllAccountBean>> setAcquiescence(String id,
                                                             String userId);

    /**
     * Looks up accounts by token rather than by user id.
     */
    Observable<BaseResponse<AllAccountBean>> getAllAccount(String token);

    //查询主播回放信息
    Observable<BaseResponse<List<PlayBackInfo>>> getPlayBack(String anchorId,
                                                             String token);

    //查询录屏地址
    Observable<BaseResponse<String>> getPlayBackListUrl(String token,
                String id,
                String type);

    //查询录屏地址
    Observable<BaseResponse<String>> getPlaybackUrl(String roomid);

    //收益详情
    Observable<BaseResponse<IncomeBean>> getIncomeBean();

    /**
     * Takes no arguments; emits a wrapped List of PresentRecordItem.
     */
    Observable<BaseResponse<List<PresentRecordItem>>> getPresentRecord();

    /**
     * Four Strings in order: username, idcard, mobilePhoneNumber, smsCode.
     */
    Observable<BaseResponse<String>> realNameBindPhone(String username, String idcard,
                                                       String mobilePhoneNumber,
                                                       String smsCode);

    /**
     * Emits a bare List<GoodsBean> with no BaseResponse wrapper, paged by an int and filtered by
     * anchorId.
     */
    Observable<List<GoodsBean>> getRecommendGoodsList(int page, String anchorId);

    /**
     * Emits a bare WithdrawalRecordBean, not wrapped in BaseResponse.
     */
    Observable<WithdrawalRecordBean> getWithdrawalRecord(String userId);

    /**
     * Paged by an int page; emits a bare ColumnBean.
     */
    Observable<ColumnBean> getColumnVideo(String columnId, int page);

    /**
     * Paged by int page and size with a String keyword, yet emits a wrapped List rather than a
     * PageBean.
     */
    Observable<BaseResponse<List<MyMember>>> getOrSearchMyMemberData(int page, int size, String keyword);

    Observable<List<Banner>> slideShow(@Query("type") String type);

    /**
     * Takes a URL and type and emits a single Banner from a different package than the list
     * overload, which is why the type is written fully qualified.
     */
    Observable<cn.evmerix.data.data.bean.user.Banner> slideShow(String url, String type);
}
