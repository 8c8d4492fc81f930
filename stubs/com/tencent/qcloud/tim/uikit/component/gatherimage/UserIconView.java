// Stand-in for Tencent's chat UI library, TUIKit (not served): a message's avatar: the first of its picture addresses, loaded with
// Universal Image Loader, else the default picture, with rounded corners.
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class UserIconView extends AppCompatImageView {
    private int defaultImageResId;
    private int radius;
    private final Path clip = new Path();

    public UserIconView(Context context) {
        super(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        setImageResource(resId);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setIconUrls(List<?> urls) {
        if (urls != null && !urls.isEmpty() && urls.get(0) != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(urls.get(0).toString(), this);
        } else if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        }
    }

    /** Shows the sender's default picture for the message. */
    public void invokeInformation(MessageInfo info) {
        if (defaultImageResId != 0) setImageResource(defaultImageResId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
