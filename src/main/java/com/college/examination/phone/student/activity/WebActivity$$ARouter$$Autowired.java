/*
 * Copies route arguments into WebActivity when ARouter injects it: pageType comes from the int
 * extra "type" and pageTitle from the string extra "title". Each field keeps its current value
 * when its extra is missing.
 */
package com.college.examination.phone.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    // getIntExtra already falls back to the given default, so this line needs no null check on the
    // extras.
    substitute.pageType = substitute.getIntent().getIntExtra("type", substitute.pageType);
    // The extras bundle can be null. This check avoids calling getString on null and leaves
    // pageTitle unchanged in that case.
    substitute.pageTitle = substitute.getIntent().getExtras() == null ? substitute.pageTitle : substitute.getIntent().getExtras().getString("title", substitute.pageTitle);
  }
}
