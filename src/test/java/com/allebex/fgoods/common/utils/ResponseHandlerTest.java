/*
 * Builds reply maps with a chosen STATE and a MSG of "msg" plus that state, and passes them to
 * ResponseHandler.handle. The test then reads three outcomes: the toast shown, the listener calls
 * collected in heard, and, for 201 and 113, the logout and the start of the login screen. Each
 * call resets the toast shadow first, so lastToast reflects only that call.
 */
package com.allebex.fgoods.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.ui.view.ActivityLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The server's STATE codes as every screen's error handling treats them. */
public class ResponseHandlerTest extends AppTestBase {
    /**
     * Collects "state:msg" for each listener call across a whole test, in call order, so the later
     * list assertion sees every earlier call.
     */
    private final List<String> heard = new ArrayList<>();

    private void handle(String state, boolean withListener, boolean showToast) {
        Map<String, Object> reply = new HashMap<>();
        // A null state leaves STATE out of the map, while MSG is still put, as "msgnull".
        if (state != null) {
            reply.put("STATE", state);
        }
        reply.put("MSG", "msg" + state);
        ShadowToast.reset();
        new ResponseHandler().handle(withListener ? (s, m) -> heard.add(s + ":" + m) : null, app, reply, showToast);
    }

    @Test
    public void stateCodes() {
        handle(null, true, true);
        assertNull(lastToast());
        handle("102", true, true);
        assertEquals("设备签名错误，请重启App.", lastToast());
        // Code 101 toasts its MSG even with showToast false.
        handle("101", true, false);
        assertEquals("msg101", lastToast());
        // Codes 205 and 300 go to the listener without a toast; with no listener, 300 falls back
        // to toasting its MSG.
        handle("205", true, true);
        assertNull(lastToast());
        handle("300", true, true);
        assertNull(lastToast());
        handle("300", false, true);
        assertEquals("msg300", lastToast());
        assertEquals("[205:msg205, 300:msg300]", heard.toString());

        // A user id is set first so the logout that 201 causes has a session to clear.
        app.appMode.setUserId("U0001");
        handle("201", true, true);
        assertFalse(app.isLoggedIn());
        assertEquals("msg201", lastToast());
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());

        app.appMode.setUserId("U0001");
        handle("113", false, true);
        assertFalse(app.isLoggedIn());
        assertEquals("帐号已注销，请重新登录！", lastToast());
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void stateWithoutMessageStillReachesTheListener() {
        Map<String, Object> reply = new HashMap<>();
        reply.put("STATE", "109");
        // With no MSG the listener still gets 109, with an empty message.
        new ResponseHandler().handle((s, m) -> heard.add(s + ":" + m), app, reply, true);
        assertEquals("[109:]", heard.toString());
    }
}
