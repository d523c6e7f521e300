/*
 * Fixed Intent extra keys, so the sending and receiving screens use identical strings.
 */
package com.allebex.fgoods.common;

public class IntentKeys {

    public static final String EXTRA_IS_GOBACK = "intent_arg_is_goback";
    public static final String EXTRA_COMPANY_NAME = "intent_arg_company_name";



}
