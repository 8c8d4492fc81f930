/*
 * Caches the child views of one inflated row. The holder is stored as the row view's tag when it
 * is created, so get recovers it when the list hands back a recycled row. getView looks each id up
 * with findViewById only the first time and keeps the result in a SparseArray. Every setter
 * returns the holder, so calls chain inside an adapter's convert.
 */
package com.fentedex.doctor.zlg.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One row of a CommonAdapter: finds its views once and sets them in chained calls.
 */
public class ViewHolder {
    /**
     * Keyed by view id. An id missing from the layout is cached as null, so it is looked up again
     * on the next request.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /** The row's view; an adapter may put another in its place during convert. */
    public View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        // With attachToRoot false, the parent only supplies layout params; the list adds the row
        // itself.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /** Reuses the holder of a recycled row, or inflates a new one. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // The recycled view must carry a holder set by this class for the same layout. The
        // position is refreshed because the row now shows another item.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public <T extends View> T findViewById(int viewId) {
        return getView(viewId);
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, int stringRes) {
        TextView view = getView(viewId);
        view.setText(stringRes);
        return this;
    }

    public ViewHolder setTextColor(int viewId, String color) {
        TextView view = getView(viewId);
        // Color.parseColor accepts forms such as "#F04848" and throws IllegalArgumentException on
        // a string it cannot read.
        view.setTextColor(Color.parseColor(color));
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /** Puts the drawable at the "left" or "right" of the text. */
    public ViewHolder setTextDrawable(int viewId, String side, Drawable drawable) {
        TextView view = getView(viewId);
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height. A null drawable skips this and clears that side.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // A side other than "left" or "right" changes nothing. Each call replaces all four
        // compound drawables, so setting one side removes any drawable on the others.
        if ("left".equals(side)) {
            view.setCompoundDrawables(drawable, null, null, null);
        } else if ("right".equals(side)) {
            view.setCompoundDrawables(null, null, drawable, null);
        }
        return this;
    }

    public ViewHolder setTextDrawable(int viewId, String side, int drawableRes) {
        // The drawable is loaded through the row view's own context, so the caller passes no
        // Context.
        return setTextDrawable(viewId, side, mConvertView.getContext().getResources().getDrawable(drawableRes));
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setVisibility(int viewId, boolean visible) {
        // false means GONE, not INVISIBLE, so the hidden view also gives up its space.
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ViewHolder setImageView(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageView(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setImageView(int viewId, String url, DisplayImageOptions options) {
        ImageView view = getView(viewId);
        // The ImageLoader singleton must be initialised before the first row shows; the picture
        // arrives later, asynchronously.
        ImageLoader.getInstance().displayImage(url, view, options);
        return this;
    }

    public ViewHolder setBackground(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setClickable(int viewId, boolean clickable) {
        getView(viewId).setClickable(clickable);
        return this;
    }

    public ViewHolder setEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }
}
