/*
 * Shows the signed-in user's recent IM conversations under a header of system-notification,
 * visitor and recent-contact cards, and reacts to live IM events with popups. Contacts are queried
 * from the IM SDK into pendingContacts, copied into contacts by onRecentContactsLoaded, sorted by
 * contactComparator, then matched against server extras in loadMessageExtras, which drops hidden
 * entries and hands visibleContacts to the adapter. SDK observers registered in initViews and
 * removed in onDestroy edit contacts in place and schedule refreshes. The filter buttons keep
 * their state in view tags, and unread totals are reported through badgeListener and Badger.
 */
package com.elraro.gola.ui.chats.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.model.HighLight;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.model.AntiSpamBean;
import com.elraro.gola.model.MessageExtraBean;
import com.elraro.gola.model.MsgStatisticsBean;
import com.elraro.gola.model.PushContentBean;
import com.elraro.gola.model.RecentContactBean;
import com.elraro.gola.model.SemBean;
import com.elraro.gola.model.ShockPopBean;
import com.elraro.gola.nimkit.extension.SendWeChatAttachment;
import com.elraro.gola.nimkit.extension.ShockAttachment;
import com.elraro.gola.nimkit.extension.TipsAttachment;
import com.elraro.gola.nimkit.extension.WxAlertAttachment;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.chats.activity.SystemNotifyActivity;
import com.elraro.gola.ui.chats.adapter.ChatsListAdapter;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.mine.activity.CustomFaceLivenessActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.ui.vip.popup.NewMessagePop;
import com.elraro.gola.ui.vip.popup.VideoVerifyChatSelectedPop;
import com.elraro.gola.ui.web.WebViewActivity;
import com.elraro.gola.widget.LoveView;
import com.elraro.gola.widget.RotateAvatarView;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ChatGuideBottomPop;
import com.elraro.gola.widget.popup.MessageBoomReplayPopup;
import com.elraro.gola.widget.popup.MessagePopup;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.elraro.gola.widget.popup.ReceivePraisePopup;
import com.elraro.gola.widget.popup.ReplayPopup;
import com.elraro.gola.widget.popup.ShockPop;
import com.elraro.gola.widget.popup.WechatStrongPop;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import de.hdodenhof.circleimageview.CircleImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import app.api.ApiClient;
import app.callbacks.IntCodeListener;
import app.callbacks.ListenerRegistry;
import app.callbacks.TextListener;
import app.chat.P2pChatBuilder;
import app.notification.db.NotificationDaoSession;
import app.account.register.OnePassLoginManager;
import chat.ui.RecentChatsCallback;
import app.scheme.router.SchemeRouter;
import app.notify.NotificationSummary;
import app.notify.NotifyHandler;
import app.util.ImageLoader;
import app.util.ImageRequest;
import app.util.DensityUtils2;
import app.util.GsonHelper;
import app.util.ImageSizeUtils;
import app.util.PermissionUtils;


import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.request.target.CustomTarget;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Receives account ids through onText (registered with ListenerRegistry in initListener) and
 * deletes the matching conversation.
 */
public class RecentChatsFragment extends BaseLazyFragment implements TextListener {

    /**
     * The list takes systemLayout as its adapter header, so adapter position 0 is the header and
     * contact i sits at position i + 1; the guide methods below rely on that offset.
     */
    @BindView(R.id.rlv_chats_recent)
    public RecyclerView mRecyclerView;
    /**
     * Filter bar; initSystemViews shows it only for VIP users.
     */
    @BindView(R.id.rl_fg_chats_filter)
    public RelativeLayout rlFliter;
    @BindView(R.id.ll_fg_recent_sem_container)
    public View llSemContainer;
    /**
     * Built over the contacts list in initRecyclerView, but setNewData later swaps its backing
     * list to contacts, visibleContacts or one of the filtered lists, so getData() is not always
     * the same object as contacts.
     */
    public ChatsListAdapter chatsAdapter;
    /**
     * Forwards every adapter change to badgeListener as a contact count; unregistered in
     * onDestroyView.
     */
    public BadgeCountObserver adapterObserver;
    /**
     * Set true once cleanAndLoadContacts gets a successful query result; requestMessages then
     * skips further queries, and showChatGuideIfEmpty and the delayed bomb guide need it to be
     * true.
     */
    public boolean messagesLoaded = false; //消息是否已加载完成
    /**
     * Lets setQuickMatch paint the default filter colours and tags only on its first call with
     * auth info, so later statistics updates keep the user's current filter choice.
     */
    public boolean filterInitPending = true; //筛选按钮状态是否还需初始化

    /**
     * The three filter buttons keep their state in their view tag as the strings "selected" or
     * "unselected"; setQuickMatch writes the first values, and tvFliterVip and tvFliterOnline call
     * equals on these tags, so they must be set before those handlers run.
     */
    @BindView(R.id.tv_fg_chats_filter_all)
    public QMUIRoundButton tvFliterAll;

    @BindView(R.id.tv_fg_chats_filter_online)
    public QMUIRoundButton tvFliterOnline;

    @BindView(R.id.tv_fg_chats_filter_vip)
    public QMUIRoundButton tvFliterVip;

    /**
     * Verification shortcut; setQuickMatch shows it only outside audit mode when the real-person
     * status is INIT, MANUAL, NONE or FAIL.
     */
    @BindView(R.id.iv_fg_chats_filter_realstate)
    public ImageView ivFliterRealState;
    /**
     * Flying-heart animation next to the sem banner; configured from heartDrawables in
     * updateSemView.
     */
    @BindView(R.id.fly_fg_recent_heart)
    public LoveView flyHeart;
    //emptyView
    public View emptyView;
    /**
     * Text inside emptyView, set once in initSystemViews.
     */
    public TextView emptyText;

    public NewMessagePop newMessagePop;
    public SeeMeChatsFragment seeMeFragment;
    /**
     * Recent-contact card inside systemLayout; updateRecentContactCard fills it and shows or hides
     * it.
     */
    public ConstraintLayout recentContactLayout;
    public CircleImageView recentContactHead;
    public TextView recentContactTitle;
    public TextView recentContactDesc;

    //系统消息
    public CircleImageView systemHead;
    public TextView systemUnreadCount;
    public TextView systemName;
    public TextView systemMsg;
    public TextView systemDate;
    public ConstraintLayout systemNotifyContainer;

    //谁看过我
    public CircleImageView seeMeHead;
    public TextView seeMeUnreadCount;
    public TextView seeMeName;
    public TextView seeMeMsg;
    public TextView seeMeDate;
    public ConstraintLayout seeMeContainer;
    /**
     * Used to find visible adapter positions and their views for the scroll-time bomb guide.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Master list of conversations; every SDK observer edits it in place and it is re-sorted with
     * contactComparator before each display.
     */
    public List<RecentContact> contacts;
    /**
     * Staging slot for a fresh query result; onRecentContactsLoaded copies it into contacts and
     * then sets it back to null.
     */
    public List<RecentContact> pendingContacts;
    /**
     * Filtered views of contacts; each is cleared and rebuilt from scratch when a filter is
     * chosen, and visibleContacts is rebuilt on each successful loadMessageExtras response.
     */
    public List<RecentContact> onlineContacts, vipContacts, vipOnlineContacts, visibleContacts;
    /**
     * Ten heart frames filled by loadHeartDrawables; updateSemView reads index 0 for the aspect
     * ratio, so it must be loaded first.
     */
    public Drawable[] heartDrawables;
    //聊天引导
    public ChatGuideBottomPop chatGuidePop;
    /**
     * Taken from the statistics in setQuickMatch; the chat guide is not shown while it is null.
     */
    public MsgStatisticsBean.QuickMatchBean quickMatch;
    //新消息弹窗
    public String firstMessageAccount, secondMessageAccount;

    /**
     * Header view added to the adapter; it holds the system, visitor and recent-contact cards plus
     * the tips icon and flipper.
     */
    public LinearLayout systemLayout;
    //防骚扰提醒列表
    public List<String> remindList;
    /**
     * Its tag under R.id.chat_recent_head_tips_id holds the link opened on click; updateHeadTips
     * sets or clears it.
     */
    public ImageView systemTipsIcon;
    /**
     * Kept hidden here; stopFlipping is called in onDestroyView.
     */
    public ViewFlipper systemFlipper;
    public TextView systemFlipperDesc;
    /**
     * Null until setQuickMatch runs; every filter click handler returns at once while it is null.
     */
    public MsgStatisticsBean msgStatistics;
    public long cutoffTime; //最近联系人列表的展示截至时间
    /**
     * Cutoff used instead of cutoffTime for contacts where UserInfoHelper.isMajia is true; both
     * are set by setLoadedAfter.
     */
    public long majiaCutoffTime;

    public int pendingSystemCount = 0;
    public int pendingSeeMeCount = 0;
    /**
     * Created on the first requestMessages call; its pending posts are dropped in onDestroyView so
     * a delayed query cannot run after the view is gone.
     */
    public Handler handler;
    /**
     * Target of the sem banner click, taken from the last SemBean shown.
     */
    public String semGotoUrl;
    @BindView(R.id.tv_fg_recent_sem_text)
    public TextView tvSemTxt;
    @BindView(R.id.fl_fg_recent_sem_images)
    public RotateAvatarView ravSemImages;
    /**
     * True only when the hint says visible and the fragment is also actually visible; bomb guides
     * in loadMessageExtras are scheduled only when it is true.
     */
    public boolean visibleToUser = false;

    /**
     * Receiver for unread totals, header card counts and the contact count; may be null, and every
     * use checks for that.
     */
    public IntCodeListener badgeListener;
    /**
     * Created once and reused, so unregisterUserInfoObserver removes the same instance that was
     * registered.
     */
    public UserInfoObserver userInfoObserver;
    public boolean guideEnabled = true;

