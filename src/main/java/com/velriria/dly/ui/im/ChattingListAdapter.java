/*
 * Backs a chat ListView with the message list taken from a conversation. For each message it picks
 * one of three row layouts and fills the avatar side, the bubble background, the timestamp and the
 * content. New messages are appended through setSendMsgs, which also sends them, or through
 * addMsgToList; both change the same list the adapter reads and then call notifyDataSetChanged.
 * Image rows open a full-screen viewer, video rows start the player activity, and long presses on
 * the bubble go to an optional listener along with the row position.
 */
package com.velriria.dly.ui.im;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.alvinex.core.utils.DateUtils;
import com.alvinex.core.utils.ImageUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.velriria.dly.R;

import java.io.File;
import java.util.List;

/**
 * ListView adapter over one conversation's messages, oldest first, with text, image and video
 * rows. Videos are file messages carrying the extra "video".
 */
public class ChattingListAdapter extends BaseAdapter {
    /**
     * The view type codes must stay in the range 0 to getViewTypeCount() - 1, because ListView
     * uses them to index its pools of recycled rows.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list returned by getAllMessage is kept and appended to directly, so rows follow its
     * order, and getCount and getView read it on every pass.
     */
    private List<Message> msgList;
    /**
     * May be null; the long-click handler checks it before calling.
     */
    private ContentLongClickListener longClickListener;

    public ChattingListAdapter(Context context, Conversation conversation, ContentLongClickListener longClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.msgList = conversation.getAllMessage();
        this.longClickListener = longClickListener;
    }

    /**
     * Adds an outgoing message to the list and sends it; the row is refreshed when the send
     * answers.
     */
    public void setSendMsgs(Message msg) {
        // The message is added before sending so its row appears before the send result arrives.
        msgList.add(msg);
        // The callback is registered before sendMessage is called. A non-zero code counts as a
        // failure and shows a toast, and in either case the list is redrawn.
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                if (code != 0) {
                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                }
                notifyDataSetChanged();
            }
        });
        JMessageClient.sendMessage(msg);
        notifyDataSetChanged();
    }

    public void addMsgToList(Message msg) {
        msgList.add(msg);
        notifyDataSetChanged();
    }

    /**
     * Returns null on an empty list, so callers must check the result before using it.
     */
    public Message getLastMsg() {
        if (msgList.isEmpty()) {
            return null;
        }
        return msgList.get(msgList.size() - 1);
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Message getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, which is three here; a type at or
        // above this count breaks row recycling.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Image content wins over file content. A FileContent without the "video" extra, and any
        // other content, falls to the text layout, where getView shows the file name or the text.
        MessageContent content = msgList.get(position).getContent();
        if (content instanceof ImageContent) {
            return TYPE_IMAGE;
        } else if (content instanceof FileContent && content.getStringExtra("video") != null) {
            return TYPE_VIDEO;
        }
        return TYPE_TEXT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        // ListView only hands back a convertView of the same view type, so the cached holder
        // always matches the layout inflated for this type.
        if (convertView == null) {
            int layout = type == TYPE_IMAGE ? R.layout.chat_item_image_msg
                    : type == TYPE_VIDEO ? R.layout.chat_item_video_msg : R.layout.chat_item_text_msg;
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row; the ListView attaches it itself.
            convertView = inflater.inflate(layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Message msg = msgList.get(position);

        // Received messages sit on the left with one bubble, sent ones on the right with the other.
        LinearLayout contentParent = (LinearLayout) holder.layoutContent.getParent();
        // Each branch sets both avatars, the background and the gravity, because a recycled row
        // keeps whatever the previous message left there. The unused avatar is INVISIBLE rather
        // than GONE, so it still takes up its width.
        if (msg.getDirect() == MessageDirect.receive) {
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.INVISIBLE);
            holder.ivLeft.setImageResource(R.mipmap.ic_launcher);
            holder.layoutContent.setBackgroundResource(R.drawable.talkborder001);
            contentParent.setGravity(Gravity.START);
        } else {
            holder.ivLeft.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.ivRight.setImageResource(R.mipmap.ic_launcher);
            holder.layoutContent.setBackgroundResource(R.drawable.talkborder002);
            contentParent.setGravity(Gravity.END);
        }

        // The time shows above the first message and above any message sent more than 5 minutes
        // after the one before it.
        if (position == 0 || msg.getCreateTime() - msgList.get(position - 1).getCreateTime() > 5 * 60 * 1000) {
            // Example: a message created 301,000 ms after the previous one exceeds 300,000 and
            // shows its time. One created exactly 300,000 ms later does not, since the check is
            // strictly greater.
            holder.tvTip.setVisibility(View.VISIBLE);
            holder.tvTip.setText(DateUtils.formatMillToStr(msg.getCreateTime(), "yyyy/MM/dd HH:mm"));
        } else {
            // Set to GONE so a recycled row does not keep a stale time.
            holder.tvTip.setVisibility(View.GONE);
        }

        MessageContent content = msg.getContent();
        if (type == TYPE_IMAGE) {
            final String path = ((ImageContent) content).getLocalPath();
            final ImageView imageView = holder.ivImage;
            ImageUtil.load(context, path, imageView);
            // The click listener is reset on every bind, so a recycled row opens the current
            // message's image and not an earlier one.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPic(imageView, path);
                }
            });
        } else if (type == TYPE_VIDEO) {
            // Only the click is set for video rows; nothing is loaded into ivImage here. The path
            // is captured per bind for the same recycling reason as above.
            final String path = ((FileContent) content).getLocalPath();
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPalyerActivity.start(context, path);
                }
            });
        } else if (content instanceof TextContent) {
            holder.tvContent.setText(((TextContent) content).getText());
        } else if (content instanceof FileContent) {
            // File messages without the "video" extra land here and show only their file name.
            holder.tvContent.setText(((FileContent) content).getFileName());
        } else {
            // Clears the text so a recycled row does not show a previous message's content.
            holder.tvContent.setText("");
        }

        // Set on every bind so the captured position is current. Returning true consumes the long
        // press even when no listener exists, so no click follows it.
        holder.layoutContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onContentLongClick(position, v);
                }
                return true;
            }
        });
        return convertView;
    }

    /**
     * Opens the XPopup image viewer from the tapped view. The loader loads the given string, and
     * getImageFile treats the same string as a local file path. The save button is hidden.
     */
    void showPic(ImageView imageView, String url) {
        new XPopup.Builder(context).asImageViewer(imageView, url, new XPopupImageLoader() {
            @Override
            public void loadImage(int position, Object url, ImageView imageView) {
                ImageUtil.load(context, url.toString(), imageView);
            }

            @Override
            public File getImageFile(Context context, Object url) {
                return new File(url.toString());
            }
        }).isShowSaveButton(false).show();
    }

    /**
     * Looks up all six views once per inflated row. getView touches ivImage only for image and
     * video rows and tvContent only for the other rows.
     */
    static class ViewHolder {
        ImageView ivLeft;
        ImageView ivRight;
        TextView tvTip;
        View layoutContent;
        TextView tvContent;
        ImageView ivImage;

        ViewHolder(View itemView) {
            ivLeft = itemView.findViewById(R.id.ivLeft);
            ivRight = itemView.findViewById(R.id.ivRight);
            tvTip = itemView.findViewById(R.id.tvTip);
            layoutContent = itemView.findViewById(R.id.layoutContent);
            tvContent = itemView.findViewById(R.id.tvContent);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }

    /**
     * Receives the adapter position and the bubble view that was long-pressed.
     */
    public interface ContentLongClickListener {
        void onContentLongClick(int position, View view);
    }
}
