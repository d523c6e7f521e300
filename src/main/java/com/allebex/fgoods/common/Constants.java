package com.allebex.fgoods.common;

import com.allebex.fgoods.common.constants.ResultCodes;

/**
 * Keys and reply codes of the account service used by the fragment-based registration.
 */
public interface Constants {
    String LOG_TAG = "FGoods";

    String SP_IS_LOGIN_KEY = "isLogin";
    String SP_TOKEN_KEY = "token";
    String SP_DDCUENTA_ID_KEY = "cuentaId";
    String SP_MOBILE_KEY = "UserMobile";
    /** Intent key of the SMS serial number. */
    String KEY_SERNO = "SERNO";

    int SUCCESS = ResultCodes.CODE_100;
    int SERVER_INTERNAL_ERROR = ResultCodes.CODE_101;
    int SERVER_ACCEPT_ERROR = ResultCodes.CODE_102;
    int REQUEST_INVALID = ResultCodes.CODE_108;
    int DUPLICATE_DATA = ResultCodes.CODE_109;
    int PAID = ResultCodes.CODE_111;
    int PARAM_MISSING = ResultCodes.CODE_113;
    int LOGIN_ERROR = ResultCodes.CODE_201;
}
