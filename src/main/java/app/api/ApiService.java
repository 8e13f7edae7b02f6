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

import g.a.z;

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
 * Retrofit builds the implementation of this interface. Every path starts with "/", so it resolves
 * against the root of the base URL's host and drops any path segment the base URL carries. Methods
 * typed with a bare ResultResponse declare no payload type, so callers can rely only on the
 * wrapper itself.
 */
public interface ApiService {

    /**
     * First call in the uc group. The body is built by the caller and sent as-is.
     */
    @POST("/api/uc/init")
    z<ResultResponse<SplashResult>> initApp(@Body RequestBody requestBody);


    /**
     * @desc checkAppUpdate
     */
    @GET("/checkAppUpdate")
    z<ResultResponse<AppUpdateBean>> checkAppUpdate();

    /**
     * @desc sendSmsCode
     */
    @POST("/api/uc/smscode/send")
    z<ResultResponse<Boolean>> sendSmsCode(@Body RequestBody requestBody);

    /**
     * @desc validateSmsCode
     */
    @POST("/api/uc/smscode/validate")
    z<ResultResponse<Boolean>> validateSmsCode(@Body RequestBody requestBody);

    /**
     * Returns the same User type as the mobile, wechat and password logins, so any login path can
     * feed the same session handling.
     */
    @POST("/api/uc/login/oneclick")
    z<ResultResponse<User>> loginOneClick(@Body RequestBody body);

    /**
     * @desc loginWithMobile
     */
    @POST("/api/uc/login/mobile")
    z<ResultResponse<User>> loginWithMobile(@Body RequestBody requestBody);

    /**
     * @desc loginWithWechat
     */
    @POST("/api/uc/login/wx")
    z<ResultResponse<User>> loginWithWechat(@Body RequestBody requestBody);

    /**
     * @desc loginWithPassword
     */
    @POST("/api/uc/login/password")
    z<ResultResponse<User>> loginWithPassword(@Query("mobile") String mobile, @Query("password") String password);

    /**
     * @desc checkMobile
     */
    @POST("/api/uc/login/checkMobile")
    z<ResultResponse<Boolean>> checkMobile(@Body RequestBody requestBody);

    /**
     * @desc checkNickName
     */
    @POST("/api/uc/checkNickName")
    z<ResultResponse<Boolean>> checkNickName(@Body RequestBody requestBody);

    /**
     * @desc getDefaultNickName
     */
    @POST("/api/uc/defaultNickName")
    z<ResultResponse<String>> getDefaultNickName(@Body RequestBody requestBody);

    /**
     * @desc closeAccount
     */
    @POST("/api/uc/closeAccount")
    z<ResultResponse<Boolean>> closeAccount(@Body RequestBody requestBody);

    /**
     * @desc checkSession
     */
    @POST("/api/uc/login/checkSessionNew")
    z<ResultResponse<User>> checkSession(@Body RequestBody requestBody);

    /**
     * @desc getUserInfo
     */
    @POST("/user/getUserInfo")
    z<ResultResponse<UserInfoBean>> getUserInfo(@Body RequestBody requestBody);

    /**
     * @desc updateUserInfo
     */
    @POST("/user/updateUserInfo")
    z<ResultResponse<String>> updateUserProfile(@Body RequestBody requestBody);

    /**
     * @desc unlockForce
     */
    @POST("/force/unlock")
    z<ResultResponse<ForceUnlockBean>> unlockForce(@Query("targetAccountId") String targetAccountId);

    /**
     * @desc checkLock
     */
    @POST("/user/checkLock")
    z<ResultResponse<CheckLockResBean>> checkLock(@Query("targetAccountId") String targetAccountId);

    /**
     * @desc upsertLock
     */
    @POST("/user/lock/upsert")
    z<ResultResponse<String>> upsertLock(@Query("lightMedals") String lightMedals);

    /**
     * @desc updateLock
     */
    @POST("/msg/lock/update")
    z<ResultResponse<Boolean>> updateLock(@Body RequestBody requestBody);


