/*
 * Handles InputPop's confirm by inserting the typed label into the activity's label list, then
 * refreshes the count view and the flow adapter.
 */
package app.shared.core.ui.mine.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.elraro.gola.ui.mine.activity.MyLabActivity;
import com.elraro.gola.widget.popup.InputPop;

import java.util.List;

/**
 * Adds a label typed into InputPop to MyLabActivity's selected labels, the way LabelAdapter adds
 * a picked one: before the trailing input entry, at most labelAdapter.maxTags labels, the input
 * entry giving way to the last one.
 */
public class LabInputListener implements InputPop.InputListener {
    private static final String INPUT = "FlowTagAdapter.TAG.Edit.input";
    public final MyLabActivity activity;

    public LabInputListener(MyLabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onEnsure(String content) {
        List<String> labels = activity.labels;
        if (labels.contains(content)) {
            ToastUtils.showShort("该标签已添加");
            return;
        }
        int size = labels.size();
        // The input entry is recognised only when it is the last element.
        boolean hasInput = size > 0 && TextUtils.equals(labels.get(size - 1), INPUT);
        if (size >= activity.labelAdapter.maxTags && !hasInput) {
            ToastUtils.showShort("最多添加20个标签～");
            return;
        }
        // Reached only when the input entry is present: for example, with maxTags 20 and 19 labels
        // plus the entry, size is 20, so the label replaces the entry at index 19.
        if (size >= activity.labelAdapter.maxTags) {
            labels.set(size - 1, content);
        } else {
            // Keeps the input entry last: with 5 labels plus the entry, the new label is inserted
            // at index 5.
            labels.add(hasInput ? size - 1 : size, content);
        }
        // The count excludes the input entry.
        activity.tvMineMylableNum.setText(String.valueOf(labels.contains(INPUT) ? labels.size() - 1 : labels.size()));
        activity.flowAdapter.notifyDataChanged();
    }
}
