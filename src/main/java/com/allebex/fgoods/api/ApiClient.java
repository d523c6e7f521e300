/*
 * Gives the screens' request names to HttpRequester requests. Methods that return an HttpHandler
 * hand the caller's RequestCallBack straight through. The others wrap their callback in Reply,
 * which checks STATE and hands on the reply map or its DATAS, or in AjaxReply, which hands on the
 * raw text. The helpers state and message turn a reply map, or a failed request, into the STATE
 * and message that every wrapper and AbsHttpListener report.
 */
package com.allebex.fgoods.api;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.HttpHandler;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.List;
import java.util.Map;

/**
 * The requests under the names AtySubscribeEdit and the old screens use; the requests are
 * HttpRequester's.
 */
public class ApiClient {
    /** STATE handed on when a request fails (as the server's network-error STATE). */
    static final int NETWORK_ERROR = 100;

    private static ApiClient instance = null;
    private final HttpRequester requester = HttpRequester.getInstance();

    /**
     * Makes the single instance on the first call and returns that same one afterwards.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> HttpHandler<T> getSubscription(RequestParams params, RequestCallBack<T> callback) {
        return HttpRequester.getInstance().fetchSubscribeInfo(params, callback);
    }

    public <T> HttpHandler<T> updateSubscription(RequestParams params, RequestCallBack<T> callback) {
        return HttpRequester.getInstance().updateSubscription(params, callback);
    }

    /**
     * Wrapped with datas false, so the callback gets the whole reply map rather than DATAS.
     */
    public void checkVersion(RequestParams params, SimpleCallback<Map<String, Object>> callback) {
        requester.checkVersion(params, new Reply<>(callback, false));
    }

    public <T> HttpHandler<T> getAppSerials(RequestParams params, RequestCallBack<T> callback) {
        return requester.requestOpcode(params, callback);
    }

    /**
     * Sends the same request as getRecommend; the callback gets the reply's DATAS list.
     */
    public void getBanners(RequestParams params, JsonCallback callback) {
        requester.requestHomeData(params, new Reply<>(callback, true));
    }

    public void getRecommend(RequestParams params, JsonCallback callback) {
        requester.requestHomeData(params, new Reply<>(callback, true));
    }

    /**
     * Only the DATAS list reaches the callback.
     */
    public void getTopicsBySeries(RequestParams params, SimpleCallback<List<Map<String, String>>> callback) {
        requester.getRecommendGoods(params, new Reply<>(callback, true));
    }

    public <T> HttpHandler<T> getUserInfo(RequestParams params, RequestCallBack<T> callback) {
        return requester.fetchCompanyInfo(params, callback);
    }

    /**
     * Unlike the overload above, this one checks STATE and gives the whole reply map to the
     * callback.
     */
    public void getUserInfo(RequestParams params, SimpleCallback<Map<String, Object>> callback) {
        requester.fetchCompanyInfo(params, new Reply<>(callback, false));
    }

    /** Avatar upload (THUMB): no named request takes it; it goes as QXT2032, the user code without a name. */
    public <T> HttpHandler<T> uploadAvatar(RequestParams params, RequestCallBack<T> callback) {
        return requester.queryQxt2032(params, callback);
    }

    public <T> HttpHandler<T> getOrderCount(RequestParams params, RequestCallBack<T> callback) {
        return requester.requestData(params, callback);
    }

    public <T> HttpHandler<T> requestStats(RequestParams params, RequestCallBack<T> callback) {
        return requester.requestData(params, callback);
    }

    public <T> HttpHandler<T> requestOrders(RequestParams params, RequestCallBack<T> callback) {
        return requester.listRequirements(params, callback);
    }

    /**
     * BaseCallback form of queryClaimList: on success it gets the whole reply map, on failure only
     * the message.
     */
    public void getBiddingList(RequestParams params, BaseCallback callback) {
        queryClaimList(params, new Reply<>(callback));
    }

    public <T> HttpHandler<T> queryClaimList(RequestParams params, RequestCallBack<T> callback) {
        return requester.getBiddingList(params, callback);
    }

    public void getQuotedList(RequestParams params, BaseCallback callback) {
        queryGrabbingList(params, new Reply<>(callback));
    }

    public <T> HttpHandler<T> queryGrabbingList(RequestParams params, RequestCallBack<T> callback) {
        return requester.requestQuoteList(params, callback);
    }

