// Stand-in for ARouter's SerializationService (arouter-api). The app provides none.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
}
