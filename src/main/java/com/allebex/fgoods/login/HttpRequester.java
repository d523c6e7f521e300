/*
 * Gives the process one shared entry point for backend requests. Each method forwards its params
 * and callback to the QxtAdapter inherited from BaseApi and returns the handler that the adapter
 * gives back. Two styles coexist. Some methods call a dedicated adapter method whose name carries
 * a number. Others pass one of the code constants to the adapter's generic query. Several public
 * methods send the same constant, so differently named callers reach the same request. The
 * callback's result type T is chosen by the caller and is not checked here.
 */
package com.allebex.fgoods.login;

import com.allebex.fgoods.third.xutils.http.HttpHandler;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

public class HttpRequester extends BaseApi {
	/**
	 * getInstance fills this lazily with no synchronization, so a single instance is guaranteed
	 * only when calls come from one thread.
	 */
	private static HttpRequester instance = null;

	/** "status" of a successful reply to withdrawOffer. */
	public static final int STATUS_SUC = 0;

	// ADAPTER code of each named request below (a backend serves the same codes);
	// the older wrappers: sendRequest05 QXT2001, postLogin QXT2004, fetchCompanyInfo QXT2021
	public static final String CERTIFY = "QXT1001";
	/**
	 * requestVerifyCode sends this constant through query.
	 */
	public static final String SEND_SMS_CODE = "QXT2001";
	public static final String REGISTER = "QXT2002";
	public static final String RESET_PASSWORD = "QXT2003";
	public static final String SUBMIT_DEVICE_INFO = "QXT2005";
	public static final String CERT_STATE = "QXT2006";
	public static final String CHECK_VERSION = "QXT2007";
	/**
	 * Three methods below send this same code: fetchSubscribeInfo, requestSubscription and
	 * requestOpcode.
	 */
	public static final String SUBSCRIPTION = "QXT2008";
	public static final String UPDATE_SUBSCRIPTION = "QXT2009";
	public static final String HOME_DATA = "QXT2010";
	/**
	 * Both listRequirements and queryFindingOrders send this code. FINDING_LIST is a different
	 * code, used by listFindingRequirements.
	 */
	public static final String REQUIREMENT_LIST = "QXT2011";
	public static final String ORDER_COUNTS = "QXT2012";
	public static final String REQUIRE_DETAIL = "QXT2013";
	/**
	 * Both sendOrderRequest and publishFindGoods send this code.
	 */
	public static final String PUBLISH_REQUIREMENT = "QXT2014";
	public static final String BIDDING_LIST = "QXT2015";
	/**
	 * Both requestSubmitQuote and sendRequest send this code.
	 */
	public static final String SUBMIT_QUOTE = "QXT2016";
	public static final String IGNORE_REQUIRE = "QXT2017";
	public static final String WITHDRAW_OFFER = "QXT2018";
	public static final String OFFER_LIST = "QXT2019";
	/**
	 * Both confirmOffer and sendConfirmOffer send this code.
	 */
	public static final String CONFIRM_OFFER = "QXT2020";
	/**
	 * Both cancelRequirement and cancelRequire send this code.
	 */
	public static final String CANCEL_REQUIREMENT = "QXT2022";
	public static final String QUOTE_LIST = "QXT2023";
	/**
	 * Three methods send this code: queryContracts, sendSucRequest and requestSucOrderList.
	 */
	public static final String CONTRACT_LIST = "QXT2024";
	public static final String DELETE_REQUIREMENT = "QXT2025";
	public static final String CONTRACT_DETAIL = "QXT2026";
	public static final String RATE_CONTRACT = "QXT2027";
	public static final String UPDATE_COMPANY_NAME = "QXT2028";
	public static final String UPDATE_CONTACT_NAME = "QXT2029";
	public static final String FINDING_LIST = "QXT2030";
	/**
	 * Three methods send this code: postFeedback, submitFeedback and uploadFeedback.
	 */
	public static final String FEEDBACK = "QXT2031";
	public static final String BIND_PHONE = "QXT2034";
	public static final String SHARE_INFO = "QXT2096";
	public static final String RECOMMEND_GOODS = "QXT3002";

