/*
 * Receives the recent contact list and hands it to a RecentChatsFragment through the fragment's
 * static helpers. It either passes the list to cleanAndLoadFor, or marks loading done and
 * notifies.
 */
package chat.ui;

import com.elraro.gola.ui.chats.fragment.RecentChatsFragment;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 最近会话加载回调
 */
public class RecentChatsCallback extends RequestCallbackWrapper<List<RecentContact>> {
	public final RecentChatsFragment fragment;

	public RecentChatsCallback(RecentChatsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, List<RecentContact> recents, Throwable exception) {
		if (exception != null) {
			exception.printStackTrace();
		}

		// A failed code or a null list leaves the fragment untouched; any exception is only
		// printed.
		if (code == ResponseCode.RES_SUCCESS && recents != null) {
			RecentChatsFragment.setPendingContacts(fragment, recents);
			// A non-zero cutoff time sends the list on to cleanAndLoadFor, while zero finishes
			// loading here.
			if (RecentChatsFragment.getCutoffTime(fragment) != 0) {
				RecentChatsFragment.cleanAndLoadFor(fragment, recents);
			} else {
				RecentChatsFragment.setMessagesLoaded(fragment, true);
				// Notification requires the fragment to be attached, but the empty-list guide
				// check below runs either way.
				if (fragment.isAdded()) {
					RecentChatsFragment.notifyRecentContactsLoaded(fragment);
				}
				fragment.showChatGuideIfEmpty(RecentChatsFragment.getContacts(fragment));
			}
		}
	}
}
