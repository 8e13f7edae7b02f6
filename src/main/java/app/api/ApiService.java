/*
 * Declares the app's HTTP endpoints for Retrofit: each abstract method maps one server path to a
 * call that yields an RxJava 2 Observable. Retrofit builds a proxy from this interface. A caller
 * invokes a method, subscribes, and receives the server's ResultResponse envelope with the payload
 * typed as the named bean, or a raw ResponseBody for streamed downloads. Most methods take a
 * prebuilt OkHttp RequestBody that is sent unchanged, so request encoding happens in the callers;
 * a few use query strings or multipart parts instead. The interface holds no state and imposes no
 * call order, and each subscription issues its own request.
 */
package app.api;

import com.elraro.gola.model.AccostChatBean;
import com.elraro.gola.model.AccostChatConfirmBean;
import com.elraro.gola.model.ActivatePopBean;
import com.elraro.gola.model.AddOrderBean;
import com.elraro.gola.model.AddWeChatBean;
import com.elraro.gola.model.AlbumBean;
import com.elraro.gola.model.AppUpdateBean;
import com.elraro.gola.model.AreaBean;
import com.elraro.gola.model.BagPopBean;
import com.elraro.gola.model.BankCardBean;
import com.elraro.gola.model.BasicDataBean;
import com.elraro.gola.model.BuyBoomBean;
import com.elraro.gola.model.BuySuperRecBean;
import com.elraro.gola.model.ChatLockBean;
import com.elraro.gola.model.ChatsBean;
import com.elraro.gola.model.CheckLockResBean;
import com.elraro.gola.model.CheckMsgResBean;
import com.elraro.gola.model.CheckWechatBean;
import com.elraro.gola.model.CoinInfoBean;
import com.elraro.gola.model.CoinPopBean;
import com.elraro.gola.model.ConFirmationBean;
import com.elraro.gola.model.ConsumeResBean;
import com.elraro.gola.model.CouponBean;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.model.EditDetailBean;
import com.elraro.gola.model.ForceLockBean;
import com.elraro.gola.model.ForceUnlockBean;
import com.elraro.gola.model.GiftPopBean;
import com.elraro.gola.model.GiftReceivedBean;
import com.elraro.gola.model.HomeDataBean;
import com.elraro.gola.model.InviteFriendsBean;
import com.elraro.gola.model.LoatheUserBean;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.model.MessageBoomPopInfoBean;
import com.elraro.gola.model.MessageExtraBean;
import com.elraro.gola.model.MineBriefBean;
import com.elraro.gola.model.MovingBannerBean;
import com.elraro.gola.model.MsgStatisticsBean;
import com.elraro.gola.model.MsgUserTopBean;
import com.elraro.gola.model.NearByDateBean;
import com.elraro.gola.model.NearbyBannerBean;
import com.elraro.gola.model.NoticeBean;
import com.elraro.gola.model.OtherUserBean;
import com.elraro.gola.model.OtherViewDtoBean;
import com.elraro.gola.model.PayMethodBean;
import com.elraro.gola.model.ProductCoinBean;
import com.elraro.gola.model.PropsBean;
import com.elraro.gola.model.QuickMatchBean;
import com.elraro.gola.model.QuickRecBean;
import com.elraro.gola.model.RankDateBean;
import com.elraro.gola.model.RecReasonBean;
import com.elraro.gola.model.RecentContactBean;
import com.elraro.gola.model.RecentVisitorBean;
import com.elraro.gola.model.RedPacketInfoBean;
import com.elraro.gola.model.RedPacketReceiveBean;
import com.elraro.gola.model.RedPacketRollBean;
import com.elraro.gola.model.RedPacketUserBean;
import com.elraro.gola.model.RestrainPopBean;
import com.elraro.gola.model.RewardCartoonInfo;
import com.elraro.gola.model.RoamProductBean;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.model.SeeMeChatsBean;
import com.elraro.gola.model.SeeMePopwonBean;
import com.elraro.gola.model.SeeMeSurplusBean;
import com.elraro.gola.model.SemBean;
import com.elraro.gola.model.ShareConfigBean;
import com.elraro.gola.model.SplashResult;
import com.elraro.gola.model.TopicDtoBean;
import com.elraro.gola.model.TopicWallBean;
import com.elraro.gola.model.UnLockChatBean;
import com.elraro.gola.model.UseCheckWechatBean;
import com.elraro.gola.model.User;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.model.UserPocketBean;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.model.VideoMatchInfoVo;
import com.elraro.gola.model.VideoVoBean;
import com.elraro.gola.model.VipPageInfoBean;
import com.elraro.gola.model.VipPopDtoBean;
import com.elraro.gola.model.VipRetainBean;
import com.elraro.gola.model.VisitPopBean;
import com.elraro.gola.model.VisitiedRetainBean;
import com.elraro.gola.model.VxProductPopInfoBean;
import com.elraro.gola.model.WithdrawBean;
import com.elraro.gola.model.WithdrawCheckBean;
import com.elraro.gola.model.WxInfoBean;
import com.elraro.gola.model.WxPageInfoBean;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every path begins with a slash, so Retrofit resolves it against the root of the base URL's host
 * and drops any path the base URL carries. With a base path of /v1/, initApp still goes to
 * /api/uc/init. Returning Observable needs an RxJava 2 call adapter factory on the Retrofit
 * builder; without one, Retrofit throws IllegalArgumentException when a method is first used.
 */
