/*
 * Wires the app's chat features into the NetEase NIM SDK and its UI kit. registerParsers is the
 * entry point. It first registers the custom attachment parser with the message service. It then
 * maps attachment classes to item view holders, installs the avatar-click listener and the forward
 * and revoke filters, and last subscribes a NimMessageRevokeObserver to revoke events. All members
 * are static, so each registration applies to the whole process. The public customization fields
 * are shared holders that other code can read or set.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.nimkit.NimMessageRevokeObserver;
import com.elraro.gola.nimkit.extension.DialogGuideAttachment;
import com.elraro.gola.nimkit.extension.GiftAttachment;
import com.elraro.gola.nimkit.extension.MessageMomentAttachment;
import com.elraro.gola.nimkit.extension.MsgViewHolderDialogGuide;
import com.elraro.gola.nimkit.extension.NimCustomAttachParser;
import com.elraro.gola.nimkit.extension.RequestWxAttachment;
import com.elraro.gola.nimkit.extension.SendWeChatAttachment;
import com.elraro.gola.nimkit.extension.ShockAttachment;
import com.elraro.gola.nimkit.extension.SnapChatAttachment;
import com.elraro.gola.nimkit.extension.TipsAttachment;
import com.elraro.gola.nimkit.extension.WalletAttachment;
import com.elraro.gola.nimkit.extension.WalletTipsAttachment;
import com.elraro.gola.nimkit.extension.WxAlertAttachment;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.home.activity.UserHomeMeSeesaActivity;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.model.recent.RecentCustomization;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.module.MsgForwardFilter;
import com.netease.nim.uikit.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

import app.notify.NotifyManager;
import app.chat.viewholder.GiftViewHolder;
import app.chat.viewholder.LocationViewHolder;
import app.chat.viewholder.MomentViewHolder;
import app.chat.viewholder.ShockViewHolder;
import app.chat.viewholder.SnapChatViewHolder;
import app.chat.viewholder.TipMsgViewHolder;
import app.chat.viewholder.TipsViewHolder;
import app.chat.viewholder.WalletTipsViewHolder;
import app.chat.viewholder.WalletViewHolder;
import app.chat.viewholder.WeChatMsgViewHolder;
import app.chat.viewholder.WxAlertViewHolder;
import app.chat.viewholder.WxRequestViewHolder;

public class NimChatConfig {

    /**
     * Integer tags for the kinds of chat screen, one per customization holder below except robot
     * and recent.
     */
    public static final int MAIN_TYPE = 0;
    public static final int CHAT_TYPE = 1;
    public static final int GROUP_TYPE = 2;
    public static final int TEAM_TYPE = 3;

    public static final boolean IS_ENABLED = true;

    /**
     * Static holders, one per session kind, plus robot sessions and the recent-contacts list. This
     * class only declares them and never assigns them.
     */
    public static SessionCustomization mainCustomization;
    public static SessionCustomization chatCustomization;
    public static SessionCustomization groupCustomization;
    public static SessionCustomization teamCustomization;
    public static SessionCustomization robotCustomization;
    public static RecentCustomization recentCustomization;

    /**
     * Order matters: the custom parser goes in before anything else, so custom messages are
     * decoded into the attachment classes that the view holders registered next are keyed by.
     */
    public static void registerParsers() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new NimCustomAttachParser());
        registerViewHolders();
        setSessionListener();
        setForwardFilter();
        setRevokeFilter();
        observeRevokeMessage2();
    }

    /**
     * 设置消息转发过滤器
     */
    public static void setForwardFilter() {
        // Returning true keeps a message out of forwarding.
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // A custom message with a SnapChatAttachment or WalletAttachment is blocked, while
                // any other custom attachment, such as a GiftAttachment, returns false and can be
                // forwarded.
                if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                    if (message.getAttachment() instanceof SnapChatAttachment || message.getAttachment() instanceof WalletAttachment) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (message.getMsgType() == MsgTypeEnum.robot && message.getAttachment() != null) {
                    // A robot message is blocked only when the robot itself sent it. The cast
                    // assumes every robot-type message carries a RobotAttachment.
                    return ((RobotAttachment) message.getAttachment()).isRobotSend();
                }
                return false;
            }
        });
    }

    /**
     * 设置消息撤回过滤器
     */
    public static void setRevokeFilter() {
        // Returning true makes the UI kit ignore the message for revoking.
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Both conditions must hold: no attachment or a GiftAttachment, and the message
                // belongs to the session NotifyManager reports as current. For example, a gift in
                // the open chat returns true, but the same gift in any other session returns
                // false.
                if (message.getAttachment() == null || message.getAttachment() instanceof GiftAttachment) {
                    if (TextUtils.equals(NotifyManager.getCurrentSessionId(), message.getSessionId())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 注册消息撤回观察者
     */
    public static void observeRevokeMessage2() {
        //消息撤回
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }

    /**
     * 注册消息item
     */
    public static void registerViewHolders() {
        // 钱包item
        NimUIKit.registerMsgItemViewHolder(WalletAttachment.class, WalletViewHolder.class);
        //钱包tips
        NimUIKit.registerMsgItemViewHolder(WalletTipsAttachment.class, WalletTipsViewHolder.class);
        //阅后即焚tips
        NimUIKit.registerMsgItemViewHolder(SnapChatAttachment.class, SnapChatViewHolder.class);
        //消息tips
        NimUIKit.registerTipMsgViewHolder(TipMsgViewHolder.class);
        //礼物tips
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, GiftViewHolder.class);
        //微信号提示tips
        NimUIKit.registerMsgItemViewHolder(WxAlertAttachment.class, WxAlertViewHolder.class);
        // Dialog-guide messages use a holder from the nimkit extension package rather than from
        // app.chat.viewholder.
        NimUIKit.registerMsgItemViewHolder(DialogGuideAttachment.class, MsgViewHolderDialogGuide.class);
        //地理位置消息
        NimUIKit.registerMsgItemViewHolder(LocationAttachment.class, LocationViewHolder.class);
        //摇一摇
        NimUIKit.registerMsgItemViewHolder(ShockAttachment.class, ShockViewHolder.class);
        //发送微信号
        NimUIKit.registerMsgItemViewHolder(SendWeChatAttachment.class, WeChatMsgViewHolder.class);
        //请求微信号
        NimUIKit.registerMsgItemViewHolder(RequestWxAttachment.class, WxRequestViewHolder.class);
        //提示消息
        NimUIKit.registerMsgItemViewHolder(TipsAttachment.class, TipsViewHolder.class);
        //动态分享
        NimUIKit.registerMsgItemViewHolder(MessageMomentAttachment.class, MomentViewHolder.class);
    }

    /**
     * 监听器
     */
    public static void setSessionListener() {
        // Only avatar taps do anything. Long-clicks and ack-message clicks are left as empty
        // handlers.
        NimUIKit.setSessionListener(new SessionEventListener() {

            // Taps are ignored unless both the context and the message are present and the session
            // is one-to-one.
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // 点击聊天，聊天头像，跳转用户信息页
                if (context == null || message == null || message.getSessionType() != SessionTypeEnum.P2P) {
                    return;
                }
                // An incoming message's avatar is the other party's. Its sender account opens
                // their home page, but only when logged in. Otherwise the login screen opens with
                // LoginActivity.TAG set to false. Any outgoing message opens the user's own home
                // page instead.
                if (message.getDirect() == MsgDirectionEnum.In) {
                    String account = message.getFromAccount();
                    // 聊天对方的头像
                    if (MyApplication.isLoggedIn()) {
                        UserHomeOtherSeeyaActivity.startWithAccount(context, account);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra(LoginActivity.TAG, false);
                        context.startActivity(intent);
                    }
                } else {
                    //用户头像点击事件
                    UserHomeMeSeesaActivity.start(context);
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {

            }
        });
    }

}
