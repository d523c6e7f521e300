package com.allebex.fgoods.login;

import com.allebex.fgoods.third.xutils.d.c;
import com.allebex.fgoods.third.xutils.d.e;
import com.allebex.fgoods.third.xutils.d.a.d;

public class HttpRequester extends BaseApi {
	private static HttpRequester instance = null;

	private HttpRequester() {
		super();
	}

	public static HttpRequester getInstance() {
		if (instance == null) {
			instance = new HttpRequester();
		}
		return instance;
	}

	public <T> c<T> queryQxt1001(e params,
			d<T> callback) {
		return api.queryQxt1001(params, callback);
	}

	public <T> c<T> sendRequest02(e params,
			d<T> callback) {
		return api.queryQxt1002(params, callback);
	}

	public <T> c<T> sendRequest03(e params,
			d<T> callback) {
		return api.queryQxt1003(params, callback);
	}

	public <T> c<T> sendRequest04(e params,
			d<T> callback) {
		return api.queryQxt1004(params, callback);
	}

	public <T> c<T> sendRequest05(e params,
			d<T> callback) {
		return api.queryQxt2001(params, callback);
	}

	public <T> c<T> queryQxt2002(e params,
			d<T> callback) {
		return api.queryQxt2002(params, callback);
	}

	public <T> c<T> queryQxt2003(e params,
			d<T> callback) {
		return api.queryQxt2003(params, callback);
	}

	public <T> c<T> postLogin(e params,
			d<T> callback) {
		return api.queryQxt2004(params, callback);
	}
	
	public <T> c<T> queryQxt2005(e params,
			d<T> callback) {
		return api.queryQxt2005(params, callback);
	}

	public <T> c<T> queryQxt2006(e params,
			d<T> callback) {
		return api.queryQxt2006(params, callback);
	}
	
	public <T> c<T> queryQxt2007(e params,
			d<T> callback) {
		return api.queryQxt2007(params, callback);
	}
	
	public <T> c<T> queryQxt2008(e params,
			d<T> callback) {
		return api.queryQxt2008(params, callback);
	}
	
	public <T> c<T> queryQxt2009(e params,
			d<T> callback) {
		return api.queryQxt2009(params, callback);
	}
	
	public <T> c<T> queryQxt2010(e params,
			d<T> callback) {
		return api.queryQxt2010(params, callback);
	}
	
	public <T> c<T> queryQxt2011(e params,
			d<T> callback) {
		return api.queryQxt2011(params, callback);
	}
	
	public <T> c<T> queryQxt2012(e params,
			d<T> callback) {
		return api.queryQxt2012(params, callback);
	}
	
	public <T> c<T> queryQxt2013(e params,
			d<T> callback) {
		return api.queryQxt2013(params, callback);
	}
	
	public <T> c<T> queryQxt2014(e params,
			d<T> callback) {
		return api.queryQxt2014(params, callback);
	}
	
	public <T> c<T> queryQxt2015(e params,
			d<T> callback) {
		return api.queryQxt2015(params, callback);
	}
	
	public <T> c<T> queryQxt2016(e params,
			d<T> callback) {
		return api.queryQxt2016(params, callback);
	}
	
	public <T> c<T> queryQxt2017(e params,
			d<T> callback) {
		return api.queryQxt2017(params, callback);
	}
	
	public <T> c<T> queryQxt2018(e params,
			d<T> callback) {
		return api.queryQxt2018(params, callback);
	}
	
	public <T> c<T> queryQxt2019(e params,
			d<T> callback) {
		return api.queryQxt2019(params, callback);
	}
	
	public <T> c<T> queryQxt2020(e params,
			d<T> callback) {
		return api.queryQxt2020(params, callback);
	}
	
	public <T> c<T> fetchCompanyInfo(e params,
			d<T> callback) {
		return api.queryQxt2021(params, callback);
	}
	
	public <T> c<T> queryQxt2022(e params,
			d<T> callback) {
		return api.queryQxt2022(params, callback);
	}
	
	public <T> c<T> queryQxt2023(e params,
			d<T> callback) {
		return api.queryQxt2023(params, callback);
	}
	
	public <T> c<T> queryQxt2024(e params,
			d<T> callback) {
		return api.queryQxt2024(params, callback);
	}
	
	public <T> c<T> queryQxt2025(e params,
			d<T> callback) {
		return api.queryQxt2025(params, callback);
	}
	
	public <T> c<T> queryQxt2026(e params,
			d<T> callback) {
		return api.queryQxt2026(params, callback);
	}
	
	public <T> c<T> queryQxt2027(e params,
			d<T> callback) {
		return api.queryQxt2027(params, callback);
	}
	
	public <T> c<T> queryQxt2028(e params,
			d<T> callback) {
		return api.queryQxt2028(params, callback);
	}
	
	public <T> c<T> queryQxt2029(e params,
			d<T> callback) {
		return api.queryQxt2029(params, callback);
	}
	
	public <T> c<T> queryQxt2030(e params,
			d<T> callback) {
		return api.queryQxt2030(params, callback);
	}
	
	public <T> c<T> queryQxt2031(e params,
			d<T> callback) {
		return api.queryQxt2031(params, callback);
	}
	
	public <T> c<T> queryQxt2032(e params,
			d<T> callback) {
		return api.queryQxt2032(params, callback);
	}
	public <T> c<T> queryQxt2034(e params,
			d<T> callback) {
		return api.queryQxt2034(params, callback);
	}
	public <T> c<T> queryQxt3002(e params,
			d<T> callback) {
		return api.queryQxt3002(params, callback);
	}
	
	public <T> c<T> queryQxt2096(e params,
			d<T> callback) {
		return api.queryQxt2096(params, callback);
	}
	
	public <T> c<T> queryTim1001(e params,
			d<T> callback) {
		return api.queryTim1001(params, callback);
	}
}
