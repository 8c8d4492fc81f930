/*
 * Connects the video-room activity's layout views to its fields and routes taps on four
 * LinearLayout rows to the activity's onViewClicked. The constructor looks up each view by
 * resource id under a source view, which is the window's decor view by default, and assigns it to
 * the activity. It keeps the four clickable views so that unbind can detach their listeners.
 * unbind nulls every bound field and listener, and a second call throws.
 */
package com.fentedex.doctor.zlg.modules.main.home.inquiry;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.tencent.im.TRTCVideoLayoutManager;

public class VideoRoomActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private VideoRoomActivity target;

    /**
     * The clickable views are kept here, apart from the activity's typed fields, so unbind can
     * still clear their listeners after it has nulled those fields.
     */
    private View llMuteView;
    private View llPhoneColseView;
    private View llPhoneOpenView;
    private View llHfpView;

    @UiThread
    public VideoRoomActivity_ViewBinding(VideoRoomActivity target){
        // Binds against the whole window, so every id below must be present in the activity's
        // content once its layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoRoomActivity_ViewBinding(final VideoRoomActivity target, View source){
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text only names the field in that error.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);

        target.ivMute = Utils.findRequiredViewAsType(source, R.id.ivMute, "field 'ivMute'", AppCompatImageView.class);
        // Clickable rows are found as a plain View first, so the same reference can get the
        // listener and be kept for unbind. castView then checks that it is a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.llMute, "field 'llMute' and method 'onViewClicked'");
        target.llMute = Utils.castView(view, R.id.llMute, "field 'llMute'", LinearLayout.class);
        llMuteView = view;
        // DebouncingOnClickListener drops taps that come too soon after an earlier one. All four
        // rows call the same onViewClicked, which has to tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.llPhoneColse, "field 'llPhoneColse' and method 'onViewClicked'");
        target.llPhoneColse = Utils.castView(view, R.id.llPhoneColse, "field 'llPhoneColse'", LinearLayout.class);
        llPhoneColseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source,R.id.llPhoneOpen,"field 'llPhoneOpen' and method 'onViewClicked'");
        target.llPhoneOpen = Utils.castView(view, R.id.llPhoneOpen,"field 'llPhoneOpen'", LinearLayout.class);
        llPhoneOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivHfp = Utils.findRequiredViewAsType(source, R.id.ivHfp, "field 'ivHfp'", AppCompatImageView.class);
        view = Utils.findRequiredView(source,R.id.llHfp,"field 'llHfp' and method 'onViewClicked'");
        target.llHfp = Utils.castView(view,R.id.llHfp,"field 'llHfp'",LinearLayout.class);
        llHfpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });



        target.mTRTCVideoLayout = Utils.findRequiredViewAsType(source,R.id.trtcVideoLayoutManager,"field 'mTRTCVideoLayout'",TRTCVideoLayoutManager.class);
    }
    @Override
    @CallSuper
    public void unbind(){
        // Checked before anything is cleared, so a second unbind fails with a clear message
        // instead of touching views that are already null.
        VideoRoomActivity activity = target;
        if(activity == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        activity.ivHead = null;
        activity.tvName = null;
        activity.tvHint = null;
        activity.tvTime = null;
        activity.ivMute = null;
        activity.llMute = null;

        activity.llPhoneColse = null;
        activity.llPhoneOpen = null;

        activity.ivHfp = null;
        activity.llHfp = null;

        activity.mTRTCVideoLayout = null;


        // Removing each listener drops the anonymous class's hold on the activity, which it keeps
        // through the final target parameter.
        llMuteView.setOnClickListener(null);
        llMuteView = null;

        llPhoneColseView.setOnClickListener(null);
        llPhoneColseView = null;

        llPhoneOpenView.setOnClickListener(null);
        llPhoneOpenView = null;

        llHfpView.setOnClickListener(null);
        llHfpView = null;

    }
}
