/*
 * Holds a flat set of public static final String identifiers, each formed from the prefix
 * hmtc_ysapp_ and a numeric code, with no methods and no mutable state. Callers read the constants
 * through the class name, so there is no call order and nothing shared beyond the values. Leading
 * digits group related screens or actions into blocks such as 12xxx, 16xxx or 80xxx. All values
 * except two equal the lowercased constant name. As compile-time constants, the strings are copied
 * into every class that references them, so changing a value takes effect only once those callers
 * are recompiled.
 */
package com.fentedex.common.utils;

/**
 * Every member is static, so no instance is needed to read any identifier.
 */
public class MobClickAgentEventIdUtils {
    /**
     * Codes 00001 to 00008 form four pairs. In each pair the odd code is labelled as the home-page
     * entry and the following even code as the feature itself, so a tap on the entry and use of
     * the feature get separate identifiers.
     */
    public static final String HMTC_YSAPP_00001 = "hmtc_ysapp_00001";//生日提醒-生   App首页
    public static final String HMTC_YSAPP_00002 = "hmtc_ysapp_00002";//生日提醒

    public static final String HMTC_YSAPP_00003 = "hmtc_ysapp_00003";//万能绑定     App首页
    public static final String HMTC_YSAPP_00004 = "hmtc_ysapp_00004";//万能绑定-房产

    public static final String HMTC_YSAPP_00005 = "hmtc_ysapp_00005";//联通绑定     App首页
    public static final String HMTC_YSAPP_00006 = "hmtc_ysapp_00006";//联通绑定-房产

    public static final String HMTC_YSAPP_00007 = "hmtc_ysapp_00007";//限时特卖专区  App首页
    public static final String HMTC_YSAPP_00008 = "hmtc_ysapp_00008";//限时特卖专区


