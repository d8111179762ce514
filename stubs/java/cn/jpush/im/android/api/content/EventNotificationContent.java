// Stand-in for the JMessage IM client (cn.jpush.im): only what the app calls.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * A group event notice. The stand-in has no groups, so it never creates one.
 */
public class EventNotificationContent extends MessageContent {
    private int eventNotificationType;

    public int getEventNotificationType() {
        return eventNotificationType;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.eventNotification;
    }
}
