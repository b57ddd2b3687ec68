/*
 * ARouter injector for ArguementDetailActivity. It fills arguementId from the launching Intent's
 * long extra "id".
 */
package com.college.examination.phone.teacher.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ArguementDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    ArguementDetailActivity substitute = (ArguementDetailActivity)target;
    // If the extra is absent, the field keeps its current value, which is 0 unless it was set
    // earlier.
    substitute.arguementId = substitute.getIntent().getLongExtra("id", substitute.arguementId);
  }
}
