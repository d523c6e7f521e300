// Stand-in for the Umeng share SDK 4.x UMServiceFactory, obfuscated as com.umeng.socialize.controller.a_2 (a plain stand-in, not the real SDK).
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    /** getUMSocialService: one service per descriptor. */
    public static synchronized UMSocialService a(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            services.put(descriptor, service);
        }
        return service;
    }
}