    /**
     * The 12xxx block covers login, password, registration and personal-centre actions. The
     * sequence jumps from 12001 to 12003 and from 12023 to 12051, so no constant uses 12002 or
     * 12024 to 12050.
     */
    public static final String HMTC_YSAPP_12001 = "hmtc_ysapp_12001";//登录
    /**
     * 12003 and 12004 carry the same label but distinct values, so anything keyed on the value
     * keeps them apart. The same holds for 12005 and 12006.
     */
    public static final String HMTC_YSAPP_12003 = "hmtc_ysapp_12003";//修改密码-个人
    public static final String HMTC_YSAPP_12004 = "hmtc_ysapp_12004";//修改密码-个人
    public static final String HMTC_YSAPP_12005 = "hmtc_ysapp_12005";//修改密码-个人-忘记密码
    public static final String HMTC_YSAPP_12006 = "hmtc_ysapp_12006";//修改密码-个人-忘记密码
    public static final String HMTC_YSAPP_12007 = "hmtc_ysapp_12007";//注册
    public static final String HMTC_YSAPP_12008 = "hmtc_ysapp_12008";//注册完善个人信息
    public static final String HMTC_YSAPP_12009 = "hmtc_ysapp_12009";//修改密码
    public static final String HMTC_YSAPP_12010 = "hmtc_ysapp_12010";//忘记密码
    public static final String HMTC_YSAPP_12011 = "hmtc_ysapp_12011";//发送验证码
    public static final String HMTC_YSAPP_12012 = "hmtc_ysapp_12012";//验证码获取语音验证码
    public static final String HMTC_YSAPP_12013 = "hmtc_ysapp_12013";//完善个人信息-个人
    public static final String HMTC_YSAPP_12014 = "hmtc_ysapp_12014";//我的.修改头像
    public static final String HMTC_YSAPP_12015 = "hmtc_ysapp_12015";//安装开屏页(第一次安装
    public static final String HMTC_YSAPP_12016 = "hmtc_ysapp_12016";//设置-推送开关
    /**
     * 12017 and 12019 have no label, yet their values still follow the lowercased-name pattern.
     */
    public static final String HMTC_YSAPP_12017 = "hmtc_ysapp_12017";
    public static final String HMTC_YSAPP_12018 = "hmtc_ysapp_12018";//设置-注销登录
    public static final String HMTC_YSAPP_12019 = "hmtc_ysapp_12019";
    public static final String HMTC_YSAPP_12020 = "hmtc_ysapp_12020";//我的-头像区入口
    public static final String HMTC_YSAPP_12021 = "hmtc_ysapp_12021";//我的-我的收藏
    public static final String HMTC_YSAPP_12022 = "hmtc_ysapp_12022";//我的-浏览足迹
    public static final String HMTC_YSAPP_12023 = "hmtc_ysapp_12023";//我的-会员卡管理
    public static final String HMTC_YSAPP_12051 = "hmtc_ysapp_12051";//我的积分
    public static final String HMTC_YSAPP_12052 = "hmtc_ysapp_12052";//我的-缴费记录
    public static final String HMTC_YSAPP_12053 = "hmtc_ysapp_12053";//我的-发票管理
    public static final String HMTC_YSAPP_12054 = "hmtc_ysapp_12054";//我的-消息提醒
    public static final String HMTC_YSAPP_12055 = "hmtc_ysapp_12055";//我的-跑货余额
    public static final String HMTC_YSAPP_12056 = "hmtc_ysapp_12056";//我的-跑货订单
    public static final String HMTC_YSAPP_12057 = "hmtc_ysapp_12057";//我的-在线客服
    /**
     * The 13xxx block concerns bound property records. 13006 to 13008 carry no label, and 13009 is
     * labelled as the case where saving a property fails.
     */
    public static final String HMTC_YSAPP_13001 = "hmtc_ysapp_13001";//设置我的绑定房产
    public static final String HMTC_YSAPP_13002 = "hmtc_ysapp_13002";//设置我的绑定房产.确认添加
    public static final String HMTC_YSAPP_13003 = "hmtc_ysapp_13003";//完善房产信息
    public static final String HMTC_YSAPP_13004 = "hmtc_ysapp_13004";//删除绑定房产
    public static final String HMTC_YSAPP_13005 = "hmtc_ysapp_13005";//房产绑定限制
    public static final String HMTC_YSAPP_13006 = "hmtc_ysapp_13006";
    public static final String HMTC_YSAPP_13007 = "hmtc_ysapp_13007";
    public static final String HMTC_YSAPP_13008 = "hmtc_ysapp_13008";
    public static final String HMTC_YSAPP_13009 = "hmtc_ysapp_13009";//保存房产失败
    public static final String HMTC_YSAPP_14001 = "hmtc_ysapp_14001";//我的车位-抢购
    public static final String HMTC_YSAPP_14002 = "hmtc_ysapp_14002";//我的车位-租车位
    /**
     * 15001 to 15005 give one consecutive code to each of five work-order types, so a value
     * identifies the type without any further data.
     */
    public static final String HMTC_YSAPP_15001 = "hmtc_ysapp_15001";//工单-咨询
    public static final String HMTC_YSAPP_15002 = "hmtc_ysapp_15002";//工单-投诉
    public static final String HMTC_YSAPP_15003 = "hmtc_ysapp_15003";//工单-维修
    public static final String HMTC_YSAPP_15004 = "hmtc_ysapp_15004";//工单-表扬
    public static final String HMTC_YSAPP_15005 = "hmtc_ysapp_15005";//工单-建议