public interface ApiService {

    /**
     * The parameter is an OkHttp RequestBody, so Retrofit skips its converter and sends the
     * caller's bytes and content type exactly as given. The payload is a SplashResult inside the
     * envelope, and nothing is sent until the Observable is subscribed.
     */
    @POST("/api/uc/init")
    Observable<ResultResponse<SplashResult>> initApp(@Body RequestBody requestBody);


    /**
     * @desc checkAppUpdate
     */
    @GET("/checkAppUpdate")
    Observable<ResultResponse<AppUpdateBean>> checkAppUpdate();

    /**
     * @desc sendSmsCode
     */
    @POST("/api/uc/smscode/send")
    Observable<ResultResponse<Boolean>> sendSmsCode(@Body RequestBody requestBody);

    /**
     * @desc validateSmsCode
     */
    @POST("/api/uc/smscode/validate")
    Observable<ResultResponse<Boolean>> validateSmsCode(@Body RequestBody requestBody);

    @POST("/api/uc/login/oneclick")
    Observable<ResultResponse<User>> loginOneClick(@Body RequestBody body);

    /**
     * @desc loginWithMobile
     */
    @POST("/api/uc/login/mobile")
    Observable<ResultResponse<User>> loginWithMobile(@Body RequestBody requestBody);

    /**
     * @desc loginWithWechat
     */
    @POST("/api/uc/login/wx")
    Observable<ResultResponse<User>> loginWithWechat(@Body RequestBody requestBody);

    /**
     * @desc loginWithPassword
     */
    @POST("/api/uc/login/password")
    Observable<ResultResponse<User>> loginWithPassword(@Query("mobile") String mobile, @Query("password") String password);

    /**
     * @desc checkMobile
     */
    @POST("/api/uc/login/checkMobile")
    Observable<ResultResponse<Boolean>> checkMobile(@Body RequestBody requestBody);

    /**
     * @desc checkNickName
     */
    @POST("/api/uc/checkNickName")
    Observable<ResultResponse<Boolean>> checkNickName(@Body RequestBody requestBody);

    /**
     * @desc getDefaultNickName
     */
    @POST("/api/uc/defaultNickName")
    Observable<ResultResponse<String>> getDefaultNickName(@Body RequestBody requestBody);

    /**
     * @desc closeAccount
     */
    @POST("/api/uc/closeAccount")
    Observable<ResultResponse<Boolean>> closeAccount(@Body RequestBody requestBody);

    /**
     * @desc checkSession
     */
    @POST("/api/uc/login/checkSessionNew")
    Observable<ResultResponse<User>> checkSession(@Body RequestBody requestBody);

    /**
     * @desc getUserInfo
     */
    @POST("/user/getUserInfo")
    Observable<ResultResponse<UserInfoBean>> getUserInfo(@Body RequestBody requestBody);

    /**
     * @desc updateUserInfo
     */
    @POST("/user/updateUserInfo")
    Observable<ResultResponse<String>> updateUserProfile(@Body RequestBody requestBody);

    /**
     * @desc unlockForce
     */
    @POST("/force/unlock")
    Observable<ResultResponse<ForceUnlockBean>> unlockForce(@Query("targetAccountId") String targetAccountId);

    /**
     * @desc checkLock
     */
    @POST("/user/checkLock")
    Observable<ResultResponse<CheckLockResBean>> checkLock(@Query("targetAccountId") String targetAccountId);

    /**
     * @desc upsertLock
     */
    @POST("/user/lock/upsert")
    Observable<ResultResponse<String>> upsertLock(@Query("lightMedals") String lightMedals);

    /**
     * @desc updateLock
     */
    @POST("/msg/lock/update")
    Observable<ResultResponse<Boolean>> updateLock(@Body RequestBody requestBody);


    /**
     * @desc saveIdentity
     */
    @POST("/withdraw/identity/save")
    Observable<ResultResponse<Boolean>> saveIdentity(@Body RequestBody requestBody);

    /**
     * @desc saveBankCard
     */
    @POST("/withdraw/bankcard/save")
    Observable<ResultResponse<Boolean>> saveBankCard(@Body RequestBody requestBody);

    /**
     * @desc deleteBankCard
     */
    @POST("/withdraw/bankcard/delete")
    Observable<ResultResponse<Boolean>> deleteBankCard(@Body RequestBody requestBody);

    /**
     * @desc getBankCardList
     */
    @POST("/withdraw/bankcard/list")
    Observable<ResultResponse<BankCardBean>> getBankCardList(@Body RequestBody requestBody);

    /**
     * @desc checkCoinWithdraw
     */
    @POST("/withdraw/coin/check")
    Observable<ResultResponse<WithdrawCheckBean>> checkCoinWithdraw(@Body RequestBody requestBody);

