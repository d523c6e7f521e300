package com.allebex.fgoods.common.constants;

/**
 * 公用api中，请求参数以及响应数据的key
 */
public interface ApiKeys {
    /**
     * 报价Id
     */
    public static final String OFFER_ID = "OFFERID";
    /**
     * 交货期限
     */
    public static final String DELIVERY = "DELIVERY";
    /**
     * 需求抢单状态
     */
    public static final String REQUEST_STATE = "REQSTATE";
    /**
     * 适配器
     */
    public static final String ADAPTER = "ADAPTER";
    /**
     * 请求状态判断是否成功
     */
    public static final String STATE = "STATE";
    /**
     * 消息内容字段 或者是结果
     */
    public static final String MSG = "MSG";
    /**
     * 存储响应的List数据 或者是结果
     */
    public static final String DATAS = "DATAS";
    /**
     * iRequire 需求Id
     */
    public static final String REQUIRE_ID = "REQUIREID";
    /**
     * 名称
     */
    public static final String SERIES = "SERIES";
    /**
     * 名称Id
     */
    public static final String SERIES_ID = "SERIESID";
    /**
     * 材质
     */
    public static final String MATERIAL = "MATERIAL";
    /**
     * 表面
     */
    public static final String SURFACE = "SURFACE";
    /**
     * 详情
     */
    public static final String DETAIL = "DETAIL";
    /**
     * 开始时间
     */
    public static final String START_TIME = "STARTTIME";
    /**
     * 结束时间
     */
    public static final String END_TIME = "ENDTIME";
    /**
     * 买家公司名称
     */
    public static final String BUYER_COMPANY = "BCOMPANY";
    /**
     * 买家信誉
     */
    public static final String BUYER_CREDIT = "BCREDIT";
    /**
     * 推送数
     */
    public static final String PUSH_COUNT = "PUSHCOUNT";
    /**
     * 报价数
     */
    public static final String OFFER_COUNT = "OFFERCOUNT";
    /**
     * 忽略数
     */
    public static final String IGNORE_COUNT = "IGNORECOUNT";
    /**
     * 抢单价格
     */
    public static final String PRICE = "PRICE";
    /**
     * 抢单价格的额外说明
     */
    public static final String PRICE_DESC = "PRICEDESC";
    /**
     * 需求份数
     */
    public static final String REQUEST_COUNT = "REQCOUNT";
    /**
     * 供货数量
     */
    public static final String OFFERS = "OFFERS";
    /**
     * 成交份数
     */
    public static final String DEAL_COUNT = "DEALCOUNT";
    /**
     * 报价时间
     */
    public static final String OFFER_DATE = "OFFERDATE";
    /**
     * 订单确认时间
     */
    public static final String REQUEST_DATE = "REQDATE";
    /**
     * 成交价格
     */
    public static final String DEAL_PRICE = "DEALPRICE";
    /**
     * 成交价的额外说明
     */
    public static final String DEAL_PRICE_DESC = "DEALPRICEDESC";
}
