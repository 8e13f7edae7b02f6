package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.model.MsgLockPopBean;
import com.elraro.gola.model.MsgUserTopBean;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.ui.vip.popup.BuyChatTimesPopup;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ChatLeftTimesOutPopup;
import com.elraro.gola.ui.vip.popup.ConsumeCoinByPGPopup;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ChatLockPopup;
import com.elraro.gola.widget.popup.ImageAuditFailPop;
import com.elraro.gola.widget.popup.SendGiftPopup;
import com.netease.nim.uikit.session.SessionCustomization;

import app.api.ApiClient;
import app.util.LoadingHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.RequestBody;
import e.b0.a.a.g.a_2;

public class P2pChatBuilder {

    /**
     * A successful constructor sets exactly one of context and fragment. Both stay null, along
     * with intent, when the constructor returns early.
     */
    @Nullable
    private Context context;
    @Nullable
    private Intent intent;
    @Nullable
    private Fragment fragment;
    /**
     * Stays null after an early constructor return, and it is still put into the request form as
     * toAccountId.
     */
    private String account;
    /**
     * Kept apart from the intent because sendRequest copies it into the request form even when no
     * intent was built.
     */
    private String fromSource;
    private String topicContent;

    /**
     * Leaves intent null, so every extra setter becomes a no-op, if context is null, account is
     * empty, or account equals the logged-in account id. For example, trying to chat with yourself
     * builds no intent.
     */
    public P2pChatBuilder(Context context, String account) {
        if (context == null || TextUtils.isEmpty(account)) {
            return;
        }
        if (TextUtils.equals(account, MyApplication.getAccountId())) {
            return;
        }
        intent = new Intent(context, NimP2PMessageActivity.class);
        intent.putExtra("account", account);
        this.context = context;
        this.account = account;
    }

