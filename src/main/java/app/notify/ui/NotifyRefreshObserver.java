package app.notify.ui;

import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.ui.chats.activity.SystemNotifyActivity;

import g.a.y0.a_2;

import java.util.List;

/**
 * Reloads the activity's notifications on every emitted list. Errors are ignored and trigger no
 * retry.
 */
public class NotifyRefreshObserver extends a_2<List<NotificationBean>> {

  public final SystemNotifyActivity activity;

  public NotifyRefreshObserver(SystemNotifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(List<NotificationBean> notificationBeen) {
    SystemNotifyActivity.reloadNotifications(activity);
  }

  @Override
  public void onError(Throwable throwable) {
  }

  @Override
  public void onComplete() {
  }

}
