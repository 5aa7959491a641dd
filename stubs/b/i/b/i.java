// Stand-in for AndroidX Core's notification builder (shrunk name b.i.b.i), which no reachable
// registry serves: it hands on to android.app.Notification.Builder.
package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class i {
    /** The notification being built; its icon is set directly. */
    public Notification k = new Notification();
    /** The content intent. */
    public PendingIntent f;

    private final Context context;
    private final String channelId;
    private CharSequence text;
    private boolean ongoing;

    public i(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Sets the content text. */
    public i c(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Sets whether the notification is ongoing. */
    public i b(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setSmallIcon(k.icon)
                .setContentText(text)
                .setContentIntent(f)
                .setOngoing(ongoing)
                .build();
    }
}
