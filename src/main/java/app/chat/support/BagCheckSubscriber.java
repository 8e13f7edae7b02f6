/*
 * Keeps the chat fragment and the strip position from the time of the request, and on a reply
 * reads the gift from the fragment's giftSendAdapter at that position.
 */
package app.chat.support;

import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.util.LoadingHelper;

import io.reactivex.observers.DefaultObserver;

/**
 * Result of giving a bag gift from the chat's quick-gift strip: on success the gift at that
 * position floats over the chat.
 */
public class BagCheckSubscriber extends DefaultObserver<ResultResponse> {

    private final NimMessageFragment fragment;
    private final int position;

    public BagCheckSubscriber(NimMessageFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onNext(ResultResponse response) {
        LoadingHelper.dismiss();
        // Code 100 is success. The item is looked up only now, so it is whatever sits at that
        // position when the reply arrives, and a null item shows nothing.
        if (response.code == 100) {
            GiftVoBean bean = fragment.giftSendAdapter.getItem(position);
            if (bean != null) fragment.showGiftFloat(bean);
        } else {
            ExceptionUtils.serviceException(response.code, response.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingHelper.dismiss();
        // A network error only closes the loading dialog and goes to ExceptionUtils; the fragment
        // is not called.
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onComplete() {
    }
}
