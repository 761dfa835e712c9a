// Stand-in for Firebase Messaging's RemoteMessage: a data map and an optional notification body.
package d.h.d.v;

import java.util.HashMap;
import java.util.Map;

public class e0 {

    private final Map<String, String> data;
    private final Notification notification;

    /** A message with this data; notificationBody null means the message has no notification. */
    public e0(Map<String, String> data, String notificationBody) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    /** getData(). */
    public Map<String, String> b() {
        return data;
    }

    /** getNotification(), or null. */
    public Notification f() {
        return notification;
    }

    public static class Notification {
        /** The body text. */
        public final String a;

        public Notification(String body) {
            this.a = body;
        }
    }
}