    /**
     * @desc saveIdentity
     */
    @POST("/withdraw/identity/save")
    z<ResultResponse<Boolean>> saveIdentity(@Body RequestBody requestBody);

    /**
     * @desc saveBankCard
     */
    @POST("/withdraw/bankcard/save")
    z<ResultResponse<Boolean>> saveBankCard(@Body RequestBody requestBody);

    /**
     * @desc deleteBankCard
     */
    @POST("/withdraw/bankcard/delete")
    z<ResultResponse<Boolean>> deleteBankCard(@Body RequestBody requestBody);

    /**
     * @desc getBankCardList
     */
    @POST("/withdraw/bankcard/list")
    z<ResultResponse<BankCardBean>> getBankCardList(@Body RequestBody requestBody);

    /**
     * @desc checkCoinWithdraw
     */
    @POST("/withdraw/coin/check")
    z<ResultResponse<WithdrawCheckBean>> checkCoinWithdraw(@Body RequestBody requestBody);

    /**
     * @desc withdrawCoinBank
     */
    @POST("/withdraw/coin/bank")
    z<ResultResponse<Boolean>> withdrawCoinBank(@Body RequestBody requestBody);

    /**
     * @desc checkVip
     */
    @POST("/user/checkVip")
    z<ResultResponse<String>> checkVip(@Body RequestBody requestBody);

    /**
     * @desc checkWeChat  检测是否需要填写微信
     */
    @POST("/msg/vMsg/viewVMsgPop")
    z<ResultResponse<CheckWechatBean>> getViewVMsgPop(@Body RequestBody requestBody);


    /**
     * @desc useCheckWeChat   使用微信查看次数
     */
    @POST("/msg/vMsg/useViewVMsg")
    z<ResultResponse<UseCheckWechatBean>> useViewVMsg(@Body RequestBody requestBody);

    /**
     * @desc sendWeChat  填写微信
     */
    @POST("/msg/vMsg/req")
    z<ResultResponse<Boolean>> requestVMsg(@Body RequestBody requestBody);

    /**
     * @desc feedback
     */
    @POST("/common/feedback")
    z<ResultResponse<String>> sendFeedback(@Body RequestBody requestBody);

    /**
     * @desc reportAction
     */
    @POST("/common/action/report")
    z<ResultResponse> reportAction(@Body RequestBody requestBody);

    /**
     * @desc reportPosition
     */
    @POST("/position/report")
    z<ResultResponse<String>> reportPosition(@Body RequestBody requestBody);

    /**
     * @desc searchPosition
     */
    @POST("/position/search")
    z<ResultResponse<List<AreaBean>>> searchPosition(@Body RequestBody requestBody);

    /**
     * @desc getRecentMsgs
     */
    @POST("/msg/recent")
    z<ResultResponse<List<RecentVisitorBean>>> getRecentMsgs(@Body RequestBody requestBody);

    /**
     * @desc getMedalLockList
     */
    @POST("/medal/lock/list")
    z<ResultResponse<List<ChatLockBean>>> getMedalLockList();

    /**
     * @desc refuseVMsg
     */
    @POST("/msg/vMsg/refuse")
    z<ResultResponse<Boolean>> refuseVMsg(@Body RequestBody requestBody);

    /**
     * @desc sendVMsgNum
     */
    @POST("/msg/vMsg/sendVMsgNum")
    z<ResultResponse> sendVMsgNum(@Body RequestBody requestBody);

    /**
     * @desc getTargetVMessageInfo
     */
    @POST("/user/getTargetVMessageInfo")
    z<ResultResponse<WxInfoBean>> getTargetVMessageInfo(@QueryMap Map<String, String> map);

    /**
     * @desc getAwardCartoon
     */
    @POST("/activity/awardCartoon")
    z<ResultResponse<RewardCartoonInfo>> getAwardCartoon(@Body RequestBody requestBody);

