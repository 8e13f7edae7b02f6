/*
 * Handles the server reply to a block request made from a one-to-one chat screen. On success it
 * tells every registered text listener the account id, then returns that id to the caller and
 * closes the screen. Other reply codes and errors go to the shared exception helpers. The loading
 * indicator is dismissed in every case.
 */
package app.blacklist;

import android.app.Activity;
import android.content.Intent;

import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.callbacks.ListenerRegistry;
import app.callbacks.TextListener;

import app.util.LoadingHelper;

import io.reactivex.observers.DisposableObserver;

public class BlockUserSubscriber extends DisposableObserver<ResultResponse<String>> {

    public final NimP2PMessageActivity activity;
    public final String accountId;

    public BlockUserSubscriber(NimP2PMessageActivity activity, String accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }

    @Override
    public void onNext(ResultResponse<String> response) {
        LoadingHelper.dismiss();
        // Only code 100 counts as success; any other code is passed with its message to
        // ExceptionUtils.serviceException.
        if (response.code == 100) {
            for (TextListener listener : ListenerRegistry.getTextListeners()) {
                listener.onText(accountId);
            }
            // Listeners are notified before this check, so they still hear of the block even when
            // the screen is already destroyed.
            if (activity.isDestroyed()) {
                return;
            }
            Intent intent = new Intent();
            // The caller reads the blocked account under the extra key "loatheAccountId" from the
            // RESULT_OK intent.
            intent.putExtra("loatheAccountId", accountId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ExceptionUtils.serviceException(response.code, response.msg);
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
