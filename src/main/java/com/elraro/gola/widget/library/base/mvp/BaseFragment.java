/*
 * Base fragment that inflates a subclass-supplied layout, binds it with ButterKnife and runs
 * subclass setup in a fixed order. onCreateView inflates and binds, onViewCreated calls the
 * presenter's onSuccess and then initViews and initListener, and onActivityCreated runs initData
 * after that. The presenter, if set, gets onFailure in onDestroy. Helpers start activities, fill
 * in an optional header inside the fragment's view, build an empty-state view, and forward URI and
 * loading requests to the host only when it is a BaseActivity.
 */
package com.elraro.gola.widget.library.base.mvp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.elraro.gola.widget.library.R;

import app.platform.callback.ResultCallback;
import app.util.LoadingHelper;

public abstract class BaseFragment<T extends ResultCallback> extends Fragment {

    /**
     * Optional, and null skips both lifecycle calls; it must be set before onViewCreated to
     * receive onSuccess.
     */
    public T presenter;

    public abstract void initViews(View view);

    public void launchActivity(final Class<? extends Activity> clz) {
        launchActivityWithBundle(clz, null);
    }

    public View getEmptyView(@Nullable ViewGroup viewGroup) {
        return createEmptyView(viewGroup, false);
    }

    public View getEmptyView(@Nullable ViewGroup viewGroup, boolean showImage) {
        return createEmptyView(viewGroup, showImage);
    }

    /**
     * Builds an explicit intent from the host activity, so call this only while attached; a null
     * bundle adds no extras.
     */
    public void launchActivityWithBundle(final Class<? extends Activity> clz, final Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void launchActivityForResult(final Class<? extends Activity> clz, int requestCode) {
        launchActivityForResultWithBundle(clz, null, requestCode);
    }

    /**
     * Returns null whenever the host is not a BaseActivity, including when detached and
     * getActivity is null.
     */
    @Nullable
    public Uri getActivityUri(boolean isFace) {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).createImageUri(isFace);
        }
        return null;
    }

    public void launchActivityForResultWithBundle(final Class<? extends Activity> clz, final
    Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public abstract int getLayoutId();

    /**
     * Does nothing until the view exists, or if the layout has no view_header_comment_root; each
     * child is changed only if found, so layouts may omit any of them. The icon and its container
     * both get the listener, so a tap on either triggers it, and the left text is hidden so only
     * the icon shows.
     */
    public void setHeaderLeft(Drawable drawable, View.OnClickListener listener) {
        final View view = getView();
        if (view != null) {
            final View comment_root = view.findViewById(R.id.view_header_comment_root);
            if (comment_root != null) {
                TextView tv_title = comment_root.findViewById(R.id.tv_headerview_left_txt);
                ImageView iv_back = comment_root.findViewById(R.id.iv_headerview_left_logo);
                View ll_back = comment_root.findViewById(R.id.fl_headerview_left_logo_container);
                if (ll_back != null) {
                    ll_back.setVisibility(View.VISIBLE);
                    ll_back.setOnClickListener(listener);
                }
                if (iv_back != null) {
                    iv_back.setVisibility(View.VISIBLE);
                    iv_back.setImageDrawable(drawable);
                    iv_back.setOnClickListener(listener);
                }
                if (tv_title != null) {
                    tv_title.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Dismissal goes through the static LoadingHelper, but only when the host is a BaseActivity;
     * otherwise nothing happens.
     */
    public void dismissLoading() {
        if (getActivity() instanceof BaseActivity) {
            LoadingHelper.dismiss();
        }
    }

    /**
     * Resolves the drawable against the host activity, so the fragment must be attached.
     */
    public void setHeaderLeftIcon(@DrawableRes int resId, View.OnClickListener listener) {
        setHeaderLeft(ContextCompat.getDrawable(getActivity(),
                resId), listener);
    }

    public void setHeaderCenterTextRes(@StringRes int resId) {
        setHeaderCenterText(getString(resId));
    }

    /**
     * 设置顶部中间文本框内容,不支持顶部的图标
     */
    public void setHeaderCenterText(CharSequence text) {
        // Follows the same lookup rules as setHeaderLeft; setting the text hides the center icon
        // if the layout has one.
        final View view = getView();
        if (view != null) {
            final View comment_root = view.findViewById(R.id.view_header_comment_root);
            if (comment_root != null) {
                TextView tv_title = comment_root.findViewById(R.id.tv_headerview_center_txt);
                ImageView iv_logo = comment_root.findViewById(R.id.iv_headerview_center_icon);
                if (tv_title != null) {
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(text);
                }
                if (iv_logo != null) {
                    iv_logo.setVisibility(View.GONE);
                }
            }
        }
    }

    public View createEmptyView(@Nullable ViewGroup viewGroup, boolean showImage) {
        // attachToRoot is false, so viewGroup only supplies layout params and the caller must add
        // the returned view; a null viewGroup is accepted.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, viewGroup, false);
        ImageView iv = emptyView.findViewById(R.id.iv_empty_image);
        TextView tv_empty_dir = emptyView.findViewById(R.id.tv_empty_dir);
        if (showImage) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_data_nothing);
            tv_empty_dir.setText("");
        }
        return emptyView;
    }

    public abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated in the fragment lifecycle, so initData can rely on views set up
        // in initViews.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId must return a valid layout resource; the view is not attached here because
        // the fragment manager adds it to container.
        View rootview = inflater.inflate(getLayoutId(), container, false);
        //初始化ButterKnife
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent in onDestroy, not onDestroyView, so a fragment whose view is recreated gets
        // onSuccess on each view creation but only one onFailure.
        if (presenter != null) {
            presenter.onFailure();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before initViews, so the presenter is notified before subclass views and listeners
        // are set up.
        if (presenter != null) {
            presenter.onSuccess();
        }
        initViews(view);
        initListener();
    }

    /**
     * 初始化监听
     */
    public abstract void initListener();

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Nullable
    public Uri getActivityUriByPath(String path) {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getUriForFile(path);
        }
        return null;
    }
}