    /**
     * Declares no parameter, so Retrofit sends this POST with an empty body.
     */
    @POST("/home/active/notices")
    z<ResultResponse<List<NoticeBean>>> getActiveNotices();

    /**
     * @desc getShareConfig
     */
    @POST("/activity/share/config")
    z<ResultResponse<ShareConfigBean>> getShareConfig(@Body RequestBody requestBody);

    /**
     * @desc getInviteFriends
     */
    @POST("/activity/invite/friends")
    z<ResultResponse<InviteFriendsBean>> getInviteFriends(@Body RequestBody requestBody);

    /**
     * @desc getInviteActivity
     */
    @POST("/activity/invite")
    z<ResultResponse<RankDateBean>> getInviteActivity(@Body RequestBody requestBody);

    /**
     * @desc reportShareOut
     */
    @POST("/activity/share/out")
    z<ResultResponse<Boolean>> reportShareOut(@Body RequestBody requestBody);

    /**
     * @desc getShareCode
     */
    @POST("/activity/share/code")
    z<ResultResponse<String>> getShareCode(@Body RequestBody requestBody);

    /**
     * @desc consume
     */
    @POST("/order/coins/consume")
    z<ResultResponse<ConsumeResBean>> consumeCoins(@Body RequestBody requestBody);

    /**
     * @desc getRedPacketRoll
     */
    @POST("/redpacket/redPacketRoll")
    z<ResultResponse<RedPacketRollBean>> getRedPacketRoll(@Body RequestBody requestBody);

    /**
     * @desc getRedPacketList
     */
    @POST("/redpacket/redPacketList")
    z<ResultResponse<RedPacketUserBean>> getRedPacketList(@Body RequestBody requestBody);

    /**
     * @desc getRedPacketInfo
     */
    @POST("/redpacket/redPacketInfo")
    z<ResultResponse<RedPacketInfoBean>> getRedPacketInfo(@Body RequestBody requestBody);

    /**
     * @desc receiveRedPacket
     */
    @POST("/redpacket/receive")
    z<ResultResponse<RedPacketReceiveBean>> receiveRedPacket(@Body RequestBody requestBody);

    /**
     * @desc confirmRedPacket
     */
    @POST("/redpacket/confirmation")
    z<ResultResponse<ConFirmationBean>> confirmRedPacket(@Body RequestBody requestBody);

    /**
     * @desc withdrawRedPacket
     */
    @POST("/withdraw/redpacketwithdraw")
    z<ResultResponse<WithdrawBean>> withdrawRedPacket(@Body RequestBody requestBody);

    /**
     * @desc getCoinInfo
     */
    @POST("/user/coin/info")
    z<ResultResponse<CoinInfoBean>> getCoinInfo(@Body RequestBody requestBody);

    /**
     * @desc withdraw
     */
    @POST("/withdraw/withdraw")
    z<ResultResponse<String>> withdraw(@QueryMap Map<String, String> map);


    /**
     * @desc getProductCoins
     */
    @POST("/order/product/coins")
    z<ResultResponse<ProductCoinBean>> getProductCoins(@Body RequestBody requestBody);

    /**
     * @desc addOrder
     */
    @POST("/order/addOrder")
    z<ResultResponse<AddOrderBean>> addOrder(@Body RequestBody requestBody);

    /**
     * @desc getVideoMatchInfo
     */
    @POST("/home/video/matchinfo")
    z<ResultResponse<VideoMatchInfoVo>> getVideoMatchInfo();

    /**
     * @desc getVideoInfo
     */
    @POST("/home/video/info")
    z<ResultResponse<VideoVoBean>> getHomeVideoInfo();

    /**
     * @desc getHomeVisitors
     */
    @POST("/home/visitors")
    z<ResultResponse<HomeDataBean>> getHomeVisitors(@QueryMap Map<String, String> map);

    /**
     * @desc getRecommend
     */
    @POST("/home/new/recommend")
    z<ResultResponse<HomeDataBean>> getRecommend(@Body RequestBody requestBody);

