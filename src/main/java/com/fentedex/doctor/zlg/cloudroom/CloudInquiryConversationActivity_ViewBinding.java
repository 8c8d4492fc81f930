/*
 * Binds a conversation screen's chat layout and end label into the activity's fields by resource
 * ID and clears them on unbind; no click handlers are attached, so unbind only nulls fields.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class CloudInquiryConversationActivity_ViewBinding implements Unbinder {
  private CloudInquiryConversationActivity target;

  @UiThread
  public CloudInquiryConversationActivity_ViewBinding(CloudInquiryConversationActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudInquiryConversationActivity_ViewBinding(CloudInquiryConversationActivity target,
      View source) {
    this.target = target;

    // Throws if either ID is missing or its view has another type.
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudInquiryConversationActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
    target.tvEnd = null;
  }
}
