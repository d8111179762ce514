// Stand-in for the JMessage IM client (cn.jpush.im) and its server: the users, conversations and
// messages, kept in memory for the whole process. JMessageClient hands its calls on to this class.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The device-local IM service. A message sent by the logged-in user (or through sendAs) is stored
 * in the sender's conversation with the receiver and, as a received copy, in the receiver's
 * conversation with the sender; the copy is posted as a MessageEvent on the main thread to every
 * event receiver registered while the receiver was logged in.
 */
public final class ImStore {
    public static final int ERROR_NOT_LOGGED_IN = 1;
    public static final int ERROR_EMPTY_USER_NAME = 2;

    private static final Map<String, UserInfo> users = new HashMap<>();
    /** owner user name → peer user name → conversation */
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    /** receiver → the user logged in when it registered */
    private static final Map<Object, String> receivers = new WeakHashMap<>();
    private static String myUserName;
    private static int lastId;

    private ImStore() {
    }

    public static synchronized void login(String userName, BasicCallback callback) {
        if (userName == null || userName.isEmpty()) {
            answer(callback, ERROR_EMPTY_USER_NAME, "user name is empty");
            return;
        }
        user(userName, null);
        myUserName = userName;
        answer(callback, 0, "Success");
    }

    public static synchronized void logout() {
        myUserName = null;
    }

    public static synchronized void registerEventReceiver(Object receiver) {
        receivers.put(receiver, myUserName);
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /**
     * Sends a message made by a conversation. It succeeds only when its sender is logged in.
     */
    public static synchronized void send(Message message) {
        boolean loggedIn = message.getFromUser().getUserName().equals(myUserName);
        deliver(message, loggedIn);
    }

    /**
     * Sends content from fromUser to toUser whoever is logged in, as if fromUser sent it from
     * another device. Returns the sender's copy.
     */
    public static synchronized Message sendAs(String fromUser, String toUser, MessageContent content) {
        Message message = conversation(fromUser, toUser, null).createSendMessage(content, null);
        deliver(message, true);
        return message;
    }

    static synchronized Conversation myConversationWith(String userName, String appKey) {
        if (myUserName == null || userName == null) {
            return null;
        }
        return conversation(myUserName, userName, appKey);
    }

    static synchronized int nextId() {
        return ++lastId;
    }

    private static void deliver(final Message message, boolean ok) {
        UserInfo from = message.getFromUser();
        UserInfo to = (UserInfo) message.getTargetInfo();
        Conversation own = conversation(from.getUserName(), to.getUserName(), null);
        if (!own.messages.contains(message)) {
            own.messages.add(message);
        }
        message.status = ok ? MessageStatus.send_success : MessageStatus.send_fail;
        if (ok) {
            Message copy = new Message(nextId(), from, from, MessageDirect.receive, message.getContent(),
                    MessageStatus.receive_success);
            conversation(to.getUserName(), from.getUserName(), null).messages.add(copy);
            for (Map.Entry<Object, String> entry : new ArrayList<>(receivers.entrySet())) {
                if (to.getUserName().equals(entry.getValue())) {
                    post(entry.getKey(), new MessageEvent(copy));
                }
            }
        }
        if (ok) {
            answer(message.onSendCompleteCallback, 0, "Success");
        } else {
            answer(message.onSendCompleteCallback, ERROR_NOT_LOGGED_IN, "sender is not logged in");
        }
    }

    private static UserInfo user(String userName, String appKey) {
        UserInfo user = users.get(userName);
        if (user == null) {
            user = new UserInfo(userName, appKey);
            users.put(userName, user);
        } else if (appKey != null && !appKey.isEmpty()) {
            user.appKey = appKey;
        }
        return user;
    }

    private static Conversation conversation(String owner, String peer, String peerAppKey) {
        Map<String, Conversation> chats = conversations.get(owner);
        if (chats == null) {
            chats = new HashMap<>();
            conversations.put(owner, chats);
        }
        UserInfo target = user(peer, peerAppKey);
        Conversation conversation = chats.get(peer);
        if (conversation == null) {
            conversation = new Conversation(user(owner, null), target);
            chats.put(peer, conversation);
        }
        return conversation;
    }

    private static void answer(final BasicCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, desc);
            }
        });
    }

    /**
     * Calls the receiver's public onEvent(MessageEvent) or onEventMainThread(MessageEvent).
     */
    private static void post(final Object receiver, final MessageEvent event) {
        final List<Method> handlers = new ArrayList<>();
        for (Method method : receiver.getClass().getMethods()) {
            if ((method.getName().equals("onEvent") || method.getName().equals("onEventMainThread"))
                    && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == MessageEvent.class) {
                handlers.add(method);
            }
        }
        if (handlers.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Method method : handlers) {
                    try {
                        method.invoke(receiver, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }
}
