/*
 * Handles the reply to a trial unlock of one avatar card in VisitedAPopup. On success it shows
 * that card's avatar without blur, lowers the stored trial count, and hands off to an
 * UnlockTimerTask that closes the popup and navigates a second later. A refused unlock opens the
 * visit purchase popup instead. Every reply or error first hides the loading indicator.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;

import com.elraro.gola.model.SeeMeSurplusBean;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.util.ImageLoader;
import app.util.LoadingHelper;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Timer;

public class UnlockObserver implements Observer<ResultResponse<SeeMeSurplusBean>>
{
	public final VisitedAPopup popup;
	public final int position;
	public final int remainingTimes;
	public final String[] visitForm;

	public UnlockObserver(VisitedAPopup popup, int position, int remainingTimes, String[] visitForm)
	{
		this.popup = popup;
		this.position = position;
		this.remainingTimes = remainingTimes;
		this.visitForm = visitForm;
	}

	@Override
	public void onSubscribe(Disposable d)
	{

	}

	@Override
	public void onNext(ResultResponse<SeeMeSurplusBean> response)
	{
		LoadingHelper.hide();
		// Only code 100 counts as a served reply; any other code goes to serviceException with the
		// server message.
		if (response.code == 100)
		{
			if (response.data.isResult())
			{
				// Position is the card index 0 to 3; these loads leave out the blur applied in
				// bindContent, revealing the face. Any other index loads nothing but still spends
				// a trial below.
				switch (position)
				{
					case 0:
						ImageLoader.with(VisitedAPopup.contextOf(popup)).load(popup.cards.get(0).getAvatarGif()).into(popup.ivHead0);
						break;
					case 1:
						ImageLoader.with(VisitedAPopup.contextOf(popup)).load(popup.cards.get(1).getAvatarGif()).into(popup.ivHead1);
						break;
					case 2:
						ImageLoader.with(VisitedAPopup.contextOf(popup)).load(popup.cards.get(2).getAvatarGif()).into(popup.ivHead2);
						break;
					case 3:
						ImageLoader.with(VisitedAPopup.contextOf(popup)).load(popup.cards.get(3).getAvatarGif()).into(popup.ivHead3);
						break;
				}
				// Written from the count read before the request, e.g. 3 becomes 2, rather than
				// re-reading storage.
				SPUtils.getInstance().put("key_visit_times", remainingTimes - 1);

				UnlockTimerTask timerTask = new UnlockTimerTask(this, response);
				// The task runs on the Timer's own thread after 1000 ms, which is why it posts its
				// UI work.
				new Timer().schedule(timerTask, 1000);
			}
			else
			{
				VisitedAPopup.setVisitPopup(popup, new BuyVisitPGPopup((Activity) VisitedAPopup.contextOf(popup), visitForm[0], null));
			}
		}
		else
		{
			ExceptionUtils.serviceException(response.code, response.msg);
		}
	}

	@Override
	public void onError(Throwable e)
	{
		LoadingHelper.hide();
		ExceptionUtils.handleException(e);
	}

	@Override
	public void onComplete()
	{

	}


}
