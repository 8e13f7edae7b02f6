/*
 * Shows a quick-recommendation result, with highlighted text and a button label taken from the
 * bean, and on a button tap tells the chats fragment and closes. ButterKnife binds the views and
 * the click handler on the created content view, and the constructor fills them through
 * initContent once the parent constructor returns.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.QuickRecBean;
import com.elraro.gola.ui.chats.fragment.ChatsFragment;

import razerdp.basepopup.BasePopupWindow;

public class QuickRecCompletePop extends BasePopupWindow {

    @BindView(R.id.iv_pop_quick_com)
    public ImageView ivPopQuickCom;
    @BindView(R.id.tv_pop_quick_com)
    public TextView tvPopQuickCom;
    @BindView(R.id.tv_pop_quick_content)
    public TextView tvPopQuickContent;
    @BindView(R.id.tv_pop_quick_rec_btn)
    public TextView tvPopQuickRecBtn;
    @BindView(R.id.ctl_pop_quick_com_content)
    public ConstraintLayout ctlPopQuickComContent;

    public Context context;
    public QuickRecBean recBean;
    public ChatsFragment chatsFragment;

    public QuickRecCompletePop(Context context, QuickRecBean recBean, ChatsFragment chatsFragment) {
        super(context);
        this.context = context;
        this.recBean = recBean;
        this.chatsFragment = chatsFragment;
        initContent();
    }

    /**
     * The result text gets the span color on the parts getHighlightText picks out; an empty button
     * name falls back to a fixed label.
     */
    private void initContent() {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fe5435));
        String result = recBean.getRecResult();
        tvPopQuickContent.setText(MyApplication.getHighlightText(result, colorSpan));
        if (TextUtils.isEmpty(recBean.getButtonName())) {
            tvPopQuickRecBtn.setText("知道啦");
        } else {
            tvPopQuickRecBtn.setText(recBean.getButtonName());
        }
    }

    @Override
    public View onCreateContentView() {
        // Binding on this view is what populates the @BindView fields and attaches the @OnClick
        // handler.
        View view = createPopupById(R.layout.pop_quick_rec_com_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean animate) {
        super.dismiss(animate);
    }

    /**
     * Notifies the fragment before closing; with a null fragment, the tap only closes the popup.
     */
    @OnClick(R.id.tv_pop_quick_rec_btn)
    public void doGetFreeGift(View v) {
        if (chatsFragment != null) {
            chatsFragment.onQuickRecComplete();
        }
        dismiss();
    }
}
