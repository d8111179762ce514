/*
 * Posts a notification from the app that opens a screen chosen by an event id when tapped, and
 * cancels notifications by id. normal builds a launcher intent, lets navigator point it at the
 * right activity with a POSITION extra, wraps it in a PendingIntent and posts it. On Android O and
 * later it creates a low-importance channel first and attaches the notification to it. The id
 * passed to normal chooses the screen; the id the notification is posted under depends on
 * showTime, and that id is the one cancel needs.
 */
package com.velriria.dly.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.alvinex.core.utils.AppManager;
import com.velriria.dly.R;
import com.velriria.dly.ui.main.me.appoint.AppointHistoryActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpActivity;
import com.velriria.dly.ui.main.me.history.RepairHistoryActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderActivity;

/**
 * 文件描述： 发送通知
 */

public class NotificationUtils {
    /**
     * Used by normal as the fixed notification id when showTime is true, so each such post
     * replaces the previous one.
     */
    public static final int ID_FOR_NORMAL = 0x01;
    public static final int ID_FOR_BIG_TEXT = 0x02;
    public static final int ID_FOR_INBOX = 0x03;
    public static final int ID_FOR_BIG_PICTURE = 0x04;
    public static final int ID_FOR_MESSAGING = 0x05;
    public static final int ID_FOR_MEDIA = 0x06;
    public static final int ID_FOR_CUSTOM_VIEW = 0x07;
    public static final int ID_FOR_NORMAL_ACTION = 0x08;
    public static final int ID_FOR_GROUP = 0x09;
    public static final String NEXT = "next";
    public static final String BACK = "back";
    public static final String PAUSE = "pause";
    public static final String REPLY = "reply";
    public static final String DELETE = "delete";
    public static final String KEY_TEXT_REPLY = "key_text_reply";
    public static final String REPLY_MESSAGING = "reply_messaging";
    public static final String MAKE_AS_READ = "make_as_read";

    /**
     * id chooses the tap target through navigator; cancel sets auto-cancel on tap, isPublic
     * lockscreen visibility, isNormal maximum or default priority, and showTime whether a fixed or
     * a time-derived notification id is used.
     */
    public static void normal(Context context, boolean customLight, boolean isPublic, boolean isNormal, boolean cancel,
                              boolean showTime, String text, int id) {

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
        // For an id that navigator does not map, the intent stays an implicit main/launcher intent
        // with no component.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // navigator only fills the intent here; the screen opens when the notification is tapped.
        navigator(intent, id);
        // NEW_TASK is needed because the intent may be started from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // A request code taken from uptime makes each PendingIntent distinct, and
        // FLAG_CANCEL_CURRENT replaces any matching one, so each notification keeps its own
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                (int) SystemClock.uptimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setLargeIcon(largeIcon).
                setSmallIcon(R.drawable.ic_launcher).
                setTicker(context.getString(R.string.app_name)).
                setWhen(System.currentTimeMillis()).
                setContentTitle("瞪羚车服").
                setContentText(text).
                setAutoCancel(cancel).
                setContentIntent(pendingIntent);

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from O onwards; there the channel's low importance, not the priority
        // set below, decides how the notification alerts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel", "channel",
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            manager.createNotificationChannel(channel);
            builder.setChannelId("channel");
        }

        builder.setDefaults(NotificationCompat.DEFAULT_ALL);

        if (isPublic) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        builder.setPriority(isNormal ? NotificationCompat.PRIORITY_MAX
                : NotificationCompat.PRIORITY_DEFAULT);

        // With showTime false the id is the current time in milliseconds cast to int (low 32 bits,
        // possibly negative), so each post adds a new notification.
        manager.notify(showTime ? ID_FOR_NORMAL : (int) System.currentTimeMillis(),
                builder.build());


    }


    /**
     * Maps a notification id to a screen and its POSITION extra. Any id not listed keeps the
     * launcher target. The screen class is set against the current activity, which must not be
     * null. The intent is only filled; the caller decides when it starts.
     */
    public static void navigator(Intent intent, int id) {
        // The intent's component is built against this activity; see the note on navigator.
        Activity activity = AppManager.getAppManager().currentActivity();
        switch (id) {
            case 2://预约至.我已到达
            case 3://预约结束.评论
                intent.setClass(activity, AppointHistoryActivity.class);
                // Id 2 opens the appointment history at POSITION 1 and id 3 at POSITION 2.
                intent.putExtra("POSITION", id == 2 ? 1 : 2);
                break;
            case 5://购买保养卡成功
                intent.setClass(activity, RepairOrderActivity.class);
                intent.putExtra("POSITION", 3);
                break;
            case 7://维修预约中
                intent.setClass(activity, RepairOrderActivity.class);
                intent.putExtra("POSITION", 0);
                break;
            case 9://维修预约已到达
                intent.setClass(activity, RepairOrderActivity.class);
                intent.putExtra("POSITION", 1);
                break;
            // Ids 12 and 13 lead to the same screen and the same POSITION 4.
            case 12://购买月保养
                intent.setClass(activity, RepairHistoryActivity.class);
                intent.putExtra("POSITION", 4);
                break;
            case 13://购买年保养
                intent.setClass(activity, RepairHistoryActivity.class);
                intent.putExtra("POSITION", 4);
                break;
            case 14://购买维修卡
                intent.setClass(activity, RepairHistoryActivity.class);
                intent.putExtra("POSITION", 0);
                break;
            case 15: //维修预约到达
            case 17: //维修保养车辆
                intent.setClass(activity, RepairHistoryActivity.class);
                intent.putExtra("POSITION", 1);
                break;
            case 19://维修结束
                intent.setClass(activity, RepairHistoryActivity.class);
                intent.putExtra("POSITION", 3);
                break;
            case 21://正在救援中
                intent.setClass(activity, RoadHelpActivity.class);
                intent.putExtra("POSITION", 1);
                break;
            case 22://救援订单拒绝跳转进度页
            case 23://救援订单接单跳转进度页
                intent.setClass(activity, RoadHelpActivity.class);
                intent.putExtra("POSITION", 3);
                break;
        }
    }

    /**
     * id must be the notification id used in notify (ID_FOR_NORMAL or the time-derived one), not
     * the event id given to normal.
     */
    public static void cancel(Context context, int id) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
