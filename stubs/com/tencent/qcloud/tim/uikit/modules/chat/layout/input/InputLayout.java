// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/** The input bar: quick replies, the text box and its send button (shown once there is text). */
public class InputLayout extends LinearLayout {
    private final EditText input;
    private final View sendButton, quickSend, moreButton;
    private MessageHandler messageHandler;
    private OnSendMessageListener onSendMessageListener;
    private String draft;
    private final java.util.List<InputMoreActionUnit> moreActions = new java.util.ArrayList<>();

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input_layout, this, true);
        input = findViewById(R.id.chat_message_input);
        sendButton = findViewById(R.id.send_btn);
        quickSend = findViewById(R.id.ll_quickSend);
        moreButton = findViewById(R.id.more_btn);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.toString().trim().length() > 0;
                sendButton.setVisibility(hasText ? VISIBLE : GONE);
                moreButton.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        sendButton.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            MessageInfo info = MessageInfoUtil.buildTextMessage(text);
            if (messageHandler != null) messageHandler.sendMessage(info);
            if (onSendMessageListener != null) onSendMessageListener.onSend(text);
            input.setText("");
        });
    }

    public EditText getInputText() {
        return input;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void setOnSendMessageListener(OnSendMessageListener listener) {
        onSendMessageListener = listener;
    }

    /** Keeps what is typed and not sent. */
    public void setDraft() {
        draft = input.getText().toString();
    }

    public String getDraft() {
        return draft;
    }

    public void setQuickSendVisible(boolean visible) {
        quickSend.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setQuickSendClickListener(OnClickListener listener) {
        findViewById(R.id.tv_quickSend).setOnClickListener(listener);
    }

    public EditText getTextInput() {
        return input;
    }

    public View getBtnQuickSend() {
        return quickSend;
    }

    /** Puts an action in the menu that the "more" button opens; choosing it runs its click listener. */
    public void addAction(final InputMoreActionUnit action) {
        moreActions.add(action);
        moreButton.setOnClickListener(v -> {
            android.widget.PopupMenu menu = new android.widget.PopupMenu(getContext(), moreButton);
            for (int i = 0; i < moreActions.size(); i++) menu.getMenu().add(0, i, i, moreActions.get(i).getTitleId());
            menu.setOnMenuItemClickListener(item -> {
                View.OnClickListener listener = moreActions.get(item.getItemId()).getOnClickListener();
                if (listener != null) listener.onClick(moreButton);
                return true;
            });
            menu.show();
        });
    }

    /**
     * Empty in this stub, so the flag is ignored. In TUIKit, each of the disable methods here
     * removes its built-in action from the input bar's extra panel: camera capture here, and file,
     * photo and video recording below.
     */
    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableSendPhotoAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    /**
     * The listener is dropped in this stub. TUIKit keeps it and calls it to open group-member
     * selection when a mention is typed in a group chat.
     */
    public void setStartActivityListener(OnStartActivityListener listener) {
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface OnSendMessageListener {
        void onSend(String text);
    }

    public interface OnStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }
}