    /**
     * The 16xxx block covers bill payment, parking payment and invoice actions. 16007 to 16010
     * split the add-invoice action by fee type, and 16011 and 16012 split it by invoice title
     * type.
     */
    public static final String HMTC_YSAPP_16001 = "hmtc_ysapp_16001";//缴费-物业费
    public static final String HMTC_YSAPP_16002 = "hmtc_ysapp_16002";//缴费-燃气费
    public static final String HMTC_YSAPP_16003 = "hmtc_ysapp_16003";//缴费-缴费记录
    public static final String HMTC_YSAPP_16004 = "hmtc_ysapp_16004";//缴费-停车缴费-微信缴费
    /**
     * 160041 and 160042 extend 16004 with a sixth digit instead of taking a new five-digit code,
     * and their values keep that form. Sorted as strings, hmtc_ysapp_160041 falls after
     * hmtc_ysapp_16004 and before hmtc_ysapp_16005, because its fifth code digit, 4, is lower than
     * 5.
     */
    public static final String HMTC_YSAPP_160041 = "hmtc_ysapp_160041";//缴费-停车缴费-去微信支付
    public static final String HMTC_YSAPP_160042 = "hmtc_ysapp_160042";//缴费-停车缴费-支付宝支付
    public static final String HMTC_YSAPP_16005 = "hmtc_ysapp_16005";//缴费-停车缴费-支付宝缴费
    public static final String HMTC_YSAPP_16006 = "hmtc_ysapp_16006";//物业费-缴费
    public static final String HMTC_YSAPP_16007 = "hmtc_ysapp_16007";//物业费-缴费-添加发票
    public static final String HMTC_YSAPP_16008 = "hmtc_ysapp_16008";//水费-缴费-添加发票
    public static final String HMTC_YSAPP_16009 = "hmtc_ysapp_16009";//电费-缴费-添加发票
    public static final String HMTC_YSAPP_16010 = "hmtc_ysapp_16010";//停车费-缴费-添加发票
    public static final String HMTC_YSAPP_16011 = "hmtc_ysapp_16011";//添加发票-发票抬头-个人
    public static final String HMTC_YSAPP_16012 = "hmtc_ysapp_16012";//添加发票-发票抬头-公司



    /**
     * The 17xxx block covers ranking, share and rules actions. 17005 and 17006 share one label but
     * remain distinct values.
     */
    public static final String HMTC_YSAPP_17001 = "hmtc_ysapp_17001";//世界杯打友-排行榜-1-3名
    public static final String HMTC_YSAPP_17002 = "hmtc_ysapp_17002";//世界杯打友-排行榜-其他
    public static final String HMTC_YSAPP_17003 = "hmtc_ysapp_17003";//世界杯打友-排行榜-用户榜
    public static final String HMTC_YSAPP_17004 = "hmtc_ysapp_17004";//世界杯哪家强-分享
    public static final String HMTC_YSAPP_17005 = "hmtc_ysapp_17005";//世界杯哪家强-玩法
    public static final String HMTC_YSAPP_17006 = "hmtc_ysapp_17006";//世界杯哪家强-玩法
    public static final String HMTC_YSAPP_17007 = "hmtc_ysapp_17007";//世界杯打友-排行榜-挑战排名






    /**
     * The 18xxx block gives each merchant category or merchant action its own code, from 18001 to
     * 18011.
     */
    public static final String HMTC_YSAPP_18001 = "hmtc_ysapp_18001";//商家-收藏
    public static final String HMTC_YSAPP_18002 = "hmtc_ysapp_18002";//商家-全部
    public static final String HMTC_YSAPP_18003 = "hmtc_ysapp_18003";//商家-搜索

    public static final String HMTC_YSAPP_18004 = "hmtc_ysapp_18004";//商家-电影

    public static final String HMTC_YSAPP_18005 = "hmtc_ysapp_18005";//商家-理发

    public static final String HMTC_YSAPP_18006 = "hmtc_ysapp_18006";//商家-航空

    public static final String HMTC_YSAPP_18007 = "hmtc_ysapp_18007";//商家-KTV

    public static final String HMTC_YSAPP_18008 = "hmtc_ysapp_18008";//商家-酒店

    public static final String HMTC_YSAPP_18009 = "hmtc_ysapp_18009";//商家-餐饮

    /**
     * This value ends in 180010, so it does not equal the lowercased constant name. Code that
     * builds or matches the string from the name must use this literal instead.
     */
    public static final String HMTC_YSAPP_18010 = "hmtc_ysapp_180010";//商家-去商家空间

    /**
     * Like the constant above it, this value ends in 180011 rather than 18011, so the name and the
     * string differ.
     */
    public static final String HMTC_YSAPP_18011 = "hmtc_ysapp_180011";//商家-去 进口超市




