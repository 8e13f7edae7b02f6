/*
 * Handles the reply to a visit request from a VisitedFPopup. On code 100 with a positive result,
 * it stores visitTimes minus one under key_visit_times. It then opens either the other user's home
 * page or a one-to-one chat, and dismisses the popup. A negative result attaches a BuyVisitPGPopup
 * instead. Other codes and stream errors go to ExceptionUtils after the loading indicator is
 * dismissed.
 */
package e.n.a.m.popup;

import android.app.Activity;

import com.elraro.gola.model.SeeMeSurplusBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.VisitedFPopup;

import com.blankj.utilcode.util.SPUtils;
import app.chat.P2pChatBuilder;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VisitedObserver implements Observer<ResultResponse<SeeMeSurplusBean>> {
    public final VisitedFPopup popup;
    public final int visitTimes;
    /**
     * Only index 5 is read, as the argument for the purchase popup, so the array needs at least
     * six entries when the result is negative.
     */
    public final String[] params;

    public VisitedObserver(final VisitedFPopup popup, final int visitTimes, final String[] params){
        this.popup = popup;
        this.visitTimes = visitTimes;
        this.params = params;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResultResponse<SeeMeSurplusBean> response) {
        LoadingHelper.dismiss();
        // response.data is dereferenced whenever the code is 100, so a success reply must carry
        // data.
        if (response.code == 100) {
            if (response.data.isResult()) {
                // The count comes from the value captured at construction, not reread from
                // storage. For example, visitTimes 3 stores 2 even if the stored value changed
                // meanwhile.
                SPUtils.getInstance().put("key_visit_times", visitTimes - 1);
                if (response.data.getActionType() == 1) {
                    // Action type 1 opens the profile screen with type 4; any other value,
                    // including 0, sends a chat.
                    UserHomeOtherSeeyaActivity.startWithAccountAndType(popup.getContext(), VisitedFPopup.getOtherAccountId(popup), 4);
                } else {
                    new P2pChatBuilder(popup.getContext(), VisitedFPopup.getOtherAccountId(popup)).send();
                }
                // Dismissal happens only on the positive path; the purchase branch leaves this
                // popup open.
                popup.dismiss();
            } else {
                // no visits left: offer to buy more
                VisitedFPopup.setVisitPopup(popup, new BuyVisitPGPopup((Activity) VisitedFPopup.getPopupContext(popup), params[5], null));
            }
        } else {
            // Service error codes leave both the popup and the stored count as they were.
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
