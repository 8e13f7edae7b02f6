/*
 * Shows one step of a chain of "activated" reward popups and opens the next step when its button
 * is tapped. The constructor picks title, hint, image and button text from activateType.
 * doNextStep works out the next type, or a coupon popup, shows that popup and then dismisses this
 * one. The steps run 1→2, 4→5→2, and after 2 comes either a CouponPopup or the quick-words step
 * -1, which finally opens QuickSelectPopup.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;

import app.util.ParseUtils;

import razerdp.basepopup.BasePopupWindow;

public class ActivatePopup extends BasePopupWindow{

    @BindView(R.id.tv_pop_activate_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_activate_hint)
    public TextView tvHint;
    @BindView(R.id.tv_pop_activate_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_pop_activate_img)
    public ImageView ivImg;

    /**
     * Types 1, 2, 4, 5 and -1 each have their own content in the constructor; any other value
     * leaves the layout's own text and image.
     */
    public int activateType = 1; //1.永久活跃、2.土豪活跃、4.消费活跃、5.金币活跃、-1.快捷语
    public String userId;
    public  String couponCode;//优惠劵
    public String moneyText;
    public ActivatePopup(Context context, int activateType, String userId,String couponCode,String moneyText) {
        super(context);
        this.activateType = activateType;
        this.userId = userId;
        this.couponCode = couponCode;
        this.moneyText = moneyText;
        // Tapping outside never closes the popup; the back key closes it only when
        // MyApplication.isDebugBuild() is true.
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugBuild());
        // The views are used right after super(context), so this relies on the base constructor
        // having already built the content through onCreateContentView, where ButterKnife fills
        // these fields.
        switch (this.activateType){
            case 1:
                tvTitle.setText(R.string.activate_forever_title);
                tvHint.setText(R.string.activate_forever_hint);
                ivImg.setImageResource(R.mipmap.ic_forever_light_img);
                tvBtn.setText(R.string.put_pocket);
                break;
            case 2:
                tvTitle.setText(R.string.activate_tyrant_title);
                tvHint.setText(R.string.activate_tyrant_hint);
                ivImg.setImageResource(R.mipmap.ic_club_tyrant_light_img);
                tvBtn.setText(R.string.put_pocket);
                break;
            case 5:
                tvTitle.setText(R.string.activate_coin_title);
                tvHint.setText(R.string.activate_coin_hint);
                ivImg.setImageResource(R.mipmap.ic_club_coin_light_img);
                tvBtn.setText(R.string.put_pocket);
                break;
            case -1:
                tvTitle.setText(R.string.activate_quick_title);
                tvHint.setText(R.string.activate_quick_hint);
                ivImg.setImageResource(R.mipmap.ic_quick_light_img);
                tvBtn.setText(R.string.select_my_quick_words);
                break;
            case 4:
                // Type 4 formats moneyText into its title string.
                tvTitle.setText(context.getString(R.string.activate_money_title,moneyText));
                tvHint.setText(R.string.activate_money_hint);
                ivImg.setImageResource(R.mipmap.ic_activate_money_light);
                tvBtn.setText(R.string.put_pocket);
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_activate_layout);
        // Binds the @BindView fields and the @OnClick handler to the inflated view before it is
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_pop_activate_btn)
    public void doNextStep(){
        if(activateType == -1){
            if(getContext()!= null){
                QuickSelectPopup.showRecReasonPopup(getContext());
            }
        }else{
            // Steps to the next type, remapping the gaps: 3 turns into a coupon popup or -1, and 6
            // (coming from 5) wraps back to 2.
            int nextActivateType =  activateType + 1;
            // The coupon check parses userId, with -1 passed as the fallback value.
            int couponNum= ParseUtils.toInt(userId,-1);
            BasePopupWindow popup;
            if(nextActivateType == 3 && couponNum>0){//优惠券
                popup = new CouponPopup(getContext(),userId,couponCode);
            }else{
                 if (nextActivateType == 3){
                     nextActivateType=-1;
                 }else if (nextActivateType==6){
                     nextActivateType=2;
                 }
                // Each new popup carries over userId, couponCode and moneyText, so later steps
                // such as type 4's title still have them.
                popup = new ActivatePopup(getContext(), nextActivateType, userId,couponCode,moneyText);
            }
            popup.showPopupWindow();
        }
        // Runs on every path, so the current popup closes after the next one has been asked to
        // show.
        dismiss();
    }
}