    /**
     * The 22xxx block covers the home page, joining and personal-account actions under one app
     * label.
     */
    public static final String HMTC_YSAPP_22001 = "hmtc_ysapp_22001";//物超APP-首页加盟
    public static final String HMTC_YSAPP_22002 = "hmtc_ysapp_22002";//物超APP-首页头部区域
    public static final String HMTC_YSAPP_22003 = "hmtc_ysapp_22003";//物超APP-首页个人账户
    public static final String HMTC_YSAPP_22004 = "hmtc_ysapp_22004";//物超APP-加盟
    public static final String HMTC_YSAPP_22005 = "hmtc_ysapp_22005";//物超APP-个人账户减1
    public static final String HMTC_YSAPP_22006 = "hmtc_ysapp_22006";//物超APP-跑货-签收


    /**
     * 23001 to 23007 follow one order's life: payment, deleting an unpaid order, refund, the
     * cancel button, its confirmation, the support contact from the cancel screen, and review.
     */
    public static final String HMTC_YSAPP_23001 = "hmtc_ysapp_23001";//用户付款
    public static final String HMTC_YSAPP_23002 = "hmtc_ysapp_23002";//未付款订单删除
    public static final String HMTC_YSAPP_23003 = "hmtc_ysapp_23003";//退款申请
    public static final String HMTC_YSAPP_23004 = "hmtc_ysapp_23004";//取消订单按钮
    public static final String HMTC_YSAPP_23005 = "hmtc_ysapp_23005";//取消订单-确认取消
    public static final String HMTC_YSAPP_23006 = "hmtc_ysapp_23006";//取消订单-微信客服
    public static final String HMTC_YSAPP_23007 = "hmtc_ysapp_23007";//评论


    /**
     * The label lists four places under this one code, and 25008 repeats the first of those places
     * under its own separate code.
     */
    public static final String HMTC_YSAPP_25001 = "hmtc_ysapp_25001";//支付返回结构页面(去其他地方) 跑货下单页面(去支付) 我的订单页面 晒图
    public static final String HMTC_YSAPP_25002 = "hmtc_ysapp_25002";//支付宝超时页面(重新支付)
    public static final String HMTC_YSAPP_25003 = "hmtc_ysapp_25003";//物品分类修改
    public static final String HMTC_YSAPP_25004 = "hmtc_ysapp_25004";//物品数量修改
    public static final String HMTC_YSAPP_25005 = "hmtc_ysapp_25005";//快速跑货下单(立即下单)
    public static final String HMTC_YSAPP_25006 = "hmtc_ysapp_25006";//下单付款截图(取消)
    public static final String HMTC_YSAPP_25007 = "hmtc_ysapp_25007";//下单付款结果(回到首页)
    public static final String HMTC_YSAPP_25008 = "hmtc_ysapp_25008";//支付返回结构页面(去其他地方)
    public static final String HMTC_YSAPP_25009 = "hmtc_ysapp_25009";//充值结果(返回个人账户)
    public static final String HMTC_YSAPP_25010 = "hmtc_ysapp_25010";//个人账户充值-自定义(我要充值)
    public static final String HMTC_YSAPP_25011 = "hmtc_ysapp_25011";//余额-全部充值/明细


    /**
     * 26001 shares its wording with 22006, but the two values differ, so each is a separate event.
     */
    public static final String HMTC_YSAPP_26001 = "hmtc_ysapp_26001";//跑货-签收
    public static final String HMTC_YSAPP_26002 = "hmtc_ysapp_26002";//跑货-复制单号(运单号)
    public static final String HMTC_YSAPP_26003 = "hmtc_ysapp_26003";//跑货-(签收确认)返回我的订单
    public static final String HMTC_YSAPP_26004 = "hmtc_ysapp_26004";//跑货-问题件举报返回我的订单
    public static final String HMTC_YSAPP_26005 = "hmtc_ysapp_26005";//跑货-(已删除产品)立即提交

