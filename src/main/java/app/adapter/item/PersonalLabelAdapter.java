/*
 * Reuses EditLabelAdapter's chip drawing over the given label list and only adds a typed setter
 * that passes the tap listener to the parent's setListener.
 */
package app.adapter.item;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The personal labels of a profile: label chips as EditLabelAdapter draws them, with a tap
 * listener.
 */
public class PersonalLabelAdapter extends EditLabelAdapter {

    public interface OnLabelClickListener {
        void onLabelClick(View view);
    }

    public PersonalLabelAdapter(Context context, List<String> labels) {
        super(context, labels);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        setListener(listener);
    }
}
