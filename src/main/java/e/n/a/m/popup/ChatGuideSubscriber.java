package e.n.a.m.popup;

import android.view.Gravity;

import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ChatGuideDPopup;

import e.h.a.b.b1;

import g.a.y0.a_2;

/**
 * Handles the result of the chat guide request.
 */
public class ChatGuideSubscriber extends a_2<ResultResponse> {
    public final ChatGuideDPopup popup;

    public ChatGuideSubscriber(final ChatGuideDPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ResultResponse resultResponse) {
        // Only code 100 takes the success path. Any other code goes to serviceException with the
        // server message.
        if (resultResponse.code == 100) {
            b1.p(Gravity.CENTER, 0, 0);
            b1.H("搭讪成功，等待回信哦");
        } else {
            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        ExceptionUtils.handleException(e);
    }
}
