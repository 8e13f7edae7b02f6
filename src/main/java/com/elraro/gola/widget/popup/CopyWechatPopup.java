/*
 * Shows a popup with two avatar images, a read-only field holding a WeChat ID and an optional
 * reason line, all filled from a UseCheckWechatBean. onCreateContentView inflates the layout and
 * binds the annotated views. The constructor then calls bindView, which needs both those views and
 * the bean to be set. A click on the copy button or on the container puts the ID on the clipboard,
 * shows a toast and dismisses, while the close icon just dismisses.
 */
package com.elraro.gola.widget.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.model.UseCheckWechatBean;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import razerdp.basepopup.BasePopupWindow;

public class CopyWechatPopup extends BasePopupWindow {

    @BindView(R.id.iv_pop_copy_wechat_left)
    public CircleImageView ivLeft;
    @BindView(R.id.iv_pop_copy_wechat_right)
    public CircleImageView ivRight;
    @BindView(R.id.et_pop_copy_wechat)
    public EditText etCopyWechat;
    @BindView(R.id.tv_pop_copy_wechat_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_copy_wechat_des)
    public TextView tvDes;
    @BindView(R.id.btn_pop_copy_wechat)
    public Button btnCopy;
    @BindView(R.id.tv_pop_copy_wechat_reason)
    public TextView tvReason;

    /**
     * Must be non-null before bindView runs, since every value shown in the popup and copied to
     * the clipboard is read from it.
     */
    public UseCheckWechatBean wechatBean;
    public Context context;

    public CopyWechatPopup(Context context, UseCheckWechatBean wechatBean) {
        super(context);
        this.context=context;
        this.wechatBean=wechatBean;
        // Runs after super(context) so the @BindView fields are already filled; calling it before
        // the layout is bound would dereference null views.
        bindView();
    }



    @Override
    public View onCreateContentView() {
        View view =createPopupById(R.layout.popup_copy_wechat_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    private void bindView(){
        setOutSideDismiss(true);
        // The "to" avatar goes on the right image and the "from" avatar on the left.
        Glide.with(context).load(wechatBean.getToAvatarGif()).into(ivRight);
        Glide.with(context).load(wechatBean.getFromAvatarGif()).into(ivLeft);
        etCopyWechat.setText(wechatBean.getWxNumber());
        // Disabled so the shown ID cannot be edited; addWechat copies the bean's value, not the
        // field's text, so the two always match.
        etCopyWechat.setEnabled(false);
        // A null or empty remark hides the reason line with GONE, so it takes no space in the
        // layout.
        if (!TextUtils.isEmpty(wechatBean.getRemark())){
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(wechatBean.getRemark());
        }else{
            tvReason.setVisibility(View.GONE);
        }
    }

    /**
     * Shared handler for two views: a tap on the container and a tap on the button both copy and
     * close.
     */
    @OnClick({R.id.ct_pop_copy_wechat,R.id.btn_pop_copy_wechat})
    public void addWechat(View view){
        ClipboardManager clipboard =(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label",wechatBean.getWxNumber());
        clipboard.setPrimaryClip(clip);
        // The toast tells the user the WeChat ID was copied; dismiss follows so the popup closes
        // after every copy.
        ToastUtils.showShort("微信号已复制");
        dismiss();
    }

    @OnClick(R.id.iv_pop_copy_wechat_close)
    public void close(View view){
        dismiss();
    }
}
