/*
 * Posts a status-bar notification through one shared instance that keeps the first context it was
 * given and the system notification manager. On Android 8.0 and later each call first registers a
 * channel keyed by the notification ID and builds with the platform builder. Earlier versions use
 * the compat builder with no channel. Both paths attach an optional tap intent, force auto-cancel
 * and post under the tag and ID pair.
 */
package com.fentedex.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fentedex.common.R;

public class NotificationUtils {
    private Context mContext;
    private NotificationManager manager;

    /**
     * 获取该单例
     * @param context 上下文
     * @return  NotificationUtils单例
     */
    public static NotificationUtils getInstance(Context context){
        // Double-checked locking on the volatile field below, so later calls return the existing
        // instance and ignore their context argument.
        if (singleton == null){
            synchronized (NotificationUtils.class){
                if (singleton == null)
                    singleton = new NotificationUtils(context);
            }
        }
        return singleton;
    }

    private static volatile NotificationUtils singleton;

    private NotificationUtils(Context context){
        this.mContext = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 创建一个通知
     * @param TAG   唯一标记
     * @param ID    唯一ID
     * @param title 标题名
     * @param text  文本
     * @param intent    点击之后启动的应用程序Intent
     */
    public void setNotification(String TAG, int ID, String title, String text, Intent intent){
        //在8.0之后需要加入NotificationChannel
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //适用8.0以上版本
            NotificationChannel channel = new NotificationChannel(String.valueOf(ID), title, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(mContext)
                    .setChannelId(String.valueOf(ID))
                    .setContentTitle(title)
                    .setAutoCancel(true) //点击之后自动清除
                    .setContentText(text)
                    .setSmallIcon(R.mipmap.gxy_jzgx_ic_launcher);
            if (intent != null){
                // The ID doubles as the request code, and FLAG_UPDATE_CURRENT lets a later call
                // with the same ID and an equal intent reuse the pending intent with the new
                // extras.
                builder.setContentIntent(PendingIntent.getActivity(mContext, ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            notification = builder.build();
        }
        else {
            //适用8.0以下版本
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.mipmap.gxy_jzgx_ic_launcher)
                    .setAutoCancel(true) //点击之后自动清除
                    .setContentTitle(title)
                    .setContentText(text);

            if (intent != null){
                builder.setContentIntent(PendingIntent.getActivity(mContext, ID, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            }

            notification = builder.build();
        }

        // Plain assignment replaces every flag the builder set with auto-cancel alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // A later call with the same tag and ID replaces this notification rather than adding
        // another.
        manager.notify(TAG, ID, notification);
    }
}
