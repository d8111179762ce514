/*
 * Static settings shared by the chat screens. A few fields are mutable and process-wide: the
 * mention flag maps, a list of messages to forward, storage directory paths and a picture-count
 * limit. Any class can read or reassign them. The rest are final constants: string keys, integer
 * codes for message kinds (MsgAdapter compares IMAGE_MESSAGE and FILE_MESSAGE with view types) and
 * integer codes for screen requests and results.
 */
package com.velriria.dly.ui.im;

import cn.jpush.im.android.api.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相关常量配置
 */
public class ImConfig {

    /**
     * Mutable static maps from a Long to a Boolean flag, shared by every caller. HashMap is not
     * synchronized, so concurrent writers would need their own locking.
     */
    public static Map<Long, Boolean> isAtMe = new HashMap<>();
    public static Map<Long, Boolean> isAtall = new HashMap<>();
    /**
     * Has no initializer, so it stays null until some code assigns it.
     */
    public static String groupAvatarPath;
    /**
     * Process-wide list that starts empty. Because the field is not final, any class may add to
     * it, clear it or replace it.
     */
    public static List<Message> forwardMsg = new ArrayList<>();

    /**
     * Not final, so its starting value of 1 can be reassigned anywhere.
     */
    public static long registerOrLogin = 1;
    /**
     * Relative paths with no leading slash, each ending in a separator so a file name can be
     * appended directly. None of them is final, so they may be changed at runtime.
     */
    public static String PICTURE_DIR = "sdcard/JChatDemo/pictures/";
    /**
     * Unlike the directories around it, this one starts as null until something assigns it.
     */
    public static String THUMP_PICTURE_DIR;
    public static String FILE_DIR = "sdcard/JChatDemo/recvFiles/";
    public static String VIDEO_DIR = "sdcard/JChatDemo/sendFiles/";

    /********************************************
     * SharePreference
     **********************************************/
    public static final String JCHAT_CONFIGS = "JChat_configs";

    /**
     * The value of each key constant is the exact text that must match on the writing and reading
     * side; changing it makes data stored under the old text unreachable.
     */
    public static final String GROUP_ID = "groupId";

    /**
     * No initializer, so it reads 0 until assigned.
     */
    public static int maxImgCount; // 允许选择图片最大数
    public static final int RESULT_BUTTON = 2;

    /**
     * Year endpoints 1900 and 2050, which are 150 years apart.
     */
    public static final int START_YEAR = 1900;
    public static final int END_YEAR = 2050;

    public static final String DELETE_MODE = "deleteMode";
    public static final String MSG_LIST_JSON = "msg_list_json";
    public static final String MSG_JSON = "msg_json";
    public static final String GROUP_NAME = "groupName";
    public static final String MEMBERS_COUNT = "membersCount";
    public static final String NOTENAME = "notename";
    public static final String NAME = "name";
    public static final String ROOM_ID = "roomId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String TARGET_ID = "targetId";
    public static final String CONV_TITLE = "conv_title";
    public static final String POSITION = "position";
    public static final String DRAFT = "draft";
    public static final String MsgIDs = "msgIDs";
    public static final String CONV_TYPE = "conversationType";
    public static final String ATUSER = "atuser";
    public static final String ATALL = "atall";

    public static final String SEARCH_AT_APPKEY = "search_at_appkey";
    public static final String SEARCH_AT_MEMBER_NAME = "search_at_member_name";
    public static final String SEARCH_AT_MEMBER_USERNAME = "search_at_member_username";

  /********************************************
   * 聊天对应的接受消息内容类型
   **********************************************/

    //图片消息
    public static final int IMAGE_MESSAGE = 1;
    //拍照消息
    public static final int TAKE_PHOTO_MESSAGE = 2;
    //位置
    public static final int TAKE_LOCATION = 3;
    //文件
    public static final int FILE_MESSAGE = 4;
    //视频
    public static final int TACK_VIDEO = 5;
    //语音
    public static final int TACK_VOICE = 6;
    //名片
    public static final int BUSINESS_CARD = 7;
    //群事件提示
    public static final int ON_GROUP_EVENT = 3004;