    /**
     * @desc withdrawCoinBank
     */
    @POST("/withdraw/coin/bank")
    Observable<ResultResponse<Boolean>> withdrawCoinBank(@Body RequestBody requestBody);

    /**
     * @desc checkVip
     */
    @POST("/user/checkVip")
    Observable<ResultResponse<String>> checkVip(@Body RequestBody requestBody);

    /**
     * @desc checkWeChat  检测是否需要填写微信
     */
    @POST("/msg/vMsg/viewVMsgPop")
    Observable<ResultResponse<CheckWechatBean>> getViewVMsgPop(@Body RequestBody requestBody);


    /**
     * @desc useCheckWeChat   使用微信查看次数
     */
    @POST("/msg/vMsg/useViewVMsg")
    Observable<ResultResponse<UseCheckWechatBean>> useViewVMsg(@Body RequestBody requestBody);

    /**
     * @desc sendWeChat  填写微信
     */
    @POST("/msg/vMsg/req")
    Observable<ResultResponse<Boolean>> requestVMsg(@Body RequestBody requestBody);

    /**
     * @desc feedback
     */
    @POST("/common/feedback")
    Observable<ResultResponse<String>> sendFeedback(@Body RequestBody requestBody);

    /**
     * @desc reportAction
     */
    @POST("/common/action/report")
    Observable<ResultResponse> reportAction(@Body RequestBody requestBody);

    /**
     * @desc reportPosition
     */
    @POST("/position/report")
    Observable<ResultResponse<String>> reportPosition(@Body RequestBody requestBody);

    /**
     * @desc searchPosition
     */
    @POST("/position/search")
    Observable<ResultResponse<List<AreaBean>>> searchPosition(@Body RequestBody requestBody);

    /**
     * @desc getRecentMsgs
     */
    @POST("/msg/recent")
    Observable<ResultResponse<List<RecentVisitorBean>>> getRecentMsgs(@Body RequestBody requestBody);

    /**
     * @desc getMedalLockList
     */
    @POST("/medal/lock/list")
    Observable<ResultResponse<List<ChatLockBean>>> getMedalLockList();

    /**
     * @desc refuseVMsg
     */
    @POST("/msg/vMsg/refuse")
    Observable<ResultResponse<Boolean>> refuseVMsg(@Body RequestBody requestBody);

    /**
     * @desc sendVMsgNum
     */
    @POST("/msg/vMsg/sendVMsgNum")
    Observable<ResultResponse> sendVMsgNum(@Body RequestBody requestBody);

    /**
     * @desc getTargetVMessageInfo
     */
    @POST("/user/getTargetVMessageInfo")
    Observable<ResultResponse<WxInfoBean>> getTargetVMessageInfo(@QueryMap Map<String, String> map);

    /**
     * @desc getAwardCartoon
     */
    @POST("/activity/awardCartoon")
    Observable<ResultResponse<RewardCartoonInfo>> getAwardCartoon(@Body RequestBody requestBody);

    /**
     * Takes no arguments. A POST still needs a body, so Retrofit sends an empty one and the server
     * gets a POST with zero-length content. Each subscription emits one list of NoticeBean or an
     * error.
     */
    @POST("/home/active/notices")
    Observable<ResultResponse<List<NoticeBean>>> getActiveNotices();

    /**
     * @desc getShareConfig
     */
    @POST("/activity/share/config")
    Observable<ResultResponse<ShareConfigBean>> getShareConfig(@Body RequestBody requestBody);

    /**
     * @desc getInviteFriends
     */
    @POST("/activity/invite/friends")
    Observable<ResultResponse<InviteFriendsBean>> getInviteFriends(@Body RequestBody requestBody);

    /**
     * @desc getInviteActivity
     */
    @POST("/activity/invite")
    Observable<ResultResponse<RankDateBean>> getInviteActivity(@Body RequestBody requestBody);

    /**
     * @desc reportShareOut
     */
    @POST("/activity/share/out")
    Observable<ResultResponse<Boolean>> reportShareOut(@Body RequestBody requestBody);

    /**
     * @desc getShareCode
     */
    @POST("/activity/share/code")
    Observable<ResultResponse<String>> getShareCode(@Body RequestBody requestBody);

    /**
     * @desc consume
     */
    @POST("/order/coins/consume")
    Observable<ResultResponse<ConsumeResBean>> consumeCoins(@Body RequestBody requestBody);

    /**
     * @desc getRedPacketRoll
     */
    @POST("/redpacket/redPacketRoll")
    Observable<ResultResponse<RedPacketRollBean>> getRedPacketRoll(@Body RequestBody requestBody);

    /**
     * @desc getRedPacketList
     */
    @POST("/redpacket/redPacketList")
    Observable<ResultResponse<RedPacketUserBean>> getRedPacketList(@Body RequestBody requestBody);

    /**
     * @desc getRedPacketInfo
     */
    @POST("/redpacket/redPacketInfo")
    Observable<ResultResponse<RedPacketInfoBean>> getRedPacketInfo(@Body RequestBody requestBody);

