/*
 * Copies the fragment's arguments into a PatientListFragment: the string under "idEmp" and the
 * boolean under "onlyRead". It must run after the fragment's arguments bundle has been set.
 */
package com.fentedex.moudle_patient.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatientListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatientListFragment substitute = (PatientListFragment)target;
    substitute.idEmp = substitute.getArguments().getString("idEmp");
    // getBoolean gives false when the key is absent.
    substitute.onlyRead = substitute.getArguments().getBoolean("onlyRead");
  }
}
