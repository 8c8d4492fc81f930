/*
 * Image view for an uploaded picture that can overlay a marker: either a delete icon in the
 * top-right corner or a failed-audit icon near the middle. Turning on any setShow flag clears the
 * other two, so at most one flag is true at a time. onDraw draws only the delete or no-pass
 * bitmap, and the pass flag suppresses both while drawing nothing itself. A tap released over the
 * delete icon's corner while it shows is reported through OnDelListener and consumed.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

public class UploadImageView extends AppCompatImageView {

    private Bitmap mDelBitmap;
    private Bitmap mPassBitmap;
    private Bitmap mNoPassBitmap;
    /**
     * Inset of 5 dp, converted to pixels once and used both for icon placement and for the touch
     * target.
     */
    private int mMargin;
    /**
     * View size captured in onSizeChanged, which stays zero until the first size pass.
     */
    private int mWidth;
    private int mHeight;
    private Context mContext;
    private boolean isShowDel;
    private boolean isShowPass;
    private boolean isShowNoPass;
    private OnDelListener onDelListener;

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mMargin = DisplayUtil.dip2px(mContext, 5);
        // Each bitmap is decoded once per view and reused on every draw.
        mDelBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_del);
        mPassBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_audit_pass);
        mNoPassBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_audit_fail);
    }

    public UploadImageView(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The delete icon is placed one margin in from the right and top edges, so width 300,
        // margin 15 and a 40 px icon move the canvas to (245, 15).
        if (isShowDel) {
            //画图前移动画布的位置
            canvas.translate(mWidth - mMargin - mDelBitmap.getWidth(), mMargin);
            //两个参数rect，第一个表示bitmap的大小（代表截取bitmap这部分来进行绘制）；
            //第二个表示画布上的哪些矩形区域来接受bitmap内的像素（代表要绘制bitmap的哪些部分？）
            Rect rect1 = new Rect(0, 0, mDelBitmap.getWidth(), mDelBitmap.getHeight());
            // Source and destination rects both cover the full bitmap, so it is drawn unscaled at
            // the translated origin.
            Rect rect2 = new Rect(0, 0, mDelBitmap.getWidth(), mDelBitmap.getHeight());
            canvas.drawBitmap(mDelBitmap, rect1, rect2, null);
        } else if (!isShowPass && isShowNoPass) {
            // The no-pass icon is centred vertically and shifted right of centre by 2.5 margins;
            // width 300, height 200, margin 15 and an 80 by 60 icon give (150 + 37 - 40, 100 - 30)
            // = (147, 70).
            canvas.translate((mWidth / 2 + mMargin * 5 / 2 - mNoPassBitmap.getWidth() / 2), (mHeight / 2 - mNoPassBitmap.getHeight() / 2));
            Rect rect1 = new Rect(0, 0, mNoPassBitmap.getWidth(), mNoPassBitmap.getHeight());
            // The destination is five margins narrower than the source, so the bitmap is squeezed
            // horizontally; an 80 px icon with margin 10 is drawn 30 px wide.
            Rect rect3 = new Rect(0, 0, mNoPassBitmap.getWidth() - mMargin * 5, mNoPassBitmap.getHeight());
            canvas.drawBitmap(mNoPassBitmap, rect1, rect3, null);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The hit area extends two margins from the right and top edges, beyond the drawn
                // icon, and it acts only while the delete icon shows; otherwise the event falls
                // through to the default handling.
                if (x > (mWidth - mMargin * 2 - mDelBitmap.getWidth()) && y < (mMargin * 2 + mDelBitmap.getHeight())) {
                    if (isShowDel) {
                        if (onDelListener != null) {
                            onDelListener.onDel(this);
                        }
                        // Returning true consumes the release, so the default click handling in
                        // super.onTouchEvent does not run as well.
                        return true;
                    }
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Turning a marker on clears the other two, while turning it off leaves them unchanged; the
     * same rule holds in setShowPass and setShowNoPass.
     */
    public void setShowDel(boolean show) {
        isShowDel = show;
        if (isShowDel) {
            isShowPass = false;
            isShowNoPass = false;
        }
        invalidate();
    }

    public void setShowPass(boolean show) {
        isShowPass = show;
        if (isShowPass) {
            isShowDel = false;
            isShowNoPass = false;
        }
        invalidate();
    }

    public void setShowNoPass(boolean show) {
        isShowNoPass = show;
        if (isShowNoPass) {
            isShowDel = false;
            isShowPass = false;
        }
        invalidate();
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public boolean isShowPass() {
        return isShowPass;
    }

    public void setOnDelListener(OnDelListener listener) {
        onDelListener = listener;
    }

    public interface OnDelListener {
        void onDel(View view);
    }
}
