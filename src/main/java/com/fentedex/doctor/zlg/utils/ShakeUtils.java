/*
 * Turns accelerometer readings into shake callbacks for whichever activity is currently resumed,
 * but only after init was called with the debug flag on; with it off, init, setOnShakeListener,
 * onResume and onPause change nothing beyond storing the flag. A single shared instance holds the
 * sensor manager, the listener and the current activity, so init must run before onResume, and
 * each onResume should be paired with onPause, which unregisters the listener and drops the
 * activity reference.
 */
package com.fentedex.doctor.zlg.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 晃动控制工具类
 * 支持摇一摇，在任意页面使用，添加摇动事件监听，且简单封装
 */
public class ShakeUtils implements SensorEventListener {

    private SensorManager mSensorManager = null;
    /**
     * Threshold in m/s² compared against each axis separately; accelerometer readings include
     * gravity, about 9.8 on an axis at rest, so exceeding 15 on any axis needs real motion.
     */
    private final static int SENSOR_VALUE = 15;
    private Activity mActivity;

    private OnShakeListener mOnShakeListener = null;

    private boolean isDebug;


    private ShakeUtils() {

    }


    /**
     * The holder class delays creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static ShakeUtils single = new ShakeUtils();
    }

    public static ShakeUtils getInstance() {
        return SingletonHolder.single;
    }

    /**
     * 初始化
     *
     * @param context applicationContext
     * @param isDebug 是否是调试模式
     */
    public void init(Context context, boolean isDebug) {
        this.isDebug = isDebug;
        if (isDebug) {
            // The sensor manager is fetched only in debug mode, so onResume and onPause rely on
            // the same isDebug check to avoid touching a null manager.
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
    }

    /**
     * Description 添加监听
     *
     * @param onShakeListener 监听
     */
    public void setOnShakeListener(OnShakeListener onShakeListener) {
        if (isDebug) {
            mOnShakeListener = onShakeListener;
        }

    }

    public void onResume(Activity activity) {
        if (isDebug) {
            this.mActivity = activity;
            // Registers this object itself as the listener, so onSensorChanged receives events
            // until onPause unregisters it.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onPause() {
        if (isDebug) {
            //不调用会内存泄露
            mActivity=null;
            mSensorManager.unregisterListener(this);
        }
    }

    public interface OnShakeListener {
        void onShake(Activity activity);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Fires on every event where any axis is over the threshold, so one shake can call the
            // listener several times; for example values (3, 16.2, 9.8) trigger because 16.2 > 15.
            if ((Math.abs(values[0]) > SENSOR_VALUE || Math.abs(values[1]) > SENSOR_VALUE || Math.abs(values[2]) > SENSOR_VALUE)) {
                // mActivity is null after onPause, which stops callbacks from events still
                // delivered after pausing.
                if (mOnShakeListener != null && mActivity != null) {
                    mOnShakeListener.onShake(mActivity);
                }
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
