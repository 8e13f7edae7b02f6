/*
 * Shows a popup that summarises a user's match filter and sends it to the server as a form
 * request, optionally with typed greeting text. After construction the caller fills it with either
 * bindFilter, which builds the UI from a MessageFilterBean and wires the send paths, or bindInfo,
 * which shows server-supplied title, button text and tips. Both binders append one icon-prefixed
 * TextView per tip line to llContainer. sendBoomRequest turns the filter into form fields and
 * calls ApiClient on an IO thread. Back on the main thread it posts "fresh" on EventBus, handles
 * the result code and dismisses. The popup registers with EventBus when built and unregisters when
 * dismissed.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MessageBoomPopInfoBean;
import com.elraro.gola.model.MessageFilterBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.api.ApiClient;
import app.scheme.router.SchemeRouter;

import app.util.DimenUtil;
import app.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageBoomUseingPop extends BasePopupWindow {

    @BindView(R.id.cl_message_boom_use_male)
    public QMUIConstraintLayout clMale;
    @BindView(R.id.tv_message_boom_use_title)
    public TextView tvTitle;

    @BindView(R.id.ll_message_boom_container)
    public LinearLayout llContainer;

    @BindView(R.id.tv_btn_message_boom)
    public Button tvBtn;

    @BindView(R.id.et_message_boom_content)
    public EditText etContent;

    @BindView(R.id.ct_message_boom_guide_view)
    public ConstraintLayout ctGuideView;

    @BindView(R.id.ct_content)
    public ConstraintLayout ctContent;

    /**
     * Set to true only when bindFilter takes the type "2" path that shows the text input.
     */
    public boolean inputEnabled = false;
    /**
     * Set to true before a button or IME action starts a request; the type "2" dismiss listener
     * reads it so that closing the popup sends the request only if nothing was sent yet.
     */
    public boolean sent = false;


    public Context context;

    /**
     * Uses the bound views right after super(context), so onCreateContentView must already have
     * inflated and bound the layout by then.
     */
    public MessageBoomUseingPop(Context context) {
        super(context);
        this.context = context;
        // Semi-transparent black (alpha 0xCC) dims the screen behind the popup.
        setBackgroundColor(Color.parseColor("#CC000000"));
        clMale.setRadius(DimenUtil.dp2px(context, 15));
        // An empty listener still makes the content area clickable, so taps on it are consumed
        // there and do nothing.
        ctContent.setOnClickListener(v -> {

        });
        // Registration is undone in onDismiss, so the popup receives String events only while it
        // has not been dismissed.
        EventBus.getDefault().register(this);

    }

    /**
     * Receives every String posted on the default EventBus, including the "fresh" that this popup
     * posts itself in onNext before dismissing; it only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(String event) {
        Log.e("TAG", "efw");
    }

    public void bindFilter(MessageFilterBean filterBean) {
        tvTitle.setTextColor(Color.parseColor("#FE7300"));
        tvTitle.setText("为您寻找优质异性中…");

        // Type "1" shows a dismissable summary with a send button; type "2" blocks outside
        // dismissal and requires greeting text; any other type skips both setups and only builds
        // the tip list.
        final String type = filterBean.getType();
        if ("1".equals(type)) {
            setOutSideDismiss(true);
            setOutSideTouchable(true);
            etContent.setVisibility(View.GONE);
            tvBtn.setText("继续使用");
            tvBtn.setOnClickListener(v -> {
                sent = true;
                sendBoomRequest(filterBean, type);
            });
        } else if ("2".equals(type)) {
            setOutSideDismiss(false);
            setOutSideTouchable(false);
            // The guide overlay appears until the user taps it or clMale once, after which the
            // stored flag stays false and later popups hide it.
            if (SPUtils.getInstance().getBoolean("key_first_show_guide_view", true)) {
                ctGuideView.setVisibility(View.VISIBLE);
                ctGuideView.setOnClickListener(v -> {
                    ctGuideView.setVisibility(View.GONE);
                    SPUtils.getInstance().put("key_first_show_guide_view", false);
                });
                clMale.setOnClickListener(v -> {
                    ctGuideView.setVisibility(View.GONE);
                    SPUtils.getInstance().put("key_first_show_guide_view", false);
                });
            } else {
                ctGuideView.setVisibility(View.GONE);
            }

            inputEnabled = true;
            tvBtn.setText("发送消息炸弹");
            etContent.setVisibility(View.VISIBLE);
            // Starts disabled because the input is empty; the watcher below re-enables the button
            // as soon as the text is non-empty.
            tvBtn.setEnabled(false);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (s.toString().length() == 0) {
                        tvBtn.setEnabled(false);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Tracks the final text, so deleting every character disables the button
                    // again.
                    tvBtn.setEnabled(s.toString().length() != 0);
                }
            });
            etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME "send" action is handled; returning false lets the editor keep
                    // its default handling of the action.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        if (TextUtils.isEmpty(etContent.getText())) {
                            ToastUtils.show("请输入招呼内容");
                        } else {
                            sent = true;
                            submitBoom(MessageBoomUseingPop.this, filterBean, type);
                        }
                    }
                    return false;
                }
            });
            tvBtn.setOnClickListener(v -> {
                sent = true;
                sendBoomRequest(filterBean, type);
            });
            // 未点击发送就关闭时也发送
            setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Button and IME sends set sent first, so the dismiss that follows their
                    // server response does not send a second request.
                    if (!sent) {
                        submitBoom(MessageBoomUseingPop.this, filterBean, type);
                    }
                }
            });
        }


        List<String> tips = new ArrayList<>();
        // An upper age of 40 is shown as open-ended, e.g. ageLeft 18 and ageRight 40 give
        // "年龄：18~40+".
        if (filterBean.getAgeRight() == 40) {
            tips.add(new StringBuilder("年龄：").append(filterBean.getAgeLeft()).append("~").append(filterBean.getAgeRight()).append("+").toString());
        } else {
            tips.add(new StringBuilder("年龄：").append(filterBean.getAgeLeft()).append("~").append(filterBean.getAgeRight()).toString());
        }
        // A zero distance, a zero lower height or an empty income string means that filter is
        // unset, so no tip line is added; the same checks decide the request fields in
        // sendBoomRequest.
        if (filterBean.getDistance() != 0) {
            tips.add(new StringBuilder("相距：").append(filterBean.getDistance()).append("km以内").toString());
        }

        if (filterBean.getHeightLeft() != 0) {
            tips.add(new StringBuilder("身高：").append(filterBean.getHeightLeft()).append("~").append(filterBean.getHeightRight()).append("cm").toString());
        }

        if (!TextUtils.isEmpty(filterBean.getIncome())) {
            tips.add(new StringBuilder("收入：").append(filterBean.getIncome()).toString());
        }

        if (filterBean.isReal()) {
            tips.add("真人认证用户优先");
        }

        if (filterBean.isVip()) {
            tips.add("VIP用户优先");
        }

        // One Drawable instance with explicit bounds is shared by every tip view;
        // setCompoundDrawables needs the bounds set or the icon is not drawn.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_check_yellow_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (tips == null || tips.size() == 0) return;
        for (int i = 0; i < tips.size(); i++) {
            TextView tvTip = new TextView(context);
            tvTip.setCompoundDrawables(drawable, null, null, null); //设置左图标
            tvTip.setCompoundDrawablePadding(DensityUtils.dip2px(context, 6)); //设置图片和text之间的间距
            tvTip.setTextColor(Color.parseColor("#666666"));
            tvTip.setText(tips.get(i));
            tvTip.setTextSize(16);
            llContainer.addView(tvTip);
            // The cast works only after addView, because LinearLayout then supplies
            // LinearLayout.LayoutParams; the first tip gets no top margin and each later one gets
            // 12dp.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTip.getLayoutParams();
                layoutParams.setMargins(0, DensityUtils.dip2px(context, 12), 0, 0);
                tvTip.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Static entry used by the anonymous listeners in bindFilter; it forwards to the instance's
     * sendBoomRequest.
     */
    public static void submitBoom(MessageBoomUseingPop popUp, MessageFilterBean filterBean, String type) {
        popUp.sendBoomRequest(filterBean, type);
    }


    /**
     * Builds form fields from the filter. Login ids are taken from SPUtils and each one is sent
     * only when it is non-empty. The type "2" path also adds the typed content.
     */
    private void sendBoomRequest(MessageFilterBean filterBean, String type) {
        HashMap map = new HashMap();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // Always sent, e.g. "18-40"; the open-ended "+" shown in the tip is not added here.
        map.put("ageRange", filterBean.getAgeLeft() + "-" + filterBean.getAgeRight());
        if (filterBean.getDistance() != 0) {
            map.put("distance", filterBean.getDistance() + "");
        }
        if (filterBean.getHeightLeft() != 0) {
            map.put("heightRange", filterBean.getHeightLeft() + "-" + filterBean.getHeightRight());
        }

        if (!TextUtils.isEmpty(filterBean.getIncome())) {
            // An income bound of 0 (lower) or 100 (upper) means no limit on that side: 5 and 20
            // give "5-20", 5 and 100 give "5-", 0 and 20 give "-20", and 0 and 100 give "unlimit".
            if (filterBean.getIncomeLeft() != 0 && filterBean.getIncomeRight() != 100) {
                map.put("incomeRange", filterBean.getIncomeLeft() + "-" + filterBean.getIncomeRight());
            } else if (filterBean.getIncomeLeft() != 0 && filterBean.getIncomeRight() == 100) {
                map.put("incomeRange", filterBean.getIncomeLeft() + "-");
            } else if (filterBean.getIncomeLeft() == 0 && filterBean.getIncomeRight() != 100) {
                map.put("incomeRange", "-" + filterBean.getIncomeRight());
            } else if (filterBean.getIncomeLeft() == 0 && filterBean.getIncomeRight() == 100) {
                map.put("incomeRange", "unlimit");
            }
        }

        if (filterBean.isReal()) {
            map.put("isReal", "1");
        }
        if (filterBean.isVip()) {
            map.put("isVip", "1");
        }

        if ("2".equals(type)) {
            map.put("content", etContent.getText().toString());
        }

        RequestBody requestBody = ApiClient.toFormBody(map);
        // The network call runs on the IO scheduler, and its result comes back on the main thread,
        // where the popup's views and dismiss are used.
        ApiClient.getInstance().checkFlagStatus(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        // Posted for every response, whatever its code, before the code is
                        // checked.
                        EventBus.getDefault().post("fresh");
                        // Code 100 needs no extra step; 232 opens an in-app scheme page through
                        // SchemeRouter; every other code goes to ExceptionUtils with the server
                        // message.
                        if (resultResponse.code == 100) {

                        } else if (resultResponse.code == 232) {
                            SchemeRouter.handleSkipUrl(context, "gooapp://bombmsg.buy.pop.html", false);
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                        // The popup may already be closed, for example by an outside tap in type
                        // "1", so dismiss is called only while it is showing.
                        if(isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isShowing()) {
                            dismiss();
                        }
                        ExceptionUtils.handleException(e, false);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows server-supplied content; the title goes through MyApplication.applySpans with an
     * orange span, and tips are appended as in bindFilter. Each call adds more tip views because
     * llContainer is never cleared.
     */
    public void bindInfo(MessageBoomPopInfoBean infoBean) {
        setOutSideDismiss(true);
        setOutSideTouchable(true);
        String title = infoBean.getTitle();
        String btnTxt = infoBean.getButtonName();
        List<String> tips = infoBean.getFilterInfo();
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FE7300"));
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setText(MyApplication.applySpans(title, span));
        if (TextUtils.isEmpty(btnTxt)) {
            tvBtn.setText("继续使用");
        } else {
            tvBtn.setText(btnTxt);
        }
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_check_yellow_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (tips != null && tips.size() != 0) {
            for (int i = 0; i < tips.size(); i++) {
                TextView tvTip = new TextView(context);
                tvTip.setCompoundDrawables(drawable, null, null, null); //设置左图标
                tvTip.setCompoundDrawablePadding(DensityUtils.dip2px(context, 6)); //设置图片和text之间的间距
                tvTip.setTextColor(Color.parseColor("#666666"));
                tvTip.setText(tips.get(i));
                tvTip.setTextSize(16);
                llContainer.addView(tvTip);
                if (i != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTip.getLayoutParams();
                    layoutParams.setMargins(0, DensityUtils.dip2px(context, 12), 0, 0);
                    tvTip.setLayoutParams(layoutParams);
                }
            }
        }

        // Unlike bindFilter, this button sends no request; it only posts "fresh" and closes the
        // popup.
        tvBtn.setOnClickListener(v -> {
            EventBus.getDefault().post("fresh");
            dismiss();
        });
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_boom_male_use_layout);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Unregisters from EventBus, pairing the register call in the constructor.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShowing() {
        super.onShowing();

    }
}
