/*
 * Reacts to error codes returned by business API responses. Codes 101, 102 and 103 each look for
 * the first resumed BaseCustomActivity in MyApplication.activityStack and show a login flow, a
 * club popup or a VIP popup there. Any other code is ignored. Only code 101 also logs out, both
 * locally and in the NIM client, and it does so even when no screen is resumed.
 */
package app.chat.listeners;

import android.app.Activity;
import android.util.Log;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.widget.library.http.LibraryListenerProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import app.account.register.OnePassLoginManager;

/**
 * 业务接口返回错误码处理
 */
public class ServiceErrorCodeListener implements LibraryListenerProvider.OnServiceResponseErrorCodeListener {

    @Override
    public void onResponseErrorCode(int errorCode) {
        // 101：登出并在当前页面重新登录
        if (errorCode == 101) {
            MyApplication.logout2();
            //logout NIMClient
            NIMClient.getService(AuthService.class).logout();
            Log.e("logout", "code==" + errorCode);

            // Only a resumed activity is used to host the login flow; break stops at the first
            // match, so at most one login flow starts.
            for (Activity activity : MyApplication.activityStack) {
                if (activity instanceof BaseCustomActivity && ((BaseCustomActivity) activity).isResumed()) {
                    new OnePassLoginManager(activity).startOnePassLogin();
                    break;
                }
            }
            return;
        }

        // 102：弹出俱乐部弹窗
        if (errorCode == 102) {
            for (Activity activity : MyApplication.activityStack) {
                if (activity instanceof BaseCustomActivity && ((BaseCustomActivity) activity).isResumed()) {
                    // hasClubPopup keeps a second club popup from stacking over one already shown;
                    // break still ends the search either way.
                    if (!ClubPopupWindowNew.hasClubPopup()) {
                        ClubPopupWindowNew clubPopup = new ClubPopupWindowNew(activity);
                        clubPopup.showPopupWindow();
                    }
                    break;
                }
            }
            return;
        }
        // 103：弹出购买VIP弹窗
        if (errorCode == 103) {

            for (Activity activity : MyApplication.activityStack) {
                if (activity instanceof BaseCustomActivity && ((BaseCustomActivity) activity).isResumed()) {
                    // The tip text is read from the CoinUseType string array at index 4, so that
                    // array must hold at least five entries.
                    String[] arr = activity.getResources().getStringArray(R.array.CoinUseType);
                    String tips = arr[4];
                    new BuyVipPopupWindow(activity, tips, "VIP_CHAT_PAGE_MESSAGE");
                    break;
                }
            }
        }
    }
}
