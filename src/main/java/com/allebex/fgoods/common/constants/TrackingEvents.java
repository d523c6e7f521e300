package com.allebex.fgoods.common.constants;

/**
 * 统计事件ID 管理
 */
public interface TrackingEvents {
    /*
     * 注册页面
     */
    // 注册-跳过认证
    public static final String EVENT_01 = "注册-跳过认证";

    // 关注
    public static final String EVENT_02 = "关注";

    /*
     * 设置界面
     */
    // 设置关注
    public static final String EVENT_03 = "设置关注";

    /**
     * 登录界面
     */
    // 登录
    public static final String EVENT_04 = "登录";

    /**
     * 底部导航
     */
    // 底部导航_首页
    public static final String EVENT_05 = "底部导航_首页";
    // 底部导航_找货
    public static final String EVENT_06 = "底部导航_找货";
    // 底部导航_商城
    public static final String EVENT_07 = "底部导航_商城";
    // 底部导航_我
    public static final String EVENT_08 = "底部导航_我";

    // 首页_广告
    public static final String EVENT_09 = "首页_广告";
    // 首页_头条
    public static final String EVENT_10 = "首页-头条";
    // 首页_右上角_我
    public static final String EVENT_11 = "首页-右上角-我";
    // 首页_不锈钢商城
    public static final String EVENT_12 = "首页-不锈钢商城";
    // 首页_有好货
    public static final String EVENT_13 = "首页-有好货";
    // 首页_不锈百科
    public static final String EVENT_14 = "首页-不锈百科";
    // 首页_找货
    public static final String EVENT_15 = "首页-找货";
    // 首页_社区
    public static final String EVENT_16 = "首页-社区";
    // 首页_今日精选_更多
    public static final String EVENT_17 = "首页-今日精选更多";
    // 找货_我要找货
    public static final String EVENT_18 = "我要找货";
    // 找货_找货中
    public static final String EVENT_19 = "找货-找货中";
    // 找货_已确认
    public static final String EVENT_20 = "找货-已确认";
    // 找货_已失效
    public static final String EVENT_21 = "找货-已失效";
    // 我要报价
    public static final String EVENT_22 = "我要报价";
    // 我要报价_我来抢
    public static final String EVENT_23 = "报价-我来抢";
    // 报价_抢单中
    public static final String EVENT_24 = "报价-抢单中";
    // 报价_抢单成功
    public static final String EVENT_25 = "报价-抢单成功";
    // 报价_抢单失败
    public static final String EVENT_26 = "报价-抢单失败";
    // 个人中心_一键分享
    public static final String EVENT_27 = "个人中心_一键分享";
    // 我要报价_抢单中_确认改价
    public static final String EVENT_28 = "抢单中-确认改价";
    // 我要报价_抢单中_查看详情
    public static final String EVENT_29 = "抢单中-查看详情";
    // 我要报价_抢单中_确认撤价
    public static final String EVENT_30 = "抢单中-确认撤价";
    // 抢单成功 联系买家
    public static final String EVENT_31 = "抢单成功-联系买家";
    // 抢单成功 点击评价
    public static final String EVENT_32 = "抢单成功-点击评价";
    // 抢单成功 提交评价
    public static final String EVENT_33 = "抢单成功-提交评价";
    // 抢单成功 查看详情
    public static final String EVENT_34 = "抢单成功-查看详情";
    // 抢单成功详情页
    public static final String EVENT_35 = "抢单成功详情-联系买家";
    // 抢单失败 查看详情
    public static final String EVENT_36 = "抢单失败-查看详情";

