package com.allebex.fgoods.api;

import java.util.List;
import java.util.Map;

/**
 * A SimpleCallback for the requests that answer with a DATAS list.
 */
public abstract class JsonCallback extends SimpleCallback<List<Map<String, String>>> {
}