    /**
     * Needs the fragment to be attached to an activity, because that activity is the Intent's
     * source.
     */
    public P2pChatBuilder(Fragment fragment, String account) {
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(account)) {
            return;
        }
        if (TextUtils.equals(account, MyApplication.getAccountId())) {
            return;
        }
        intent = new Intent(fragment.getActivity(), NimP2PMessageActivity.class);
        intent.putExtra("account", account);
        this.fragment = fragment;
        this.account = account;
    }

    /**
     * Like the other setters, this adds its extra only when the constructor built an intent, and
     * returns this for chaining.
     */
    public P2pChatBuilder withCustomization(SessionCustomization customization) {
        if (intent != null) {
            intent.putExtra("customization", customization);
        }
        return this;
    }

    public P2pChatBuilder withFlashChat(boolean flash) {
        if (intent != null) {
            intent.putExtra("flash_chat", flash);
        }
        return this;
    }

    public P2pChatBuilder withGiftPopImmediately(boolean isGiftPopImmediately) {
        if (intent != null) {
            intent.putExtra("gift_pop_immediately", isGiftPopImmediately);
        }
        return this;
    }

    /**
     * The field is set even without an intent, but the extra is added only for a non-empty value.
     * An empty value therefore leaves any earlier "from" extra in place.
     */
    public P2pChatBuilder withFrom(String from) {
        this.fromSource = from;
        if (intent != null && !TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }
        return this;
    }

    /**
     * Writes the same "topic_bean" key as withTopicContent, so whichever of the two runs last
     * decides which bean the chat receives.
     */
    public P2pChatBuilder withTopicGift(GiftVoBean giftVoBean, DynamicBean topicBean, boolean joinGiftFree) {
        if (intent != null) {
            intent.putExtra("topic_gift", giftVoBean);
            intent.putExtra("topic_bean", topicBean);
            intent.putExtra("topic_gift_FREE", joinGiftFree);
        }
        return this;
    }

    /**
     * With empty content neither extra is written, so dynamicBean is dropped as well.
     */
    public P2pChatBuilder withTopicContent(String content, DynamicBean dynamicBean) {
        this.topicContent = content;
        if (intent != null && !TextUtils.isEmpty(content)) {
            intent.putExtra("topic_content", content);
            intent.putExtra("topic_bean", dynamicBean);
        }
        return this;
    }

    public P2pChatBuilder withWeChatStatus(String status) {
        if (intent != null) {
            intent.putExtra("weChatStatus", status);
        }
        return this;
    }

    /**
     * setSource, withGift, setWexinStatus and setEnabled are aliases that pass straight through to
     * withFrom, withGiftPopImmediately, withWeChatStatus and withFlashChat.
     */
    public P2pChatBuilder setSource(String from) {
        return withFrom(from);
    }

    public P2pChatBuilder withGift(boolean isGiftPopImmediately) {
        return withGiftPopImmediately(isGiftPopImmediately);
    }

    public P2pChatBuilder setWexinStatus(String status) {
        return withWeChatStatus(status);
    }

    public P2pChatBuilder setEnabled(boolean flash) {
        return withFlashChat(flash);
    }

    public boolean start() {
        return send();
    }

    /**
     * A request code of -1 means the chat opens with plain startActivity rather than for a result.
     */
    public boolean send() {
        return sendRequest(-1);
    }

    /**
     * Sends the request and reports through popups or by launching the chat. A requestCode of 0 or
     * more asks for a result; below 0 asks for none.
     */
    public boolean sendRequest(int requestCode) {
        LoadingHelper.show(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("toAccountId", account);
        // Login identifiers come from the default SPUtils store rather than from MyApplication.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(fromSource)) {
            hashMap.put("from", fromSource);
        }
        // The form carries toAccountId, the stored login accountId and sessionId when StringUtils.isEmpty is
        // false for them, and "from" when it is set.
        RequestBody requestBody = ApiClient.toFormBody(hashMap);
        // The network call runs on the io scheduler and its results arrive on the Android main
        // thread, where the popups and activity starts in the callbacks must run.
        ApiClient.getInstance().fetchMsgUserTop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<MsgUserTopBean>>() {
                    @Override
                    public void onNext(ResultResponse<MsgUserTopBean> response) {
                        LoadingHelper.dismiss();
                        // Popups use context if set, else the fragment's activity, else null.
                        Context popupContext = context != null ? context
                                : (fragment != null ? fragment.getActivity() : null);
                        // Code 100 opens the chat only when data is present. Code 100 with null
                        // data falls through to the later branches and ends in
                        // ExceptionUtils.serviceException.
                        if (response.code.intValue() == 100 && response.data != null) {
                            if (intent != null) {
                                // NEW_TASK lets a non-Activity context such as the application
                                // start the activity, and SINGLE_TOP reuses a chat screen already
                                // at the top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("msgUserTopInfo", response.data);
                                if (context != null) {
                                    // A non-Activity context always falls back to startActivity,
                                    // even when a request code was given.
                                    if (requestCode >= 0 && context instanceof Activity) {
                                        ((Activity) context).startActivityForResult(intent, requestCode);
                                    } else {
                                        context.startActivity(intent);
                                    }
                                } else if (fragment != null) {
                                    if (requestCode >= 0) {
                                        fragment.startActivityForResult(intent, requestCode);
                                    } else {
                                        fragment.startActivity(intent);
                                    }
                                }
                            }
                        } else if (response.code.intValue() == 215) {
                            // These popups cast popupContext to Activity, so it must be an
                            // Activity. The array indexes pick
                            // fixed CoinUseType and VipForm entries.
                            String buyDes = popupContext.getResources().getStringArray(R.array.CoinUseType)[3];
                            // For code 215 this picks CoinUseType[3] with VipForm[14].
                            String vipForm = popupContext.getResources().getStringArray(R.array.VipForm)[14];
                            new BuyVipPopupWindow((Activity) popupContext, buyDes, vipForm);
                        } else if (response.code.intValue() == 103) {
                            // Code 103 gets the same VIP popup with CoinUseType[4] and
                            // VipForm[22].
                            String buyDes = popupContext.getResources().getStringArray(R.array.CoinUseType)[4];
                            String vipForm = popupContext.getResources().getStringArray(R.array.VipForm)[22];
                            new BuyVipPopupWindow((Activity) popupContext, buyDes, vipForm);
                        } else if (response.code.intValue() < 0) {
                            // Every negative code passes the server message to a_2.h and nothing
                            // else.
                            a_2.h(response.msg);
                        } else if (response.code.intValue() == 105) {
                            // Code 105 shows the image-audit-failure popup filled with the
                            // server's message.
                            ImageAuditFailPop popup = new ImageAuditFailPop(popupContext, true);
                            popup.bindData(response.msg, true);
                            popup.showPopupWindow();
                        } else if (response.code.intValue() == 114
                                || response.code.intValue() == 115) {
                            // Picks the CoinUseType label by code: 114 reads index 1 and 115 reads
                            // index 2. Unlike the VIP branches, this popup is shown explicitly.
                            String buyDes = popupContext.getResources().getStringArray(R.array.CoinUseType)[
                                    response.code.intValue() == 114 ? 1 : 2];
                            new ConsumeCoinByPGPopup((Activity) popupContext, buyDes).showPopupWindow();
                        } else if (response.code.intValue() == 214
                                || response.code.intValue() == 215) {
                            // For code 214 this reads CoinUseType[1] and VipForm[18].
                            String buyDes = popupContext.getResources().getStringArray(R.array.CoinUseType)[
                                    response.code.intValue() == 214 ? 1 : 2];
                            String vipForm = popupContext.getResources().getStringArray(R.array.VipForm)[
                                    response.code.intValue() == 214 ? 18 : 18];
                            new BuyVipPopupWindow((Activity) popupContext, buyDes, vipForm);
                        } else if (response.code.intValue() == 211) {
                            // Code 211 offers buying more chat times.
                            new BuyChatTimesPopup((Activity) popupContext);
                        } else if (response.code.intValue() == 212) {
                            // Code 212 means the chat time has run out. The chat opens only from
                            // the popup's success callback, in the same way as the code 100 path,
                            // including the response data.
                            ChatLeftTimesOutPopup chatLeftTimesOutPopup = new ChatLeftTimesOutPopup((Activity) popupContext, account);
                            chatLeftTimesOutPopup.setCallback(new ChatLeftTimesOutPopup.SuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    if (intent != null) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("msgUserTopInfo", (Serializable) response.data);
                                        if (context != null) {
                                            if (requestCode >= 0 && context instanceof Activity) {
                                                ((Activity) context).startActivityForResult(intent, requestCode);
                                            } else {
                                                context.startActivity(intent);
                                            }
                                        } else if (fragment != null) {
                                            if (requestCode >= 0) {
                                                fragment.startActivityForResult(intent, requestCode);
                                            } else {
                                                fragment.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            });
                        } else if (response.code.intValue() == 227) {
                            // Code 227 means the chat is locked. The popup appears only when the
                            // server sends lock details; with none, nothing happens.
                            MsgLockPopBean msgLockPop = response.data.getMsgLockPop();
                            if (msgLockPop != null) {
                                ChatLockPopup popup = new ChatLockPopup(popupContext, msgLockPop);
                                popup.showPopupWindow();
                                // A sent gift and a privilege unlock both open the chat.
                                SendGiftPopup.SuccessListener openChat = new SendGiftPopup.SuccessListener() {
                                    @Override
                                    public void onSendSuccess() {
                                        if (context != null) {
                                            if (requestCode >= 0 && context instanceof Activity) {
                                                ((Activity) context).startActivityForResult(intent, requestCode);
                                            } else {
                                                context.startActivity(intent);
                                            }
                                        } else if (fragment != null) {
                                            if (requestCode >= 0) {
                                                fragment.startActivityForResult(intent, requestCode);
                                            } else {
                                                fragment.startActivity(intent);
                                            }
                                        }
                                    }
                                };
                                // Closing the popup does nothing. An unlock opens the chat at
                                // once. The button opens a gift popup, and a successful gift sends
                                // the user into the chat.
                                popup.setListener(new ChatLockPopup.ChatLockListener() {
                                    @Override
                                    public void onClose() {

                                    }

                                    @Override
                                    public void onUnlocked() {
                                        openChat.onSendSuccess();
                                    }

                                    @Override
                                    public void onButtonClick() {
                                        SendGiftPopup sendGiftPopup = new SendGiftPopup(popupContext, account);
                                        sendGiftPopup.showPopupWindow();
                                        sendGiftPopup.setSuccessListener(openChat);
                                    }
                                });
                            }

                        } else {
                            if ((response.code.intValue() == 101
                                    || response.code.intValue() == 401
                                    || response.code.intValue() == 102
                                    || response.code.intValue() == 103)
                                    && response.code.intValue() == 103) {
                                a_2.h(response.msg);
                            }
                            // Any code not matched above is passed with its message to the shared
                            // service-exception handler.
                            ExceptionUtils.serviceException(response.code.intValue(),
                                    response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures close the loading indicator before the
                        // shared exception handler runs, so it is never left showing.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Always false and returned before the request finishes, so callers cannot learn from it
        // whether the chat opened.
        return false;
    }
}