	/**
	 * The constructor is private, so instances come only from getInstance. super() creates the
	 * QxtAdapter that every request from this object goes through.
	 */
	private HttpRequester() {
		super();
	}

	/**
	 * Creates the instance on the first call. Every later call returns that same object, and with
	 * it the same adapter.
	 */
	public static HttpRequester getInstance() {
		if (instance == null) {
			instance = new HttpRequester();
		}
		return instance;
	}

	/**
	 * Calls the adapter's dedicated queryQxt1001. sendRequest01 instead passes CERTIFY to the
	 * generic query.
	 */
	public <T> HttpHandler<T> queryQxt1001(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt1001(params, callback);
	}

	/**
	 * sendRequest02 through sendRequest04 call adapter methods numbered 1002 to 1004. No constant
	 * above holds those numbers.
	 */
	public <T> HttpHandler<T> sendRequest02(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt1002(params, callback);
	}

	public <T> HttpHandler<T> sendRequest03(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt1003(params, callback);
	}

	public <T> HttpHandler<T> sendRequest04(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt1004(params, callback);
	}

	/**
	 * requestVerifyCode sends SEND_SMS_CODE through the generic query, not through this dedicated
	 * adapter method.
	 */
	public <T> HttpHandler<T> sendRequest05(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2001(params, callback);
	}

	/**
	 * From here to queryQxt2096, each method forwards to the adapter method with the same name.
	 * Most of the numbers in these names also appear in the constants above, which the query-based
	 * methods further down pass instead.
	 */
	public <T> HttpHandler<T> queryQxt2002(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2002(params, callback);
	}

	public <T> HttpHandler<T> queryQxt2003(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2003(params, callback);
	}

