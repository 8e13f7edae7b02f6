/*
 * Forwards the reply's code and message, with the gift chosen when paying, to the chat fragment,
 * which decides what the code means.
 */
package app.chat.support;

import com.elraro.gola.model.ConsumeResBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.util.LoadingHelper;

import io.reactivex.observers.DefaultObserver;

/**
 * Result of paying coins for a quick gift in the chat; the fragment shows the gift or asks for
 * coins.
 */
public class GiftConsumeSubscriber extends DefaultObserver<ResultResponse<ConsumeResBean>> {

    private final NimMessageFragment fragment;
    private final GiftVoBean bean;

    public GiftConsumeSubscriber(NimMessageFragment fragment, GiftVoBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onNext(ResultResponse<ConsumeResBean> response) {
        LoadingHelper.dismiss();
        // Nothing of response.data is read here. Only code, msg and the captured bean reach the
        // fragment.
        fragment.applyGiftSendResult(response.code, response.msg, bean);
    }

    @Override
    public void onError(Throwable e) {
        LoadingHelper.dismiss();
        // On an error the fragment gets no call, so ExceptionUtils is the only thing that reports
        // it.
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onComplete() {
    }
}
