/*
 * Plays the default ringtone or notification sound and vibrates, with the behaviour chosen by the
 * device ringer mode, through one shared instance. openRingAndVibrator starts a looping ring and a
 * repeating vibration that run until closeRingAndVibrator is called. startNotifRingAndVibrator
 * gives one short sound and buzz, at most once per second. The flags isRing, isVibrator and
 * isLongVibrator stop repeated start calls from restarting anything and tell the close method what
 * to stop. Players are created lazily and fall back to getCompatMediaPlayer when the system sound
 * cannot be opened.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;

import com.fentedex.doctor.zlg.application.App;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RingVibrateHelper {

    private RingVibrateHelper() {
    }

    private static class Holder {
        private static RingVibrateHelper single = new RingVibrateHelper();
    }

    public static RingVibrateHelper getInstance() {

        return Holder.single;
    }

    private Vibrator mVibrator;//震动
    private MediaPlayer mMediaPlayer;//铃声播放器
    private MediaPlayer mNotifMediaPlayer;//铃声通知播放器
    /**
     * Android reads the pattern as wait, vibrate, wait, vibrate and so on. That gives eleven 1400
     * ms pulses, each after 1000 ms of stillness, for 26.4 seconds in all.
     */
    long[] vibratePattern = {1000, 1400, 1000, 1400, 1000, 1400, 1000, 1400, 1000, 1400,
            1000, 1400, 1000, 1400, 1000, 1400, 1000, 1400, 1000, 1400, 1000, 1400};

    private boolean isRing;//是否正在播放系统铃声
    private boolean isVibrator;//是否正在震动
    private boolean isLongVibrator;//是否已开始长震动
    private long lastNotifTime;//最后的通知时间，防止响铃太频繁

    /**
     * 开始震动和响铃
     */
    public void openRingAndVibrator() {
        AudioManager am = (AudioManager) App.self.getSystemService(Context.AUDIO_SERVICE);
        // Any other ringer mode value is ignored. Repeated calls do not stack, because the ring
        // and vibration starters return early while they are already active.
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT://静音，不处理
                break;
            case AudioManager.RINGER_MODE_VIBRATE://震动
                startCycleVibrate();
                break;
            case AudioManager.RINGER_MODE_NORMAL://响铃
                startSystemCycleRing(getMediaPlayer());
                startCycleVibrate();
                break;
        }
    }

    /**
     * 开始响铃和震动（只进行一次，用在新通知时）
     * 判断环境音量模式，振动，响铃，一下。
     */
    public void startNotifRingAndVibrator() {
        long currentTime = System.currentTimeMillis();
        // lastNotifTime starts at 0, so the first call passes. With calls at 5000 and 5600 ms the
        // second one returns early. A call at 6200 ms then plays, because only accepted calls
        // update the time.
        if (currentTime - lastNotifTime < 1000) {
            return;//1秒内，不重复响铃
        }
        lastNotifTime = currentTime;
        //判断情景模式：1.如果处于静音情景模式，无响应 2.如果处于震动情景模式，手机产生普通震动 3.如果处于普通情景模式，手机发生震动与伴随铃声
        AudioManager am = (AudioManager) App.self.getSystemService(Context.AUDIO_SERVICE);
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT://静音，不处理
                break;
            case AudioManager.RINGER_MODE_VIBRATE://震动
                startVibrate();
                break;
            case AudioManager.RINGER_MODE_NORMAL://响铃
                // Uses the separate notification player, so a ringtone looping on the main player
                // is left untouched.
                startSystemRing(getNotifMediaPlayer());
                startVibrate();
                break;
        }
    }

    /**
     * 停止震动和响铃
     */
    public void closeRingAndVibrator() {
        if (isRing) {
            MediaPlayer mediaPlayer = getMediaPlayer();
            if (mediaPlayer != null) {
                // The listener is cleared first so the looping listener from startSystemCycleRing
                // can no longer restart playback.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.stop();
                mediaPlayer.release();
                mMediaPlayer = null;
                isRing = false;
            }
        }

        if (isVibrator || isLongVibrator) {//正在循环震动或长震动才需要取消
            Vibrator vibrator = getVibrator();
            if (vibrator != null) {
                vibrator.cancel();
                isVibrator = false;
                isLongVibrator = false;
            }
        }

    }

    /**
     * 循环播放系统音乐来铃声
     */
    public void startSystemCycleRing(final MediaPlayer mediaPlayer) {
        if (isRing) {
            return;
        }
        // On each completion the flag is cleared first, so the recursive call gets past the isRing
        // guard and starts the same player again. This loops until the listener is removed.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isRing = false;
                startSystemCycleRing(mediaPlayer);
            }
        });
        isRing = true;
        mediaPlayer.start();
    }

    /**
     * 播放系统响铃声
     */
    private void startSystemRing(MediaPlayer mediaPlayer) {
        // Replaces any earlier listener with one that does nothing, so a notification plays once
        // and the player is kept for the next notification.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        mediaPlayer.start();
    }

    /**
     * 播放系统长铃声
     */
    public void startSystemLongRing() {
        MediaPlayer mediaPlayer = getMediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the player after a single play. The field is cleared only if it still
                // holds this player, so a newer player created in the meantime is not dropped.
                mp.stop();
                mp.release();
                // 已释放的播放器不能再使用
                if (mMediaPlayer == mp) {
                    mMediaPlayer = null;
                    isRing = false;
                }
            }
        });
        isRing = true;
        mediaPlayer.start();
    }


    /**
     * 循环震动
     */
    public void startCycleVibrate() {
        Vibrator vibrator = getVibrator();
        // Returns while a repeating vibration is already running. Repeat index 0 makes the pattern
        // loop until cancel() is called.
        if (isVibrator) return;
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(vibratePattern, 0);
            isVibrator = true;
        }
    }

    /**
     * 震动800毫秒
     */
    public void startVibrate() {
        Vibrator vibrator = getVibrator();
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(new long[]{0, 800}, -1);//等待0毫秒，震动800毫秒
        }
    }


    /**
     * 长震动
     */
    public void startLongVibrate() {
        Vibrator vibrator = getVibrator();
        // Only a looping vibration blocks this call. Repeat -1 plays the pattern once, and
        // isLongVibrator lets closeRingAndVibrator cancel it.
        if (isVibrator) return;
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(vibratePattern, -1);
            isLongVibrator = true;
        }
    }

    private Vibrator getVibrator() {
        if (mVibrator == null) {
            mVibrator = (Vibrator) App.self.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return mVibrator;
    }


    public MediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            //获取默认铃声的URI
            Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(App.self, RingtoneManager.TYPE_RINGTONE);
            // MediaPlayer.create returns null when the sound cannot be prepared, and the device
            // may report no default ringtone. Both cases fall back to the compat player.
            MediaPlayer mediaPlayer = defaultRingtoneUri == null ? null : MediaPlayer.create(App.self, defaultRingtoneUri);
            //创建失败时使用兼容的播放器
            if (mediaPlayer == null) {
                mMediaPlayer = getCompatMediaPlayer();
            } else {
                mMediaPlayer = mediaPlayer;
            }
        }
        return mMediaPlayer;
    }

    /**
     * 获取系统通知声音 播放器，如果没有获取默认的
     *
     * @return
     */
    public MediaPlayer getNotifMediaPlayer() {
        if (mNotifMediaPlayer == null) {
            //获取默认通知声音的URI
            Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(App.self, RingtoneManager.TYPE_NOTIFICATION);
            if (defaultRingtoneUri == null) {//如果没有通知声音则使用默认的声音
                mNotifMediaPlayer = getCompatMediaPlayer();
            } else {
                MediaPlayer mediaPlayer = MediaPlayer.create(App.self, defaultRingtoneUri);
                //如果上面获取的声音无法创建播放器，则使用默认的
                if (mediaPlayer == null) {
                    mNotifMediaPlayer = getCompatMediaPlayer();
                } else {
                    mNotifMediaPlayer = mediaPlayer;
                }
            }
        }
        return mNotifMediaPlayer;
    }

    /**
     * 兼容4.4及以上的手机api问题
     * 通过反射初始化SubtitleController的mHandler，避免mHandler is not initialized的错误
     */
    public MediaPlayer getCompatMediaPlayer() {
        MediaPlayer mPlayer = new MediaPlayer();

        // Below API 19 the plain player is returned without the reflection steps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return mPlayer;
        }
        try {
            Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
            Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
            Class<?> iSubtitleControllerAnchor =
                    Class.forName("android.media.SubtitleController$Anchor");
            Class<?> iSubtitleControllerListener =
                    Class.forName("android.media.SubtitleController$Listener");

            Constructor constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});

            Object subtitleInstance = constructor.newInstance(App.self, null, null);

            Field f = cSubtitleController.getDeclaredField("mHandler");

            f.setAccessible(true);
            try {
                // The Handler binds to the calling thread's Looper. If the field cannot be set,
                // the plain player is returned early, and the finally block restores accessibility
                // either way.
                f.set(subtitleInstance, new Handler());
            } catch (IllegalAccessException e) {
                return mPlayer;
            } finally {
                f.setAccessible(false);
            }

            Method setsubtitleanchor = mPlayer.getClass().getMethod("setSubtitleAnchor",
                    cSubtitleController, iSubtitleControllerAnchor);

            // Attaches the controller to the player. Any other reflection failure, such as a
            // missing class or method, is swallowed and the player is returned as it is.
            setsubtitleanchor.invoke(mPlayer, subtitleInstance, null);
        } catch (Exception e) {
        }

        return mPlayer;
    }

}
