/*
 * Shows a match-found screen built from one PopInfoBean: both users' avatars, a message and a chat
 * button. Tapping the button or the container opens a peer-to-peer chat with the other account,
 * tagged with the bean's button source, and then dismisses. The close icon dismisses and opens a
 * chat only for action type 3. Every dismissal clears the shared MessageInfoHolder through
 * onDismiss.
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
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.QuickMatchBean;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;

import app.chat.P2pChatBuilder;

import razerdp.basepopup.BasePopupWindow;

/**
 * @describe 匹配成功
 */

public class MatchSucessPopup extends BasePopupWindow {
    public Context context;
    public CircleImageView ivMe,ivShe;
    public TextView tvContent,tvButton,tvExtra;
    public String statusText;
    public RelativeLayout rlButton,rlContainer;
    public ImageView ivClose;
    public OnMatchListener listener;
    public boolean  visitOtherRight;
    /**
     * popInfoBean must be non-null because initViews dereferences it at once.
     */
    public MatchSucessPopup(Context context, QuickMatchBean.PopInfoBean popInfoBean) {
        super(context);
        this.context=context;
        initViews(popInfoBean);
        // Read through SPUtils, defaulting to false when the key is absent; it is stored only on
        // this field.
        visitOtherRight =SPUtils.getInstance().getBoolean("key_login_visit_other_right",false);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }
    private  void initViews(QuickMatchBean.PopInfoBean popBean){
        ivMe=findViewById(R.id.iv_pop_match_sucess_me);
        ivShe = findViewById(R.id.iv_pop_match_sucess_she);
        rlButton = findViewById(R.id.rl_pop_match_sucess_button);
        tvContent = findViewById(R.id.tv_pop_match_sucess_text);
        tvButton = findViewById(R.id.tv_pop_match_sucess_btn);
        ivClose = findViewById(R.id.iv_pop_match_sucess_close);
        rlContainer = findViewById(R.id.rl_pop_match_sucess_container);
        // Glide loads both avatar sources asynchronously into the circular image views.
        Glide.with(context).load(popBean.getMyAvatarGif()).into(ivMe);
        Glide.with(context).load(popBean.getOtherAvatarGif()).into(ivShe);
        tvContent.setText(popBean.getContent());
       // TextUtils.isEmpty covers both null and empty names, so either one falls back to the
       // default chat label.
       if (TextUtils.isEmpty(popBean.getBtnName())){
           tvButton.setText("跟TA聊聊");
       }else{
           tvButton.setText(popBean.getBtnName());
       }

       rlButton.setOnClickListener(v->{
           new P2pChatBuilder(context,popBean.getOtherAccountId())
                   .withFrom(popBean.getBtnFrom())
                   .send();
           dismiss();
       });

       // Does the same as the button, so a tap anywhere on the container also starts the chat.
       rlContainer.setOnClickListener(v->{
           new P2pChatBuilder(context,popBean.getOtherAccountId())
                   .withFrom(popBean.getBtnFrom())
                   .send();
           dismiss();
       });
       ivClose.setOnClickListener(v->{
           // Taken together, the three checks pass only when the action type is 3; types 1, 2 and
           // any other value just dismiss.
           if (popBean.getActionType() != 1 && popBean.getActionType() != 2 && popBean.getActionType() == 3) {
               // 点击关闭发送消息进入会话
               new P2pChatBuilder(context,popBean.getOtherAccountId())
                       .withFrom(popBean.getCloseFrom())
                       .send();
           }
           dismiss();

       });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_match_success_layout);
    }
    @Override
    public void onDismiss() {
        // Runs on every dismissal path, including button taps, so the holder is cleared even when
        // a chat was opened.
        super.onDismiss();
        MessageInfoHolder.getInstance().clear();
    }

    public interface  OnMatchListener{
        void onAction();
    }
    public void setOnMatchListener(OnMatchListener listener){
        this.listener=listener;
    }

}
