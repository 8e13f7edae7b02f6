/*
 * Handles the server reply to a request made from UserHomeOtherSeeyaActivity. On code 100, every
 * registered TextListener receives the account id. If the activity still exists, it then returns
 * RESULT_OK carrying the id and finishes. Other codes and stream errors are passed to
 * ExceptionUtils after the loading indicator is dismissed.
 */
package app.home.userhome.observer;

import android.app.Activity;
import android.content.Intent;

import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.callbacks.ListenerRegistry;
import app.callbacks.TextListener;
import app.util.LoadingHelper;

import io.reactivex.observers.DefaultObserver;

/**
 * 操作成功后通知监听者，带回账号并关闭页面
 */

public class UserHomeOtherSeeyaObserver extends DefaultObserver<ResultResponse<String>> {
    public final UserHomeOtherSeeyaActivity activity;
    public final String accountId;

    public UserHomeOtherSeeyaObserver(UserHomeOtherSeeyaActivity activity, String accountId) {
        super();
        this.activity = activity;
        this.accountId = accountId;
    }

    @Override
    public void onNext(ResultResponse<String> resultResponse) {
        LoadingHelper.dismiss();
        if (resultResponse.code == 100) {
            for (TextListener listener : ListenerRegistry.getTextListeners()) {
                listener.onText(accountId);
            }
            if (!activity.isDestroyed()){
                Intent intent=new Intent();
                // The caller reads the account from the "loatheAccountId" extra in its activity
                // result. setResult has to come before finish for that result to be delivered.
                intent.putExtra("loatheAccountId",accountId);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        } else {
            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingHelper.dismiss();
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onComplete() {

    }
}
