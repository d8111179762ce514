/*
 * Shows a list of IM Message objects as chat rows in a RecyclerView. Each row's layout is chosen
 * from its view type. onBindViewHolder then places the avatar and bubble background by message
 * direction and decides whether to show a time tip, using the row position and the gap to the
 * previous message. Finally it fills in text, or an image that opens an XPopup viewer when tapped.
 * The adapter works on the caller's list directly, and addData appends to it and then refreshes
 * all rows.
 */
package com.velriria.dly.ui.im;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;

import com.alvinex.core.utils.DateUtils;
import com.alvinex.core.utils.ImageUtil;
import com.joooonho.SelectableRoundedImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter {
    List<Message> messages = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    /**
     * Only a value of 18 selects the default timestamp rule in onBindViewHolder; any other value
     * switches to the rule that counts from this position.
     */
    int mOffset = 18;

    /**
     * Stores the given list itself, not a copy, so the field initializer is discarded, addData
     * also grows the caller's list, and outside changes appear after the next refresh.
     */
    public MsgAdapter(List<Message> messages, Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.messages = messages;
        this.context = context;

    }

    /**
     * Appends at the end and rebinds every row, rather than notifying only the inserted range.
     */
    public void addData(Message message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public void addData(List<Message> list) {
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Picks the layout by comparing viewType with ImConfig.IMAGE_MESSAGE and
     * ImConfig.FILE_MESSAGE; any other value falls back to the text layout. Every holder returned
     * is a BaseViewHolder, which the cast in onBindViewHolder relies on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ImConfig.IMAGE_MESSAGE) {
            View view = inflater.inflate(R.layout.chat_item_image_msg, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == ImConfig.FILE_MESSAGE) {
            View view = inflater.inflate(R.layout.chat_item_video_msg, parent, false);
            return new VideoViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.chat_item_text_msg, parent, false);
            return new TextViewHolder(view);
        }
    }

    /**
     * For text, video and image messages this returns the ordinal of their own content type; all
     * other kinds return the ordinal of text, so they are drawn with the text layout.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        switch (message.getContentType()) {
            case text:
            case video:
            case image:
                return message.getContentType().ordinal();
            default:
                return ContentType.text.ordinal();
        }
    }

    /**
     * The view type is recomputed here from the message, not taken from the holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        Message message = messages.get(position);
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // The avatar on the unused side is hidden with INVISIBLE rather than GONE, so it still
        // takes up its space in the row.
        if (message.getDirect() == MessageDirect.receive) {
            baseViewHolder.ivLeft.setVisibility(View.VISIBLE);
            baseViewHolder.ivRight.setVisibility(View.INVISIBLE);
            baseViewHolder.ivLeft.setImageResource(R.mipmap.ic_launcher);
            baseViewHolder.layoutContent.setBackgroundResource(R.drawable.talkborder001);
        } else {
            baseViewHolder.ivLeft.setVisibility(View.INVISIBLE);
            baseViewHolder.ivRight.setVisibility(View.VISIBLE);
            baseViewHolder.ivRight.setImageResource(R.mipmap.ic_launcher);
            baseViewHolder.layoutContent.setBackgroundResource(R.drawable.talkborder002);
        }

        long time = message.getCreateTime();
        // With the default offset, positions 0, 18, 36 and so on always show the time. Position 5
        // shows it only if its create time is more than 300000 ms after that of position 4, so a
        // 6-minute gap shows the tip and a 4-minute gap hides it.
        if (mOffset == 18) {  //第一条和每隔18条展示时间
            if (position == 0 || position % 18 == 0) {
                baseViewHolder.tvTip.setVisibility(View.VISIBLE);
                baseViewHolder.tvTip.setText(DateUtils.formatMillToStr(message.getCreateTime(), "yyyy/MM/dd HH:mm"));
            } else {
                // Position is never 0 in this branch, so position - 1 is a valid index.
                long sincePrevious = time - messages.get(position - 1).getCreateTime();
                // 大于5分钟才显示时间
                if (sincePrevious > 5 * 60 * 1000) {
                    baseViewHolder.tvTip.setVisibility(View.VISIBLE);
                    baseViewHolder.tvTip.setText(DateUtils.formatMillToStr(message.getCreateTime(), "yyyy/MM/dd HH:mm"));
                } else {
                    // GONE is set explicitly because a recycled holder may still show a tip from
                    // an earlier binding.
                    baseViewHolder.tvTip.setVisibility(View.GONE);
                }
            }
        } else {  //加载更多，展示加载数据的第一条和后面每隔18条的时间
            // With mOffset at 20, positions 0, 20, 38 and 56 show the time. Position 2 also
            // qualifies, because (2 - 20) % 18 is 0 under Java's signed remainder.
            if (position == 0 || position == mOffset || (position - mOffset) % 18 == 0) {
                baseViewHolder.tvTip.setVisibility(View.VISIBLE);
                baseViewHolder.tvTip.setText(DateUtils.formatMillToStr(message.getCreateTime(), "yyyy/MM/dd HH:mm"));
            } else {
                long sincePrevious = time - messages.get(position - 1).getCreateTime();
                // 大于5分钟才显示时间
                if (sincePrevious > 5 * 60 * 1000) {
                    baseViewHolder.tvTip.setVisibility(View.VISIBLE);
                    baseViewHolder.tvTip.setText(DateUtils.formatMillToStr(message.getCreateTime(), "yyyy/MM/dd HH:mm"));
                } else {
                    baseViewHolder.tvTip.setVisibility(View.GONE);
                }
            }
        }


        // Content is cast according to the numeric view type: 0 is read as text and 1 as an image.
        // Rows with any other view type get no content bound here.
        if (viewType == 0) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            TextContent textContent = (TextContent) message.getContent();
            textViewHolder.tvContent.setText(textContent.getText());

        } else if (viewType == 1) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            ImageContent content = (ImageContent) message.getContent();
            ImageUtil.load(context, content.getImg_link(), imageViewHolder.imageView);
            // A new listener is attached on every bind, replacing the one left by whatever message
            // this recycled holder showed before; it captures this message's link.
            imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPic(imageViewHolder.imageView, content.getImg_link());
                }
            });
        }
    }

    /**
     * Opens a viewer that starts from the tapped ImageView, with the save button turned off. Its
     * loader fetches through ImageUtil using the toString of the url object it is given.
     */
    void showPic(ImageView imageView, String url) {
        new XPopup.Builder(context).asImageViewer(imageView, url, new XPopupImageLoader() {
            @Override
            public void loadImage(int position, Object url, ImageView imageView) {
                ImageUtil.load(context, url.toString(), imageView);
            }

            @Override
            public File getImageFile(Context context, Object url) {
                return null;
            }
        }).isShowSaveButton(false).show();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Views shared by all three row layouts. Each layout must contain the ivLeft, ivRight, tvTip
     * and layoutContent ids, because onBindViewHolder uses them without null checks.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView ivLeft;
        SelectableRoundedImageView ivRight;
        RTextView tvTip;
        View layoutContent;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ivLeft = itemView.findViewById(R.id.ivLeft);
            ivRight = itemView.findViewById(R.id.ivRight);
            tvTip = itemView.findViewById(R.id.tvTip);
            layoutContent = itemView.findViewById(R.id.layoutContent);
        }
    }

    class TextViewHolder extends BaseViewHolder {
        TextView tvContent;

        public TextViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    class ImageViewHolder extends BaseViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
        }
    }

    /**
     * Looks up the same ivImage id as ImageViewHolder, but inside the chat_item_video_msg layout.
     */
    class VideoViewHolder extends BaseViewHolder {
        ImageView imageView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
        }
    }
}