    /**
     * @desc receiveRedPacket
     */
    @POST("/redpacket/receive")
    Observable<ResultResponse<RedPacketReceiveBean>> receiveRedPacket(@Body RequestBody requestBody);

    /**
     * @desc confirmRedPacket
     */
    @POST("/redpacket/confirmation")
    Observable<ResultResponse<ConFirmationBean>> confirmRedPacket(@Body RequestBody requestBody);

    /**
     * @desc withdrawRedPacket
     */
    @POST("/withdraw/redpacketwithdraw")
    Observable<ResultResponse<WithdrawBean>> withdrawRedPacket(@Body RequestBody requestBody);

    /**
     * @desc getCoinInfo
     */
    @POST("/user/coin/info")
    Observable<ResultResponse<CoinInfoBean>> getCoinInfo(@Body RequestBody requestBody);

    /**
     * @desc withdraw
     */
    @POST("/withdraw/withdraw")
    Observable<ResultResponse<String>> withdraw(@QueryMap Map<String, String> map);


    /**
     * @desc getProductCoins
     */
    @POST("/order/product/coins")
    Observable<ResultResponse<ProductCoinBean>> getProductCoins(@Body RequestBody requestBody);

    /**
     * @desc addOrder
     */
    @POST("/order/addOrder")
    Observable<ResultResponse<AddOrderBean>> addOrder(@Body RequestBody requestBody);

    /**
     * @desc getVideoMatchInfo
     */
    @POST("/home/video/matchinfo")
    Observable<ResultResponse<VideoMatchInfoVo>> getVideoMatchInfo();

    /**
     * @desc getVideoInfo
     */
    @POST("/home/video/info")
    Observable<ResultResponse<VideoVoBean>> getHomeVideoInfo();

    /**
     * @desc getHomeVisitors
     */
    @POST("/home/visitors")
    Observable<ResultResponse<HomeDataBean>> getHomeVisitors(@QueryMap Map<String, String> map);

    /**
     * @desc getRecommend
     */
    @POST("/home/new/recommend")
    Observable<ResultResponse<HomeDataBean>> getRecommend(@Body RequestBody requestBody);

    /**
     * @desc operateHomeVideo
     */
    @POST("/home/video/operate")
    Observable<ResultResponse<Boolean>> operateHomeVideo(@QueryMap Map<String, String> map);

    /**
     * @desc uploadFile
     */
    @Multipart
    @POST("/common/uploadFile")
    Observable<ResultResponse<String>> uploadFile(@Part List<MultipartBody.Part> avatar);

    /**
     * @desc batchUploadFiles
     */
    @Multipart
    @POST("/common/batchUploadFile")
    Observable<ResultResponse<List<String>>> batchUploadFiles(@Part List<MultipartBody.Part> avatar);

    /**
     * @desc loadFiles
     */
    @POST("/common/load/files")
    Observable<ResultResponse<SaveBean>> loadFiles(@Body RequestBody requestBody);

    /**
     * @desc getForceLockProducts
     */
    @POST("/order/product/forceLock")
    Observable<ResultResponse<List<ForceLockBean>>> getForceLockProducts();

    /**
     * @desc getRoamingProduct
     */
    @POST("/order/product/roaming")
    Observable<ResultResponse<RoamProductBean>> getRoamingProduct();

    /**
     * @desc getVipPopInfo
     */
    @POST("/order/product/vipPopInfo")
    Observable<ResultResponse<VipPopDtoBean>> getVipPopInfo(@Body RequestBody requestBody);

    /**
     * @desc getVmsgPopInfo
     */
    @POST("/order/product/vmsgPopInfo")
    Observable<ResultResponse<VxProductPopInfoBean>> getVmsgPopInfo(@Body RequestBody requestBody);

    /**
     * @desc getSuperRecPop
     */
    @POST("/order/product/superRecPop")
    Observable<ResultResponse<BuySuperRecBean>> getSuperRecPop(@Body RequestBody requestBody);

    /**
     * @desc getCoinPopInfo
     */
    @POST("/order/product/coinPopInfo")
    Observable<ResultResponse<CoinPopBean>> getCoinPopInfo(@Body RequestBody requestBody);

    /**
     * @desc getBuyBombPopInfo
     */
    @POST("/order/product/buyBombMsgPopInfo")
    Observable<ResultResponse<BuyBoomBean>> getBuyBombPopInfo(@Body RequestBody requestBody);

    /**
     * @desc getPayMethods
     */
    @POST("/order/getPayMethods")
    Observable<ResultResponse<List<PayMethodBean>>> getPayMethods(@Body RequestBody requestBody);

    /**
     * @desc getPayResult
     */
    @POST("/pay/result")
    Observable<ResultResponse<Boolean>> getPayResult(@Body RequestBody requestBody);

    /**
     * @desc getUserPocketLog
     */
    @POST("/user/queryUserPocketLog")
    Observable<ResultResponse<UserPocketBean>> getUserPocketLog(@Body RequestBody requestBody);

