package com.allebex.fgoods.common;

/**
 * Reply kinds for JsonParser.parse.
 */
public interface JSONConstants {
    /** DATAS is the value itself (e.g. the SMS serial number). */
    int TYPE_REGISTER = 1;
    /** DATAS holds ID and TOKEN of the account, given as "ID,TOKEN". */
    int TYPE_CUENTA = 2;
}
