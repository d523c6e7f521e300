package com.allebex.fgoods.common.model;

import java.io.Serializable;
import java.util.Map;

/**
 * One pushed socket message (a JSON object with MODE), broadcast in a list by BackService.
 */
public class SocketMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