    /**
     * @desc getRecentVisitors
     */
    @POST("/visited/recent")
    Observable<ResultResponse<RecentContactBean>> getRecentVisitors(@Body RequestBody requestBody);

    /**
     * @desc getVisitedList
     */
    @POST("/visited/list")
    Observable<ResultResponse<SeeMeChatsBean>> getVisitedList(@Body RequestBody requestBody);

    /**
     * @desc getSuperRecInfo
     */
    @POST("/msg/superRecInfo")
    Observable<ResultResponse<QuickRecBean>> getSuperRecInfo(@Body RequestBody requestBody);

    /**
     * @desc getQuickMatch
     */
    @POST("/msg/quickMatch")
    Observable<ResultResponse<QuickMatchBean>> getQuickMatch(@Body RequestBody requestBody);

    /**
     * @desc getBombPopMsg
     */
    @POST("/msg/bomb/popMsg")
    Observable<ResultResponse<MessageBoomPopInfoBean>> getBombPopMsg(@Body RequestBody requestBody);

    /**
     * @desc filterBombMsg
     */
    @POST("/msg/bomb/filter")
    Observable<ResultResponse<Boolean>> filterBombMsg(@Body RequestBody requestBody);

    /**
     * @desc getSensitiveNotes
     */
    @POST("/msg/sensitiveNotes")
    Observable<ResultResponse<String>> getSensitiveNotes(@Body RequestBody body);

    /**
     * Returns a SemBean. Like its neighbours it forwards a caller-built body untouched. Transport
     * errors and non-2xx statuses reach the subscriber through onError rather than being thrown
     * from this call.
     */
    @POST("/msg/marketing")
    Observable<ResultResponse<SemBean>> getMarketing(@Body RequestBody body);

    /**
     * @desc getMsgListDetail
     */
    @POST("/msg/msgListDetail")
    Observable<ResultResponse<List<ChatsBean>>> getMsgListDetail(@Body RequestBody body);


    /**
     * This and getHeadInfo below share one shape: a caller-built body goes in and a single bean
     * comes out. They are separate requests, so a screen that needs both must subscribe to each.
     */
    @POST("/msg/getUserTopInfo")
    Observable<ResultResponse<MsgUserTopBean>> getUserTopInfo(@Body RequestBody requestBody);

    /**
     * Returns MsgStatisticsBean and shares no state with getUserTopInfo. Any combining of the two
     * responses, for instance with an RxJava zip, is up to the caller.
     */
    @POST("/msg/getHeadInfo")
    Observable<ResultResponse<MsgStatisticsBean>> getHeadInfo(@Body RequestBody requestBody);

    /**
     * Returns VipRetainBean. getVisitedRetain follows the same pattern for a different bean type,
     * so a change to one retain payload does not carry over to the other.
     */
    @POST("/msg/vipRetain")
    Observable<ResultResponse<VipRetainBean>> getVipRetain(@Body RequestBody requestBody);

    /**
     * Lives under the /api/uc prefix with the account calls, not the /msg group around it. The
     * payload is a boxed Boolean, so reading it as a primitive throws NullPointerException
     * whenever it is null.
     */
    @POST("/api/uc/checkAudit")
    Observable<ResultResponse<Boolean>> checkAudit(@Body RequestBody requestBody);

    /**
     * Returns VisitiedRetainBean, with the type name as spelled. Renaming that bean means changing
     * this signature and every subscriber that reads it.
     */
    @POST("/msg/visitedRetain")
    Observable<ResultResponse<VisitiedRetainBean>> getVisitedRetain(@Body RequestBody requestBody);

    //TODO=============================活跃抽签=============================
    /**
     * @desc sendVibrateMsg 发送震动求签消息
     */
    @POST("/msg/sendVibrateMsg")
    Observable<ResultResponse> sendVibrateMsg(@Body RequestBody param);

    //TODO=============================主题帖子相关接口=============================

    /**
     * @desc getTopicList 帖子列表
     */
    @POST("/topic/list")
    Observable<ResultResponse<TopicWallBean>> getTopicList(@Body RequestBody param);

    /**
     * @desc publishTopic 发布帖子
     */
    @POST("/topic/publish")
    Observable<ResultResponse<Boolean>> publishTopic(@Body RequestBody param);

    /**
     * @desc deleteTopic 删除帖子
     */
    @POST("/topic/delete")
    Observable<ResultResponse<String>> deleteTopic(@Body RequestBody param);

    /**
     * @desc 点赞帖子
     */
    @POST("/topic/like/add")
    Observable<ResultResponse<Boolean>> addTopicLike(@Body RequestBody param);

    /**
     * @desc 举报帖子
     */
    @POST("/topic/impeachTopic")
    Observable<ResultResponse<String>> impeachTopic(@Body RequestBody param);

    /**
     * @desc 获取屏蔽的帖子列表
     */
    @POST("/topic/loatheTopics")
    Observable<ResultResponse<List<TopicDtoBean>>> getLoatheTopics(@Body RequestBody param);