    /**
     * @desc operateHomeVideo
     */
    @POST("/home/video/operate")
    z<ResultResponse<Boolean>> operateHomeVideo(@QueryMap Map<String, String> map);

    /**
     * @desc uploadFile
     */
    @Multipart
    @POST("/common/uploadFile")
    z<ResultResponse<String>> uploadFile(@Part List<MultipartBody.Part> avatar);

    /**
     * @desc batchUploadFiles
     */
    @Multipart
    @POST("/common/batchUploadFile")
    z<ResultResponse<List<String>>> batchUploadFiles(@Part List<MultipartBody.Part> avatar);

    /**
     * @desc loadFiles
     */
    @POST("/common/load/files")
    z<ResultResponse<SaveBean>> loadFiles(@Body RequestBody requestBody);

    /**
     * @desc getForceLockProducts
     */
    @POST("/order/product/forceLock")
    z<ResultResponse<List<ForceLockBean>>> getForceLockProducts();

    /**
     * @desc getRoamingProduct
     */
    @POST("/order/product/roaming")
    z<ResultResponse<RoamProductBean>> getRoamingProduct();

    /**
     * @desc getVipPopInfo
     */
    @POST("/order/product/vipPopInfo")
    z<ResultResponse<VipPopDtoBean>> getVipPopInfo(@Body RequestBody requestBody);

    /**
     * @desc getVmsgPopInfo
     */
    @POST("/order/product/vmsgPopInfo")
    z<ResultResponse<VxProductPopInfoBean>> getVmsgPopInfo(@Body RequestBody requestBody);

    /**
     * @desc getSuperRecPop
     */
    @POST("/order/product/superRecPop")
    z<ResultResponse<BuySuperRecBean>> getSuperRecPop(@Body RequestBody requestBody);

    /**
     * @desc getCoinPopInfo
     */
    @POST("/order/product/coinPopInfo")
    z<ResultResponse<CoinPopBean>> getCoinPopInfo(@Body RequestBody requestBody);

    /**
     * @desc getBuyBombPopInfo
     */
    @POST("/order/product/buyBombMsgPopInfo")
    z<ResultResponse<BuyBoomBean>> getBuyBombPopInfo(@Body RequestBody requestBody);

    /**
     * @desc getPayMethods
     */
    @POST("/order/getPayMethods")
    z<ResultResponse<List<PayMethodBean>>> getPayMethods(@Body RequestBody requestBody);

    /**
     * @desc getPayResult
     */
    @POST("/pay/result")
    z<ResultResponse<Boolean>> getPayResult(@Body RequestBody requestBody);

    /**
     * @desc getUserPocketLog
     */
    @POST("/user/queryUserPocketLog")
    z<ResultResponse<UserPocketBean>> getUserPocketLog(@Body RequestBody requestBody);

    /**
     * @desc getRecentVisitors
     */
    @POST("/visited/recent")
    z<ResultResponse<RecentContactBean>> getRecentVisitors(@Body RequestBody requestBody);

    /**
     * @desc getVisitedList
     */
    @POST("/visited/list")
    z<ResultResponse<SeeMeChatsBean>> getVisitedList(@Body RequestBody requestBody);

    /**
     * @desc getSuperRecInfo
     */
    @POST("/msg/superRecInfo")
    z<ResultResponse<QuickRecBean>> getSuperRecInfo(@Body RequestBody requestBody);

    /**
     * @desc getQuickMatch
     */
    @POST("/msg/quickMatch")
    z<ResultResponse<QuickMatchBean>> getQuickMatch(@Body RequestBody requestBody);

    /**
     * @desc getBombPopMsg
     */
    @POST("/msg/bomb/popMsg")
    z<ResultResponse<MessageBoomPopInfoBean>> getBombPopMsg(@Body RequestBody requestBody);

    /**
     * @desc filterBombMsg
     */
    @POST("/msg/bomb/filter")
    z<ResultResponse<Boolean>> filterBombMsg(@Body RequestBody requestBody);

