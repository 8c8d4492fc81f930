/*
 * Draws a vertical column of index letters, by default A to Z and #, and reports the letter under
 * the finger while it is pressed or dragged. Drawing and touch both use getDrawHeight, so they
 * split the same height into one slot per letter. A LetterDataSource can replace the letters
 * whenever an observed RecyclerView adapter reports a full data change.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yj.younger.R;

public class MyLetterListView extends View {
    OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int LETTER_LENGTH = 27;
    String[] b = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    /**
     * Index of the last reported letter, or -1 between gestures.
     */
    int choose = -1;
    Paint paint = new Paint();
    boolean showBkg = false;
    Context context;


    public MyLetterListView(Context context) {
        super(context);
        this.context = context;
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    LetterDataSource letterDataSource;

    public int getDrawHeight() {
        // Integer math: height 540 px with 27 letters gives paddTop = 270 - 270/27*27 = 0, and
        // with 10 letters 270 - 10*10 = 170. paddTop only shortens the height, because letters are
        // drawn from the top edge. At density 2 the bottom margin is 20 px, leaving 520 px for 27
        // letters.
        int paddTop = getHeight() / 2 - getHeight() / 2 / LETTER_LENGTH * b.length;
        int paddBottom = Dp2Px(10);
        return getHeight() - paddBottom - paddTop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            canvas.drawColor(Color.parseColor("#00000000"));
        }
        //求出每个项目的高度
        int mDrawHeight = getDrawHeight();
        // Each baseline sits at the bottom of its slot: 520 px over 27 letters gives slots of 19,
        // so A is drawn at 19 and # at 513, centred horizontally.
        int singleHeight = mDrawHeight / b.length;
        int width = getWidth();
        for (int i = 0; i < b.length; i++) {
            paint.setColor(getContext().getResources().getColor(R.color.theme_color));
            paint.setAntiAlias(true);
            paint.setTextSize(Dp2Px(12));
            float xPos = width / 2 - paint.measureText(b[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
            // The paint is reset after each letter, which is why colour, anti-aliasing and size
            // are set again on every pass.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // y = 100 with a 520 px draw height and 27 letters gives (int) 5.19 = 5, letter F. Indexes
        // outside 0 to length - 1, such as touches in the bottom margin, are ignored below.
        final int c = (int) (y / getDrawHeight() * b.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBkg = true;

                // Only a change of letter is reported. choose is reset when a gesture ends, so
                // pressing the last reported letter again in a new gesture reports it again.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < b.length) {
                        listener.onTouchingLetterChanged(b[c]);
                        choose = c;
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < b.length) {
                        listener.onTouchingLetterChanged(b[c]);
                        choose = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                break;

        }
        // Every event is consumed, so this view receives the whole gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public int Dp2Px(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dp * scale + 0.5f);
    }

    public void attchRecyclerView(RecyclerView recyclerView) {
        // Only an adapter already set at call time is observed, and only onChanged is overridden,
        // so letters refresh on notifyDataSetChanged but not on item-range notifications. The data
        // source is read when the change arrives, so setAdapter may be called before or after
        // this; an empty result keeps the current letters.
        if (recyclerView.getAdapter() != null) {
            RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (letterDataSource != null) {
                        String[] letter = letterDataSource.onCreateDataSource(recyclerView.getAdapter());
                        if (letter.length > 0) {
                            b = letter;
                        }
                        invalidate();
                    }
                }
            };
            recyclerView.getAdapter().registerAdapterDataObserver(adapterDataObserver);
        }
    }

    public void setAdapter(LetterDataSource letterDataSource) {
        this.letterDataSource = letterDataSource;
    }

    public interface LetterDataSource {
        String[] onCreateDataSource(RecyclerView.Adapter adapter);

        String getLetter(int position);

        boolean isLetter(int pos);
    }
}
