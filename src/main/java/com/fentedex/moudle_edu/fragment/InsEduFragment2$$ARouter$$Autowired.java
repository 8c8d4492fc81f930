/*
 * Copies the "loadUrl" string from an InsEduFragment2's arguments bundle into its loadUrl field,
 * after looking up ARouter's SerializationService.
 */
package com.fentedex.moudle_edu.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InsEduFragment2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InsEduFragment2 substitute = (InsEduFragment2)target;
    // getArguments must be non-null here or this line throws, and a missing key leaves loadUrl
    // null.
    substitute.loadUrl = substitute.getArguments().getString("loadUrl");
  }
}