    // tag 第 0 位置为 1 的排在前面，其余按时间倒序
    public static Comparator<RecentContact> contactComparator = (o1, o2) -> {
        // The tag bit test uses only bit 0, so other tag bits never affect the order.
        long tag1 = o1.getTag();
        long tag2 = o2.getTag();
        // (tag1 & 1) - (tag2 & 1) is -1, 0 or 1; for tags 3 and 2 it is 1, which returns -1 and
        // puts o1 first.
        long tagDiff = (tag1 & 1) - (tag2 & 1);

        if (tagDiff != 0) {
            return tagDiff > 0 ? -1 : 1;
        }

        long time1 = o1.getTime();
        long time2 = o2.getTime();
        // For time1 = 2000 and time2 = 1000 the difference is positive and -1 is returned, so
        // newer conversations come first; the sign is tested rather than cast to int, because
        // truncating a long difference to int can flip its sign.
        long timeDiff = time1 - time2;

        return timeDiff == 0 ? 0 : (timeDiff > 0 ? -1 : 1);
    };
    /**
     * Registered with the auth service in registerObservers; it logs the status description and
     * code in both branches and changes no state.
     */
    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                Log.e("userstatus", "kick out desc: " + code.getDesc() + " code==" + code);
            } else {
                Log.e("userstatus", "kick out desc: " + code.getDesc() + " code==" + code);
                if (code == StatusCode.NET_BROKEN || code == StatusCode.UNLOGIN || code == StatusCode.CONNECTING || code == StatusCode.LOGINING) {

                }
            }
        }
    };

    /**
     * While true, each incoming batch triggers a pass that marks recent outgoing messages read;
     * the first pass that finds an outgoing message turns it off.
     */
    public boolean markReadPending = true; //是否需要将消息设置为已读

    /**
     * Handles only the first message of each batch for popups; the order of checks decides which
     * single popup, if any, appears.
     */
    public Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // An empty batch has no first message to read below.
            if (messages.isEmpty()) {
                return;
            }
            // A new message means a conversation exists, so the empty-list chat guide is closed.
            if (chatGuidePop != null)
                chatGuidePop.dismiss();

            // Queries up to 10 messages older than the first new one and sets each outgoing one to
            // read in local storage; failures and exceptions are ignored, so markReadPending stays
            // true and the next batch tries again.
            if (markReadPending) {
                IMMessage m = messages.get(0);
                NIMClient.getService(MsgService.class).queryMessageListExTime(m, 0, QueryDirectionEnum.QUERY_OLD, 10).setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> imMessagesFull) {
                        int i = 0;
                        while (i < imMessagesFull.size()) {
                            if (imMessagesFull.get(i).getDirect() == MsgDirectionEnum.Out) {
                                imMessagesFull.get(i).setStatus(MsgStatusEnum.read);
                                NIMClient.getService(MsgService.class).updateIMMessageStatus(imMessagesFull.get(i));
                                markReadPending = false;
                            }
                            i++;
                        }
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            }
            // Popup states are read once here, before any popup is created in this call, so a
            // popup opened below does not change the checks that follow.
            boolean clubPopShowing = ClubPopupWindowNew.isShowingNow();
            IMMessage message = messages.get(0);
            Log.e("TAGG", "msg==" + message + "payload" + message.getPushPayload());
            boolean shockPopShowing = ShockPop.isShowingNow();
            boolean wechatStrongPopShowing = WechatStrongPop.isShowingNow();

            // No popups while the peer chat screen is on top; the read-marking and guide dismissal
            // above still happen.
            if (!SchemeRouter.isTopActivity(getActivity(), "NimP2PMessageActivity")) {
                if (message.getDirect() == MsgDirectionEnum.In) {
                    MsgAttachment attachment = message.getAttachment();

                    // The avatarGif entry, or null when it is missing, goes to MainActivity so its
                    // head image shows the sender.
                    Map<String, Object> payload = message.getPushPayload();
                    if (payload != null) {
                        String avatarGif = (String) payload.get("avatarGif");
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateHeadImage(true, avatarGif);
                        }

                    }
                    // Only showType "2" opens the strong WeChat popup and ends handling; other
                    // show types fall through to the generic popup branch below.
                    if (attachment instanceof SendWeChatAttachment) {
                        SendWeChatAttachment sendWeChatAttachment = (SendWeChatAttachment) attachment;
                        if (!TextUtils.isEmpty(sendWeChatAttachment.getShowType()) && sendWeChatAttachment.getShowType().equals("2")) {
                            WechatStrongPop wechatStrongPop = new WechatStrongPop(getActivity(), message);
                            wechatStrongPop.showPopupWindow();
                            return;
                        }
                    }
                    // Shock attachments are copied into a ShockPopBean; vipLevel is set only when
                    // non-empty, so the bean otherwise keeps its own default.
                    if (attachment instanceof ShockAttachment) {

                        ShockAttachment shockAttachment = (ShockAttachment) attachment;
                        String bottomBtnName = shockAttachment.getPopBtnName();
                        String avatarGif = shockAttachment.getAvatarGif();
                        String popText = shockAttachment.getPopText();

                        String realPersonAuthStatus = shockAttachment.getRealPersonAuthStatus();
                        String clickAccid = shockAttachment.getAccountId();
                        ShockPopBean shockPopBean = new ShockPopBean();
                        shockPopBean.setAccountId(clickAccid);
                        shockPopBean.setAvatarGif(avatarGif);
                        shockPopBean.setPopText(popText);
                        shockPopBean.setGoddessFlag(shockAttachment.isGoddessFlag());
                        shockPopBean.setPopBtnName(bottomBtnName);

                        if (!TextUtils.isEmpty(shockAttachment.getVipLevel())) {
                            shockPopBean.setVipLevel(shockAttachment.getVipLevel());
                        }
                        shockPopBean.setRealPersonAuthStatus(realPersonAuthStatus);


                        // Only one shock popup at a time; it is built with the application context
                        // rather than the activity.
                        if (!shockPopShowing) {
                            ShockPop shockPop = new ShockPop(MyApplication.getInstance(), shockPopBean);
                            shockPop.showPopupWindow();
                        }

                    } else if (!(attachment instanceof TipsAttachment) && !(attachment instanceof WxAlertAttachment)) {
                        // Generic popups are suppressed while a shock or strong WeChat popup is
                        // up, and this return comes before the counter below, so suppressed
                        // messages are not counted.
                        if (shockPopShowing || wechatStrongPopShowing) {
                            return;
                        }

                        // The counter persists in SPUtils across launches and grows by one per
                        // handled batch: counts 1 and 2 take the reply-popup path, every later
                        // count takes the bomb or plain popup path.
                        int messageCount = SPUtils.getInstance().getInt("message_count", 0) + 1;
                        SPUtils.getInstance().put("message_count", messageCount);
                        if (messageCount <= 2) {
                            // When the club popup is showing, the first two messages skip the
                            // reply popup and fall through to a MessagePopup posted with no delay.
                            if (!clubPopShowing) {
                                // The senders of the first and second counted messages are kept so
                                // the second reply popup can be skipped when both came from the
                                // same account.
                                if (messageCount == 1) {
                                    firstMessageAccount = message.getFromAccount();
                                } else if (messageCount == 2) {
                                    secondMessageAccount = message.getFromAccount();
                                }
                                // The reply popup is shown from onResourceReady, so it appears
                                // only after the avatar image finishes loading; with no payload,
                                // or if loading fails, nothing is shown, though the counter has
                                // already advanced.
                                Map<String, Object> pushPayload = message.getPushPayload();
                                if (pushPayload != null) {
                                    String avatarGif = (String) pushPayload.get("avatarGif");
                                    ImageLoader.with(getActivity()).load(avatarGif).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            // On the second message, a repeat sender shows
                                            // nothing; otherwise the popup variant is "MALE" or
                                            // "FEMALE" depending on MyApplication.isMale.
                                            if (messageCount == 2) {
                                                if (secondMessageAccount.equals(firstMessageAccount)) {
                                                    return;
                                                } else {
                                                    if (MyApplication.isMale()) {
                                                        ReplayPopup replayPopup = new ReplayPopup(getActivity());
                                                        replayPopup.showFor("MALE", message);
                                                        return;
                                                    }
                                                    ReplayPopup replayPopup = new ReplayPopup(getActivity());
                                                    replayPopup.showFor("FEMALE", message);
                                                }
                                            } else {
                                                if (MyApplication.isMale()) {
                                                    ReplayPopup replayPopup = new ReplayPopup(getActivity());
                                                    replayPopup.showFor("MALE", message);
                                                    return;
                                                }
                                                ReplayPopup replayPopup = new ReplayPopup(getActivity());
                                                replayPopup.showFor("FEMALE", message);
                                            }
                                        }


                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                                }
                                return;
                            }

                            // Reached only when the club popup is showing; posting on the list
                            // view defers the popup to the next main-thread pass.
                            MessagePopup messagePopup = new MessagePopup(getActivity());
                            messagePopup.setMessage(message);
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    messagePopup.showPopupWindow();
                                }
                            }, 0);
                            return;
                        } else {
                            // A message counts as a bomb only when its remote extension has a
                            // bombType; a non-Integer value falls back to 1, and a missing or
                            // non-Integer actionTypeBomb also becomes 1.
                            Map<String, Object> remoteExtension = message.getRemoteExtension();
                            if (remoteExtension != null && remoteExtension.get("bombType") != null) {
                                Object bombType1 = remoteExtension.get("bombType");
                                int bombType;
                                if (bombType1 instanceof Integer) {
                                    bombType = (int) bombType1;
                                } else {
                                    bombType = 1;
                                }
                                int actionType;
                                if (remoteExtension.get("actionTypeBomb") != null) {
                                    Object actionTypeBomb = remoteExtension.get("actionTypeBomb");
                                    if (actionTypeBomb instanceof Integer) {
                                        actionType = (int) actionTypeBomb;
                                    } else {
                                        actionType = 1;
                                    }
                                } else {
                                    actionType = 1;
                                }

                                MessageBoomReplayPopup messageBoomReplayPopup;
                                // Parity picks the wording: bombType 3 gives 1 and the sent text,
                                // 4 gives 0 and the replied text; a negative odd value gives -1,
                                // hits default and shows nothing.
                                switch (bombType % 2) {
                                    case 1: {
                                        messageBoomReplayPopup = new MessageBoomReplayPopup(getActivity());
                                        messageBoomReplayPopup.setData("<#发来了#>消息炸弹", message, bombType, actionType);
                                        messageBoomReplayPopup.showPopupWindow();
                                        break;

                                    }
                                    case 0: {
                                        messageBoomReplayPopup = new MessageBoomReplayPopup(getActivity());
                                        messageBoomReplayPopup.setData("<#回复了你的#>消息炸弹", message, bombType, actionType);
                                        messageBoomReplayPopup.showPopupWindow();
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                return;
                            }
                            // Ordinary messages after the first two get a MessagePopup half a
                            // second later, posted on the list view.
                            MessagePopup messagePopup = new MessagePopup(getActivity());
                            messagePopup.setMessage(message);
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    messagePopup.showPopupWindow();
                                }
                            }, 500);
                        }

                    }
                }
            }


        }
    };
    /**
     * Merges changed sessions into contacts by contact id and session type: the old entry is
     * removed and the new object appended, and the later sort restores the order.
     */
    public Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (recentContacts.isEmpty()) {
                return;
            }
            for (RecentContact recent : recentContacts) {

                for (int i = 0; i < contacts.size(); i++) {

                    RecentContact item = contacts.get(i);
                    if (recent.getContactId().equals(item.getContactId()) && recent.getSessionType() == (item.getSessionType())) {
                        if (getActivity() instanceof MainActivity) {
                            // A session whose unread count dropped to 0 resets MainActivity's head
                            // image.
                            if (recent.getUnreadCount() == 0) {
                                ((MainActivity) getActivity()).updateHeadImage(false, null);
                            }

                        }
                        contacts.remove(i);
                        // Stops after the first match, so each changed session replaces at most
                        // one entry.
                        break;
                    }
                }
                contacts.add(recent);
            }
            // Refreshes after 500 ms without reloading server extras, so the adapter shows the
            // full contacts list until the next extras response replaces it.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshContactList(true, false);
                }
            }, 500);
        }
    };
    /**
     * Finds the contact whose recent message id equals the message uuid and copies its status; it
     * does not notify the adapter, so the change shows on the next refresh.
     */
    public Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (message == null) {
                return;
            }
            int index = getItemIndex(message.getUuid());
            if (index >= 0 && index < contacts.size()) {
                RecentContact item = contacts.get(index);
                item.setMsgStatus(message.getStatus());
            }
        }
    };

    /**
     * A null contact means every session was deleted, so the list is cleared and rebuilt through
     * refreshMessages.
     */
    public Observer<RecentContact> recentDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (recentContact != null) {
                for (RecentContact item : contacts) {
                    if (TextUtils.equals(item.getContactId(), recentContact.getContactId())
                            && item.getSessionType() == recentContact.getSessionType()) {
                        // Breaking right after remove keeps the for-each loop from going on over
                        // the changed list, which would throw ConcurrentModificationException.
                        contacts.remove(item);
                        chatsAdapter.notifyDataSetChanged();
                        updateEmptyView();
                        break;
                    }
                }
            } else {
                contacts.clear();
                refreshMessages(true);
            }
        }
    };


    /**
     * Static bridges that let code outside the fragment stage results, mark loading done and read
     * or reload contacts.
     */
    public static void setPendingContacts(RecentChatsFragment fragment, List<RecentContact> list) {
        fragment.pendingContacts = list;
    }

    public static void cleanAndLoadFor(RecentChatsFragment fragment, List<RecentContact> list) {
        fragment.cleanAndLoadContacts(list);
    }

    public static void setMessagesLoaded(RecentChatsFragment fragment, boolean loaded) {
        fragment.messagesLoaded = loaded;
    }

    /**
     * Copies pendingContacts into the list and refreshes it; pendingContacts should be staged
     * first, or the list ends up empty.
     */
    public static void notifyRecentContactsLoaded(RecentChatsFragment fragment) {
        fragment.onRecentContactsLoaded();
    }

    public static List<RecentContact> getContacts(RecentChatsFragment fragment) {
        return fragment.contacts;
    }

    /**
     * Thin public wrappers over the private or differently named methods below.
     */
    public void setSystemTips(String imageUrl, String link) {
        updateHeadTips(imageUrl, link);
    }

    public void setCutoffTimes(long time, long majiaTime) {
        setLoadedAfter(time, majiaTime);
    }

    public void applyMatchStatistics(MsgStatisticsBean msgStatisticsBean) {
        setQuickMatch(msgStatisticsBean);
    }

    public void insertSystemNotification(NotificationBean bean, int unReadCount) {
        updateSystemView(bean, unReadCount);
    }

    public void refreshSystemUnreadCount() {
        loadSystemUnreadCount();
    }

    public void insertNotification(NotificationBean bean, int unReadCount) {
        updateSeeMeView(bean, unReadCount);
    }

    public void refreshUnreadCount() {
        loadSeeMeUnreadCount();
    }

    public static long getCutoffTime(RecentChatsFragment fragment) {
        return fragment.cutoffTime;
    }

    /**
     * Runs the same expire-and-requery path as cleanAndLoadFor; the raw List is expected to hold
     * RecentContact items.
     */
    public static void deleteExpiredAndReload(RecentChatsFragment fragment, List list) {
        fragment.cleanAndLoadContacts(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_chats;
    }

    /**
     * When logged in, tries to route semGotoUrl; only if the parent is a ChatsFragment and routing
     * returns false does it switch to tab 1, and since the instanceof test comes first, no routing
     * is tried under another parent. Logged-out users get the one-pass login.
     */
    @OnClick(2131297826)
    public void dealSemClick(View view) {
        if (MyApplication.isLogin()) {
            if (getParentFragment() instanceof ChatsFragment && !SchemeRouter.route(getActivity(), semGotoUrl, false)) {
                ((ChatsFragment) getParentFragment()).switchTab(1, true);
            }
        } else {
            new OnePassLoginManager(getActivity()).login();
        }
    }

    /**
     * Shared gate for all filter actions: outside audit mode, a failed avatar opens the avatar
     * popup, status NONE starts verification, FAIL opens the retry popup, and INIT or MANUAL shows
     * a waiting toast. It assumes msgStatistics carries auth info.
     */
    private void ivFliterRealState() {
        if (msgStatistics == null) {
            return;
        }
        String avatarStatus = msgStatistics.getAuthInfo().getAvatarStatus();
        boolean audit = MyApplication.isOnlineAudit();
        if (!audit && avatarStatus.equals("FAIL")) {//头像不合规
            VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(getActivity(), msgStatistics.getAuthInfo(), "avatarStatus", 102);
            videoVerifyChatSelectedPop.showPopupWindow();
        } else {
            String realStatus = msgStatistics.getAuthInfo().getRealStatus();
            if (!audit && realStatus.equals("NONE")) {
                checkVerifyPermissions();

            } else if (!audit && realStatus.equals("FAIL")) {
                VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(getActivity(), msgStatistics.getAuthInfo(), "realFail", 102);
                videoVerifyChatSelectedPop.showPopupWindow();
            } else if (!audit && (realStatus.equals("INIT") || realStatus.equals("MANUAL"))) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("您已提交认证，请等待认证结果～");
            }
        }
    }

    /**
     * Same gate without the waiting toast, so INIT and MANUAL users fall through and can reset to
     * the full list.
     */
    private void tvFliterAll() {
        if (msgStatistics == null) {
            return;
        }
        String avatarStatus = msgStatistics.getAuthInfo().getAvatarStatus();
        boolean audit = MyApplication.isOnlineAudit();
        if (!audit && avatarStatus.equals("FAIL")) {//头像不合规
            VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(getActivity(), msgStatistics.getAuthInfo(), "avatarStatus", 102);
            videoVerifyChatSelectedPop.showPopupWindow();
        } else {
            String realStatus = msgStatistics.getAuthInfo().getRealStatus();
            if (!audit && realStatus.equals("NONE")) {
                checkVerifyPermissions();
            } else if (!audit && realStatus.equals("FAIL")) {
                VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(getActivity(), msgStatistics.getAuthInfo(), "realFail", 102);
                videoVerifyChatSelectedPop.showPopupWindow();
            } else {
                // Shows contacts rather than visibleContacts, highlights All and marks both other
                // filters unselected.
                chatsAdapter.setNewData(contacts);
                tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                tvFliterVip.setTag("unselected");
                tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                tvFliterOnline.setTag("unselected");
                tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
            }
        }
    }

    /**
     * Toggles the VIP filter; with online state fixed, the four cases are: neither on turns VIP
     * on, VIP only turns it off and returns to All, online only adds VIP for the combined list,
     * both on drops VIP back to online only.
     */
    private void tvFliterVip() {
        if (msgStatistics == null) {
            return;
        }
        String avatarStatus = msgStatistics.getAuthInfo().getAvatarStatus();
        boolean audit = MyApplication.isOnlineAudit();
        if (!audit && avatarStatus.equals("FAIL")) {//头像不合规
            VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(getActivity(), msgStatistics.getAuthInfo(), "avatarStatus", 102);
            videoVerifyChatSelectedPop.showPopupWindow();
        } else {
            String realStatus = msgStatistics.getAuthInfo().getRealStatus();
            if (!audit && realStatus.equals("NONE")) {
                checkVerifyPermissions();
            } else if (!audit && realStatus.equals("FAIL")) {
                VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(getActivity(), msgStatistics.getAuthInfo(), "realFail", 102);
                videoVerifyChatSelectedPop.showPopupWindow();
            } else if (!audit && (realStatus.equals("INIT") || realStatus.equals("MANUAL"))) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("您已提交认证，请等待认证结果～");
            } else {
                // All is cleared first and re-highlighted only in the branch that leaves no filter
                // selected.
                tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                if (tvFliterOnline.getTag().equals("unselected")) {
                    if (!tvFliterVip.getTag().equals("unselected")) {
                        tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                        tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                        tvFliterVip.setTag("unselected");
                        chatsAdapter.setNewData(contacts);
                    } else {
                        tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                        tvFliterVip.setTag("selected");
                        // Filtered lists follow the order of the adapter's extras, not the sorted
                        // order, and an extra matching several contacts adds each of them.
                        List<MessageExtraBean> vipExtras = chatsAdapter.getVipExtras();
                        if (vipExtras != null && vipExtras.size() != 0) {
                            vipContacts.clear();
                            for (MessageExtraBean vipExtra : vipExtras) {
                                for (RecentContact contact : contacts) {
                                    if (vipExtra.getAccountId().equals(contact.getContactId())) {
                                        vipContacts.add(contact);
                                    }
                                }
                            }

                            chatsAdapter.setNewData(vipContacts);
                        } else {
                            // With no matching extras the adapter list is emptied and a fresh
                            // extras request is started.
                            clearFilterAndRefresh();
                        }
                    }
                } else if (tvFliterOnline.getTag().equals("selected")) {
                    if (tvFliterVip.getTag().equals("unselected")) {
                        tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                        tvFliterVip.setTag("selected");
                        List<MessageExtraBean> vipOnlineExtras = chatsAdapter.getVipOnlineExtras();
                        if (vipOnlineExtras != null && vipOnlineExtras.size() != 0) {
                            vipOnlineContacts.clear();
                            for (MessageExtraBean vipOnlineExtra : vipOnlineExtras) {
                                for (RecentContact contact : contacts) {
                                    if (vipOnlineExtra.getAccountId().equals(contact.getContactId())) {
                                        vipOnlineContacts.add(contact);
                                    }
                                }
                            }
                            chatsAdapter.setNewData(vipOnlineContacts);
                        } else {
                            clearFilterAndRefresh();
                        }
                    } else {
                        tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                        tvFliterVip.setTag("unselected");
                        List<MessageExtraBean> onlineExtras = chatsAdapter.getOnlineExtras();
                        if (onlineExtras != null && onlineExtras.size() != 0) {
                            onlineContacts.clear();
                            for (MessageExtraBean onlineExtra : onlineExtras) {
                                for (RecentContact contact : contacts) {
                                    if (onlineExtra.getAccountId().equals(contact.getContactId())) {
                                        onlineContacts.add(contact);
                                    }
                                }
                            }
                            chatsAdapter.setNewData(onlineContacts);
                        } else {
                            clearFilterAndRefresh();
                        }
                    }
                }

            }
        }
    }

    /**
     * Mirror of tvFliterVip with the two filters swapped: it toggles online and keeps VIP as it
     * is.
     */
    private void tvFliterOnline() {
        if (msgStatistics == null) {
            return;
        }
        String avatarStatus = msgStatistics.getAuthInfo().getAvatarStatus();
        boolean audit = MyApplication.isOnlineAudit();
        if (!audit && avatarStatus.equals("FAIL")) {//头像不合规
            VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(getActivity(), msgStatistics.getAuthInfo(), "avatarStatus", 102);
            videoVerifyChatSelectedPop.showPopupWindow();
        } else {
            String realStatus = msgStatistics.getAuthInfo().getRealStatus();
            if (!audit && realStatus.equals("NONE")) {
                checkVerifyPermissions();
            } else if (!audit && realStatus.equals("FAIL")) {
                VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(getActivity(), msgStatistics.getAuthInfo(), "realFail", 102);
                videoVerifyChatSelectedPop.showPopupWindow();
            } else if (!audit && (realStatus.equals("INIT") || realStatus.equals("MANUAL"))) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("您已提交认证，请等待认证结果～");
            } else {
                // All is cleared first and restored only when both filters end up unselected.
                tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                if (tvFliterVip.getTag().equals("unselected")) {
                    if (!tvFliterOnline.getTag().equals("unselected")) {
                        tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                        tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                        tvFliterOnline.setTag("unselected");
                        chatsAdapter.setNewData(contacts);
                    } else {
                        tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                        tvFliterOnline.setTag("selected");
                        List<MessageExtraBean> onlineExtras = chatsAdapter.getOnlineExtras();
                        if (onlineExtras != null && onlineExtras.size() != 0) {
                            onlineContacts.clear();
                            for (MessageExtraBean onlineExtra : onlineExtras) {
                                for (RecentContact contact : contacts) {
                                    if (onlineExtra.getAccountId().equals(contact.getContactId())) {
                                        onlineContacts.add(contact);
                                    }
                                }
                            }
                            chatsAdapter.setNewData(onlineContacts);
                        } else {
                            clearFilterAndRefresh();
                        }
                    }
                } else if (tvFliterVip.getTag().equals("selected")) {
                    if (tvFliterOnline.getTag().equals("unselected")) {
                        tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                        tvFliterOnline.setTag("selected");
                        List<MessageExtraBean> vipOnlineExtras = chatsAdapter.getVipOnlineExtras();
                        if (vipOnlineExtras != null && vipOnlineExtras.size() != 0) {
                            vipOnlineContacts.clear();
                            for (MessageExtraBean vipOnlineExtra : vipOnlineExtras) {
                                for (RecentContact contact : contacts) {
                                    if (vipOnlineExtra.getAccountId().equals(contact.getContactId())) {
                                        vipOnlineContacts.add(contact);
                                    }
                                }
                            }
                            chatsAdapter.setNewData(vipOnlineContacts);
                        } else {
                            clearFilterAndRefresh();
                        }
                    } else {
                        tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                        tvFliterOnline.setTag("unselected");
                        List<MessageExtraBean> vipExtras = chatsAdapter.getVipExtras();
                        if (vipExtras != null && vipExtras.size() != 0) {
                            vipContacts.clear();
                            for (MessageExtraBean vipExtra : vipExtras) {
                                for (RecentContact contact : contacts) {
                                    if (vipExtra.getAccountId().equals(contact.getContactId())) {
                                        vipContacts.add(contact);
                                    }
                                }
                            }
                            chatsAdapter.setNewData(vipContacts);
                        } else {
                            clearFilterAndRefresh();
                        }
                    }

                }
            }
        }
    }

    /**
     * The order is needed: the adapter must exist before initSystemViews adds its header, and the
     * heart frames must be loaded before any sem update.
     */
    @Override
    public void initViews(View view) {
        initRecyclerView();
        initSystemViews();
        loadHeartDrawables();
        registerObservers(true);
    }

    /**
     * Responses that arrive while the fragment is detached or paused are dropped; a null sem hides
     * the banner and stops rotation.
     */
    private void updateSemView(SemBean sem) {

        if (!isAdded() || !isResumed()) {
            return;
        }

        if (sem == null) {
            llSemContainer.setVisibility(View.GONE);
            ravSemImages.stopRotate();
        } else {
            // Kept for dealSemClick, so the click always routes to the last banner shown.
            semGotoUrl = sem.getGotoUrl();

            ravSemImages.setCircleRadius(DensityUtils2.dp2px(getActivity(), 30.0));
            ravSemImages.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.dp_8));
            ravSemImages.setBorderColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
            ravSemImages.setBorderWidth(DensityUtils2.dp2px(getActivity(), 1.0));

            llSemContainer.setVisibility(View.VISIBLE);
            ForegroundColorSpan first = new ForegroundColorSpan(Color.parseColor("#FFE966"));
            tvSemTxt.setText(MyApplication.applySpans(sem.getText(), first));
            // Images are blurred unless the stored visit right is true.
            boolean isVipShowing = SPUtils.getInstance().getBoolean("key_login_visit_other_right");
            ravSemImages.setBlur(!isVipShowing);

            // Setting the list again restarts rotation, so it is done only when the images changed
            // or rotation had stopped.
            boolean changed = isImagesChanged(sem.getImages());
            if (changed || !ravSemImages.isRotating()) {
                ravSemImages.setImagesList(sem.getImages());
                ravSemImages.startRotate();
            }

            if (flyHeart != null) {
                flyHeart.setIntervalDuration(500);
                flyHeart.setFlyDrawables(heartDrawables);
                flyHeart.setInterpolates(null);

                // Heart size keeps the first frame's aspect ratio: a 40x36 drawable with dp_18 at
                // 54 px gives 36 * 54 / 40 = 48 px high; sizes of 0 or less become 1 so the
                // division never uses zero.
                int height = heartDrawables[0].getIntrinsicHeight();
                int width = heartDrawables[0].getIntrinsicWidth();
                height = height <= 0 ? 1 : height;
                width = width <= 0 ? 1 : width;
                int halfHeartWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_18);
                int halfHeartHeight = height * halfHeartWidth / width;

                flyHeart.setFlySize(halfHeartWidth, halfHeartHeight);

                boolean need = sem.isCheckStrong();
                if (need) {
                    // The cast requires flyHeart to sit in a ConstraintLayout; its layout width
                    // and height become the fly area.
                    ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) flyHeart.getLayoutParams();
                    flyHeart.setFlyArea(layoutParams.width, layoutParams.height);
                    flyHeart.startFly(true);
                } else {
                    flyHeart.stopFly();
                }
            }
        }
    }

    /**
     * Reports a change when the view asks for a refresh; otherwise it compares only the first and
     * last entries, and only when both lists have the same size. An empty or null new list counts
     * as unchanged.
     */
    private boolean isImagesChanged(List<String> newList) {
        if (ravSemImages.needsRefresh()) {
            return true;
        }
        if (newList == null || newList.isEmpty()) {
            return false;
        }

        List<String> origin = ravSemImages.getImageList();
        if (newList.size() != origin.size()) {
            return false;
        }

        boolean first = TextUtils.equals(newList.get(0), origin.get(0));
        boolean last = TextUtils.equals(newList.get(newList.size() - 1), origin.get(origin.size() - 1));

        return !first || !last;
    }

    /**
     * Sets the empty view only when there are no contacts and all three header cards are hidden;
     * it never removes it, which the header update methods do by clearing its children.
     */
    private void updateEmptyView() {
        if (contacts == null || contacts.isEmpty()) {
            if (systemNotifyContainer.getVisibility() != View.VISIBLE
                    && seeMeContainer.getVisibility() != View.VISIBLE
                    && recentContactLayout.getVisibility() != View.VISIBLE) {
                if (chatsAdapter != null) {
                    chatsAdapter.setEmptyView(emptyView);
                }
            }
        }
    }

    /**
     * Creates every list before the adapter, since filters and extras write into them;
     * setHeaderAndEmpty(true) lets the header show together with the empty view.
     */
    private void initRecyclerView() {
        newMessagePop = new NewMessagePop(getActivity());
        newMessagePop.setBackPressEnable(false);

        llSemContainer.setVisibility(View.GONE);
        contacts = new ArrayList<>();
        onlineContacts = new ArrayList<>();
        vipContacts = new ArrayList<>();
        vipOnlineContacts = new ArrayList<>();
        visibleContacts = new ArrayList<>();
        chatsAdapter = new ChatsListAdapter(contacts);
        chatsAdapter.setHeaderAndEmpty(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : 0;
            }
        });
        mRecyclerView.setAdapter(chatsAdapter);
        // Registered here and removed in onDestroyView.
        adapterObserver = new BadgeCountObserver();
        chatsAdapter.registerAdapterDataObserver(adapterObserver);
    }

    /**
     * Inflates the header with the list's parent for layout params but does not attach it, since
     * the adapter adds it as its header.
     */
    private void initSystemViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ViewGroup parent = (ViewGroup) mRecyclerView.getParent();

        systemLayout = (LinearLayout) inflater.inflate(R.layout.recent_chat_system_layout, parent, false);
        systemNotifyContainer = systemLayout.findViewById(R.id.ctl_chats_system_notify_container);
        systemTipsIcon = systemLayout.findViewById(R.id.iv_chats_system_tips);
        systemFlipper = systemLayout.findViewById(R.id.flipper_chats_system_header);
        systemFlipperDesc = systemLayout.findViewById(R.id.tv_chats_system_flipper_desc);
        systemHead = systemNotifyContainer.findViewById(R.id.biv_chats_system_head);
        systemUnreadCount = systemNotifyContainer.findViewById(R.id.unread_chats_system_count);
        systemName = systemNotifyContainer.findViewById(R.id.tv_chats_system_name);
        systemMsg = systemNotifyContainer.findViewById(R.id.tv_chats_system_msg);
        systemDate = systemNotifyContainer.findViewById(R.id.tv_chats_system_date);

        recentContactLayout = systemLayout.findViewById(R.id.ct_chats_recent_contact);
        recentContactHead = recentContactLayout.findViewById(R.id.iv_chats_rencent_contact_head);
        recentContactTitle = recentContactLayout.findViewById(R.id.tv_chats_recent_contact_title);
        recentContactDesc = recentContactLayout.findViewById(R.id.tv_chats_recent_contact_des);

        seeMeContainer = systemLayout.findViewById(R.id.ctl_chats_see_me_container);
        seeMeHead = seeMeContainer.findViewById(R.id.biv_chats_see_head);
        seeMeUnreadCount = seeMeContainer.findViewById(R.id.unread_chats_see_count);
        seeMeName = seeMeContainer.findViewById(R.id.tv_chats_see_name);
        seeMeMsg = seeMeContainer.findViewById(R.id.tv_chats_see_msg);
        seeMeDate = seeMeContainer.findViewById(R.id.tv_chats_see_date);

        chatsAdapter.addHeaderView(systemLayout);

        systemFlipper.setInAnimation(getActivity(), R.anim.anim_marquee_in);
        systemFlipper.setOutAnimation(getActivity(), R.anim.anim_marquee_out);
        systemFlipper.setVisibility(View.GONE);
        systemFlipperDesc.setVisibility(View.GONE);

        systemNotifyContainer.setVisibility(View.GONE);
        seeMeContainer.setVisibility(View.GONE);
        // emptyView is built once and reused by updateEmptyView.
        emptyView = getEmptyView((ViewGroup) mRecyclerView.getParent(), true);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
        emptyText.setText("还没有人联系你哟");
        rlFliter.setVisibility(MyApplication.isVip() ? View.VISIBLE : View.GONE);
        // The anti-spam reminder is stored as JSON in SPUtils; remindList stays unchanged when it
        // is absent or has no remind list.
        String antiRemind = SPUtils.getInstance().getString("key_anti_spam_remind");
        AntiSpamBean antiSpamBean = GsonHelper.getInstance().fromJson(antiRemind, AntiSpamBean.class);
        if (antiSpamBean != null && antiSpamBean.getRemind() != null) {
            remindList = antiSpamBean.getRemind();
        }

        // Opens the link stored in the tag by updateHeadTips; a cleared tag is null, so clicks do
        // nothing.
        systemTipsIcon.setOnClickListener(v -> {
            Object tag = systemTipsIcon.getTag(R.id.chat_recent_head_tips_id);
            if (tag instanceof String) {
                String tipUrl = (String) tag;
                WebViewActivity.start(getActivity(), tipUrl);
            }
        });

        systemFlipperDesc.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openChatsTab(1, true);
            }
        });

        // Opens the SYSTEM notice list, clears the local badge at once and marks group 0 read; the
        // visitor card below uses SEEME and group 1.
        systemNotifyContainer.setOnClickListener(v -> {
            if (MyApplication.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "SYSTEM");
                ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);
                updateSystemBadgeCount(0);
                NotifyHandler.markNotificationsRead(0);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        });

        seeMeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "SEEME");
                    ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);
                    updateSeeMeBadgeCount(0);
                    NotifyHandler.markNotificationsRead(1);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * Frames are loaded with the application context in index order 0 to 9, which is the order
     * handed to flyHeart.
     */
    private void loadHeartDrawables() {
        heartDrawables = new Drawable[10];
        Drawable heart0 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_0);
        Drawable heart1 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_1);
        Drawable heart2 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_2);
        Drawable heart3 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_3);
        Drawable heart4 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_4);
        Drawable heart5 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_5);
        Drawable heart6 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_6);
        Drawable heart7 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_7);
        Drawable heart8 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_8);
        Drawable heart9 = ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.icon_message_heart_9);

        heartDrawables[0] = heart0;
        heartDrawables[1] = heart1;
        heartDrawables[2] = heart2;
        heartDrawables[3] = heart3;
        heartDrawables[4] = heart4;
        heartDrawables[5] = heart5;
        heartDrawables[6] = heart6;
        heartDrawables[7] = heart7;
        heartDrawables[8] = heart8;
        heartDrawables[9] = heart9;
    }

    /**
     * Removes every SDK observer and the user info observer added in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    /**
     * Undoes what initListener and initRecyclerView attached to this view and drops pending
     * delayed queries, so no callback runs against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ListenerRegistry.removeTextListener(this);
        if (chatsAdapter != null) {
            if (adapterObserver != null) {
                chatsAdapter.unregisterAdapterDataObserver(adapterObserver);
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (systemFlipper != null) {
            systemFlipper.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Item clicks open a peer chat with the fixed source "MESSAGE_PAGE_VISITED", long clicks offer
     * deletion, and both header cards are loaded from the local notification store.
     */
    @Override
    public void initListener() {
        ListenerRegistry.addTextListener(this);
        chatsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem returns null for positions without a contact, and the click is ignored then.
            RecentContact contact = chatsAdapter.getItem(position);
            List<MessageExtraBean> extras = chatsAdapter.getEmptyExtras();
            if (contact == null) {
                return;
            }

            P2pChatBuilder builder;
            if (extras == null || extras.size() == 0) {
                String contactId = contact.getContactId();
                builder = new P2pChatBuilder(getActivity(), contactId);
            } else {
                boolean showBombGuide = extras.get(position).isBombMsgFlag();
                String contactId = contact.getContactId();
                if (showBombGuide) {
                    builder = new P2pChatBuilder(getActivity(), contactId);
                } else {
                    builder = new P2pChatBuilder(getActivity(), contactId);
                }
            }
            builder.setSource("MESSAGE_PAGE_VISITED").start();
        });

        chatsAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            RecentContact contact = chatsAdapter.getItem(position);
            if (contact != null) {
                showDeleteDialog(contact);
                return true;
            }

            return false;
        });
        tvFliterOnline.setOnClickListener(view -> tvFliterOnline());
        tvFliterVip.setOnClickListener(view -> tvFliterVip());
        tvFliterAll.setOnClickListener(view -> tvFliterAll());
        ivFliterRealState.setOnClickListener(view -> ivFliterRealState());
        loadSystemNotifications();
        loadSeeMeNotifications();
    }

    @Override
    public void initData() {
    }

    /**
     * First visible load: queries contacts after 250 ms, resets the head image and loads the sem
     * banner.
     */
    @Override
    public void loadLazyData() {
        requestMessages(true);
        LogUtil.e("TAGG", "onlazyload.= true");
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateHeadImage(false, null);
        }
        loadSemInfo();
    }

    /**
     * Later visits re-sort the contacts already held and re-fetch server extras instead of
     * querying the SDK again.
     */
    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        LogUtil.e("TAGG", "onlazyresume");
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateHeadImage(false, null);
        }
        refreshMessages(true);
        loadSemInfo();
    }

    /**
     * Deletes only the first contact whose id matches, then stops.
     */
    @Override
    public void onText(String accountId) {
        if (contacts != null) {
            for (int i = 0; i < contacts.size(); i++) {
                RecentContact contact = contacts.get(i);
                if (TextUtils.equals(contact.getContactId(), accountId)) {
                    deleteContact(contact);
                    return;
                }
            }
        }
    }

    /**
     * The hint alone is not enough; isVisible must also be true, and losing visibility closes the
     * chat guide.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean visible = isVisible();
        visibleToUser = isVisibleToUser && visible;
        if (!visibleToUser) {
            if (chatGuidePop != null) {
                chatGuidePop.dismiss();
            }
        }
    }

    /**
     * The dialog title is the contact's display name, and its only item deletes the conversation.
     */
    private void showDeleteDialog(RecentContact contact) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        String title = UserInfoHelper.getUserTitleName(contact.getContactId(), contact.getSessionType());
        alertDialog.setTitle(title);
        alertDialog.addItem(getString(R.string.main_msg_list_delete_chatting), () -> deleteContact(contact));

        alertDialog.show();
    }

    /**
     * Removes the session and its history in the SDK, then from both contacts and the adapter's
     * own list, since the adapter may be showing a filtered list.
     */
    private void deleteContact(RecentContact contact) {
        NIMClient.getService(MsgService.class).deleteRecentContact(contact);
        NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());

        contacts.remove(contact);
        chatsAdapter.getData().remove(contact);

        int unReadCount = contact.getUnreadCount();

        // Removing unread messages changes the badge total, so the full refresh recounts it;
        // otherwise a redraw and empty-view check are enough.
        if (unReadCount > 0) {
            refreshMessages(true);
        } else {
            chatsAdapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }


    /**
     * Sends the login ids and all contact ids to the server, then keeps only contacts whose extras
     * are not hidden and shows them with their extras.
     */
    private void loadMessageExtras(ChatsListAdapter adapter, boolean updateBadge) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        // Ids are joined with commas and the trailing comma removed: contacts a, b, c give
        // "a,b,c"; with no contacts the otherIds field is left out.
        StringBuilder otherIds = new StringBuilder();
        if (contacts != null && contacts.size() != 0) {
            for (int i = 0; i < contacts.size(); i++) {
                otherIds.append(contacts.get(i).getContactId()).append(",");
            }
            otherIds.deleteCharAt(otherIds.length() - 1);
            params.put("otherIds", String.valueOf(otherIds));
        }

        RequestBody body = ApiClient.toFormBody(params);

        ApiClient.getInstance().fetchMessageExtras(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<List<MessageExtraBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ResultResponse<List<MessageExtraBean>> msgExtraResp) {
                        // 100 is the success code; other codes go to
                        // ExceptionUtils.serviceException.
                        if (msgExtraResp.code == 100) {
                            List<MessageExtraBean> Colhides = new ArrayList<>();
                            // An empty or missing data list leaves the adapter's current list and
                            // extras as they were.
                            if (msgExtraResp.data != null && msgExtraResp.data.size() != 0) {
                                for (MessageExtraBean messages : msgExtraResp.data) {
                                    if (messages.isCheckHide() == false) {
                                        Colhides.add(messages);
                                    }
                                }

                                // visibleContacts is rebuilt in the order of the non-hidden
                                // extras.
                                visibleContacts.clear();
                                for (MessageExtraBean messages : Colhides) {
                                    for (RecentContact contact : contacts) {
                                        if (messages.getAccountId().equals(contact.getContactId())) {
                                            visibleContacts.add(contact);
                                        }
                                    }
                                }

                                adapter.setNewData(visibleContacts);
                                adapter.setExtras(Colhides);

                                // The badge counts only visible contacts, while refreshContactList
                                // counts all of them.
                                if (updateBadge) {
                                    int unReadCount = 0;
                                    for (RecentContact contact : visibleContacts) {
                                        unReadCount += contact.getUnreadCount();
                                    }

                                    //回调聊天页进行更新红点角标
                                    if (badgeListener != null) {
                                        badgeListener.onUnreadCountChanged(unReadCount);
                                    }

                                    Badger.updateBadgerCount(unReadCount);
                                }
                            }
                            // The first guide waits 100 ms for rows to lay out and runs only after
                            // contacts have finished loading.
                            if (visibleToUser) {
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (messagesLoaded) {
                                            showBombGuide(msgExtraResp.data);
                                        }
                                    }
                                }, 100);

                            }

                            // When visible, the scroll guide is also tried each time scrolling
                            // comes to rest.
                            if (visibleToUser) {
                                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            showVisibleBombGuide(msgExtraResp.data);
                                        }
                                    }
                                });
                            }

                        } else {
                            ExceptionUtils.serviceException(msgExtraResp.code.intValue(), msgExtraResp.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable, false);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Highlights the first bomb-flagged item that is on screen; position i + 1 skips the header,
     * and the last visible position is excluded from the check.
     */
    private void showVisibleBombGuide(List<MessageExtraBean> extras) {
        if (extras != null && extras.size() != 0) {
            int size = extras.size();

            for (int i = 0; i < size; i++) {
                if (extras.get(i).isBombMsgFlag()) {
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    int pos = i + 1;
                    boolean isVisible = (firstItem <= pos && pos < lastItem);
                    if (isVisible) {
                        View view = layoutManager.findViewByPosition(pos);
                        // setShowCounts(1) with a fixed label lets the guide library show this
                        // guide only once.
                        NewbieGuide.with(getActivity())
                                .setLabel("grid_view_guide")
                                .setShowCounts(1)
                                .addGuidePage(GuidePage
                                        .newInstance()
                                        .addHighLight(view.findViewById(R.id.biv_chats_list_head), HighLight.Shape.CIRCLE, 20, new RelativeGuide(R.layout.guide_view_image, 5, 100)))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed(Controller controller) {
                                    }

                                    // When the bomb guide closes, the first visible item that is
                                    // super-exposed but not a bomb gets its own one-time guide.
                                    @Override
                                    public void onRemoved(Controller controller) {
                                        for (int index = 0; index < size; index++) {
                                            if (!extras.get(index).isBombMsgFlag() && extras.get(index).isSuperExposure()) {
                                                int firstItem1 = layoutManager.findFirstVisibleItemPosition();
                                                int lastItem1 = layoutManager.findLastVisibleItemPosition();
                                                int pos1 = index + 1;
                                                boolean isVisible1 = (firstItem1 <= pos1 && pos1 < lastItem1);
                                                if (isVisible1) {
                                                    View view1 = layoutManager.findViewByPosition(pos1);
                                                    NewbieGuide.with(getActivity())
                                                            .setLabel("grid_view_guide_rec")
                                                            .setShowCounts(1)
                                                            .addGuidePage(GuidePage
                                                                    .newInstance()
                                                                    .addHighLight(view1.findViewById(R.id.biv_chats_list_head), HighLight.Shape.CIRCLE, 20, new RelativeGuide(R.layout.guide_view_rec_image, 5, 100)))
                                                            .show();
                                                    return;
                                                }
                                            }

                                        }
                                    }
                                })
                                .show();
                        return;
                    }

                }
            }
        }
    }

    /**
     * Looks only at the first five items, using child index i + 1 to skip the header; child
     * indexes match adapter positions only while the list is scrolled to the top.
     */
    private void showBombGuide(List<MessageExtraBean> extras) {
        if (extras != null && extras.size() != 0) {
            int size = extras.size();

            for (int i = 0; i < size; i++) {
                // Only the first bomb item within the first five is tried; the method returns
                // after it whether or not its view was found.
                if (extras.get(i).isBombMsgFlag() && i < 5) {
                    View view = mRecyclerView.getChildAt(i + 1);

                    if (view != null && view.findViewById(R.id.biv_chats_list_head) != null) {
                        NewbieGuide.with(getActivity())
                                .setLabel("grid_view_guide")
                                .setShowCounts(1)
                                .addGuidePage(GuidePage
                                        .newInstance()
                                        .addHighLight(view.findViewById(R.id.biv_chats_list_head), HighLight.Shape.CIRCLE, 0, new RelativeGuide(R.layout.guide_view_image, 5, 6)))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed(Controller controller) {

                                    }

                                    @Override
                                    public void onRemoved(Controller controller) {
                                        // Stops at the first super-exposed non-bomb item, showing
                                        // nothing if it lies beyond the fifth row or its view is
                                        // missing.
                                        for (int index = 0; index < size; index++) {
                                            if (!extras.get(index).isBombMsgFlag() && extras.get(index).isSuperExposure()) {
                                                if (index < 5) {
                                                    View view1 = mRecyclerView.getChildAt(index + 1);
                                                    if (view1 != null && view1.findViewById(R.id.biv_chats_list_head) != null) {
                                                        NewbieGuide.with(getActivity())
                                                                .setLabel("grid_view_guide_rec")
                                                                .setShowCounts(1)
                                                                .addGuidePage(GuidePage
                                                                        .newInstance()
                                                                        .addHighLight(view1.findViewById(R.id.biv_chats_list_head), HighLight.Shape.CIRCLE, 0, new RelativeGuide(R.layout.guide_view_rec_image, 5, 60)))
                                                                .show();
                                                    }
                                                }
                                                return;
                                            }

                                        }
                                    }
                                })
                                .show();
                    }
                    return;
                }
            }
        }


    }


    /**
     * Deletes sessions and history older than the cutoff, then queries the SDK again; the list
     * passed in is only used to find expired sessions. With cutoffs of 0, no message time is
     * earlier, so nothing is deleted.
     */
    private void cleanAndLoadContacts(List<RecentContact> dataList) {
        for (RecentContact contact : dataList) {
            long time = contact.getTime();
            // Contacts for which UserInfoHelper.isMajia is true use majiaCutoffTime, all others
            // use cutoffTime.
            if (UserInfoHelper.isMajia(contact.getContactId()) ? time < majiaCutoffTime : time < cutoffTime) {
                NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
            }
        }

        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> datas, Throwable throwable) {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                        // 200 is the SDK success code; on success the result is staged and loading
                        // is marked done even when the fragment is detached.
                        if (code == 200 && datas != null) {
                            pendingContacts = datas;
                            messagesLoaded = true;

                            if (isAdded()) {
                                onRecentContactsLoaded();
                            }

                            // Runs on the current contacts, which still hold the old list when the
                            // fragment was not added.
                            showChatGuideIfEmpty(contacts);
                        }
                    }
                });
    }

    /**
     * Requests the sem banner with type "2"; whatever data arrives, including null, goes to
     * updateSemView, and errors are dropped.
     */
    private void loadSemInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchSemInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<SemBean>>() {
                    @Override
                    public void onNext(ResultResponse<SemBean> response) {
                        updateSemView(response.data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches the recent-contact card; code 100 passes the data on, other codes go to
     * ExceptionUtils.
     */
    public void loadRecentContactCard() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchRecentContact(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<RecentContactBean>>() {
                    @Override
                    public void onNext(ResultResponse<RecentContactBean> response) {
                        if (response.code.intValue() == 100) {
                            updateRecentContactCard(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code.intValue(), response.msg, false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable, false);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Reports -1 to the listener when a card exists and 0 when none does, then shows or hides the
     * card.
     */
    public void updateRecentContactCard(RecentContactBean recentContactBean) {
        //处理会话卡片和聊天Tab上的红点数字
        IntCodeListener badgeListenerTmp = this.badgeListener;
        if (recentContactBean != null) {
            if (badgeListenerTmp != null) {
                badgeListenerTmp.onRecentContactCardChanged(-1);
            }
        } else {
            if (badgeListenerTmp != null) {
                badgeListenerTmp.onRecentContactCardChanged(0);
            }
        }

        if (recentContactLayout != null) {
            if (recentContactBean != null) {
                recentContactLayout.setVisibility(View.VISIBLE);
                // The image is blurred with radius 25 unless actionType is 4, the case that opens
                // a chat with that account.
                ImageRequest<Drawable> request = ImageLoader.with(getActivity())
                        .load(recentContactBean.getImgUrl())
                        .centerCrop();
                (recentContactBean.getActionType() != 4 ? request.transform(new BlurTransformation(25)) : request)
                        .into(recentContactHead);
                recentContactTitle.setText(recentContactBean.getTitle());
                recentContactDesc.setText(recentContactBean.getContent());
                // actionType 1 opens chat tab 1, 2 and 3 build the visit or VIP purchase popups, 4
                // starts a peer chat; other values do nothing.
                recentContactLayout.setOnClickListener(v -> {
                    if (recentContactBean.getActionType() == 1) {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).openChatsTab(1, true);
                        }
                    } else if (recentContactBean.getActionType() == 2) {
                        String[] strings = getResources().getStringArray(R.array.VisitForm);
                        BuyVisitPGPopup buyVisitPGPopup = new BuyVisitPGPopup(getActivity(), strings[6], null);
                    } else if (recentContactBean.getActionType() == 3) {
                        String[] strings = getResources().getStringArray(R.array.VipForm);
                        BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(getActivity(), "VISITED", strings[19]);
                    } else if (recentContactBean.getActionType() == 4) {
                        new P2pChatBuilder(getActivity(), recentContactBean.getAccountId()).setSource("MESSAGE_PAGE_VISITED").start();
                    }
                });
            } else {
                recentContactLayout.setVisibility(View.GONE);
            }


        }
    }

    /**
     * The card is shown when the JSON content parses or there are unread notices; otherwise it is
     * reset and hidden.
     */
    public void updateSystemView(NotificationBean bean, int unReadCount) {
        String content = bean.getContent();
        PushContentBean contentBean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
        if (contentBean != null || unReadCount > 0) {
            systemNotifyContainer.setVisibility(View.VISIBLE);
            String timeString = TimeUtil.getTimeShowString(bean.getTime(), true);
            systemDate.setText(timeString);

            String msg = contentBean == null ? null : contentBean.getMessageBody();
            // The type array must hold at least 31 entries, since index 30 is read below.
            String[] types = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            if (contentBean != null) {
                contentBean.getNickName();
            }

            String action = null;
            String msgTitle = null;
            if (contentBean != null) {
                action = contentBean.getType();
            }
            if (contentBean != null) {
                msgTitle = contentBean.getTitle();
            }

            StringBuilder stringBuilder = new StringBuilder();
            // types[0] and unknown types show the message body; types[1], [30] and [2] show the
            // title, and an unread types[2] notice also adds the visitor tab dot.
            if (TextUtils.equals(types[0], action)) {
                stringBuilder.append(msg);
            } else if (TextUtils.equals(types[1], action)) {
                stringBuilder.append(msgTitle);

            } else if (TextUtils.equals(types[30], action)) {
                stringBuilder.append(msgTitle);
            } else if (TextUtils.equals(types[2], action)) {
                stringBuilder.append(msgTitle);
                if (!bean.isMarkRead()) {
                    refreshParentChats();
                }
            } else {//其他
                stringBuilder.append(msg);
            }
            systemMsg.setText(stringBuilder);

            //有未读红点 清除空消息视图
            if (chatsAdapter.getEmptyViewCount() > 0) {
                View emptyView = chatsAdapter.getEmptyView();
                if (emptyView instanceof ViewGroup) {
                    ((ViewGroup) emptyView).removeAllViews();
                    chatsAdapter.notifyDataSetChanged();
                }
            }
        } else {
            resetSystemNotifyView();
        }
    }

    /**
     * Hides the card and clears the date and unread badge, leaving name and message text as they
     * were.
     */
    private void resetSystemNotifyView() {
        systemNotifyContainer.setVisibility(View.GONE);

        systemDate.setText("");
        systemUnreadCount.setVisibility(View.GONE);
    }

    /**
     * Only a ChatsFragment parent gets the visitor tab dot; under any other parent this does
     * nothing.
     */
    private void refreshParentChats() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof ChatsFragment) {
            ChatsFragment chatsFragment = (ChatsFragment) fragment;
            chatsFragment.showVisitorTabDot();
        }
    }

    /**
     * Matches a message uuid against each contact's recent message id; returns -1 when none match
     * or the list is empty.
     */
    private int getItemIndex(String uuid) {
        if (contacts != null && contacts.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < contacts.size(); i++) {
            RecentContact recent = contacts.get(i);
            if (TextUtils.equals(recent.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Negative counts reach the listener as 0, which also gets the adapter's item count. Counts
     * above 99 show "99+": 150 shows "99+", 5 shows "5", and 0 hides the badge without changing
     * its text.
     */
    private void updateSystemBadgeCount(int unRead) {
        if (badgeListener != null) {
            badgeListener.onSystemCountChanged(Math.max(unRead, 0));
            int dataSize = chatsAdapter.getData().size();
            systemNotifyContainer.getVisibility();
            badgeListener.onContactCountChanged(dataSize);
        }
        systemUnreadCount.setVisibility(unRead <= 0 ? View.GONE : View.VISIBLE);
        if (unRead > 99) {
            systemUnreadCount.setText("99+");
        } else if (unRead > 0) {
            systemUnreadCount.setText(String.valueOf(unRead));
        }
    }

    /**
     * Same rules as updateSystemBadgeCount, for the visitor card.
     */
    private void updateSeeMeBadgeCount(int unRead) {
        if (badgeListener != null) {
            badgeListener.onSeeMeCountChanged(Math.max(unRead, 0));
            int dataSize = chatsAdapter.getData().size();
            seeMeContainer.getVisibility();
            badgeListener.onContactCountChanged(dataSize);
        }
        seeMeUnreadCount.setVisibility(unRead <= 0 ? View.GONE : View.VISIBLE);
        if (unRead > 99) {
            seeMeUnreadCount.setText("99+");
        } else if (unRead > 0) {
            seeMeUnreadCount.setText(String.valueOf(unRead));
        }
    }

    /**
     * A null count is treated as 0; errors leave the badge as it was.
     */
    public void loadSeeMeUnreadCount() {
        NotifyHandler.querySeeMeUnreadCount(new DefaultObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                int unRead = integer == null ? 0 : integer.intValue();
                updateSeeMeBadgeCount(unRead);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * A null count is treated as 0; errors leave the badge as it was.
     */
    public void loadSystemUnreadCount() {
        NotifyHandler.querySystemUnreadCount(new DefaultObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                int unRead = integer == null ? 0 : integer.intValue();
                updateSystemBadgeCount(unRead);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Lets other screens close the chat guide when they take over.
     */
    public void dismissChatGuide() {
        if (chatGuidePop != null) {
            chatGuidePop.dismiss();
        }
    }

    /**
     * Reads all stored notifications off the main thread and keeps, for the logged-in account, the
     * last stored notice that is not of types [1], [2] or [30], plus the count of unread notices
     * of the other types.
     */
    private void loadSystemNotifications() {
        NotificationDaoSession daoSession = MyApplication.getInstance().getDatabase();

        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao()).map(dao -> {
                NotificationSummary summary = new NotificationSummary();
                List list = dao.loadAll();
                if (list != null && !list.isEmpty()) {
                    int size = list.size();
                    int unReadCount = 0;

                    // Rows are walked from the end, so the most recently stored row wins; every
                    // row's content must parse, since bean.getType is read without a null check.
                    for (int i = size - 1; i >= 0; i--) {
                        NotificationBean notificationBean = (NotificationBean) list.get(i);
                        boolean loginAccount = TextUtils.equals(notificationBean.getUserAccount(), MyApplication.getAccountId());
                        boolean markRead = notificationBean.isMarkRead();
                        String content = notificationBean.getContent();
                        PushContentBean bean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                        if (loginAccount) {
                            String[] pushTypes = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                            // Setting the slot to null for a visitor-type row keeps it empty, so
                            // the next older row is tried; with rows A(system), B(type [2]) stored
                            // in that order, B is skipped and A is kept.
                            if (summary.getNotification() == null) {
                                if (TextUtils.equals(pushTypes[1], bean.getType()) || TextUtils.equals(pushTypes[2], bean.getType()) || TextUtils.equals(pushTypes[30], bean.getType())) {
                                    notificationBean = null;
                                }
                                summary.setNotification(notificationBean);
                            }

                            if (!TextUtils.equals(pushTypes[1], bean.getType()) && !TextUtils.equals(pushTypes[2], bean.getType()) && !TextUtils.equals(pushTypes[30], bean.getType())) {
                                if (!markRead) {
                                    unReadCount++;
                                }
                            }
                        }
                    }

                    summary.setUnreadCount(unReadCount);
                }

                return summary;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<NotificationSummary>() {
                        @Override
                        public void onNext(NotificationSummary notificationSummary) {
                            NotificationBean bean = notificationSummary.getNotification();
                            int unReadCount = notificationSummary.getUnreadCount();
                            // With no system notice, the card is reset only if it is not already
                            // showing, so a card filled by a live push stays up.
                            if (bean == null) {
                                if (systemNotifyContainer.getVisibility() != View.VISIBLE) {
                                    resetSystemNotifyView();
                                }
                            } else {
                                updateSystemView(bean, unReadCount);
                                updateSystemBadgeCount(unReadCount);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Any failure in the query hides the card.
                            resetSystemNotifyView();
                        }
                    });
        } else {
            resetSystemNotifyView();
        }
    }


    /**
     * Inverse of loadSystemNotifications: keeps the last stored notice of types [1], [2] or [30]
     * for the logged-in account and counts those that are unread.
     */
    public void loadSeeMeNotifications() {
        NotificationDaoSession daoSession = MyApplication.getInstance().getDatabase();

        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao()).map(dao -> {
                NotificationSummary summary = new NotificationSummary();
                List list = dao.loadAll();
                if (list != null && !list.isEmpty()) {
                    int size = list.size();
                    int unReadCount = 0;

                    for (int i = size - 1; i >= 0; i--) {
                        NotificationBean notificationBean = (NotificationBean) list.get(i);
                        boolean loginAccount = TextUtils.equals(notificationBean.getUserAccount(), MyApplication.getAccountId());
                        boolean markRead = notificationBean.isMarkRead();
                        String content = notificationBean.getContent();
                        PushContentBean bean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                        String[] pushTypes = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                        if (loginAccount) {
                            if (summary.getNotification() == null) {
                                // A non-visitor row leaves the slot null, so walking continues to
                                // older rows until a visitor-type row fills it.
                                if (!TextUtils.equals(pushTypes[1], bean.getType()) && !TextUtils.equals(pushTypes[2], bean.getType()) && !TextUtils.equals(pushTypes[30], bean.getType())) {
                                    notificationBean = null;
                                }
                                summary.setNotification(notificationBean);
                            }

                            if ((TextUtils.equals(pushTypes[1], bean.getType()) || TextUtils.equals(pushTypes[2], bean.getType()) || TextUtils.equals(pushTypes[30], bean.getType())) && !markRead) {
                                unReadCount++;
                            }
                        }
                    }

                    summary.setUnreadCount(unReadCount);
                }

                return summary;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<NotificationSummary>() {
                        @Override
                        public void onNext(NotificationSummary notificationSummary) {
                            NotificationBean notify = notificationSummary.getNotification();
                            int unReadCount = notificationSummary.getUnreadCount();
                            // With no visitor notice, the card is reset only if it is not already
                            // showing.
                            if (notify == null) {
                                if (seeMeContainer.getVisibility() != View.VISIBLE) {
                                    resetSeeMeView();
                                }
                            } else {
                                updateSeeMeView(notify, unReadCount);
                                updateSeeMeBadgeCount(unReadCount);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            resetSeeMeView();
                        }
                    });
        } else {
            resetSeeMeView();
        }
    }


    /**
     * Restores the default name, clears the texts and hides the card and its badge.
     */
    private void resetSeeMeView() {
        seeMeContainer.setVisibility(View.GONE);

        seeMeName.setText("最近访客");
        seeMeMsg.setText("");
        seeMeDate.setText("");
        seeMeUnreadCount.setVisibility(View.GONE);
    }

    /**
     * Shows the newest visitor notice, hidden in audit mode even when there is data; the visitor
     * tab dot is raised only for unread types[2] notices.
     */
    public void updateSeeMeView(NotificationBean notify, int unReadCount) {
        String content = notify.getContent();
        PushContentBean bean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);

        if (bean != null || unReadCount > 0) {
            if (MyApplication.isOnlineAudit()) {
                seeMeContainer.setVisibility(View.GONE);
            } else {
                seeMeContainer.setVisibility(View.VISIBLE);

            }
            String timeString = TimeUtil.getTimeShowString(notify.getTime(), true);
            seeMeDate.setText(timeString);

            String msg = bean == null ? null : bean.getMessageBody();
            String[] types = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            String nick = bean == null ? null : bean.getNickName();
            String action = bean == null ? null : bean.getType();
            if (bean != null) {
                bean.getTitle();
            }

            boolean visitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            // Without visit rights the nickname is masked to its first character plus four
            // asterisks, so "Alice" becomes "A****"; an empty or null nick becomes "".
            if (!visitRight) {//需要私密化处理
                if (!TextUtils.isEmpty(nick)) {
                    nick = nick.substring(0, 1) + "****";
                } else {
                    nick = "";
                }
            }

            StringBuilder stringBuilder = new StringBuilder();
            // types[0] shows the message body, types[1], [30] and [2] show the nickname with a
            // fixed phrase, and any other type leaves the text empty.
            if (TextUtils.equals(types[0], action)) {
                stringBuilder.append(msg);
            } else if (TextUtils.equals(types[1], action)) {
                stringBuilder.append(nick).append("  ").append("赞了你的主页");
            } else if (TextUtils.equals(types[30], action)) {
                stringBuilder.append(nick).append("  ").append("赞了你的动态");
            } else if (TextUtils.equals(types[2], action)) {
                stringBuilder.append(nick).append("  ").append("看了你的主页");
                if (!notify.isMarkRead()) {
                    refreshParentChats();
                }
            }
            seeMeMsg.setText(stringBuilder);

            //有未读红点 清除空消息视图
            if (chatsAdapter.getEmptyViewCount() > 0) {
                View emptyView = chatsAdapter.getEmptyView();
                if (emptyView instanceof ViewGroup) {
                    ((ViewGroup) emptyView).removeAllViews();
                    chatsAdapter.notifyDataSetChanged();
                }
            }
        } else {
            resetSeeMeView();
        }
    }

    /**
     * With camera, read and write storage already granted, it opens face liveness at once;
     * otherwise it asks for all three and gets one combined result.
     */
    @SuppressLint("CheckResult")
    public void checkVerifyPermissions() {
        RxPermissions rxPermissions = new RxPermissions(RecentChatsFragment.this);
        boolean permissionCamera = PermissionUtils.isGranted(getActivity(), "android.permission.CAMERA");//相机权限
        boolean permissionSD = PermissionUtils.isGranted(getActivity(), "android.permission.READ_EXTERNAL_STORAGE");//sd卡权限
        boolean permissionWriteSD = PermissionUtils.isGranted(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");//sd卡写入权限

        if (permissionCamera && permissionSD && permissionWriteSD) {
            launchActivity(CustomFaceLivenessActivity.class);
        } else {
            rxPermissions.requestEachCombined("android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(permission -> {
                if (permission.granted) {
                    launchActivity(CustomFaceLivenessActivity.class);
                } else {
                    String videoVerifyName = getString(R.string.video_verify);
                    StringBuilder stringBuilder = new StringBuilder();
                    // The missing list comes from the check made before the request, and only
                    // camera and read storage are named; for camera missing alone it holds just
                    // the camera name.
                    if (!permissionCamera) {
                        stringBuilder.append(getString(R.string.camera_permission)).append("、");
                    }
                    if (!permissionSD) {
                        stringBuilder.append(getString(R.string.sd_permission)).append("、");
                    }

                    // Removes the one-character separator after the last name; an empty list stays
                    // empty.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    String desc = getString(R.string.permission_show_desc, videoVerifyName, String.valueOf(stringBuilder));
                    showPermissionPopup(desc);
                }
            });
        }
    }

    /**
     * Shows the explanation that points the user to the permission settings.
     */
    private void showPermissionPopup(CharSequence desc) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(getActivity());
        permissionSetPopup.setContent(desc);
        permissionSetPopup.showPopupWindow();
    }

    public void setBadgeListener(IntCodeListener listener) {
        badgeListener = listener;
    }

    /**
     * An empty url clears both image and link; otherwise the link goes in the tag and the image is
     * loaded at a size from ImageSizeUtils based on the icon's current width.
     */
    public void updateHeadTips(String imageUrl, String link) {
        if (systemTipsIcon != null) {
            if (TextUtils.isEmpty(imageUrl)) {
                systemTipsIcon.setImageDrawable(null);
                systemTipsIcon.setTag(R.id.chat_recent_head_tips_id, null);
            } else {
                systemTipsIcon.setTag(R.id.chat_recent_head_tips_id, link);
                int[] size = ImageSizeUtils.getDisplaySize(imageUrl, systemTipsIcon.getWidth(), true);
                ImageLoader.with(this).load(imageUrl).override(size[0], size[1]).into(systemTipsIcon);
            }
        }
    }

    /**
     * Both cutoffs are read later by cleanAndLoadContacts.
     */
    public void setLoadedAfter(long time, long majiaTime) {
        cutoffTime = time;
        this.majiaCutoffTime = majiaTime;
    }

    /**
     * Queries recent contacts once; the flag is checked again inside the post because a load may
     * finish during the 250 ms delay, and the result goes to RecentChatsCallback.
     */
    public void requestMessages(boolean delay) {
        if (messagesLoaded) {
            return;
        }
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(() -> {
            if (messagesLoaded) {
                return;
            }
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RecentChatsCallback(this));
        }, delay ? 250 : 0);
    }

    /**
     * Does not set the adapter list itself; the extras response replaces it with visibleContacts
     * when it succeeds.
     */
    private void refreshMessages(boolean updateBadge) {
        sortRecentContacts(contacts);
        loadMessageExtras(chatsAdapter, updateBadge);
        showChatGuideIfEmpty(contacts);
        updateEmptyView();
    }

    /**
     * Sorts in place with contactComparator; an empty list is left alone.
     */
    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, contactComparator);
    }

    /**
     * Bit helpers on the session tag: tag 2 with flag 1 added becomes 3, removing 1 gives 2 again;
     * bit 0 is what contactComparator uses to pin entries to the top.
     */
    private void addTagFlag(RecentContact contact, long tag) {
        contact.setTag(contact.getTag() | tag);
    }

    private void removeTagFlag(RecentContact contact, long tag) {
        contact.setTag(contact.getTag() & (~tag));
    }

    /**
     * True only when every bit of the mask is set: tag 3 has mask 1, tag 2 does not.
     */
    private boolean hasTagFlag(RecentContact contact, long tag) {
        return (contact.getTag() & tag) == tag;
    }

    /**
     * Only for male users, after loading, with quickMatch set and no contacts; the first call
     * creates and shows the guide, and later calls skip it while the praise popup is up.
     */
    public void showChatGuideIfEmpty(List<RecentContact> data) {
        Log.e("TAGG", "data==" + data + "quickMatch==" + quickMatch + "msgLoaded== " + messagesLoaded);
        if (messagesLoaded && quickMatch != null) {
            if (MyApplication.isMale()) {
                if (data != null && data.size() != 0) {
                    return;
                } else {
                    if (chatGuidePop == null) {
                        chatGuidePop = new ChatGuideBottomPop(getActivity(), quickMatch);
                    } else {
                        if (ReceivePraisePopup.isShowingNow()) {
                            return;
                        }
                    }
                    chatGuidePop.showPopupWindow();
                }
            }


        }
    }

    /**
     * Replaces contacts with the staged list; if the first entry in SDK order has unread messages,
     * MainActivity shows that user's avatar. Calling it again without new staged data empties the
     * list.
     */
    private void onRecentContactsLoaded() {
        contacts.clear();
        if (pendingContacts != null) {
            contacts.addAll(pendingContacts);
            if (contacts != null && contacts.size() != 0) {
                if (contacts.get(0).getUnreadCount() != 0) {
                    UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(contacts.get(0).getContactId());
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                        String avatar = userInfo.getAvatar();
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateHeadImage(true, avatar);
                        }

                    }
                }
            }
            pendingContacts = null;
        }
        refreshContactList(true, true);
    }

    /**
     * Shows contacts at once and, when asked, starts an extras request whose response later swaps
     * in visibleContacts. The badge sums all contacts: unread counts 2, 0 and 3 give 5.
     */
    private void refreshContactList(boolean updateBadge, boolean loadExtras) {
        sortRecentContacts(contacts);

        if (loadExtras) {
            loadMessageExtras(chatsAdapter, updateBadge);
        }
        chatsAdapter.setNewData(contacts);

        if (updateBadge) {
            int unReadCount = 0;
            for (RecentContact contact : contacts) {
                unReadCount += contact.getUnreadCount();
            }

            //回调聊天页进行更新红点角标
            if (badgeListener != null) {
                badgeListener.onUnreadCountChanged(unReadCount);
            }

            Badger.updateBadgerCount(unReadCount);
        }

        updateEmptyView();
    }

    /**
     * The extras request starts first but answers later, so the adapter is empty until a
     * successful response fills it with visibleContacts.
     */
    private void clearFilterAndRefresh() {
        loadMessageExtras(chatsAdapter, false);
        sortRecentContacts(contacts);
        chatsAdapter.setNewData(null);
        //setNewData（null）等于清空adapter数据源
        updateEmptyView();

    }

    /**
     * Expects a non-null statistics bean; filter visibility and the first filter state are set
     * only when it carries auth info.
     */
    public void setQuickMatch(MsgStatisticsBean msgStatisticsBean) {
        Log.e("TAGG", "setquickmatch==   " + msgStatisticsBean.getQuickMatch());
        quickMatch = msgStatisticsBean.getQuickMatch();
        this.msgStatistics = msgStatisticsBean;
        if (msgStatisticsBean.getAuthInfo() != null) {
            String realStatus = msgStatisticsBean.getAuthInfo().getRealStatus();
            boolean audit = MyApplication.isOnlineAudit();
            // The verification icon shows outside audit mode for INIT, MANUAL, NONE or FAIL; any
            // other status, or audit mode, hides it.
            if (!audit && (realStatus.equals("INIT") || realStatus.equals("MANUAL"))
                    || !MyApplication.isOnlineAudit() && (realStatus.equals("NONE") || realStatus.equals("FAIL"))) {
                ivFliterRealState.setVisibility(View.VISIBLE);
            } else {
                ivFliterRealState.setVisibility(View.GONE);
            }
            tvFliterVip.setVisibility(!MyApplication.isOnlineAudit() ? View.VISIBLE : View.GONE);
            if (filterInitPending) {
                tvFliterAll.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow_start_color));
                tvFliterOnline.setTag("unselected");
                tvFliterOnline.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                tvFliterVip.setTag("unselected");
                tvFliterVip.setBackgroundColor(getActivity().getResources().getColor(R.color.f5f5f5));
                filterInitPending = false;
            }
        }
    }

    public void setSeeMeFragment(SeeMeChatsFragment seeMeFragment) {
        this.seeMeFragment = seeMeFragment;
    }

    /**
     * One switch adds or removes all five SDK observers and the user info observer, so
     * registration and removal stay paired.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeRecentContactDeleted(recentDeletedObserver, register);
        service.observeReceiveMessage(incomingMessageObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
    }

    /**
     * User info changes re-sort and re-fetch extras without touching the badge.
     */
    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    refreshMessages(false);
                }
            };
        }
        UserInfoHelper.registerObserver(userInfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            UserInfoHelper.unregisterObserver(userInfoObserver);
        }
    }

    /**
     * Any adapter change reports the adapter's item count, which excludes the header, to
     * badgeListener.
     */
    public class BadgeCountObserver extends RecyclerView.AdapterDataObserver {
        private void updateBadgeCount() {
            systemNotifyContainer.getVisibility();
            int dataSize = chatsAdapter.getData().size();
            if (badgeListener != null) {
                badgeListener.onContactCountChanged(dataSize);
            }
        }

        @Override
        public void onChanged() {
            updateBadgeCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateBadgeCount();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateBadgeCount();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            updateBadgeCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateBadgeCount();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateBadgeCount();
        }
    }
}
