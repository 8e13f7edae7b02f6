// Stand-in for the app's backend (see BackendServer): purchase pop-ups from the catalogue, orders and their
// payment state (paid only through BackendServer.markPaid), coins spent, wallet, coupons, bank cards and
// withdrawals, VIP page, props, red packets, invites and sharing.
package stubs.backend;

import static stubs.backend.BackendServer.m;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Account;
import stubs.backend.Store.Order;
import stubs.backend.Store.Product;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ShopRoutes {

    /** Withdrawable income: 10 coins = 1 yuan, at least this many coins. */
    static final int MIN_WITHDRAW_COINS = 100;
    static final int INVITE_REWARD = 50;

    private final BackendServer s;
    private final Store st;

    ShopRoutes(BackendServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.on("/order/getPayMethods", r -> methods());
        s.on("/order/product/vipPopInfo", r -> vipPop(r.me()));
        s.on("/order/product/visitedPopInfo", r -> {
            Account me = r.me();
            Map<String, Object> c = coupon(me, "VISITED");
            List<Object> products = new ArrayList<>();
            for (Product p : st.products("VISITED"))
                products.add(m("id", Integer.parseInt(p.id), "salePrice", p.price, "validDays", p.days, "buttonName", "立即开通", "discountDesc", p.name,
                        "showSinglePrice", "", "checked", products.isEmpty(), "normalUrl", "", "checkUrl", "", "couponId", c == null ? "" : c.get("couponId"),
                        "couponAmount", c == null ? "" : c.get("amount"), "couponText", c == null ? "" : c.get("text")));
            List<String[]> v = st.visitorsOf(me);
            return m("products", products, "payMethods", methods(), "bannerText", v.size() + "人看过你", "avatarGif", v.isEmpty() ? "" : st.accounts.get(v.get(0)[0]).avatar,
                    "banners", List.of(m("bannerName", "查看访客", "bannerText", "看看谁对你感兴趣", "bannerUrl", "", "authorityType", "VISITED")),
                    "showRetain", c == null, "close", true, "autoCarousel", false);
        });
        s.on("/order/product/coins", r -> {
            List<Object> list = new ArrayList<>();
            for (Product p : st.products("COIN"))
                list.add(m("id", p.id, "coinAmount", String.valueOf(p.count), "giveCoinAmount", "0", "realAmount", p.price, "guideDesc", p.name, "isChecked", list.isEmpty()));
            return m("leftCoins", String.valueOf(r.me().coins), "agreementUrl", st.baseUrl + "files/coin.html", "productCoins", list);
        });
        s.on("/order/product/coinPopInfo", r -> {
            r.me();
            List<Object> list = new ArrayList<>();
            // consumeType is a CoinUseType code: the privileges that answer it (none known: all of them)
            String want = Map.of("CHAT", "ACCOSTCHAT", "SVIP", "VIP", "VIP", "VIP", "RECOMMEND", "VIP", "VMESSAGE", "VMESSAGE").get(r.str("consumeType"));
            for (Product p : st.coinProducts.values())
                if (want == null || p.type.equals(want))
                    list.add(m("id", p.id, "coinAmount", p.price, "buttonName", p.name, "checked", String.valueOf(list.isEmpty()), "normalUrl", "", "checkUrl", ""));
            return m("consumeCoinDtos", list, "close", "true", "banner", "");
        });
        s.on("/order/product/superRecPop", r -> {
            r.me();
            List<Object> list = new ArrayList<>();
            for (Product p : st.products("SUPERREC"))
                list.add(m("id", Integer.parseInt(p.id), "salePrice", p.price, "times", p.count, "discountDesc", p.name, "priceDesc", p.price + "元",
                        "singlePrice", p.price, "checked", list.isEmpty(), "normalUrl", "", "checkUrl", "", "couponId", "", "couponAmount", "", "couponText", ""));
            return m("popTitle", "超级推荐", "popSubhead", "让更多人看到你", "buyButtonName", "立即购买", "cancelButtonName", "取消", "products", list,
                    "banners", new ArrayList<>(), "showRetain", false, "autoCarousel", false, "close", true);
        });
        s.on("/order/product/buyBombMsgPopInfo", r -> one(r.me(), "BOMBMSG", "消息炸弹：一次发给附近的人"));
        s.on("/order/product/vmsgPopInfo", r -> one(r.me(), "VMESSAGE", "购买查看微信次数"));
        s.on("/order/product/roaming", r -> {
            Product p = st.products("ROAMING").get(0);
            return m("id", p.id, "salePrice", p.price);
        });
        s.on("/order/product/activatePop", r -> {
            Account me = r.me();
            Product p = st.products("CLUBMEMBER").get(0);
            return m("type", me.clubMember ? 2 : 1, "buttonName", me.clubMember ? "已是会员" : "立即加入", "close", true,
                    "product", m("productId", Integer.parseInt(p.id), "salePrice", p.price), "payMethods", methods(), "givenCoinNum", 0,
                    "givenCoinText", "", "preferentialLeftSeconds", 0, "preferentialText", "", "showNotices", false, "topMsgType", 0,
                    "pop1", m("buttonName", "好的", "givenCoinNum", 0, "givenCoinText", ""), "pop2", m("amount", p.price, "buttonName", "确定"),
                    "pop3", m("title", "加入成功", "content", "欢迎加入俱乐部", "buttonName", "去看看", "buttonUrl", "gooapp://supperrec.pop.html"));
        });
        s.on("/order/addOrder", this::addOrder);
        s.on("/pay/result", r -> {
            Account me = r.me();
            Order o = st.orders.get(r.str("payOrderId"));
            if (o == null || !o.accountId.equals(me.id)) throw new Fail(-1, "订单不存在");
            return o.paid;
        });
        s.on("/order/coins/consume", this::consume);
        // wallet
        s.on("/user/coin/info", r -> {
            Account me = r.me();
            boolean female = !me.male();
            return m("sex", me.sex, "leftCoin", me.coins, "waitCoin", me.waitCoin, "withdrawCoin", me.waitCoin, "showWithdraw", female && me.waitCoin > 0,
                    "coinLogs", me.coinLog, "text", "1元=10金币", "tipDto", female ? m("msg", "收到礼物的一半金币可提现", "btnName", "去认证", "gotoUrl", "gooapp://mine.auth.html") : null);
        });
        s.on("/user/coupon/info", r -> {
            Account me = r.me();
            me.coupons.removeIf(c -> ((Number) c.get("expire")).longValue() < System.currentTimeMillis());
            return m("coupons", me.coupons, "text", me.coupons.isEmpty() ? "暂无优惠券" : "");
        });
        s.on("/withdraw/coin/check", r -> withdrawCheck(r.me()));
        s.on("/withdraw/coin/bank", r -> {
            Account me = r.me();
            Map<String, Object> card = card(me, r.str("bankCardId"));
            int coins = (int) Math.round(r.dbl("amount", 0) * 10);
            if (coins < MIN_WITHDRAW_COINS) throw new Fail(-1, "最低提现" + MIN_WITHDRAW_COINS / 10 + "元");
            if (coins > me.waitCoin) throw new Fail(-1, "可提现金额不足");
            me.waitCoin -= coins;
            me.withdrawals.add(m("amount", r.str("amount"), "bankCardId", card.get("bankCardId"), "time", Store.now()));
            me.coinLog.add(0, m("id", me.coinLog.size() + 1, "amount", coins, "createTime", Store.now(), "inOutType", "OUT", "operateDesc", "提现到银行卡"));
            return true;
        });
        s.on("/withdraw/bankcard/list", r -> {
            Account me = r.me();
            return m("bankCards", me.bankCards, "realName", me.realName);
        });
        s.on("/withdraw/bankcard/save", r -> {
            Account me = r.me();
            if (me.realName.isEmpty()) throw new Fail(-1, "请先完成实名认证");
            String no = r.str("bankCardNo").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw new Fail(-1, "银行卡号格式错误");
            int id = me.bankCards.stream().mapToInt(c -> (Integer) c.get("bankCardId")).max().orElse(0) + 1;
            String bank = AccountRoutes.BANKS.get(r.num("bankId", 0) - 1);
            me.bankCards.add(m("bankCardId", id, "bankName", bank, "showBankCardName", bank,
                    "showBankCardNo", "**** " + no.substring(no.length() - 4), "checkDefault", me.bankCards.isEmpty() ? "true" : "false", "bankId", r.str("bankId")));
            return true;
        });
        s.on("/withdraw/bankcard/delete", r -> {
            Account me = r.me();
            me.bankCards.remove(card(me, r.str("bankCardId")));
            return true;
        });
        s.on("/withdraw/identity/save", r -> {
            Account me = r.me();
            new AccountRoutes(s).checkSms(r.has("mobile") ? r.str("mobile") : me.phone, r.str("smsCode"), true);
            if (r.str("realName").isEmpty() || !r.str("identityNo").matches("\\d{17}[\\dXx]")) throw new Fail(-1, "请填写正确的姓名和身份证号");
            me.realName = r.str("realName");
            me.idNo = r.str("identityNo");
            return true;
        });
        // VIP page, props
        s.on("/user/getVipPageInfo", r -> {
            Account me = r.me();
            List<Object> auth = new ArrayList<>();
            for (String[] a : AUTHORITIES)
                auth.add(m("name", a[1], "authorityType", a[0], "explainText", a[2], "switchName", "", "actionType", "1", "btnName", me.vip() ? "已开通" : "开通", "logo", ""));
            return m("avatarGif", me.avatar, "nickName", me.nickName, "sex", me.sex, "vipStatus", me.vip(), "vipStatusNew", me.vipStatusNew(),
                    "vipDeadline", Store.date(me.vipUntil), "deadlineText", me.vip() ? "有效期至" + Store.date(me.vipUntil) : "未开通",
                    "btnName", me.vip() ? "续费" : "开通VIP", "goddessFlag", "PASS".equals(me.goddessStatus), "goddessStatus", me.goddessStatus,
                    "nickLevelName", me.vip() ? "VIP" : "普通用户", "authorities", auth, "tmpAuthorities", new ArrayList<>(), "tmpTitle", "", "text", "",
                    "costLevel", m("level", me.vipLevel(), "levelProcess", 0));
        });
        s.on("/user/minePropsStore", r -> props(r.me()));
        s.on("/user/checkPropsStore", r -> {
            Account me = r.me();
            switch (r.str("type")) {
                case "ACCOSTCHAT": return me.chatTimes > 0;
                case "VISITED": return me.visitorTrials > 0 || me.visitorRight();
                case "VMESSAGE": return ChatRoutes.freeVmsgLeft(me) > 0;
                case "ROAMING": return me.roamingUntil > System.currentTimeMillis();
                case "": return true; // no type: the props store itself is open to everyone
                default: return !me.bag.isEmpty();
            }
        });
        s.on("/user/queryUserPocketLog", r -> {
            Account me = r.me();
            return m("accountId", me.id, "pocketBalance", yuan(me.redPacketCents), "withdrawableBalance", yuan(me.redPacketCents),
                    "withDrawAccount", me.withdrawAccount, "withDrawAccountName", me.withdrawAccountName, "pocketLogList", me.redLog, "desc", "");
        });
        // red packets
        s.on("/redpacket/redPacketRoll", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Account a : st.accounts.values())
                for (Map<String, Object> l : a.redLog) if ("IN".equals(l.get("inOutType"))) all.add(m("nickName", a.nickName, "avatarGif", a.avatar,
                        "des", "抢到了红包", "moneyDes", l.get("amount") + "元", "optimumFlag", false, "optimumDes", "", "time", l.get("createTime")));
            all.sort(Comparator.comparing((Map<String, Object> x) -> String.valueOf(x.get("time"))).reversed());
            return m("redPacketRollVo", all.subList(0, Math.min(20, all.size())));
        });
        s.on("/redpacket/confirmation", r -> {
            Account me = r.me();
            return m("redPacketFlag", me.vip() || me.redTrials > 0, "amount", me.redPacketCents / 100.0, "redPacketLimitNumber", me.redTrials);
        });
        s.on("/redpacket/receive", r -> {
            Account me = r.me();
            boolean trial = "true".equals(r.str("trialFlag")) && me.redTrials > 0;
            if (!trial && !me.vip()) throw new Fail(224, "开通VIP即可每天领取红包");
            if (!trial && me.today("redpacket", 0) >= 1) throw new Fail(-1, "今天已经领过红包了");
            int cents = 50 + (int) (Math.random() * 250);
            if (trial) me.redTrials--;
            else me.today("redpacket", 1);
            me.redPacketCents += cents;
            me.redLog.add(0, m("id", me.redLog.size() + 1, "amount", yuan(cents), "createTime", Store.now(), "inOutType", "IN", "operateDesc", trial ? "试用红包" : "每日红包"));
            return m("amount", me.redPacketCents / 100.0, "redAmount", cents / 100.0, "redPacketFlag", true, "redPacketLimitNumber", me.redTrials);
        });
        s.on("/redpacket/redPacketInfo", r -> {
            Account me = r.me();
            return m("amount", me.redPacketCents / 100.0, "aliAccount", me.withdrawAccount, "redPacketFlag", me.redPacketCents > 0);
        });
        s.on("/redpacket/redPacketList", r -> { // newest first; lastId pages on to the records after it
            List<Map<String, Object>> log = r.me().redLog;
            int from = 0;
            for (int i = 0; i < log.size(); i++) if (String.valueOf(log.get(i).get("id")).equals(r.str("lastId"))) from = i + 1;
            return m("redPacketRollVo", log.subList(from, log.size()));
        });
        s.on("/withdraw/redpacketwithdraw", r -> {
            Account me = r.me();
            if (!me.vip()) throw new Fail(225, "开通VIP后才能提现红包");
            if (me.withdrawAccount.isEmpty()) throw new Fail(-1, "请先设置提现账号");
            int cents = (int) Math.round(r.dbl("amount", 0) * 100);
            if (cents <= 0 || cents > me.redPacketCents) throw new Fail(-1, "可提现红包不足");
            me.redPacketCents -= cents;
            me.redLog.add(0, m("id", me.redLog.size() + 1, "amount", yuan(cents), "createTime", Store.now(), "inOutType", "OUT", "operateDesc", "提现到" + me.withdrawAccount));
            return m("accountId", me.id, "des", "提现申请已提交", "contentList", List.of("金额：" + yuan(cents) + "元", "账号：" + me.withdrawAccount));
        });
        // invites and sharing
        s.on("/activity/share/config", r -> {
            Account me = r.me();
            String url = st.baseUrl + "files/share-" + me.inviteCode + ".html";
            Map<String, Object> cfg = m("title", "邀请好友", "shareUrl", url, "description", "我在这里等你");
            return m("code", me.inviteCode, "shareUrl", url, "imageUrl", "", "saveQrGotoUrl", url, "popType", 1, "title", "邀请好友，每人得" + INVITE_REWARD + "金币", "btnName", "立即邀请",
                    "helpUrl", st.baseUrl + "files/invite.html", "rankFocus", "day", "rankTips", "", "bubble", "", "saveQrCodeBubble", "",
                    "inviteNum", String.valueOf(invited(me).size()), "inviteReward", String.valueOf(invited(me).size() * INVITE_REWARD),
                    "entryText", "填写邀请码", "entryGotoUrl", "gooapp://share.code.pop.html", "topBtnGotoUrl", "gooapp://share.mine.friends.html",
                    "qrConfig", m("qrType", "1", "qrUrl", url, "nickName", me.nickName, "avatarGif", me.avatar, "position", me.city),
                    "wechatConfig", cfg, "vxConfig", cfg, "qqConfig", cfg, "qzoneConfig", cfg,
                    "detail", m("contents", List.of("每邀请1位好友注册得" + INVITE_REWARD + "金币"), "psText", ""),
                    "welfare", m("subTitle", "邀请福利", "psText", "", "contents", List.of("好友注册即得奖励")));
        });
        s.on("/activity/share/out", r -> {
            r.me().shares++;
            return true;
        });
        s.on("/activity/share/code", r -> {
            Account me = r.me();
            if (me.invitedBy != null) throw new Fail(-1, "你已填写过邀请码");
            Account inviter = null;
            for (Account a : st.accounts.values()) if (a.inviteCode.equalsIgnoreCase(r.str("code"))) inviter = a;
            if (inviter == null) throw new Fail(-1, "邀请码不存在");
            if (inviter == me) throw new Fail(-1, "不能填写自己的邀请码");
            me.invitedBy = inviter.id;
            inviter.coin(INVITE_REWARD, "邀请" + me.nickName);
            return "绑定成功";
        });
        s.on("/activity/invite/friends", r -> {
            Account me = r.me();
            List<Object> out = new ArrayList<>();
            // tab "1" = effective (registration finished), "0" = all; newest first, lastTime pages on (older than it)
            List<Account> list = invited(me);
            list.sort(Comparator.comparingLong((Account a) -> a.created).reversed());
            long before = r.has("lastTime") ? Long.parseLong(r.str("lastTime")) : Long.MAX_VALUE;
            for (Account a : list)
                if ((!"1".equals(r.str("tab")) || a.finished) && a.created < before) out.add(m("nickName", a.nickName, "avatarGif", a.avatar, "statusText", a.finished ? "已注册" : "注册中",
                        "checkStatusStrong", a.finished, "time", a.created));
            return m("friends", out, "topText", "已邀请" + out.size() + "人");
        });
        // invite ranking of one period: type day/week/month, period = its label (the current one by default), newest label last
        s.on("/activity/invite", r -> {
            Account me = r.me();
            String type = r.str("type").matches("week|month") ? r.str("type") : "day";
            java.time.LocalDate today = java.time.LocalDate.now();
            List<String> periods = new ArrayList<>();
            for (int i = 2; i >= 0; i--) periods.add(label(type, type.equals("day") ? today.minusDays(i) : type.equals("week") ? today.minusWeeks(i) : today.minusMonths(i)));
            String period = periods.contains(r.str("period")) ? r.str("period") : periods.get(2);
            Map<Account, Integer> counts = new java.util.HashMap<>();
            for (Account a : st.accounts.values())
                if (a.invitedBy != null && period.equals(label(type, java.time.Instant.ofEpochMilli(a.created).atZone(java.time.ZoneId.systemDefault()).toLocalDate())))
                    counts.merge(st.accounts.get(a.invitedBy), 1, Integer::sum);
            List<Account> all = new ArrayList<>(counts.keySet());
            all.sort(Comparator.comparingInt(a -> -counts.get(a)));
            List<Object> ranks = new ArrayList<>();
            for (Account a : all) ranks.add(m("position", String.valueOf(ranks.size() + 1), "nickName", a.nickName, "avatarGif", a.avatar,
                    "inviteText", "邀请" + counts.get(a) + "人", "shareCode", a.inviteCode));
            return m("period", period, "periods", periods, "periodStatus", ranks.isEmpty() ? 1 : 0, "periodBouns", List.of("100", "50", "30", "10", "5"),
                    "rankText", all.contains(me) ? "我的排名：第<#" + (all.indexOf(me) + 1) + "#>名" : "", "ranks", ranks);
        });
        s.on("/activity/awardCartoon", r -> {
            Account me = r.me();
            int coins = invited(me).size() * INVITE_REWARD;
            return m("cartoonCoins", coins, "context", "邀请好友已获得" + coins + "金币", "bubble", "邀请越多\\n奖励越多", "btnName", "继续邀请",
                    "btnUrl", "gooapp://share.mine.friends.html", "imgUrl", "");
        });
    }

    static final String[][] AUTHORITIES = {{"VISITED", "查看访客", "看看谁对你感兴趣"}, {"CHAT", "无限畅聊", "每天不限搭讪次数"},
            {"VMESSAGE", "查看微信", "每天免费查看" + ChatRoutes.VIP_VMSG_VIEWS + "次微信"}, {"RECOMMEND", "无限滑卡", "推荐卡片不限次数"}};

    /** The label of the day / ISO week / month a date falls in. */
    static String label(String type, java.time.LocalDate d) {
        return type.equals("day") ? d.toString() : type.equals("month") ? d.toString().substring(0, 7)
                : d.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR) + "-W" + d.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    static String yuan(int cents) {
        return String.format("%.2f", cents / 100.0);
    }

    private List<Account> invited(Account me) {
        List<Account> out = new ArrayList<>();
        for (Account a : st.accounts.values()) if (me.id.equals(a.invitedBy)) out.add(a);
        return out;
    }

    private List<Object> methods() {
        return List.of(m("payType", "1", "payTypeDesc", "支付宝", "payTypeIcon", ""), m("payType", "2", "payTypeDesc", "微信支付", "payTypeIcon", ""),
                m("payType", "5", "payTypeDesc", "网页支付", "payTypeIcon", ""));
    }

    /** The account's best unexpired coupon for a product type, or null. */
    private Map<String, Object> coupon(Account me, String type) {
        Map<String, Object> best = null;
        for (Map<String, Object> c : me.coupons)
            if (type.equals(c.get("productType")) && ((Number) c.get("expire")).longValue() > System.currentTimeMillis()
                    && (best == null || Double.parseDouble((String) c.get("amount")) > Double.parseDouble((String) best.get("amount")))) best = c;
        return best;
    }

    private Object vipPop(Account me) {
        Map<String, Object> c = coupon(me, "VIP");
        List<Object> products = new ArrayList<>();
        for (Product p : st.products("VIP"))
            products.add(m("id", p.id, "salePrice", p.price, "validDays", p.days, "discountDesc", p.name, "checked", String.valueOf(products.isEmpty()),
                    "btnName", "立即开通", "showSinglePrice", String.format("%.1f元/天", Double.parseDouble(p.price) / p.days), "normalUrl", "", "checkUrl", "",
                    "explains", new ArrayList<>()));
        List<Object> auth = new ArrayList<>();
        List<Object> rights = new ArrayList<>(), coupons = new ArrayList<>();
        for (String[] a : AUTHORITIES) {
            auth.add(m("authorityType", a[0], "name", a[1], "explainText", a[2], "switchName", "", "banner", ""));
            rights.add(a[1]);
        }
        for (Map<String, Object> x : me.coupons) if (!"VIP".equals(x.get("productType"))) coupons.add(x);
        return m("vipProducts", products, "payMethods", methods(), "authorities", auth, "couponId", c == null ? "" : c.get("couponId"),
                "couponAmount", c == null ? "" : c.get("amount"), "couponText", c == null ? "" : c.get("text"), "balanceAmount", String.valueOf(me.coins),
                "close", "true", "showRetain", c == null, "showNotices", false, "autoCarousel", false, "preferentialLeftSeconds", "0",
                "preferentialText", "", "preferentialIcon", "", "showSinglePriceType", 1, "showTotalPriceType", 1, "topMsgType", 0,
                // the chain shown once the order is paid (BuyVipPopupWindow.showSuccessPopup): the rights, the daily extras, the coupons left
                "successPop1", m("title", "VIP开通成功", "subTitle", "你已解锁以下特权", "authorities", rights, "btnName", "知道了"),
                "successPop2", m("title", "每日福利", "subTitle", "", "text", "每天免费查看" + ChatRoutes.VIP_VMSG_VIEWS + "次微信，每天领取1个红包",
                        "imageUrl", st.baseUrl + "files/img-vip-daily.png", "btnName", "好的"),
                "successPop3", m("imageUrl", st.baseUrl + "files/img-vip-success.png"),
                "successPop4", coupons.isEmpty() ? null : m("title", "你还有优惠券", "subTitle", "", "coupons", coupons, "btnName", "知道了"));
    }

    private Object one(Account me, String type, String content) {
        Product p = st.products(type).get(0);
        return m("amount", p.price, "productId", p.id, "content", content, "buttonName", "立即购买", "useButtonName", "立即购买",
                "buttonSubName", p.price + "元", "useButtonSub", p.price + "元", "bannerUrl", "");
    }

    private Object addOrder(Req r) {
        Account me = r.me();
        Product p = st.products.get(r.str("productId"));
        String type = r.has("payProductType") ? r.str("payProductType") : r.str("productType");
        if (p == null || (!type.isEmpty() && !p.type.equalsIgnoreCase(type))) throw new Fail(-1, "商品不存在");
        if ("CLUBMEMBER".equals(p.type) && me.clubMember) throw new Fail(104, "你已经是俱乐部会员");
        String payType = r.has("payType") ? r.str("payType") : "5";
        if (!payType.matches("[125678]")) throw new Fail(-1, "不支持的支付方式");
        double amount = Double.parseDouble(p.price);
        String couponId = null;
        if (r.has("couponId")) {
            Map<String, Object> c = null;
            for (Map<String, Object> x : me.coupons) if (r.str("couponId").equals(x.get("couponId")) && p.type.equals(x.get("productType"))) c = x;
            if (c == null) throw new Fail(-1, "优惠券不可用");
            amount -= Double.parseDouble((String) c.get("amount"));
            couponId = r.str("couponId");
        }
        // the VIP pop sends the list price with its coupon, the visitor pop the discounted one: either is the product's
        double sent = r.dbl("payAmount", amount);
        if (Math.abs(sent - amount) > 0.001 && Math.abs(sent - Double.parseDouble(p.price)) > 0.001) throw new Fail(-1, "订单金额有误，请刷新后重试");
        Order o = new Order();
        o.orderId = "O" + (st.orders.size() + 1);
        o.payOrderId = "P" + System.currentTimeMillis() + (st.orders.size() + 1);
        o.accountId = me.id;
        o.product = p;
        o.payType = payType;
        o.couponId = couponId;
        o.amount = String.format("%.2f", amount);
        o.targetAccountId = r.str("targetAccountId");
        o.created = System.currentTimeMillis();
        st.orders.put(o.payOrderId, o);
        String extend;
        switch (payType) {
            case "1": extend = "app_id=stub&out_trade_no=" + o.payOrderId + "&total_amount=" + o.amount + "&subject=" + p.name; break;
            case "2": extend = BackendServer.GSON.toJson(m("appid", "stub", "partnerid", "stub", "prepayid", o.payOrderId, "package", "Sign=WXPay",
                    "noncestr", Store.rnd(16), "timestamp", String.valueOf(o.created / 1000), "sign", Store.rnd(32))); break;
            default: extend = st.baseUrl + "pay/h5/alipay/" + o.payOrderId; break;
        }
        return m("orderId", o.orderId, "payOrderId", o.payOrderId, "extend", extend);
    }

    /** Coins spent: a gift to someone, a coin-priced privilege (CoinPopInfo ids), or opening a chat (after 115). */
    private Object consume(Req r) {
        Account me = r.me();
        String id = r.str("productId");
        Account to = r.has("targetAccountId") || r.has("toAccountId") ? r.other("targetAccountId", "toAccountId") : null;
        String[] gift = st.gifts.get(id);
        Product priv = st.coinProducts.get(id);
        int cost = gift != null ? Integer.parseInt(gift[1]) * Math.max(1, r.num("num", 1)) : priv != null ? Integer.parseInt(priv.price) : ChatRoutes.CHAT_COINS;
        if (gift == null && priv == null && to == null) throw new Fail(-1, "商品不存在");
        if (me.coins < cost) throw new Fail(112, "金币不足，请充值");
        Object vmessageRes = null;
        if (gift != null) {
            if (to == null) throw new Fail(-1, "请选择送礼对象");
            me.coin(-cost, "送给" + to.nickName + gift[0]);
            new ChatRoutes(s).receive(me, to, id, cost);
        } else if (priv != null) {
            me.coin(-cost, "兑换" + priv.name);
            if ("VMESSAGE".equals(priv.type) && to != null) {
                if (to.wechat.isEmpty()) throw new Fail(-1, "对方还没有填写微信");
                me.vmsgViewed.add(to.id);
                vmessageRes = m("vmessage", to.wechat, "targetAvatarGif", to.avatar);
            } else {
                st.grant(me, priv);
            }
        } else {
            me.coin(-cost, "解锁与" + to.nickName + "聊天");
            me.openChats.add(to.id);
        }
        return m("vmessageRes", vmessageRes);
    }

    private Map<String, Object> card(Account me, String id) {
        for (Map<String, Object> c : me.bankCards) if (String.valueOf(c.get("bankCardId")).equals(id)) return c;
        throw new Fail(-1, "银行卡不存在");
    }

    /** WithdrawCheckBean result: 1 may withdraw, 2 not enough, 3 real name first, 4 bank card first. */
    private Object withdrawCheck(Account me) {
        String yuanLeft = String.format("%.2f", me.waitCoin / 10.0);
        Map<String, Object> out = m("mobile", me.phone, "realName", me.realName, "withdrawAmount", yuanLeft,
                "limitAmount", String.valueOf(MIN_WITHDRAW_COINS / 10), "handfee", "0", "showLimitAmountText", "最低提现" + MIN_WITHDRAW_COINS / 10 + "元",
                "showWithdrawAmountText", "可提现" + yuanLeft + "元", "title", "提现", "content", "", "image", "");
        if (me.realName.isEmpty()) out.put("result", 3);
        else if (me.bankCards.isEmpty()) out.put("result", 4);
        else if (me.waitCoin < MIN_WITHDRAW_COINS) {
            out.put("result", 2);
            out.put("content", "可提现金额不足" + MIN_WITHDRAW_COINS / 10 + "元");
            out.put("btnName1", "知道了");
            out.put("gotoUrl1", "");
            out.put("btnName2", "去赚金币");
            out.put("gotoUrl2", "gooapp://share.mine.friends.html");
        } else {
            out.put("result", 1);
            Map<String, Object> c = me.bankCards.get(0);
            out.put("bankCardId", String.valueOf(c.get("bankCardId")));
            out.put("showBankCardName", c.get("showBankCardName") + " " + c.get("showBankCardNo"));
        }
        return out;
    }

    /** PropsBean: what the account holds, with its switches. */
    private Object props(Account me) {
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>(), top = new ArrayList<>();
        top.add(prop("ACCOSTCHAT", "搭讪次数", "剩余" + me.chatTimes + "次", "gooapp://accostchat.pop.html", null, me));
        top.add(prop("VISITED", "访客卡", me.visitorRight() ? "有效期至" + Store.date(Math.max(me.visitorUntil, me.vipUntil)) : "试用" + me.visitorTrials + "次", "gooapp://visit.pop.html", null, me));
        top.add(prop("VMESSAGE", "查看微信", "剩余" + ChatRoutes.freeVmsgLeft(me) + "次", "gooapp://vmessage.pop.html", null, me));
        list.add(prop("ROAMING", "位置漫游", me.roamingUntil > now ? "有效期至" + Store.date(me.roamingUntil) : "未开通", "", "ROAMING", me));
        list.add(prop("INVISIBLE", "隐身", me.invisible ? "隐身中" : "未开启", "", "INVISIBLE", me));
        for (Map.Entry<String, Integer> b : me.bag.entrySet())
            if (b.getValue() > 0) list.add(prop("GIFT", st.gifts.get(b.getKey())[0], "x" + b.getValue(), "", null, me));
        // the props page knows two categories: SPEED_DATE (top list, buttons) and FIND_FRIENDS (switches, bag)
        return m("propsCategoryList", List.of(m("category", "SPEED_DATE", "name", "速配道具", "tips", "", "propsList", top),
                m("category", "FIND_FRIENDS", "name", "交友道具", "tips", "", "propsList", list)));
    }

    private Map<String, Object> prop(String type, String name, String content, String gotoUrl, String configType, Account me) {
        return m("type", type, "name", name, "content", content, "tips", "", "img", "", "gotoUrl", gotoUrl, "buttonName", gotoUrl.isEmpty() ? "" : "去使用",
                "userConfigType", configType == null ? "" : configType, "checkBoxShow", configType == null ? 0 : 1,
                "checkBoxStatus", configType != null && "1".equals(me.config.get(configType)) ? 1 : 0, "checkBoxText", configType == null ? "" : "开启");
    }
}
