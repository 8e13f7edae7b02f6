/*
 * Popup that shows an avatar and a WeChat ID and lets the user copy the ID to the system
 * clipboard. The constructor looks up the views and attaches the close and copy handlers. bindInfo
 * then fills in the content and stores the ID that the copy handler reads. Tapping outside the
 * popup also closes it.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.gola.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ToastUtils;
import app.util.AppImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class ShowWeChatNumPopup extends BasePopupWindow {
    public Activity activity;
    //关闭
    public ImageView closeButton;

    //头像
    public CircleImageView photoView;

    //微信号
    public TextView numText;

    //复制
    public TextView copyButton;

    //微信号
    public String weChatNum;
    public ShowWeChatNumPopup(Activity context) {
        super(context);
        this.activity = context;
        setOutSideDismiss(true);
        initViews();
    }

    private void initViews() {
        // Uses findViewById on the popup's content, so the layout from onCreateContentView must
        // already exist when the constructor calls this.
        closeButton = findViewById(R.id.iv_pop_show_we_num_close);
        photoView = findViewById(R.id.civ_pop_show_we_num_photo);
        numText = findViewById(R.id.pop_show_we_num_num);
        copyButton = findViewById(R.id.tv_pop_show_we_num_btn);

        closeButton.setOnClickListener(v->{
            dismiss();
        });
        copyButton.setOnClickListener(v->{
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies nothing and shows no toast if the clipboard service is unavailable or
            // bindInfo has not stored a non-empty ID.
            if (cm!=null && !TextUtils.isEmpty(weChatNum)) {
                ClipData mClipData = ClipData.newPlainText("simple text", weChatNum);
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("已复制到剪切板");
            }
        });
    }

    public void bindInfo(String headUrl,String weChatNum){
        // An empty headUrl leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(headUrl)){
            AppImageLoader.with(activity).load(headUrl).into(photoView);
        }
        // Stored even when empty, which turns copying off. The label below is then left unchanged,
        // so it can still show an earlier ID.
        this.weChatNum = weChatNum;
        if (!TextUtils.isEmpty(weChatNum)){
            // The ID is inserted into a string resource that contains a placeholder.
            numText.setText(activity.getString(R.string.my_we_chat_num_x_desc,weChatNum));
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_show_we_chat_num);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }
}
