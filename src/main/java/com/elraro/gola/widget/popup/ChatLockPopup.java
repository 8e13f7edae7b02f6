/*
 * Shows a dark overlay popup, built from a MsgLockPopBean, explaining that a chat is locked. The
 * constructor stores the bean and calls bindView. bindView looks up the views of the layout
 * created in onCreateContentView and fills the title, image, highlighted content and buttons
 * according to how many buttons the bean lists. The main button notifies an optional
 * ChatLockListener and dismisses. With two buttons, a second action can request a privilege unlock
 * through SchemeRouter on an I/O thread; the result arrives on the main thread at a
 * ChatLockSubscriber that holds this popup.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MsgLockPopBean;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.util.ImageLoader;
import app.scheme.router.SchemeRouter;
import e.n.a.m.popup.ChatLockSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.util.DimenUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChatLockPopup extends BasePopupWindow {

    public Context context;

    /**
     * Read once during bindView and again later inside the second-button click lambda.
     */
    public MsgLockPopBean msgBean;

    /**
     * Optional; when it is null the main button only dismisses. It is set through setListener and
     * read through the static getListener.
     */
    public ChatLockListener listener;
    public ChatLockPopup(Context context, MsgLockPopBean msgBean) {
        super(context);
        this.context = context;
        this.msgBean = msgBean;
        // bindView relies on findViewById, so the content view must already exist when
        // super(context) returns.
        bindView();
        // Alpha CC, about 80% opaque black, so the screen behind is darkened.
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    private void bindView() {
        TextView tvTitle = findViewById(R.id.tv_pop_chat_lock_title);
        ImageView ivLock = findViewById(R.id.iv_pop_chat_lock);
        TextView tvContent = findViewById(R.id.tv_pop_chat_lock_content);
        TextView tvSubContent = findViewById(R.id.tv_pop_chat_lock_subcontent);
        TextView tvBtn = findViewById(R.id.tv_pop_chat_lock_btn);
        QMUIConstraintLayout ctLayout = findViewById(R.id.ct_pop_chat_lock);
        ConstraintLayout ctBtnLayout = findViewById(R.id.ct_pop_chat_lock_btn);
        TextView ivClose = findViewById(R.id.tv_pop_chat_lock_use_vip);
        TextView tvSubBtn = findViewById(R.id.tv_pop_chat_lock_use_vip_des);

        List<MsgLockPopBean.ButtonsBean> buttons = msgBean.getButtons();
        // A null or empty list leaves both button areas as the layout defines them. One button
        // hides the secondary area and labels the main button from that entry, with a default when
        // its name is empty; more than two buttons also hide the secondary area.
        if (buttons == null || buttons.size() == 0) {

        } else if (buttons.size() == 1) {
            ctBtnLayout.setVisibility(View.GONE);
            tvBtn.setText(TextUtils.isEmpty(msgBean.getButtons().get(0).getName()) ? "送她礼物" : msgBean.getButtons().get(0).getName());
        } else if (buttons.size() == 2) {
            // With two buttons only the second entry is read; the main button keeps the text the
            // layout gives it.
            ctBtnLayout.setVisibility(View.VISIBLE);

            ivClose.setText(msgBean.getButtons().get(1).getName());
            tvSubBtn.setText(msgBean.getButtons().get(1).getSubName());

            ctBtnLayout.setOnClickListener(v->{
                // Only a URL containing the unlock page marker triggers the request; the account
                // comes from the other query parameter, so a query of other=123 requests an unlock
                // for 123.
                if (!TextUtils.isEmpty(msgBean.getButtons().get(1).getGotoUrl())&& msgBean.getButtons().get(1).getGotoUrl().contains("privilege.unlock.html")){
                    Uri parse = Uri.parse(msgBean.getButtons().get(1).getGotoUrl());
                    String scheme = parse.getScheme();
                    String accountId = parse.getQueryParameter("other");

                    // The request runs on an I/O thread, and its result is observed on the main
                    // thread by a ChatLockSubscriber that receives this popup.
                    SchemeRouter.requestPrivilegeUnlock(context,
                            accountId).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ChatLockSubscriber(this));
                }
                    // Every tap on the secondary area dismisses at once, whether or not an unlock
                    // was requested, without waiting for the request.
                    dismiss();
            });

        } else {
            ctBtnLayout.setVisibility(View.GONE);

        }
        // 15 dp is converted to pixels for the card's corner radius.
        ctLayout.setRadius(DimenUtil.dpToPx(context,15));
        // With an empty URL the lock image keeps the layout's default.
        if (!TextUtils.isEmpty(msgBean.getImgUrl())) {
            ImageLoader.with(context).load(msgBean.getImgUrl()).into(ivLock);
        }

        tvTitle.setText(msgBean.getTitle());

        int foregroundColor = ContextCompat.getColor(context, R.color.text_red);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(foregroundColor);

        // The content is built through MyApplication.applySpans with a foreground span in the
        // text_red color.
        SpannableString content = MyApplication.applySpans(msgBean.getContent(), foregroundColorSpan);

        tvContent.setText(content);
        tvSubContent.setText(msgBean.getSubContent());

        tvBtn.setOnClickListener(v -> {
            // The listener is notified only when one is set, and always before the popup
            // dismisses.
            if (listener != null) {
                listener.onButtonClick();
            }
            dismiss();
        });
    }

    public static ChatLockListener getListener(ChatLockPopup popup) {
        return popup.listener;
    }

    public void setListener(ChatLockListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_lock_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }


    /**
     * In this file only onButtonClick is called, from the main button; onClose is reached here
     * only through the default onUnlocked.
     */
    public interface ChatLockListener {
        void onClose();
        void onButtonClick();

        // The lock was lifted with a privilege: the chat goes on as after a close
        default void onUnlocked() {
            onClose();
        }
    }

}
