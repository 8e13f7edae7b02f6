// Stand-in for the app's backend (see BackendServer): the chat gates (open a chat, each send), chat times,
// gift-first locks, gifts and the bag, WeChat-id exchange, the messages-tab header, bomb and super-recommend.
package stubs.backend;

import static stubs.backend.BackendServer.m;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ChatRoutes {

    /** New conversations a non-VIP man may open per day for free. */
    static final int FREE_CHATS = 3;
    /** WeChat ids a VIP may view per day for free. */
    static final int VIP_VMSG_VIEWS = 3;
    /** Coins that open one conversation when the free ones are used up (code 115 offers it). */
    static final int CHAT_COINS = 30;
    /** The gift (in coins) a "gift first" account asks before a chat. */
    static final int LOCK_COINS = 50;

    private final BackendServer s;
    private final Store st;

    ChatRoutes(BackendServer s) {
        this.s = s;
        this.st = s.store;
    }

    static int freeVmsgLeft(Account me) {
        return (me.vip() ? Math.max(0, VIP_VMSG_VIEWS - me.today("vmsg", 0)) : 0) + me.vmsgViews;
    }

    static boolean open(Account me, Account o) {
        return me.openChats.contains(o.id) || o.openChats.contains(me.id);
    }

    /**
     * The gate for talking to someone: blocks, a rejected avatar (105), the other's gift-first lock (227, or 219 on a
     * send), then for a man without VIP: free chats of the day, chat times (212), coins (115: the chat privilege for coins) or buy chat times (211).
     */
    void gate(Account me, Account o, boolean send) {
        if (me.blocked.contains(o.id)) throw new Fail(-1, "你已拉黑对方");
        if (o.blocked.contains(me.id)) throw new Fail(-1, "对方已拒收你的消息");
        if ("FAIL".equals(me.avatarStatus)) throw new Fail(105, "头像审核未通过，请重新上传头像");
        if (o.lockCoins > 0 && !me.giftsTo.contains(o.id) && !o.openChats.contains(me.id))
            throw new Fail(send ? 219 : 227, "对方设置了送礼后才能聊天", send ? null : m("msgLockPop", lockPop(o)));
        if (open(me, o) || !me.male() || me.vip()) {
            me.openChats.add(o.id);
            return;
        }
        if (me.today("chats", 0) < FREE_CHATS) {
            me.today("chats", 1);
            me.openChats.add(o.id);
            return;
        }
        if (me.chatTimes > 0) throw new Fail(212, "今日免费搭讪次数已用完，使用1次搭讪机会？", send ? null : top(me, o));
        if (me.coins >= CHAT_COINS) throw new Fail(115, "今日免费搭讪次数已用完");
        throw new Fail(211, "今日免费搭讪次数已用完");
    }

    Map<String, Object> lockPop(Account o) {
        return m("title", "送礼后才能聊天", "content", "对方设置了送出" + o.lockCoins + "金币礼物后才能聊天", "subContent", "", "imgUrl", o.avatar,
                "buttons", List.of(m("name", "送礼物", "subName", o.lockCoins + "金币", "gotoUrl", "gift.lock.pop.html"),
                        m("name", "VIP特权解锁", "subName", "VIP每天可免费解锁1人", "gotoUrl", "privilege.unlock.html?other=" + o.id)));
    }

    void register() {
        s.on("/msg/getUserTopInfo", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            gate(me, o, false);
            return top(me, o);
        });
        s.on("/msg/checkLimit", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            gate(me, o, true);
            return m("type", "NORMAL", "text", o.wechat.isEmpty() ? "" : "对方已填写微信，去交换微信吧", "gotoUrl", o.wechat.isEmpty() ? "" : "gooapp://vmsg.view.html?other=" + o.id);
        });
        s.on("/msg/sendVibrateMsg", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            gate(me, o, true);
            if (!me.vip() && me.today("shock", 1) > 1) throw new Fail(103, "非VIP每天只能发送1次震动");
            return null;
        });
        s.on("/msg/sendRandomMsg", r -> {
            Account me = r.me();
            int n = 0;
            for (String id : (r.has("otherIds") ? r.str("otherIds") : r.str("toAccountId")).split(",")) {
                Account o = st.accounts.get(id.trim());
                if (o == null) continue;
                gate(me, o, true); // each greeting passes the chat gate, as a first message would
                n++;
            }
            if (n == 0) throw new Fail(-1, "请选择打招呼的人");
            return null;
        });
        s.on("/order/accostchat/pop", r -> {
            Account me = r.me();
            List<Object> products = new ArrayList<>();
            for (Store.Product p : st.products("ACCOSTCHAT"))
                products.add(m("productId", p.id, "times", p.count, "salePrice", p.price, "discountDesc", p.name, "checked", products.isEmpty()));
            return m("bannerTitle", "购买搭讪次数", "bannerText", "剩余搭讪次数：" + me.chatTimes, "bannerUrl", "", "btnName", "立即购买",
                    "vipBtnName", "开通VIP", "vipBtnSubName", "无限畅聊", "products", products);
        });
        s.on("/order/accostchat/confirm", r -> {
            Account me = r.me();
            if (me.chatTimes <= 0) throw new Fail(211, "搭讪次数不足");
            return m("content", "剩余" + me.chatTimes + "次搭讪机会，是否使用1次？", "mainBtnName", "使用", "mainBtnSubName", "剩余" + me.chatTimes + "次",
                    "minorBtnName", "取消", "bannerUrl", "");
        });
        s.on("/order/accostchat/use", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            if (open(me, o)) return true;
            if (me.chatTimes <= 0) throw new Fail(211, "搭讪次数不足");
            me.chatTimes--;
            me.openChats.add(o.id);
            return true;
        });
        s.on("/msg/privilege/unlock", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            if (!me.vip()) throw new Fail(103, "开通VIP可使用特权解锁");
            if (me.today("privilege", 0) >= 1) throw new Fail(-1, "今日特权解锁次数已用完");
            me.today("privilege", 1);
            me.giftsTo.add(o.id);
            me.openChats.add(o.id);
            return true;
        });
        // gifts
        s.on("/order/product/giftPopInfo", r -> giftPop(r.me()));
        s.on("/gift/bagInfo", r -> m("gifts", bag(r.me())));
        s.on("/gift/bagGive", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            String id = r.str("giftId");
            if (me.bag.getOrDefault(id, 0) <= 0) throw new Fail(-1, "背包中没有该礼物");
            me.bag.merge(id, -1, Integer::sum);
            receive(me, o, id, 0);
            return null;
        });
        s.on("/gift/unlockGiftPop", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            int given = 0; // the coins of the gifts given to her
            for (String[] g : st.giftLog) if (g[0].equals(me.id) && g[1].equals(o.id)) given += Integer.parseInt(st.gifts.get(g[2])[1]);
            return m("avatarGif", o.avatar, "nickName", o.nickName, "chatNeedCoins", o.lockCoins, "hasGivenCoins", given,
                    "leftCoins", me.coins, "products", gifts(o.lockCoins));
        });
        s.on("/gift/accostPop", r -> m("gifts", gifts(0)));
        s.on("/gift/received", r -> {
            Account me = r.me();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, String[]> g : st.gifts.entrySet()) {
                int n = me.daily.getOrDefault("gift:" + g.getKey(), 0);
                if (n > 0) out.add(m("id", g.getKey(), "name", g.getValue()[0], "receivedCount", String.valueOf(n), "normalUrl", giftImg(g.getKey())));
            }
            return out;
        });
        // WeChat id exchange
        s.on("/msg/vMsg/viewVMsgPop", r -> {
            Account me = r.me();
            int left = freeVmsgLeft(me);
            return m("popTitle", "查看微信", "nums", left, "numDesc", "剩余" + left + "次查看机会", "useButtonName", left > 0 ? "使用1次" : "购买",
                    "useButtonSub", "", "cancelButtonName", "取消", "bannerUrl", "");
        });
        s.on("/msg/vMsg/useViewVMsg", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            if (o.wechat.isEmpty()) throw new Fail(-1, "对方还没有填写微信");
            if (!me.vmsgViewed.contains(o.id) && !o.vmsgSentTo.contains(me.id)) {
                if (me.vip() && me.today("vmsg", 0) < VIP_VMSG_VIEWS) me.today("vmsg", 1);
                else if (me.vmsgViews > 0) me.vmsgViews--;
                else throw new Fail(223, "查看次数不足");
                me.vmsgViewed.add(o.id);
            }
            return m("wxNumber", o.wechat, "type", 1, "remark", "", "fromAvatarGif", me.avatar, "toAvatarGif", o.avatar);
        });
        s.on("/msg/vMsg/sendVMsgNum", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            if (me.wechat.isEmpty()) throw new Fail(231, "请先填写你的微信号");
            if (!"PASS".equals(me.realStatus)) throw new Fail(222, "请先完成真人认证");
            if (me.male() && !me.vip()) throw new Fail(230, "开通VIP后可发送微信");
            me.vmsgSentTo.add(o.id);
            o.vmsgRequestedBy.remove(me.id);
            return null;
        });
        s.on("/msg/vMsg/req", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            if (Store.blocks(me, o)) throw new Fail(-1, "无法向对方请求微信");
            o.vmsgRequestedBy.add(me.id);
            return true;
        });
        s.on("/msg/vMsg/refuse", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            return me.vmsgRequestedBy.remove(o.id);
        });
        s.on("/msg/vMsg/editPop", r -> m("vmessage", r.me().wechat, "checkBox", 1, "checkBoxText", "允许异性查看"));
        // WxInfoBean.viewPermission: 0 no WeChat id, 1 shown (vmessage), 3 VIP needed, 4 buy a view (RMB product), 5 spend coins (coin product)
        s.on("/user/getTargetVMessageInfo", r -> {
            Account me = r.me(), o = r.other(SocialRoutes.TARGET);
            boolean may = me.vmsgViewed.contains(o.id) || o.vmsgSentTo.contains(me.id);
            Store.Product rmb = st.products("VMESSAGE").get(0), coin = st.coinProducts.get("C4");
            boolean coins = me.coins >= Integer.parseInt(coin.price);
            String perm = o.wechat.isEmpty() ? "0" : may ? "1" : !me.vip() ? "3" : coins ? "5" : "4";
            return m("accountId", me.id, "targetAccountId", o.id, "targetAvatarGif", o.avatar, "viewPermission", perm,
                    "vmessage", may ? o.wechat : "", "vmessageAmount", coins ? coin.price : rmb.price, "productId", coins ? coin.id : rmb.id,
                    "vmessageDesc", o.wechat.isEmpty() ? "对方未填写微信" : may ? "" : "查看次数已用完");
        });
        s.on("/user/getVMessagePageInfo", r -> {
            Account me = r.me();
            return m("accountId", me.id, "realAuthStatus", me.realStatus, "pageDesc", AccountRoutes.statusName(me.wechatStatus), "imgUrl", "",
                    "bannerImgUrl", "", "broadcastList", new ArrayList<>(), "vmessageAuthInfo", m("authStatus", me.wechatStatus, "vmessage", me.wechat,
                            "authVMessage", me.pendingWechat, "title", "我的微信", "buttonName", me.wechat.isEmpty() ? "去填写" : "修改"));
        });
        // messages tab
        s.on("/msg/getHeadInfo", r -> head(r.me()));
        s.on("/msg/extra", r -> {
            Account me = r.me();
            List<Object> out = new ArrayList<>();
            for (String id : (r.has("otherIds") ? r.str("otherIds") : r.str("accountIds")).split(",")) {
                Account o = st.accounts.get(id.trim());
                if (o == null) continue;
                out.add(m("accountId", o.id, "checkOnline", System.currentTimeMillis() - o.lastActive < 600000, "checkVip", o.vip(),
                        "vipLevel", o.vipLevel(), "goddessFlag", "PASS".equals(o.goddessStatus), "realPersonAuthStatus", o.realStatus,
                        "checkHide", me.blocked.contains(o.id), "bombMsgFlag", o.bombUntil > System.currentTimeMillis(),
                        "superExposure", o.superRecUntil > System.currentTimeMillis()));
            }
            return out;
        });
        s.on("/msg/marketing", r -> {
            Account me = r.me();
            List<String> images = new ArrayList<>();
            for (String[] v : st.visitorsOf(me)) if (!st.accounts.get(v[0]).avatar.isEmpty() && images.size() < 3) images.add(st.accounts.get(v[0]).avatar);
            return m("type", me.coins > 0 || !me.coupons.isEmpty() ? 2 : 1, "images", images, "balanceAmount", String.valueOf(me.coins), "allNum", String.valueOf(st.visitorsOf(me).size()), // 2 = the wallet entry
                    "text", me.vip() ? "VIP有效期至" + Store.date(me.vipUntil) : "开通VIP，查看谁喜欢你", "gotoUrl", me.vip() ? "gooapp://mine.vip.html" : "gooapp://vip.pop.html",
                    "checkStrong", !me.vip(), "imgUrl", "", "superRecMsgs", new ArrayList<>());
        });
        // QuickMatchBean: status 1 = matched (popInfo names the one), 2 = nobody left (toastMsg)
        s.on("/msg/quickMatch", r -> {
            Account me = r.me(), o = matchFor(me);
            if (o == null) return m("status", 2, "toastMsg", "暂时没有可匹配的人", "btnName", "立即匹配");
            return m("status", 1, "btnName", "再次匹配", "toastMsg", "", "popInfo", m("actionType", 1, "btnFrom", "self", "closeFrom", "close",
                    "btnName", "跟TA聊聊", "title", "为你匹配到" + o.nickName, "content", o.profile.getOrDefault("personalSignature", ""),
                    "myAvatarGif", me.avatar, "otherAccountId", o.id, "otherAvatarGif", o.avatar, "toastMsg", ""));
        });
        s.on("/msg/superRecInfo", r -> {
            Account me = r.me();
            long left = Math.max(0, me.superRecUntil - System.currentTimeMillis()) / 1000;
            return m("leftSeconds", (int) left, "content", left > 0 ? "超级推荐中" : "购买超级推荐，让更多人看到你", "buttonName", left > 0 ? "查看" : "购买",
                    "recResult", left > 0 ? "已推荐给" + st.visibleTo(me).size() + "人" : "");
        });
        s.on("/user/rec/get", r -> {
            Account me = r.me();
            return m("title", "选择推荐理由", "subTitle", "已选" + me.recReasons.size() + "个", "buttonName", "保存", "checkPopUp", me.recReasons.isEmpty() ? 1 : 0,
                    "configs", List.of("颜值高", "身材好", "会聊天", "爱运动", "爱旅行", "有趣"));
        });
        s.on("/user/rec/save", r -> {
            Account me = r.me();
            me.recReasons.clear();
            for (String x : r.str("reasons").split(",")) if (!x.trim().isEmpty()) me.recReasons.add(x.trim());
            return null;
        });
        s.on("/msg/bomb/popMsg", r -> {
            Account me = r.me();
            boolean has = me.bombUntil > System.currentTimeMillis();
            return m("title", "消息炸弹", "sex", me.sex, "content", has ? "消息炸弹可用，选择要发送的人群" : "购买消息炸弹，一次发给附近的人",
                    "buttonName", has ? "去发送" : "购买", "filterInfo", List.of("VIP", "真人认证", "收入"));
        });
        s.on("/msg/bomb/filter", r -> {
            Account me = r.me();
            if (me.bombUntil <= System.currentTimeMillis()) throw new Fail(-1, "请先购买消息炸弹");
            if (!r.has("content") && me.male()) throw new Fail(-1, "请输入消息内容");
            int n = 0;
            for (Account o : st.visibleTo(me)) {
                if (o.sex.equals(me.sex) || ("1".equals(r.str("isVip")) && !o.vip()) || ("1".equals(r.str("isReal")) && !"PASS".equals(o.realStatus))
                        || !within(r.str("ageRange"), o.age()) || !within(r.str("heightRange"), o.intProfile("height"))
                        || (r.has("distance") && (Store.km(me, o) < 0 || Store.km(me, o) > r.dbl("distance", 0)))) continue;
                o.openChats.add(me.id);
                n++;
            }
            me.bombUntil = 0;
            return n > 0;
        });
        s.on("/msg/vipRetain", r -> {
            Account me = r.me();
            Map<String, Object> coupon = retainCoupon(me, "VIP", 10);
            return m("giftText", "送你" + coupon.get("amount") + "元VIP优惠券", "giftSubText", coupon.get("expText"), "buttonName", "立即使用",
                    "preferentialText", "限时优惠", "preferentialLeftNum", me.coupons.size(), "colorType", 1, "popListShowTime", 0,
                    "giftImages", List.of(st.baseUrl + "files/img-coupon-VIP-" + coupon.get("amount") + ".png"), "popList", new ArrayList<>(), "marketingImageUrl", "", "marketingGotoUrl", "vip.pop.html");
        });
        s.on("/msg/visitedRetain", r -> {
            Account me = r.me();
            retainCoupon(me, "VISITED", 5);
            List<Object> coupons = new ArrayList<>();
            for (Map<String, Object> c : me.coupons) if ("VISITED".equals(c.get("productType"))) coupons.add(c);
            return m("title", "别走呀", "text", "送你访客优惠券", "btnName", "立即使用", "coupons", coupons);
        });
    }

    /** The quick-match pick: the most recently active visible account of the other sex not yet chatted with, or null. */
    Account matchFor(Account me) {
        Account best = null;
        for (Account o : st.visibleTo(me))
            if (!o.sex.equals(me.sex) && !open(me, o) && (best == null || o.lastActive > best.lastActive)) best = o;
        return best;
    }

    /** Whether v lies in a "min-max" range (either end may be empty); no range admits all. */
    static boolean within(String range, int v) {
        if (!range.contains("-")) return true;
        String[] p = range.split("-", -1);
        try {
            return (p[0].isEmpty() || v >= Integer.parseInt(p[0].trim())) && (p[1].isEmpty() || v <= Integer.parseInt(p[1].trim()));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** A retain offer: one coupon per kind per account, kept until used in an order. */
    Map<String, Object> retainCoupon(Account me, String type, int amount) {
        for (Map<String, Object> c : me.coupons) if (type.equals(c.get("productType"))) return c;
        Map<String, Object> c = m("couponId", "Q" + me.id + type, "productType", type, "type", "VIP".equals(type) ? 1 : 2, "amount", String.valueOf(amount),
                "text", amount + "元" + ("VIP".equals(type) ? "VIP" : "访客") + "优惠券", "expText", "7天内有效", "tag", "限时", "checkStrong", true,
                "expire", System.currentTimeMillis() + 7 * Store.DAY);
        me.coupons.add(c);
        return c;
    }

    /** Gift delivery: counted for the receiver, half the coins become the receiver's withdrawable income. */
    void receive(Account from, Account to, String giftId, int coins) {
        from.giftsTo.add(to.id);
        from.openChats.add(to.id);
        to.daily.merge("gift:" + giftId, 1, Integer::sum);
        st.giftLog.add(new String[]{from.id, to.id, giftId});
        if (coins > 0) {
            to.waitCoin += coins / 2;
            to.coinLog.add(0, m("id", to.coinLog.size() + 1, "amount", coins / 2, "createTime", Store.now(), "inOutType", "IN",
                    "operateDesc", "收到" + from.nickName + "的礼物"));
        }
    }

    /** A gift's picture (served by BackendServer as a generated image). */
    String giftImg(String id) {
        return st.baseUrl + "files/img-gift-" + id + ".png";
    }

    /** GiftNoticeBean: the gifts given, newest first. */
    List<Object> giftNotices() {
        List<Object> out = new ArrayList<>();
        for (String[] g : st.giftLog) out.add(0, m("accountId", g[0], "avatarGif", st.accounts.get(g[0]).avatar, "normalUrl", giftImg(g[2]),
                "content", st.accounts.get(g[0]).nickName + "送给" + st.accounts.get(g[1]).nickName + st.gifts.get(g[2])[0]));
        return out;
    }

    List<Object> gifts(int minCoins) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String[]> g : st.gifts.entrySet())
            if (Integer.parseInt(g.getValue()[1]) >= minCoins) out.add(m("id", g.getKey(), "name", g.getValue()[0], "coinAmount", g.getValue()[1],
                    "normalUrl", giftImg(g.getKey()), "label", "", "checked", String.valueOf(out.isEmpty()), "checkBag", false));
        return out;
    }

    List<Object> bag(Account me) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> b : me.bag.entrySet())
            if (b.getValue() > 0) out.add(m("id", b.getKey(), "name", st.gifts.get(b.getKey())[0], "coinAmount", "0", "label", "x" + b.getValue(),
                    "normalUrl", giftImg(b.getKey()), "checked", "false", "checkBag", true));
        return out;
    }

    Map<String, Object> giftPop(Account me) {
        List<Object> products = gifts(0);
        return m("products", products, "quickGiftProducts", products.subList(0, 2), "bagGifts", bag(me), "leftCoins", String.valueOf(me.coins),
                "send", String.valueOf(!me.giftsTo.isEmpty()), "close", "关闭", "chargeBtnName", "充值", "text", "余额" + me.coins + "金币", "newGiftNum", String.valueOf(bag(me).size()),
                "giftNotices", giftNotices(), "noSendProducts", products, "noSendQuickGiftProducts", products.subList(0, 2));
    }

    /** MsgUserTopBean: what the chat screen shows about the other side. */
    Map<String, Object> top(Account me, Account o) {
        boolean viewed = me.vmsgViewed.contains(o.id) || o.vmsgSentTo.contains(me.id);
        return m("otherNickName", o.nickName, "otherSex", o.sex, "age", String.valueOf(o.age()), "constellation", o.constellation(), "images", o.photos,
                "personalSignature", o.profile.getOrDefault("personalSignature", ""), "realPersonAuthStatus", o.realStatus,
                "goddessFlag", "PASS".equals(o.goddessStatus), "otherCheckVip", o.vip(), "otherVipLevel", o.vipLevel(),
                "checkVip", String.valueOf(me.vip()), "checkVipPop", String.valueOf(!me.vip()), "showVipEntrance", String.valueOf(!me.vip()),
                "onlineStatus", System.currentTimeMillis() - o.lastActive < 600000 ? "ONLINE" : "", "vmsgLeftNum", o.wechat.isEmpty() ? 0 : freeVmsgLeft(me),
                "vmessageStatus", o.wechat.isEmpty() ? "0" : "1", "checkShowVx", o.wechat.isEmpty() ? 1 : 2, "viewVxStatus", viewed ? 1 : 0,
                "quickGifts", giftPop(me), "newGiftNum", String.valueOf(bag(me).size()), "msgLimitTime", 0L,
                "popGift", me.bag.getOrDefault("G1", 0) <= 0 ? null : m("id", "G1", "name", st.gifts.get("G1")[0], "normalUrl", giftImg("G1"),
                        "title", "新人礼物", "subTitle", "注册即送一份礼物", "nameExplane", "免费送给TA", "buttonName", "送给TA"), // the registration's free gift, while held
                "topTip", o.vmsgRequestedBy.contains(me.id) ? "你已向对方请求微信" : "", "topHeaderText", Store.km(me, o) < 0 ? "" : Store.distance(me, o) + "km",
                "quickActions", new ArrayList<>(), "bottomActivities", new ArrayList<>(), "preferences", new ArrayList<>(),
                "vxAuthInfo", m("authStatus", me.wechatStatus, "vmessage", me.wechat, "authVMessage", me.pendingWechat, "title", "我的微信",
                        "subTitle", AccountRoutes.statusName(me.wechatStatus), "buttonName", me.wechat.isEmpty() ? "去填写" : "修改", "desc", "", "bannerUrl", ""));
    }

    /** MsgStatisticsBean: the messages-tab header. */
    Map<String, Object> head(Account me) {
        List<Object> liked = new ArrayList<>();
        for (Account o : st.accounts.values())
            if (o.liked.contains(me.id) && !o.closed) liked.add(m("accountId", o.id, "nickName", o.nickName, "avatarGif", o.avatar, "age", o.age(),
                    "distance", Store.distance(me, o), "personalSignature", o.profile.getOrDefault("personalSignature", ""), "activeTime", ""));
        List<String> online = new ArrayList<>();
        for (Account o : st.visibleTo(me)) if (System.currentTimeMillis() - o.lastActive < 600000 && !o.avatar.isEmpty()) online.add(o.avatar);
        int visits = st.visitorsOf(me).size();
        long now = System.currentTimeMillis();
        return m("allVisitCount", visits, "allVisitedCount", visits, "visitedTrialLeftTimes", me.visitorTrials, "invisible", me.invisible ? 1 : 0,
                "chatType", me.lockCoins > 0 ? 2 : 1, "chatNeedCoins", LOCK_COINS, "likedList", liked, "onlineUsers", online,
                "showSuperRecBall", me.superRecUntil > now, "showBombMsgBall", me.bombUntil > now, "superRecText", me.superRecUntil > now ? "超级推荐中" : "",
                "visitedTrueText", visits + "人看过你", "visitedFalseText", "开通查看访客", "topActionType", me.visitorRight() ? 1 : 0,
                "actionType", me.visitorRight() ? 1 : 3,
                "authInfo", new AccountRoutes(s).cert(me), "visitedMsgs", new ArrayList<>(), "msgLimitTime", 0L,
                "quickMatch", me.male() && matchFor(me) != null ? m("text", "为你匹配一位附近的异性", "btnName", "立即匹配", "imgUrl", matchFor(me).avatar, "toastMsg", "") : null);
    }
}
