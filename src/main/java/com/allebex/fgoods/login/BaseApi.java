/*
 * Gives each subclass its own QxtAdapter, created at construction, in the protected api field.
 */
package com.allebex.fgoods.login;

import com.allebex.fgoods.network.adapter.QxtAdapter;

public abstract class BaseApi {
	protected QxtAdapter api;
	public BaseApi() {
		api = new QxtAdapter();
	}
}
