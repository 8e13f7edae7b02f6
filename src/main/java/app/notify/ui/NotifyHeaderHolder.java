/*
 * Drives the header of the notifications screen. Tapping the title opens or closes a filter panel
 * with four tabs, and the arrow icon turns to match. Picking a tab closes the panel, shows that
 * tab's title, tells the activity the chosen index and highlights only that tab. titles and the
 * four tabs share the indices 0 to 3, so they must stay in the same order.
 */
package app.notify.ui;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.ui.chats.activity.SystemNotifyActivity;

import java.util.ArrayList;
import java.util.List;

public class NotifyHeaderHolder {

  public SystemNotifyActivity activity;
  public RelativeLayout systemNotifyLayout;
  public TextView headerTitle;
  public ImageView arrowIcon;
  public View rootView;
  public TextView allNotifyTab;
  public TextView sysNotifyTab;
  public TextView activityNotifyTab;
  public TextView hdNotifyTab;
  public List<String> titles;

  public NotifyHeaderHolder(SystemNotifyActivity activity, View rootView) {
    this.activity = activity;
    this.rootView = rootView;
    // Views are looked up immediately, so rootView must already contain the header layout.
    initViews();
  }

  private void initViews() {
    // Titles are built first because headerTitle is set from titles.get(0) below.
    initTitles();

    arrowIcon = rootView.findViewById(R.id.iv_right_head);
    systemNotifyLayout = rootView.findViewById(R.id.rl_system_notify);
    headerTitle = rootView.findViewById(R.id.tv_headerview_center_txt);
    arrowIcon.setVisibility(View.VISIBLE);
    headerTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleSystemNotify(v);
      }
    });
    headerTitle.setText(titles.get(0));
    // Tapping this view closes the panel without choosing a tab.
    rootView.findViewById(R.id.home_play_item_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        systemNotifyLayout.setVisibility(View.GONE);
        NotifyHeaderHolder.rotateArrow(arrowIcon, false);
      }
    });
    allNotifyTab = rootView.findViewById(R.id.tv_all_notify);
    allNotifyTab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new TabClickListener(0).onClick(v);
      }
    });
    sysNotifyTab = rootView.findViewById(R.id.tv_sys_notify);
    sysNotifyTab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new TabClickListener(1).onClick(v);
      }
    });
    activityNotifyTab = rootView.findViewById(R.id.tv_activity_notify);
    activityNotifyTab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new TabClickListener(2).onClick(v);
      }
    });
    hdNotifyTab = rootView.findViewById(R.id.tv_hd_notify);
    hdNotifyTab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new TabClickListener(3).onClick(v);
      }
    });
  }

  private void initTitles() {
    titles = new ArrayList<>();
    titles.add("所有通知");
    titles.add("系统通知");
    titles.add("活动通知");
    titles.add("互动通知");
  }

  public static void rotateArrow(ImageView arrow, boolean flag) {
    // The pivot uses the arrow's current size; before layout both values are 0, so it would turn
    // around its top-left corner.
    float pivotX = arrow.getWidth() / 2f;
    float pivotY = arrow.getHeight() / 2f;
    // 顺时针旋转
    float fromDegrees = 0f;
    float toDegrees = 0f;
    if (flag) {
      fromDegrees = 0;
      toDegrees = 180f;
    } else {
      // Closing goes on from 180 to 360 rather than back to 0, so the arrow keeps turning the same
      // way and ends where it started.
      fromDegrees = 180f;
      toDegrees = 360f;
    }
    RotateAnimation animation = new RotateAnimation(
        fromDegrees, toDegrees,
        pivotX, pivotY);
    // setFillAfter keeps the final angle after the 200 ms animation, since the view itself is
    // never rotated.
    animation.setFillAfter(true);
    animation.setDuration(200);
    arrow.startAnimation(animation);
  }

  /**
   * Same as toggleSystemNotify; neither method uses the view argument.
   */
  public void showMenu(View view) {
    toggleSystemNotify(view);
  }

  public void toggleSystemNotify(View view) {
    // Any state other than VISIBLE, such as GONE or INVISIBLE, counts as closed and opens the
    // panel.
    if (systemNotifyLayout.getVisibility() == View.VISIBLE) {
      systemNotifyLayout.setVisibility(View.GONE);
      rotateArrow(arrowIcon, false);
    } else {
      systemNotifyLayout.setVisibility(View.VISIBLE);
      rotateArrow(arrowIcon, true);
    }
  }

  public class TabClickListener implements View.OnClickListener {

    public TabClickListener(int i) {
      this.index = i;
    }

    /**
     * This initializer runs before the constructor body, so the index passed in replaces the 0.
     */
    public int index = 0;

    @Override
    public void onClick(View v) {
      systemNotifyLayout.setVisibility(View.GONE);
      NotifyHeaderHolder.rotateArrow(arrowIcon, false);
      headerTitle.setText(titles.get(index));
      // The activity gets the index as the position; parent and id are passed as null and 0.
      activity.onItemClick(null, v, index, 0);
      // Exactly one tab gets maintext and the rest get black20; for example, index 2 colors
      // activityNotifyTab maintext and the other three black20.
      allNotifyTab.setTextColor(
          index == 0 ?
              activity.getResources().getColor(R.color.maintext) :
              activity.getResources().getColor(R.color.black20));
      sysNotifyTab.setTextColor(
          index == 1 ?
              activity.getResources().getColor(R.color.maintext) :
              activity.getResources().getColor(R.color.black20));
      activityNotifyTab.setTextColor(
          index == 2 ?
              activity.getResources().getColor(R.color.maintext) :
              activity.getResources().getColor(R.color.black20));
      hdNotifyTab.setTextColor(
          index == 3 ?
              activity.getResources().getColor(R.color.maintext) :
              activity.getResources().getColor(R.color.black20));
    }
  }
}
