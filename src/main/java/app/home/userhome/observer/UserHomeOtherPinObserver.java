/*
 * Handles the server reply to a request made from UserHomeOtherPinActivity. Code 100 counts as
 * success: every registered TextListener receives the account id, then the page finishes if it
 * still exists. Any other code, and any stream error, goes to ExceptionUtils. The loading
 * indicator is dismissed first in both onNext and onError.
 */
package app.home.userhome.observer;

import com.elraro.gola.ui.home.activity.UserHomeOtherPinActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.callbacks.ListenerRegistry;
import app.callbacks.TextListener;
import app.util.LoadingHelper;

import io.reactivex.observers.DefaultObserver;

/**
 * 操作成功后通知监听者并关闭页面
 */
public class UserHomeOtherPinObserver extends DefaultObserver<ResultResponse<String>> {

    public final UserHomeOtherPinActivity activity;
    public final String accountId;

    public UserHomeOtherPinObserver(UserHomeOtherPinActivity activity, String accountId) {
        super();
        this.activity = activity;
        this.accountId = accountId;
    }

    @Override
    public void onNext(ResultResponse<String> response) {
        LoadingHelper.dismiss();
        if(response.code==100){
            for (TextListener listener : ListenerRegistry.getTextListeners()) {
                listener.onText(accountId);
            }
            // The isDestroyed check skips finishing a page that is already gone when the reply
            // arrives.
            if (!activity.isDestroyed())activity.finish();
        }else {
            ExceptionUtils.serviceException(response.code,response.msg);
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
