/*
 * Process-wide static holder for one notification id, which is 0 until set and kept only in
 * memory.
 */
package app.gifts.model;

public class NotificationIdStore {
    private static int notificationId;

    public static int getNotificationId() {
        return notificationId;
    }

    public static void setNotificationId(int id) {
        notificationId = id;
    }
}
