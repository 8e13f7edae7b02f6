/*
 * Shows one step in a chain of reward popups chosen by level; each button press opens the next
 * step and closes the current one. The constructor sets the title, hint, image and button text for
 * levels 1, 2, 4, 5 and -1. doNextStep maps the current level to the next one, or switches to a
 * CouponPopup or the quick-words popup when the level and key call for it. key, extra and amount
 * pass unchanged from step to step.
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

public class BuyClubSuccessPopup11 extends BasePopupWindow {

    @BindView(R.id.tv_pop_activate_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_activate_hint)
    public TextView tvHint;
    @BindView(R.id.tv_pop_activate_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_pop_activate_img)
    public ImageView ivImg;

    public String key;
    public String extra;
    public String amount;
    /**
     * The default of 1 is always replaced by the constructor argument.
     */
    public int level = 1;

    public BuyClubSuccessPopup11(Context context, int level, String key, String extra, String amount) {
        super(context);
        this.level = level;
        this.key = key;
        this.extra = extra;
        this.amount = amount;
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugBuild());

        // Any other level, such as 0 or 3, matches no branch and keeps the layout's own texts and
        // image.
        if (this.level == 1) {
            tvTitle.setText(R.string.activate_forever_title);
            tvHint.setText(R.string.activate_forever_hint);
            ivImg.setImageResource(R.mipmap.ic_forever_light_img);
            tvBtn.setText(R.string.put_pocket);

        } else if (this.level == 2) {
            tvTitle.setText(R.string.activate_tyrant_title);
            tvHint.setText(R.string.activate_tyrant_hint);
            ivImg.setImageResource(R.mipmap.ic_club_tyrant_light_img);
            tvBtn.setText(R.string.put_pocket);

        } else if (this.level == -1) {
            tvTitle.setText(R.string.activate_quick_title);
            tvHint.setText(R.string.activate_quick_hint);
            ivImg.setImageResource(R.mipmap.ic_quick_light_img);
            tvBtn.setText(R.string.select_my_quick_words);

        }else if (this.level == 4) {
            // Only level 4 puts amount into its title, through the format string.
            tvTitle.setText(context.getString(R.string.activate_money_title,amount));
            tvHint.setText(R.string.activate_money_hint);
            ivImg.setImageResource(R.mipmap.ic_activate_money_light);
            tvBtn.setText(R.string.put_pocket);

        } else if (this.level == 5) {
            tvTitle.setText(R.string.activate_coin_title);
            tvHint.setText(R.string.activate_coin_hint);
            ivImg.setImageResource(R.mipmap.ic_club_coin_light_img);
            tvBtn.setText(R.string.put_pocket);

        }
    }

    @OnClick(R.id.tv_pop_activate_btn)
    public void doNextStep() {

        // Level -1 ends the chain: it opens the quick-words popup when a context exists and
        // creates no further step.
        if (level == -1) {
            if (getContext() != null)
                QuickSelectPopup.showRecReasonPopup(getContext());
        } else {
            // key is parsed with -1 as the fallback; for example, key "12" gives 12.
            int libRes = ParseUtils.parseInt(key, -1);
            // Trace: 1 goes to 2; 2 goes to 3, which becomes a CouponPopup when libRes > 0 and
            // level -1 otherwise; 4 goes to 5; 5 goes to 6, which wraps to 2.
            int nextLev = level + 1;
            BasePopupWindow window;
            // 下一级为三级且 key 解析为正数时，直接跳优惠券
            if (nextLev == 3 && libRes > 0) {
                window = new CouponPopup(getContext(), key, extra);
            } else {
                // 三级改为快捷语弹窗，六级回到二级
                if (nextLev == 3) {
                    nextLev = -1;
                } else if (nextLev == 6) {
                    nextLev = 2;
                }
                window = new BuyClubSuccessPopup11(getContext(), nextLev, key, extra, amount);
            }
            // The next window is shown before this one is dismissed.
            window.showPopupWindow();
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_activate_layout);
        ButterKnife.bind(this, v);
        return v;
    }
}