    /**
     * @desc 屏蔽帖子
     */
    @POST("/topic/loatheTopic")
    Observable<ResultResponse<String>> loatheTopic(@Body RequestBody param);

    /**
     * @desc 解除屏蔽帖子
     */
    @POST("/topic/unloatheTopic")
    Observable<ResultResponse<String>> unloatheTopic(@Body RequestBody param);

    /**
     * @desc 同步开关  发帖写日志
     */
    @POST("/topic/auto/position")
    Observable<ResultResponse<Boolean>> autoTopicPosition(@Body RequestBody param);

    /**
     * Companion to autoTopicPosition above, with the same Boolean payload and body style but the
     * photo switch path instead of the position one.
     */
    @POST("/topic/auto/photo")
    Observable<ResultResponse<Boolean>> autoTopicPhoto(@Body RequestBody param);

    //TODO=============================主题对方动态相关接口=============================
    /**
     * @desc request getUserTopics    获取用户发布的正常的现实 离开的
     */
    @POST("/user/topic")
    Observable<ResultResponse<List<DynamicBean>>> getUserTopics(@Body RequestBody param);

    //TODO=============================主题解锁相关接口=============================
    /**
     * @desc request getTopicMedals   获取解锁勋章列表
     */
    @POST("/topic/medals")
    Observable<ResultResponse<List<MedalBean>>> getTopicMedals(@Body RequestBody param);

    //TODO=============================七日限定活动=============================
    /**
     * @desc request getActivityIniConfigs    获取活动列表 七日活动相关
     */
    @POST("/common/activityIniConfigs")
    Observable<ResultResponse<Map<String, String>>> getActivityIniConfigs(@Body RequestBody param);

    //TODO=============================新人活动积分相关=============================
    /**
     * @desc getGiftPopInfo  获取送礼回馈弹窗配置
     */
    @POST("/order/product/giftPopInfo")
    Observable<ResultResponse<GiftPopBean>> getGiftPopInfo(@Body RequestBody param);

    /**
     * @desc getEditWechatPop  获取主动引导跳转编辑微信的弹窗推荐数据
     */
    @POST("/msg/vMsg/editPop")
    Observable<ResultResponse<AddWeChatBean>> getEditWechatPop(@Body RequestBody param);

    /**
     * @desc getAccostPop  获取搭讪送金币弹窗配置
     */
    @POST("/gift/accostPop")
    Observable<ResultResponse<RestrainPopBean>> getAccostPop(@Body RequestBody param);

    /**
     * @desc getNearbyBanner    获取也近页面banner
     */
    @POST("/activity/banner/nearby")
    Observable<ResultResponse<NearbyBannerBean>> getNearbyBanner(@Body RequestBody param);

    /**
     * @desc getTopicBanner    获取主题帖弹窗banner
     */
    @POST("/activity/banner/topic")
    Observable<ResultResponse<MovingBannerBean>> getTopicBanner(@Body RequestBody param);

    /**
     * @desc checkMsgLimit
     */
    @POST("/msg/checkLimit")
    Observable<ResultResponse<CheckMsgResBean>> checkMsgLimit(@Body RequestBody param);

    /**
     * @description: 搭讪别人  获取消息状态
     */

    @POST("/order/accostchat/pop")
    Observable<ResultResponse<AccostChatBean>> getAccostChatPop(@Body RequestBody param);

    /**
     * One of three accostchat calls, with getAccostChatPop and useAccostChat. They are independent
     * requests and this interface enforces no order between them, so any sequence the server
     * expects must be kept by the calling code.
     */
    @POST("/order/accostchat/confirm")
    Observable<ResultResponse<AccostChatConfirmBean>> confirmAccostChat(@Body RequestBody param);

    /**
     * Returns only a Boolean. A false or null payload inside a 2xx response is delivered through
     * onNext, not onError, so callers must check the value themselves.
     */
    @POST("/order/accostchat/use")
    Observable<ResultResponse<Boolean>> useAccostChat(@Body RequestBody param);

    /**
     * Returns the same UserInfoBean type as getUserInfo, but from the other-user path, so one bean
     * shape serves both. getOtherUser, by contrast, returns OtherUserBean from /user/other/get.
     */
    @POST("/user/other/getInfo")
    Observable<ResultResponse<UserInfoBean>> getOtherUserInfo(@Body RequestBody param);

    @GET
    @Streaming
    Observable<ResponseBody> downloadStream(@Url String url);

    /**
     * @desc getSensitiveWords
     */
    @POST("/msg/sensitivewords")
    Observable<ResultResponse<String>> getSensitiveWords(@Body RequestBody param);

    /**
     * Declared with the raw ResultResponse, so no payload type is known at compile time. Callers
     * get success or failure and the envelope, but no typed data.
     */
    @POST("/gift/bagGive")
    Observable<ResultResponse> giveBagGift(@Body RequestBody param);

    /**
     * @description: 用户赠送某些靓照的相册权限
     */
    @POST("/photo/saveUserPhoto")
    Observable<ResultResponse<Boolean>> saveUserPhoto(@Body RequestBody param);

