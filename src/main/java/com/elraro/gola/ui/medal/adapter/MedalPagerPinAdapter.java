/*
 * Shows medals with a single pick held in selectedBean. The pick is matched by id rather than by
 * object, so a bean from outside the data still highlights the row with the same id. convert
 * writes the configurable width and height into every row and loads the checked image only for the
 * matching id. setSelectedBean refreshes only on a real change, while selectById refreshes
 * whenever it finds a match or clears an existing pick.
 */
package com.elraro.gola.ui.medal.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.ImageLoader;
import app.util.DensityUtils2;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 单选勋章列表适配器
 */
public class MedalPagerPinAdapter extends MyBaseQuickAdapter<MedalBean, BaseViewHolder> {
    /**
     * Row width and height, in pixels or as LayoutParams constants, written into each row in
     * convert. The setters do not refresh, so new values show only on rows bound afterwards.
     */
    public int layoutWidth;
    public int layoutHeight;
    public MedalBean selectedBean;

    public MedalPagerPinAdapter(@Nullable List<MedalBean> data) {
        super(R.layout.item_medal_layout, data);
        initLayoutSize();
    }

    public MedalPagerPinAdapter(@Nullable List<MedalBean> data, MedalBean selectedBean) {
        super(R.layout.item_medal_layout, data);
        this.selectedBean = selectedBean;
        initLayoutSize();
    }

    // 默认宽度 MATCH_PARENT，高度 WRAP_CONTENT
    private void initLayoutSize() {
        layoutWidth = -1;
        layoutHeight = -2;
    }

    @Override
    public void convert(BaseViewHolder helper, MedalBean item) {
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        params.width = layoutWidth;
        params.height = layoutHeight;
        helper.itemView.setLayoutParams(params);
        ImageView logoImageView = helper.getView(R.id.iv_item_medal_medal);
        TextView medalNameTxtView = helper.getView(R.id.tv_item_medal_name);
        TextView medalNameTxtLayerView = helper.getView(R.id.tv_item_medal_name_layer);
        medalNameTxtView.setText(item.getMedalName());
        medalNameTxtLayerView.setText(item.getMedalName());

        // With no pick, selectedId stays null. TextUtils.equals treats two nulls as equal, so an
        // item whose id is null would then load the checked image.
        String selectedId = null;
        if (selectedBean != null ) selectedId = selectedBean.getId();
        String userImgUrl;
        if (TextUtils.equals(selectedId, item.getId())) {
            userImgUrl = item.getCheckedImgUrl();
        } else {
            userImgUrl = item.getImgUrl();
        }
        // Converts a 4dp corner radius to pixels, with no margin.
        int px = DensityUtils2.dp2px(mContext, 4.0);
        ImageLoader.with(mContext)
                .load(userImgUrl)
                .centerCrop()
                .transform(new RoundedCornersTransformation(px, 0))
                .into(logoImageView);
        logoImageView.setTag(R.id.glide_tag_id, userImgUrl);
    }


    public int getLayoutHeight() {
        return layoutHeight;
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public MedalBean getSelectedBean() {
        return selectedBean;
    }

    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public void setSelectedBean(MedalBean bean) {
        // Skips the refresh when both old and new are null, or when both have the same id. Any
        // other case, including clearing to null, stores bean and refreshes.
        if (selectedBean == null) {
            if (bean == null) {
                return;
            }
        } else {
            if (bean == null) {
                bean = null;
            } else if (TextUtils.equals(selectedBean.getId(), bean.getId())) {
                return;
            }
        }
        selectedBean = bean;
        notifyDataSetChanged();
    }

    public void selectById(String id) {
        // A null or empty id clears the pick, refreshing only if there was one.
        if (TextUtils.isEmpty(id)) {
            if (selectedBean != null) {
                selectedBean = null;
                notifyDataSetChanged();
            }
        } else {
            // Takes the first data item with this id. If none matches, the previous pick stays and
            // nothing is refreshed.
            List<MedalBean> data = getData();
            for (MedalBean datum : data) {
                if (TextUtils.equals(datum.getId(), id)) {
                    selectedBean = datum;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
