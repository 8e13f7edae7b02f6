/*
 * Shows a match-style guide popup built from a GuideMsgBean: two avatars, the bean's content text
 * and an action button. The constructor fills the views from the bean, and the listeners decide
 * how the popup ends. The button and the container open a one-to-one chat with the other account,
 * tagged with btnFrom, while the close icon acts by the bean's actionType. onDismiss empties the
 * shared MessageInfoHolder.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.model.GuideMsgBean;
import com.elraro.gola.model.MessageInfoHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;

import app.chat.P2pChatBuilder;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideHPopup extends BasePopupWindow {
    public Context context;

    public CircleImageView meAvatar;
    public CircleImageView otherAvatar;
    public RelativeLayout buttonLayout;
    public TextView contentText;
    public TextView btnText;
    public RelativeLayout containerLayout;
    public ImageView closeButton;


    /**
     * initViews runs after super so that the layout from onCreateContentView is available to
     * findViewById. The background is black with alpha 0xf2, which is about 95% opaque.
     */
    public ChatGuideHPopup(Context context, GuideMsgBean guideMsgBean) {
        super(context);
        this.context = context;
        initViews(guideMsgBean);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }


    private void initViews(GuideMsgBean guideMsgBean) {
        meAvatar = findViewById(R.id.iv_pop_match_sucess_me);
        otherAvatar = findViewById(R.id.iv_pop_match_sucess_she);
        buttonLayout = findViewById(R.id.rl_pop_match_sucess_button);
        contentText = findViewById(R.id.tv_pop_match_sucess_text);
        btnText = findViewById(R.id.tv_pop_match_sucess_btn);
        closeButton = findViewById(R.id.iv_pop_match_sucess_close);
        containerLayout = findViewById(R.id.rl_pop_match_sucess_container);

        //加载头像
        ImageLoader.with(context)
                .load(guideMsgBean.getMyAvatarGif())
                .into(meAvatar);
        ImageLoader.with(context)
                .load(guideMsgBean.getOtherAvatarGif())
                .into(otherAvatar);
        contentText.setText(guideMsgBean.getContent());
        // A null or empty btnName falls back to a fixed default label.
        if (TextUtils.isEmpty(guideMsgBean.getBtnName())) {
            btnText.setText("跟TA聊聊");
        } else {
            btnText.setText(guideMsgBean.getBtnName());
        }
        buttonLayout.setOnClickListener(view -> {
            new P2pChatBuilder(context, guideMsgBean.getOtherAccountId()).withFrom(guideMsgBean.getBtnFrom()).send();
            dismiss();
        });
        containerLayout.setOnClickListener(view -> {
            new P2pChatBuilder(context, guideMsgBean.getOtherAccountId()).withFrom(guideMsgBean.getBtnFrom()).send();
            dismiss();
        });
        // An actionType of 1 or 2 only closes the popup. A value of 3 opens the chat tagged with
        // closeFrom instead of btnFrom, then closes. Any other value leaves the popup open.
        closeButton.setOnClickListener(view -> {
            if (guideMsgBean != null) {
                switch (guideMsgBean.getActionType()) {
                    case 1:
                    case 2:
                        dismiss();
                        break;
                    case 3:
                        guideMsgBean.getOtherAccountId();
                        new P2pChatBuilder(context, guideMsgBean.getOtherAccountId())
                                .withFrom(guideMsgBean.getCloseFrom())
                                .send();
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Returns true without calling dismiss, so closing is left to the click handlers.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_match_success_layout);
    }

    /**
     * Runs the library's own dismissal handling first, then empties the shared MessageInfoHolder.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        MessageInfoHolder.getInstance().clear();
    }
}
