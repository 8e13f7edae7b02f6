/*
 * Plain holder pairing one notification with an unread count for display; until the setters run,
 * the notification is null and the count is zero.
 */
package app.notify;

import com.elraro.gola.generator.NotificationBean;

/**
 * The newest stored notification of a kind together with the unread count of that kind.
 */
public class NotificationSummary {

    private NotificationBean notification;
    private int unreadCount;

    public NotificationBean getNotification() {
        return notification;
    }

    public void setNotification(NotificationBean notification) {
        this.notification = notification;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
