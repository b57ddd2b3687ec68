/*
 * Copies the "id" intent extra into NoticeActivity.noticeId when inject runs on that activity. The
 * field keeps its current value when the extra is absent.
 */
package com.college.examination.phone.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeActivity substitute = (NoticeActivity)target;
    // getLongExtra falls back to the field's own value, which makes it the default.
    substitute.noticeId = substitute.getIntent().getLongExtra("id", substitute.noticeId);
  }
}
