/*
 * Fills TheoryCorrectionActivity.theoryId from the launching intent's long extra "id" when ARouter
 * injects the target. If the extra is absent, the field keeps its current value, which is 0 unless
 * already set.
 */
package com.college.examination.phone.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class TheoryCorrectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    TheoryCorrectionActivity substitute = (TheoryCorrectionActivity)target;
    // getLongExtra falls back to the field's own value, so a missing extra leaves theoryId as it
    // was.
    substitute.theoryId = substitute.getIntent().getLongExtra("id", substitute.theoryId);
  }
}
