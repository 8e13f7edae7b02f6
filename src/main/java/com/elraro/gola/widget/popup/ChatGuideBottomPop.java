/*
 * Shows a quick-match bar below the private chat, filled from a QuickMatchBean that the caller
 * passes in. initViews sets the text, image and button label, and disables the button when a toast
 * message is present. Pressing the button posts the stored login accountId and sessionId, fetching
 * on an IO thread and handling the reply on the main thread. Status 1 swaps the content for a
 * spinning icon, and after the spin a MatchSucessPopup opens and the content is restored. Status 2
 * shows a toast and closes. Losing window focus also closes the popup.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraro.gola.R;
import com.elraro.gola.model.MsgStatisticsBean;
import com.elraro.gola.model.QuickMatchBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.util.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 私聊界面下面的匹配框
 *
 */
public class ChatGuideBottomPop extends BasePopupWindow {
    @BindView(R.id.tv_pop_chat_guide_bottom_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_chat_guide_bottom_btn)
    public Button tvBtn;
    @BindView(R.id.ct_pop_chat_guide_bottom_content)
    public ConstraintLayout ctContent;
    @BindView(R.id.iv_pop_chat_guide_bottom_anim)
    public ImageView ivAnim;
    @BindView(R.id.iv_pop_chat_guide_botton)
    public ImageView ivIma;
    @BindView(R.id.ct_pop_chat_guide_bottom_anim)
    public ConstraintLayout ctAnim;
    public Context context;
    public MsgStatisticsBean.QuickMatchBean matchInfo;
    /**
     * initViews runs here and uses the bound views, so they must be bound by onCreateContentView
     * before this line.
     */
    public ChatGuideBottomPop(Context context, MsgStatisticsBean.QuickMatchBean matchInfo) {
        super(context);
        this.context = context;
        this.matchInfo = matchInfo;
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        initViews();
    }

    private void initViews() {
        // Starts in the content state and hides the animation area.
        ctContent.setVisibility(View.VISIBLE);
        ctAnim.setVisibility(View.GONE);
        tvContent.setText(matchInfo.getText());
        // The fixed default label is used only when matchInfo's text is empty. Otherwise the label
        // comes from getBtnName.
        tvBtn.setText(TextUtils.isEmpty(matchInfo.getText()) ? "立即匹配":matchInfo.getBtnName());
        ImageLoader.with(context).load(matchInfo.getImgUrl())
                .into(ivIma);
        // A non-empty toast message blocks matching: the button is disabled and the message is
        // shown once, at construction.
        if (!TextUtils.isEmpty(matchInfo.getToastMsg())){
            tvBtn.setEnabled(false);
            ToastUtils.showShort(matchInfo.getToastMsg());
        }else {
            tvBtn.setEnabled(true);
        }
        tvBtn.setOnClickListener(v -> {
            requestQuickMatch();

        });
    }

    private void requestQuickMatch() {
        HashMap<String, String> params = new HashMap<>();
        // Both values come from the default SharedPreferences store. Empty ones are left out of
        // the form body instead of being sent blank.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId" , accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId" , sessionId);
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchQuickMatch(requestBody)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<QuickMatchBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the shared exception handler. The popup stays in its
                        // current state.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onNext( ResultResponse<QuickMatchBean> response) {
                        // Only code 100 is acted on. Any other code is ignored without user
                        // feedback.
                        if (response.code == 100){
                            QuickMatchBean mData = response.data;
                            // Status 1 starts the match animation, and status 2 reports the toast
                            // and closes. Any other status leaves the view unchanged.
                            if (mData.getStatus() == 1){
                                ctContent.setVisibility(View.GONE);
                                ctAnim.setVisibility(View.VISIBLE);
                                QuickMatchBean.PopInfoBean popInfo = mData.getPopInfo();
                                openMatchAnimation(popInfo,mData);
                            }else if (mData.getStatus() == 2){
                                ToastUtils.showShort(mData.getToastMsg());
                                dismiss();
                            }
                        }
                    }
                });
    }

    private void openMatchAnimation(QuickMatchBean.PopInfoBean popInfo, QuickMatchBean data){
        Animation animation = ivAnim.getAnimation();
        // A new spin starts only if none is set or the last one has ended, so repeated responses
        // cannot stack rotations.
        if (animation == null || animation.hasEnded()) {
            // Rotates 0 to 359 degrees around the image centre.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            //动画时间
            rotateAnimation.setDuration(1000);
            // One repeat means two turns, about 2000 ms in all, before onAnimationEnd fires.
            rotateAnimation.setRepeatCount(1);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            //开始动画
            ivAnim.startAnimation(rotateAnimation);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The success popup opens only after the spin, and this bar is then reset to
                    // its content view.
                    MatchSucessPopup matchSucessPopup = new MatchSucessPopup(context, popInfo);
                    matchSucessPopup.showPopupWindow();
                    ctContent.setVisibility(View.VISIBLE);
                    ctAnim.setVisibility(View.GONE);
                    tvBtn.setText(data.getBtnName());
                    // The button is re-enabled only when the new response carries no toast
                    // message.
                    tvBtn.setEnabled(TextUtils.isEmpty(data.getToastMsg()) ? true : false);
                    matchSucessPopup.setOnMatchListener(new MatchSucessPopup.OnMatchListener() {
                        @Override
                        public void onAction() {
                            // Acting on the success popup closes this bar as well.
                            dismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }
    @Override
    public void onWindowFocusChanged(View v, boolean hasFocus) {
        // Closes the bar as soon as its window loses focus, before the superclass handles the
        // event.
        if (!hasFocus){
            dismiss();
        }
        super.onWindowFocusChanged(v, hasFocus);
    }
    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_chat_guide_bottom_layout);
        // Binds the six annotated views. initViews relies on them.
        ButterKnife.bind(this,view);
        return view;
    }
}
