/*
 * Wraps one Retrofit-created ApiService in a lazily built, shared ApiClient and exposes its calls
 * as RxJava Observables of ResultResponse. Callers first build a form-encoded RequestBody, either
 * with buildDeviceBody, which merges device details and the stored login ids into the fields, or
 * with one of the toFormBody aliases, which send only the caller's fields. They then pass the body
 * to an instance method, and most instance methods forward it to a single service method. Several
 * differently named methods reach the same service method. fetchWxPageInfo, fetchSeeMeSurplus and
 * fetchSeeMeChats build their body through buildDeviceBody themselves, and fetchWxInfo adds the
 * login ids to the caller's query map.
 */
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import app.utils.device.info.DeviceIdUtils;
import app.util.ScreenUtils;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * Thin client over the ApiService Retrofit service. Each instance method passes its argument
 * unchanged to one service method and returns that method's result. None of them add device or
 * login fields, so those reach the server only when the caller built the body with
 * buildDeviceBody.
 */
public class ApiClient {


    /**
     * Shared client returned by getInstance, getInstanceFor, getService and getApiService. It is
     * public and not final, so assigning it replaces the client for all later calls, and setting
     * it to null makes the next accessor call build a new one.
     */
    public static ApiClient instance;
    public static String placeholder = "";
    /**
     * Retrofit proxy that the instance methods call. It is set once in the constructor, and each
     * ApiClient object holds its own.
     */
    public ApiService service;

    /**
     * The base URL comes from the system property gola.api.base, with a built-in default when the
     * property is unset, so the host can be switched at launch without touching this class.
     */
    public ApiClient() {
        service = RetrofitWrapper.getInstance(System.getProperty("gola.api.base", "https://api.service.example")).create(ApiService.class);
    }

    /**
     * Passes the same base URL plus the extra url argument to RetrofitWrapper.getInstance, which
     * decides how that second argument is used.
     */
    public ApiClient(String url) {
        service = RetrofitWrapper.getInstance(System.getProperty("gola.api.base", "https://api.service.example"), url).create(ApiService.class);
    }

    /**
     * Creates the client on the first call and returns that same object from then on. getService
     * and getApiService also route through here.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The url takes effect only if no client exists yet. For example, calling getInstance first
     * and then getInstanceFor with another url still returns the default-URL client, because the
     * null check fails and the url is never used.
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
        // Every call collects fresh values, so a body built before login lacks accountId and
        // sessionId even if it is sent after login.
        HashMap<String, String> map = new HashMap<>();
        map.put("systemName", DeviceUtils.getSDKVersionName());
        map.put("systemVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
        // Width and height are joined by an asterisk, so a 1080 by 2340 screen gives 1080*2340.
        // URLEncoder leaves the asterisk unchanged.
        map.put("resolution", ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        map.put("uniqueID", DeviceUtils.getUniqueDeviceId());
        map.put("deviceType", DeviceUtils.getModel());
        // If getOaid, getImei or getDeviceBrand returns null, the entry is still put, and
        // encodeFormPart sends it as the four letters null.
        map.put("oaid", MyApplication.getOaid());
        map.put("imei", DeviceIdUtils.getImei(context));
        map.put("deviceBrand", MyApplication.getDeviceBrand());
        // Login ids are read from the default SPUtils store when this runs, not when the request
        // is sent. A null or empty stored value is skipped by the checks below.
        String uid = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // accountId is put only when StringUtils.isEmpty returns false for the stored value. Otherwise the key is
        // left out of the body entirely.
        if (!StringUtils.isEmpty(uid)) {
            map.put("accountId", uid);
        }
        // Same rule as for accountId: a null or empty stored session id leaves sessionId out of
        // the body.
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // The whole map goes through toFormBody, so the fields come out URL-encoded in HashMap
        // iteration order.
        return toFormBody(map);
    }

    // Adds the device details and login ids to the given map and turns it into a form body
    @SuppressLint("CheckResult")
    public static RequestBody buildDeviceBody(Context context, HashMap<String, String> map) {
        // Writes straight into the caller's map. After the call it also holds the device fields,
        // and any caller entry with one of these keys, such as systemName, is overwritten.
        map.put("systemName", DeviceUtils.getSDKVersionName());
        map.put("systemVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
        map.put("resolution", ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        map.put("uniqueID", DeviceUtils.getUniqueDeviceId());
        map.put("deviceType", DeviceUtils.getModel());
        map.put("oaid", MyApplication.getOaid());
        map.put("imei", DeviceIdUtils.getImei(context));
        map.put("deviceBrand", MyApplication.getDeviceBrand());
        String uid = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // A caller-set accountId or sessionId survives only when the matching stored value is null
        // or empty. Otherwise the stored login id replaces it.
        if (!StringUtils.isEmpty(uid)) {
            map.put("accountId", uid);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // The map is not copied. Reusing it for a second request therefore resends the same device
        // and login fields, unless the caller removes them.
        return toFormBody(map);
    }

    /**
     * Alias of getInstance that returns the same shared client, as does getApiService below.
     */
    public static ApiClient getService() {
        return getInstance();
    }

