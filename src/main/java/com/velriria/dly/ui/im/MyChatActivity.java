/*
 * Runs a one-to-one chat screen backed by JMessage. It opens a single conversation with the user
 * named in the launching intent, shows its messages through ChattingListAdapter, and sends text,
 * image and video messages. Each send path builds a Message on the conversation with the app key
 * chosen by getAppKey and hands it to handleSendMsg, which adds it to the adapter and scrolls
 * down. Images and videos come back through onActivityResult from the picker, the camera, the
 * system video chooser or the recorder screen, told apart by request code. Incoming messages
 * arrive through onEvent, which is only called between the receiver registration in initView and
 * its removal in onDestroy.
 */
package com.velriria.dly.ui.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.AppManager;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.EditUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class MyChatActivity extends ToolbarActivity {

    /**
     * Display name from the NICKNAME extra, used as the centered title.
     */
    String nickName;

    @BindView(R.id.listView)
    DropDownListView listView;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btSend)
    RTextView btSend;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.btAlbum)
    ImageView btAlbum;
    @BindView(R.id.btCamera)
    ImageView btCamera;
    @BindView(R.id.btVideo)
    ImageView btVideo;

    /**
     * Peer's user name from the USER_NAME extra; the conversation lookup and getAppKey both branch
     * on it, so it must be set before either runs.
     */
    String userName;
    /**
     * Null when createSingleConversation finds nothing, in which case initView stops before the
     * adapter and listeners are set up.
     */
    Conversation conversation;
    MsgAdapter msgAdapter;
    ChattingListAdapter chattingListAdapter;


    /**
     * Launches the screen; the two extra keys must match the ones initView reads back.
     */
    public static void start(Context context, String userName, String name) {
        Intent intent = new Intent();
        intent.setClass(context, MyChatActivity.class);
        intent.putExtra("USER_NAME", userName);
        intent.putExtra("NICKNAME", name);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before anything else so onEvent can be delivered while the screen exists;
        // onDestroy undoes it.
        JMessageClient.registerEventReceiver(this);
        userName = getIntent().getStringExtra("USER_NAME");
        nickName = getIntent().getStringExtra("NICKNAME");

        setCenterTitle(nickName);
        // getAppKey reads userName, so this call has to come after the extras are read.
        conversation = Conversation.createSingleConversation(userName, getAppKey());
        if (conversation == null) {
            showShortToast("无此会话");
            return;
        }

        chattingListAdapter = new ChattingListAdapter(this, conversation, new ChattingListAdapter.ContentLongClickListener() {
            @Override
            public void onContentLongClick(int position, View view) {

            }
        });

        listView.setAdapter(chattingListAdapter);

        // Makes the keyboard's send action behave like the send button: empty input shows a toast,
        // otherwise the text is sent and the field cleared. Only IME_ACTION_SEND is consumed;
        // other actions return false and keep their default handling.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (EditUtils.isEmpty(etContent)) {
                        showShortToast("请输入内容");
                    } else {
                        sendTextMsg(EditUtils.string(etContent));
                        etContent.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        // Scrolls to the newest messages as soon as the list is filled from the conversation.
        scrollToBottom();

        // Tapping the background drops the keyboard.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideSoftInput(etContent);
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on ACTION_DOWN at the activity level, before any child view handles the touch,
        // so a tap anywhere on the screen is tested.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard(ev, etContent, this);//调用方法判断是否需要隐藏键盘
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v        输入框
     * @param activity 当前界面
     */
    @Override
    public void hideKeyboard(MotionEvent event, View v, Activity activity) {
        // Only the vertical bounds decide. With the field at top 1500 and height 120, bottom is
        // 1620, so a tap at y 1000 hides the keyboard while a tap at y 1550 leaves it open,
        // whatever the x position. Any exception is printed and swallowed so touch dispatch still
        // continues.
        try {
            if ((v != null) && (v instanceof EditText)) {
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                if (event.getY() < top || event.getY() > bottom) {
                    // 点击位置在输入框上方或下方，隐藏键盘
                    IBinder token = v.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCenterTitle() {
        // Fixed fallback title; initView replaces it with the peer's nickname through
        // setCenterTitle.
        return "标题";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_chat;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so no further events reach this activity once it
        // is destroyed.
        JMessageClient.unRegisterEventReceiver(this);
    }

    void sendTextMsg(String msg) {
        Message message = conversation.createSendTextMessage(msg, getAppKey());
        handleSendMsg(message);
    }

    void sendImgMsg(String path) {

        try {
            // A missing file makes createSendImageMessage throw FileNotFoundException; then no
            // message is built, nothing is added to the list and only a stack trace is printed.
            Message message = conversation.createSendImageMessage(new File(path), getAppKey());
            handleSendMsg(message);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the app key from the user name: "repair_7" gets the repair key, "owner_3", "trailer_9"
     * or exactly "admin" get the owner key, and "admin_repair" matches none of the earlier tests,
     * so it reaches the last branch and gets the repair key. Any other name falls through to an
     * empty string.
     */
    String getAppKey() {
        if (userName.startsWith("repair")) {
            return "YOUR_REPAIR_APP_KEY";
        } else if (userName.startsWith("trailer") || userName.startsWith("owner") || userName.equals("admin")) {
            return "YOUR_OWNER_APP_KEY";
        } else if (userName.equals("admin_repair")) {
            return "YOUR_REPAIR_APP_KEY";
        }
        return "";
    }

    void sendVideoMsg(String path) {
        try {
            // Videos are sent as plain file content tagged with the string extra video = mp4. Any
            // exception, such as a missing file, drops the message with only a printed stack
            // trace.
            FileContent fileContent = new FileContent(new File(path));
            fileContent.setStringExtra("video", "mp4");
            Message message = conversation.createSendMessage(fileContent, getAppKey());
            handleSendMsg(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSendMsg(Message msg) {
        // Shared by all three send paths: the outgoing message goes to the adapter, then the list
        // is scrolled so it is in view.
        chattingListAdapter.setSendMsgs(msg);
        scrollToBottom();
    }

    private void scrollToBottom() {
        // The selection is posted so it runs after the requested layout pass, once rows for newly
        // added messages exist.
        listView.requestLayout();
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(listView.getBottom());
            }
        });
    }

    /**
     * Distinct request codes let onActivityResult tell the four result sources apart.
     */
    static final int REQUEST_VIDEO_CODE = 4000;
    static final int REQUEST_ALBUM = 2000;
    static final int REQUEST_CAMERA = 3000;
    static final int REQUEST_RECORD_VIDEO_CODE = 5000;

    void toAlbum() {
        // The picker is a shared singleton, so its settings are set again on each call: no
        // cropping, camera tile shown, single selection.
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().setShowCamera(true);
        ImagePicker.getInstance().setSelectLimit(1);
        ImagePicker.getInstance().setMultiMode(false);
        Intent intent = new Intent();
        intent.setClass(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    void takePic() {
        //判断是否有相机权限 ,申请权限
        if (AndPermission.hasPermission(this, Permission.CAMERA)) {
            ImagePicker.getInstance().takePicture(this, REQUEST_CAMERA);
        } else {
            // callback(this) routes the outcome of request code 100 to the two annotated methods
            // below.
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Permission.CAMERA)
                    .callback(this)
                    .start();
        }
    }

    //相机权限 拒绝
    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        // Both outcomes recheck the real permission state: with camera access the camera opens,
        // without it a dialog leading to the system settings is shown.
        if (AndPermission.hasPermission(AppManager.getAppManager().mContext, Permission.CAMERA)) {
            ImagePicker.getInstance().takePicture(this, REQUEST_CAMERA);
        } else {
            // 弹出对话框，让用户前往设置界面开启权限。
            AndPermission.defaultSettingDialog(this).show();
        }
    }

    //  同意
    @PermissionYes(100)
    private void getPermissionYes(List<String> grantedPermissions) {
        if (AndPermission.hasPermission(AppManager.getAppManager().mContext, Permission.CAMERA)) {
            ImagePicker.getInstance().takePicture(this, REQUEST_CAMERA);
        } else {
            // 弹出对话框，让用户前往设置界面开启权限。
            AndPermission.defaultSettingDialog(this).show();
        }
    }

    void toVideo() {
        // Opens the system chooser for videos in shared storage; the picked item comes back as a
        // content Uri.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_VIDEO_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A closed picker gives no data or no items and nothing is sent; since the limit is one
        // image, only the first item is used.
        if (requestCode == REQUEST_ALBUM) {
            if (data == null) {
                return;
            }
            List<ImageItem> images = data.getParcelableArrayListExtra("extra_result_items");
            if (images == null || images.size() == 0) {
                return;
            }
            String path = images.get(0).path;
            sendImgMsg(path);
        } else if (requestCode == REQUEST_CAMERA) {
            // The picker keeps the file it asked the camera to write; without that file there is
            // no photo to send.
            if (ImagePicker.getInstance().getTakeImageFile() == null) {
                return;
            }
            // 发送拍照图片
            sendImgMsg(ImagePicker.getInstance().getTakeImageFile().getPath());
        } else if (requestCode == REQUEST_VIDEO_CODE) {
            // Only a successful pick is handled: the returned Uri is queried and the file path in
            // its DATA column is what gets sent.
            if (resultCode == RESULT_OK) {
                //视频路径
                Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                        //视频名称
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        //视频路径
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        //视频时长
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        //视频大小
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                        sendVideoMsg(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    }
                    // Closed whether or not a row was found.
                    cursor.close();
                }
            }
        } else if (requestCode == REQUEST_RECORD_VIDEO_CODE) {
            if (data == null) {
                return;
            }
            // The recorder reports what it produced, with 1 assumed when the extra is absent: 1
            // sends intent_path as a video, 2 sends it as an image, any other value sends nothing.
            int resultType = data.getIntExtra("result_data_type", 1);
            if (resultType == 1) {
                //视频路径
                sendVideoMsg(data.getStringExtra("intent_path"));
            } else if (resultType == 2) {
                //图片路径
                sendImgMsg(data.getStringExtra("intent_path"));
            }


        }
    }

    /**
     * Send button: same empty check and clearing as the keyboard send action.
     */
    @OnClick(R.id.btSend)
    public void onViewClicked() {
        if (EditUtils.isEmpty(etContent)) {
            showShortToast("请输入内容");
        } else {
            sendTextMsg(EditUtils.string(etContent));
            etContent.setText("");
        }
    }

    @OnClick({R.id.btAlbum, R.id.btCamera, R.id.btVideo})
    public void onViewClicked(View view) {
        // One handler serves the three media buttons, told apart by view id.
        switch (view.getId()) {
            case R.id.btAlbum:
                toAlbum();
                break;
            case R.id.btCamera:
                takePic();
                break;
            case R.id.btVideo:
                showVideoDlg();
                break;
        }
    }

    void showVideoDlg() {

        // Position 0 picks an existing video from storage, position 1 opens the recorder.
        String[] data = new String[]{"相册选择", "拍摄"};
        new XPopup.Builder(this).asCenterList(null, data,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String
                            text) {
                        if (position == 0) {
                            toVideo();
                        } else if (position == 1) {
                            startRecord();
                        }
                    }
                })
                .show();
    }

    public void startRecord() {
        // The recorder can return either a video or a photo; both are handled under
        // REQUEST_RECORD_VIDEO_CODE.
        startActivityForResult(new Intent(this, RecordedActivity.class), REQUEST_RECORD_VIDEO_CODE);
    }


    /**
     * Called by JMessage for each incoming message; the adapter and list are only touched inside
     * runOnUiThread. Only single-chat messages whose target user name equals this screen's
     * userName are shown. If the message id equals the adapter's last message, that row is
     * refreshed in place instead of being added twice; otherwise it is appended and the list jumps
     * to the bottom.
     */
    public void onEvent(MessageEvent event) {
        final Message message = event.getMessage();
        String groupId = "";
        if (message.getContentType() == ContentType.eventNotification) {
            groupId = ((GroupInfo) message.getTargetInfo()).getGroupID() + "";
            int eventType = ((EventNotificationContent) message.getContent()).getEventNotificationType();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //单聊获取聊天消息事件；
                if (message.getTargetType() == ConversationType.single) {
                    UserInfo targetInfo = (UserInfo) message.getTargetInfo();
                    String username = targetInfo.getUserName();
                    String appKey = targetInfo.getAppKey();
                    if (username.equals(userName)) {
                        Message lastMsg = chattingListAdapter.getLastMsg();
                        if (lastMsg != null && message.getId() == lastMsg.getId()) {
                            //收到消息的最后一条消息和当前消息为同一Id时更新最后一条消息
                            chattingListAdapter.notifyDataSetChanged();
                        } else {
                            //追加消息
                            chattingListAdapter.addMsgToList(message);
                            listView.setSelection(listView.getBottom());
                        }
                    }
                }
            }
        });
    }
}