    public static final String HMTC_YSAPP_27001 = "hmtc_ysapp_27001";//物超-购物车(去结算)
    public static final String HMTC_YSAPP_27002 = "hmtc_ysapp_27002";//物超-购物车-删除
    public static final String HMTC_YSAPP_27003 = "hmtc_ysapp_27003";//物超-购物-立即下单(去支付)
    public static final String HMTC_YSAPP_27004 = "hmtc_ysapp_27004";//物超-购物-选择需要开发票的商品(返回购物车)
    public static final String HMTC_YSAPP_27005 = "hmtc_ysapp_27005";//物超-购物-某个商品-开发票(继续下单)

    /**
     * 28003 and 28006 carry the same label yet distinct values.
     */
    public static final String HMTC_YSAPP_28001 = "hmtc_ysapp_28001";//物超-产品分类
    public static final String HMTC_YSAPP_28002 = "hmtc_ysapp_28002";//物超-产品列表
    public static final String HMTC_YSAPP_28003 = "hmtc_ysapp_28003";//物超-跑货-单品
    public static final String HMTC_YSAPP_28004 = "hmtc_ysapp_28004";//物超-跑货-加入购物车
    public static final String HMTC_YSAPP_28005 = "hmtc_ysapp_28005";//物超-跑货-立即购买
    public static final String HMTC_YSAPP_28006 = "hmtc_ysapp_28006";//物超-跑货-单品
    public static final String HMTC_YSAPP_28007 = "hmtc_ysapp_28007";//物超-跑货-购买结果
    public static final String HMTC_YSAPP_28008 = "hmtc_ysapp_28008";//物超-跑货-分享
    /**
     * The 29xxx block follows order tabs by state: awaiting payment (29001 to 29005), awaiting
     * receipt (29006 to 29011) and awaiting acceptance (29012 and 29013). 29007 and 29009 share a
     * label but remain distinct values.
     */
    public static final String HMTC_YSAPP_29001 = "hmtc_ysapp_29001";//物超(跑货)-我的订单(待付款)
    public static final String HMTC_YSAPP_29002 = "hmtc_ysapp_29002";//物超(跑货)-我的订单(待付款)-支付宝支付
    public static final String HMTC_YSAPP_29003 = "hmtc_ysapp_29003";//物超(跑货)-我的订单(待付款)-微信支付
    public static final String HMTC_YSAPP_29004 = "hmtc_ysapp_29004";//物超(跑货)-我的订单(待付款)-取消订单
    public static final String HMTC_YSAPP_29005 = "hmtc_ysapp_29005";//物超(跑货)-我的订单(待付款)-确认取消
    public static final String HMTC_YSAPP_29006 = "hmtc_ysapp_29006";//物超(跑货)-我的订单(待收款)
    public static final String HMTC_YSAPP_29007 = "hmtc_ysapp_29007";//物超(跑货)-我的订单(待收款)-复制运单号
    public static final String HMTC_YSAPP_29008 = "hmtc_ysapp_29008";//物超(跑货)-我的订单(待收款)-签收
    public static final String HMTC_YSAPP_29009 = "hmtc_ysapp_29009";//物超(跑货)-我的订单(待收款)-复制运单号
    public static final String HMTC_YSAPP_29010 = "hmtc_ysapp_29010";//物超(跑货)-我的订单(待收款)-问题件举报
    public static final String HMTC_YSAPP_29011 = "hmtc_ysapp_29011";//物超(跑货)-我的订单(待收款)-确认举报
    public static final String HMTC_YSAPP_29012 = "hmtc_ysapp_29012";//物超(跑货)-我的订单(待接单)-微信客服
    public static final String HMTC_YSAPP_29013 = "hmtc_ysapp_29013";//物超(跑货)-我的订单(待接单)-去支付


    /**
     * The 30xxx block has no constant for 30009 or for 30012 to 30014. The numbers that exist are
     * not consecutive, so the next free code cannot be inferred by counting.
     */
    public static final String HMTC_YSAPP_30001 = "hmtc_ysapp_30001";//云识-首页

