// Stand-in for the app's backend (see BackendServer): start-up, registration, login and sessions, own profile,
// uploads and files, verification submissions, and the small common endpoints (feedback, actions, position).
package stubs.backend;

import static stubs.backend.BackendServer.m;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Upload;
import stubs.backend.Store.Account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AccountRoutes {

    /** Request keys that are transport (session, device, common params), not profile fields. */
    static final Set<String> NOT_PROFILE = Set.of("accountId", "sessionId", "login", "platform", "channel", "deviceId",
            "version", "systemName", "systemVersion", "resolution", "uniqueID", "deviceType", "oaid", "imei", "deviceBrand",
            "nickName", "sex", "birthday", "userPhoto", "personalLabel");

    private final BackendServer s;
    private final Store st;

    AccountRoutes(BackendServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.on("/api/uc/init", this::init);
        s.on("/checkAppUpdate", r -> st.release == null ? m("versionCode", "0", "minVersionCode", "0", "version", "", "desc", "", "fullUrl", "")
                : m("versionCode", st.release[0], "version", st.release[1], "minVersionCode", st.release[2], "desc", st.release[3],
                "fullUrl", st.baseUrl + "files/app-" + st.release[0] + ".apk"));
        s.on("/api/uc/smscode/send", this::sendSms);
        s.on("/api/uc/smscode/validate", r -> {
            checkSms(r.str("mobile"), r.str("smsCode"), false);
            return true;
        });
        s.on("/api/uc/login/mobile", r -> {
            checkSms(r.str("mobile"), r.str("smsCode"), true);
            return user(st.login(r.str("mobile")));
        });
        s.on("/api/uc/login/wx", r -> {
            // The code is only looked up in a map that the store fills, and remove makes each code
            // work once. No call goes to WeChat, whereas a real WeChat login trades the
            // authorization code with WeChat's OAuth service for the openid.
            String openId = st.wechatCodes.remove(r.str("code"));
            if (openId == null) throw new Fail(-1, "微信授权失败");
            Account a = st.accounts.get(String.valueOf(st.openIds.get(openId)));
            if (a == null || a.closed) {
                a = st.create();
                a.openId = openId;
                st.openIds.put(openId, a.id);
            }
            return user(st.session(a));
        });
        s.on("/api/uc/login/checkMobile", r -> st.phones.containsKey(r.str("mobile")));
        s.on("/api/uc/checkNickName", r -> {
            String nick = r.str("nickName");
            if (nick.isEmpty() || nick.length() > 12) throw new Fail(-1, "昵称长度为1-12位");
            for (String w : st.sensitiveWords) if (nick.contains(w)) throw new Fail(-1, "昵称包含敏感词");
            for (Account a : st.accounts.values()) if (a != r.user() && nick.equals(a.nickName)) throw new Fail(-1, "昵称已被使用");
            return true;
        });
        s.on("/api/uc/defaultNickName", r -> {
            String[] first = {"晴天", "小鹿", "微风", "星河", "橘子", "山茶", "海盐", "云朵"};
            String[] second = {"少年", "姑娘", "旅人", "同学", "先生", "小姐"};
            while (true) {
                String nick = first[(int) (Math.random() * first.length)] + second[(int) (Math.random() * second.length)] + Store.digits(2);
                if (st.accounts.values().stream().noneMatch(a -> a.nickName.equals(nick))) return nick;
            }
        });
        s.on("/api/uc/closeAccount", r -> {
            Account a = r.me();
            if (a.phone != null && !a.phone.equals(r.str("mobile"))) throw new Fail(-1, "请输入本账号绑定的手机号");
            checkSms(r.str("mobile"), r.str("smsCode"), true);
            a.closed = true;
            a.sessionId = null;
            if (a.phone != null) st.phones.remove(a.phone);
            return true;
        });
        s.on("/api/uc/login/checkSessionNew", r -> {
            Account a = r.user();
            if (a == null) throw new Fail(101, "登录已失效，请重新登录");
            if (!"false".equals(r.str("login"))) a.lastActive = System.currentTimeMillis();
            return user(a);
        });
        s.on("/api/uc/checkInviteCodeInput", r -> r.me().invitedBy == null);
        s.on("/user/getUserInfo", r -> info(r.me()));
        s.on("/user/updateUserInfo", this::update);
        s.on("/user/editDetail", r -> edit(r.me()));
        s.on("/user/getBasicInfo", r -> m("accountId", r.me().id, "avatarGif", r.me().avatar, "userAuditStatus", String.valueOf(auditCode(r.me()))));
        s.on("/user/mineBrief", r -> brief(r.me()));
        s.on("/user/userCertificationInfo", r -> cert(r.me()));
        s.on("/user/auth/newAdd", this::addAuth);
        s.on("/user/setUserConfig", r -> {
            Account a = r.me();
            String type = r.has("configType") ? r.str("configType") : r.str("type"), value = r.has("value") ? r.str("value") : r.str("operate");
            if ("ROAMING".equals(type) && "1".equals(value) && a.roamingUntil <= System.currentTimeMillis()) throw new Fail(-1, "请先购买位置漫游");
            if ("INVISIBLE".equals(type)) a.invisible = "1".equals(value);
            a.config.put(type, value);
            return true;
        });
        s.on("/msg/lock/update", r -> {
            Account a = r.me();
            if (r.has("invisible")) {
                a.invisible = "1".equals(r.str("invisible")) || "true".equals(r.str("invisible"));
                a.config.put("INVISIBLE", a.invisible ? "1" : "0");
            }
            // type 1: anyone may chat; type 2: a gift of LOCK_COINS first (needs a verified account)
            if ("2".equals(r.str("type")) && !"PASS".equals(a.goddessStatus)) throw new Fail(222, "请先完成女神认证");
            if (r.has("type")) a.lockCoins = "2".equals(r.str("type")) ? ChatRoutes.LOCK_COINS : 0;
            return true;
        });
        s.on("/common/uploadFile", r -> {
            List<String> urls = store(r);
            if (urls.isEmpty()) throw new Fail(-1, "请选择文件");
            avatarUpload(r, urls.get(0));
            return urls.get(0);
        });
        s.on("/common/batchUploadFile", r -> {
            List<String> urls = store(r);
            if (urls.isEmpty()) throw new Fail(-1, "请选择文件");
            avatarUpload(r, urls.get(0));
            return urls;
        });
        s.on("/common/load/files", r -> notices());
        s.on("/msg/sensitivewords", r -> String.join("|", st.sensitiveWords));
        s.on("/msg/sensitiveNotes", r -> "消息中含有敏感内容（" + String.join("、", st.sensitiveWords) + "），请文明聊天，谨防诈骗");
        s.on("/common/feedback", r -> {
            if (!r.has("content")) throw new Fail(-1, "请填写反馈内容");
            st.feedback.add(m("accountId", r.me().id, "content", r.str("content"), "time", Store.now()));
            return true; // FeedBackActivity reads the data as a success flag
        });
        s.on("/common/action/report", r -> {
            st.actions.add(m("accountId", r.str("accountId"), "params", r.params.toString(), "time", Store.now()));
            return null;
        });
        s.on("/position/report", r -> {
            Account a = r.me();
            if (!r.has("latitude") || !r.has("longitude")) throw new Fail(-1, "位置参数缺失");
            a.setPosition(r.dbl("latitude", 0), r.dbl("longitude", 0), r.has("city") ? r.str("city") : a.city);
            return "ok";
        });
        s.on("/position/search", r -> {
            List<Object> out = new ArrayList<>();
            for (Account a : st.accounts.values())
                if (!a.city.isEmpty() && a.city.contains(r.str("content")) && out.stream().noneMatch(o -> ((Map<?, ?>) o).get("name").equals(a.city)))
                    out.add(m("name", a.city, "cityCode", a.city));
            return out;
        });
        s.on("/common/activityIniConfigs", r -> {
            Map<String, Object> cfg = m("sharetitle", "一起来聊天", "sharephrase", "我在这里等你", "shareicon", "",
                    "shareurl", r.user() == null ? "" : st.baseUrl + "files/share-" + r.user().inviteCode + ".html");
            Map<String, Object> out = m();
            for (String k : r.str("keys").split(",")) if (cfg.containsKey(k.trim())) out.put(k.trim(), cfg.get(k.trim()));
            return r.has("keys") ? out : cfg;
        });
    }

    private Object init(Req r) {
        String device = r.has("uniqueID") ? r.str("uniqueID") : r.has("deviceId") ? r.str("deviceId") : r.str("imei");
        String id = st.devices.get(device);
        if (id == null) {
            id = "D" + (st.devices.size() + 1);
            st.devices.put(device.isEmpty() ? id : device, id);
        }
        String page = st.baseUrl + "files/";
        // The IM app key is built from the device id here ("stub-im-" plus the id), so it is not a
        // key issued by the IM service. The device key is a random 16-character value, made once
        // per id by computeIfAbsent and then reused.
        return m("id", id, "key", st.deviceKeys.computeIfAbsent(id, k -> Store.rnd(16)), "yunxinAppKey", "stub-im-" + id, "serviceContract", page + "service.html",
                "privacyContract", page + "privacy.html", "withdrawContract", page + "withdraw.html", "actionContract", page + "invite.html",
                "coinContract", page + "coin.html", "serviceMail", "service@example.com", "auditStatus", "0",
                "fullScreenReplyCloseActionType", 0, "oaidSystemVersion", "", "screenShotSwitch", false, "tuiguangStatus", 0,
                "registerConfig", m("maleAvatarType", 1, "nickNameType", 1, "sexFirst", 1),
                "antiSpam", m("remind", st.sensitiveWords), "giveGift", m("title", "新人礼物", "subTitle", "注册即送一份礼物", "giftText",
                        st.gifts.get("G1")[0], "buttonName", "去赠送", "giftImgUrl", st.baseUrl + "files/img-gift-G1.png"));
    }

    private Object sendSms(Req r) {
        String phone = r.has("mobile") ? r.str("mobile") : r.user() == null ? "" : r.user().phone;
        if (!phone.matches("1\\d{10}")) throw new Fail(-1, "请输入正确的手机号");
        if ("CANCEL".equalsIgnoreCase(r.str("type")) && !st.phones.containsKey(phone)) throw new Fail(-1, "该手机号未注册");
        // The six-digit code is only kept in the store, with its send time under the key phone +
        // "#t" that checkSms reads. Nothing is texted to the phone in this stub, so a client can
        // only get the code from the store.
        st.smsCodes.put(phone, Store.digits(6));
        st.smsCodes.put(phone + "#t", String.valueOf(System.currentTimeMillis()));
        return true;
    }

    /** The code must be the last one sent to the phone, within 5 minutes; a used code is gone. */
    void checkSms(String phone, String code, boolean consume) {
        String sent = st.smsCodes.get(phone);
        long at = Long.parseLong(st.smsCodes.getOrDefault(phone + "#t", "0"));
        if (sent == null || System.currentTimeMillis() - at > 5 * 60 * 1000) throw new Fail(-1, "验证码已失效，请重新获取");
        if (!sent.equals(code)) throw new Fail(-1, "验证码错误");
        if (consume) st.smsCodes.remove(phone);
    }

    private Object update(Req r) {
        Account a = r.me();
        String nick = r.str("nickName");
        if (!nick.isEmpty()) {
            for (Account o : st.accounts.values()) if (o != a && nick.equals(o.nickName)) throw new Fail(-1, "昵称已被使用");
            a.nickName = nick;
        }
        if (r.has("sex")) {
            if (!a.sex.isEmpty() && !a.sex.equals(r.str("sex"))) throw new Fail(-1, "性别注册后不可修改");
            if (!r.str("sex").matches("MALE|FEMALE")) throw new Fail(-1, "性别参数错误");
            a.sex = r.str("sex");
        }
        if (r.has("birthday")) a.birthday = Store.fixDate(r.str("birthday"));
        if (r.has("userPhoto")) {
            // a comma list: the avatar first, then the album (the edit page sends all of them)
            List<String> list = new ArrayList<>(Arrays.asList(r.str("userPhoto").split(",")));
            if (!list.get(0).equals(a.avatar)) a.avatarStatus = "INIT";
            a.avatar = list.remove(0);
            if (a.finished || !list.isEmpty()) {
                a.photos.clear();
                a.photos.addAll(list);
            }
        }
        if (r.params.containsKey("personalLabel")) {
            a.labels.clear();
            for (String l : r.str("personalLabel").split(",")) if (!l.trim().isEmpty()) a.labels.add(l.trim());
        }
        for (Map.Entry<String, String> e : r.params.entrySet())
            if (!NOT_PROFILE.contains(e.getKey())) a.profile.put(e.getKey(), e.getValue());
        if (!a.profile.getOrDefault("withdrawAccount", "").isEmpty()) {
            a.withdrawAccount = a.profile.get("withdrawAccount");
            a.withdrawAccountName = a.profile.getOrDefault("withdrawAccountName", "");
        }
        Store.im(a);
        boolean was = a.finished;
        a.finished = !a.nickName.isEmpty() && !a.sex.isEmpty() && !a.birthday.isEmpty() && !a.avatar.isEmpty();
        if (!was && a.finished && a.male()) a.bag.merge("G1", 1, Integer::sum);
        // "true" for an account registered in the last day (RegisterActivity2 keeps it as the new-account flag)
        return String.valueOf(a.finished && System.currentTimeMillis() - a.created < Store.DAY);
    }

    /** Keeps the uploaded files and answers their URLs (served back under /files/). The app's multipart uploads carry no session. */
    private List<String> store(Req r) {
        List<String> urls = new ArrayList<>();
        for (Upload u : r.files) {
            String ext = u.fileName != null && u.fileName.contains(".") ? u.fileName.substring(u.fileName.lastIndexOf('.')) : "";
            String name = Store.rnd(16) + ext;
            st.files.put(name, u);
            urls.add(st.baseUrl + "files/" + name);
        }
        return urls;
    }

    /** An avatar (type 1 with checkFace) goes to review; the profile keeps showing it meanwhile. */
    private void avatarUpload(Req r, String url) {
        if ("1".equals(r.str("type")) && "true".equals(r.str("checkFace")) && r.user() != null) r.user().pendingAvatar = url;
    }

    /** Verification submissions: 1 real person, 2 WeChat id, 3 cover photo, 5 goddess; each waits for review. */
    private Object addAuth(Req r) {
        Account a = r.me();
        String type = r.str("type"), urls = r.str("imgUrls");
        if (urls.isEmpty() && !type.equals("1")) throw new Fail(-1, "请上传认证材料");
        switch (type) {
            case "1": a.realStatus = "INIT"; a.realUrl = urls.split(",")[0]; break;
            case "2":
                String wx = urls.trim();
                if (wx.isEmpty()) throw new Fail(-1, "请填写微信号");
                if (!"PASS".equals(a.realStatus)) throw new Fail(222, "请先完成真人认证");
                a.pendingWechat = wx;
                a.wechatStatus = "INIT";
                break;
            case "3": a.pendingCover = urls.split(",")[0]; a.coverStatus = "INIT"; break;
            case "5": a.goddessStatus = "INIT"; a.goddessUrl = urls.split(",")[0]; break;
            default: throw new Fail(-1, "认证类型错误");
        }
        return "已提交审核";
    }

    // ---- response shapes (field names from com.elraro.gola.model.*) ----

    /** User: the login / checkSession answer. */
    Map<String, Object> user(Account a) {
        return m("accountId", a.id, "sessionId", a.sessionId, "nickName", a.nickName, "sex", a.sex, "avatarGif", a.avatar,
                "finished", a.finished, "checkVip", String.valueOf(a.vip()), "checkVipPop", !a.vip() && a.finished,
                "checkVisited", String.valueOf(a.visitorRight()), "checkClubMember", String.valueOf(a.clubMember),
                "videoAuthStatus", a.realStatus, "showNearBy", "true", "nearByFocus", String.valueOf(!a.hasPos),
                "showMineRedBrage", !a.coupons.isEmpty(), "showLayer", "false");
    }

    /** UserInfoBean of the logged-in user. */
    Map<String, Object> info(Account a) {
        List<Object> coupons = new ArrayList<>(a.coupons);
        List<String[]> visitors = st.visitorsOf(a);
        List<Object> vmsgs = new ArrayList<>();
        for (String[] v : visitors.subList(0, Math.min(3, visitors.size())))
            vmsgs.add(m("avatarGif", st.accounts.get(v[0]).avatar, "text", st.accounts.get(v[0]).nickName + "看过你"));
        int likedBy = 0;
        for (Account o : st.accounts.values()) if (o.liked.contains(a.id)) likedBy++;
        return m("accountId", a.id, "nickName", a.nickName, "sex", a.sex, "sexName", a.male() ? "男" : "女", "avatarGif", a.avatar,
                "birthday", a.birthday, "age", a.age(), "city", a.city, "height", a.intProfile("height"), "weight", a.intProfile("weight"),
                "income", a.profile.getOrDefault("income", ""), "incomeName", label(a.profile.get("income")),
                "education", a.profile.getOrDefault("education", ""), "educationName", label(a.profile.get("education")),
                "profession", a.profile.getOrDefault("profession", ""), "personalSignature", a.profile.getOrDefault("personalSignature", ""),
                "personalSound", a.profile.getOrDefault("personalSound", ""), "homeProvince", a.intProfile("homeProvince"),
                "homeCity", a.intProfile("homeCity"), "personalLabel", a.labels, "userPhoto", a.photos,
                "leftCoin", a.coins, "waitCoin", a.waitCoin, "likeNum", likedBy, "allVisitedNum", visitors.size(),
                "newVisitedNum", visitors.size() - a.unlockedVisitors.size() < 0 ? 0 : visitors.size() - a.unlockedVisitors.size(),
                "vipStatus", a.vip(), "vipDeadline", Store.date(a.vipUntil), "vipLabel", a.vip() ? "VIP" : "", "vipShowType", a.vip() ? 1 : 0,
                "vipText", a.vip() ? "VIP有效期至" + Store.date(a.vipUntil) : "开通VIP", "realPersonAuthStatus", a.realStatus,
                "realPersonAuthStatusName", statusName(a.realStatus), "backgroundImage", a.cover, "backgroundStatus", a.coverStatus,
                "integrity", integrity(a), "userAuditStatus", auditCode(a), "nickNameStatus", 1,
                "pocketBalance", String.format("%.2f", a.redPacketCents / 100.0), "visitedMsgs", vmsgs, "showVmessage", !a.wechat.isEmpty(),
                "vmessageAuthInfo", m("authStatus", a.wechatStatus, "vmessage", a.wechat, "authVMessage", a.pendingWechat,
                        "title", "我的微信", "subTitle", statusName(a.wechatStatus), "buttonName", a.wechat.isEmpty() ? "去填写" : "修改", "desc", ""),
                "myCouponPage", m("coupons", coupons, "text", coupons.isEmpty() ? "暂无优惠券" : coupons.size() + "张优惠券"),
                "redPacketVo", m("redPacketFlag", a.redPacketCents > 0, "text", "红包余额" + a.redPacketCents / 100.0 + "元"),
                "lightMedalDtoList", new ArrayList<>(), "recommendedLabel", new ArrayList<>(), "checkLike", false, "redPacketCapsule", false);
    }

    static String statusName(String s) {
        switch (s) {
            case "PASS": return "已认证";
            case "INIT": case "MANUAL": return "审核中";
            case "FAIL": return "未通过";
            default: return "未认证";
        }
    }

    /** The banks a card may be of; bankId = position + 1. */
    static final List<String> BANKS = List.of("中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行");

    /** Display text of an IncomeEnum / EducationEnum code (res/values/arrays.xml), the code itself when unknown. */
    static final Map<String, String> LABELS = Map.ofEntries(Map.entry("W0", "5万以下"), Map.entry("W1", "5-10万"), Map.entry("W2", "10-20万"),
            Map.entry("W3", "20-30万"), Map.entry("W4", "30-50万"), Map.entry("W5", "50-100万"), Map.entry("W6", "100万以上"),
            Map.entry("HIGH_SCHOOL", "高中及以下"), Map.entry("COLLEGE", "大专"), Map.entry("BACHELOR", "本科"), Map.entry("MASTER", "硕士"), Map.entry("DOCTOR", "博士"));

    static String label(String code) {
        return code == null ? "" : LABELS.getOrDefault(code, code);
    }

    /** Avatar review as the profile pages read it: 0 in review, 1 passed, 2 rejected. */
    static int auditCode(Account a) {
        return "INIT".equals(a.avatarStatus) ? 0 : "FAIL".equals(a.avatarStatus) ? 2 : 1;
    }

    static int integrity(Account a) {
        int n = 0;
        for (String v : Arrays.asList(a.nickName, a.sex, a.birthday, a.avatar, a.profile.get("height"), a.profile.get("weight"),
                a.profile.get("income"), a.profile.get("profession"), a.profile.get("personalSignature"), a.labels.isEmpty() ? null : "x"))
            if (v != null && !v.isEmpty()) n += 10;
        return n;
    }

    /** EditDetailBean. */
    Map<String, Object> edit(Account a) {
        List<Object> avatars = new ArrayList<>();
        if (!a.avatar.isEmpty()) avatars.add(m("imageUrl", a.avatar, "lock", "0"));
        for (String p : a.photos) avatars.add(m("imageUrl", p, "lock", "0"));
        return m("accountId", a.id, "nickName", a.nickName, "sex", a.sex, "birthday", a.birthday, "height", a.intProfile("height"),
                "weight", a.intProfile("weight"), "income", a.profile.getOrDefault("income", ""), "incomeName", label(a.profile.get("income")),
                "profession", a.profile.getOrDefault("profession", ""), "education", a.profile.getOrDefault("education", ""),
                "homeProvince", a.intProfile("homeProvince"), "homeCity", a.intProfile("homeCity"), "personalLabel", a.labels,
                "personalSignature", a.profile.getOrDefault("personalSignature", ""), "integrity", integrity(a), "avatars", avatars,
                "realPersonStatus", a.realStatus, "goddessMsg", statusName(a.goddessStatus), "avatarGiftStatus", auditCode(a),
                "vmsgInfo", m("vmessage", a.wechat, "emptyDesc", "未填写"));
    }

    /** MineBriefBean. */
    Map<String, Object> brief(Account a) {
        List<String[]> visitors = st.visitorsOf(a);
        List<Object> vmsgs = new ArrayList<>();
        for (String[] v : visitors.subList(0, Math.min(3, visitors.size())))
            vmsgs.add(m("avatarGif", st.accounts.get(v[0]).avatar, "text", "最近有" + visitors.size() + "人看过你", "btnName", "查看"));
        int invited = 0, invitedToday = 0, rank = 1;
        for (Account o : st.accounts.values())
            if (a.id.equals(o.invitedBy)) {
                invited++;
                if (Store.date(o.created).equals(Store.date(System.currentTimeMillis()))) invitedToday++;
            }
        for (Account o : st.accounts.values()) {
            int n = 0;
            for (Account x : st.accounts.values()) if (o.id.equals(x.invitedBy)) n++;
            if (n > invited) rank++;
        }
        List<Object> rights = new ArrayList<>();
        for (String[] r : new String[][]{{"查看访客", "gooapp://mine.vip.html"}, {"无限畅聊", "gooapp://mine.vip.html"}, {"查看微信", "gooapp://mine.vip.html"}})
            rights.add(m("topText", r[0], "bottomText", a.vip() ? "已开通" : "VIP特权", "gotoUrl", r[1], "picSign", ""));
        return m("accountId", a.id, "nickName", a.nickName, "avatarGif", a.avatar, "sex", a.sex, "age", a.age(), "vipLevel", a.vipLevel(),
                "height", a.intProfile("height"), "weight", a.intProfile("weight"), "profession", a.profile.getOrDefault("profession", ""),
                "incomeName", label(a.profile.get("income")), "constellation", a.constellation(), "leftCoin", a.coins,
                "vipStatusNew", a.vipStatusNew(), "integrity", integrity(a), "realPersonStatus", a.realStatus, "goddessStatus", a.goddessStatus,
                "newVisitedNum", Math.max(0, visitors.size() - a.unlockedVisitors.size()), "allVisitedNum", visitors.size(),
                "hasCoupon", !a.coupons.isEmpty(), "showShare", true, "showShareCode", a.invitedBy == null, "showMineRedBrage", !a.coupons.isEmpty(),
                "showShareText", "邀请好友", "shareGotoUrl", "gooapp://share.mine.friends.html", "visitedMsgs", vmsgs,
                // the page shows the text before the first "<" (the unit is markup after it)
                "myInviteInfo", m("inviteNum", invitedToday + "<small>人</small>", "totalInviteNum", invited + "<small>人</small>",
                        "rank", invited == 0 ? "暂无成绩" : "第" + rank + "名", "totalReward", invited * ShopRoutes.INVITE_REWARD + "<small>金币</small>"),
                "vmsgInfo", m("vmessage", a.wechat, "checkStrong", a.wechat.isEmpty(), "emptyDesc", "未填写"),
                "privilegeInfo", a.vip() ? m("textLeft", "VIP", "textRight", "有效期至" + Store.date(a.vipUntil), "btnName", "续费", "gotoUrl", "gooapp://vip.pop.html")
                        : m("textLeft", "开通VIP", "textRight", "解锁全部特权", "btnName", "开通", "gotoUrl", "gooapp://vip.pop.html"),
                "vipRightList", rights, "mineShortCutList", List.of("PROPS_STORE"));
    }

    /** UserVideoVerifyBean: the verification centre. */
    Map<String, Object> cert(Account a) {
        return m("accountId", a.id, "sex", a.sex, "avatarUrl", a.avatar, "avatarStatus", a.avatarStatus, "realStatus", a.realStatus,
                "headerAvatarTitle", "头像认证", "headerAvatarContent", statusName(a.avatarStatus),
                "headerRealTitle", "真人认证", "headerRealContent", statusName(a.realStatus),
                "headerGoddessTitle", "女神认证", "headerGoddessContent", statusName(a.goddessStatus),
                "certifyAvatarTitle", "头像认证", "certifyAvatarContent", statusName(a.avatarStatus),
                "certifyRealTitle", "真人认证", "certifyRealContent", statusName(a.realStatus),
                "certifyGoddessTitle", "女神认证", "certifyGoddessContent", statusName(a.goddessStatus),
                "userLevel", a.goddessStatus, "userLevelUrl", a.goddessUrl, "unRealUserLevelUrl", a.avatar, "realUrl", a.realUrl);
    }

    /** SaveBean: the ticker lists, computed from paid orders and the stored gifts. */
    private Object notices() {
        List<Object> vip = new ArrayList<>(), club = new ArrayList<>(), share = new ArrayList<>();
        for (Store.Order o : st.orders.values()) {
            if (!o.paid) continue;
            Account a = st.accounts.get(o.accountId);
            Map<String, Object> n = m("nickName", a.nickName, "avatarGif", a.avatar, "content", "开通了" + o.product.name,
                    "action", o.product.type, "time", Store.date(o.created));
            if ("VIP".equals(o.product.type)) vip.add(n);
            if ("CLUBMEMBER".equals(o.product.type)) club.add(n);
        }
        for (Account a : st.accounts.values()) if (a.invitedBy != null) share.add(a.nickName + "接受了邀请");
        List<Object> banks = new ArrayList<>();
        for (String b : BANKS) banks.add(m("bankId", String.valueOf(banks.size() + 1), "bankName", b));
        // images: pictures the app preloads — the avatars its tickers will show
        List<String> images = new ArrayList<>();
        for (List<Object> l : List.of(vip, club))
            for (Object n : l) {
                String url = (String) ((Map<?, ?>) n).get("avatarGif");
                if (!url.isEmpty() && !images.contains(url)) images.add(url);
            }
        return m("vipNotices", vip, "clubNotices", club, "shareNotices", share, "share3Notices", share, "giftNotices", new ChatRoutes(s).giftNotices(), "banks", banks,
                "images", images);
    }
}
