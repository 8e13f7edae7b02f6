/*
 * Shows a popup of up to ten server-supplied reason words in fixed slots of a ConstraintLayout,
 * lets the user pick at most three, and posts the picks. The static showRecReasonPopup fetches a
 * RecReasonBean on an IO thread. Back on the main thread, it builds and shows the popup only when
 * the reply passes several checks. The constructor calls fillReasons, which hides every slot and
 * then binds the configs into a set of slots chosen by their count. Taps on a slot go to
 * doSelectRecReason, which keeps selectedReasons as a first-in-first-out list of view tags and
 * restyles views through applyReasonStyle. The button goes to doQuickRecommend, which joins the
 * picks, posts them, reacts to the reply and dismisses.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RecReasonBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.scheme.router.SchemeRouter;
import app.util.ToastUtils;
import app.util.SpUtils;
import app.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * @function： 智推快选弹窗
 */
public class QuickSelectPopup extends BasePopupWindow {
    // 选中的推荐理由
    public List<String> selectedReasons;

    /**
     * Parent of every reason slot. fillReasons hides all of its children, and removeFirstSelected
     * searches them by tag, so a reason view outside it would be neither hidden nor found.
     */
    @BindView(R.id.ctl_pop_quick_select_words)
    public ConstraintLayout ctlWords;
    @BindView(R.id.tv_pop_quick_select_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_quick_select_des)
    public TextView tvDes;
    @BindView(R.id.tv_rec_reason_0010)
    public TextView tvReason0010;
    @BindView(R.id.tv_rec_reason_002)
    public TextView tvReason002;
    @BindView(R.id.tv_rec_reason_003)
    public TextView tvReason003;
    @BindView(R.id.tv_rec_reason_004)
    public TextView tvReason004;
    @BindView(R.id.tv_rec_reason_005)
    public TextView tvReason005;
    @BindView(R.id.tv_rec_reason_006)
    public TextView tvReason006;
    @BindView(R.id.tv_rec_reason_007)
    public TextView tvReason007;
    @BindView(R.id.tv_rec_reason_008)
    public TextView tvReason008;
    @BindView(R.id.tv_rec_reason_009)
    public TextView tvReason009;
    @BindView(R.id.tv_rec_reason_center)
    public TextView tvReasonCenter;
    @BindView(R.id.tv_pop_quick_select_title)
    public TextView tvTitle;

    /**
     * Counts how many times a view has been styled as selected. It is never reset, so the
     * gradients keep cycling across all taps rather than following the position in the selection.
     */
    public int bgIndex = 0;
    /**
     * Selected-state backgrounds, taken in turn through bgIndex modulo 3. The first selected view
     * gets the first drawable, the second view the second, and the fourth view wraps back to the
     * first.
     */
    public int[] bgDrawables = {R.drawable.text_bg_gradient_corner200_1, R.drawable.text_bg_gradient_corner200_2, R.drawable.text_bg_gradient_corner200_3};