    public static final String HMTC_YSAPP_30002 = "hmtc_ysapp_30002";//云识-发起点

    public static final String HMTC_YSAPP_30003 = "hmtc_ysapp_30003";//云识-云识点

    public static final String HMTC_YSAPP_30004 = "hmtc_ysapp_30004";//云识-云已赞

    public static final String HMTC_YSAPP_30005 = "hmtc_ysapp_30005";//云识-全部云名片

    public static final String HMTC_YSAPP_30006 = "hmtc_ysapp_30006";//云识-全部云厂家

    public static final String HMTC_YSAPP_30007 = "hmtc_ysapp_30007";//云识-云业绩

    public static final String HMTC_YSAPP_30008 = "hmtc_ysapp_30008";//云识-地图

    public static final String HMTC_YSAPP_30010 = "hmtc_ysapp_30010";//云识-uWant

    public static final String HMTC_YSAPP_30011 = "hmtc_ysapp_30011";//云识-云枢

    public static final String HMTC_YSAPP_30015 = "hmtc_ysapp_30015";//云识-uWant-用户查看别人的详情

    public static final String HMTC_YSAPP_30016 = "hmtc_ysapp_30016";//云识-地图-地图

    public static final String HMTC_YSAPP_30017 = "hmtc_ysapp_30017";//云识-地图-拨打电话

    public static final String HMTC_YSAPP_30018 = "hmtc_ysapp_30018";//云识-地图-头部模糊查询

    public static final String HMTC_YSAPP_30019 = "hmtc_ysapp_30019";//云识-地图-查看详情

    /**
     * The 31xxx codes carry labels that extend the 30007 label, giving each step on that page its
     * own value.
     */
    public static final String HMTC_YSAPP_31001 = "hmtc_ysapp_31001";//云识-云业绩-查看业绩

    public static final String HMTC_YSAPP_31002 = "hmtc_ysapp_31002";//云识-云业绩-生成图表

    public static final String HMTC_YSAPP_31003 = "hmtc_ysapp_31003";//云识-云业绩-保存板块

    public static final String HMTC_YSAPP_31004 = "hmtc_ysapp_31004";//云识-云业绩-保存数据



    /**
     * 32001 to 32005 assign one code per rated service type.
     */
    public static final String HMTC_YSAPP_32001 = "hmtc_ysapp_32001";//服务评价-洗衣

    public static final String HMTC_YSAPP_32002 = "hmtc_ysapp_32002";//服务评价-车辆进出

    public static final String HMTC_YSAPP_32003 = "hmtc_ysapp_32003";//服务评价-各种报事

    public static final String HMTC_YSAPP_32004 = "hmtc_ysapp_32004";//服务评价-快递

    public static final String HMTC_YSAPP_32005 = "hmtc_ysapp_32005";//服务评价-跑货

    /**
     * After 32005 the codes jump to the 37xxx block, and no constant uses 33xxx to 36xxx.
     */
    public static final String HMTC_YSAPP_37001 = "hmtc_ysapp_37001";//红包雨

    public static final String HMTC_YSAPP_37002 = "hmtc_ysapp_37002";//抽现金

    public static final String HMTC_YSAPP_37003 = "hmtc_ysapp_37003";//抽现金-去测试

    public static final String HMTC_YSAPP_37004 = "hmtc_ysapp_37004";//抽现金-去签到

    public static final String HMTC_YSAPP_37005 = "hmtc_ysapp_37005";//红包-去抢拆

    public static final String HMTC_YSAPP_37006 = "hmtc_ysapp_37006";//通告区-查看更多

    public static final String HMTC_YSAPP_37007 = "hmtc_ysapp_37007";//通告区(跑马灯)

    public static final String HMTC_YSAPP_37008 = "hmtc_ysapp_37008";//签到按钮

    public static final String HMTC_YSAPP_37009 = "hmtc_ysapp_37009";//合并渣土记录

    public static final String HMTC_YSAPP_37010 = "hmtc_ysapp_37010";//参与提现-去翻牌

