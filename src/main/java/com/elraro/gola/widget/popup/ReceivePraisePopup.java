/*
 * Shows a full-screen praise notice built from a GuideMsgBean. The constructor fills in the
 * avatar, description and button text, then registers the popup in ListenerRegistry; isShowingNow
 * and hasPopup look for that registration. Tapping the button or the content area opens a P2P chat
 * with the sender, tagged with btnFrom. The close icon acts by the message's actionType, and back
 * presses are consumed. onDismiss removes the popup from the registry and clears
 * MessageInfoHolder, so the registry marks a praise popup as present from construction until
 * dismissal.
 */
package com.elraro.gola.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.model.GuideMsgBean;
import com.elraro.gola.model.MessageInfoHolder;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.chat.P2pChatBuilder;
import app.util.ImageLoader;
import app.util.ImageRequest;
import app.util.SpanTextBuilder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ReceivePraisePopup extends BasePopupWindow implements StringEventListener {
    public Context context;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.iv_pop_receive_praise_img)
    public ImageView ivImg;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_pop_receive_praise_desc)
    public TextView tvDesc;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_pop_receive_praise_btn)
    public TextView tvBtn;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.iv_pop_receive_prise_close)
    public ImageView ivBack;

    public GuideMsgBean guideMsg;

    public ReceivePraisePopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.context = context;
        // bindData writes into ivImg, tvDesc and tvBtn, so it relies on the content view being
        // created and bound by the time super(context) returns. guideMsg and its avatar URL must
        // be non-null here.
        bindData(context, guideMsg);
        this.guideMsg = guideMsg;
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setBackgroundColor(Color.parseColor("#f2000000"));
        ListenerRegistry.addStringEventListener(this);
    }

    public static boolean isShowingNow() {
        return hasPopup();
    }

    /**
     * Scans the shared listener list in order. It returns true as soon as any entry is a
     * ReceivePraisePopup, and false for an empty list or when none is found.
     */
    public static boolean hasPopup() {
        List<StringEventListener> stringEventListeners = ListenerRegistry.getStringEventListeners();
        if (stringEventListeners.isEmpty())
            return false;

        for (int i = 0; i < stringEventListeners.size(); i++) {
            StringEventListener stringEventListener = stringEventListeners.get(i);
            if (stringEventListener instanceof ReceivePraisePopup)
                return true;

        }

        return false;
    }

    /**
     * Sender account, filled in by bindData and used by doResponse to open the chat.
     */
    public String accountId;

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_receive_praise_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        List<StringEventListener> stringEventListeners = ListenerRegistry.getStringEventListeners();
        // Drops every ReceivePraisePopup from the list, not only this one, so a single dismissal
        // clears what hasPopup checks.
        for (int i = 0; i < stringEventListeners.size(); i++) {
            StringEventListener stringEventListener = stringEventListeners.get(i);
            if (stringEventListener instanceof ReceivePraisePopup) {
                stringEventListeners.remove(stringEventListener);
            }
        }

        super.onDismiss();
        MessageInfoHolder.getInstance().clear();
        ListenerRegistry.removeStringEventListener(this);
    }

    private void bindData(Context context, GuideMsgBean guideMsg) {
        String nickName = guideMsg.getNickName();
        String sex = guideMsg.getSex();
        String avatarGif = guideMsg.getAvatarGif();
        accountId = guideMsg.getAccountId();
        ImageRequest<Drawable> imageRequest = null;
        // Stripping _small requests the full-size image, so a_small.gif becomes a.gif; URLs
        // without _small load unchanged.
        if (avatarGif.contains("_small")) {
            avatarGif = avatarGif.replace("_small", "");
            imageRequest = ImageLoader.with(context).load(avatarGif);
        } else
            imageRequest = ImageLoader.with(context).load(avatarGif);

        imageRequest.applyDefaultOptions().into(ivImg);
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        // With an empty nickname the description is set to empty text rather than to the suffix
        // alone.
        if (!TextUtils.isEmpty(nickName))
            spanTextBuilder.append(nickName).append(" 赞了你");

        CharSequence sequence = spanTextBuilder.build();
        tvDesc.setText(sequence);
        // A sex of "2" picks the her-wording and "1" the him-wording; any other value leaves the
        // layout's button text.
        if (TextUtils.equals(sex, "2"))
            tvBtn.setText("看她说了什么");
        else if (TextUtils.equals(sex, "1"))
            tvBtn.setText("看他说了什么");

    }

    @Override
    public void onStringEvent(String event) {

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_pop_receive_praise_btn, R.id.ct_pop_receive_praise_content})
    public void doResponse(View view) {
        // accountId comes from bindData, and btnFrom tags where the chat was opened from.
        new P2pChatBuilder(context, accountId)
                .withFrom(guideMsg.getBtnFrom())
                .send();
        dismiss();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_pop_receive_prise_close)
    public void closeThis(View view) {
        if (guideMsg != null) {
            int actionType = guideMsg.getActionType();
            // Action types 1 and 2 only close the popup, and 3 opens the chat tagged with
            // closeFrom before closing. Any other value, or a null guideMsg, leaves the popup
            // open.
            switch (actionType) {
                case 1:
                case 2:
                    dismiss();
                    break;
                case 3:
                    String accountId = guideMsg.getAccountId();
                    P2pChatBuilder chatBuilder = new P2pChatBuilder(context, accountId);
                    chatBuilder.withFrom(guideMsg.getCloseFrom()).send();
                    dismiss();

            }
        }

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
