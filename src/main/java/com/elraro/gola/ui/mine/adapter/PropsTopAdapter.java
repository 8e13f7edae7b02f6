/*
 * Binds prop entries into item_props_top_layout rows: an image loaded through Glide, the name, the
 * content, an optional tips line and a button. The button calls jumpToUrl. It posts the stored
 * accountId and sessionId to updateFlag and routes to the item's gotoUrl through SchemeRouter only
 * when the reply has code 100 and true data. The loading indicator it shows is dismissed in both
 * onNext and onError.
 */
package com.elraro.gola.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.PropsBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import app.api.ApiClient;
import app.util.LoadingHelper;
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
public class PropsTopAdapter extends MyBaseQuickAdapter<PropsBean.PropsCategoryListBean.PropsListBean, BaseViewHolder> {

    public PropsTopAdapter(@Nullable List<PropsBean.PropsCategoryListBean.PropsListBean> data) {
        super(R.layout.item_props_top_layout, data);
    }

    /**
     * Gives the anonymous observer in jumpToUrl the inherited mContext through
     * PropsTopAdapter.this.
     */
    public static Context getAdapterContext(PropsTopAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(BaseViewHolder holder, PropsBean.PropsCategoryListBean.PropsListBean item) {

        ImageView mIvItemPropsVip = holder.getView(R.id.iv_item_props_vip);
        TextView mTvItemPropsVipName = holder.getView(R.id.tv_item_props_vip_name);
        TextView mTvItemPropsVipTime = holder.getView(R.id.tv_item_props_vip_time);
        TextView mTvItemPropsVipTimeNew = holder.getView(R.id.tv_item_props_vip_time_new);
        TextView mTvItemPropsVipBtn = holder.getView(R.id.tv_item_props_vip_btn);

        Glide.with(mContext).load(item.getImg()).into(mIvItemPropsVip);
        mTvItemPropsVipName.setText(item.getName());
        mTvItemPropsVipTime.setText(item.getContent());
        // The tips line is shown only for non-empty tips and hidden otherwise, so a recycled row
        // never keeps an earlier item's tip.
        if (!TextUtils.isEmpty(item.getTips())) {
            mTvItemPropsVipTimeNew.setVisibility(View.VISIBLE);
            mTvItemPropsVipTimeNew.setText(item.getTips());
        } else {
            mTvItemPropsVipTimeNew.setVisibility(View.GONE);
        }
        mTvItemPropsVipBtn.setText(item.getButtonName());
        // The lambda captures this item's gotoUrl at bind time. Each rebinding replaces the
        // listener with the current item's URL.
        mTvItemPropsVipBtn.setOnClickListener(v -> jumpToUrl(item.getGotoUrl()));
    }

    /**
     * Each login id is added only when StringUtils.isEmpty is false for it, so the body is empty
     * when neither id is stored.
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
        // Runs on the io scheduler with callbacks on the main thread. Any code other than 100 goes
        // to ExceptionUtils.serviceException, and transport errors go to
        // ExceptionUtils.handleException.
        ApiClient.getInstance().updateFlag(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
            @Override
            public void onNext(ResultResponse<Boolean> value) {
                LoadingHelper.dismiss();
                if (value.code == 100) {
                    if (value.data) {
                        SchemeRouter.handleSkipUrl(getAdapterContext(PropsTopAdapter.this), url, false);
                    }
                } else {
                    ExceptionUtils.serviceException(value.code, value.msg, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingHelper.dismiss();
                ExceptionUtils.handleException(e, true);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
