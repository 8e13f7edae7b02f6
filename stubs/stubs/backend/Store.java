// Stand-in for the app's backend (see BackendServer): its in-memory state — accounts and sessions, SMS codes,
// files, topics, visits, orders — and the product catalogue the purchase pop-ups list.
package stubs.backend;

import com.netease.nimlib.sdk.uinfo.UserServiceStub;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    static final long DAY = 24L * 3600 * 1000;
    private static final SecureRandom RND = new SecureRandom();

    public static class Account {
        public String id, phone, openId, sessionId, imToken, nickName = "", sex = "", birthday = "", avatar = "";
        public String avatarStatus = "NONE", realStatus = "NONE", goddessStatus = "NONE", wechatStatus = "NONE", coverStatus = "NONE";
        public String wechat = "", pendingWechat = "", cover = "", pendingCover = "", pendingAvatar = "", city = "", inviteCode, invitedBy;
        public String realName = "", idNo = "", withdrawAccount = "", withdrawAccountName = "", realUrl = "", goddessUrl = "";
        public boolean finished, closed, invisible, clubMember, trialGiven, hasPos;
        public long created, vipUntil, visitorUntil, roamingUntil, superRecUntil, bombUntil, lastActive;
        public int seq, coins, waitCoin, chatTimes, visitorTrials, vmsgViews, lockCoins, redPacketCents, redTrials = 1, shares;
        public double lat, lng;
        public final Map<String, String> profile = new LinkedHashMap<>();
        public final Map<String, String> config = new LinkedHashMap<>();
        public final List<String> photos = new ArrayList<>(), labels = new ArrayList<>(), recReasons = new ArrayList<>();
        public final Set<String> liked = new HashSet<>(), blocked = new HashSet<>(), hiddenTopics = new HashSet<>();
        public final Set<String> openChats = new HashSet<>(), unlockedVisitors = new HashSet<>(), giftsTo = new HashSet<>();
        public final Set<String> vmsgSentTo = new HashSet<>(), vmsgRequestedBy = new HashSet<>(), vmsgViewed = new HashSet<>();
        public final Map<String, Integer> daily = new HashMap<>(), bag = new LinkedHashMap<>();
        public final List<Map<String, Object>> coinLog = new ArrayList<>(), coupons = new ArrayList<>(), bankCards = new ArrayList<>();
        public final List<Map<String, Object>> redLog = new ArrayList<>(), withdrawals = new ArrayList<>();

        public boolean vip() {
            return vipUntil > System.currentTimeMillis();
        }

        /** The VIP level code the app shows ("lv1".."lv6"), "" without VIP. */
        public String vipLevel() {
            return vip() ? "lv1" : "";
        }

        /** 1 VIP, 2 VIP expired, 0 never VIP. */
        public int vipStatusNew() {
            return vip() ? 1 : vipUntil > 0 ? 2 : 0;
        }

        public boolean visitorRight() {
            return vip() || visitorUntil > System.currentTimeMillis();
        }

        public boolean male() {
            return !"FEMALE".equals(sex);
        }

        public int age() {
            try {
                return Period.between(LocalDate.parse(birthday.length() >= 10 ? birthday.substring(0, 10) : fixDate(birthday)), LocalDate.now()).getYears();
            } catch (RuntimeException e) {
                return 0;
            }
        }

        /** The star sign of the birthday ("" without one). */
        public String constellation() {
            try {
                LocalDate d = LocalDate.parse(birthday.length() >= 10 ? birthday.substring(0, 10) : fixDate(birthday));
                int md = d.getMonthValue() * 100 + d.getDayOfMonth();
                int[] start = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
                String[] name = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
                int i = 11;
                while (i >= 0 && md < start[i]) i--;
                return i < 0 ? "摩羯座" : name[i];
            } catch (RuntimeException e) {
                return "";
            }
        }

        public int intProfile(String key) {
            try {
                return Integer.parseInt(profile.getOrDefault(key, "0"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Today's count of a daily counter, after adding delta. */
        public int today(String counter, int delta) {
            String key = LocalDate.now() + ":" + counter;
            int n = daily.getOrDefault(key, 0) + delta;
            daily.put(key, n);
            return n;
        }

        public void setPosition(double lat, double lng, String city) {
            this.lat = lat;
            this.lng = lng;
            this.hasPos = true;
            if (city != null && !city.isEmpty()) this.city = city;
        }

        public void coin(int amount, String desc) {
            coins += amount;
            coinLog.add(0, BackendServer.m("id", coinLog.size() + 1, "amount", Math.abs(amount), "createTime", now(),
                    "inOutType", amount >= 0 ? "IN" : "OUT", "operateDesc", desc));
        }
    }

    public static class Topic {
        public String id, accountId, content = "", medalId = "", position = "", videoUrl = "";
        public List<String> imgs = new ArrayList<>();
        public long created;
        public boolean deleted;
        public final Set<String> likes = new HashSet<>();
        public final List<String> impeachedBy = new ArrayList<>();
    }

    public static class Product {
        public final String id, type, name, price;
        public final int days, count;

        Product(String id, String type, String name, String price, int days, int count) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.price = price;
            this.days = days;
            this.count = count;
        }
    }

    public static class Order {
        public String orderId, payOrderId, accountId, payType, couponId, amount, targetAccountId;
        public Product product;
        public boolean paid;
        public long created;
    }

    public String baseUrl = "";
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> phones = new HashMap<>(), openIds = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>(), wechatCodes = new HashMap<>();
    public final Map<String, String> devices = new LinkedHashMap<>();
    /** The signing key handed to each init id (the app AES-encrypts payment params with it, SignUtils). */
    public final Map<String, String> deviceKeys = new HashMap<>();
    public final Map<String, BackendServer.Upload> files = new HashMap<>();
    public final Map<String, Topic> topics = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<String[]> visits = new ArrayList<>();
    /** Gifts given: from, to, gift id; oldest first. */
    public final List<String[]> giftLog = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>(), feedback = new ArrayList<>(), actions = new ArrayList<>();
    public final Map<String, Product> products = new LinkedHashMap<>();
    /** Privileges bought with coins (price = coins): id → product. */
    public final Map<String, Product> coinProducts = new LinkedHashMap<>();
    /** Gifts: id → {name, coins}. */
    public final Map<String, String[]> gifts = new LinkedHashMap<>();
    public String[] release;
    public final List<String> sensitiveWords = new ArrayList<>(List.of("微信转账", "刷单", "赌博"));
    /** Medals (topic categories): id, name. */
    public final String[][] medals = {{"1", "日常"}, {"2", "旅行"}, {"3", "美食"}, {"4", "运动"}, {"5", "晒照"}};
    private int seq;

    public Store() {
        add("101", "VIP", "VIP 1个月", "68", 30, 0);
        add("102", "VIP", "VIP 3个月", "168", 90, 0);
        add("103", "VIP", "VIP 12个月", "388", 365, 0);
        add("201", "COIN", "60金币", "6", 0, 60);
        add("202", "COIN", "300金币", "30", 0, 300);
        add("203", "COIN", "1280金币", "128", 0, 1280);
        add("301", "VISITED", "访客 7天", "18", 7, 0);
        add("302", "VISITED", "访客 30天", "48", 30, 0);
        add("401", "ACCOSTCHAT", "搭讪 5次", "12", 0, 5);
        add("402", "ACCOSTCHAT", "搭讪 20次", "38", 0, 20);
        add("501", "SUPERREC", "超级推荐 1天", "20", 1, 1);
        add("502", "SUPERREC", "超级推荐 3天", "50", 3, 3);
        add("601", "BOMBMSG", "消息炸弹", "15", 1, 1);
        add("701", "CLUBMEMBER", "俱乐部会员", "198", 30, 0);
        add("801", "ROAMING", "位置漫游 30天", "30", 30, 0);
        add("901", "VMESSAGE", "查看微信 1次", "10", 0, 1);
        coinProducts.put("C1", new Product("C1", "VIP", "VIP 7天", "700", 7, 0));
        coinProducts.put("C2", new Product("C2", "VISITED", "访客 7天", "180", 7, 0));
        coinProducts.put("C3", new Product("C3", "ACCOSTCHAT", "搭讪 1次", "30", 0, 1));
        coinProducts.put("C4", new Product("C4", "VMESSAGE", "查看微信 1次", "100", 0, 1));
        String[][] g = {{"G1", "玫瑰", "10"}, {"G2", "棒棒糖", "20"}, {"G3", "爱心", "52"}, {"G4", "钻戒", "520"}, {"G5", "跑车", "1314"}};
        for (String[] x : g) gifts.put(x[0], new String[]{x[1], x[2]});
    }

    private void add(String id, String type, String name, String price, int days, int count) {
        products.put(id, new Product(id, type, name, price, days, count));
    }

    public List<Product> products(String type) {
        List<Product> out = new ArrayList<>();
        for (Product p : products.values()) if (p.type.equalsIgnoreCase(type)) out.add(p);
        return out;
    }

    static String rnd(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(RND.nextInt(36)));
        return sb.toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RND.nextInt(10));
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String date(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** "1990-1-5" → "1990-01-05" (the register page does not zero-pad). */
    static String fixDate(String d) {
        String[] p = d.split("-");
        try {
            return p.length != 3 ? d : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
        } catch (NumberFormatException e) {
            return d;
        }
    }

    /** Finds or creates the account of a phone and opens a new session on it. */
    Account login(String phone) {
        String id = phones.get(phone);
        Account a = id == null ? null : accounts.get(id);
        if (a == null || a.closed) {
            a = create();
            a.phone = phone;
            phones.put(phone, a.id);
        }
        return session(a);
    }

    Account create() {
        Account a = new Account();
        a.seq = ++seq;
        a.id = String.valueOf(100000 + seq);
        a.created = System.currentTimeMillis();
        a.inviteCode = "I" + a.id;
        a.imToken = rnd(16);
        accounts.put(a.id, a);
        return a;
    }

    /** Registers the account's name and avatar with the IM cloud (the IM stand-in's user store), as the real server does. */
    static void im(Account a) {
        UserServiceStub.putUserInfo(a.id, a.nickName, a.avatar, a.male() ? GenderEnum.MALE : GenderEnum.FEMALE, a.birthday, null);
    }

    Account session(Account a) {
        a.sessionId = rnd(24);
        a.lastActive = System.currentTimeMillis();
        return a;
    }

    /** Distance in km between two accounts, or -1 when either has no position. */
    static double km(Account a, Account b) {
        if (a == null || b == null || !a.hasPos || !b.hasPos) return -1;
        double r = Math.PI / 180, dLat = (b.lat - a.lat) * r, dLng = (b.lng - a.lng) * r;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a.lat * r) * Math.cos(b.lat * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** As the app's distance fields hold it: km without the unit (the app appends "km"), "" without positions. */
    static String distance(Account a, Account b) {
        double d = km(a, b);
        return d < 0 ? "" : String.format("%.1f", d);
    }

    /** Accounts a viewer may see: finished, open, not the viewer, no block either way. */
    List<Account> visibleTo(Account me) {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (!a.finished || a.closed || a.invisible || (me != null && (a == me || blocks(me, a)))) continue;
            out.add(a);
        }
        return out;
    }

    static boolean blocks(Account a, Account b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }

    void visit(Account from, Account to) {
        if (from == to) return;
        int n = 1;
        for (String[] v : visits) if (v[0].equals(from.id) && v[1].equals(to.id)) n += Integer.parseInt(v[3]);
        visits.removeIf(v -> v[0].equals(from.id) && v[1].equals(to.id));
        visits.add(new String[]{from.id, to.id, String.valueOf(System.currentTimeMillis()), String.valueOf(n)});
    }

    /** Visitors of an account, newest first (one entry per visitor: from, to, last time, visit count). */
    List<String[]> visitorsOf(Account a) {
        List<String[]> out = new ArrayList<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            String[] v = visits.get(i);
            Account from = accounts.get(v[0]);
            if (v[1].equals(a.id) && from != null && !from.closed && !blocks(a, from)) out.add(v);
        }
        return out;
    }

    /** Applies a paid order's product to its account, once. */
    boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            for (Order x : orders.values()) if (x.orderId.equals(orderNo)) o = x;
        }
        if (o == null || o.paid) return false;
        o.paid = true;
        Account a = accounts.get(o.accountId);
        grant(a, o.product);
        String coupon = o.couponId;
        if (coupon != null) a.coupons.removeIf(c -> coupon.equals(String.valueOf(c.get("couponId"))));
        return true;
    }

    /** Gives an account what a product holds. */
    void grant(Account a, Product p) {
        long now = System.currentTimeMillis();
        switch (p.type) {
            case "VIP": a.vipUntil = Math.max(a.vipUntil, now) + p.days * DAY; break;
            case "CLUBMEMBER": a.clubMember = true; a.vipUntil = Math.max(a.vipUntil, now) + p.days * DAY; break;
            case "COIN": a.coin(p.count, "充值" + p.name); break;
            case "VISITED": a.visitorUntil = Math.max(a.visitorUntil, now) + p.days * DAY; break;
            case "ACCOSTCHAT": a.chatTimes += p.count; break;
            case "SUPERREC": a.superRecUntil = Math.max(a.superRecUntil, now) + p.days * DAY; break;
            case "BOMBMSG": a.bombUntil = Math.max(a.bombUntil, now) + p.days * DAY; break;
            case "ROAMING": a.roamingUntil = Math.max(a.roamingUntil, now) + p.days * DAY; break;
            case "VMESSAGE": a.vmsgViews += p.count; break;
            default: break;
        }
    }

    /** Back-office verdict on a pending review. */
    void review(Account a, String what, boolean pass) {
        switch (what) {
            case "1": case "real": a.realStatus = pass ? "PASS" : "FAIL"; break;
            case "2": case "wechat":
                a.wechatStatus = pass ? "PASS" : "FAIL";
                if (pass) a.wechat = a.pendingWechat;
                break;
            case "3": case "cover":
                a.coverStatus = pass ? "PASS" : "FAIL";
                if (pass) a.cover = a.pendingCover;
                break;
            case "5": case "goddess": a.goddessStatus = pass ? "PASS" : "FAIL"; break;
            default:
                a.avatarStatus = pass ? "PASS" : "FAIL";
                if (pass && !a.pendingAvatar.isEmpty()) a.avatar = a.pendingAvatar;
                im(a);
                break;
        }
    }
}
