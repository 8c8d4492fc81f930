/*
 * Stacks one cell per user and stream from top to bottom, each taking an equal share of the
 * height. A cell holds the video view the caller renders into, a volume bar and a network-quality
 * label. allocCloudVideoView creates a cell or returns the existing one, and recyclerCloudViewView
 * removes it; the update methods change every cell of a user, whatever its stream. The cell list
 * and the child views are changed together, and the local user's cell goes first when its id
 * matches mySelfUserId. Tapping a cell flips its fill flag and reports the new value to the
 * listener.
 */
package com.fentedex.doctor.zlg.tencent.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The video call's grid: one cell per user and stream, holding its video view, its volume bar and
 * its network quality; the doctor's own cell comes first.
 */
public class TRTCVideoLayoutManager extends LinearLayout {
    /**
     * Changed in step with the child views: each add or remove touches both.
     */
    private final List<Cell> cells = new ArrayList<>();
    /**
     * Must be set before the local cell is allocated, or that cell is appended like a remote one.
     */
    private String mySelfUserId;
    /**
     * Remembered so that cells created later follow the current show or hide state of the volume
     * bars.
     */
    private boolean volumeShown;
    private IVideoLayoutListener listener;

    public interface IVideoLayoutListener {
        void onClickItemFill(String userId, int streamType, boolean isFill);

        void onClickItemMuteAudio(String userId, boolean mute);

        void onClickItemMuteVideo(String userId, int streamType, boolean mute);
    }

    private class Cell {
        String userId;
        int streamType;
        FrameLayout root;
        TXCloudVideoView videoView;
        ProgressBar volume;
        TextView status;
        /**
         * Starts true, so the first tap on a cell reports false.
         */
        boolean fill = true;
    }

    public TRTCVideoLayoutManager(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIVideoLayoutListener(IVideoLayoutListener listener) {
        this.listener = listener;
    }

    public void setMySelfUserId(String userId) {
        this.mySelfUserId = userId;
    }

    public TXCloudVideoView allocCloudVideoView(final String userId, final int streamType) {
        // The same user and stream get back the view already made, so repeated calls never add a
        // second cell.
        TXCloudVideoView existing = findCloudViewView(userId, streamType);
        if (existing != null) {
            return existing;
        }
        final Cell cell = new Cell();
        cell.userId = userId;
        cell.streamType = streamType;
        cell.root = new FrameLayout(getContext());
        cell.videoView = new TXCloudVideoView(getContext());
        cell.root.addView(cell.videoView);
        // A horizontal bar from 0 to 100, so volumes above 100 show as full.
        cell.volume = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        cell.volume.setMax(100);
        cell.volume.setVisibility(volumeShown ? VISIBLE : GONE);
        cell.root.addView(cell.volume, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cell.status = new TextView(getContext());
        cell.root.addView(cell.status);
        cell.root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cell.fill = !cell.fill;
                if (listener != null) {
                    listener.onClickItemFill(cell.userId, cell.streamType, cell.fill);
                }
            }
        });
        // Height 0 with weight 1 splits the height equally: with three cells each gets a third.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        // The local user's cell goes to index 0 in both the list and the layout, and any other
        // cell is appended. A null id never counts as the local user.
        if (userId != null && userId.equals(mySelfUserId)) {
            cells.add(0, cell);
            addView(cell.root, 0, params);
        } else {
            cells.add(cell);
            addView(cell.root, params);
        }
        return cell.videoView;
    }

    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        Cell cell = find(userId, streamType);
        return cell == null ? null : cell.videoView;
    }

    public void recyclerCloudViewView(String userId, int streamType) {
        Cell cell = find(userId, streamType);
        // An unknown user or stream leaves everything as it is.
        if (cell != null) {
            cells.remove(cell);
            removeView(cell.root);
        }
    }

    /** Quality 1 (best) to 6 (down), as TRTC reports it. */
    public void updateNetworkQuality(String userId, int quality) {
        for (Cell cell : cells) {
            if (cell.userId.equals(userId)) {
                // Quality 1 or 2 shows a good network, 3 or 4 a fair one, and 5 or more a poor
                // one.
                cell.status.setText(quality <= 2 ? "网络良好" : quality <= 4 ? "网络一般" : "网络较差");
            }
        }
    }

    public void updateVideoStatus(String userId, boolean available) {
        for (Cell cell : cells) {
            if (cell.userId.equals(userId)) {
                // INVISIBLE rather than GONE keeps the video view's size inside its cell.
                cell.videoView.setVisibility(available ? VISIBLE : INVISIBLE);
            }
        }
    }

    public void updateAudioVolume(String userId, int volume) {
        // Applies to every stream cell of that user, as the other update methods do.
        for (Cell cell : cells) {
            if (cell.userId.equals(userId)) {
                cell.volume.setProgress(volume);
            }
        }
    }

    public void showAllAudioVolumeProgressBar() {
        // Set before the loop so that cells allocated later also show their bars.
        volumeShown = true;
        for (Cell cell : cells) {
            cell.volume.setVisibility(VISIBLE);
        }
    }

    public void hideAllAudioVolumeProgressBar() {
        volumeShown = false;
        for (Cell cell : cells) {
            cell.volume.setVisibility(GONE);
        }
    }

    private Cell find(String userId, int streamType) {
        for (Cell cell : cells) {
            // Both the id and the stream type must match, so one user can have two cells for two
            // different streams.
            if (cell.userId.equals(userId) && cell.streamType == streamType) {
                return cell;
            }
        }
        return null;
    }
}
