/*
 * Shared string keys for intent extras and shared preferences, plus a mutable static flag for
 * whether notifications are enabled. NotificationReceiver reads the two notification keys.
 */
package app.gifts;

public class GreetingKeys {
    public static String notificationKey = "notification";
    public static String notificationIdKey = "notification-id";
    public static String countKey = "count";
    public static String greetingsKey = "greetings";
    public static String sharedPrefsName = "shared_pref";
    public static String fromKey = "from";
    public static String favoriteKey = "favorite";
    public static boolean notificationsEnabled = true;
}