    /**
     * Same request as queryGrabbingList.
     */
    public <T> HttpHandler<T> getSalerOrders(RequestParams params, RequestCallBack<T> callback) {
        return requester.requestQuoteList(params, callback);
    }

    public void getSucList(RequestParams params, BaseCallback callback) {
        querySuccessList(params, new Reply<>(callback));
    }

    public <T> HttpHandler<T> querySuccessList(RequestParams params, RequestCallBack<T> callback) {
        return requester.requestSucOrderList(params, callback);
    }

    /**
     * No handler is returned; success and failure reach the BaseCallback as in getBiddingList.
     */
    public void submitCompanyInfo(RequestParams params, BaseCallback callback) {
        requester.sendRequest01(params, new Reply<>(callback));
    }

    /**
     * The AjaxCallBack gets the raw reply text whatever STATE says, so the caller reads STATE
     * itself.
     */
    public void sendValidateCode(RequestParams params, AjaxCallBack<String> callback) {
        requester.requestVerifyCode(params, new AjaxReply(callback));
    }

    public void register(RequestParams params, AjaxCallBack<String> callback) {
        requester.sendRequest06(params, new AjaxReply(callback));
    }

    /**
     * Any runtime failure while reading STATE gives NETWORK_ERROR: a null map or a missing STATE
     * (NullPointerException), or text that is not a number. Example: " 2 " trims to 2, while "OK"
     * gives 100.
     */
    static int state(Map<String, Object> map) {
        try {
            return Integer.parseInt(map.get("STATE").toString().trim());
        } catch (RuntimeException e) {
            return NETWORK_ERROR;
        }
    }

    /** The reply's MSG; the network message for a failed request (null map). */
    static String message(Map<String, Object> map) {
        // A null map stands for a request that failed; a map without MSG gives the server-error
        // string.
        if (map == null) {
            return FGoodsApp.getInstance().getString(R.string.network_except);
        }
        Object msg = map.get("MSG");
        return msg != null ? msg.toString() : FGoodsApp.getInstance().getString(R.string.server_error);
    }

    /** Hands the reply (or its DATAS) on to a SimpleCallback or BaseCallback. */
    private static class Reply<T> extends RequestCallBack<String> {
        /**
         * Exactly one of callback and baseCallback is set, chosen by the constructor; onSuccess
         * and fail test baseCallback to pick which one to call.
         */
        private final SimpleCallback<T> callback;
        private final BaseCallback baseCallback;
        /**
         * When true, a SimpleCallback gets the reply's DATAS instead of the whole map; the
         * BaseCallback form always gets the map.
         */
        private final boolean datas;

        Reply(SimpleCallback<T> callback, boolean datas) {
            this.callback = callback;
            this.baseCallback = null;
            this.datas = datas;
        }

        Reply(BaseCallback baseCallback) {
            this.callback = null;
            this.baseCallback = baseCallback;
            this.datas = false;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            Map<String, Object> map = responseInfo.getResultMap();
            // A reply whose STATE is not success goes to failure with its STATE and MSG, the same
            // path as a failed request.
            if (!CommonUtils2.isStateSuccess(map)) {
                fail(state(map), message(map));
            } else if (baseCallback != null) {
                baseCallback.onSuccess(map);
            } else {
                // The cast is unchecked, so the value's type is only checked where the callback
                // uses it as T; the raw reply text goes along as jsonInfo.
                callback.onSuccess((T) (datas ? map.get("DATAS") : map), responseInfo.result);
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // A failed request reports NETWORK_ERROR with the network message; the library's own
            // msg is not passed on.
            fail(NETWORK_ERROR, message(null));
        }

        /**
         * A BaseCallback gets only the message; a SimpleCallback also gets the STATE.
         */
        private void fail(int state, String msg) {
            if (baseCallback != null) {
                baseCallback.onFailure(msg);
            } else {
                callback.onFailure(state, msg);
            }
        }
    }

    /** Hands the raw reply on to an AjaxCallBack. */
    private static class AjaxReply extends RequestCallBack<String> {
        private final AjaxCallBack<String> callback;

        AjaxReply(AjaxCallBack<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // No STATE check here: any reply that arrives counts as success.
            callback.onSuccess(responseInfo.result);
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // The library's error and message go on, with NETWORK_ERROR as the code.
            callback.onFailure(error, NETWORK_ERROR, msg);
        }
    }
}
