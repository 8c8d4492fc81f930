/*
 * When ARouter injects a ChannelActivity, this copies the "channels" string extra from the
 * launching Intent into its channels field. It also looks up ARouter's SerializationService.
 */
package com.fentedex.prescribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelActivity substitute = (ChannelActivity)target;
    // If the extra is absent, channels stays null, and loadData then starts with an empty
    // selection.
    substitute.channels = substitute.getIntent().getStringExtra("channels");
  }
}
