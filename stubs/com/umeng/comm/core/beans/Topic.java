// Stand-in for the Umeng community SDK's Topic bean (a plain stand-in, not the real SDK).
package com.umeng.comm.core.beans;

public class Topic extends BaseBean {
    public String id;
    public String name;

    private Topic() {
    }

    public Topic(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