    /**
     * @desc getSensitiveNotes
     */
    @POST("/msg/sensitiveNotes")
    z<ResultResponse<String>> getSensitiveNotes(@Body RequestBody body);

    /**
     * Marketing payload for the msg group, typed as SemBean.
     */
    @POST("/msg/marketing")
    z<ResultResponse<SemBean>> getMarketing(@Body RequestBody body);

    /**
     * @desc getMsgListDetail
     */
    @POST("/msg/msgListDetail")
    z<ResultResponse<List<ChatsBean>>> getMsgListDetail(@Body RequestBody body);


    /**
     * Top-of-list user info for the msg group.
     */
    @POST("/msg/getUserTopInfo")
    z<ResultResponse<MsgUserTopBean>> getUserTopInfo(@Body RequestBody requestBody);

    /**
     * Head statistics for the msg group, typed as MsgStatisticsBean.
     */
    @POST("/msg/getHeadInfo")
    z<ResultResponse<MsgStatisticsBean>> getHeadInfo(@Body RequestBody requestBody);

    /**
     * Retention data in the msg group. It has the same shape of call as getVisitedRetain, but a
     * different payload type.
     */
    @POST("/msg/vipRetain")
    z<ResultResponse<VipRetainBean>> getVipRetain(@Body RequestBody requestBody);

    /**
     * Returns only a Boolean, so callers get a yes/no and no detail.
     */
    @POST("/api/uc/checkAudit")
    z<ResultResponse<Boolean>> checkAudit(@Body RequestBody requestBody);

    /**
     * Payload type VisitiedRetainBean, spelled as it stands in the model package.
     */
    @POST("/msg/visitedRetain")
    z<ResultResponse<VisitiedRetainBean>> getVisitedRetain(@Body RequestBody requestBody);

    //TODO=============================活跃抽签=============================
    /**
     * @desc sendVibrateMsg 发送震动求签消息
     */
    @POST("/msg/sendVibrateMsg")
    z<ResultResponse> sendVibrateMsg(@Body RequestBody param);

    //TODO=============================主题帖子相关接口=============================

    /**
     * @desc getTopicList 帖子列表
     */
    @POST("/topic/list")
    z<ResultResponse<TopicWallBean>> getTopicList(@Body RequestBody param);

    /**
     * @desc publishTopic 发布帖子
     */
    @POST("/topic/publish")
    z<ResultResponse<Boolean>> publishTopic(@Body RequestBody param);

    /**
     * @desc deleteTopic 删除帖子
     */
    @POST("/topic/delete")
    z<ResultResponse<String>> deleteTopic(@Body RequestBody param);

    /**
     * @desc 点赞帖子
     */
    @POST("/topic/like/add")
    z<ResultResponse<Boolean>> addTopicLike(@Body RequestBody param);

    /**
     * @desc 举报帖子
     */
    @POST("/topic/impeachTopic")
    z<ResultResponse<String>> impeachTopic(@Body RequestBody param);

    /**
     * @desc 获取屏蔽的帖子列表
     */
    @POST("/topic/loatheTopics")
    z<ResultResponse<List<TopicDtoBean>>> getLoatheTopics(@Body RequestBody param);

    /**
     * @desc 屏蔽帖子
     */
    @POST("/topic/loatheTopic")
    z<ResultResponse<String>> loatheTopic(@Body RequestBody param);

    /**
     * @desc 解除屏蔽帖子
     */
    @POST("/topic/unloatheTopic")
    z<ResultResponse<String>> unloatheTopic(@Body RequestBody param);

    /**
     * @desc 同步开关  发帖写日志
     */
    @POST("/topic/auto/position")
    z<ResultResponse<Boolean>> autoTopicPosition(@Body RequestBody param);

    /**
     * Companion to autoTopicPosition under the same /topic/auto path. It also returns a Boolean.
     */
    @POST("/topic/auto/photo")
    z<ResultResponse<Boolean>> autoTopicPhoto(@Body RequestBody param);

