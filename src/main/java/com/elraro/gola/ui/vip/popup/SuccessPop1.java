/*
 * First step of a chain of up to four success popups. It shows a title, an optional subtitle, the
 * first bean's authorities as a list, and a button. Closing it opens the next popup whose bean is
 * non-null and passes the remaining beans along. SuccessPop2 and SuccessPop3 make the same
 * hand-off, so the steps appear in order 2, 3, 4. Only the first bean is required, since initViews
 * reads it in the constructor; any later bean may be null to skip its step.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.model.SuccessPop1Bean;
import com.elraro.gola.model.SuccessPop2Bean;
import com.elraro.gola.model.SuccessPop3Bean;
import com.elraro.gola.model.SuccessPop4Bean;
import com.elraro.gola.ui.vip.adapter.Success1Adapter;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop1 extends BasePopupWindow {
    public Context context;

    @BindView(R.id.rv_pop_success_1)
    public RecyclerView rvContent;
    @BindView(R.id.tv_pop_success_1_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_success_1_sub_subtitle)
    public TextView tvSubTitle;
    @BindView(R.id.tv_pop_success_1_title)
    public TextView tvTitle;

    public SuccessPop1Bean pop1Bean;
    public SuccessPop2Bean pop2Bean;
    public SuccessPop3Bean pop3Bean;
    public SuccessPop4Bean pop4Bean;

    public SuccessPop1(Context context,
                       SuccessPop1Bean p1,
                       SuccessPop2Bean p2,
                       SuccessPop3Bean p3,
                       SuccessPop4Bean p4) {
        super(context);
        this.context = context;
        this.pop1Bean = p1;
        this.pop2Bean = p2;
        this.pop3Bean = p3;
        this.pop4Bean = p4;
        // Runs after all four beans are stored and expects the ButterKnife fields to be bound
        // already.
        initViews();
    }

    private void initViews() {
        tvTitle.setText(pop1Bean.getTitle());
        String subTitle = pop1Bean.getSubTitle();
        // A null or empty subtitle hides the view instead of leaving an empty line.
        if (TextUtils.isEmpty(subTitle)){
            tvSubTitle.setVisibility(View.GONE);
        }else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        }
        // The adapter starts with no data. The list arrives through setNewData once the layout
        // manager and adapter are attached.
        Success1Adapter success1Adapter = new Success1Adapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(success1Adapter);
        success1Adapter.setNewData(pop1Bean.getAuthorities());

        // Falls back to a fixed default label when no button name is given.
        if (TextUtils.isEmpty(pop1Bean.getBtnName())){
            tvBtn.setText("知道了");
        }else {
            tvBtn.setText(pop1Bean.getBtnName());
        }
    }

    /**
     * Each dismissal of the showing popup opens the next popup after this one closes, skipping null
     * beans; one that is closed already opens nothing.
     */
    @Override
    public void dismiss(boolean animateDismiss) {
        if (!isShowing()) {
            return;
        }
        super.dismiss(animateDismiss);

        // Show the next pending success popup in the chain, if any
        BasePopupWindow basePopupWindow = null;
        // Example: with p2 null and p3 and p4 set, this opens SuccessPop3(p3, p4), and its own
        // dismiss then opens SuccessPop4(p4).
        if (pop2Bean!=null){
            basePopupWindow = new SuccessPop2(context,pop2Bean,pop3Bean,pop4Bean);
        }else if (pop3Bean!=null){
            basePopupWindow = new SuccessPop3(context,pop3Bean,pop4Bean);
        }else if (pop4Bean!=null){
            basePopupWindow = new SuccessPop4(context,pop4Bean);
        }else {
            return;
        }
        basePopupWindow.showPopupWindow();
    }

    @OnClick(R.id.tv_pop_success_1_btn)
    public void doGetFreeGift(View view){
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_1_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
