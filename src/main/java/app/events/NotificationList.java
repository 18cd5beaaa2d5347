/*
 * Holds a list of Notification objects by reference in a final field; the list's contents can
 * still change.
 */
package app.events;

import com.soltator.jsonModels.Notification;

import java.util.List;

public class NotificationList {
    public final List<Notification> notifications;

    public NotificationList(List<Notification> notifications) {
        this.notifications = notifications;
    }
}
