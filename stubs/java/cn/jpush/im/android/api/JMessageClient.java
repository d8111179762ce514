// Stand-in for the JMessage IM client (cn.jpush.im): only what the app calls. The IM server is
// replaced by users, conversations and messages kept in memory on this device (model.ImStore).
// To act as the peer, a test can log in as the peer and send, or call sendAs(from, to, content).
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    /**
     * Nothing to set up: the store lives in memory.
     */
    public static void init(Context context) {
    }

    /**
     * Logs in as userName; any password is accepted. The callback answers on the main thread.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        ImStore.login(userName, callback);
    }

    public static void logout() {
        ImStore.logout();
    }

    /**
     * The receiver's public onEvent(MessageEvent) gets, on the main thread, the messages delivered
     * to the user who is logged in now.
     */
    public static void registerEventReceiver(Object receiver) {
        ImStore.registerEventReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImStore.unRegisterEventReceiver(receiver);
    }

    /**
     * Sends a message made by a conversation; its callback answers 0 only when the sender is the
     * logged-in user.
     */
    public static void sendMessage(Message message) {
        ImStore.send(message);
    }

    /**
     * Stand-in only: delivers content from fromUser to toUser whoever is logged in here, as if
     * fromUser had sent it from another device.
     */
    public static Message sendAs(String fromUser, String toUser, MessageContent content) {
        return ImStore.sendAs(fromUser, toUser, content);
    }
}
