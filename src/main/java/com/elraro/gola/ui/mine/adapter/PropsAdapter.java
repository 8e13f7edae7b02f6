/*
 * Binds prop entries into item_props_layout rows and sends form requests when a row is clicked.
 * convert fills each row in this order: tip text split into two colours at the first full-width
 * parenthesis, image loaded with Glide, name, content and button text, and a checkbox row whose
 * visibility and state come from the item. Tapping the checkbox flips its state, redraws its icon
 * and posts the new value through postCheckStatus. Tapping the button calls jumpToUrl, which asks
 * the server through updateFlag first. Both requests read accountId and sessionId from SPUtils and
 * show the loading indicator until a response or an error arrives.
 */
package com.elraro.gola.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.PropsBean;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import app.api.ApiClient;
import app.util.LoadingHelper;
import app.util.SpanTextBuilder;
import app.scheme.router.SchemeRouter;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

/**
 * <pre>
 *     desc   : 道具列表
 * </pre>
 */
public class PropsAdapter extends MyBaseQuickAdapter<PropsBean.PropsCategoryListBean.PropsListBean, BaseViewHolder> {

    public PropsAdapter(@Nullable List<PropsBean.PropsCategoryListBean.PropsListBean> data) {
        super(R.layout.item_props_layout, data);
    }

