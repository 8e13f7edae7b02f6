/*
 * Renders label groups, each as a title plus a CustomTagFlowLayout of its labels, and mirrors taps
 * into a selectedTags list shared with the owner's selected-tag strip. setFlowState must run
 * before any row binds, and setCountListener before any tap, because the callbacks use both.
 * Selecting inserts a tag before a trailing input entry, up to maxTags. Unselecting removes the
 * tag and restores the input entry. labels and tagAdapter are overwritten on every bind, so they
 * hold the values from the most recent bind.
 */
package com.elraro.gola.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.LabBean;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import com.blankj.utilcode.util.ToastUtils;
import app.adapter.item.FlowLabelAdapter;

import java.util.List;

public class LabelAdapter extends MyBaseQuickAdapter<LabBean, BaseViewHolder> {
    /**
     * Adapter of the owner's selected-tag strip; it is notified after each change to selectedTags.
     */
    public FlowLabelAdapter flowAdapter;
    public CustomTagFlowLayout flowLayout;
    /**
     * Shared with the owner. The list may end with the literal "FlowTagAdapter.TAG.Edit.input",
     * which stands for the input slot rather than a real tag.
     */
    public List<String> selectedTags;
    public int maxTags = 20;

    public LabelAdapter(@Nullable List data) {
        super(R.layout.item_mylabel,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LabBean item) {
        TextView tv_title=helper.getView(R.id.tv_item_label_title);
        CustomTagFlowLayout tagLayout=helper.getView(R.id.flow_item_label);
        tv_title.setText(item.getGroupName());
        // Groups with either of the two fixed names get a one-item selection limit, applied on the
        // first selection in that group.
        boolean isEducation=item.getGroupName().equals("学历");
        boolean isOccupation=item.getGroupName().equals("职业");
        labels=item.getLabels();
        // Stores getParentPosition(item) as the flow layout's view tag.
        tagLayout.setTag(getParentPosition(item));
        tagLayout.setAdapter(tagAdapter = new FlowLabelAdapter(mContext, labels, 2) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                String tag = getItem(position);
                if (isEducation||isOccupation){
                    tagLayout.setMaxSelectCount(1);
                }
                if (!selectedTags.contains(tag)) {  // 不存在已选中的列表时，才增加条目
                    int size = selectedTags.size();
                    // At the cap, the new tag replaces the trailing input entry if the strip's
                    // last item is that literal. Otherwise the tap is undone. For example, 19 tags
                    // plus the input entry give size 20, and the new tag takes the input slot.
                    if (size>=maxTags) {
                        if (TextUtils.equals(flowAdapter.getItem(size - 1), "FlowTagAdapter.TAG.Edit.input")) {
                            selectedTags.set(size - 1, tag);        // 如果有最后一个固定的输入条目，替换掉他
                        } else {
                            tagLayout.setItemSelected(position,false);
                        }
                        ToastUtils.showShort("最多添加20个标签～");
                    } else {
                        // The tag goes just before the input entry. For example, size 3 (two tags
                        // plus input) inserts at index 2, and an empty list inserts at 0.
                        int index = size;
                        if (size > 0) {  // 插入到输入条目之前，增加本次的条目
                            index = size - 1;
                        } 
                        selectedTags.add(index, tag);
                    }
                    // The listener receives the size read before this tag was added.
                    countListener.onCountChanged(size);  // 通知界面变化
                    flowAdapter.notifyDataChanged(); // 通知tagAdapter增加条目
                }
            }

            @Override
            public void onUnselected(int position, View view) {
                super.onUnselected(position, view);
                removeTag(getItem(position));
            }

        });
        // Selection is re-applied for labels already in selectedTags, so a rebound row shows the
        // shared state. This runs after setAdapter so the indices match labels.
        for (int i = 0; i < item.getLabels().size(); i++) {
               if (selectedTags.contains(item.getLabels().get(i))){
                   tagLayout.setItemSelected(i,true);

               }
        }
    }
    public TagCountListener countListener;

    public void setCountListener(TagCountListener countListener) {
        this.countListener = countListener;
    }

    /** 监听已选标签变化，主要是为了计数 */
    public interface TagCountListener {
        void onCountChanged(int count);
    }

    public FlowLabelAdapter tagAdapter;
    public List<String> labels;

    /**
     * groupPosition is used as a LayoutManager child index, so it must name a currently attached
     * child, not an adapter position.
     */
    public void unselectTag(int groupPosition, int tagPosition, LinearLayoutManager layoutManager) {
        View childAt = layoutManager.getChildAt(groupPosition);
        CustomTagFlowLayout tagFlowLayout = childAt.findViewById(R.id.flow_item_label);
        tagFlowLayout.setItemSelected(tagPosition,false);
    }
    /**
     * Stores the owner's strip adapter, its layout and the shared list; this must happen before
     * rows bind.
     */
    public void setFlowState(FlowLabelAdapter flowAdapter2, CustomTagFlowLayout hlvSelectedTag,
                             List<String> selectedTags) {
        this.flowAdapter = flowAdapter2;
        this.flowLayout = hlvSelectedTag;
        this.selectedTags = selectedTags;
    }

    /**
     * 去除指定的tag
     */
    private void removeTag(String tag) {
        // A tag that is not in the list changes nothing. After a removal below the cap, the input
        // literal is appended if the list is empty or the strip's last item is not already that
        // literal.
        int indexOf = selectedTags.indexOf(tag);
        if (indexOf >= 0) {
            selectedTags.remove(indexOf);

            int size = selectedTags.size();
            if (size < maxTags && (size == 0 || !TextUtils.equals(flowAdapter.getItem(size - 1), "FlowTagAdapter.TAG.Edit.input"))) {
                selectedTags.add("FlowTagAdapter.TAG.Edit.input");
            }
            // The listener receives size minus one, where size was measured before the input entry
            // could be re-added.
            countListener.onCountChanged(size - 1);
            flowAdapter.notifyDataChanged();
        }
    }
}
