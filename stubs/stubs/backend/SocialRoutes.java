// Stand-in for the app's backend (see BackendServer): recommend cards, nearby, other users' pages, likes,
// blocks, reports, visitors and their trials, album, topics (the feed) and medals, banners.
package stubs.backend;

import static stubs.backend.BackendServer.m;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Account;
import stubs.backend.Store.Topic;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class SocialRoutes {

    static final String[] TARGET = {"viewAccountId", "targetAccountId", "toAccountId", "otherAccountId", "likedAccountId",
            "loatheAccountId", "unloatheAccountId", "impeachAccountId"};
    /** Cards a non-VIP may open per day (viewOtherUser); past it the answer is 213. */
    static final int FREE_VIEWS = 20;
    static final int PAGE = 10;

    private final BackendServer s;
    private final Store st;

    SocialRoutes(BackendServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.on("/home/new/recommend", this::recommend);
        s.on("/home/visitors", this::recommend);
        s.on("/home/nearby", this::nearby);
        s.on("/activity/banner/nearby", r -> banners(r.user(), "nearby"));
        s.on("/activity/banner/topic", r -> banners(r.user(), "topic"));
        s.on("/user/other/get", r -> other(r.me(), r.other(TARGET)));
        s.on("/user/other/getInfo", r -> {
            Account me = r.me(), o = r.other(TARGET);
            Map<String, Object> info = new AccountRoutes(s).info(o);
            info.put("distance", Store.distance(me, o));
            info.put("checkLike", me.liked.contains(o.id));
            return info;
        });
        s.on("/user/other/view", r -> {
            Account me = r.me();
            List<Account> seen = new ArrayList<>();
            for (String id : (r.has("viewAccountIds") ? r.str("viewAccountIds") : r.str("viewAccountId")).split(","))
                if (st.accounts.containsKey(id.trim())) seen.add(st.accounts.get(id.trim()));
            int used = me.today("views", 0);
            if (!me.vip() && used + seen.size() > FREE_VIEWS) throw new Fail(me.male() ? 213 : 216, "今日查看次数已用完，开通VIP无限查看");
            for (Account o : seen) st.visit(me, o);
            used = me.today("views", seen.size());
            return m("leftNum", me.vip() ? "-1" : String.valueOf(FREE_VIEWS - used));
        });
        s.on("/user/like", r -> {
            Account me = r.me(), o = r.other(TARGET);
            if (o == me) throw new Fail(-1, "不能喜欢自己");
            me.liked.add(o.id);
            return null;
        });
        s.on("/user/background/like", r -> {
            r.me().liked.add(r.other(TARGET).id);
            return null;
        });
        s.on("/user/loatheUser", r -> {
            Account me = r.me(), o = r.other(TARGET);
            me.blocked.add(o.id);
            me.liked.remove(o.id);
            me.openChats.remove(o.id);
            return "已拉黑";
        });
        s.on("/user/unloatheUser", r -> {
            r.me().blocked.remove(r.str("unloatheAccountId").isEmpty() ? r.other(TARGET).id : r.str("unloatheAccountId"));
            return "已解除拉黑";
        });
        s.on("/user/loatheUsers", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.me().blocked) {
                Account o = st.accounts.get(id);
                out.add(m("accountId", o.id, "nickName", o.nickName, "avatarGif", o.avatar));
            }
            return out;
        });
        s.on("/user/impeach", r -> {
            Account me = r.me(), o = r.other(TARGET);
            if (!r.has("type")) throw new Fail(-1, "请选择举报类型");
            st.reports.add(m("from", me.id, "accountId", o.id, "topicId", r.str("topicId"), "type", r.str("type"),
                    "content", r.str("content"), "imgUrls", r.has("imgUrls") ? r.str("imgUrls") : r.str("imageUrl"), "time", Store.now()));
            return "true"; // ReportActivity reads the data as a success flag
        });
        s.on("/visited/list", this::visitors);
        s.on("/visited/recent", r -> {
            Account me = r.me();
            List<String[]> v = st.visitorsOf(me);
            if (v.isEmpty()) return null; // no card
            Account last = st.accounts.get(v.get(0)[0]);
            // actionType: 1 open the visitors tab, 2 buy visitor right, 3 buy VIP, 4 chat with the visitor (card unblurred)
            return m("accountId", last.id, "title", "谁看过我", "imgUrl", last.avatar, "content", v.size() + "人看过你", "newNum", newVisitors(me),
                    "actionType", me.visitorRight() || me.unlockedVisitors.contains(last.id) ? 4 : me.visitorTrials > 0 ? 1 : 3);
        });
        s.on("/msg/recent", r -> {
            Account me = r.me();
            List<Object> out = new ArrayList<>();
            for (String[] v : st.visitorsOf(me)) out.add(visitor(me, st.accounts.get(v[0]), Long.parseLong(v[2])));
            return out;
        });
        s.on("/visited/trial/give", r -> {
            Account me = r.me();
            if (me.trialGiven || me.visitorRight()) return null;
            me.trialGiven = true;
            me.visitorTrials += 3;
            return m("times", me.visitorTrials, "title", "送你" + me.visitorTrials + "次免费查看访客", "subTitle", "看看谁对你感兴趣",
                    "buttonName", "去看看", "imgUrl", "");
        });
        s.on("/visited/trial/unlock", r -> {
            Account me = r.me(), o = r.other(TARGET);
            if (me.visitorRight() || me.unlockedVisitors.contains(o.id)) return m("result", true, "actionType", 1);
            if (me.visitorTrials <= 0) return m("result", false, "actionType", 2);
            me.visitorTrials--;
            me.unlockedVisitors.add(o.id);
            return m("result", true, "actionType", 1);
        });
        s.on("/photo/saveUserPhoto", r -> {
            Account me = r.me();
            me.photos.clear();
            for (String p : r.str("photo").split(",")) if (!p.trim().isEmpty()) me.photos.add(p.trim());
            return true;
        });
        s.on("/photo/viewUserPhoto", r -> {
            Account me = r.me(), o = r.has("otherAccountId") ? r.other("otherAccountId") : me;
            List<Object> list = new ArrayList<>();
            for (String p : o.photos) list.add(m("imgUrl", p));
            return m("userPhotoList", list);
        });
        s.on("/home/active/notices", r -> {
            List<Object> out = new ArrayList<>();
            for (Account a : st.accounts.values())
                for (String id : a.liked) out.add(m("type", "LIKE", "avatarGif", a.avatar, "avatarGifB", st.accounts.get(id).avatar,
                        "text", a.nickName + " 喜欢了 " + st.accounts.get(id).nickName));
            return out;
        });
        s.on("/user/checkLock", r -> {
            Account me = r.me(), o = r.other(TARGET);
            return m("lockStatus", o.lockCoins > 0 && !me.giftsTo.contains(o.id) ? "1" : "0", "lockMedals", new ArrayList<>());
        });
        s.on("/user/checkClubMember", r -> String.valueOf(r.me().clubMember));
        s.on("/user/checkVip", r -> String.valueOf(r.me().vip()));
        // topics
        s.on("/topic/medals", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] md : st.medals) out.add(m("id", md[0], "medalName", md[1], "medalDesc", md[1], "medalStatus", "1", "type", "1",
                    "imgUrl", "", "checkedImgUrl", "", "userImgUrl", ""));
            return out;
        });
        s.on("/topic/list", r -> {
            Account me = r.user();
            List<Topic> list = new ArrayList<>();
            for (Topic t : st.topics.values()) {
                Account a = st.accounts.get(t.accountId);
                if (t.deleted || a.closed || (me != null && (me.hiddenTopics.contains(t.id) || Store.blocks(me, a)))) continue;
                if (r.has("medalId") && !r.str("medalId").equals("0") && !r.str("medalId").equals(t.medalId)) continue;
                list.add(t);
            }
            List<Object> page = page(list, r.str("lastId"), me);
            return m("topics", page, "guideIndex", r.num("guideIndex", 0), "text", list.isEmpty() ? "还没有动态，快来发布第一条吧" : "", "gotoUrl", "gooapp://topic.publish.html");
        });
        s.on("/user/topic", r -> {
            Account me = r.me(), o = r.has("viewAccountId") ? r.other("viewAccountId") : me;
            List<Topic> list = new ArrayList<>();
            for (Topic t : st.topics.values()) if (!t.deleted && t.accountId.equals(o.id) && !me.hiddenTopics.contains(t.id)) list.add(t);
            return page(list, r.str("lastId"), me);
        });
        s.on("/topic/publish", r -> {
            Account me = r.me();
            for (String w : st.sensitiveWords) if (r.str("content").contains(w)) throw new Fail(-1, "内容包含敏感词");
            Topic t = new Topic();
            t.id = String.valueOf(st.topics.size() + 1);
            t.accountId = me.id;
            t.content = r.str("content");
            t.medalId = r.str("medalId");
            t.position = r.str("position");
            t.created = System.currentTimeMillis();
            for (String i : r.str("images").split(",")) if (!i.trim().isEmpty()) t.imgs.add(i.trim());
            st.topics.put(t.id, t);
            return true;
        });
        s.on("/topic/delete", r -> {
            Topic t = topic(r);
            if (!t.accountId.equals(r.me().id)) throw new Fail(-1, "只能删除自己的动态");
            t.deleted = true;
            return "删除成功";
        });
        s.on("/topic/like/add", r -> {
            Account me = r.me();
            Topic t = topic(r);
            if (!t.likes.add(me.id)) throw new Fail(-1, "已经点过赞了");
            return true;
        });
        s.on("/topic/impeachTopic", r -> {
            Topic t = topic(r);
            t.impeachedBy.add(r.me().id);
            st.reports.add(m("from", r.me().id, "topicId", t.id, "type", r.str("type"), "content", r.str("content"), "time", Store.now()));
            return "true";
        });
        s.on("/topic/loatheTopic", r -> {
            r.me().hiddenTopics.add(topic(r).id);
            return "已屏蔽";
        });
        s.on("/topic/unloatheTopic", r -> {
            r.me().hiddenTopics.remove(r.str("topicId"));
            return "已取消屏蔽";
        });
        s.on("/topic/loatheTopics", r -> {
            Account me = r.me();
            List<Object> out = new ArrayList<>();
            for (String id : me.hiddenTopics) out.add(dynamic(st.topics.get(id), me));
            return out;
        });
        s.on("/topic/auto/position", r -> {
            Account me = r.me();
            String city = r.has("cityCode") ? r.str("cityCode") : me.city;
            if (city.isEmpty()) throw new Fail(-1, "请先开启定位");
            if (me.photos.isEmpty() && me.avatar.isEmpty()) throw new Fail(-1, "请先上传照片");
            Topic t = publishAuto(me, "我在" + city + "打卡");
            t.imgs.add(me.photos.isEmpty() ? me.avatar : me.photos.get(0));
            t.position = city;
            return true;
        });
        s.on("/topic/auto/photo", r -> {
            Account me = r.me();
            if (me.photos.isEmpty() && me.avatar.isEmpty()) throw new Fail(-1, "请先上传照片");
            publishAuto(me, "分享一张照片").imgs.add(me.photos.isEmpty() ? me.avatar : me.photos.get(0));
            return true;
        });
    }

    private Topic publishAuto(Account me, String content) {
        Topic t = new Topic();
        t.id = String.valueOf(st.topics.size() + 1);
        t.accountId = me.id;
        t.content = content;
        t.created = System.currentTimeMillis();
        st.topics.put(t.id, t);
        return t;
    }

    private Topic topic(Req r) {
        Topic t = st.topics.get(r.str("topicId"));
        if (t == null || t.deleted) throw new Fail(-1, "动态不存在");
        return t;
    }

    /** Newest first, PAGE at a time after lastId. */
    private List<Object> page(List<Topic> list, String lastId, Account me) {
        list.sort(Comparator.comparingLong((Topic t) -> t.created).thenComparing(t -> Integer.parseInt(t.id)).reversed());
        List<Object> out = new ArrayList<>();
        boolean on = lastId.isEmpty();
        for (Topic t : list) {
            if (on && out.size() < PAGE && !t.imgs.isEmpty()) out.add(dynamic(t, me)); // the app's rows lay a topic out by its first picture
            if (t.id.equals(lastId)) on = true;
        }
        return out;
    }

    /** DynamicBean / TopicDtoBean. */
    Map<String, Object> dynamic(Topic t, Account me) {
        Account a = st.accounts.get(t.accountId);
        String medal = "";
        for (String[] md : st.medals) if (md[0].equals(t.medalId)) medal = md[1];
        return m("topicId", Integer.parseInt(t.id), "accountId", a.id, "nickName", a.nickName, "avatarGif", a.avatar, "age", a.age(), "content", t.content,
                "imgList", t.imgs, "likeNum", t.likes.size(), "userLiked", me != null && t.likes.contains(me.id), "medalId", t.medalId.matches("\\d+") ? Integer.parseInt(t.medalId) : 0,
                "medalName", medal, "position", t.position, "vipStatus", a.vip(), "vipLevel", a.vipLevel(),
                "goddessFlag", "PASS".equals(a.goddessStatus), "realPersonAuthStatus", a.realStatus, "createTime", Store.date(t.created),
                "createTimeMillis", String.valueOf(t.created), "showCreateTime", Store.date(t.created), "state", 1,
                "activeTimeType", System.currentTimeMillis() - a.lastActive < 600000 ? "1" : "2");
    }

    /** HomeBean / NearbyListBean of one user as the viewer sees it. */
    Map<String, Object> card(Account a, Account me, String score) {
        List<String> tags = new ArrayList<>(a.labels);
        if (!a.city.isEmpty()) tags.add(0, a.city);
        return m("accountId", a.id, "nickName", a.nickName, "sex", a.sex, "age", String.valueOf(a.age()), "city", a.city, "areaName", a.city,
                "headImg", a.avatar, "avatarGif", a.avatar, "distance", Store.distance(me, a), "score", score,
                "height", a.intProfile("height"), "weight", a.intProfile("weight"), "profession", a.profile.getOrDefault("profession", ""),
                "income", a.profile.getOrDefault("income", ""), "introduction", a.profile.getOrDefault("personalSignature", ""),
                "desc", a.profile.getOrDefault("personalSignature", ""), "tags", tags, "photoNum", String.valueOf(a.photos.size()),
                "vipStatus", a.vip() ? "true" : "false", "vipLevel", a.vipLevel(), "realPersonAuth", a.realStatus,
                "goddessFlag", "PASS".equals(a.goddessStatus), "wexinStatus", a.wechat.isEmpty() ? "0" : "1", "hasVx", !a.wechat.isEmpty(),
                "activeTime", System.currentTimeMillis() - a.lastActive < 600000 ? "刚刚活跃" : "今日活跃", "activeType", "1", "activeTimeType", "1",
                "activeDistrict", a.city, "constellation", a.constellation(), "vipLabel", a.vip() ? "VIP" : "");
    }

    /** Recommend order: accounts under super recommend first, then the newest. */
    static int score(Account a) {
        return (a.superRecUntil > System.currentTimeMillis() ? 1000000 : 0) + a.seq;
    }

    /** Recommend: opposite sex only, super-recommended and newest accounts first; score = that order key, lastId/score page on. */
    private Object recommend(Req r) {
        Account me = r.user();
        if (me != null && r.has("latitude")) me.setPosition(r.dbl("latitude", 0), r.dbl("longitude", 0), null);
        List<Account> list = st.visibleTo(me);
        list.removeIf(a -> me != null && !me.sex.isEmpty() && me.sex.equals(a.sex));
        list.sort(Comparator.comparingInt(SocialRoutes::score).reversed());
        int last = r.num("score", Integer.MAX_VALUE);
        List<Object> out = new ArrayList<>();
        for (Account a : list) if (score(a) < last && out.size() < PAGE) out.add(card(a, me, String.valueOf(score(a))));
        return m("homeDtoList", out, "firstCity", me == null ? "" : me.city, "flag", out.isEmpty() ? "0" : "1", "inFlashChatTime", "0");
    }

    /** Nearby: by distance from the reported position, pageNum pages of PAGE. */
    private Object nearby(Req r) {
        Account me = r.me();
        if (r.has("latitude")) me.setPosition(r.dbl("latitude", 0), r.dbl("longitude", 0), null);
        if (!me.hasPos) throw new Fail(-1, "请开启定位后查看附近的人");
        List<Account> list = st.visibleTo(me);
        list.removeIf(a -> !a.hasPos);
        list.sort(Comparator.comparingDouble(a -> Store.km(me, a)));
        int pageNum = Math.max(1, r.num("pageNum", 1));
        List<Object> out = new ArrayList<>();
        for (int i = (pageNum - 1) * PAGE; i < Math.min(list.size(), pageNum * PAGE); i++) {
            Account a = list.get(i);
            Map<String, Object> c = card(a, me, String.valueOf(i + 1));
            c.put("age", a.age());
            c.put("vipStatus", a.vip());
            List<Object> topics = new ArrayList<>();
            for (Topic t : st.topics.values())
                if (!t.deleted && t.accountId.equals(a.id) && !t.imgs.isEmpty()) topics.add(m("imageUrl", t.imgs.get(0), "label", t.content));
            c.put("topics", topics);
            out.add(c);
        }
        return m("nearbyList", out, "position", me.city, "guideIndex", r.num("guideIndex", 0));
    }

    /** Banners: an entry for what the viewer lacks (VIP, verification). */
    private Object banners(Account me, String where) {
        List<Object> list = new ArrayList<>();
        if (me != null && !me.vip()) list.add(m("imgUrl", st.baseUrl + "files/img-banner-vip.png", "gotoUrl", "gooapp://vip.pop.html"));
        if (me != null && !"PASS".equals(me.realStatus)) list.add(m("imgUrl", st.baseUrl + "files/img-banner-auth.png", "gotoUrl", "gooapp://mine.auth.html"));
        Map<String, Object> dto = me == null || !"".equals(me.avatar) ? m("msg", "") :
                m("msg", "上传头像，让更多人认识你", "btnName", "去上传", "gotoUrl", "gooapp://mine.edit.html", "leftIcon", "", "backGroundColor", "#FFF5F5",
                        "normalColor", "#333333", "anoColor", "#FF4A6B", "btnColor", "#FF4A6B");
        return m("banners", list, "dto", dto, "bottomEntry", m("imgUrl", st.baseUrl + "files/img-entry-" + where + ".png", "gotoUrl", "topic".equals(where) ? "gooapp://topic.publish.html" : "gooapp://mine.vip.html"));
    }

    /** OtherUserBean: someone's profile page. */
    private Object other(Account me, Account o) {
        if (o != me && Store.blocks(me, o)) throw new Fail(-1, "无法查看该用户");
        if (o != me) st.visit(me, o);
        List<Object> avatars = new ArrayList<>();
        if (!o.avatar.isEmpty()) avatars.add(m("imageUrl", o.avatar, "lock", "0"));
        for (String p : o.photos) avatars.add(m("imageUrl", p, "lock", "0"));
        List<Object> topics = new ArrayList<>();
        for (Topic t : st.topics.values())
            if (!t.deleted && t.accountId.equals(o.id)) topics.add(m("imageUrl", t.imgs.isEmpty() ? "" : t.imgs.get(0), "label", t.content));
        int likes = 0;
        for (Account a : st.accounts.values()) if (a.liked.contains(o.id)) likes++;
        List<Object> gifts = new ArrayList<>(); // GiftDto: the gifts received, by kind
        for (Map.Entry<String, String[]> g : st.gifts.entrySet())
            if (o.daily.containsKey("gift:" + g.getKey())) gifts.add(m("name", g.getValue()[0], "normalUrl", new ChatRoutes(s).giftImg(g.getKey()),
                    "receivedCount", String.valueOf(o.daily.get("gift:" + g.getKey()))));
        return m("accountId", o.id, "nickName", o.nickName, "sex", o.sex, "age", o.age(), "avatarGif", o.avatar, "cityName", o.city,
                "homeCityName", o.profile.getOrDefault("homeCityName", ""), "distance", Store.distance(me, o), "height", o.intProfile("height"),
                "weight", o.intProfile("weight"), "profession", o.profile.getOrDefault("profession", ""), "incomeName", AccountRoutes.label(o.profile.get("income")),
                "education", o.profile.getOrDefault("education", ""), "personalSignature", o.profile.getOrDefault("personalSignature", ""),
                "personalLabels", o.labels, "constellation", o.constellation(), "integrity", AccountRoutes.integrity(o), "vipStatusNew", o.vipStatusNew(),
                "vipLevel", o.vipLevel(), "realPersonStatus", o.realStatus, "goddessStatus", o.goddessStatus, "checkLike", me.liked.contains(o.id),
                "likeNum", likes, "activeTime", System.currentTimeMillis() - o.lastActive < 600000 ? "刚刚活跃" : "今日活跃",
                "showVmsgBtn", !o.wechat.isEmpty() && o != me, "vmsgLeftNum", ChatRoutes.freeVmsgLeft(me), "avatarLock", 0, "personLock", 0,
                "avatars", avatars, "userTopics", topics, "gifts", gifts);
    }

    int newVisitors(Account me) {
        int n = 0;
        for (String[] v : st.visitorsOf(me)) if (!me.unlockedVisitors.contains(v[0])) n++;
        return me.visitorRight() ? 0 : n;
    }

    /** A visitor as the visited sees it: named only with the visitor right, VIP or a trial-unlocked card. */
    Map<String, Object> visitor(Account me, Account v, long at) {
        boolean open = me.visitorRight() || me.unlockedVisitors.contains(v.id);
        return m("accountId", v.id, "nickName", open ? v.nickName : v.nickName.isEmpty() ? "**" : v.nickName.charAt(0) + "**",
                "avatarGif", v.avatar, "imageUrl", v.avatar, "ageDistance", v.age() + "岁 " + Store.distance(me, v) + (Store.km(me, v) < 0 ? "" : "km"), "text", "看过你",
                "timestamps", at, "checkVisited", open, "checkVip", v.vip(), "vipLevel", v.vipLevel(),
                "realPersonAuthStatus", v.realStatus, "goddessFlag", "PASS".equals(v.goddessStatus), "avatars", v.photos);
    }

    /** ChatsBean of one visitor row: distance in km (the list adds "km"), msgId = the paging cursor (visitor id). */
    Map<String, Object> seeMe(Account me, String[] v) {
        Account o = st.accounts.get(v[0]);
        double km = Store.km(me, o);
        boolean open = me.visitorRight() || me.unlockedVisitors.contains(o.id);
        return m("accountId", o.id, "nickName", open ? o.nickName : o.nickName.isEmpty() ? "**" : o.nickName.charAt(0) + "**", "headImg", o.avatar,
                "sex", o.sex, "age", String.valueOf(o.age()), "city", o.city, "income", o.profile.getOrDefault("income", ""),
                "profession", o.profile.getOrDefault("profession", ""), "distance", km < 0 ? "" : String.format("%.1f", km),
                "activeTime", System.currentTimeMillis() - o.lastActive < 600000 ? "刚刚活跃" : "今日活跃", "checkLiked", o.liked.contains(me.id),
                "likedText", o.liked.contains(me.id) ? "喜欢了你" : "", "checkStrong", false, "checkVisited", open,
                "superExposure", o.superRecUntil > System.currentTimeMillis(), "checkVip", String.valueOf(o.vip()), "realPersonAuthStatus", o.realStatus,
                "msgId", o.id, "msgTimeMillis", v[2], "msgTimeSecond", String.valueOf(Long.parseLong(v[2]) / 1000), "visitCount", v[3],
                "lightMedalDtoList", new ArrayList<>());
    }

    /** SeeMeChatsBean: the visitors tab; locked cards unless VIP / visitor right / trial (-1 trials = unlimited). */
    private Object visitors(Req r) {
        Account me = r.me();
        List<Object> details = new ArrayList<>();
        boolean on = !r.has("lastId");
        for (String[] v : st.visitorsOf(me)) {
            if (on && details.size() < 2 * PAGE) details.add(seeMe(me, v));
            if (v[0].equals(r.str("lastId"))) on = true;
        }
        boolean right = me.visitorRight();
        // -1: nothing to count (the right is held, or no trial given yet: the app then offers the free trial)
        return m("details", details, "visitedTrialLeftTimes", right || (!me.trialGiven && me.visitorTrials == 0) ? -1 : me.visitorTrials, "actionType", right ? 1 : me.visitorTrials > 0 ? 2 : 3,
                "topActionType", right ? 1 : 0, "bottomActionType", right ? 0 : 3, "bottomBtnName", right ? "" : "开通查看全部访客",
                "visitedMsgs", new ArrayList<>());
    }
}
