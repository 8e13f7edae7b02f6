/*
 * Shows each LabBean group as a row with its group name and a tag flow layout of its labels, and
 * keeps a single label selected across the whole list. Each row allows at most one selection by
 * itself. When a label is picked, onSelected records it in selectedLabel, reports it to
 * labelListener, and then clears the checked state of every other row's flow layout that is
 * currently attached. A new FlowLabelAdapter is built on every bind, so the public labelAdapter
 * field always refers to the row that was bound most recently.
 */
package com.elraro.gola.ui.dynamic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.LabBean;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.adapter.item.FlowLabelAdapter;

import java.util.List;

/**
 * 新增勋章
 */
public class AddMedalAdapter extends MyBaseQuickAdapter<LabBean, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it points at the last row bound, not at the row the
     * user is touching.
     */
    public FlowLabelAdapter labelAdapter;
    /**
     * Holds the label tapped most recently in any row; unSelected only calls super, so un-checking
     * does not clear it.
     */
    public String selectedLabel;
    public OnLabelSelectedListener labelListener;
    public int selectCount = 1;

    /**
     * Receives the full label list of the tapped row's group, the position inside that group, and
     * the label text at that position.
     */
    public interface OnLabelSelectedListener {
        void onLabelSelected(List<String> labels, int position, String selectedLabel);
    }

    public AddMedalAdapter(@Nullable List<LabBean> data) {
        super(R.layout.item_mylabel,data);
    }

    public void setLabelListener(OnLabelSelectedListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * Delegates to setLabelListener, so either setter stores the same single listener.
     */
    public void setOnLabelSelectedListener(OnLabelSelectedListener labelListener) {
        setLabelListener(labelListener);
    }

    @Override
    public void convert(BaseViewHolder holder, LabBean labBean) {
        TextView tv_item_label_title = holder.getView(R.id.tv_item_label_title);
        CustomTagFlowLayout tagFlowLayout = holder.getView(R.id.flow_item_label);
        tv_item_label_title.setText(labBean.getGroupName());

        // This limits each row to one checked tag; exclusivity across rows comes from the clearing
        // loop in onSelected.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setTag(getParentPosition(labBean));
        labelAdapter = new FlowLabelAdapter(mContext, labBean.getLabels(),2) {
            @Override
            public void onSelected(int position, View child) {
                super.onSelected(position, child);
                //通过点击的位置，记录当前选中的label
                selectedLabel = getItem(position);
                // The callback is skipped when no listener is set, but selectedLabel is still
                // updated.
                if (labelListener != null) {
                    labelListener.onLabelSelected(labBean.getLabels(), position, getItem(position));
                }
                for (int i = 0; i < AddMedalAdapter.this.getData().size(); i++) {
                    //将其他item中的TagFlowLayout全部取消选中
                    if (i != holder.getLayoutPosition()) {
                        // getViewByPosition returns null for rows that are not attached, hence the
                        // null check; the tapped row is skipped by comparing against its layout
                        // position at click time.
                        CustomTagFlowLayout flowLayout = (CustomTagFlowLayout) AddMedalAdapter.this.getViewByPosition(i, R.id.flow_item_label);
                        if (flowLayout != null) flowLayout.clearChecked();
                    }
                }
            }

            @Override
            public void unSelected(int position, View child) {
                super.unSelected(position, child);
            }
        };
        tagFlowLayout.setAdapter(labelAdapter);

    }

}
