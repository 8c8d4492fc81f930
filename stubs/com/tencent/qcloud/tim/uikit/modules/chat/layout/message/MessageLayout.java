// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The message list: text rows, rows that the chat listeners draw for custom messages, and a notice where
 * a message was recalled. A long press offers copy and, for the doctor's own messages, recall.
 */
public class MessageLayout extends RecyclerView {
    private static final int TYPE_ROW = 1, TYPE_REVOKED = 2, TYPE_CUSTOM = 3;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    public static final String ACTION_REVOKE = "撤回", ACTION_COPY = "复制";
    private final Style style = new Style();
    private ChatProvider provider;
    private OnItemLongClickListener onItemClickListener;
    private OnPopCustomClickListener onPopCustomClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private Runnable loadMore;
    private boolean copyAction;

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(new Adapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(-1)) {
                    if (loadMoreHandler != null) loadMoreHandler.loadMore(0);
                    else if (loadMore != null) loadMore.run();
                }
            }
        });
    }

    /** The rows' look. */
    public static class Style {
        public int docAvatar, patAvatar, fontSize, rightFontColor = 0xFFFFFFFF, leftFontColor = 0xFF333333;
        public Drawable leftBubble;
    }

    public void setProvider(ChatProvider provider) {
        this.provider = provider;
        provider.setOnChanged(() -> {
            getAdapter().notifyDataSetChanged();
            if (getAdapter().getItemCount() > 0) scrollToPosition(getAdapter().getItemCount() - 1);
        });
        getAdapter().notifyDataSetChanged();
    }

    public void setLoadMore(Runnable loadMore) {
        this.loadMore = loadMore;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    /** Draws custom messages in place of the listeners of the chat controllers. */
    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnPopCustomClickListener(OnPopCustomClickListener listener) {
        onPopCustomClickListener = listener;
    }

    public void enableCopyAction(boolean enable) {
        copyAction = enable;
    }

    /** The menu of the message at position (in the list's rows). */
    public void showItemPopMenu(int position, MessageInfo info, View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        if (copyAction) menu.getMenu().add(ACTION_COPY);
        if (info.isSelf() && info.getStatus() != MessageInfo.MSG_STATUS_REVOKE) menu.getMenu().add(ACTION_REVOKE);
        menu.setOnMenuItemClickListener(item -> {
            if (ACTION_REVOKE.contentEquals(item.getTitle()) && onPopCustomClickListener != null) {
                onPopCustomClickListener.onClick(position, info);
            } else if (ACTION_COPY.contentEquals(item.getTitle())) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", String.valueOf(info.getExtra())));
            }
            return true;
        });
        menu.show();
    }

    public void setDocAvatar(int resId) {
        style.docAvatar = resId;
    }

    public void setPatAvatar(int resId) {
        style.patAvatar = resId;
    }

    /**
     * Ignored in this stub. In TUIKit it sets the corner radius used to draw the avatars of the
     * messages.
     */
    public void setAvatarRadius(int radius) {
    }

    /**
     * Ignored in this stub. In TUIKit it sets the width and height of the avatars of the messages.
     */
    public void setAvatarSize(int[] size) {
    }

    public void setLeftBubble(Drawable bubble) {
        style.leftBubble = bubble;
    }

    public void setChatContextFontSize(int size) {
        style.fontSize = size;
    }

    public void setRightChatContentFontColor(int color) {
        style.rightFontColor = color;
    }

    public void setLeftChatContentFontColor(int color) {
        style.leftFontColor = color;
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return provider == null ? 0 : provider.getDataSource().size();
        }

        @Override
        public int getItemViewType(int position) {
            MessageInfo info = provider.getDataSource().get(position);
            if (info.getStatus() == MessageInfo.MSG_STATUS_REVOKE) return TYPE_REVOKED;
            return info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM ? TYPE_CUSTOM : TYPE_ROW;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REVOKED) {
                TextView notice = new TextView(parent.getContext());
                notice.setGravity(Gravity.CENTER);
                notice.setPadding(0, 16, 0, 16);
                notice.setTextColor(0xFF999999);
                notice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(notice) {
                };
            }
            if (viewType == TYPE_CUSTOM) {
                for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
                    IBaseViewHolder holder = listener.createCommonViewHolder(parent, viewType);
                    if (holder instanceof ViewHolder) return (ViewHolder) holder;
                }
            }
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
            return new MessageCustomHolder(row);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MessageInfo info = provider.getDataSource().get(position);
            if (holder instanceof MessageBaseHolder) {
                ((MessageBaseHolder) holder).setOnItemClickListener(onItemClickListener);
                if (holder instanceof MessageContentHolder) ((MessageContentHolder) holder).setStyle(style);
                ((MessageBaseHolder) holder).layoutViews(info, position);
                if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && onCustomMessageDrawListener != null
                        && holder instanceof ICustomMessageViewGroup) {
                    onCustomMessageDrawListener.onDraw((ICustomMessageViewGroup) holder, info, position);
                } else if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                    for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
                        if (listener.bindCommonViewHolder((IBaseViewHolder) holder, info, position)) break;
                    }
                }
            } else {
                ((TextView) holder.itemView).setText(info.isSelf() ? "你撤回了一条消息" : "对方撤回了一条消息");
            }
        }
    }

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** The older name of the click listener, which the older chat screens use. */
    public interface OnItemClickListener extends OnItemLongClickListener {
    }

    public interface OnPopCustomClickListener {
        void onClick(int action, MessageInfo messageInfo);
    }

    public interface OnLoadMoreHandler {
        void loadMore(int start);

        boolean isListEnd(int lastPos);
    }
}
