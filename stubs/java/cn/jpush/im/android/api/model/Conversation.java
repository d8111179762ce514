// Stand-in for the JMessage IM client (cn.jpush.im): only what the app calls.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * One user's single chat with a peer. Messages created here are sent from the owner to the peer;
 * they join the list when they are sent (see ImStore).
 */
public class Conversation {
    final UserInfo owner;
    final UserInfo target;
    final List<Message> messages = new ArrayList<>();

    Conversation(UserInfo owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /**
     * The logged-in user's chat with userName, made on first use; null when nobody is logged in.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImStore.myConversationWith(userName, appKey);
    }

    public Message createSendTextMessage(String text, String appKey) {
        return createSendMessage(new TextContent(text), appKey);
    }

    public Message createSendImageMessage(File imageFile, String appKey) throws FileNotFoundException {
        return createSendMessage(new ImageContent(imageFile), appKey);
    }

    public Message createSendMessage(MessageContent content, String appKey) {
        return new Message(ImStore.nextId(), owner, target, MessageDirect.send, content, MessageStatus.created);
    }

    /**
     * The messages in the order they were stored, oldest first.
     */
    public List<Message> getAllMessage() {
        synchronized (ImStore.class) {
            return new ArrayList<>(messages);
        }
    }
}
