/*
 * Dismisses the popup reachable through the given unlock task's observer; UnlockTimerTask posts it
 * to the UI thread.
 */
package com.elraro.gola.widget.popup;

public class DismissRunnable implements Runnable
{
	public final UnlockTimerTask task;

	public DismissRunnable(UnlockTimerTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		task.observer.popup.dismiss();
	}
}
