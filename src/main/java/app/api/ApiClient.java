package app.api;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.elraro.gola.base.app.MyApplication;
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
import com.elraro.gola.widget.library.http.RetrofitWrapper;

import e.h.a.b.s0;
import e.h.a.b.u;
import e.h.a.b.y0;
import app.utils.device.info.DeviceIdUtils;
import app.utils.screen.ScreenUtils;

import g.a.z;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * Thin client over the GolaApi Retrofit service. Each instance method passes its argument
 * unchanged to one service method and returns that method's result. None of them add device or
 * login fields, so those reach the server only when the caller built the body with
 * buildDeviceBody.
 */
public class ApiClient {


    /**
     * Shared by getInstance and getInstanceFor. Whichever factory runs first creates it, and both
     * return it from then on.
     */
    public static ApiClient instance;
    public static String placeholder = "";
    /**
     * Built once per ApiClient in the constructor. Every forwarding method below goes through it.
     */
    public GolaApi service;

    public ApiClient() {
        service = RetrofitWrapper.getInstance("https://api.service.example").create(GolaApi.class);
    }

    /**
     * The url is passed to RetrofitWrapper.getInstance alongside the fixed base address.
     */
    public ApiClient(String url) {
        service = RetrofitWrapper.getInstance("https://api.service.example", url).create(GolaApi.class);
    }

    /**
     * Creates the shared client on first call with the fixed base address. Later calls return the
     * same object.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The url is used only if no shared client exists yet. Once getInstance or an earlier
     * getInstanceFor has run, a different url is ignored and the existing client is returned.
     */
    public static ApiClient getInstanceFor(String url) {
        if (instance == null) {
            instance = new ApiClient(url);
        }
        return instance;
    }

