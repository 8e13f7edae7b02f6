/*
 * Shows a dimmed full-screen popup built from a SeeMePopwonBean: a title, a subtitle with a
 * colored span, a content image, the logged-in user's avatar cropped to a circle, and one button.
 * ButterKnife binds the views in onCreateContentView, and bindViews fills them from the
 * constructor, so bindViews expects those fields to be bound already. Showing the popup schedules
 * a particle explosion on ivBoom half a second later. The button closes the popup. For a logged-in
 * user inside MainActivity, it first switches that activity to its chats tab.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.SeeMePopwonBean;
import com.elraro.gola.ui.main.activity.MainActivity;

import app.util.ImageLoader;
import app.util.AppImageLoader;

import effects.particle.config.ParticleConfig;

import razerdp.basepopup.BasePopupWindow;

import sakura.particle.Main.ExplosionSite;

public class SeeMeSurplusPop extends BasePopupWindow {
    public Context context;

    
    @BindView(R.id.tv_pop_success_2_btn)
    public TextView tvBtn;
    
    @BindView(R.id.tv_pop_success_2_sub_subtitle)
    public TextView tvSubTitle;
    
    @BindView(R.id.tv_pop_success_2_title)
    public TextView tvTitle;
    
    @BindView(R.id.iv_pop_success_2)
    public ImageView ivContent;
    @BindView(R.id.civ_fg_mine_photo)
    public ImageView civ_fg_mine_photo;
    /**
     * Supplies the title, subtitle, image URL and button label. It is read only in bindViews, so
     * it must be non-null when the constructor runs.
     */
    public SeeMePopwonBean popBean;
    public SeeMeSurplusPop(Context context , SeeMePopwonBean popBean) {
        super(context);
        this.context = context;
        this.popBean = popBean;
        // Must come after context and popBean are assigned, because bindViews reads both.
        bindViews();
        // The value is ARGB: alpha 0xF2 (242 of 255) over black, so the backdrop is almost opaque.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }
    public ExplosionSite explosionSite;
    @BindView(R.id.ctl_pop_club_old_container)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.iv_pop_success_boom)
    public ImageView ivBoom;
    private void bindViews() {
        // Created here so it exists before the delayed explode call in showPopupWindow.
        explosionSite = new ExplosionSite(context, new ParticleConfig());
        tvTitle.setText(popBean.getTitle());
        int color = Color.parseColor("#FE377B");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        tvSubTitle.setText(MyApplication.applySpans(popBean.getSubTitle(),colorSpan));
        ImageLoader.with(context).load(popBean.getImgUrl()).into(ivContent);

        AppImageLoader.with(context).load(MyApplication.getLoginHead()).circleCrop().into(civ_fg_mine_photo);

        // A null or empty button name falls back to a fixed default label.
        if (TextUtils.isEmpty(popBean.getButtonName())){
            tvBtn.setText("知道了");
        }else {
            tvBtn.setText(popBean.getButtonName());
        }
    }

    @Override
    public void dismiss(boolean tryDismiss) {
        super.dismiss(tryDismiss);
    }

    @OnClick(R.id.tv_pop_success_2_btn)
    public void doGetFreeGift(View view){
        // If the user is not logged in, or the context is another Activity, the button only closes
        // the popup.
        if (MyApplication.isLoggedIn()){
            if(context instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.openChatsTab(1,true);
            }
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_see_me_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // postDelayed queues the Runnable on ivBoom, so the explosion starts about 500 ms after
        // the popup is shown.
        ivBoom.postDelayed(new Runnable() {
            @Override
            public void run() {
                explosionSite.explode(ivBoom);
            }
        },500);

    }
}
