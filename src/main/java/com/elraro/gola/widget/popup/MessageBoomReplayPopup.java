/*
 * Shows a received bomb message with the sender's avatar, a highlighted title and the message
 * text, and lets the user answer by opening a one-to-one chat. setData or bindData must run before
 * any click, because doResponse and the close handler read the stored message and bomb id. Tapping
 * the content area or the button sends a chat request tagged with the bomb id and dismisses. The
 * close icon's effect depends on the type passed to bindData, and the popup dismisses itself
 * whenever its window loses focus.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.chat.P2pChatBuilder;
import app.util.ImageLoader;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 回复炸弹消息
 */
public class MessageBoomReplayPopup extends BasePopupWindow {

    @BindView(R.id.tv_pop_msg_boom_replay_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_msg_boom_replay_content)
    QMUIRoundButton tvContent;
    @BindView(R.id.tv_pop_msg_boom_replay_btn)
    TextView tvBtn;
    @BindView(R.id.iv_pop_msg_boom_replay_title)
    ImageView ivImg;
    @BindView(R.id.iv_pop_msg_boom_close)
    ImageView ivClose;
    @BindView(R.id.cl_pop_msg_boom_replay)
    QMUIConstraintLayout clBoom;
    private Context context;
    /**
     * Set by bindData and null until then, so a click before binding would fail on getSessionId.
     */
    private IMMessage message;
    /**
     * Builds the chat's from tag, e.g. 7 gives "BOMB_7".
     */
    private int bombId;

    public MessageBoomReplayPopup(Context context) {
        super(context);
        this.context=context;
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * The binding class wires this to both the content container and the button, each through a
     * debouncing listener.
     */
    @OnClick({R.id.ct_pop_msg_boom_replay_content,R.id.tv_pop_msg_boom_replay_btn})
    public void doResponse(View view){
        String sessionId = message.getSessionId();
        final P2pChatBuilder toReboundChat = new P2pChatBuilder(context, sessionId);
        // The close icon runs the same send-and-dismiss sequence when type is 3.
        toReboundChat.withFrom("BOMB_"+bombId).send();
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view=createPopupById(R.layout.pop_message_boom_replay_layout);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling super or dismiss(), so the back key is handled here and
        // nothing in this method closes the popup.
        return true;
    }

    @Override
    public void onWindowFocusChanged(View v, boolean hasFocus) {
        // Losing focus, as when another window comes to the front, closes the popup before the
        // base class handles the event.
        if (!hasFocus){
            dismiss();
        }
        super.onWindowFocusChanged(v, hasFocus);
    }

    /**
     * Forwards every argument unchanged to bindData.
     */
    public void setData(String content, IMMessage message, int bombId, int type) {
        bindData(content, message, bombId, type);
    }

    public void bindData(String content,IMMessage message, int bombId,int type){
        this.message=message;
        this.bombId=bombId;
        // Looked up by session id and used only as the avatar fallback.
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(message.getSessionId());
        Map<String, Object> payload = message.getPushPayload();
        // If the payload is null, no image is loaded at all, not even the user's avatar.
        if (payload != null) {
            String avatarGif = (String) payload.get("avatarGif");
            if (!TextUtils.isEmpty(avatarGif)) {
                // Both branches load the image the same way; this one first strips "_small", e.g.
                // "x_small.gif" becomes "x.gif".
                if (avatarGif.contains("_small")) {
                    avatarGif = avatarGif.replace("_small", "");
                    ImageLoader.with(context)
                            .load(avatarGif).applyDefaults()
                            .into(ivImg);
                } else {
                    ImageLoader.with(context)
                            .load(avatarGif).applyDefaults()
                            .into(ivImg);
                }
            }else{
                // The fallback applies only when the payload exists but has no avatarGif, and only
                // when the user is known.
                if (user != null) {
                    String icon=user.getAvatar();
                    if(icon != null && icon.contains("_small")){
                        icon=icon.replace("_small","");
                    }
                    ImageLoader.with(context).load(icon).applyDefaults().into(ivImg);
                }
            }
        }
        ForegroundColorSpan noClickableSpan = new ForegroundColorSpan(Color.parseColor("#FE7300"));
        // The nick and content are joined with one space and passed with the coloured span to
        // MyApplication.applySpans.
        tvTitle.setText(MyApplication.applySpans(message.getFromNick()+" "+content, noClickableSpan));

        tvContent.setText(message.getContent());
        clBoom.setRadius(DensityUtils.dip2px(context,10));
        // The button label is one of two fixed strings, chosen by MyApplication.isMale().
        if(MyApplication.isMale()){
            tvBtn.setText("跟她聊聊");
        }
        else{
            tvBtn.setText("跟他聊聊");
        }
        // The listener is replaced on each bindData call, so the type from the latest call decides
        // what the close icon does.
        ivClose.setOnClickListener(view -> {
            // Type 1 only closes; type 3 opens the chat like doResponse, then closes; any other
            // type leaves the close icon doing nothing.
            switch (type){
                case 1:
                    dismiss();
                    break;
                case 3:
                    String sessionId = this.message.getSessionId();
                    final P2pChatBuilder toReboundChat = new P2pChatBuilder(context, sessionId);
                    toReboundChat.withFrom("BOMB_"+bombId).send();
                    dismiss();
                    break;
                default:
                    break;
            }
        });
    }
}
