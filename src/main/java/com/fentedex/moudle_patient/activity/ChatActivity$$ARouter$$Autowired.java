/*
 * Copies launch extras from the target ChatActivity's intent into its fields. The "imIdentifier"
 * extra fills otherImId, and the other fields use their own names as keys.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private  SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // Boolean and int extras fall back to the field's current value, so a missing extra leaves the
    // field unchanged. A missing string extra sets its field to null.
    substitute.isEnd = substitute.getIntent().getBooleanExtra("isEnd", substitute.isEnd);
    substitute.isComp = substitute.getIntent().getBooleanExtra("isComp", substitute.isComp);
    substitute.chatName = substitute.getIntent().getStringExtra("chatName");
    substitute.otherImId = substitute.getIntent().getStringExtra("imIdentifier");
    substitute.fgMedHospital = substitute.getIntent().getIntExtra("fgMedHospital", substitute.fgMedHospital);
  }
}
