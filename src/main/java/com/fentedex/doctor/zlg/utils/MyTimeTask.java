/*
 * Wraps a java.util.Timer that runs the given task on the timer's thread with no initial delay,
 * then every period milliseconds; start does nothing while running.
 */
package com.fentedex.doctor.zlg.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task at once and then every period until stopped.
 */
public class MyTimeTask {
    private final long period;
    private final TimerTask task;
    private Timer timer;

    public MyTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
            // A fresh wrapper is scheduled on each start because a Timer refuses a TimerTask that
            // was already scheduled, so start works again after stop.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            }, 0, period);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
