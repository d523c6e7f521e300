/*
 * Serializable wrapper that lets a string map travel as one Serializable value; the setter keeps
 * the map reference it is given.
 */
package com.allebex.fgoods.common.model;

import java.io.Serializable;
import java.util.Map;

public class MapHolder implements Serializable {

    /**
     * A fixed serialVersionUID keeps saved forms readable as long as it is not changed.
     */
    private static final long serialVersionUID = -6303659083052149904L;

    private Map<String, String> entries;

    public Map<String, String> getEntries() {
        return entries;
    }

    public void setEntries(Map<String, String> entries) {
        this.entries = entries;
    }
}