    // 我_设置
    public static final String EVENT_37 = "我-设置";
    // 设置_修改登录密码
    public static final String EVENT_38 = "设置-修改登录密码";
    // 确认修改密码
    public static final String EVENT_39 = "确认修改密码";
    // 设置_摇一摇反馈
    public static final String EVENT_40 = "设置-摇一摇反馈";
    // 摇一摇反馈_摇
    public static final String EVENT_41 = "摇一摇反馈-摇";
    // 摇一摇反馈_截图吐槽
    public static final String EVENT_42 = "摇一摇反馈-截图吐槽";
    // 摇一摇反馈_随便说两句
    public static final String EVENT_43 = "摇一摇反馈-随便说两句";
    // 摇一摇反馈_没啥事
    public static final String EVENT_44 = "摇一摇反馈-没啥事";
    // 摇一摇反馈_发送内容
    public static final String EVENT_45 = "摇一摇反馈-发送内容";
    // 设置_意见反馈
    public static final String EVENT_46 = "设置-意见反馈";
    // 设置_退出
    public static final String EVENT_47 = "设置-退出";
    // 我_注册
    public static final String EVENT_48 = "我-注册";
    // 我_登录
    public static final String EVENT_49 = "我-登录";
    // 我_我的资料
    public static final String EVENT_50 = "我-我的资料";
    // 我的资料_修改公司
    public static final String EVENT_51 = "我的资料-修改公司";
    // 我的资料_修改联系人
    public static final String EVENT_52 = "我的资料-修改联系人";
    // 我的资料_去认证
    public static final String EVENT_53 = "我的资料-去认证";
    // 发布找货_添加
    public static final String EVENT_54 = "发布找货-添加";
    // 发布找货_选品种
    public static final String EVENT_55 = "发布找货-选品种";
    // 发布找货_填写完成
    public static final String EVENT_56 = "发布找货-填写完成";
    // 发布找货_查看现货
    public static final String EVENT_57 = "发布找货-查看现货";
    // 发布找货_去商城看看
    public static final String EVENT_58 = "发布找货-去商城看看";
    // 找货中_查看报价
    public static final String EVENT_59 = "找货中-查看报价";
    // 找货中_联系卖家
    public static final String EVENT_60 = "找货中-联系卖家";
    // 找货中_确认意向
    public static final String EVENT_61 = "找货中-确认意向";
    // 找货中_现货推荐
    public static final String EVENT_62 = "找货中-现货推荐";
    // 找货中_确认撤单
    public static final String EVENT_63 = "找货中-确认撤单";
    // 已确认_联系卖家
    public static final String EVENT_64 = "已确认-联系卖家";
    // 已确认_点击评价
    public static final String EVENT_65 = "已确认-点击评价";
    // 提交评价
    public static final String EVENT_66 = "提交评价";
    // 已确认_查看详情
    public static final String EVENT_67 = "已确认-查看详情";
    // 已确认详情_点击评价
    public static final String EVENT_68 = "已确认详情-点击评价";
    // 已确认详情_联系卖家
    public static final String EVENT_69 = "已确认详情-联系卖家";
    // 已失效_一键重发
    public static final String EVENT_70 = "已失效-一键重发";
    // 已失效_提交找货
    public static final String EVENT_71 = "已失效-提交找货";
    // 已失效详情_提交找货
    public static final String EVENT_72 = "已失效详情-提交找货";
    // 我要找货_已失效_删除
    public static final String EVENT_73 = "已失效_删除";
    // 找货详情_已失效_查看详情
    public static final String EVENT_74 = "已失效-查看详情";
    // 已失效详情_一键重发
    public static final String EVENT_75 = "已失效详情-一键重发";
    // 我要报价_点击关注
    public static final String EVENT_76 = "我要报价-点击关注";
    // 我来抢_点击报价
    public static final String EVENT_77 = "我来抢-点击报价";
    // 我来抢_提交报价
    public static final String EVENT_78 = "我来抢-提交报价";
    // 我来抢_忽略报价
    public static final String EVENT_79 = "我来抢-忽略报价";

    // 卖家_我来抢_listItem详情
    public static final String EVENT_80 = "卖家_我来抢_listitem详情";
    // 我_我的关注
    public static final String EVENT_81 = "我_我的关注";
    // 我_我的信誉
    public static final String EVENT_82 = "我-我的信誉";
    // 我_有奖反馈
    public static final String EVENT_83 = "我-有奖反馈";
    // 有奖反馈_提交
    public static final String EVENT_84 = "有奖反馈-提交";
    // 我_联系客服
    public static final String EVENT_85 = "我-联系客服";
    // 我_关于我们
    public static final String EVENT_86 = "我-关于我们";
    // 我_邀请好友
    public static final String EVENT_87 = "我-邀请好友";
    // 不锈百科_文章分享
    public static final String EVENT_88 = "不锈百科-文章分享";
    // 卖家_抢单中_listItem改价
    public static final String EVENT_89 = "卖家_抢单中_listitem改价";

    // 首页_社区入口_1
    public static final String EVENT_90 = "首页_社区入口_1";
    // 首页_社区入口_2
    public static final String EVENT_91 = "首页_社区入口_2";
    // 首页_社区入口_3
    public static final String EVENT_92 = "首页_社区入口_3";
    // 首页_社区入口_4
    public static final String EVENT_93 = "首页_社区入口_4";
    // 首页_社区入口_5
    public static final String EVENT_94 = "首页_社区入口_5";
    // 首页_社区入口_6
    public static final String EVENT_95 = "首页_社区入口_6";
    // 首页_社区入口_7
    public static final String EVENT_96 = "首页_社区入口_7";
    // 首页_社区入口_8
    public static final String EVENT_97 = "首页_社区入口_8";
    // 设置_通知声音开关
    public static final String EVENT_98 = "设置_通知声音开关";
    // 设置_震动开关
    public static final String EVENT_99 = "设置_震动开关";
    // 设置_软件升级
    public static final String EVENT_100 = "设置_软件升级";
    // 商城_首页分享
    public static final String EVENT_101 = "商城_首页分享";
    // 商城_详情分享
    public static final String EVENT_102 = "商城_详情分享";
    // 信誉_规则
    public static final String EVENT_103 = "信誉_规则";
    // 买家_找货中_撤单入口
    public static final String EVENT_104 = "买家_找货中_撤单入口";
    // 卖家_抢单中_查看详情_改价入口
    public static final String EVENT_105 = "卖家_抢单中_查看详情_改价入口";
    // 首页_商品详情
    public static final String EVENT_106 = "首页_商品详情";
    // 首页_精选_ITEM
    public static final String EVENT_107 = "首页_精选_ITEM";
    // 初次安装_注册
    public static final String EVENT_108 = "初次安装_注册";
    // 初次安装_立即体验
    public static final String EVENT_109 = "初次安装_立即体验";
    // 注册_输入电话号码
    public static final String EVENT_110 = "注册_输入电话号码";
    // 注册_设置密码
    public static final String EVENT_111 = "注册_设置密码";
    // 注册-完成认证
    public static final String EVENT_112 = "注册-完成认证";
}