    //TODO=============================主题对方动态相关接口=============================
    /**
     * @desc request getUserTopics    获取用户发布的正常的现实 离开的
     */
    @POST("/user/topic")
    z<ResultResponse<List<DynamicBean>>> getUserTopics(@Body RequestBody param);

    //TODO=============================主题解锁相关接口=============================
    /**
     * @desc request getTopicMedals   获取解锁勋章列表
     */
    @POST("/topic/medals")
    z<ResultResponse<List<MedalBean>>> getTopicMedals(@Body RequestBody param);

    //TODO=============================七日限定活动=============================
    /**
     * @desc request getActivityIniConfigs    获取活动列表 七日活动相关
     */
    @POST("/common/activityIniConfigs")
    z<ResultResponse<Map<String, String>>> getActivityIniConfigs(@Body RequestBody param);

    //TODO=============================新人活动积分相关=============================
    /**
     * @desc getGiftPopInfo  获取送礼回馈弹窗配置
     */
    @POST("/order/product/giftPopInfo")
    z<ResultResponse<GiftPopBean>> getGiftPopInfo(@Body RequestBody param);

    /**
     * @desc getEditWechatPop  获取主动引导跳转编辑微信的弹窗推荐数据
     */
    @POST("/msg/vMsg/editPop")
    z<ResultResponse<AddWeChatBean>> getEditWechatPop(@Body RequestBody param);

    /**
     * @desc getAccostPop  获取搭讪送金币弹窗配置
     */
    @POST("/gift/accostPop")
    z<ResultResponse<RestrainPopBean>> getAccostPop(@Body RequestBody param);

    /**
     * @desc getNearbyBanner    获取也近页面banner
     */
    @POST("/activity/banner/nearby")
    z<ResultResponse<NearbyBannerBean>> getNearbyBanner(@Body RequestBody param);

    /**
     * @desc getTopicBanner    获取主题帖弹窗banner
     */
    @POST("/activity/banner/topic")
    z<ResultResponse<MovingBannerBean>> getTopicBanner(@Body RequestBody param);

    /**
     * @desc checkMsgLimit
     */
    @POST("/msg/checkLimit")
    z<ResultResponse<CheckMsgResBean>> checkMsgLimit(@Body RequestBody param);

    /**
     * @description: 搭讪别人  获取消息状态
     */

    @POST("/order/accostchat/pop")
    z<ResultResponse<AccostChatBean>> getAccostChatPop(@Body RequestBody param);

    /**
     * Same /order/accostchat group as getAccostChatPop. Its payload is a separate confirm type.
     */
    @POST("/order/accostchat/confirm")
    z<ResultResponse<AccostChatConfirmBean>> confirmAccostChat(@Body RequestBody param);

    /**
     * Third call of the /order/accostchat group. Only a Boolean comes back.
     */
    @POST("/order/accostchat/use")
    z<ResultResponse<Boolean>> useAccostChat(@Body RequestBody param);

    /**
     * Returns the same UserInfoBean as getUserInfo, but from the /user/other path. Code reading
     * the bean should not assume it describes the current user.
     */
    @POST("/user/other/getInfo")
    z<ResultResponse<UserInfoBean>> getOtherUserInfo(@Body RequestBody param);

    @GET
    @Streaming
    z<ResponseBody> downloadStream(@Url String url);

    /**
     * @desc getSensitiveWords
     */
    @POST("/msg/sensitivewords")
    z<ResultResponse<String>> getSensitiveWords(@Body RequestBody param);

    /**
     * Declares no payload type, so the caller sees only the ResultResponse wrapper.
     */
    @POST("/gift/bagGive")
    z<ResultResponse> giveBagGift(@Body RequestBody param);

    /**
     * @description: 用户赠送某些靓照的相册权限
     */
    @POST("/photo/saveUserPhoto")
    z<ResultResponse<Boolean>> saveUserPhoto(@Body RequestBody param);

