/*
 * Reacts to the two buttons of a LeftAndRightPop in RegisterActivity2. onCancel records sex MALE,
 * saves RegisterInfoHolder as JSON under key_registerinfoholder, closes the pop, shows ctl2 while
 * hiding ctl1 and ctl3, and ends by focusing the nickname field. onEnsure only reports its event
 * and closes the pop.
 */
package app.account.register;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.elraro.gola.R;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.activity.RegisterActivity2;
import com.elraro.gola.widget.popup.LeftAndRightPop;

import com.blankj.utilcode.util.SPUtils;
import app.scheme.router.SchemeRouter;
import app.util.GsonHelper;

public class SexSelectListener implements LeftAndRightPop.OnOptionListener {

    public final RegisterActivity2 activity;
    public final LeftAndRightPop pop;

    public SexSelectListener(RegisterActivity2 registerActivity, LeftAndRightPop mLeftAndRightPop) {
        this.activity = registerActivity;
        this.pop = mLeftAndRightPop;
    }

    @Override
    public void onCancel() {
        SchemeRouter.reportActionWithExtend("REG_PAGE", "45", "", "");
        // onCancel stores MALE regardless of any sex set earlier.
        RegisterInfoHolder.getInstance().setSex("MALE");
        RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
        if (null != registerInfoHolder) {

            String registerHolderStr = GsonHelper.getInstance().toJson(registerInfoHolder);
            SPUtils.getInstance().put(
                    "key_registerinfoholder", registerHolderStr);
        }
        pop.dismiss();
        activity.ctl1.setVisibility(View.GONE);
        activity.ctl3.setVisibility(View.GONE);
        activity.ctl2.setVisibility(View.VISIBLE);
        activity.viewLine2.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
        activity.tvLine2.setTextColor( ContextCompat.getColor(activity,R.color.black));
        // tvNext turns gray here; Register2NickNameObserver switches it to the pink gradient once
        // a nickname is accepted.
        activity.tvNext.setBackgroundResource(R.drawable.reg_gray_line);
        RegisterActivity2.focusNicknameOf(activity);
    }

    @Override
    public void onEnsure() {
        SchemeRouter.reportActionWithExtend("REG_PAGE", "46", "", "");
        // onEnsure changes neither the holder nor the visible section.
        pop.dismiss();
    }
}
