/*
 * Closes the notifications activity as soon as a notification list is emitted, whatever it holds,
 * even an empty list; errors and completion are ignored, so a failed load leaves the activity
 * open.
 */
package app.notify.ui;

import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.ui.chats.activity.SystemNotifyActivity;

import io.reactivex.observers.DefaultObserver;

import java.util.List;

public class NotifyFinishObserver extends DefaultObserver<List<NotificationBean>> {

  public final SystemNotifyActivity activity;

  public NotifyFinishObserver(SystemNotifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(List<NotificationBean> notificationBeen) {
    activity.finish();
  }

  @Override
  public void onError(Throwable throwable) {
  }

  @Override
  public void onComplete() {
  }

}
