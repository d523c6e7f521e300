// Stand-in for the Umeng community SDK's CommUser bean (a plain stand-in, not the real SDK).
package com.umeng.comm.core.beans;

import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;

public class CommUser extends BaseBean {
    public String id;
    public String token;
    public String name;
    public String customField;
    public boolean isFollowed;

    /** Stores the user in the local database. */
    public void saveEntity() {
        DatabaseAPI.getInstance().users.put(id, this);
    }

    public void save() {
        saveEntity();
    }
}
