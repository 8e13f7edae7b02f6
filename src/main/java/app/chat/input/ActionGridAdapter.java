/*
 * Supplies the views of one action grid page. It builds each cell in code, reuses recycled cells,
 * and only reads the actions list.
 */
package app.chat.input;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.List;

/**
 * One page of the input panel's actions: each cell shows an action's icon above its title.
 * Clicks are handled by the grid's item listener (ActionsPagerAdapter).
 */
public class ActionGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<BaseAction> actions;

    public ActionGridAdapter(Context context, List<BaseAction> actions) {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public BaseAction getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is taken to be a cell made below, with the icon at child 0 and the title
        // at child 1, and the binding further down depends on that order.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // Sizes are dp converted with the screen density: at 2.0 the icon is 112 px square and
            // the top and bottom padding are 20 px each.
            float density = context.getResources().getDisplayMetrics().density;
            int size = (int) (56 * density);
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(context);
            title.setTextColor(Color.parseColor("#666666"));
            title.setTextSize(12);
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
        }
        // Icon and title are set on every call, for new and recycled cells alike, so a reused cell
        // never keeps another action's content.
        BaseAction action = getItem(position);
        ((ImageView) cell.getChildAt(0)).setImageResource(action.getIconResId());
        ((TextView) cell.getChildAt(1)).setText(action.getTitleId());
        return cell;
    }
}