    public static final String HMTC_YSAPP_37011 = "hmtc_ysapp_37011";//抽现金列表

    public static final String HMTC_YSAPP_37012 = "hmtc_ysapp_37012";//翻牌前-去首页

    public static final String HMTC_YSAPP_37013 = "hmtc_ysapp_37013";//翻牌前-去我的签到

    public static final String HMTC_YSAPP_37014 = "hmtc_ysapp_37014";//翻牌后-重新测试排名

    public static final String HMTC_YSAPP_37015 = "hmtc_ysapp_37015";//翻牌后-去体验跑货

    public static final String HMTC_YSAPP_37016 = "hmtc_ysapp_37016";//翻牌后-去体验洗衣

    /**
     * The 40xxx block holds only two codes, 40001 and 40002.
     */
    public static final String HMTC_YSAPP_40001 = "hmtc_ysapp_40001";//问卷调查

    public static final String HMTC_YSAPP_40002 = "hmtc_ysapp_40002";//物超元宵征集令

    /**
     * 50001 to 50007 share one label prefix and split the feedback area into its boxes, lists and
     * actions.
     */
    public static final String HMTC_YSAPP_50001 = "hmtc_ysapp_50001";//分泌物-反馈-所有框

    public static final String HMTC_YSAPP_50002 = "hmtc_ysapp_50002";//分泌物-反馈-违章通知

    public static final String HMTC_YSAPP_50003 = "hmtc_ysapp_50003";//分泌物-反馈-违章记录

    public static final String HMTC_YSAPP_50004 = "hmtc_ysapp_50004";//分泌物-反馈-舆情意见

    public static final String HMTC_YSAPP_50005 = "hmtc_ysapp_50005";//分泌物-反馈-舆情提交

    public static final String HMTC_YSAPP_50006 = "hmtc_ysapp_50006";//分泌物-反馈-舆情选择图片

    public static final String HMTC_YSAPP_50007 = "hmtc_ysapp_50007";//分泌物-反馈-舆情列表

    /**
     * The 60xxx block skips 60002 and starts its image-set entries at 60004.
     */
    public static final String HMTC_YSAPP_60001 = "hmtc_ysapp_60001";//活动列表/分享

    public static final String HMTC_YSAPP_60003 = "hmtc_ysapp_60003";//竞猜列表

    public static final String HMTC_YSAPP_60004 = "hmtc_ysapp_60004";//图片集合-竞猜

    public static final String HMTC_YSAPP_60005 = "hmtc_ysapp_60005";//图片集合-签到

    public static final String HMTC_YSAPP_60006 = "hmtc_ysapp_60006";//图片集合-报名

    public static final String HMTC_YSAPP_60007 = "hmtc_ysapp_60007";//图片集合-观看直播

    public static final String HMTC_YSAPP_70001 = "hmtc_ysapp_70001";//爆米花-查看明细

    /**
     * 700021 and 700022 extend the code with a sixth digit like 160041 and share one label. No
     * five-digit 70002 exists.
     */
    public static final String HMTC_YSAPP_700021 = "hmtc_ysapp_700021";//爆米花-规则

    public static final String HMTC_YSAPP_700022 = "hmtc_ysapp_700022";//爆米花-规则

    public static final String HMTC_YSAPP_70003 = "hmtc_ysapp_70003";//爆米花首页抽奖

    public static final String HMTC_YSAPP_70004 = "hmtc_ysapp_70004";//夺宝列表抽奖

    public static final String HMTC_YSAPP_70005 = "hmtc_ysapp_70005";//爆米花提交订单

    public static final String HMTC_YSAPP_70006 = "hmtc_ysapp_70006";//爆米花-退款

    public static final String HMTC_YSAPP_70007 = "hmtc_ysapp_70007";//爆米花-已领完去抽奖

    public static final String HMTC_YSAPP_70008 = "hmtc_ysapp_70008";//expedite_to_the_group

    public static final String HMTC_YSAPP_70009 = "hmtc_ysapp_70009";//爆米花-拼团充值