    /**
     * @description: 查询赠送过的人员列表
     */
    @POST("/photo/viewUserPhoto")
    Observable<ResultResponse<AlbumBean>> getUserPhoto(@Body RequestBody param);

    /**
     * VIP page data.
     */
    @POST("/user/getVipPageInfo")
    Observable<ResultResponse<VipPageInfoBean>> getVipPageInfo(@Body RequestBody param);


    /**
     * @description: 查询弹窗赠送的金额
     */
    @POST("/gift/unlockGiftPop")
    Observable<ResultResponse<UnLockChatBean>> getUnlockGiftPop(@Body RequestBody param);

    /**
     * @description: 查看是否绑定了微信号
     */
    @POST("/user/checkClubMember")
    Observable<ResultResponse<String>> checkClubMember(@Body RequestBody param);

    /**
     * Emits a list of GiftReceivedBean. An empty list and a null payload are different cases, and
     * only a non-null list can be iterated.
     */
    @POST("/gift/received")
    Observable<ResultResponse<List<GiftReceivedBean>>> getReceivedGifts(@Body RequestBody param);

    /**
     * Boolean payload from the privilege unlock path. It is boxed, so a null value must be handled
     * before unboxing.
     */
    @POST("/msg/privilege/unlock")
    Observable<ResultResponse<Boolean>> unlockPrivilege(@Body RequestBody param);

    /**
     * Differs from getOtherUserInfo in both path (get vs getInfo) and payload (OtherUserBean vs
     * UserInfoBean). It also differs from viewOtherUser, which returns OtherViewDtoBean. Choosing
     * the wrong method yields a bean whose fields do not match the response.
     */
    @POST("/user/other/get")
    Observable<ResultResponse<OtherUserBean>> getOtherUser(@Body RequestBody param);

    /**
     * Posts to the same path as addAuthResult below. This variant is raw-typed and exposes no
     * payload, while addAuthResult reads the payload as a String. Both send the caller's body
     * unchanged.
     */
    @POST("/user/auth/newAdd")
    Observable<ResultResponse> addAuth(@Body RequestBody param);

    /**
     * Returns OtherViewDtoBean from the view path. It is one of three other-user calls, each bound
     * to its own bean type.
     */
    @POST("/user/other/view")
    Observable<ResultResponse<OtherViewDtoBean>> viewOtherUser(@Body RequestBody param);

    /**
     * Uses the raw ResultResponse, like sendVibrateMsg. Success arrives as onNext with the
     * envelope; a transport failure or non-2xx status arrives as onError.
     */
    @POST("/msg/sendRandomMsg")
    Observable<ResultResponse> sendRandomMsg(@Body RequestBody param);

    /**
     * Shares its path with addAuth. Retrofit treats the two declarations as unrelated methods, so
     * a change to that path must be made in both.
     */
    @POST("/user/auth/newAdd")
    Observable<ResultResponse<String>> addAuthResult(@Body RequestBody param);

    /**
     * Write half of a pair with getRecReason. This posts the reason and declares no payload, while
     * getRecReason reads it back as a RecReasonBean.
     */
    @POST("/user/rec/save")
    Observable<ResultResponse> saveRecReason(@Body RequestBody param);

    /**
     * Read side of saveRecReason. Nothing here caches the value, so each subscription fetches it
     * again from the server.
     */
    @POST("/user/rec/get")
    Observable<ResultResponse<RecReasonBean>> getRecReason(@Body RequestBody param);

    /**
     * Fetches an EditDetailBean with a caller-built body. Like every method here, it does nothing
     * until subscribed and repeats the request on each new subscription.
     */
    @POST("/user/editDetail")
    Observable<ResultResponse<EditDetailBean>> getEditDetail(@Body RequestBody param);

    /**
     * The payload is a list of MessageExtraBean, one element per entry the server returns, kept in
     * the server's order.
     */
    @POST("/msg/extra")
    Observable<ResultResponse<List<MessageExtraBean>>> getMessageExtra(@Body RequestBody param);

    /**
     * Boolean payload. The body's format is decided entirely by callers, since this method only
     * forwards the RequestBody.
     */
    @POST("/user/setUserConfig")
    Observable<ResultResponse<Boolean>> setUserConfig(@Body RequestBody param);

    /**
     * Fetches the user's PropsBean. checkPropsStore below is a separate Boolean check on a
     * different path, and neither call updates the other.
     */
    @POST("/user/minePropsStore")
    Observable<ResultResponse<PropsBean>> getMinePropsStore(@Body RequestBody param);

    /**
     * One of the /order/product pop-info calls; this one yields VisitPopBean. Like the others in
     * that group, it expects a caller-built body.
     */
    @POST("/order/product/visitedPopInfo")
    Observable<ResultResponse<VisitPopBean>> getVisitedPopInfo(@Body RequestBody param);

    /**
     * Forms a pair with giveSeeMeTrial below: this returns SeeMeSurplusBean and that one returns
     * SeeMePopwonBean, each posting to its own /visited/trial suffix.
     */
    @POST("/visited/trial/unlock")
    Observable<ResultResponse<SeeMeSurplusBean>> unlockSeeMeTrial(@Body RequestBody param);

