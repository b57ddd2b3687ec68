/*
 * Copies the long extra "id" from the launching Intent into ScreeningDetailActivity.id, the
 * posting id ScreeningActivity sends; with no such extra the field keeps its value, 0 for a fresh
 * activity.
 */
package com.college.examination.phone.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ScreeningDetailActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    ScreeningDetailActivity substitute = (ScreeningDetailActivity) target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
