// Stand-in for the JMessage IM client (cn.jpush.im): only what the app calls.
package cn.jpush.im.api;

/**
 * Answer of an IM call: code 0 is success, any other code an error described by the message.
 */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
