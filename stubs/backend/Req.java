// Stands in for the app's server (which cannot be had): one request to <base>/Adapter?ADAPTER=<code>, and its failure reply.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class Req {
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    final Store store;
    String adapter;
    /** The user of USERID, once checked by BackendServer; null for anonymous requests. */
    Store.User user;

    Req(Store store) {
        this.store = store;
    }

    /** The field's value, trimmed; "" when absent. */
    String get(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    /** The field's value; a failure reply with STATE 101 and this message when it is empty. */
    String need(String name, String msg) {
        String v = get(name);
        if (v.isEmpty()) {
            throw new Fail("101", msg);
        }
        return v;
    }

    /** The logged-in user; 201 when the request carries none. */
    Store.User user() {
        if (user == null) {
            throw new Fail("201", "请先登录");
        }
        return user;
    }

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("STATE", "0");
        m.put("MSG", "");
        return m;
    }

    static class Fail extends RuntimeException {
        final String state;

        Fail(String state, String msg) {
            super(msg);
            this.state = state;
        }
    }
}