    /********************************************
     * 从相册选择图片
     **********************************************/
    public static final int REQUEST_CODE_SELECT_PICTURE = 0x006;
    /**
     * 0x008 is 8; its request partner REQUEST_CODE_SELECT_PICTURE is 6, and
     * REQUEST_CODE_TAKE_PHOTO below is 4.
     */
    public static final int RESULT_CODE_SELECT_PICTURE = 0x008;

    /********************************************
     * 拍照
     **********************************************/
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x004;

    /********************************************
     * 从相册选择图片
     **********************************************/
    public static final int REQUEST_CODE_SELECT_ALBUM = 0x00a;
    /**
     * 0x00a and 0x00b are 10 and 11.
     */
    public static final int RESULT_CODE_SELECT_ALBUM = 0x00b;

    /********************************************
     * 浏览图片
     **********************************************/
    public static final int REQUEST_CODE_BROWSER_PICTURE = 0x00c;
    /**
     * 0x00c and 0x00d are 12 and 13.
     */
    public static final int RESULT_CODE_BROWSER_PICTURE = 0x00d;

    /********************************************
     * 聊天详情设置
     **********************************************/
    public static final int REQUEST_CODE_CHAT_DETAIL = 0x00e;
    /**
     * 0x00e and 0x00f are 14 and 15; the friend-info pair below follows as 16 and 17.
     */
    public static final int RESULT_CODE_CHAT_DETAIL = 0x00f;

    /********************************************
     * 好友信息
     **********************************************/
    public static final int REQUEST_CODE_FRIEND_INFO = 0x010;
    /**
     * REQUEST_CODE_CROP_PICTURE below is 0x012, which is 18, and RESULT_CODE_ME_INFO is 0x014,
     * which is 20.
     */
    public static final int RESULT_CODE_FRIEND_INFO = 0x011;

    /********************************************
     * 好友列表
     **********************************************/
    public static final int REQUEST_CODE_FRIEND_LIST = 0x011;

    /********************************************
     * 图片裁剪
     **********************************************/
    public static final int REQUEST_CODE_CROP_PICTURE = 0x012;

    /********************************************
     * 用户信息
     **********************************************/
    public static final int RESULT_CODE_ME_INFO = 0x014;

    /********************************************
     * 群组相关页面编码
     **********************************************/
    //群成员
    public static final int REQUEST_CODE_ALL_MEMBER = 0x015;
    /**
     * 0x015 and 0x016 are 21 and 22.
     */
    public static final int RESULT_CODE_ALL_MEMBER = 0x016;
    //@群成员
    public static final int REQUEST_CODE_AT_MEMBER = 0x01e;
    /**
     * 0x01e, 0x01f and 0x020 are 30, 31 and 32, giving the at-member screen two distinct result
     * values: one for picked members and one for everyone.
     */
    public static final int RESULT_CODE_AT_MEMBER = 0x01f;
    public static final int RESULT_CODE_AT_ALL = 0x020;
    //邀请好友
    public static final int RESULT_CODE_SELECT_FRIEND = 0x017;
    //发送地理位置
    public static final int REQUEST_CODE_SEND_LOCATION = 0x018;
    /**
     * 0x017, 0x018 and 0x019 are 23, 24 and 25.
     */
    public static final int RESULT_CODE_SEND_LOCATION = 0x019;

    /********************************************
     * 备注名
     **********************************************/
    public static final int RESULT_CODE_EDIT_NOTENAME = 0x01d;

    /********************************************
     * 文件
     **********************************************/
    public static final int REQUEST_CODE_SEND_FILE = 0x01a;
    /**
     * 0x01a and 0x01b are 26 and 27; RESULT_CODE_EDIT_NOTENAME above is 29.
     */
    public static final int RESULT_CODE_SEND_FILE = 0x01b;

    /**
     * 0x021 is 33.
     */
    public static final int SEARCH_AT_MEMBER_CODE = 0x021;
}
