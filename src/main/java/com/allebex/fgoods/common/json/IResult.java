/*
 * Parsed server reply: STATE as code, MSG as message, DATAS as text.
 */
package com.allebex.fgoods.common.json;

public interface IResult {
    int getCode();

    String getMessage();

    String getData();
}
