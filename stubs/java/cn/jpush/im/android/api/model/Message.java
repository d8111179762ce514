// Stand-in for the JMessage IM client (cn.jpush.im): only what the app calls.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * One single-chat message as one user's conversation holds it. A delivered message is a separate
 * object in each side's conversation, each with its own id. The target is the peer of that
 * conversation: the receiver for a sent message, the sender for a received one.
 */
public class Message {
    private final int id;
    private final UserInfo fromUser;
    private final UserInfo target;
    private final MessageDirect direct;
    private final MessageContent content;
    private final long createTime;
    MessageStatus status;
    BasicCallback onSendCompleteCallback;

    Message(int id, UserInfo fromUser, UserInfo target, MessageDirect direct, MessageContent content,
            MessageStatus status) {
        this.id = id;
        this.fromUser = fromUser;
        this.target = target;
        this.direct = direct;
        this.content = content;
        this.status = status;
        this.createTime = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public Object getTargetInfo() {
        return target;
    }

    public ConversationType getTargetType() {
        return ConversationType.single;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Called on the main thread once the message has been sent (code 0) or has failed.
     */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendCompleteCallback = callback;
    }
}