    /**
     * @description: 查询赠送过的人员列表
     */
    @POST("/photo/viewUserPhoto")
    z<ResultResponse<AlbumBean>> getUserPhoto(@Body RequestBody param);

    /**
     * VIP page data. It takes a body, unlike getVMessagePageInfo.
     */
    @POST("/user/getVipPageInfo")
    z<ResultResponse<VipPageInfoBean>> getVipPageInfo(@Body RequestBody param);


    /**
     * @description: 查询弹窗赠送的金额
     */
    @POST("/gift/unlockGiftPop")
    z<ResultResponse<UnLockChatBean>> getUnlockGiftPop(@Body RequestBody param);

    /**
     * @description: 查看是否绑定了微信号
     */
    @POST("/user/checkClubMember")
    z<ResultResponse<String>> checkClubMember(@Body RequestBody param);

    /**
     * Returns a list. The caller should handle an empty one.
     */
    @POST("/gift/received")
    z<ResultResponse<List<GiftReceivedBean>>> getReceivedGifts(@Body RequestBody param);

    /**
     * Only a Boolean comes back, so no unlock details are available to the caller.
     */
    @POST("/msg/privilege/unlock")
    z<ResultResponse<Boolean>> unlockPrivilege(@Body RequestBody param);

    /**
     * Third /user/other call. Its payload type, OtherUserBean, differs from getOtherUserInfo and
     * viewOtherUser, so the three are not interchangeable.
     */
    @POST("/user/other/get")
    z<ResultResponse<OtherUserBean>> getOtherUser(@Body RequestBody param);

    /**
     * Same endpoint as addAuthResult. This variant declares no payload type, so use it only when
     * the result is not read.
     */
    @POST("/user/auth/newAdd")
    z<ResultResponse> addAuth(@Body RequestBody param);

    /**
     * Payload type OtherViewDtoBean, distinct from the other /user/other calls.
     */
    @POST("/user/other/view")
    z<ResultResponse<OtherViewDtoBean>> viewOtherUser(@Body RequestBody param);

    /**
     * Declares no payload type. Only the wrapper can be checked.
     */
    @POST("/msg/sendRandomMsg")
    z<ResultResponse> sendRandomMsg(@Body RequestBody param);

    /**
     * Same endpoint as addAuth, but the response payload is typed as String. Changing the path
     * here without changing addAuth splits the two.
     */
    @POST("/user/auth/newAdd")
    z<ResultResponse<String>> addAuthResult(@Body RequestBody param);

    /**
     * Write side of the /user/rec pair. getRecReason reads the result back as RecReasonBean.
     */
    @POST("/user/rec/save")
    z<ResultResponse> saveRecReason(@Body RequestBody param);

    /**
     * Read side of the /user/rec pair, next to saveRecReason.
     */
    @POST("/user/rec/get")
    z<ResultResponse<RecReasonBean>> getRecReason(@Body RequestBody param);

    /**
     * Payload type EditDetailBean. Profile writes go through updateUserInfo and updateUserProfile.
     */
    @POST("/user/editDetail")
    z<ResultResponse<EditDetailBean>> getEditDetail(@Body RequestBody param);

    /**
     * Returns a list of MessageExtraBean, so an empty list is a valid answer.
     */
    @POST("/msg/extra")
    z<ResultResponse<List<MessageExtraBean>>> getMessageExtra(@Body RequestBody param);

    /**
     * Only a Boolean comes back.
     */
    @POST("/user/setUserConfig")
    z<ResultResponse<Boolean>> setUserConfig(@Body RequestBody param);

    /**
     * Read of the props store. checkPropsStore is the separate Boolean check.
     */
    @POST("/user/minePropsStore")
    z<ResultResponse<PropsBean>> getMinePropsStore(@Body RequestBody param);

    /**
     * Part of the /order/product pop-info group, typed as VisitPopBean.
     */
    @POST("/order/product/visitedPopInfo")
    z<ResultResponse<VisitPopBean>> getVisitedPopInfo(@Body RequestBody param);