    /**
     * Returns the inherited mContext. The anonymous observer in jumpToUrl reaches it through
     * PropsAdapter.this to route to the URL.
     */
    public static Context getAdapterContext(PropsAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(BaseViewHolder holder, PropsBean.PropsCategoryListBean.PropsListBean item) {
        ImageView ivItemProps = holder.getView(R.id.iv_item_props);
        TextView mTvItemPropsName = holder.getView(R.id.tv_item_props_name);
        TextView mTvItemPropsTime = holder.getView(R.id.tv_item_props_time);
        TextView mTvItemPropsTips = holder.getView(R.id.tv_item_props_tips);
        QMUIRoundButton mTvItemPropsBtn = holder.getView(R.id.tv_item_props_btn);
        CheckableRelativeLayout mRlItemPropsCheck = holder.getView(R.id.rl_item_props_check);
        TextView mTvItemPropsCheck = holder.getView(R.id.tv_item_props_check);

        String mTips = item.getTips();
        SpanTextBuilder tipBuilder = new SpanTextBuilder();
        // Text from the first full-width '（' onward is greyed. For tips "abc（xyz）", frontText is
        // "abc" in black33 and everText is "（xyz）" in black99. Without the parenthesis the whole
        // tip is black33. A null tip would throw here, so getTips must return non-null.
        if (mTips.contains("（")) {
            String frontText = mTips.substring(0, mTips.indexOf("（"));
            String everText = mTips.substring(mTips.indexOf("（"));
            tipBuilder.append(frontText, ContextCompat.getColor(mContext, R.color.black33)).append(everText, ContextCompat.getColor(mContext, R.color.black99));
        } else {
            tipBuilder.append(mTips, ContextCompat.getColor(mContext, R.color.black33));
        }
        mTvItemPropsTips.setText(tipBuilder.build());
        Glide.with(mContext).load(item.getImg()).into(ivItemProps);
        mTvItemPropsName.setText(item.getName());
        mTvItemPropsTime.setText(item.getContent());
        mTvItemPropsBtn.setText(item.getButtonName());
        // A checkBoxShow of 0 hides the checkbox row, and any other value shows it. A
        // checkBoxStatus other than 0 or 1 leaves the checked state as the recycled view last had
        // it.
        if (item.getCheckBoxShow() == 0) {
            mRlItemPropsCheck.setVisibility(View.GONE);
        } else {
            mRlItemPropsCheck.setVisibility(View.VISIBLE);
            mTvItemPropsCheck.setText(item.getCheckBoxText());
            if (item.getCheckBoxStatus() == 0) {
                mRlItemPropsCheck.setChecked(false);
            } else if (item.getCheckBoxStatus() == 1) {
                mRlItemPropsCheck.setChecked(true);
            }
        }
        // Runs in both branches, so the icon matches the current checked state even for hidden
        // rows.
        updateCheckIcon(mRlItemPropsCheck, mTvItemPropsCheck);
        // The state is flipped locally first and then reported. The request's result never sets
        // the checkbox back.
        mRlItemPropsCheck.setOnClickListener(v -> {
            mRlItemPropsCheck.setChecked(!mRlItemPropsCheck.isChecked());
            updateCheckIcon(mRlItemPropsCheck, mTvItemPropsCheck);
            postCheckStatus(item, mRlItemPropsCheck);
        });
        mTvItemPropsBtn.setOnClickListener(v -> jumpToUrl(item.getGotoUrl()));
    }

    /**
     * Picks the yellow selected or green unselected icon from the checked state and places it left
     * of the label. setBounds is needed because setCompoundDrawables, unlike
     * setCompoundDrawablesWithIntrinsicBounds, draws with the drawable's current bounds.
     */
    private void updateCheckIcon(CheckableRelativeLayout mRlItemPropsCheck, TextView mTvItemPropsCheck) {
        Drawable checkDrawable = mRlItemPropsCheck.isChecked() ?
                mContext.getResources().getDrawable(R.mipmap.icon_check_yellow_selected) :
                mContext.getResources().getDrawable(R.mipmap.icon_check_green_unselected);
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        mTvItemPropsCheck.setCompoundDrawables(checkDrawable, null, null, null);
    }

    /**
     * 上报操作
     *
     * @param item             开关类型
     * @param mRlItemPropsCheck 开关状态（0-关闭，1-开启）
     */
    private void postCheckStatus(PropsBean.PropsCategoryListBean.PropsListBean item, CheckableRelativeLayout mRlItemPropsCheck) {
        HashMap<String, String> map = new HashMap<>();
        String account = SPUtils.getInstance().getString("key_login_accountId");
        String session = SPUtils.getInstance().getString("key_login_sessionId");
        // accountId and sessionId are added only when StringUtils.isEmpty returns false for them; otherwise the
        // key is left out of the form.
        if (!StringUtils.isEmpty(account)) {
            map.put("accountId", account);
        }
        if (!StringUtils.isEmpty(session)) {
            map.put("sessionId", session);
        }
        map.put("configType", item.getUserConfigType());
        // Read after the click has already flipped the state, so "1" means the row is now checked.
        map.put("value", mRlItemPropsCheck.isChecked() ? "1" : "0");
        RequestBody body = ApiClient.toFormBody(map);
        // Shown before subscribing. onNext and onError each dismiss it.
        LoadingHelper.show(mContext);
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // loading and error UI calls are on the UI thread. Code 100 counts as success and needs no
        // further step. Any other code goes to ExceptionUtils.serviceException, and a transport
        // error only dismisses the indicator.
        ApiClient.getInstance().verifyVipRetain(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
            @Override
            public void onNext(ResultResponse<Boolean> value) {
                LoadingHelper.dismiss();
                if (value.code != 100) {
                    ExceptionUtils.serviceException(value.code, value.msg, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingHelper.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Does not navigate directly. It first posts updateFlag with only the login ids, and routes to
     * url only when the reply has code 100 and data true. Code 100 with false data just dismisses
     * the indicator.
     */
    public void jumpToUrl(String url) {
        LoadingHelper.show(mContext);
        HashMap<String, String> map = new HashMap<>();
        String account = SPUtils.getInstance().getString("key_login_accountId");
        String session = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(account)) {
            map.put("accountId", account);
        }
        if (!StringUtils.isEmpty(session)) {
            map.put("sessionId", session);
        }
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().updateFlag(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
            @Override
            public void onNext(ResultResponse<Boolean> value) {
                LoadingHelper.dismiss();
                if (value.code == 100) {
                    if (value.data) {
                        SchemeRouter.handleSkipUrl(getAdapterContext(PropsAdapter.this), url, false);
                    }
                } else {
                    ExceptionUtils.serviceException(value.code, value.msg, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingHelper.dismiss();
                // Unlike postCheckStatus, transport errors here are also passed to
                // ExceptionUtils.handleException.
                ExceptionUtils.handleException(e, true);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
