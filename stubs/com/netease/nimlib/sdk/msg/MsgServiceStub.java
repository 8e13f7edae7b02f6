// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
// Not an SDK class: the message service of the stand-in. Messages are kept in memory per account and session; recent contacts
// and unread counts come from them. There is no IM host: the static receive/receiveNotification/revoke methods are
// the test hooks through which the other side of a chat (another account) delivers to this client.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.StubFuture;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.uinfo.UserServiceStub;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgServiceStub implements MsgService, MsgServiceObserve {
    public static final MsgServiceStub INSTANCE = new MsgServiceStub();

    private static class Session {
        final String id;
        final SessionTypeEnum type;
        final List<IMMessageImpl> messages = new ArrayList<>();
        IMMessageImpl last;
        int unread;
        boolean listed;

        Session(String id, SessionTypeEnum type) {
            this.id = id;
            this.type = type;
        }
    }

    /** Each account's own sessions, as the SDK keeps a local store per logged-in account. */
    private final Map<String, Map<String, Session>> stores = new LinkedHashMap<>();
    private MsgAttachmentParser parser;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private final List<Observer<RevokeMsgNotification>> revokeObservers = new ArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();

    // ---- test hooks: the other side of a chat ----

    /**
     * Test hook: account "from" sends this client the message (built with MessageBuilder on that side). A copy arrives
     * as an incoming message in the session with "from" (or in the team of a Team message), its attachment sent
     * through the registered parser as the real transfer would; the receive and recent-contact observers are told.
     * Returns the stored incoming copy.
     */
    public static IMMessage receive(String from, IMMessage message) {
        return INSTANCE.deliver(from, (IMMessageImpl) message);
    }

    /** Test hook: a custom notification reaches this client; its observers get it. */
    public static void receiveNotification(CustomNotification notification) {
        if (notification.getTime() == 0) notification.setTime(System.currentTimeMillis());
        StubFuture.notify(INSTANCE.notificationObservers, notification);
    }

    /** Test hook: "by" revokes the message; it leaves the history and the revoke observers are told. */
    public static void revoke(IMMessage message, String by) {
        synchronized (INSTANCE) {
            Session s = INSTANCE.sessions().get(key(message.getSessionId(), message.getSessionType()));
            if (s != null) s.messages.remove(INSTANCE.find(s, message.getUuid()));
        }
        RevokeType type = message.getSessionType() == SessionTypeEnum.Team ? RevokeType.TEAM_DELETE_MSG : RevokeType.P2P_DELETE_MSG;
        StubFuture.notify(INSTANCE.revokeObservers, new RevokeMsgNotification(message, by, type));
    }

    // ---- MsgService ----

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        IMMessageImpl m = (IMMessageImpl) message;
        boolean online = NIMClient.getStatus() == StatusCode.LOGINED;
        RecentContact recent;
        synchronized (this) {
            if (m.fromAccount == null) m.fromAccount = NIMClient.getCurrentAccount();
            // The outcome is fixed before the call returns and nothing is sent anywhere: success
            // when logged in, fail otherwise, where the SDK waits for its host's answer.
            m.status = online ? MsgStatusEnum.success : MsgStatusEnum.fail;
            recent = store(m);
        }
        StubFuture.notify(recentObservers, Collections.singletonList(recent));
        StubFuture.notify(statusObservers, message);
        return online ? StubFuture.success(null) : StubFuture.failed(ResponseCode.RES_EXCEPTION);
    }

    /** notify: the receive observers get the message too. */
    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        IMMessageImpl m = (IMMessageImpl) message;
        RecentContact recent;
        synchronized (this) {
            if (m.status == MsgStatusEnum.sending) m.status = MsgStatusEnum.success;
            recent = store(m);
        }
        if (notify) StubFuture.notify(receiveObservers, Collections.singletonList(message));
        StubFuture.notify(recentObservers, Collections.singletonList(recent));
        return StubFuture.success(null);
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        Session s = sessions().get(key(message.getSessionId(), message.getSessionType()));
        IMMessageImpl stored = s == null ? null : find(s, message.getUuid());
        if (stored != null) stored.status = message.getStatus();
    }

    /** Newest first. */
    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>();
        synchronized (this) {
            for (Session s : sessions().values()) {
                if (s.listed) list.add(recent(s));
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return StubFuture.success(list);
    }

    /**
     * Up to limit messages of the anchor's session next to the anchor (which is left out): older ones for QUERY_OLD,
     * newer ones for QUERY_NEW. An anchor that is not stored stands at its time; time 0 with QUERY_OLD means
     * "from the newest". asc orders the result oldest first.
     */
    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> out = new ArrayList<>();
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        synchronized (this) {
            Session s = sessions().get(key(anchor.getSessionId(), anchor.getSessionType()));
            if (s != null) {
                IMMessageImpl a = find(s, anchor.getUuid());
                int at = s.messages.indexOf(a);
                long t = old && anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
                for (int i = 0; i < s.messages.size(); i++) {
                    IMMessageImpl m = s.messages.get(i);
                    boolean side = a != null ? (old ? i < at : i > at) : (old ? m.time < t : m.time > t);
                    if (side) out.add(m);
                }
            }
        }
        if (limit > 0 && out.size() > limit) out = old ? out.subList(out.size() - limit, out.size()) : out.subList(0, limit);
        out = new ArrayList<>(out);
        if (!asc) Collections.reverse(out);
        return StubFuture.success(out);
    }

    /**
     * Up to limit messages of the anchor's session whose time lies between the anchor's time and toTime (the anchor
     * left out; toTime 0 leaves that end open): for QUERY_OLD the newest of them, newest first; for QUERY_NEW the
     * oldest, oldest first.
     */
    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit) {
        List<IMMessage> out = new ArrayList<>();
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long end = toTime != 0 ? toTime : old ? 0 : Long.MAX_VALUE;
        long lo = Math.min(anchor.getTime(), end);
        long hi = Math.max(anchor.getTime(), end);
        synchronized (this) {
            Session s = sessions().get(key(anchor.getSessionId(), anchor.getSessionType()));
            if (s != null) {
                for (IMMessageImpl m : s.messages) {
                    if (m.time >= lo && m.time <= hi && !m.uuid.equals(anchor.getUuid())) out.add(m);
                }
            }
        }
        if (old) Collections.reverse(out);
        if (limit > 0 && out.size() > limit) out = new ArrayList<>(out.subList(0, limit));
        return StubFuture.success(out);
    }

    /** Messages that arrive in the session being chatted in (or in any, for MSG_CHATTING_ACCOUNT_ALL) are not unread. */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        RecentContact cleared = null;
        synchronized (this) {
            chattingAccount = account;
            chattingType = sessionType;
            Session s = account == null ? null : sessions().get(key(account, sessionType));
            if (s != null && s.unread > 0) {
                s.unread = 0;
                if (s.listed) cleared = recent(s);
            }
        }
        if (cleared != null) StubFuture.notify(recentObservers, Collections.singletonList(cleared));
    }

    /** The history stays; the next message in the session lists it again. */
    @Override
    public void deleteRecentContact(RecentContact recent) {
        synchronized (this) {
            Session s = sessions().get(key(recent.getContactId(), recent.getSessionType()));
            if (s == null || !s.listed) return;
            s.listed = false;
            s.unread = 0;
        }
        StubFuture.notify(recentDeletedObservers, recent);
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        Session s = sessions().get(key(account, sessionType));
        if (s != null) s.messages.clear();
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (Session s : sessions().values()) {
            if (s.listed) n += s.unread;
        }
        return n;
    }

    // ---- MsgServiceObserve ----

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        StubFuture.observe(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        StubFuture.observe(statusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        StubFuture.observe(recentObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        StubFuture.observe(recentDeletedObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        StubFuture.observe(notificationObservers, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        StubFuture.observe(revokeObservers, observer, register);
    }

    /** No receipts come from the other side in the stand-in. */
    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        StubFuture.observe(receiptObservers, observer, register);
    }

    // ---- store ----

    private IMMessage deliver(String from, IMMessageImpl sent) {
        IMMessageImpl m = new IMMessageImpl();
        m.sessionType = sent.sessionType == null ? SessionTypeEnum.P2P : sent.sessionType;
        m.sessionId = m.sessionType == SessionTypeEnum.Team ? sent.sessionId : from;
        m.fromAccount = from;
        NimUserInfo user = UserServiceStub.INSTANCE.getUserInfo(from);
        m.fromNick = user == null ? null : user.getName();
        m.msgType = sent.msgType;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.success;
        m.content = sent.content;
        m.remoteExtension = sent.remoteExtension;
        m.pushPayload = sent.pushPayload;
        m.pushContent = sent.pushContent;
        m.config = sent.config;
        RecentContact recent;
        synchronized (this) {
            m.attachment = transfer(sent.msgType, sent.attachment);
            m.time = System.currentTimeMillis();
            recent = store(m);
        }
        StubFuture.notify(receiveObservers, Collections.singletonList(m));
        StubFuture.notify(recentObservers, Collections.singletonList(recent));
        return m;
    }

    /** The attachment as the other side gets it: its JSON, read back. */
    private MsgAttachment transfer(MsgTypeEnum type, MsgAttachment a) {
        if (a == null) return null;
        String json = a.toJson(true);
        if (type == MsgTypeEnum.image) return new ImageAttachment(json);
        if (type == MsgTypeEnum.location) return new LocationAttachment(json);
        return type == MsgTypeEnum.custom && parser != null ? parser.parse(json) : a;
    }

    /** Adds the message (once) in time order, lists its session and counts it if unread; returns the session's contact. */
    private RecentContact store(IMMessageImpl m) {
        Session s = sessions().get(key(m.sessionId, m.sessionType));
        if (s == null) {
            s = new Session(m.sessionId, m.sessionType);
            sessions().put(key(m.sessionId, m.sessionType), s);
        }
        if (find(s, m.uuid) == null) {
            int i = s.messages.size();
            while (i > 0 && s.messages.get(i - 1).time > m.time) i--;
            s.messages.add(i, m);
            boolean chatting = MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                    || (m.sessionId != null && m.sessionId.equals(chattingAccount) && m.sessionType == chattingType);
            if (m.direct == MsgDirectionEnum.In && !chatting && (m.config == null || m.config.enableUnreadCount)) s.unread++;
        }
        if (s.last == null || m.time >= s.last.time) s.last = m;
        s.listed = true;
        return recent(s);
    }

    private Map<String, Session> sessions() {
        return stores.computeIfAbsent(String.valueOf(NIMClient.getCurrentAccount()), k -> new LinkedHashMap<>());
    }

    private IMMessageImpl find(Session s, String uuid) {
        for (IMMessageImpl m : s.messages) {
            if (m.uuid.equals(uuid)) return m;
        }
        return null;
    }

    private static RecentContact recent(Session s) {
        return new RecentContactImpl(s.id, s.type, s.last, s.unread);
    }

    private static String key(String id, SessionTypeEnum type) {
        return (type == null ? SessionTypeEnum.P2P : type).getValue() + "|" + id;
    }
}
