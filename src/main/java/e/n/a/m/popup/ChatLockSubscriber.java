/*
 * Handles the reply to an unlock request from a ChatLockPopup. The loading indicator is dismissed
 * on both the reply and the error path. Code 100 notifies the popup's listener through onUnlocked,
 * and other codes go to ExceptionUtils.
 */
package e.n.a.m.popup;

import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ChatLockPopup;

import app.util.LoadingHelper;

import io.reactivex.observers.DefaultObserver;

public class ChatLockSubscriber extends DefaultObserver<ResultResponse<Boolean>> {
    public final ChatLockPopup popup;

    public ChatLockSubscriber(final ChatLockPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ResultResponse<Boolean> resultResponse) {
        LoadingHelper.dismiss();
        if (resultResponse.code == 100) {
            // The listener is optional; with none set, a success has no further effect.
            if (ChatLockPopup.getListener(popup) != null) ChatLockPopup.getListener(popup).onUnlocked();
        } else {
            // This overload passes an extra true flag to serviceException, unlike the two-argument
            // call in ChatGuideSubscriber.
            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingHelper.dismiss();
        ExceptionUtils.handleException(e);
    }
}
