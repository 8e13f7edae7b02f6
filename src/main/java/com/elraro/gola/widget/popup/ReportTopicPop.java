/*
 * Offers actions on a topic: delete for the topic's own author, report and block for everyone
 * else, plus cancel. setAuthorId compares the author with MyApplication.getAccountId() and
 * switches which buttons are visible, so it has to run after the views are bound, and it overrides
 * the default set in initView. Delete goes to the TopicActionListener and report opens the report
 * screen. Block sends the topic id and the stored login session to the server and notifies the
 * listener only when the server answers with code 100. Every action also dismisses the popup.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.ui.chats.activity.ReportActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.base.BaseCenterPopup;
import app.util.LoadingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ReportTopicPop extends BaseCenterPopup {

    /**
     * Both methods receive the author and topic ids held when the action fires; a successful block
     * request is reported through onReport.
     */
    public interface TopicActionListener {
        void onDelete(String authorId, String topicId);

        void onReport(String authorId, String topicId);
    }

    @BindView(R.id.tv_pop_report_topic_delete)
    public TextView tvDeleteBtn;
    @BindView(R.id.tv_pop_report_topic_report)
    public TextView tvReportBtn;
    @BindView(R.id.tv_pop_report_topic_block)
    public TextView tvBlockBtn;

    public String authorId;
    public String topicId;
    public TopicActionListener listener;

    public ReportTopicPop(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        // Starts with the non-author layout; a later setAuthorId call may switch it.
        tvDeleteBtn.setVisibility(View.GONE);
        tvReportBtn.setVisibility(View.VISIBLE);
        tvBlockBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_pop_report_topic_delete)
    public void doDeleteTopic(View view) {
        // With no listener set, the delete tap only closes the popup.
        if (listener != null) listener.onDelete(authorId, topicId);

        dismiss();
    }

    @OnClick(R.id.tv_pop_report_topic_report)
    public void doReportTopic(View view) {
        ReportActivity.startWithAccountAndTopic(activity, authorId, topicId);

        dismiss();
    }

    @OnClick(R.id.tv_pop_report_topic_block)
    public void doBlockTopic(View view) {
        // An empty or null topicId skips the request entirely, but the popup is still dismissed
        // below.
        if (!TextUtils.isEmpty(topicId)) {
            LoadingHelper.showLoading(activity);
            HashMap<String, String> options = new HashMap<>();

            // Session values come from shared preferences; missing ones are left out of the body
            // rather than sent as empty strings.
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

            if (!StringUtils.isEmpty(accountId)) {
                options.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                options.put("sessionId", sessionId);
            }
            options.put("topicId", topicId);
            RequestBody requestBody = ApiClient.createRequestBody(options);
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the loading indicator is hidden and the listener is called.
            ApiClient.getApiService().blockTopic(requestBody).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<ResultResponse<String>>() {
                @Override
                public void onNext(ResultResponse<String> response) {
                    LoadingHelper.hideLoading();
                    // Code 100 means success; any other code is passed with its message to
                    // ExceptionUtils, and the listener is not called.
                    if (response.code == 100) {
                        if (listener != null)
                            listener.onReport(authorId, topicId);
                    } else {
                        ExceptionUtils.serviceException(response.code, response.msg);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    LoadingHelper.hideLoading();
                    ExceptionUtils.handleException(throwable);
                }

                @Override
                public void onComplete() {
                }
            });
        }

        // Dismissal happens at once, before any block response arrives; the observer keeps a
        // reference to this popup and can still call the listener afterwards.
        dismiss();
    }

    @OnClick(R.id.tv_pop_report_topic_cancel)
    public void doDismiss(View view) {
        dismiss();
    }

    @Override
    public void initPopupWindow() {
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public float getBackgroundAlpha() {
        return 0.4F;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_report_topic_layout;
    }

    public TopicActionListener getListener() {
        return listener;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setListener(TopicActionListener listener) {
        this.listener = listener;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
        // TextUtils.equals treats two nulls as equal. With account "42", authorId "42" shows only
        // delete and authorId "7" shows report and block.
        if (TextUtils.equals(authorId, MyApplication.getAccountId())) {
            tvDeleteBtn.setVisibility(View.VISIBLE);
            tvReportBtn.setVisibility(View.GONE);
            tvBlockBtn.setVisibility(View.GONE);
        } else {
            tvDeleteBtn.setVisibility(View.GONE);
            tvReportBtn.setVisibility(View.VISIBLE);
            tvBlockBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
