/*
 * Handles the server reply to a request made from a ChatGuideDPopup. Code 100 shows a short
 * centered toast. Any other code goes to ExceptionUtils.serviceException, and stream errors go to
 * handleException.
 */
package e.n.a.m.popup;

import android.view.Gravity;

import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ChatGuideDPopup;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.observers.DefaultObserver;

public class ChatGuideSubscriber extends DefaultObserver<ResultResponse> {
    public final ChatGuideDPopup popup;

    public ChatGuideSubscriber(final ChatGuideDPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ResultResponse resultResponse) {
        if (resultResponse.code == 100) {
            // Gravity is set on the shared default toast maker before the toast is shown, so the
            // message appears centered on screen.
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("搭讪成功，等待回信哦");
        } else {
            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        ExceptionUtils.handleException(e);
    }
}
