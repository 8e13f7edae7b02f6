/*
 * Rule-detail popup that lists a ShareConfigBean.DetailBean's content strings in a vertical
 * RecyclerView through DetailAdapter and shows its ps text as a subtitle. onCreateContentView
 * inflates and binds the views, then the caller must call bindDetail to fill them. Tapping the
 * container, the list or the close icon dismisses the popup.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.ShareConfigBean;
import com.elraro.gola.model.UseCheckWechatBean;
import com.elraro.gola.ui.mine.adapter.DetailAdapter;

import razerdp.basepopup.BasePopupWindow;

public class ActivityRulePopup extends BasePopupWindow {
    @BindView(R.id.rv_pop_activity_detail)
    public RecyclerView rvDeatail;
    @BindView(R.id.tv_pop_activity_detail_subtitle)
    public TextView tvSubtitle;
    @BindView(R.id.ct_pop_activity_detail)
    public ConstraintLayout ctDetail;
    @BindView(R.id.iv_pop_activity_rule_close)
    public ImageView ivClose;
    public Context context;
    public UseCheckWechatBean checkWechatBean;

    public ActivityRulePopup(Context context) {
        super(context);
        this.context = context;
        checkWechatBean = checkWechatBean;
    }

    /**
     * detail must be non-null. Each call builds a fresh adapter and layout manager, which replace
     * the previous ones. The adapter starts with null data, and setNewData then supplies the
     * contents list.
     */
    public void bindDetail(ShareConfigBean.DetailBean detail) {
        BaseQuickAdapter<String, BaseViewHolder> adapter = new DetailAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvDeatail.setLayoutManager(layoutManager);
        rvDeatail.setAdapter(adapter);
        adapter.setNewData(detail.getContents());
        tvSubtitle.setText(detail.getPsText());
        // All three dismiss listeners are attached here rather than in the constructor, so the
        // popup only closes on those taps after bindDetail has run.
        ctDetail.setOnClickListener(v -> {
            dismiss();
        });
        rvDeatail.setOnClickListener(v -> {
            dismiss();
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        // Inflates and binds the views only; content arrives through bindDetail.
        View view = createPopupById(R.layout.popup_activity_detail_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
