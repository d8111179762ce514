// Stand-in for the JMessage IM client (cn.jpush.im): only what the app calls.
package cn.jpush.im.android.api.enums;

/**
 * Message content kinds. The order is fixed: MsgAdapter uses the ordinals as view types and
 * matches them with ImConfig (text 0, image 1, video 4); voice and location only hold their places.
 */
public enum ContentType {
    text,
    image,
    voice,
    location,
    video,
    eventNotification,
    file
}