    public static ApiClient getApiService() {
        return getInstance();
    }

    /**
     * createRequestBody, createBody, buildRequestBody and toRequestBody all hand the map to
     * toFormBody unchanged. None of them adds device or login fields, so use buildDeviceBody when
     * the server needs those.
     */
    public static RequestBody createRequestBody(HashMap<String, String> map) {
        return toFormBody(map);
    }

    public static RequestBody createBody(HashMap<String, String> map) {
        return toFormBody(map);
    }

    public static RequestBody buildRequestBody(HashMap<String, String> map) {
        return toFormBody(map);
    }

    public static RequestBody toRequestBody(HashMap<String, String> map) {
        return toFormBody(map);
    }

    /**
     * Behaves exactly like the two-argument buildDeviceBody, including its writes into the
     * caller's map.
     */
    public static RequestBody buildDeviceBodyWithParams(Context context, HashMap<String, String> map) {
        return buildDeviceBody(context, map);
    }

    // Joins the entries as key=value pairs separated by '&'
    public static RequestBody toFormBody(Map<String, String> map) {
        // Each entry is written as encoded key, '=', encoded value, '&'. For example, a map
        // holding type=1 and lastId=a b gives type=1&lastId=a+b. The pair order follows the map's
        // iteration order, which for a HashMap is not insertion order.
        StringBuffer buffer = new StringBuffer();
        // A null or empty map skips the loop and yields an empty form body instead of throwing.
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                buffer.append(encodeFormPart(key));
                buffer.append("=");
                buffer.append(encodeFormPart(value));
                buffer.append("&");
            }
        }
        // The buffer is non-empty only when at least one pair was written, and it then always ends
        // in '&'. Dropping its last character removes exactly that trailing separator and nothing
        // else.
        if (buffer.length() >= 1) {
            String content = buffer.substring(0, buffer.length() - 1);
            // After URL encoding the text is plain ASCII, so the UTF-8 charset in the media type
            // leaves its bytes unchanged.
            return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), content);
        }
        // Reached only with a null or empty map. buffer.toString() is then empty, so the body has
        // no content but still carries the form content type.
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                buffer.toString());
    }

    /**
     * String.valueOf turns a null key or value into the text null instead of throwing. URLEncoder
     * then encodes it as UTF-8, turning spaces into '+' and characters such as '&' and '=' into
     * percent escapes. A value like a&b therefore becomes a%26b and cannot split a pair.
     */
    private static String encodeFormPart(String part) {
        String text = String.valueOf(part);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The instance methods from here on return the service's Observable as they get it, adding no
     * scheduling or error handling of their own. Callers choose threads and handle failures.
     */
    public Observable<ResultResponse<Boolean>> postCheckAction(RequestBody content) {
        return service.postCheck(content);
    }

    /**
     * Takes no body, so this client adds no device or login fields to the request.
     */
    public Observable<ResultResponse<AppUpdateBean>> fetchAppUpdate() {
        return service.checkAppUpdate();
    }

    public Observable<ResultResponse<SplashResult>> fetchSplash(RequestBody content) {
        return service.initApp(content);
    }

    /**
     * Account and password go to loginWithPassword as plain Strings. How they are placed in the
     * request is set by that service method, not by toFormBody.
     */
    public Observable<ResultResponse<User>> fetchUserByCredentials(String account, String password) {
        return service.loginWithPassword(account, password);
    }

    public Observable<ResultResponse<User>> fetchUserByPhone(RequestBody content) {
        return service.loginOneClick(content);
    }

    /**
     * fetchUserByToken and getUserInfo both forward to checkSession, so both return a User from
     * the same call.
     */
    public Observable<ResultResponse<User>> fetchUserByToken(RequestBody content) {
        return service.checkSession(content);
    }

    public Observable<ResultResponse<User>> fetchUserByAccount(RequestBody content) {
        return service.loginWithWechat(content);
    }

    /**
     * Same service call as getClubNumber further down.
     */
    public Observable<ResultResponse<String>> fetchStringByPath(RequestBody content) {
        return service.checkClubMember(content);
    }

    public Observable<ResultResponse<List<AreaBean>>> fetchAreas(RequestBody content) {
        return service.searchPosition(content);
    }

    public Observable<ResultResponse<Boolean>> submitBoolean(@Body RequestBody content) {
        return service.addTopicLike(content);
    }

    /**
     * Forwards to validateSmsCode. The sending side of that flow is confirmChatLock, which calls
     * sendSmsCode.
     */
    public Observable<ResultResponse<Boolean>> clearFlag(RequestBody content) {
        return service.validateSmsCode(content);
    }

    public Observable<ResultResponse<User>> fetchUserById(RequestBody content) {
        return service.loginWithMobile(content);
    }

    public Observable<ResultResponse<List<PayMethodBean>>> fetchPayMethods(RequestBody content) {
        return service.getPayMethods(content);
    }

    /**
     * Unlike most methods here, this takes a String and hands it to upsertLock untouched. It is
     * not form-encoded by this class and gets no device fields.
     */
    public Observable<ResultResponse<String>> fetchStringById(String content) {
        return service.upsertLock(content);
    }

    public Observable<ResultResponse<String>> fetchStringByName(RequestBody content) {
        return service.getShareCode(content);
    }

    /**
     * Takes a query map instead of a body. The map reaches getHomeVisitors as given, with no login
     * ids added, unlike fetchWxInfo.
     */
    public Observable<ResultResponse<HomeDataBean>> fetchHomeData(Map<String, String> query) {
        return service.getHomeVisitors(query);
    }

    public Observable<ResultResponse<NearbyBannerBean>> fetchNearbyBanner(RequestBody content) {
        return service.getNearbyBanner(content);
    }

    public Observable<ResultResponse<HomeDataBean>> fetchHomeDataByBody(RequestBody content) {
        return service.getRecommend(content);
    }

    /**
     * Reaches saveBankCard. fetchBankCard reads the list through getBankCardList, and
     * unbindBankCard removes one through deleteBankCard.
     */
    public Observable<ResultResponse<Boolean>> checkBindStatus(RequestBody body) {
        return service.saveBankCard(body);
    }

    public Observable<ResultResponse<Boolean>> markPopShown(RequestBody content) {
        return service.reportShareOut(content);
    }

    public Observable<ResultResponse<RankDateBean>> fetchRankDate(RequestBody content) {
        return service.getInviteActivity(content);
    }

    public Observable<ResultResponse<SemBean>> fetchSemInfo(RequestBody content) {
        return service.getMarketing(content);
    }

    public Observable<ResultResponse<InviteFriendsBean>> fetchInviteFriends(RequestBody content) {
        return service.getInviteFriends(content);
    }

    /**
     * Parameterless, so the request carries no device or login fields from this client.
     * fetchNotices makes the same call.
     */
    public Observable<ResultResponse<List<NoticeBean>>> getActiveNotices() {
        return service.getActiveNotices();
    }

    public Observable<ResultResponse<OtherViewDtoBean>> fetchOtherView(RequestBody content) {
        return service.viewOtherUser(content);
    }

    /**
     * Same service call as useCheckWechat.
     */
    public Observable<ResultResponse<UseCheckWechatBean>> fetchUseCheckWechat(RequestBody content) {
        return service.useViewVMsg(content);
    }

    public Observable<ResultResponse<BankCardBean>> fetchBankCard(RequestBody content) {
        return service.getBankCardList(content);
    }

    /**
     * Same service call as blockTopic; fetchStringValue reaches the reverse call, unloatheTopic.
     */
    public Observable<ResultResponse<String>> fetchStringByToken(RequestBody content) {
        return service.loatheTopic(content);
    }

    public Observable<ResultResponse<Map<String, String>>> fetchStringMap(RequestBody content) {
        return service.getActivityIniConfigs(content);
    }

    public Observable<ResultResponse<List<TopicDtoBean>>> fetchTopicList(RequestBody content) {
        return service.getLoatheTopics(content);
    }

    public Observable<ResultResponse<List<MedalBean>>> fetchMedals(RequestBody content) {
        return service.getTopicMedals(content);
    }

    public Observable<ResultResponse<String>> fetchStringByRequest(RequestBody content) {
        return service.checkVip(content);
    }

    /**
     * Same service call as uploadExtras, while uploadProfile reaches impeachUser.
     */
    public Observable<ResultResponse<String>> fetchStringByKey(RequestBody content) {
        return service.impeachTopic(content);
    }

    /**
     * The only method in this class that reaches closeAccount.
     */
    public Observable<ResultResponse<Boolean>> confirmOperation(RequestBody content) {
        return service.closeAccount(content);
    }

    public Observable<ResultResponse<List<LoatheUserBean>>> fetchLoatheUsers(RequestBody content) {
        return service.getLoatheUsers(content);
    }

    public Observable<ResultResponse<BasicDataBean>> fetchBasicData(RequestBody content) {
        return service.getBasicInfo(content);
    }

    /**
     * Same service call as getQuickRec; fetchBuySuperRec reaches the separate getSuperRecPop.
     */
    public Observable<ResultResponse<QuickRecBean>> fetchQuickRec(RequestBody content) {
        return service.getSuperRecInfo(content);
    }

    public Observable<ResultResponse<Boolean>> verifyVipRetain(RequestBody content) {
        return service.setUserConfig(content);
    }

    public Observable<ResultResponse<PropsBean>> fetchProps(RequestBody content) {
        return service.getMinePropsStore(content);
    }

    public Observable<ResultResponse<Boolean>> updateOnlineFlag(RequestBody content) {
        return service.requestVMsg(content);
    }

    public Observable<ResultResponse<String>> fetchStringByQuery(RequestBody content) {
        // The only method here that reaches sendFeedback. The body is sent exactly as the caller
        // built it.
        return service.sendFeedback(content);
    }

    public Observable<ResultResponse<SaveBean>> saveData(RequestBody content) {
        return service.loadFiles(content);
    }

    public Observable<ResultResponse<MovingBannerBean>> fetchMovingBanner(RequestBody content) {
        return service.getTopicBanner(content);
    }

    /**
     * Same service call as verifyFlag.
     */
    public Observable<ResultResponse<Boolean>> refuseStatus(RequestBody content) {
        return service.refuseVMsg(content);
    }

    public Observable<ResultResponse<Boolean>> confirmRequest(RequestBody content) {
        return service.checkInviteCode(content);
    }

    /**
     * Same service call as checkPayOrder, so both return the Boolean from getPayResult.
     */
    public Observable<ResultResponse<Boolean>> resetFlag(RequestBody content) {
        return service.getPayResult(content);
    }

    public Observable<ResultResponse<ProductCoinBean>> fetchProductCoin(RequestBody content) {
        return service.getProductCoins(content);
    }

    public Observable<ResultResponse<AddOrderBean>> addOrder(RequestBody content) {
        return service.addOrder(content);
    }

    /**
     * Reaches useAccostChat. fetchAccostConfirm and getAccostChatInfo cover confirmAccostChat and
     * getAccostChatPop.
     */
    public Observable<ResultResponse<Boolean>> confirmPayResult(RequestBody content) {
        return service.useAccostChat(content);
    }

    public Observable<ResultResponse<String>> fetchRefreshText(RequestBody content) {
        return service.getSensitiveWords(content);
    }

    public Observable<ResultResponse> sendRawBody(@Body RequestBody content) {
        return service.likeUser(content);
    }

    /**
     * Same raw-typed call to addAuth as uploadWechat; fetchStringRaw reaches addAuthResult with a
     * String result.
     */
    public Observable<ResultResponse> sendNoData(RequestBody content) {
        return service.addAuth(content);
    }

    public Observable<ResultResponse<ActivatePopBean>> fetchActivatePop(RequestBody content) {
        return service.getActivatePop(content);
    }

    public Observable<ResultResponse<ShareConfigBean>> fetchShareConfig(RequestBody content) {
        return service.getShareConfig(content);
    }

    public Observable<ResultResponse<MineBriefBean>> fetchMineBrief(RequestBody content) {
        return service.getMineBrief(content);
    }

    public Observable<ResultResponse<String>> fetchStringByOrder(RequestBody content) {
        return service.deleteTopic(content);
    }

    public Observable<ResultResponse<CoinInfoBean>> fetchCoinInfo(RequestBody content) {
        return service.getCoinInfo(content);
    }

    public Observable<ResultResponse<AlbumBean>> fetchAlbum(RequestBody content) {
        return service.getUserPhoto(content);
    }

    /**
     * One of three methods, with checkNickName and updateNickName, that forward to the
     * checkNickName service call.
     */
    public Observable<ResultResponse<Boolean>> checkRequest(RequestBody content) {
        return service.checkNickName(content);
    }

    public Observable<ResultResponse<ConsumeResBean>> fetchConsume(RequestBody content) {
        return service.consumeCoins(content);
    }

    public Observable<ResultResponse<List<GiftReceivedBean>>> fetchGiftReceived(RequestBody content) {
        return service.getReceivedGifts(content);
    }

    /**
     * Parameterless, like fetchAppUpdate, so no body or login fields are sent by this client.
     */
    public Observable<ResultResponse<RoamProductBean>> fetchRoamProduct() {
        return service.getRoamingProduct();
    }

    public Observable<ResultResponse<GiftPopBean>> fetchGiftPop(RequestBody content) {
        return service.getGiftPopInfo(content);
    }

    public Observable<ResultResponse<Boolean>> updateFlag(RequestBody content) {
        return service.checkPropsStore(content);
    }

    public Observable<ResultResponse<Boolean>> resetVipState(RequestBody content) {
        return service.unlockPrivilege(content);
    }

    public Observable<ResultResponse<Boolean>> confirmPayment(RequestBody content) {
        return service.saveIdentity(content);
    }

    public Observable<ResultResponse<String>> fetchStringByBody(RequestBody content) {
        return service.awardClaim(content);
    }

    /**
     * Raw ResultResponse, so the response data is untyped for the caller.
     */
    public Observable<ResultResponse> sendRawUpdate(RequestBody content) {
        return service.sendVibrateMsg(content);
    }

    public Observable<ResultResponse<VipPageInfoBean>> fetchVipPageInfo(RequestBody content) {
        return service.getVipPageInfo(content);
    }

    public Observable<ResultResponse<UserInfoBean>> fetchUserInfo(RequestBody content) {
        return service.getUserInfo(content);
    }

    /**
     * Same service call as sendWechat, both returning a raw ResultResponse.
     */
    public Observable<ResultResponse> sendRawDelete(RequestBody content) {
        return service.sendVMsgNum(content);
    }

    public Observable<ResultResponse<UserInfoBean>> fetchUserInfoById(RequestBody content) {
        return service.getOtherUserInfo(content);
    }

    /**
     * Same service call as getVipRetainInfo.
     */
    public Observable<ResultResponse<VipRetainBean>> fetchVipRetain(RequestBody content) {
        return service.getVipRetain(content);
    }

    /**
     * One of five methods here, with completeRegister, fetchStringResult, finishRegister and
     * finishUserData, that forward to updateUserInfo. A change to that service call affects all of
     * them.
     */
    public Observable<ResultResponse<String>> fetchStringByAction(RequestBody content) {
        return service.updateUserInfo(content);
    }

    /**
     * The only method here that reaches withdraw. It takes a map rather than a RequestBody, so
     * toFormBody is not applied here.
     */
    public Observable<ResultResponse<String>> fetchStringByMap(Map<String, String> body) {
        return service.withdraw(body);
    }

    public Observable<ResultResponse<CoinPopBean>> fetchCoinPop(RequestBody content) {
        return service.getCoinPopInfo(content);
    }

    public Observable<ResultResponse<Boolean>> updateUserStatus(RequestBody content) {
        return service.autoTopicPhoto(content);
    }

    /**
     * Multipart parts go to uploadFile as given, and the result is a single String. uploadImages
     * makes the same call.
     */
    public Observable<ResultResponse<String>> uploadFileNames(List<MultipartBody.Part> files) {
        return service.uploadFile(files);
    }

    public Observable<ResultResponse<Boolean>> checkFlagStatus(RequestBody content) {
        return service.filterBombMsg(content);
    }

    public Observable<ResultResponse<EditDetailBean>> fetchEditDetail(RequestBody content) {
        return service.getEditDetail(content);
    }

    /**
     * Uses batchUploadFiles, which returns a list of Strings instead of the single String from
     * uploadFile.
     */
    public Observable<ResultResponse<List<String>>> uploadFilesList(List<MultipartBody.Part> files) {
        return service.batchUploadFiles(files);
    }

    public Observable<ResultResponse<String>> fetchStringFlag(RequestBody content) {
        return service.updateUserProfile(content);
    }

    public Observable<ResultResponse<Boolean>> checkStatusFlag(RequestBody content) {
        return service.saveUserPhoto(content);
    }

    public Observable<ResultResponse<VisitPopBean>> fetchVisitPop(RequestBody content) {
        return service.getVisitedPopInfo(content);
    }

    /**
     * Same service call as getVxProductPopInfo.
     */
    public Observable<ResultResponse<VxProductPopInfoBean>> fetchVxProductPop(RequestBody content) {
        return service.getVmsgPopInfo(content);
    }

    public Observable<ResultResponse<VisitiedRetainBean>> fetchVisitedRetain(RequestBody content) {
        return service.getVisitedRetain(content);
    }

    /**
     * Parameterless. Despite the ChatLockBean result type, it calls getMedalLockList.
     */
    public Observable<ResultResponse<List<ChatLockBean>>> fetchChatLocks() {
        return service.getMedalLockList();
    }

    public Observable<ResultResponse<MsgUserTopBean>> fetchMsgUserTop(RequestBody content) {
        return service.getUserTopInfo(content);
    }

    /**
     * Same service call as getMessageBoomPopInfo.
     */
    public Observable<ResultResponse<MessageBoomPopInfoBean>> fetchBoomPopInfo(RequestBody content) {
        return service.getBombPopMsg(content);
    }

    public Observable<ResultResponse<VipPopDtoBean>> fetchVipPopDto(RequestBody content) {
        return service.getVipPopInfo(content);
    }

    /**
     * Reaches withdrawCoinBank. fetchWithdrawCheck reaches checkCoinWithdraw, and fetchWithdraw
     * reaches withdrawRedPacket.
     */
    public Observable<ResultResponse<Boolean>> confirmAgreement(RequestBody content) {
        return service.withdrawCoinBank(content);
    }

    public Observable<ResultResponse<List<MessageExtraBean>>> fetchMessageExtras(RequestBody content) {
        return service.getMessageExtra(content);
    }

    public Observable<ResultResponse<List<DynamicBean>>> fetchDynamics(RequestBody content) {
        return service.getUserTopics(content);
    }

    public Observable<ResultResponse<Boolean>> checkRoamFlag(RequestBody content) {
        return service.autoTopicPosition(content);
    }

    /**
     * Same service call as updateChatSetting.
     */
    public Observable<ResultResponse<Boolean>> toggleFlag(RequestBody content) {
        return service.updateLock(content);
    }

    public Observable<ResultResponse<SeeMePopwonBean>> fetchSeeMePopup(RequestBody content) {
        return service.giveSeeMeTrial(content);
    }

    /**
     * Reverse of the loatheTopic call used by fetchStringByToken and blockTopic.
     */
    public Observable<ResultResponse<String>> fetchStringValue(RequestBody content) {
        return service.unloatheTopic(content);
    }

    /**
     * Raw ResultResponse; fetchRecReason reads through getRecReason.
     */
    public Observable<ResultResponse> sendRawPost(RequestBody content) {
        return service.saveRecReason(content);
    }

    public Observable<ResultResponse<String>> fetchStringRaw(RequestBody content) {
        return service.addAuthResult(content);
    }

    public Observable<ResultResponse<Boolean>> confirmChatLock(RequestBody content) {
        return service.sendSmsCode(content);
    }

    public Observable<ResultResponse<ResponseBody>> fetchRawBodyUnused() {
        return null;
    }

    /**
     * Same service call as fetchStringByToken.
     */
    public Observable<ResultResponse<String>> blockTopic(RequestBody content) {
        return service.loatheTopic(content);
    }

    public Observable<ResultResponse<Boolean>> checkNickName(RequestBody content) {
        return service.checkNickName(content);
    }

    /**
     * Same service call as resetFlag.
     */
    public Observable<ResultResponse<Boolean>> checkPayOrder(RequestBody content) {
        return service.getPayResult(content);
    }

    /**
     * Reaches getViewVMsgPop. useCheckWechat and fetchUseCheckWechat instead reach useViewVMsg.
     */
    public Observable<ResultResponse<CheckWechatBean>> checkWechat(RequestBody content) {
        return service.getViewVMsgPop(content);
    }

    public Observable<ResultResponse<String>> completeRegister(RequestBody content) {
        return service.updateUserInfo(content);
    }

    public Observable<ResultResponse<Boolean>> confirmStatus(RequestBody content) {
        return service.publishTopic(content);
    }

    public Observable<ResultResponse<AccostChatConfirmBean>> fetchAccostConfirm(RequestBody content) {
        return service.confirmAccostChat(content);
    }

    public Observable<ResultResponse<BagPopBean>> fetchBagPop(RequestBody content) {
        return service.getBagPopBean(content);
    }

    public Observable<ResultResponse<BuyBoomBean>> fetchBuyBoom(RequestBody content) {
        return service.getBuyBombPopInfo(content);
    }

    public Observable<ResultResponse<BuySuperRecBean>> fetchBuySuperRec(RequestBody content) {
        return service.getSuperRecPop(content);
    }

    public Observable<ResultResponse<CheckMsgResBean>> fetchCheckMsg(RequestBody content) {
        return service.checkMsgLimit(content);
    }

    public Observable<ResultResponse<ConFirmationBean>> fetchConfirmation(RequestBody content) {
        return service.confirmRedPacket(content);
    }

    public Observable<ResultResponse<CouponBean>> fetchCoupon(RequestBody content) {
        return service.getCouponInfo(content);
    }

    /**
     * Same service call as getMsgStatistics.
     */
    public Observable<ResultResponse<MsgStatisticsBean>> fetchMsgStatistics(RequestBody content) {
        return service.getHeadInfo(content);
    }

    public Observable<ResultResponse<NearByDateBean>> fetchNearByDate(RequestBody content) {
        return service.getNearby(content);
    }

    /**
     * Same service call as getUserHomeInfo, while fetchUserInfoById reaches getOtherUserInfo with
     * a different result type.
     */
    public Observable<ResultResponse<OtherUserBean>> fetchOtherUser(RequestBody content) {
        return service.getOtherUser(content);
    }

    public Observable<ResultResponse<QuickMatchBean>> fetchQuickMatch(RequestBody content) {
        return service.getQuickMatch(content);
    }

    public Observable<ResultResponse<RecReasonBean>> fetchRecReason(RequestBody content) {
        return service.getRecReason(content);
    }

    /**
     * Same service call as getRecentContact, both returning RecentContactBean.
     */
    public Observable<ResultResponse<RecentContactBean>> fetchRecentContact(RequestBody content) {
        return service.getRecentVisitors(content);
    }

    /**
     * Calls getRecentMsgs. The getRecentVisitors call is made by fetchRecentContact and
     * getRecentContact instead.
     */
    public Observable<ResultResponse<List<RecentVisitorBean>>> fetchRecentVisitors(RequestBody content) {
        return service.getRecentMsgs(content);
    }

    public Observable<ResultResponse<RedPacketInfoBean>> fetchRedPacketInfo(RequestBody content) {
        return service.getRedPacketInfo(content);
    }

    public Observable<ResultResponse<RedPacketReceiveBean>> fetchRedPacketReceive(RequestBody content) {
        return service.receiveRedPacket(content);
    }

    public Observable<ResultResponse<RedPacketRollBean>> fetchRedPacketRoll(RequestBody content) {
        return service.getRedPacketRoll(content);
    }

    /**
     * Calls getRedPacketList; the other red packet methods above reach getRedPacketInfo,
     * receiveRedPacket and getRedPacketRoll.
     */
    public Observable<ResultResponse<RedPacketUserBean>> fetchRedPacketUser(RequestBody content) {
        return service.getRedPacketList(content);
    }

    public Observable<ResultResponse<RestrainPopBean>> fetchRestrainPop(RequestBody content) {
        return service.getAccostPop(content);
    }

    public Observable<ResultResponse<RewardCartoonInfo>> fetchRewardCartoon(RequestBody content) {
        return service.getAwardCartoon(content);
    }

    public Observable<ResultResponse<String>> fetchStringByPayload(RequestBody content) {
        return service.getSensitiveNotes(content);
    }

    public Observable<ResultResponse<String>> fetchStringResult(RequestBody content) {
        return service.updateUserInfo(content);
    }

    public Observable<ResultResponse<String>> fetchStringUrl(RequestBody content) {
        return service.unloatheUser(content);
    }

    /**
     * Reaches loatheUser; fetchStringUrl just above reaches the reverse call, unloatheUser.
     */
    public Observable<ResultResponse<String>> fetchTextValue(RequestBody content) {
        return service.loatheUser(content);
    }

    public Observable<ResultResponse<TopicWallBean>> fetchTopicWall(RequestBody content) {
        return service.getTopicList(content);
    }

    public Observable<ResultResponse<UserPocketBean>> fetchUserPocket(RequestBody content) {
        return service.getUserPocketLog(content);
    }

    public Observable<ResultResponse<UserVideoVerifyBean>> fetchVideoVerify(RequestBody content) {
        return service.getUserCertificationInfo(content);
    }

    public Observable<ResultResponse<WithdrawBean>> fetchWithdraw(RequestBody content) {
        return service.withdrawRedPacket(content);
    }

    public Observable<ResultResponse<WithdrawCheckBean>> fetchWithdrawCheck(RequestBody content) {
        return service.checkCoinWithdraw(content);
    }

    public Observable<ResultResponse<String>> finishRegister(RequestBody content) {
        return service.updateUserInfo(content);
    }

    public Observable<ResultResponse<String>> finishUserData(RequestBody content) {
        return service.updateUserInfo(content);
    }

    public Observable<ResultResponse<AccostChatBean>> getAccostChatInfo(RequestBody content) {
        return service.getAccostChatPop(content);
    }

    public Observable<ResultResponse<String>> getClubNumber(RequestBody content) {
        return service.checkClubMember(content);
    }

    /**
     * Same service call as fetchBoomPopInfo.
     */
    public Observable<ResultResponse<MessageBoomPopInfoBean>> getMessageBoomPopInfo(RequestBody content) {
        return service.getBombPopMsg(content);
    }

    public Observable<ResultResponse<MsgStatisticsBean>> getMsgStatistics(RequestBody content) {
        return service.getHeadInfo(content);
    }

    public Observable<ResultResponse<QuickRecBean>> getQuickRec(RequestBody content) {
        return service.getSuperRecInfo(content);
    }

    /**
     * The only method here that reaches getDefaultNickName.
     */
    public Observable<ResultResponse<String>> getRandomNickName(RequestBody content) {
        return service.getDefaultNickName(content);
    }

    public Observable<ResultResponse<RecentContactBean>> getRecentContact(RequestBody content) {
        return service.getRecentVisitors(content);
    }

    public Observable<ResultResponse<OtherUserBean>> getUserHomeInfo(RequestBody content) {
        return service.getOtherUser(content);
    }

    /**
     * Returns a User through checkSession, unlike fetchUserInfo, which returns a UserInfoBean from
     * getUserInfo.
     */
    public Observable<ResultResponse<User>> getUserInfo(RequestBody content) {
        return service.checkSession(content);
    }

    public Observable<ResultResponse<VipRetainBean>> getVipRetainInfo(RequestBody content) {
        return service.getVipRetain(content);
    }

    public Observable<ResultResponse<VxProductPopInfoBean>> getVxProductPopInfo(RequestBody content) {
        return service.getVmsgPopInfo(content);
    }

    /**
     * Reaches getEditWechatPop, the only caller of that service method in this class.
     */
    public Observable<ResultResponse<AddWeChatBean>> getWechatInfo(RequestBody content) {
        return service.getEditWechatPop(content);
    }

    /**
     * Same service call as uploadLocation.
     */
    public Observable<ResultResponse<String>> sendMarkedRequest(RequestBody content) {
        return service.reportPosition(content);
    }

    public Observable<ResultResponse> sendRawPut(RequestBody content) {
        return service.giveBagGift(content);
    }

    public Observable<ResultResponse> sendRawRequest(RequestBody content) {
        return service.reportAction(content);
    }

    public Observable<ResultResponse> sendRawVoid(RequestBody content) {
        return service.sendRandomMsg(content);
    }

    /**
     * Same service call as sendRawDelete.
     */
    public Observable<ResultResponse> sendWechat(RequestBody content) {
        return service.sendVMsgNum(content);
    }

    /**
     * Reaches checkMobile, the only caller of that service method in this class.
     */
    public Observable<ResultResponse<Boolean>> submitGeneric(RequestBody content) {
        return service.checkMobile(content);
    }

    public Observable<ResultResponse<Boolean>> unbindBankCard(RequestBody content) {
        return service.deleteBankCard(content);
    }

    public Observable<ResultResponse<UnLockChatBean>> unlockChat(RequestBody content) {
        return service.getUnlockGiftPop(content);
    }

    /**
     * Same service call as toggleFlag.
     */
    public Observable<ResultResponse<Boolean>> updateChatSetting(RequestBody content) {
        return service.updateLock(content);
    }

    /**
     * Same service call as checkRequest and checkNickName. This class has no separate call that
     * stores a nickname.
     */
    public Observable<ResultResponse<Boolean>> updateNickName(RequestBody content) {
        return service.checkNickName(content);
    }

    public Observable<ResultResponse<String>> uploadExtras(RequestBody content) {
        return service.impeachTopic(content);
    }

    public Observable<ResultResponse<String>> uploadProfile(RequestBody content) {
        return service.impeachUser(content);
    }

    public Observable<ResultResponse<String>> uploadLocation(RequestBody content) {
        return service.reportPosition(content);
    }

    /**
     * Same raw-typed addAuth call as sendNoData.
     */
    public Observable<ResultResponse> uploadWechat(RequestBody content) {
        return service.addAuth(content);
    }

    public Observable<ResultResponse<UseCheckWechatBean>> useCheckWechat(RequestBody content) {
        return service.useViewVMsg(content);
    }

    /**
     * Same service call as refuseStatus.
     */
    public Observable<ResultResponse<Boolean>> verifyFlag(RequestBody content) {
        return service.refuseVMsg(content);
    }

    /**
     * Same parameterless call as getActiveNotices.
     */
    public Observable<ResultResponse<List<NoticeBean>>> fetchNotices() {
        return service.getActiveNotices();
    }

    public Observable<ResultResponse<VideoMatchInfoVo>> fetchVideoMatchInfo() {
        return service.getVideoMatchInfo();
    }

    /**
     * Parameterless list call; no login fields are attached by this client.
     */
    public Observable<ResultResponse<List<ForceLockBean>>> fetchForceLocks() {
        return service.getForceLockProducts();
    }

    /** Sends the device and login fields of buildDeviceBody. */
    public Observable<ResultResponse<WxPageInfoBean>> fetchWxPageInfo() {
        // Uses Utils.getApp() as the context, where fetchSeeMeSurplus and fetchSeeMeChats use
        // MyApplication.getAppContext(). The body is built when this method is called, so it
        // reflects the login state at that moment.
        return service.getVMessagePageInfo(buildDeviceBody(Utils.getApp()));
    }

    public Observable<ResultResponse<VideoVoBean>> getFlashChatVideo() {
        return service.getHomeVideoInfo();
    }

    /**
     * The account id goes to checkLock as a plain String, without form encoding or device fields.
     */
    public Observable<ResultResponse<CheckLockResBean>> fetchCheckLock(String targetAccountId) {
        return service.checkLock(targetAccountId);
    }

    /** Adds the login fields as buildDeviceBody does; the caller's query holds only the target. */
    public Observable<ResultResponse<WxInfoBean>> fetchWxInfo(Map<String, String> query) {
        // Writes into the caller's map, so it must accept put while a login id is stored. An
        // immutable map such as Collections.singletonMap would then throw
        // UnsupportedOperationException. Only the login ids are added, with no device fields.
        String uid = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(uid)) {
            query.put("accountId", uid);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            query.put("sessionId", sessionId);
        }
        return service.getTargetVMessageInfo(query);
    }

    /**
     * The query map reaches operateHomeVideo as given, with no login ids added, unlike
     * fetchWxInfo.
     */
    public Observable<ResultResponse<Boolean>> saveSettings(Map<String, String> query) {
        return service.operateHomeVideo(query);
    }

    public Observable<ResultResponse<String>> uploadImages(List<MultipartBody.Part> files) {
        return service.uploadFile(files);
    }

    // Visitor-trial unlock of one visitor card; login ids come from buildDeviceBody
    public Observable<ResultResponse<SeeMeSurplusBean>> fetchSeeMeSurplus(String targetAccountId) {
        // Uses a fresh map, so no caller state is changed. A null targetAccountId is still put and
        // goes out as the text null through encodeFormPart.
        HashMap<String, String> map = new HashMap<>();
        map.put("targetAccountId", targetAccountId);
        return service.unlockSeeMeTrial(buildDeviceBody(MyApplication.getAppContext(), map));
    }

    /**
     * Alias that builds the same body by delegating to fetchSeeMeSurplus.
     */
    public Observable<ResultResponse<SeeMeSurplusBean>> getSeeMeSurplus(String targetAccountId) {
        return fetchSeeMeSurplus(targetAccountId);
    }

    public Observable<ResultResponse<SeeMeChatsBean>> fetchSeeMeChats(int type, String lastId) {
        HashMap<String, String> map = new HashMap<>();
        // The int is sent as decimal text, so type 2 goes out as type=2.
        map.put("type", String.valueOf(type));
        // A null lastId is still put, so the key is sent with the text null as its value.
        map.put("lastId", lastId);
        // Both fields are merged with the device and login fields by buildDeviceBody before the
        // body reaches getVisitedList.
        return service.getVisitedList(buildDeviceBody(MyApplication.getAppContext(), map));
    }
}
