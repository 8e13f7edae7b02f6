/*
 * Keeps one list, items, that the adapter reads directly: loadHistory fills it from the NIM
 * message service, addMessages and appendMessage grow it, setMsgLimitTime prunes it, and a status
 * observer patches single rows. The container field names the session; reload swaps it, and
 * history replies for an older container are dropped. Construction registers the observer and
 * starts the first load, so release must be called when the screen goes.
 */
package com.elraro.gola.nimkit.message;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.adapter.NimMsgAdapter;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The chat screen's message list (R.id.messageListView): the session's local history, then the
 * messages added by the chat screen, shown by a NimMsgAdapter. The header view goes just above
 * the list. Messages older than the limit time are not shown.
 */
public class CustomMessageListPanelEx {
    /**
     * Maximum messages per history query; no older page is fetched anywhere in this class.
     */
    private static final int LOAD_COUNT = 100;

    /**
     * Not final: reload replaces it, and loadHistory compares against it to drop stale replies.
     */
    private Container container;
    private final RecyclerView listView;
    private final TextView weChatCountView;
    /**
     * The adapter's own backing list, so every change here must be followed by a notify call.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final NimMsgAdapter adapter;
    /**
     * 0 until setMsgLimitTime is called, so every message with a non-negative time passes the
     * filter.
     */
    private long msgLimitTime;
    private boolean selfVip;
    private boolean otherVip;