    // Form body with device details and, when logged in, the account and session ids
    @SuppressLint("CheckResult")
    public static RequestBody buildDeviceBody(Context context) {
        // A fresh map per call, so nothing from an earlier request carries over.
        HashMap<String, String> map = new HashMap<>();
        map.put("systemName", u.m());
        map.put("systemVersion", String.valueOf(u.l()));
        // Width and height joined by '*', for example a 1080 by 2340 screen gives "1080*2340".
        map.put("resolution", ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        map.put("uniqueID", u.o());
        map.put("deviceType", u.k());
        map.put("oaid", MyApplication.getOaid());
        map.put("imei", DeviceIdUtils.getImei(context));
        map.put("deviceBrand", MyApplication.getDeviceBrand());
        // The stored login ids are read on every call, so a login or logout is reflected in the
        // next body built.
        String uid = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        // accountId is put only when y0.f returns false for the stored value. Otherwise the key is
        // left out of the body entirely.
        if (!y0.f(uid)) {
            map.put("accountId", uid);
        }
        // sessionId follows the same rule, independent of accountId, so a body can carry one
        // without the other.
        if (!y0.f(sessionId)) {
            map.put("sessionId", sessionId);
        }
        return toFormBody(map);
    }

    // Adds the device details and login ids to the given map and turns it into a form body
    @SuppressLint("CheckResult")
    public static RequestBody buildDeviceBody(Context context, HashMap<String, String> map) {
        // Writes into the caller's map, so the map keeps these entries after the call. The map
        // must not be null, or the first put throws NullPointerException. Any caller entry under
        // one of these device keys is overwritten.
        map.put("systemName", u.m());
        map.put("systemVersion", String.valueOf(u.l()));
        map.put("resolution", ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        map.put("uniqueID", u.o());
        map.put("deviceType", u.k());
        map.put("oaid", MyApplication.getOaid());
        map.put("imei", DeviceIdUtils.getImei(context));
        map.put("deviceBrand", MyApplication.getDeviceBrand());
        String uid = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        // When the check fails, the key is not put. Any accountId the caller already placed in the
        // map is then kept and sent.
        if (!y0.f(uid)) {
            map.put("accountId", uid);
        }
        // The same holds for a sessionId the caller placed in the map.
        if (!y0.f(sessionId)) {
            map.put("sessionId", sessionId);
        }
        return toFormBody(map);
    }

    // Joins the entries as key=value pairs separated by '&'
    public static RequestBody toFormBody(HashMap<String, String> map) {
        StringBuffer buffer = new StringBuffer();
        // A null or empty map skips the loop and produces an empty body.
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                // A null value is appended by StringBuffer as the text "null".
                String value = entry.getValue();
                buffer.append(key);
                buffer.append("=");
                buffer.append(value);
                // Every pair ends with '&'. For {a=1, b=2} the buffer is "a=1&b=2&" before
                // trimming.
                buffer.append("&");
            }
        }
        // True only if at least one entry was appended. The last character is then the trailing
        // '&', which is cut, so "a=1&b=2&" becomes "a=1&b=2".
        if (buffer.length() >= 1) {
            String content = buffer.substring(0, buffer.length() - 1);
            // The charset in the media type makes OkHttp encode the content as UTF-8.
            return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), content);
        }
        // Reached only with no entries, so the body is the empty string under the same form media
        // type.
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                buffer.toString());
    }

    public z<ResultResponse<Boolean>> postCheckAction(RequestBody content) {
        return service.postCheck(content);
    }

    public z<ResultResponse<AppUpdateBean>> fetchAppUpdate() {
        return service.checkAppUpdate();
    }

    public z<ResultResponse<SplashResult>> fetchSplash(RequestBody content) {
        return service.initApp(content);
    }

    /**
     * Account and password go to the service as separate arguments, not inside a form body.
     */
    public z<ResultResponse<User>> fetchUserByCredentials(String account, String password) {
        return service.loginWithPassword(account, password);
    }

    public z<ResultResponse<User>> fetchUserByPhone(RequestBody content) {
        return service.loginOneClick(content);
    }

    public z<ResultResponse<User>> fetchUserByToken(RequestBody content) {
        return service.checkSession(content);
    }

    public z<ResultResponse<User>> fetchUserByAccount(RequestBody content) {
        return service.loginWithWechat(content);
    }

    public z<ResultResponse<String>> fetchStringByPath(RequestBody content) {
        return service.checkClubMember(content);
    }

    public z<ResultResponse<List<AreaBean>>> fetchAreas(RequestBody content) {
        return service.searchPosition(content);
    }

    public z<ResultResponse<Boolean>> submitBoolean(@Body RequestBody content) {
        return service.addTopicLike(content);
    }

    public z<ResultResponse<Boolean>> clearFlag(RequestBody content) {
        return service.validateSmsCode(content);
    }

    public z<ResultResponse<User>> fetchUserById(RequestBody content) {
        return service.loginWithMobile(content);
    }

    public z<ResultResponse<List<PayMethodBean>>> fetchPayMethods(RequestBody content) {
        return service.getPayMethods(content);
    }

    /**
     * Takes a plain String instead of a RequestBody. The service method decides how it is sent.
     */
    public z<ResultResponse<String>> fetchStringById(String content) {
        return service.upsertLock(content);
    }

    public z<ResultResponse<String>> fetchStringByName(RequestBody content) {
        return service.getShareCode(content);
    }

    /**
     * A map of query values rather than a body. Device and login fields from buildDeviceBody do
     * not apply here.
     */
    public z<ResultResponse<HomeDataBean>> fetchHomeData(Map<String, String> query) {
        return service.getHomeVisitors(query);
    }

    public z<ResultResponse<NearbyBannerBean>> fetchNearbyBanner(RequestBody content) {
        return service.getNearbyBanner(content);
    }

    public z<ResultResponse<HomeDataBean>> fetchHomeDataByBody(RequestBody content) {
        return service.getRecommend(content);
    }

    public z<ResultResponse<Boolean>> checkBindStatus(RequestBody body) {
        return service.saveBankCard(body);
    }

    public z<ResultResponse<Boolean>> markPopShown(RequestBody content) {
        return service.reportShareOut(content);
    }

    public z<ResultResponse<RankDateBean>> fetchRankDate(RequestBody content) {
        return service.getInviteActivity(content);
    }

    public z<ResultResponse<SemBean>> fetchSemInfo(RequestBody content) {
        return service.getMarketing(content);
    }

    public z<ResultResponse<InviteFriendsBean>> fetchInviteFriends(RequestBody content) {
        return service.getInviteFriends(content);
    }

    public z<ResultResponse<List<NoticeBean>>> getActiveNotices() {
        return service.getActiveNotices();
    }

    public z<ResultResponse<OtherViewDtoBean>> fetchOtherView(RequestBody content) {
        return service.viewOtherUser(content);
    }

    public z<ResultResponse<UseCheckWechatBean>> fetchUseCheckWechat(RequestBody content) {
        return service.useViewVMsg(content);
    }

    public z<ResultResponse<BankCardBean>> fetchBankCard(RequestBody content) {
        return service.getBankCardList(content);
    }

    public z<ResultResponse<String>> fetchStringByToken(RequestBody content) {
        return service.loatheTopic(content);
    }

    public z<ResultResponse<Map<String, String>>> fetchStringMap(RequestBody content) {
        return service.getActivityIniConfigs(content);
    }

    public z<ResultResponse<List<TopicDtoBean>>> fetchTopicList(RequestBody content) {
        return service.getLoatheTopics(content);
    }

    public z<ResultResponse<List<MedalBean>>> fetchMedals(RequestBody content) {
        return service.getTopicMedals(content);
    }

    public z<ResultResponse<String>> fetchStringByRequest(RequestBody content) {
        return service.checkVip(content);
    }

    public z<ResultResponse<String>> fetchStringByKey(RequestBody content) {
        return service.impeachTopic(content);
    }

    public z<ResultResponse<Boolean>> confirmOperation(RequestBody content) {
        return service.closeAccount(content);
    }

    public z<ResultResponse<List<LoatheUserBean>>> fetchLoatheUsers(RequestBody content) {
        return service.getLoatheUsers(content);
    }

    public z<ResultResponse<BasicDataBean>> fetchBasicData(RequestBody content) {
        return service.getBasicInfo(content);
    }

    public z<ResultResponse<QuickRecBean>> fetchQuickRec(RequestBody content) {
        return service.getSuperRecInfo(content);
    }

    public z<ResultResponse<Boolean>> verifyVipRetain(RequestBody content) {
        return service.setUserConfig(content);
    }

    public z<ResultResponse<PropsBean>> fetchProps(RequestBody content) {
        return service.getMinePropsStore(content);
    }

    public z<ResultResponse<Boolean>> updateOnlineFlag(RequestBody content) {
        return service.requestVMsg(content);
    }

    public z<ResultResponse<String>> fetchStringByQuery(RequestBody content) {
        return service.sendFeedback(content);
    }

    public z<ResultResponse<SaveBean>> saveData(RequestBody content) {
        return service.loadFiles(content);
    }

    public z<ResultResponse<MovingBannerBean>> fetchMovingBanner(RequestBody content) {
        return service.getTopicBanner(content);
    }

    public z<ResultResponse<Boolean>> refuseStatus(RequestBody content) {
        return service.refuseVMsg(content);
    }

    public z<ResultResponse<Boolean>> confirmRequest(RequestBody content) {
        return service.checkInviteCode(content);
    }

    public z<ResultResponse<Boolean>> resetFlag(RequestBody content) {
        return service.getPayResult(content);
    }

    public z<ResultResponse<ProductCoinBean>> fetchProductCoin(RequestBody content) {
        return service.getProductCoins(content);
    }

    public z<ResultResponse<AddOrderBean>> addOrder(RequestBody content) {
        return service.addOrder(content);
    }

    public z<ResultResponse<Boolean>> confirmPayResult(RequestBody content) {
        return service.useAccostChat(content);
    }

    public z<ResultResponse<String>> fetchRefreshText(RequestBody content) {
        return service.getSensitiveWords(content);
    }

    /**
     * Raw ResultResponse with no type argument. Callers reading its payload get an unchecked
     * value. The same holds for sendNoData, sendRawUpdate, sendRawDelete and sendRawPost.
     */
    public z<ResultResponse> sendRawBody(@Body RequestBody content) {
        return service.likeUser(content);
    }

    public z<ResultResponse> sendNoData(RequestBody content) {
        return service.addAuth(content);
    }

    public z<ResultResponse<ActivatePopBean>> fetchActivatePop(RequestBody content) {
        return service.getActivatePop(content);
    }

    public z<ResultResponse<ShareConfigBean>> fetchShareConfig(RequestBody content) {
        return service.getShareConfig(content);
    }

    public z<ResultResponse<MineBriefBean>> fetchMineBrief(RequestBody content) {
        return service.getMineBrief(content);
    }

    public z<ResultResponse<String>> fetchStringByOrder(RequestBody content) {
        return service.deleteTopic(content);
    }

    public z<ResultResponse<CoinInfoBean>> fetchCoinInfo(RequestBody content) {
        return service.getCoinInfo(content);
    }

    public z<ResultResponse<AlbumBean>> fetchAlbum(RequestBody content) {
        return service.getUserPhoto(content);
    }

    public z<ResultResponse<Boolean>> checkRequest(RequestBody content) {
        return service.checkNickName(content);
    }

    public z<ResultResponse<ConsumeResBean>> fetchConsume(RequestBody content) {
        return service.consumeCoins(content);
    }

    public z<ResultResponse<List<GiftReceivedBean>>> fetchGiftReceived(RequestBody content) {
        return service.getReceivedGifts(content);
    }

    public z<ResultResponse<RoamProductBean>> fetchRoamProduct() {
        return service.getRoamingProduct();
    }

    public z<ResultResponse<GiftPopBean>> fetchGiftPop(RequestBody content) {
        return service.getGiftPopInfo(content);
    }

    public z<ResultResponse<Boolean>> updateFlag(RequestBody content) {
        return service.checkPropsStore(content);
    }

    public z<ResultResponse<Boolean>> resetVipState(RequestBody content) {
        return service.unlockPrivilege(content);
    }

    public z<ResultResponse<Boolean>> confirmPayment(RequestBody content) {
        return service.saveIdentity(content);
    }

    public z<ResultResponse<String>> fetchStringByBody(RequestBody content) {
        return service.awardClaim(content);
    }

    public z<ResultResponse> sendRawUpdate(RequestBody content) {
        return service.sendVibrateMsg(content);
    }

    public z<ResultResponse<VipPageInfoBean>> fetchVipPageInfo(RequestBody content) {
        return service.getVipPageInfo(content);
    }

    public z<ResultResponse<UserInfoBean>> fetchUserInfo(RequestBody content) {
        return service.getUserInfo(content);
    }

    public z<ResultResponse> sendRawDelete(RequestBody content) {
        return service.sendVMsgNum(content);
    }

    public z<ResultResponse<UserInfoBean>> fetchUserInfoById(RequestBody content) {
        return service.getOtherUserInfo(content);
    }

    public z<ResultResponse<VipRetainBean>> fetchVipRetain(RequestBody content) {
        return service.getVipRetain(content);
    }

    public z<ResultResponse<String>> fetchStringByAction(RequestBody content) {
        return service.updateUserInfo(content);
    }

    /**
     * Takes a map rather than a RequestBody, so toFormBody is not involved. The service method
     * defines how the entries are sent.
     */
    public z<ResultResponse<String>> fetchStringByMap(Map<String, String> body) {
        return service.withdraw(body);
    }

    public z<ResultResponse<CoinPopBean>> fetchCoinPop(RequestBody content) {
        return service.getCoinPopInfo(content);
    }

    public z<ResultResponse<Boolean>> updateUserStatus(RequestBody content) {
        return service.autoTopicPhoto(content);
    }

    /**
     * Multipart parts are passed through as built by the caller. One String comes back for the
     * whole list.
     */
    public z<ResultResponse<String>> uploadFileNames(List<MultipartBody.Part> files) {
        return service.uploadFile(files);
    }

    public z<ResultResponse<Boolean>> checkFlagStatus(RequestBody content) {
        return service.filterBombMsg(content);
    }

    public z<ResultResponse<EditDetailBean>> fetchEditDetail(RequestBody content) {
        return service.getEditDetail(content);
    }

    /**
     * Same multipart input as uploadFileNames, but the result is a list of Strings.
     */
    public z<ResultResponse<List<String>>> uploadFilesList(List<MultipartBody.Part> files) {
        return service.batchUploadFiles(files);
    }

    public z<ResultResponse<String>> fetchStringFlag(RequestBody content) {
        return service.updateUserProfile(content);
    }

    public z<ResultResponse<Boolean>> checkStatusFlag(RequestBody content) {
        return service.saveUserPhoto(content);
    }

    public z<ResultResponse<VisitPopBean>> fetchVisitPop(RequestBody content) {
        return service.getVisitedPopInfo(content);
    }

    public z<ResultResponse<VxProductPopInfoBean>> fetchVxProductPop(RequestBody content) {
        return service.getVmsgPopInfo(content);
    }

    public z<ResultResponse<VisitiedRetainBean>> fetchVisitedRetain(RequestBody content) {
        return service.getVisitedRetain(content);
    }

    public z<ResultResponse<List<ChatLockBean>>> fetchChatLocks() {
        return service.getMedalLockList();
    }

    public z<ResultResponse<MsgUserTopBean>> fetchMsgUserTop(RequestBody content) {
        return service.getUserTopInfo(content);
    }

    public z<ResultResponse<MessageBoomPopInfoBean>> fetchBoomPopInfo(RequestBody content) {
        return service.getBombPopMsg(content);
    }

    public z<ResultResponse<VipPopDtoBean>> fetchVipPopDto(RequestBody content) {
        return service.getVipPopInfo(content);
    }

    public z<ResultResponse<Boolean>> confirmAgreement(RequestBody content) {
        return service.withdrawCoinBank(content);
    }

    public z<ResultResponse<List<MessageExtraBean>>> fetchMessageExtras(RequestBody content) {
        return service.getMessageExtra(content);
    }

    public z<ResultResponse<List<DynamicBean>>> fetchDynamics(RequestBody content) {
        return service.getUserTopics(content);
    }

    public z<ResultResponse<Boolean>> checkRoamFlag(RequestBody content) {
        return service.autoTopicPosition(content);
    }

    public z<ResultResponse<Boolean>> toggleFlag(RequestBody content) {
        return service.updateLock(content);
    }

    public z<ResultResponse<SeeMePopwonBean>> fetchSeeMePopup(RequestBody content) {
        return service.giveSeeMeTrial(content);
    }

    public z<ResultResponse<String>> fetchStringValue(RequestBody content) {
        return service.unloatheTopic(content);
    }

    public z<ResultResponse> sendRawPost(RequestBody content) {
        return service.saveRecReason(content);
    }

    public z<ResultResponse<String>> fetchStringRaw(RequestBody content) {
        return service.addAuthResult(content);
    }

    public z<ResultResponse<Boolean>> confirmChatLock(RequestBody content) {
        return service.sendSmsCode(content);
    }

    public z<ResultResponse<ResponseBody>> fetchRawBodyUnused() {
        return null;
    }
}
