/*
 * Runs on a Timer thread after a successful trial unlock and moves the popup dismissal and the
 * follow-up navigation onto the UI thread, in that order.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;

import com.elraro.gola.model.SeeMeSurplusBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.chat.P2pChatBuilder;

import java.util.TimerTask;

public class UnlockTimerTask extends TimerTask
{
	public final UnlockObserver observer;
	public final ResultResponse<SeeMeSurplusBean> response;

	public UnlockTimerTask(UnlockObserver observer, ResultResponse<SeeMeSurplusBean> response)
	{
		this.observer = observer;
		this.response = response;
	}

	@Override
	public void run()
	{
		// The dismiss and the navigation are posted: the Timer thread can't show the loading dialog.
		observer.popup.getContext().runOnUiThread(new DismissRunnable(this));
		observer.popup.getContext().runOnUiThread(() -> {
			// The branch follows actionType from the unlock reply, not the popup's own; 1 opens
			// the card owner's home page, anything else opens a chat with them, both keyed by the
			// card at the clicked position.
			if (response.data.getActionType() == 1)
			{
				Activity activity = (Activity) observer.popup.getContext();
				UserHomeOtherSeeyaActivity.startWithAccountAndType(activity, observer.popup.cards.get(observer.position).getOtherAccountId(),
						4);
			}
			else
			{
				new P2pChatBuilder(observer.popup.getContext(), observer.popup.cards.get(observer.position).getOtherAccountId()).send();
			}
		});
	}
}
