/*
 * Shows a popup that slides up from the bottom, lists medal names grouped by type and reports the
 * picked name when it closes. When the medal list is non-null, the constructor builds the grouped
 * rows and hands them to AddMedalAdapter. The adapter's selection callback keeps the latest name
 * in selectedName. onDismiss then passes that name to the registered listener, so the choice is
 * delivered only when the popup closes, by the close button or by any other route.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraro.gola.R;
import com.elraro.gola.model.LabBean;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.ui.dynamic.adapter.AddMedalAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class AddMedalPop extends BasePopupWindow {
    public Context context;
    public List<MedalBean> medals;
    public AddMedalAdapter adapter;
    public String selectedName;
    public OnMedalSelectedListener listener;

    @BindView(R.id.rl_pop_medal)
    public RecyclerView rlMedal;
    @BindView(R.id.iv_pop_medal_close)
    public ImageView ivClose;


    /**
     * Receives selectedName on dismiss, which is null if no label was ever picked.
     */
    public interface OnMedalSelectedListener {
        void onMedalSelected(String medalName);
    }

    public void setMedalSelectListener(OnMedalSelectedListener listener) {
        this.listener = listener;
    }


    public AddMedalPop(Context context, List<MedalBean> medals) {
        super(context);
        this.context = context;
        this.medals = medals;

        // setupList uses rlMedal and the line below uses ivClose, so the content view must already
        // be bound when super(context) returns. A null list skips building the rows and calls
        // dismiss instead.
        if (medals != null) {
            setupList();
        } else {
            dismiss();
        }

        ivClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        View content = createPopupById(R.layout.pop_medal_layout);
        ButterKnife.bind(this, content);
        return content;
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
    }

    private void setupList() {
        // The adapter starts with no data and gets its groups later through setNewData.
        adapter = new AddMedalAdapter(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //这里可以理解为设置RecyclerView试图不可滑动
                return false;
            }
        };
        rlMedal.setLayoutManager(linearLayoutManager);
        rlMedal.setAdapter(adapter);

        List<String> titleNames = new ArrayList<>();
        List<LabBean> titles = new ArrayList<>();
        Set<String> linkedHashSet;

        // A LinkedHashSet keeps each type once, in first-seen order, so the group order follows
        // the medal list: types [A, B, A] give groups A then B.
        linkedHashSet = new LinkedHashSet<>(medals.size());
        for (int i = 0; i < medals.size(); i++) {
            linkedHashSet.add(medals.get(i).getType());
        }

        titleNames.clear();
        titleNames.addAll(linkedHashSet);

        // For each group the whole list is scanned again and the names of matching type are
        // collected in list order. For medals (x,A), (y,B), (z,A), group A gets [x, z] and group B
        // gets [y].
        for (int i = 0; i < titleNames.size(); i++) {
            LabBean bean = new LabBean();
            List<String> temps = new ArrayList<>();
            bean.setGroupName(titleNames.get(i));
            for (int j = 0; j < medals.size(); j++) {
                if (titleNames.get(i).equals(medals.get(j).getType()))
                    temps.add(medals.get(j).getMedalName());
            }
            bean.setLabels(temps);
            titles.add(bean);
        }

        adapter.setNewData(titles);
        adapter.bindToRecyclerView(rlMedal);

        adapter.setOnLabelSelectedListener(new AddMedalAdapter.OnLabelSelectedListener() {
            @Override
            public void onLabelSelected(List<String> labels, int position, String name) {
                // Only the most recent pick is kept; the labels and position arguments are not
                // used.
                selectedName = name;
            }
        });
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // This fires on every dismiss, including the close button, passing either null or the last
        // picked name; with no listener set, the choice is dropped.
        if (listener != null) {
            listener.onMedalSelected(selectedName);
        }
    }
}
