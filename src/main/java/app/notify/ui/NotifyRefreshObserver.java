/*
 * Reloads the notifications activity through its static reloadNotifications whenever a list is
 * emitted, ignoring the list itself; errors and completion do nothing, so a failed load triggers
 * no reload.
 */
package app.notify.ui;

import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.ui.chats.activity.SystemNotifyActivity;

import io.reactivex.observers.DefaultObserver;

import java.util.List;

public class NotifyRefreshObserver extends DefaultObserver<List<NotificationBean>> {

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
