package com.college.examination.phone;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import app.utils.AppUtils;
import push.PushHelper;
import stubs.server.ApiServer;

/**
 * A test of the app against a fresh stand-in server on 127.0.0.1:8089. Static state outlives a test's
 * application: the key-value store is pointed at this one, and the screens of earlier tests are
 * taken off the event bus.
 */
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startApp() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        AppUtils.instance = null;
        AppUtils.getInstance();
        PushHelper.deviceToken = "device-token-1";
        server = ApiServer.start(8089);
    }

    @After
    public void stopApp() {
        server.stop();
    }
}