    /**
     * Independent of unlockSeeMeTrial. This interface enforces no ordering between give and
     * unlock.
     */
    @POST("/visited/trial/give")
    Observable<ResultResponse<SeeMePopwonBean>> giveSeeMeTrial(@Body RequestBody param);

    // 是否可以使用道具卡
    @POST("/user/checkPropsStore")
    Observable<ResultResponse<Boolean>> checkPropsStore(@Body RequestBody param);

    /**
     * loatheUser and unloatheUser are paired calls with String payloads, while getLoatheUsers
     * reads the current list. A screen showing that list must fetch it again after either change,
     * since nothing here refreshes it.
     */
    @POST("/user/loatheUser")
    Observable<ResultResponse<String>> loatheUser(@Body RequestBody param);

    /**
     * Reverses loatheUser, using the same caller-built body style and String payload.
     */
    @POST("/user/unloatheUser")
    Observable<ResultResponse<String>> unloatheUser(@Body RequestBody param);

    /**
     * Lists LoatheUserBean entries. getLoatheTopics is the matching list for topics and returns
     * TopicDtoBean instead.
     */
    @POST("/user/loatheUsers")
    Observable<ResultResponse<List<LoatheUserBean>>> getLoatheUsers(@Body RequestBody param);

    /**
     * User-level counterpart to impeachTopic. Both return a String payload, from different paths.
     */
    @POST("/user/impeach")
    Observable<ResultResponse<String>> impeachUser(@Body RequestBody param);

    /**
     * Returns BagPopBean from /gift/bagInfo. giveBagGift posts to /gift/bagGive and declares no
     * payload.
     */
    @POST("/gift/bagInfo")
    Observable<ResultResponse<BagPopBean>> getBagPopBean(@Body RequestBody param);

    /**
     * Boolean from the /api/uc group. It is boxed, so null must be handled before unboxing.
     */
    @POST("/api/uc/checkInviteCodeInput")
    Observable<ResultResponse<Boolean>> checkInviteCode(@Body RequestBody param);

    /**
     * Returns UserVideoVerifyBean from the certification path, using the usual caller-built body.
     */
    @POST("/user/userCertificationInfo")
    Observable<ResultResponse<UserVideoVerifyBean>> getUserCertificationInfo(@Body RequestBody param);

    /**
     * Returns a BasicDataBean. It is a separate request from getUserInfo and getMineBrief, which
     * read other beans from other paths.
     */
    @POST("/user/getBasicInfo")
    Observable<ResultResponse<BasicDataBean>> getBasicInfo(@Body RequestBody param);

    /**
     * likeUser and likeUserInBackground post to sibling paths, and both declare the raw envelope.
     * Either way, only success or failure can be observed.
     */
    @POST("/user/like")
    Observable<ResultResponse> likeUser(@Body RequestBody param);

    /**
     * Same shape as likeUser, but posts to /user/background/like.
     */
    @POST("/user/background/like")
    Observable<ResultResponse> likeUserInBackground(@Body RequestBody param);

    /**
     * A pop-info call returning ActivatePopBean, under /order/product like getVipPopInfo and
     * getCoinPopInfo.
     */
    @POST("/order/product/activatePop")
    Observable<ResultResponse<ActivatePopBean>> getActivatePop(@Body RequestBody param);

    /**
     * Returns NearByDateBean from /home/nearby. Like getRecommend, it lives under /home and takes
     * a caller-built body.
     */
    @POST("/home/nearby")
    Observable<ResultResponse<NearByDateBean>> getNearby(@Body RequestBody param);

    /**
     * Returns CouponBean from /user/coupon/info.
     */
    @POST("/user/coupon/info")
    Observable<ResultResponse<CouponBean>> getCouponInfo(@Body RequestBody param);

    /**
     * Returns MineBriefBean, with the request body built by the caller.
     */
    @POST("/user/mineBrief")
    Observable<ResultResponse<MineBriefBean>> getMineBrief(@Body RequestBody param);

    /**
     * The body carries the login ids, as getVipPageInfo's does.
     */
    @POST("/user/getVMessagePageInfo")
    Observable<ResultResponse<WxPageInfoBean>> getVMessagePageInfo(@Body RequestBody param);

    /**
     * Posts to the same path as updateUserProfile and has the same String payload, so the two are
     * identical at the HTTP level. A change to that endpoint must update both declarations.
     */
    @POST("/user/updateUserInfo")
    Observable<ResultResponse<String>> updateUserInfo(@Body RequestBody param);

    /**
     * Boolean check under /common. The payload is boxed, so callers must handle null before
     * unboxing.
     */
    @POST("/common/check")
    Observable<ResultResponse<Boolean>> postCheck(@Body RequestBody param);

    /**
     * Returns a String payload from the award claim path. Each subscription sends a new claim
     * request, so resubscribing, for example on retry, repeats the claim.
     */
    @POST("/activity/award/claim")
    Observable<ResultResponse<String>> awardClaim(@Body RequestBody param);
}