	/**
	 * LoginManager.loginWithMobile calls this with MOBILE and PASSWD body parameters.
	 * LoginCallback parses the reply.
	 */
	public <T> HttpHandler<T> postLogin(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2004(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2005(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2005(params, callback);
	}

	public <T> HttpHandler<T> queryQxt2006(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2006(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2007(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2007(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2008(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2008(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2009(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2009(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2010(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2010(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2011(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2011(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2012(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2012(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2013(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2013(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2014(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2014(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2015(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2015(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2016(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2016(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2017(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2017(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2018(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2018(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2019(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2019(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2020(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2020(params, callback);
	}
	
	/**
	 * LoginManager.fetchUserInfo calls this with empty params. CompanyInfoCallback handles the
	 * reply.
	 */
	public <T> HttpHandler<T> fetchCompanyInfo(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2021(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2022(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2022(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2023(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2023(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2024(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2024(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2025(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2025(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2026(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2026(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2027(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2027(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2028(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2028(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2029(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2029(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2030(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2030(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2031(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2031(params, callback);
	}
	
	/**
	 * No constant above holds QXT2032. This method calls the adapter's queryQxt2032 directly.
	 */
	public <T> HttpHandler<T> queryQxt2032(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2032(params, callback);
	}
	public <T> HttpHandler<T> queryQxt2034(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2034(params, callback);
	}
	public <T> HttpHandler<T> queryQxt3002(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt3002(params, callback);
	}
	
	public <T> HttpHandler<T> queryQxt2096(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryQxt2096(params, callback);
	}
	
	/**
	 * This is the only forwarder whose adapter method name does not start with queryQxt.
	 */
	public <T> HttpHandler<T> queryTim1001(RequestParams params,
			RequestCallBack<T> callback) {
		return api.queryTim1001(params, callback);
	}

	/**
	 * From here on, each method passes a code constant to the adapter's generic query, with the
	 * caller's params and callback unchanged.
	 */
	public <T> HttpHandler<T> sendRequest01(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CERTIFY, params, callback);
	}

	public <T> HttpHandler<T> requestVerifyCode(RequestParams params, RequestCallBack<T> callback) {
		return api.query(SEND_SMS_CODE, params, callback);
	}

	public <T> HttpHandler<T> sendRequest06(RequestParams params, RequestCallBack<T> callback) {
		return api.query(REGISTER, params, callback);
	}

	public <T> HttpHandler<T> resetPassword(RequestParams params, RequestCallBack<T> callback) {
		return api.query(RESET_PASSWORD, params, callback);
	}

	public <T> HttpHandler<T> submitDeviceInfo(RequestParams params, RequestCallBack<T> callback) {
		return api.query(SUBMIT_DEVICE_INFO, params, callback);
	}

	public <T> HttpHandler<T> requestCertState(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CERT_STATE, params, callback);
	}

	public <T> HttpHandler<T> checkVersion(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CHECK_VERSION, params, callback);
	}

	public <T> HttpHandler<T> fetchSubscribeInfo(RequestParams params, RequestCallBack<T> callback) {
		return api.query(SUBSCRIPTION, params, callback);
	}

	/**
	 * requestSubscription sends the same SUBSCRIPTION code as fetchSubscribeInfo. Any difference
	 * between the two requests comes only from the params.
	 */
	public <T> HttpHandler<T> requestSubscription(RequestParams params, RequestCallBack<T> callback) {
		return api.query(SUBSCRIPTION, params, callback);
	}

	/**
	 * This is a third name for SUBSCRIPTION. It sends nothing that would tell it apart from the
	 * two methods above.
	 */
	public <T> HttpHandler<T> requestOpcode(RequestParams params, RequestCallBack<T> callback) {
		return api.query(SUBSCRIPTION, params, callback);
	}

	public <T> HttpHandler<T> updateSubscription(RequestParams params, RequestCallBack<T> callback) {
		return api.query(UPDATE_SUBSCRIPTION, params, callback);
	}

	public <T> HttpHandler<T> requestHomeData(RequestParams params, RequestCallBack<T> callback) {
		return api.query(HOME_DATA, params, callback);
	}

	public <T> HttpHandler<T> listRequirements(RequestParams params, RequestCallBack<T> callback) {
		return api.query(REQUIREMENT_LIST, params, callback);
	}

	/**
	 * queryFindingOrders sends REQUIREMENT_LIST, the same code as listRequirements, not
	 * FINDING_LIST.
	 */
	public <T> HttpHandler<T> queryFindingOrders(RequestParams params, RequestCallBack<T> callback) {
		return api.query(REQUIREMENT_LIST, params, callback);
	}

	public <T> HttpHandler<T> requestData(RequestParams params, RequestCallBack<T> callback) {
		return api.query(ORDER_COUNTS, params, callback);
	}

	public <T> HttpHandler<T> requestRequireDetail(RequestParams params, RequestCallBack<T> callback) {
		return api.query(REQUIRE_DETAIL, params, callback);
	}

	public <T> HttpHandler<T> sendOrderRequest(RequestParams params, RequestCallBack<T> callback) {
		return api.query(PUBLISH_REQUIREMENT, params, callback);
	}

	/**
	 * publishFindGoods sends the same PUBLISH_REQUIREMENT code as sendOrderRequest.
	 */
	public <T> HttpHandler<T> publishFindGoods(RequestParams params, RequestCallBack<T> callback) {
		return api.query(PUBLISH_REQUIREMENT, params, callback);
	}

	public <T> HttpHandler<T> getBiddingList(RequestParams params, RequestCallBack<T> callback) {
		return api.query(BIDDING_LIST, params, callback);
	}

	public <T> HttpHandler<T> requestSubmitQuote(RequestParams params, RequestCallBack<T> callback) {
		return api.query(SUBMIT_QUOTE, params, callback);
	}

	/**
	 * sendRequest sends SUBMIT_QUOTE, the same code as requestSubmitQuote.
	 */
	public <T> HttpHandler<T> sendRequest(RequestParams params, RequestCallBack<T> callback) {
		return api.query(SUBMIT_QUOTE, params, callback);
	}

	public <T> HttpHandler<T> requestIgnoreRequire(RequestParams params, RequestCallBack<T> callback) {
		return api.query(IGNORE_REQUIRE, params, callback);
	}

	/**
	 * Nothing here reads the reply. Comparing its status with STATUS_SUC is up to the callback.
	 */
	public <T> HttpHandler<T> withdrawOffer(RequestParams params, RequestCallBack<T> callback) {
		return api.query(WITHDRAW_OFFER, params, callback);
	}

	public <T> HttpHandler<T> queryOffers(RequestParams params, RequestCallBack<T> callback) {
		return api.query(OFFER_LIST, params, callback);
	}

	public <T> HttpHandler<T> confirmOffer(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CONFIRM_OFFER, params, callback);
	}

	/**
	 * sendConfirmOffer sends the same CONFIRM_OFFER code as confirmOffer.
	 */
	public <T> HttpHandler<T> sendConfirmOffer(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CONFIRM_OFFER, params, callback);
	}

	public <T> HttpHandler<T> cancelRequirement(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CANCEL_REQUIREMENT, params, callback);
	}

	/**
	 * cancelRequire sends the same CANCEL_REQUIREMENT code as cancelRequirement.
	 */
	public <T> HttpHandler<T> cancelRequire(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CANCEL_REQUIREMENT, params, callback);
	}

	public <T> HttpHandler<T> requestQuoteList(RequestParams params, RequestCallBack<T> callback) {
		return api.query(QUOTE_LIST, params, callback);
	}

	public <T> HttpHandler<T> queryContracts(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CONTRACT_LIST, params, callback);
	}

	/**
	 * sendSucRequest and requestSucOrderList both send CONTRACT_LIST, the same code as
	 * queryContracts.
	 */
	public <T> HttpHandler<T> sendSucRequest(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CONTRACT_LIST, params, callback);
	}

	public <T> HttpHandler<T> requestSucOrderList(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CONTRACT_LIST, params, callback);
	}

	public <T> HttpHandler<T> deleteRequirement(RequestParams params, RequestCallBack<T> callback) {
		return api.query(DELETE_REQUIREMENT, params, callback);
	}

	/**
	 * fetchDetail sends CONTRACT_DETAIL.
	 */
	public <T> HttpHandler<T> fetchDetail(RequestParams params, RequestCallBack<T> callback) {
		return api.query(CONTRACT_DETAIL, params, callback);
	}

	public <T> HttpHandler<T> rateContract(RequestParams params, RequestCallBack<T> callback) {
		return api.query(RATE_CONTRACT, params, callback);
	}

	public <T> HttpHandler<T> updateCompanyName(RequestParams params, RequestCallBack<T> callback) {
		return api.query(UPDATE_COMPANY_NAME, params, callback);
	}

	public <T> HttpHandler<T> updateContactName(RequestParams params, RequestCallBack<T> callback) {
		return api.query(UPDATE_CONTACT_NAME, params, callback);
	}

	/**
	 * listFindingRequirements sends FINDING_LIST, which is a different code from the
	 * REQUIREMENT_LIST that queryFindingOrders sends.
	 */
	public <T> HttpHandler<T> listFindingRequirements(RequestParams params, RequestCallBack<T> callback) {
		return api.query(FINDING_LIST, params, callback);
	}

	public <T> HttpHandler<T> postFeedback(RequestParams params, RequestCallBack<T> callback) {
		return api.query(FEEDBACK, params, callback);
	}

	/**
	 * submitFeedback and uploadFeedback send the same FEEDBACK code as postFeedback.
	 */
	public <T> HttpHandler<T> submitFeedback(RequestParams params, RequestCallBack<T> callback) {
		return api.query(FEEDBACK, params, callback);
	}

	public <T> HttpHandler<T> uploadFeedback(RequestParams params, RequestCallBack<T> callback) {
		return api.query(FEEDBACK, params, callback);
	}

	public <T> HttpHandler<T> bindPhone(RequestParams params, RequestCallBack<T> callback) {
		return api.query(BIND_PHONE, params, callback);
	}

	public <T> HttpHandler<T> fetchShareInfo(RequestParams params, RequestCallBack<T> callback) {
		return api.query(SHARE_INFO, params, callback);
	}

	public <T> HttpHandler<T> getRecommendGoods(RequestParams params, RequestCallBack<T> callback) {
		return api.query(RECOMMEND_GOODS, params, callback);
	}
}
