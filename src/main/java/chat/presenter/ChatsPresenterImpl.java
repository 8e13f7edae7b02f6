/*
 * Fetches four chats page data sets from the server and hands each to the view. Every load method
 * reads the stored login accountId and sessionId, builds a request body, runs the call on the io
 * scheduler and delivers on the Android main thread. A code of 100 goes to the matching show
 * method, while any other code or a thrown error goes to ExceptionUtils. All subscriptions are
 * collected in one CompositeDisposable, which onFailure disposes.
 */
package chat.presenter;

import app.api.ApiClient;

import com.elraro.gola.model.MessageBoomPopInfoBean;
import com.elraro.gola.model.MsgStatisticsBean;
import com.elraro.gola.model.QuickRecBean;
import com.elraro.gola.model.RecentContactBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import chat.contract.ChatsContracts;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChatsPresenterImpl implements ChatsContracts.ChatsPresenter {

	/**
	 * Receives only successful results; error reporting goes through ExceptionUtils, not the view.
	 */
	public ChatsContracts.ChatsView view;
	/**
	 * Shared by all four requests so onFailure can cancel whichever are still in flight.
	 */
	public CompositeDisposable disposables;

	public ChatsPresenterImpl(ChatsContracts.ChatsView view) {
		this.view = view;
		this.disposables = new CompositeDisposable();
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailure() {
		// Disposing cancels every pending request. A disposed CompositeDisposable also disposes
		// anything added to it later, so a load started after this call is cancelled as soon as it
		// subscribes.
		disposables.dispose();
	}

	@Override
	public void loadMsgStatistics() {
		HashMap<String, String> params = new HashMap<>();
		String account = SPUtils.getInstance().getString("key_login_accountId");
		String session = SPUtils.getInstance().getString("key_login_sessionId");
		// accountId and sessionId are added only when StringUtils.isEmpty returns false for them. Otherwise the
		// key is left out of the body rather than sent empty.
		if (!StringUtils.isEmpty(account)) {
			params.put("accountId", account);
		}
		if (!StringUtils.isEmpty(session)) {
			params.put("sessionId", session);
		}
		// With neither credential stored, the body is built from an empty map and the request is
		// still sent.
		RequestBody body = ApiClient.createRequestBody(params);
		// Network work runs on the io scheduler and results are observed on the main thread, so
		// onNext may touch the view directly.
		ApiClient.getService().getMsgStatistics(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResultResponse<MsgStatisticsBean>>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Registering here lets onFailure cancel this request.
						disposables.add(d);
					}

					@Override
					public void onNext(ResultResponse<MsgStatisticsBean> resultResponse) {
						// Only code 100 counts as success: code 100 with data D calls
						// showMsgStatistics(D), with no null check on D, while any other code
						// passes the server's code and msg to ExceptionUtils and the view gets no
						// call.
						if (resultResponse.code == 100) {
							view.showMsgStatistics(resultResponse.data);
						} else {
							ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, false);
						}
					}

					@Override
					public void onError(Throwable e) {
						// Transport or parsing failures end here and the view receives no call.
						ExceptionUtils.handleException(e, false);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@Override
	public void loadQuickRec() {
		HashMap<String, String> params = new HashMap<>();
		String account = SPUtils.getInstance().getString("key_login_accountId");
		String session = SPUtils.getInstance().getString("key_login_sessionId");
		if (!StringUtils.isEmpty(account)) {
			params.put("accountId", account);
		}
		if (!StringUtils.isEmpty(session)) {
			params.put("sessionId", session);
		}
		RequestBody body = ApiClient.createRequestBody(params);
		ApiClient.getService().getQuickRec(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResultResponse<QuickRecBean>>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onNext(ResultResponse<QuickRecBean> resultResponse) {
						if (resultResponse.code == 100) {
							view.showQuickRec(resultResponse.data);
						} else {
							ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, false);
						}
					}

					@Override
					public void onError(Throwable e) {
						ExceptionUtils.handleException(e, false);
					}

					@Override
					public void onComplete() {

					}
				});

	}

	@Override
	public void loadMessageBoom() {
		HashMap<String, String> params = new HashMap<>();
		String account = SPUtils.getInstance().getString("key_login_accountId");
		String session = SPUtils.getInstance().getString("key_login_sessionId");
		if (!StringUtils.isEmpty(account)) {
			params.put("accountId", account);
		}
		if (!StringUtils.isEmpty(session)) {
			params.put("sessionId", session);
		}
		RequestBody body = ApiClient.createRequestBody(params);
		ApiClient.getService().getMessageBoomPopInfo(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResultResponse<MessageBoomPopInfoBean>>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onNext(ResultResponse<MessageBoomPopInfoBean> resultResponse) {
						if (resultResponse.code == 100) {
							view.showMessageBoom(resultResponse.data);
						} else {
							ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, false);
						}
					}

					@Override
					public void onError(Throwable e) {
						ExceptionUtils.handleException(e, false);
					}

					@Override
					public void onComplete() {

					}
				});

	}

	@Override
	public void loadRecentContact() {
		HashMap<String, String> params = new HashMap<>();
		String account = SPUtils.getInstance().getString("key_login_accountId");
		String session = SPUtils.getInstance().getString("key_login_sessionId");
		if (!StringUtils.isEmpty(account)) {
			params.put("accountId", account);
		}
		if (!StringUtils.isEmpty(session)) {
			params.put("sessionId", session);
		}
		RequestBody body = ApiClient.createRequestBody(params);
		ApiClient.getService().getRecentContact(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResultResponse<RecentContactBean>>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onNext(ResultResponse<RecentContactBean> resultResponse) {
						if (resultResponse.code == 100) {
							view.showRecentContact(resultResponse.data);
						} else {
							ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, false);
						}
					}

					@Override
					public void onError(Throwable e) {
						ExceptionUtils.handleException(e, false);
					}

					@Override
					public void onComplete() {

					}
				});

	}
}