    /**
     * Status changes of this session's messages (sending, sent, failed, read) redraw their row.
     */
    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Linear scan with isTheSame; only the first match is updated, and events for messages
            // not in the list are ignored.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isTheSame(message)) {
                    items.get(i).setStatus(message.getStatus());
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    };

    /**
     * The chat screen passes false for recordOnly and remote: a live session read from the local
     * history.
     */
    public CustomMessageListPanelEx(Container container, View rootView, boolean recordOnly, boolean remote,
                                    LinearLayout headerView, TextView weChatCountView) {
        this.container = container;
        this.weChatCountView = weChatCountView;
        listView = rootView.findViewById(R.id.messageListView);
        listView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new NimMsgAdapter(listView, items);
        listView.setAdapter(adapter);
        // The header is inserted at the list's current index, pushing the list one slot down so
        // the header sits just before it; a header that already has a parent is left alone, since
        // adding it again would throw.
        if (headerView != null && headerView.getParent() == null) {
            ViewGroup parent = (ViewGroup) listView.getParent();
            parent.addView(headerView, parent.indexOfChild(listView));
        }
        // Registered here and removed only in release, so each panel must be released when done.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        loadHistory();
    }

    private void loadHistory() {
        // The session is captured before the query so a reply for a session that reload has since
        // replaced is recognised and dropped.
        final Container loading = container;
        IMMessage anchor = MessageBuilder.createEmptyMessage(loading.account, loading.sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result == null || loading != container) {
                            return;
                        }
                        // Messages added while the history loaded stay after it.
                        List<IMMessage> added = new ArrayList<>(items);
                        items.clear();
                        // addMessages drops duplicates, so a message found both in the history and
                        // in added keeps its history position: with history A, B, C and C appended
                        // meanwhile, the list ends as A, B, C.
                        addMessages(result);
                        addMessages(added);
                        scrollToBottom();
                    }
                });
    }

    /**
     * True when the message belongs to this chat's session, whichever side sent it.
     */
    public boolean isIncomingMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType
                && TextUtils.equals(message.getSessionId(), container.account);
    }

    /**
     * Adds this session's messages that are not shown yet, in order. The caller scrolls.
     */
    public void addMessages(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            // Three filters: the message must belong to this session, be no older than
            // msgLimitTime and not be listed yet; indexOf makes the call quadratic in list size.
            if (isIncomingMessage(message) && message.getTime() >= msgLimitTime && indexOf(message) < 0) {
                items.add(message);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows a message being sent at the end of the list.
     */
    public void appendMessage(IMMessage message) {
        // Unlike addMessages this checks neither session nor msgLimitTime; a duplicate is not
        // re-added, but the list still scrolls.
        if (indexOf(message) < 0) {
            items.add(message);
            adapter.notifyItemInserted(items.size() - 1);
        }
        scrollToBottom();
    }

    public void onMessageSend(IMMessage message) {
        appendMessage(message);
    }

    /**
     * Returns the live list, not a copy; changes made through it appear only after a refresh.
     */
    public List<IMMessage> getMessages() {
        return items;
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            listView.scrollToPosition(items.size() - 1);
        }
    }

    /**
     * The bottom area changed height: keeps the latest message in view once laid out again.
     */
    public void updateLayout() {
        // Posting defers the scroll until after the pending layout pass, when the list has its new
        // height.
        listView.post(this::scrollToBottom);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void refreshReceipts() {
        refresh();
    }

    /**
     * Called after each outgoing message is marked read; changed is true for the first of a
     * batch, whose redraw covers the rest.
     */
    public void updateReadState(boolean changed) {
        if (changed) {
            refresh();
        }
    }

    /**
     * Messages older than time (server milliseconds) leave the list and are not added again.
     */
    public void setMsgLimitTime(long time) {
        msgLimitTime = time;
        // Iterator.remove prunes without a ConcurrentModificationException; with time 1000,
        // messages at 900 and 1200 leave only the 1200 one.
        Iterator<IMMessage> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().getTime() < time) {
                it.remove();
            }
        }
        refresh();
    }

    /**
     * self tells whose VIP state vip is: the user's own or the chat partner's.
     */
    public void setVipMode(boolean vip, boolean self) {
        if (self) {
            selfVip = vip;
        } else {
            otherVip = vip;
        }
        refresh();
    }

    public void setViewVxStatus(boolean allowed) {
        adapter.setUnlockAllowed(allowed);
    }

    /**
     * Our WeChat card went out through the server: the free-view prompt goes and the history is
     * read again to show the card.
     */
    public void onWechatSent() {
        // Any running animation is cleared before hiding; the history is then merged again, so
        // rows already shown stay and the new card is added.
        weChatCountView.clearAnimation();
        weChatCountView.setVisibility(View.GONE);
        loadHistory();
    }

    /**
     * Shows another session (anchor is unused: the latest history is shown).
     */
    public void reload(Container container, IMMessage anchor) {
        // Swapping container first makes any history reply still pending for the old session fail
        // the staleness check in loadHistory.
        this.container = container;
        items.clear();
        refresh();
        loadHistory();
    }

    /**
     * An image uri (file path or content uri) as the list's background, else a colour (0 = none).
     */
    public void setBackground(String uri, int color) {
        if (!TextUtils.isEmpty(uri)) {
            Uri parsed = Uri.parse(uri);
            // content URIs are read through the content resolver; anything else is treated as a
            // file path, taking the parsed path or, if it has none, the raw string, so
            // /sdcard/bg.jpg loads as that file.
            Drawable drawable = "content".equals(parsed.getScheme())
                    ? loadContentDrawable(parsed)
                    : Drawable.createFromPath(parsed.getPath() != null ? parsed.getPath() : uri);
            if (drawable != null) {
                listView.setBackground(drawable);
                return;
            }
        }
        if (color != 0) {
            listView.setBackgroundColor(color);
        }
    }

    private Drawable loadContentDrawable(Uri uri) {
        try (InputStream in = container.activity.getContentResolver().openInputStream(uri)) {
            return in == null ? null : Drawable.createFromStream(in, uri.toString());
        } catch (IOException | SecurityException e) {
            // Unreadable or forbidden URIs yield null, so setBackground falls back to the colour.
            return null;
        }
    }

    /**
     * The list keeps no open state of its own, so back is left to the screen.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public void onResume() {
        refresh();
    }

    public void onPause() {
        listView.stopScroll();
    }

    public void release() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
    }
}
