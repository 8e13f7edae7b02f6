/*
 * Turns a successful statistics response into a ChatSelectedBottomPop built from four fields of
 * the bean, and updates the fragment's tvChatSelected icon when the popup reports a selection.
 * Non-100 codes and errors go to ExceptionUtils.
 */
package chat.ui;

import com.elraro.gola.R;
import com.elraro.gola.model.MsgStatisticsBean;
import com.elraro.gola.ui.chats.fragment.ChatsFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ChatSelectedBottomPop;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 消息统计结果回调,弹出聊天方式选择框
 */
public class MsgStatisticsObserver implements Observer<ResultResponse<MsgStatisticsBean>> {

	public final ChatsFragment fragment;

	public MsgStatisticsObserver(ChatsFragment chatsFragment) {
		this.fragment = chatsFragment;
	}

	@Override
	public void onNext(ResultResponse<MsgStatisticsBean> resultResponse) {
		if (resultResponse.code == 100) {
			if (resultResponse.data != null) {
				MsgStatisticsBean data = resultResponse.data;
				// The popup takes its context from fragment.getActivity(), which is null once the
				// fragment is detached.
				ChatSelectedBottomPop pop = new ChatSelectedBottomPop(fragment.getActivity(), data.getChatNeedCoins(), data.getAuthInfo(), data.getChatType(), data.getInvisible());
				pop.showPopupWindow();
				pop.setCallback(new ChatSelectedBottomPop.TypeListener() {
					@Override
					public void onTypeSelected(String type) {
						// A type of "2" shows the gift icon and any other value shows the chat
						// icon. type must not be null, since equals is called on it.
						Glide.with(fragment.getActivity())
								.load(type.equals("2") ? R.mipmap.icon_chat_selected_gift : R.mipmap.icon_chat_selected_chat).into(fragment.tvChatSelected);
					}
				});
			}

		} else {
			ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, false);
		}
	}

	/**
	 * The Disposable is not kept, so this request cannot be cancelled from here.
	 */
	@Override
	public void onSubscribe(Disposable d) {
	}

	@Override
	public void onError(Throwable e) {
		ExceptionUtils.handleException(e, false);
	}

	@Override
	public void onComplete() {

	}
}
