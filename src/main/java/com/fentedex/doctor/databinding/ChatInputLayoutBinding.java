/*
 * View binding for the chat_input_layout layout: a LinearLayout root with ten required child views
 * (text input, voice button, face, more, send, quick-send and a divider). inflate inflates without
 * attaching, optionally adds the root to the parent, and then calls bind. bind resolves every
 * child by id and fails on the first one that is absent.
 */
package com.fentedex.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentedex.doctor.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;

public final class ChatInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TIMMentionEditText chatMessageInput;

  @NonNull
  public final Button chatVoiceInput;

  @NonNull
  public final ImageView faceBtn;

  @NonNull
  public final LinearLayout llQuickSend;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final RelativeLayout moreGroups;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView tvQuickSend;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ImageView voiceInputSwitch;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is therefore a
   * non-null view that was found.
   */
  private ChatInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TIMMentionEditText chatMessageInput, @NonNull Button chatVoiceInput,
      @NonNull ImageView faceBtn, @NonNull LinearLayout llQuickSend, @NonNull ImageView moreBtn,
      @NonNull RelativeLayout moreGroups, @NonNull Button sendBtn, @NonNull TextView tvQuickSend,
      @NonNull View viewLine, @NonNull ImageView voiceInputSwitch) {
    this.rootView = rootView;
    this.chatMessageInput = chatMessageInput;
    this.chatVoiceInput = chatVoiceInput;
    this.faceBtn = faceBtn;
    this.llQuickSend = llQuickSend;
    this.moreBtn = moreBtn;
    this.moreGroups = moreGroups;
    this.sendBtn = sendBtn;
    this.tvQuickSend = tvQuickSend;
    this.viewLine = viewLine;
    this.voiceInputSwitch = voiceInputSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other inflate, attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    // id always holds the last id looked up, so a break reports the first missing view. For
    // example, if the input and voice button are found but face_btn is not, id is R.id.face_btn
    // and the message ends with that resource's full name.
    missingId: {
      id = R.id.chat_message_input;
      TIMMentionEditText chatMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.chat_voice_input;
      Button chatVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInput == null) {
        break missingId;
      }

      id = R.id.face_btn;
      ImageView faceBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.ll_quickSend;
      LinearLayout llQuickSend = ViewBindings.findChildViewById(rootView, id);
      if (llQuickSend == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_groups;
      RelativeLayout moreGroups = ViewBindings.findChildViewById(rootView, id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tv_quickSend;
      TextView tvQuickSend = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickSend == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as a plain View, so any widget with this id satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.voice_input_switch;
      ImageView voiceInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new ChatInputLayoutBinding((LinearLayout) rootView, chatMessageInput, chatVoiceInput,
          faceBtn, llQuickSend, moreBtn, moreGroups, sendBtn, tvQuickSend, viewLine,
          voiceInputSwitch);
    }
    // Reached only by a break, so id refers to a view the layout lacks, not to an unknown
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
