/*
 * Handles the server's nickname check for RegisterActivity. A code of 100 with true data stores
 * the nickname in RegisterInfoHolder, saves the holder as JSON under key_registerinfoholder and
 * closes the keyboard. A false result shows the server message, other codes or null data go to
 * ExceptionUtils.serviceException, and errors go to ExceptionUtils.handleException.
 */
package app.account.register;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.activity.RegisterActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.util.GsonHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.observers.DefaultObserver;

/**
 * Follows the same flow as Register2NickNameObserver, except that no button background changes on
 * success.
 */
public class RegisterNickNameObserver extends DefaultObserver<ResultResponse<Boolean>> {

    public final RegisterActivity activity;
    public final String nickName;

    public RegisterNickNameObserver(RegisterActivity registerActivity, String nickName) {
        this.activity = registerActivity;
        this.nickName = nickName;
    }

    @Override
    public void onNext(@NonNull ResultResponse<Boolean> booleanResultResponse) {
        // Null data is caught before the unboxing below, which would otherwise throw.
        if (booleanResultResponse.code != 100 || booleanResultResponse.data == null) {
            ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg);
        } else {
            boolean ifValid = booleanResultResponse.data;
            if (ifValid) {
                //设置昵称
                RegisterInfoHolder.getInstance().setNickName(nickName);
                // The whole holder is serialized, so the saved JSON carries the new nickname
                // alongside any fields set earlier.
                RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                if (registerInfoHolder != null) {
                    String registerInfoHolderStr = GsonHelper.getInstance().toJson(registerInfoHolder);
                    SPUtils.getInstance().put("key_registerinfoholder", registerInfoHolderStr);
                }
                //关闭键盘
                InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(activity.etNickName.getWindowToken(), 0);
                activity.etNickName.clearFocus();

            } else {
                // If the server rejects the nickname, its message is passed to ToastUtils.showShort and the
                // keyboard stays open.
                ToastUtils.showShort(booleanResultResponse.msg);
            }
        }

    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Transport or parse failures leave the stored holder and the keyboard as they were.
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onComplete() {
    }
}