    /**
     * Trial call under /visited/trial, paired with giveSeeMeTrial. Each returns its own type.
     */
    @POST("/visited/trial/unlock")
    z<ResultResponse<SeeMeSurplusBean>> unlockSeeMeTrial(@Body RequestBody param);

    /**
     * Second /visited/trial call. Its payload type is SeeMePopwonBean, as named in the model
     * package.
     */
    @POST("/visited/trial/give")
    z<ResultResponse<SeeMePopwonBean>> giveSeeMeTrial(@Body RequestBody param);

    // 是否可以使用道具卡
    @POST("/user/checkPropsStore")
    z<ResultResponse<Boolean>> checkPropsStore(@Body RequestBody param);

    /**
     * User-level counterpart of loatheTopic. It returns a String like the topic version.
     */
    @POST("/user/loatheUser")
    z<ResultResponse<String>> loatheUser(@Body RequestBody param);

    /**
     * Reverses loatheUser. The payload is a String.
     */
    @POST("/user/unloatheUser")
    z<ResultResponse<String>> unloatheUser(@Body RequestBody param);

    /**
     * Lists the users added through loatheUser. An empty list is a valid answer.
     */
    @POST("/user/loatheUsers")
    z<ResultResponse<List<LoatheUserBean>>> getLoatheUsers(@Body RequestBody param);

    /**
     * User-level counterpart of impeachTopic. It also returns a String.
     */
    @POST("/user/impeach")
    z<ResultResponse<String>> impeachUser(@Body RequestBody param);

    /**
     * Payload type BagPopBean under the /gift path, used next to giveBagGift.
     */
    @POST("/gift/bagInfo")
    z<ResultResponse<BagPopBean>> getBagPopBean(@Body RequestBody param);

    /**
     * Only a Boolean comes back for the invite code check.
     */
    @POST("/api/uc/checkInviteCodeInput")
    z<ResultResponse<Boolean>> checkInviteCode(@Body RequestBody param);

    /**
     * Payload type UserVideoVerifyBean.
     */
    @POST("/user/userCertificationInfo")
    z<ResultResponse<UserVideoVerifyBean>> getUserCertificationInfo(@Body RequestBody param);

    /**
     * Payload type BasicDataBean.
     */
    @POST("/user/getBasicInfo")
    z<ResultResponse<BasicDataBean>> getBasicInfo(@Body RequestBody param);

    /**
     * Declares no payload type. It differs from likeUserInBackground only by path.
     */
    @POST("/user/like")
    z<ResultResponse> likeUser(@Body RequestBody param);

    /**
     * Same declared shape as likeUser. The server tells the two apart by path alone.
     */
    @POST("/user/background/like")
    z<ResultResponse> likeUserInBackground(@Body RequestBody param);

    /**
     * Part of the /order/product pop-info group, typed as ActivatePopBean.
     */
    @POST("/order/product/activatePop")
    z<ResultResponse<ActivatePopBean>> getActivatePop(@Body RequestBody param);

    /**
     * Nearby list data, typed as NearByDateBean.
     */
    @POST("/home/nearby")
    z<ResultResponse<NearByDateBean>> getNearby(@Body RequestBody param);

    /**
     * Payload type CouponBean.
     */
    @POST("/user/coupon/info")
    z<ResultResponse<CouponBean>> getCouponInfo(@Body RequestBody param);

    /**
     * Payload type MineBriefBean.
     */
    @POST("/user/mineBrief")
    z<ResultResponse<MineBriefBean>> getMineBrief(@Body RequestBody param);

    /**
     * Declares no parameter, so it is sent with an empty body, unlike getVipPageInfo.
     */
    @POST("/user/getVMessagePageInfo")
    z<ResultResponse<WxPageInfoBean>> getVMessagePageInfo();

    /**
     * Same endpoint as updateUserProfile. Both send a request body and expect a String payload, so
     * a path change must be made in both places.
     */
    @POST("/user/updateUserInfo")
    z<ResultResponse<String>> updateUserInfo(@Body RequestBody param);
}