    /**
     * Tapping outside never closes the popup, and the back key closes it only when
     * MyApplication.isDebugBuild() returns true. A null bean or a null config list skips
     * fillReasons, which leaves selectedReasons null.
     */
    public QuickSelectPopup(Context context, RecReasonBean recReasonBean) {
        super(context);
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugBuild());
        if (recReasonBean != null && recReasonBean.getConfigs() != null) {
            fillReasons(recReasonBean);
        }
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * Only TextViews are restyled; other views are left as they are. Selecting takes the next
     * gradient from bgDrawables and sets white text, and deselecting restores the normal
     * background and the black44 color.
     */
    private void applyReasonStyle(View view, boolean select, List<String> selectedReasons) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (select) {
                tv.setBackgroundResource(bgDrawables[(bgIndex++) % 3]);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                tv.setBackgroundResource(R.drawable.rec_reason_normal_bg);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black44));
            }
        }
    }

    /**
     * 排列推荐理由
     */
    private void fillReasons(RecReasonBean recReasonBean) {
        // Every child of ctlWords is hidden first, so after binding only the slots that received a
        // reason are visible, whatever their state was in the layout.
        int count = ctlWords.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = ctlWords.getChildAt(i);
            childAt.setVisibility(View.GONE);
        }
        List<String> configs = recReasonBean.getConfigs();
        // An empty list returns before the texts and selectedReasons are set, so selectedReasons
        // stays null and doQuickRecommend later does nothing.
        if (configs == null || configs.isEmpty())
            return;
        tvTitle.setText(recReasonBean.getTitle());
        tvDes.setText(recReasonBean.getSubTitle());
        tvBtn.setText(recReasonBean.getButtonName());

        // A fresh list is made on each fill, so every reason bound below starts unselected.
        selectedReasons = new ArrayList<>();

        // The count picks a fixed set of slots. One reason goes to the center, and two or three
        // leave the center empty. Four to nine put configs.get(0) in the center and spread the
        // rest; five, for example, fill center, 007, 008, 009 and 0010. Ten or more use all ten
        // slots in order and ignore everything past index 9.
        switch (configs.size()) {
            case 1:
                bindReasonView(tvReasonCenter, configs.get(0));
                break;
            case 2:
                bindReasonView(tvReason002, configs.get(0));
                bindReasonView(tvReason003, configs.get(1));
                break;
            case 3:
                bindReasonView(tvReason004, configs.get(0));
                bindReasonView(tvReason005, configs.get(1));
                bindReasonView(tvReason006, configs.get(2));
                break;
            case 4:
                bindReasonView(tvReasonCenter, configs.get(0));
                bindReasonView(tvReason004, configs.get(1));
                bindReasonView(tvReason005, configs.get(2));
                bindReasonView(tvReason006, configs.get(3));
                break;
            case 5:
                bindReasonView(tvReasonCenter, configs.get(0));
                bindReasonView(tvReason007, configs.get(1));
                bindReasonView(tvReason008, configs.get(2));
                bindReasonView(tvReason009, configs.get(3));
                bindReasonView(tvReason0010, configs.get(4));
                break;
            case 6:
                bindReasonView(tvReasonCenter, configs.get(0));
                bindReasonView(tvReason006, configs.get(1));
                bindReasonView(tvReason007, configs.get(2));
                bindReasonView(tvReason008, configs.get(3));
                bindReasonView(tvReason005, configs.get(4));
                bindReasonView(tvReason009, configs.get(5));
                break;
            case 7:
                bindReasonView(tvReasonCenter, configs.get(0));
                bindReasonView(tvReason006, configs.get(1));
                bindReasonView(tvReason007, configs.get(2));
                bindReasonView(tvReason004, configs.get(3));
                bindReasonView(tvReason008, configs.get(4));
                bindReasonView(tvReason005, configs.get(5));
                bindReasonView(tvReason009, configs.get(6));
                break;
            case 8:
                bindReasonView(tvReasonCenter, configs.get(0));
                bindReasonView(tvReason006, configs.get(1));
                bindReasonView(tvReason002, configs.get(2));
                bindReasonView(tvReason004, configs.get(3));
                bindReasonView(tvReason008, configs.get(4));
                bindReasonView(tvReason003, configs.get(5));
                bindReasonView(tvReason005, configs.get(6));
                bindReasonView(tvReason0010, configs.get(7));
                break;
            case 9:
                bindReasonView(tvReasonCenter, configs.get(0));
                bindReasonView(tvReason0010, configs.get(1));
                bindReasonView(tvReason003, configs.get(2));
                bindReasonView(tvReason004, configs.get(3));
                bindReasonView(tvReason005, configs.get(4));
                bindReasonView(tvReason006, configs.get(5));
                bindReasonView(tvReason007, configs.get(6));
                bindReasonView(tvReason008, configs.get(7));
                bindReasonView(tvReason009, configs.get(8));
                break;
            default:
                bindReasonView(tvReasonCenter, configs.get(0));
                bindReasonView(tvReason002, configs.get(1));
                bindReasonView(tvReason003, configs.get(2));
                bindReasonView(tvReason004, configs.get(3));
                bindReasonView(tvReason005, configs.get(4));
                bindReasonView(tvReason006, configs.get(5));
                bindReasonView(tvReason007, configs.get(6));
                bindReasonView(tvReason008, configs.get(7));
                bindReasonView(tvReason009, configs.get(8));
                bindReasonView(tvReason0010, configs.get(9));
                break;
        }

    }

    @Override
    public View onCreateContentView() {
        // The layout is chosen by MyApplication.isMale(). Both layouts need every id that the
        // binding looks up, because a missing required view makes ButterKnife.bind throw.
        boolean male = MyApplication.isMale();
        View view = createPopupById(male ? R.layout.pop_quick_select_layout : R.layout.pop_quick_select_female_layout);
        // Binding fills the @BindView fields and wires the @OnClick methods; until it has run,
        // those fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 绑定词view
     */
    private void bindReasonView(TextView words, String word) {
        // The raw config string is kept as the tag, and that tag is the key used for selection and
        // for the request. The displayed text turns each backslash followed by n into a line
        // break, so Tall, backslash-n, Kind shows as two lines. selectedReasons was just made
        // fresh, so contains returns false and the slot starts in the normal style.
        words.setVisibility(View.VISIBLE);
        words.setTag(word);
        words.setText(word.replace("\\n", "\n"));
        applyReasonStyle(words, selectedReasons.contains(word), selectedReasons);
    }

    /**
     * 请求推荐理由弹窗数据
     */
    public static void showRecReasonPopup(final Activity activity) {
        // accountId and sessionId are read from SpUtils and added as form fields only when
        // non-empty, so with neither stored the form is empty.
        HashMap<String, String> paramsMap = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }
        final RequestBody requestBody = ApiClient.toFormBody(paramsMap);
        // The request runs on an IO thread and the reply arrives on the main thread, where the
        // popup is built. A failure reaches the empty onError and shows nothing.
        ApiClient.getInstance().fetchRecReason(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ResultResponse<RecReasonBean>>() {
            @Override
            public void onNext(ResultResponse<RecReasonBean> resultResponse) {
                // The popup appears only when all of these hold: code 100, non-null data, a live
                // activity, checkPopUp equal to 1 and a non-empty config list. Any other code goes
                // to ExceptionUtils.serviceException.
                if (resultResponse.code == 100) {
                    RecReasonBean recReason = resultResponse.data;
                    if (recReason != null) {
                        // The reply can arrive after the activity has been destroyed, so this
                        // check comes right before the popup would be created with that activity.
                        if (activity.isDestroyed()) {
                            return;
                        }
                        // Only checkPopUp 1 asks for the popup; 0 means the server says not to show it.
                        if (recReason.getCheckPopUp() != 1) {
                            return;
                        }
                        List<String> configs = recReason.getConfigs();
                        if (configs == null || configs.isEmpty()) {
                            return;
                        }
                        QuickSelectPopup quickSelectPopup = new QuickSelectPopup(activity, recReason);
                        quickSelectPopup.showPopupWindow();
                    }
                } else {
                    ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Toggles the tapped reason, keyed by the view's tag. A tag already in selectedReasons is
     * removed and restyled as normal; a new one is appended and styled as selected. At most three
     * are kept, and the oldest goes first: with [A, B, C], tapping D restyles A, leaves [B, C, D]
     * and gives D the next gradient. Views whose tag is not a String are ignored.
     */
    @OnClick({R.id.tv_rec_reason_center, R.id.tv_rec_reason_002, R.id.tv_rec_reason_003, R.id.tv_rec_reason_004, R.id.tv_rec_reason_005,
            R.id.tv_rec_reason_006, R.id.tv_rec_reason_007, R.id.tv_rec_reason_008, R.id.tv_rec_reason_009, R.id.tv_rec_reason_0010})
    public void doSelectRecReason(View view) {
        // The list is null when the popup was built without configs, so it is created here before
        // the toggle reads it.
        if (selectedReasons == null) {
            selectedReasons = new ArrayList<>();
        }
        boolean select = false;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String reason = (String) tag;
            int index = selectedReasons.indexOf(reason);
            if (index >= 0) {
                selectedReasons.remove(index);
                select = false;
            } else {
                if (selectedReasons.size() >= 3) {
                    // 移除第一个
                    removeFirstSelected();
                }
                selectedReasons.add(reason);
                select = true;
            }
            applyReasonStyle(view, select, selectedReasons);
        }
    }

    /**
     * 移除第一个选中的
     */
    private void removeFirstSelected() {
        // Called only when the list already holds three entries, so get(0) has an element. The
        // oldest entry's view is found as the first child of ctlWords whose tag equals it. That
        // view is restyled, and only then is the entry removed from the list.
        String first = selectedReasons.get(0);
        int count = ctlWords.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = ctlWords.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof String) {
                if (TextUtils.equals(first, (String) tag)) {
                    applyReasonStyle(child, false, selectedReasons);
                    break;
                }
            }
        }
        selectedReasons.remove(0);
    }

    /**
     * Checks the selection, then posts it as a comma-joined reasons field together with the stored
     * accountId and sessionId.
     */
    @OnClick(R.id.tv_pop_quick_select_btn)
    public void doQuickRecommend(View view) {
        // Null means no configs were filled, so there is nothing to send and no message is shown.
        if (selectedReasons == null) {
            return;
        }
        if (selectedReasons.isEmpty()) {
            ToastUtils.show(view.getContext().getString(R.string.select_quick_rec_words));
            return;
        }
        if (selectedReasons.size() > 3) {
            ToastUtils.show("最多可选择3个关键词");
            return;
        }
        // Each reason loses every backslash-n pair and gets a trailing comma, and the last comma
        // is then deleted. The list is non-empty here, so deleteCharAt has a character to remove.
        // For example, Kind and Tall, backslash-n, Guy become Kind,TallGuy.
        StringBuilder stringBuilder = new StringBuilder();
        String reasonWord;
        for (int i = 0; i < selectedReasons.size(); i++) {
            reasonWord = selectedReasons.get(i);
            stringBuilder.append(reasonWord.replace("\\n", ""));
            stringBuilder.append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        HashMap<String, String> paramsMap = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }
        paramsMap.put("reasons", stringBuilder.toString());
        final RequestBody requestBody = ApiClient.toFormBody(paramsMap);
        // Same threading as the fetch: the network call runs on an IO thread and the reply is
        // handled on the main thread.
        ApiClient.getInstance().sendRawPost(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ResultResponse>() {
            @Override
            public void onNext(ResultResponse resultResponse) {
                // Code 100 passes the current selection to QuickRecSuccessPopup.showIfValid. Code
                // 220 routes through SchemeRouter to a fixed scheme address, and any other code
                // goes to ExceptionUtils.serviceException. Each of these paths then dismisses the
                // popup.
                if (resultResponse.code == 100) {
                    QuickRecSuccessPopup.showIfValid(getContext(), selectedReasons);
                } else if (resultResponse.code == 220) {
                    SchemeRouter.handleSkipUrl(getContext(), "gooapp://supperrec.buy.pop.html", false);
                } else {
                    ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                }
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request goes to ExceptionUtils and, unlike onNext, leaves the popup
                // open.
                ExceptionUtils.handleException(e);

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