    /**
     * 70011 and 70012 carry the same label, and the block skips 70010.
     */
    public static final String HMTC_YSAPP_70011 = "hmtc_ysapp_70011";//im-红包

    public static final String HMTC_YSAPP_70012 = "hmtc_ysapp_70012";//im-红包

    public static final String HMTC_YSAPP_70013 = "hmtc_ysapp_70013";//抽奖列表详情

    public static final String HMTC_YSAPP_70014 = "hmtc_ysapp_70014";//抽奖列表详情去抽奖

    public static final String HMTC_YSAPP_70015 = "hmtc_ysapp_70015";//查看本期中奖名单

    public static final String HMTC_YSAPP_70016 = "hmtc_ysapp_70016";//查看本期中奖名单-打开弹窗

    public static final String HMTC_YSAPP_70017 = "hmtc_ysapp_70017";//复制运单号(爆米花订单详情)

    /**
     * The 80xxx block covers vehicle management and parking-card recharge. It skips 80016 and
     * 80018.
     */
    public static final String HMTC_YSAPP_80001 = "hmtc_ysapp_80001";//车辆添加

    public static final String HMTC_YSAPP_80002 = "hmtc_ysapp_80002";//选择车牌颜色(车牌颜色)

    public static final String HMTC_YSAPP_80003 = "hmtc_ysapp_80003";//新增车辆

    public static final String HMTC_YSAPP_80004 = "hmtc_ysapp_80004";//车辆编辑

    public static final String HMTC_YSAPP_80005 = "hmtc_ysapp_80005";//车牌限制(不超过八位)

    public static final String HMTC_YSAPP_80006 = "hmtc_ysapp_80006";//删除按钮(添加车辆)

    public static final String HMTC_YSAPP_80007 = "hmtc_ysapp_80007";//车辆进出记录

    public static final String HMTC_YSAPP_80008 = "hmtc_ysapp_80008";//我的车辆

    public static final String HMTC_YSAPP_80009 = "hmtc_ysapp_80009";//我的车辆-删除提示框-取消

    public static final String HMTC_YSAPP_80010 = "hmtc_ysapp_80010";//我的车辆-删除提示框-确认删除

    public static final String HMTC_YSAPP_80011 = "hmtc_ysapp_80011";//车牌U品添加预约(添加车辆)

    public static final String HMTC_YSAPP_80012 = "hmtc_ysapp_80012";//无停车卡-充值记录

    public static final String HMTC_YSAPP_80013 = "hmtc_ysapp_80013";//无车辆-充值记录

    public static final String HMTC_YSAPP_80014 = "hmtc_ysapp_80014";//审核通过-充值记录

    public static final String HMTC_YSAPP_80015 = "hmtc_ysapp_80015";//审核失败-充值记录

    public static final String HMTC_YSAPP_80017 = "hmtc_ysapp_80017";//审核中-充值记录

    /**
     * The codes with the 2 suffix, 80019 to 80023, repeat recharge states already coded in 80012
     * to 80015 and add two payment-method codes. Each keeps its own value, so the two sets stay
     * separate.
     */
    public static final String HMTC_YSAPP_80019 = "hmtc_ysapp_80019";//无停车卡-充值2
    public static final String HMTC_YSAPP_80020 = "hmtc_ysapp_80020";//审核通过-充值2
    public static final String HMTC_YSAPP_80021 = "hmtc_ysapp_80021";//审核失败-充值2
    public static final String HMTC_YSAPP_80022 = "hmtc_ysapp_80022";//支付宝支付2
    public static final String HMTC_YSAPP_80023 = "hmtc_ysapp_80023";//微信支付2

    /**
     * The 90xxx codes cover taps on push notifications, one code per target screen.
     */
    public static final String HMTC_YSAPP_90001 = "hmtc_ysapp_90001";//点击jpush跳转【停车】界面

    public static final String HMTC_YSAPP_90002 = "hmtc_ysapp_90002";//点击jpush跳转【APP公告】界面


}
