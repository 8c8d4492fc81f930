/*
 * Holds, as constants of one interface, the endpoint and page addresses that request code in the
 * app reads by name. Each value joins a base with a fixed path. The base is either a
 * ConstantValues root or HOST, which is MATH plus the /doctor/mobile prefix. Several roots are
 * used: MATH, BASE_DATA, CLOUD_MATH, CLOUD_MATH_C, CLOUD_MATH_P, CLOUD_CLOUD_MATH,
 * CLOUD_CLOUD_MATH_C, EDU_MATH and EQUIPMENT_URL, and the EQUIPMENT_URL paths start without a
 * slash. Every field is implicitly public static final and is computed once when the interface is
 * initialized, so HOST must stay declared above the fields that use it, because Java rejects that
 * forward reference. Paths ending in a slash or in a query key such as docid= are left open for a
 * value to be appended, and some names hold the same string as another name, so editing one leaves
 * its twin unchanged.
 */
package com.fentedex.doctor.zlg.base;

/**
 * 远程服务地址 链接
 *
 */
public interface ConstantURLs {

	//用户协议
	String AGREEMENT = "https://cdn.vendor.example/ZLGDoctorAgreement.html";
	//隐私条款
	String AGREEMENT2 = "https://cdn.vendor.example/ZLGPrivacyClause.html";
	//规范规则
	String SPECIFICATION_RULE = "https://cdn.vendor.example/agreement/rule.html";

	//主地址
	String HOST = ConstantValues.MATH+"/doctor/mobile";
	/**
	 * Unlike HOST, only a single slash follows MATH, so a relative avatar path such as img/a.png
	 * becomes MATH plus /img/a.png once appended. The result points at the root of MATH, not under
	 * the /doctor/mobile prefix.
	 */
	String AVATOR = ConstantValues.MATH+"/";  //头像的地址是相对路径  需要拼接

	/* 获取公有域上传token*/
	String GET_QINIU_TOKEN = ConstantValues.BASE_DATA+"/file/query/pubUpToken";

	/* 获取私有域上传token*/
	String GET_PRI_QINIU_TOKEN = ConstantValues.BASE_DATA+"/file/query/priUpToken";

	/* 获取私有域路径*/
	String GET_PRI_PATH = ConstantValues.BASE_DATA+"/file/query/priUrl";

	/* 文件上传*/
	String NEW_UPFILE = ConstantValues.BASE_DATA+"/file/upFile";

	/********************************申请名医名片**********************************/

	//申请名医名片地址
	String APPLY_CARD = HOST+"/applyCard/submit";

	/**
	 * Built on MATH directly rather than on HOST, so the card description page is served from the
	 * wechath5 path. APPLY_CARD above uses the /doctor/mobile API prefix instead.
	 */
	String CARD_DESCRIBE = ConstantValues.MATH+"/wechath5/applyCard";

	//获取科室列表
	String DEPARTMENT_LIST = HOST+"/account/department.do";


	/********************************  最新教育  **********************************/

	//教育列表
	String EDU_LIST = HOST+"/edu/getList";

	//根据ID获取教育课程列表
	String EDU_LIST_BY_ID = HOST+"/edu/getListByTypeid";

	//教育详情
	String EDU_DETAIL = HOST+"/edu/detail";

	//点赞
	String EDU_PRAISE = HOST+"/edu/good";

	//收藏
	String EDU_START = HOST+"/edu/collect";

	//取消收藏
	String EDU_START_CANCEL = HOST+"/edu/collectdel";

	//评论
	String EDU_COMMENT = HOST+"/edu/comment";

	//评论列表
	String EDU_COMMENT_LIST = HOST+"/edu/commentlist";


	//我的收藏列表
	String EDU_STAR_LIST = HOST+"/edu/getCollectList";

	/********************************  基因检测  **********************************/

	//检测数据列表查询
	String GENE_LIST = HOST+"/quickAsk_gene/getQuickAskByState";
	//查询 转诊是否可用
	String GENE_CHECK = HOST+"/quickAsk_gene/setQuickAsk";
	//拨打电话
	String GENE_CALL_PHONE = HOST+"/quickAsk_gene/tel";
	//名医说
	String GENE_DESCRIBE  = ConstantValues.MATH+"/wechat/quickask_gene?isMobile=1";

	//提交申请
	String GENE_APPLY_POST = HOST+"/quickAskMy_gene/add";
	//我的基因检测申请详情
	String GENE_APPLY_DETAIL = HOST+"/quickAsk_gene/getQuickAskById";
	//我的检测申请
	String GENE_MY_TESTING = HOST+"/quickAskMy_gene/getList";

	/********************************  登陆接口  **********************************/

	//获取验证码
	String GET_CODE = HOST+"/login/sendsms3";

	//获取验证码
	String GET_V_CODE = HOST+"/login/vcode";

	//语音验证码
	String GET_VOICE_CODE = HOST+"/login/sendVoiceVerify";

	//登陆接口
	String LOGIN = ConstantValues.CLOUD_MATH+"/jzgx/myinfo/login";

	//修改密码
	String UPDATE_PASSWORD = ConstantValues.CLOUD_MATH+"/jzgx/myinfo/updatePass";

	//注册
	String REGISTER = ConstantValues.CLOUD_MATH+"/jzgx/myinfo/register";

	//忘记密码
	String FORGET_PASSWORD = ConstantValues.CLOUD_MATH+"/jzgx/myinfo/forgetPass";
	//登陆设置密码
	String SET_PASSWORD = ConstantValues.CLOUD_MATH+"/jzgx/myinfo/setPass";

	/********************************  账号接口  **********************************/

	//加盟医院列表
	String JOIN_ACCOUNT = HOST+"/account/join";
	/********************************  消息中心  **********************************/
	//消息数量
	String MESSAGE_COUNT = HOST+"/notice/getCount";

	//消息集合
	String MESSAGE = HOST+"/message";
	//按类型获取消息
	String GET_MESSAGE_BY_TYPE = HOST+"/message/V2";

	//转诊消息列表
	String REFERRAL_MESSAGE_LIST =  HOST+"/referNotice/getYLTReferNoticeList";

	//转诊设置已读未读
	String REFERRAL_MESSAGE_SET_OPEN =  HOST+"/referNotice/setOpen";

	//用药提醒 message/medicDetail
	String MESSAGE_MEDIC_DETAIL = HOST+"/message/medicDetail";

	//血压提醒 message/bloodDetail
	String MESSAGE_BLOOD_DETAIL = HOST+"/message/bloodDetail";

	//获取融云ID
	String RONG_CLOUD_USER = HOST+"/user/findUserByRongcloudId";

	//发送消息
	String SEND_RONG_CLOUD_MESSAGE = HOST+"/ask/appNotify";

	//根据ID查询订单详情
	String ORDER_DETAIL = HOST+"/ask/v2/getAskById";

	//查询患者详情信息
	String PATIENT_DETAIL_INFO = HOST+"/user/findById";

	/********************************  患者信息  **********************************/

	//最新的查询患者详情信息（目的为了加用户标签）
	String PATIENT_DATA = HOST+"/user/findUser2SetData";

	//获取标签数据
	String GET_LABELS = HOST+"/user/tags";

	//保存标签
	String UPDATE_USER_TAGS = HOST+"/user/updateUserTags";

	//患者病程新版本
	String DISEASE_COURSE_ADD = HOST+"/medicalRecord/add2";

	//保存诊断信息
	String SAVE_DIAGNOSIS = HOST+"/user/saveInfo";

	//保存病情描述
	String SAVE_DISEASE_DESCRIBE = HOST+"/user/saveInfo2";

	//智能设备新增的患者数据
	String HEALTH_DATA = HOST+"/user/health/list2";

	//患者病程记录
	String DISEASE_COURSE_LIST = HOST+"/medicalRecord/getUserMedicalRecord2";

	//删除患者病程记录
	String DELETE_PATIENT_COURSE= HOST+"/medicalRecord/del2";

	//血压、血糖数据对比
	String ILLNESS_INFO= ConstantValues.MATH+"/wechat/blooddata/findByUUID";

	/********************************  患者用药信息  **********************************/

	//获取用药信息
	String PATIENT_MEDICAL = HOST+"/medic/findMedicByUserId";
	/********************************  患者分组信息  **********************************/

	//分组列表
	String PATIENT_GROUP_LIST = HOST+"/user/group/getList";

	//最新分组信息
	String PATIENT_GROUP_NEW_LIST = HOST+"/user/group/getListNew";

	//删除用户分组信息
	String PATIENT_DELETE = HOST+"/user/delete";

	//患者分组管理
	String PATIENT_GROUP_MANAGE=HOST+"/user/group/update";
	//最新的报告列表
	String PATIENT_REPORT_LIST=HOST+"/user/newlist";
	

	/********************************  我的二维码  **********************************/

	//获取说明详情
	String QR_CODE_DESCRIBE = HOST+"/public/advert";

	//推广二维码
	String Doc_QR_CODE = HOST+"/public/qrCode?docid=";

	//获取二维码
	String GET_QR_CODE = HOST+"/getQRCode/v2";


	/********************************  转诊服务  **********************************/

	String REFERRAL_DESCRIBE = ConstantValues.MATH+"/wechat/quickask?isMobile=1";
	//转诊列表
	String REFERRAL_LIST = HOST+"/quickAskMy/getList";
	//申请转诊
	String REFERRAL_SAVE = HOST+"/quickAskMy/add";



	/********************************  预约挂号  **********************************/
	//转诊列表
	String RESERVE_LIST = HOST+"/quickAsk/getQuickAskByState";
	//转诊详情
	String RESERVE_DETAIL = HOST+"/quickAsk/getQuickAskById";


	//预约挂号要上传的资料列表
	String RESERVE_DATA_LIST = HOST+"/doctorData/list";

	//预约挂号要上传的资料修改
	String RESERVE_DATA_UPDATE = HOST+"/doctorData/update";

	//预约挂号要上传的资料删除
	String RESERVE_DATA_DETELE = HOST+"/doctorData/del";

	/**
	 * Same shape as GENE_CHECK, with quickAsk in place of quickAsk_gene. RESERVE_LIST,
	 * RESERVE_DETAIL and RESERVE_TO_CALL mirror GENE_LIST, GENE_APPLY_DETAIL and GENE_CALL_PHONE
	 * in the same way, differing only in that one segment.
	 */
	String RESERVE_CHECK = HOST+"/quickAsk/setQuickAsk";

	//拨打电话
	String RESERVE_TO_CALL = HOST+"/quickAsk/tel";

	/********************************   意见反馈  **********************************/
	String FEEDBACK = HOST+"/saveFeedBack";

	/********************************  我的信息相关  **********************************/
	String ACCOUNTINFO = HOST+"/account/getAccountInfo";//老的认证接口

	/**
	 * Both this and ACCOUNTINFO stay declared under HOST/account, so which one a screen hits
	 * depends only on which constant it references. The trailing 2 in myTeamAction2 is part of the
	 * path and must be kept.
	 */
	String MY_TEAM_ACTION = HOST+"/account/myTeamAction2";//新的认证接口

	/**
	 * The .do suffix is part of the path string. In this interface only DEPARTMENT_LIST, this
	 * field and DEPARTMENT carry it, so it must not be dropped when editing.
	 */
	String HOSPITALS = HOST+"/account/hospitals.do";

	/**
	 * Rooted at BASE_DATA like the upload-token and file fields near the top, not at HOST, so it
	 * resolves under the /pub/query path of that root.
	 */
	String GET_REGION_LIST = ConstantValues.BASE_DATA+"/pub/query/regn"; //获取行政区列表

	/**
	 * Exact-match companion of GET_HOSPITAL_LIST_BY_LIKE: both sit under BASE_DATA/pub/query, this
	 * one ending in org and the fuzzy one in likeOrg.
	 */
	String GET_HOSPITAL_LIST = ConstantValues.BASE_DATA+"/pub/query/org"; //获取医院列表
	
	/**
	 * Holds exactly the same string as DEPARTMENT_LIST, HOST plus /account/department.do. The two
	 * are independent constants, so changing one leaves the other pointing at the old path.
	 */
	String DEPARTMENT = HOST+"/account/department.do";

	/**
	 * Write side of ACCOUNTINFO under the same HOST/account prefix. UPDATE_ACCOUNT_INFO also ends
	 * in saveAccountInfo but is rooted at CLOUD_MATH/jzgx/myinfo, so the two strings never
	 * coincide.
	 */
	String SAVEACCOUNTINFO = HOST+"/account/saveAccountInfo";

	/**
	 * Shares the HOST/account prefix with MY_TEAM_ACTION and ACCOUNTINFO. The segment is
	 * verifyInfoEdit, with the verb last, so it cannot be built from the delete path by swapping a
	 * word.
	 */
	String VERIFYINFO_EDIT = HOST+"/account/verifyInfoEdit";//编辑成员信息

	/**
	 * This segment puts the verb first (delVerifyInfo), the reverse of the edit path above. Any
	 * rename has to keep each spelling exactly.
	 */
	String VERIFYINFO_DELETE = HOST+"/account/delVerifyInfo";//删除成员信息



	/********************************  免费咨询设置  **********************************/
	String GET_ASK_SERVICE = HOST+"/ask/getAskSets";

	/**
	 * Pairs with GET_ASK_SERVICE. The read path ends in the plural getAskSets and this write path
	 * in the singular saveAskSet, so the two cannot be derived from one shared stem.
	 */
	String SAVE_ASK_SERVICE = HOST+"/ask/saveAskSet";


	/********************************  我的随访计划  **********************************/
	String MY_FOLLOW_UP_PLAN = HOST+"/followup/templateList";
	/********************************  云医通  **********************************/

	//教育资料列表
	String TEACHINGMATERIAL_LIST = HOST+"/eduData/userEduList";

	//云医通问诊列表
	String INTERROGATION_TABLE = HOST+"/eduData/blooddataList";

	//客户的问诊列表
	String PATIENT_INTERROGATION_TABLE = HOST+"/followupHomeTemplate/blooddataRecordList";

	//发送问诊表 再次提醒患者(让患者继续回答也用的问诊表)
	String INTERROGATION_REMIND_AGAIN = HOST+"/followupHomeTemplate/blooddataSendAgain";

	//发送问诊表接口
	String PATIENT_SEND_INTERROGATION = HOST+"/followupHomeTemplate/sendBlooddata";

	//获取用药方案
	String PHARMACY_PLAN_GET_DATA = HOST+"/medic/new/findMedicPlanByUserId";

	//用药方案，开药、复诊
	String SOPT_PHARMACY_PLAN = HOST+"/medic/new/setDisPlan";

	//删除用户服药方案
	String DEL_PHARMACY_PLAN = HOST+"/medic/new/delDisPlan";

	//用药方案新增
	String PATIENT_SAVE_DATA = HOST+"/medic/saveOrUpdate";

	/********************************  标签管理接口  **********************************/
	//删除标签
	String DELETE_LABEL = HOST+"/user/tag/delete";
	//标签数据
	String GET_LABEL_DATA = HOST+"/user/find";
	//添加标签
	String ADD_LABEL = HOST+"/user/tag/add";
	//修改标签
	String UPDATA_LABEL = HOST+"/user/tag/update";

	/********************************  三合一接口  **********************************/
	//我的战队
	String ACCOUNT_MYTEAM = HOST+"/account/myTeam";

	//战队认证
	String DOC_TEAM_VERIFY = HOST+"/docTeamVerify";

	//审核状态
	String PROCESS_AUDIT_STATUS = HOST+"/docTeamVerify/processAuditStatus";


	/********************************  H5接口  **********************************/

	String HEALTH_CHART_DAY_DATA = HOST+"/user/health/healthChartData2"; //一天的数据

	/**
	 * Same HOST/user/health prefix as HEALTH_CHART_DAY_DATA and HEALTH_DATA; only the final
	 * segment changes, from healthChartData2 to healthChartData3. Which day view is requested
	 * therefore depends only on which constant the caller uses.
	 */
	String HEALTH_CHART_DAY_DATA3 = HOST+"/user/health/healthChartData3"; //一天的新数据 ( 尿酸  尿蛋白   尿比重  尿白细胞 )

	/**
	 * The week and month variants use the healthChartDataBy pattern with Week or Month appended,
	 * rather than the numeric suffix the two day variants use.
	 */
	String HEALTH_CHART_WEEK_DATA = HOST+"/user/health/healthChartDataByWeek"; //一周的数据
	
	/**
	 * With the two day fields and the week field, four chart ranges share one prefix. None is
	 * built from another, so a prefix change has to be repeated in each.
	 */
	String HEALTH_CHART_MONTH_DATA = HOST+"/user/health/healthChartDataByMonth";//一个月的数据
	

	/********************************  随访接口  **********************************/
	
	String ANZHEN_FOLLOWUP_LIST_DETAIL = HOST+"/anzhen/followup/unCheckedList";//查询在线咨询随访问卷信息(未点评列表)
	
	/**
	 * Step counterpart of ANZHEN_FOLLOWUP_LIST_DETAIL: the string is identical except that the
	 * /anzhen segment is dropped, giving HOST/followup/unCheckedList.
	 */
	String STEP_FOLLOWUP_LIST_DETAIL = HOST+"/followup/unCheckedList";//查询阶梯咨询随访问卷信息(未点评列表)
	
	/**
	 * Holds the same string as ANZHEN_FOLLOWUP_DEDAIL further down, HOST/anzhen/followup/checked.
	 * Any difference between those two calls comes from what the caller sends, not from the
	 * address.
	 */
	String ANZHEN_FOLLOWUP_CHECKED = HOST+"/anzhen/followup/checked";//查询在线咨询随访问卷信息(已点评列表)
	
	/**
	 * Drops /anzhen from the previous field, the same rule as the unchecked pair. The name still
	 * contains ANZHEN, so read the path rather than the name to tell the two apart.
	 */
	String STEP_ANZHEN_FOLLOWUP_CHECKED = HOST+"/followup/checked";//查询阶梯咨询随访问卷信息(已点评列表)
	
	/**
	 * Unlike the other anzhen/step pairs, this one and STEP_FOLLOWUP_USER_MSG_LIST also differ in
	 * the final segment: findByUser here, userlist in the step version.
	 */
	String ANZHEN_FOLLOWUP_USER_MSG_LIST = HOST+"/anzhen/followup/findByUser";//获取某一个用户(ICC码)的基础管理列表(未点评)	
	
	/**
	 * Built without /anzhen and ending in userlist, so it cannot be formed from the anzhen variant
	 * just by removing a segment.
	 */
	String STEP_FOLLOWUP_USER_MSG_LIST = HOST+"/followup/userlist";//获取某一个用户(ICC码)的基础管理列表(未点评)	
	
	/**
	 * Lock endpoint under the anzhen followup prefix. No field here points at a matching lock path
	 * without /anzhen.
	 */
	String ANZHEN_FOLLOWUP_LOCK = HOST+"/anzhen/followup/lock";//锁单接口
	
	/**
	 * Identical string to ANZHEN_FOLLOWUP_CHECKED; both names resolve to
	 * HOST/anzhen/followup/checked. Before changing this path, check which callers use which name.
	 */
	String ANZHEN_FOLLOWUP_DEDAIL = HOST+"/anzhen/followup/checked";//随访点评详情接口
	
	/**
	 * Served through HOST, unlike the seven patient-show pages below. Those are rooted at MATH and
	 * sit outside the /doctor/mobile prefix.
	 */
	String ANZHEN_MEDICAL_PAGE = HOST+"/anzhen/h5/medic/view";//用药信息页面
	
	/**
	 * First of seven page addresses sharing MATH/h5/anzhen/patient-show. The suffixes 1 to 7 in
	 * the names follow the step numbers in their comments, and only the last path segment differs
	 * between them.
	 */
	String ANZHEN_PATIENT_SHOW_PAGE_1 = ConstantValues.MATH+"/h5/anzhen/patient-show/physique-inspect";//随访点评1-体格检查
	
	/**
	 * Step 2 page. Like its neighbours it is a plain address with no query string, so any
	 * parameters have to be added by the caller.
	 */
	String ANZHEN_PATIENT_SHOW_PAGE_2 = ConstantValues.MATH+"/h5/anzhen/patient-show/blood-measure";//随访点评2-血压测量
	
	/**
	 * Step 3 uses a hyphenated segment, addition-drug, as do steps 1, 2 and 4. The hyphens belong
	 * to the path and are not separators added by code.
	 */
	String ANZHEN_PATIENT_SHOW_PAGE_3 = ConstantValues.MATH+"/h5/anzhen/patient-show/addition-drug";//随访点评3-加用或换用药物
	
	/**
	 * Step 4, life-way, is the last hyphenated segment; steps 5 to 7 use single words.
	 */
	String ANZHEN_PATIENT_SHOW_PAGE_4 = ConstantValues.MATH+"/h5/anzhen/patient-show/life-way";//随访点评4-生活方式
	
	/**
	 * Step 5 ends in experimentation. Step 6 below ends in inspect, which is also the tail of step
	 * 1's physique-inspect, so a search on that segment alone matches both.
	 */
	String ANZHEN_PATIENT_SHOW_PAGE_5 = ConstantValues.MATH+"/h5/anzhen/patient-show/experimentation";//随访点评5-实验室检查
	
	/**
	 * Step 6 page, rooted at MATH like the rest of the set. Moving where these H5 pages live means
	 * editing all seven fields.
	 */
	String ANZHEN_PATIENT_SHOW_PAGE_6 = ConstantValues.MATH+"/h5/anzhen/patient-show/inspect";//随访点评6-辅助检查
	
	/**
	 * Last of the set. There is no PAGE_0 or PAGE_8, so the numbering runs from 1 to 7.
	 */
	String ANZHEN_PATIENT_SHOW_PAGE_7 = ConstantValues.MATH+"/h5/anzhen/patient-show/incident";//随访点评7-不良事件、疾病事件
	
	/**
	 * Lives under HOST/edu next to EDU_LIST_BY_ID. That field ends in getListByTypeid and this one
	 * in getTypeidList, so only the word order tells them apart.
	 */
	String DOC_HOME_WORLD_LIST = HOST+"/edu/getTypeidList";//获取实事列表
	
	 /**
	  * List endpoint for blood biochemistry records. The detail field below is this string without
	  * its trailing /list segment.
	  */
	 String  BLOOD_BIOCHEMISTRY_LIST  = HOST+"/user/stepBloodBiochemistry/list";//血生化数据列表;
	
	 /**
	  * The detail path ends at stepBloodBiochemistry itself. The list address is therefore this
	  * string plus /list, not a separate path.
	  */
	 String  BLOOD_BIOCHEMISTRY  = HOST+"/user/stepBloodBiochemistry";//血生化数据详情;

	 /********************************  采集频率  **********************************/
	 String STEP_MONITOR_FREQUENCY =HOST+"/stepmonitor/frequency";//H5 查询测量频率---无参数
	 /**
	  * The plain frequency path plus /doctor. Both share HOST/stepmonitor/frequency as a stem but
	  * are each written out in full, so editing the stem means editing both.
	  */
	 String STEP_MONITOR_FREQUENCY_DOCTOR = HOST+"/stepmonitor/frequency/doctor";//H5 查询测量频率---医生id
	 
 	 /********************************  阈值字表   **********************************/
	 String STEP_MONITOR_STANDARD = HOST+"/stepmonitor/standard";//查询阈值
	 /**
	  * Standard counterpart of the frequency pair: HOST/stepmonitor/standard plus /doctor, laid
	  * out the same way.
	  */
	 String STEP_MONITOR_STANDARD_DOCTOR = HOST+"/stepmonitor/standard/doctor";//查询阈值---医生id
	 /**
	  * Despite FREQUENCY in its name, the path is HOST/stepmonitor/standard/user, a sibling of the
	  * two standard endpoints and not of the frequency ones.
	  */
	 String STEP_MONITOR_FREQUENCY_USER = HOST+"/stepmonitor/standard/user";//查询患者阈值
	 
	 /**
	  * Begins a run of six fields, through FOLLOWUP_UNCHECKED_FORM_MONTH, that share the
	  * HOST/anzhen/followup prefix. The piSend pair differs only in User versus DoctorList.
	  */
	 String FOLLOWUP_PI_SEND_USER = HOST+"/anzhen/followup/piSendUser";//查询三级医生的患者,pi--->doctorid
	 /**
	  * Note the asymmetry with the previous field: piSendUser has no List suffix, while
	  * piSendDoctorList does.
	  */
	 String FOLLOWUP_PI_SEND_DOCTOR = HOST+"/anzhen/followup/piSendDoctorList";//查询在下一级医生信息,pi--->doctorid
	 /**
	  * Pairs with FOLLOWUP_UNUPLOAD_DETAIL under the same prefix: unUploadList for the set of
	  * unfinished tasks, unUploadDetail for one of them.
	  */
	 String FOLLOWUP_UNUPLOAD_LIST = HOST+"/anzhen/followup/unUploadList";//查询某一级医生的患者(状态为未完成)的未完成随访任务
	 /**
	  * Detail side of the unUpload pair. The path carries no id, so any task identifier has to
	  * travel outside this string.
	  */
	 String FOLLOWUP_UNUPLOAD_DETAIL = HOST+"/anzhen/followup/unUploadDetail";//获取未完成随访任务的详情
	 /**
	  * The segment reads contactUser; it is the only anzhen followup path here with contact in it.
	  */
	 String FOLLOWUP_CONTACT_USER = HOST+"/anzhen/followup/contactUser";//查询下级医生信息
	 /**
	  * Adds AndMonth to the unchecked-list path of ANZHEN_FOLLOWUP_LIST_DETAIL. Both stay
	  * declared, so callers choose between the plain and the month list by name.
	  */
	 String FOLLOWUP_UNCHECKED_FORM_MONTH = HOST+"/anzhen/followup/unCheckedListAndMonth";//查询在线咨询随访问卷信息(未点评列表及月份)
	 /**
	  * Step version of the previous field, made by removing /anzhen. The same rule links
	  * STEP_FOLLOWUP_LIST_DETAIL to ANZHEN_FOLLOWUP_LIST_DETAIL.
	  */
	 String STEP_FOLLOWUP_UNCHECKED_FORM_MONTH = HOST+"/followup/unCheckedListAndMonth";//查询阶梯咨询随访问卷信息(未点评列表及月份)
	
	 /*******************************自定义问题列表*********************/
	 
	 String CHATS_QUESTION = HOST+"/chatsQuestion/list";//问题列表
	 /**
	  * Sibling of CHATS_QUESTION under HOST/chatsQuestion. The findById segment is in the path,
	  * but the id itself is not.
	  */
	 String CHATS_QUESTION_DETAIL = HOST+"/chatsQuestion/findById";//最新问题（findById--问题答案）
	 /**
	  * Third member of the chatsQuestion group. Unlike CHATS_SEND and CHATS_LIST below, it sits
	  * under chatsQuestion, not chats.
	  */
	 String CHATS_QUESTION_ANSWER = HOST+"/chatsQuestion/answer";//提交问题答案
	 
	 
	 //点评随访发送名片接口
	 String CHATS_SEND = HOST+"/chats/send";
	 
	 
	 //获取某个订单的所有会话集合列表
	 String CHATS_LIST = HOST+"/chats/list";
	 
	 /********************************   H5   **********************************/
	 
	 String H5_STORE = ConstantValues.MATH+"/h5/anzhen/three/doctor/mallCityDoc";//商城
	 /**
	  * Nothing is appended here: the education home page is EDU_MATH as it stands. HOME_EDU_LIST
	  * appends index/eduList to the same base with no leading slash, so any separator between them
	  * must already end EDU_MATH.
	  */
	 String H5_EDU_HOME = ConstantValues.EDU_MATH;//教育首页
	 /**
	  * This and the next two fields share MATH/h5/anzhen/three/doctor with H5_STORE, changing only
	  * the last segment.
	  */
	 String H5_ADDRESS = ConstantValues.MATH+"/h5/anzhen/three/doctor/addressManDoc";//地址管理
	 /**
	  * Points page ending in scoreDoc. Every page in this block has a final segment ending in Doc.
	  */
	 String H5_SCORE_DOC = ConstantValues.MATH+"/h5/anzhen/three/doctor/scoreDoc";//积分
	 /**
	  * Order page. The store, address, score and order fields are all plain addresses without
	  * query strings.
	  */
	 String H5_ORDER = ConstantValues.MATH+"/h5/anzhen/three/doctor/myOrderDoc";//订单

	 /********************************   协议   **********************************/
	 String AGREE_PROTOCOL = HOST+"/account/agreeProtocol";

	 /**
	  * VIP名医
	  */
	 //VIP名医  聊天列表
	 String SYS_CHAT_LIST = HOST+"/message/syschatlist";

	 //用户列表页
	 String PERSONNAL_USER_LIST = HOST+"/message/getPersonnalUserList";


	 //VIP名医_我的咨询 会话列表
	 String VIP_CHAT_LIST = HOST+"/message/chatList";

	 //接诊患者
	 String VIP_CLAIM_USER = HOST+"/message/claimUser";


	 //VIP名医  编辑和保存患者信息
	 String SAVE_PATIENT_INFO = ConstantValues.CLOUD_MATH+"/jzgx/patimanger/editPatientInfo";

	 //VIP名医  获取用户详情
	 String PERSONNAL_USER_DETAIL = HOST+"/message/getPersonnalUserDetail";

	 //VIP名医  点击图文单个请求聊天详情数据
	 String IMG_TEXT_PATIENT_DETAIL = HOST+"/message/syschatdetail";

	 /**
	  * Claim endpoint for the image-text flow, under the same HOST/message prefix as
	  * VIP_CLAIM_USER. That field ends in claimUser, while this one ends in claimChatUser.
	  */
	 String IMG_TEXT_PATIENT_CLAIM = HOST+"/message/claimChatUser";



	 /**
	  * VIP名医_商城接口
	  */
	 //VIP名医  商城  体检报告列表
	 String SHOP_REPORT_LIST = ConstantValues.MATH+"/wx/shop/report/list";


	 /**
	  * Group update on HOST/user. The next field ends in the same segment, updateUserGroupR, but
	  * is rooted at CLOUD_MATH/jzgx/docteam, so the two addresses differ.
	  */
	 String SET_PROJECT_GROUP = HOST+"/user/updateUserGroupR";

	 /**
	  * The literal keeps two slashes between docteam and updateUserGroupR. The string is used
	  * exactly as written, so requests built from it carry that doubled separator.
	  */
	 String SET_PROJECT_GROUP2 = ConstantValues.CLOUD_MATH+"/jzgx/docteam//updateUserGroupR";

	 //新增病程
	 String ADD_MEDICAL_RECORD = HOST+"/medicalRecord/edit12";

	 //获取计划列表
	 String FOLLOWUP_PLAN_LIST = HOST+"/followup/followupRemindList";

	 //编辑计划
	 String EIDT_FOLLOWUP_PLAN = HOST+"/followup/updateFollowupRemind";

	 //删除计划
	 String DELETE_FOLLOWUP_PLAN = HOST+"/followup/deleteFollowupRemind";

	 //设置随访任务提醒
	 String SET_FOLLOWUP_PLAN = HOST+"/followup/setFollowupRemind";

	 //获取是否设置提醒的标题
	 String GET_FOLLOWUP_TITLE = HOST+"/followup/unCheckedFollowupList";

	 //获取所在科室医生
	 String GET_TEAM_FROM_DOC = ConstantValues.CLOUD_MATH+"/jzgx/docteam/queryNormDocTeam";
	 //获取所在PI医生团队信息
	 String GET_TEAM_FROM_PI = ConstantValues.CLOUD_MATH+"/jzgx/docteam/queryPIDocTeam";
	 //获取视图
	 String GET_TEAM_VIEW_LIST = ConstantValues.CLOUD_MATH+"/jzgx/proviewmg/queryProView";
	 //保存默认视图
	 String SAVE_DEFAULT_TEAM_VIEW = ConstantValues.CLOUD_MATH+"/jzgx/proviewmg/saveDefaultView";

	 /**
	  * 双向转诊
	  */
	 //转入列表
	 String TWO_WAY_REFERRAL_IN_LIST =  ConstantValues.CLOUD_MATH+"/jzgx/refer/in";
	 //转出列表
	 String TWO_WAY_REFERRAL_OUT_LIST =  ConstantValues.CLOUD_MATH+"/jzgx/refer/out";
	 //申请转诊
	 String TWO_WAY_REFERRAL_APPLY =  ConstantValues.CLOUD_MATH+"/jzgx/refer/apply";
	 //发起转诊 患者列表
	 String TWO_WAY_REFERRAL_CHECK_PATIENTS =  ConstantValues.CLOUD_MATH+"/jzgx/refer/checkRefer/";
	 //转诊确认
	 String TWO_WAY_REFERRAL_CONFIRM =  ConstantValues.CLOUD_MATH+"/jzgx/refer/confirm";
	 //转诊详情
	 String TWO_WAY_REFERRAL_DETAIL = ConstantValues.CLOUD_MATH+"/jzgx/refer/detail";
	 //中心医生列表
	 String TWO_WAY_REFERRAL_DOCTOR = ConstantValues.CLOUD_MATH+"/jzgx/regcenter/queryCenterDoc";
	 //查询转诊中心
	  String TWO_WAY_REFERRAL_CENTER = ConstantValues.CLOUD_MATH+"/jzgx/regcenter/queryRegCenter";
	 //转诊医生搜索
	  String TWO_WAY_REFERRAL_SEARCAH = ConstantValues.CLOUD_MATH+"/jzgx/regcenter/queryQuickDoc";
	 //修改转诊团队医生
	 String TWO_WAY_REFERRAL_MODIFY  =  ConstantValues.CLOUD_MATH+"/jzgx/refer/change";

	 /**
	  * 一级医生加入战队
	  *
	  */
	 //加入PI战队
	 String JOIN_PI_DOC_TEAM  = ConstantValues.CLOUD_MATH+"/jzgx/docteam/joinPIDocTeam";
	 //根据编码查询PI战队
	 String GET_PI_DOC_TEAM_BY_NBCODE  = ConstantValues.CLOUD_MATH+"/jzgx/docteam/queryPIDocTeamByNbCode";

	 //通过QR获取nbcode
	 String GET_NB_CODE_BY_QR = HOST+"/getNBCodeByQR";


	 /**
	  * 消息中心
	  */
	 //消息列表
	 String DOC_MESS_CENTER =  ConstantValues.CLOUD_MATH+"/jzgx/messcenter/docMessCenter";

	 //同意/拒绝申请战队
	 String APPROVAL_DOC_MESS =  ConstantValues.CLOUD_MATH+"/jzgx/messcenter/v2/approvalDocMess";

	 //退出战队
	 String EXIT_TEAM =  ConstantValues.CLOUD_MATH+"/jzgx/docteam/quitPIDocTeam";

	 /**
	  * 搜索医院
	  */
	 //医院搜索
	 String SEARCH_HOSPITAL =  ConstantValues.CLOUD_MATH+"/jzgx/search/hospital";


	 /**
	  *健康档案
	  */
	 //获取健康档案列表
	 String BS_LOG = ConstantValues.CLOUD_MATH+"/jzgx/healthrecord/queryPageList";
	 //获取指标趋势图-单个指标或多个指标
	 String BS_CHAART = ConstantValues.CLOUD_MATH+"/jzgx/healthrecord/queryMyBodyindexList";

	 //查询关注医生
	 String QUERY_FOLOW_DOCTOR = ConstantValues.CLOUD_MATH+"/jzgx/doccom/queryFollowDoctor";
	 //取消关注医生
	 String CLEAN_FOLOW_DOCTOR = ConstantValues.CLOUD_MATH+"/jzgx/doccom/cleanDoctorFollow";
	 //关注医生
	 String FOLOW_DOCTOR = ConstantValues.CLOUD_MATH+"/jzgx/doccom/followDoctor";
	 //查询已完成的服务
	 String HIS_SERVICE_LIS = HOST + "/ask/v2/getFinishService";
	 //查询首页教育课程
	 String HOME_EDU_LIST = ConstantValues.EDU_MATH + "index/eduList";

	 /**
	  * 出诊安排
	  */
	 //获取出诊安排
	 String GET_SCHEDULING_LIST = ConstantValues.CLOUD_MATH+"/jzgx/myinfoscheduling/schedulingList";
	 //添加/修改出诊安排
	 String SAVE_SCHEDULING_LIST = ConstantValues.CLOUD_MATH+"/jzgx/myinfoscheduling/addScheduling";
	 
	 /**
	  * 初诊判断列表
	  */
	 String FIRST_JUDGMENT = ConstantValues.CLOUD_MATH+"/jzgx/refer/perdiagList";


	 /*
	   检测转诊时 校验是否可以操作患者
	  */
	 String VALITE_TRANSFER_PATIENT = ConstantValues.CLOUD_MATH+"/jzgx/patimanger/validateOperatePatient";

	 //转诊患者
	 String TRANSFER_PATIENT = ConstantValues.MATH+"/doctor/mobile/user/transfer";

	 //医生端保存会诊
	 String SAVE_APPLY_CONSULTATION = ConstantValues.CLOUD_MATH+"/jzgx/remcons/saveCons";
	 //获取我的会诊列表
	 String GET_CONSULTATION_LIST = ConstantValues.CLOUD_MATH+"/jzgx/remcons/MyCons";
	 //获取我申请的会诊列表
	 String GET_APPLY_CONSULTATION_LIST = ConstantValues.CLOUD_MATH+"/jzgx/remcons/MyConsAppl";

	 //获取会诊详情
	 String GET_CONSULTATION_DETAIL = ConstantValues.CLOUD_MATH+"/jzgx/remcons/ConsDetail";

	 //删除会诊医生
	 String REMOVE_CONSULTATION_DOC = ConstantValues.CLOUD_MATH+"/jzgx/remcons/RemoveConsDoc";

	 //上传会诊结果
	 String UPLOAD_CONSULTATION_RES = ConstantValues.CLOUD_MATH+"/jzgx/remcons/UploadConsRes";

	 //取消会诊申请
	 String CANCEL_CONSULTATION_APPLY = ConstantValues.CLOUD_MATH+"/jzgx/remcons/CancelConsAppl";

	 //审批会诊申请
	 String AUDIT_CONSULTATION_APPLY = ConstantValues.CLOUD_MATH+"/jzgx/remcons/ConsAudit";


	 //设置开启服务状态
	 String SWITCH_CONSULTATION_OPEN = ConstantValues.CLOUD_MATH+"/jzgx/servicepack/ServiceSwitch";

	 //医生端会诊提醒
	 String CONSULTATION_MESSAGE_LIST = HOST + "/remConsNotice/getYLTRemConsNoticeList";

	 //医生端  设置会诊提醒已读
	 String SET_OPEN_CONSULTATION_MESSAGE = HOST + "/remConsNotice/setOpen";

	 //转入消息列表
	 String ROLL_IN_MESSAGE = HOST+"/message/transmessage";


	 //群发短信接口
	 String GROUP_MSG_SEND = ConstantValues.MATH+"/doctor/mobile/groupmessages/sendmessages";


	 //修改会诊结果状态
	 String SET_CONSULTATION_STATUS = ConstantValues.CLOUD_MATH+"/jzgx/remcons/UpdateConsResStatus";

	 //通过融云 id获取用户对象
	 String GET_USER_BY_CLOUDID = ConstantValues.MATH+"/doctor/mobile/user/findUser2ByCloudId";


	/**
	 * Start of the CLOUD_MATH_C account block, all under /jzgxc/account/doctor. The public static
	 * final modifiers add nothing, since every interface field already has them, so these fields
	 * behave exactly like the unmarked ones above.
	 */
	public static final String ACCOUNT_BILL_LIST = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/accountInExMapList";
	/**
	 * Summary counterpart of the bill list: same prefix, accountInExGroupList instead of
	 * accountInExMapList.
	 */
	public static final String ACCOUNT_BILL_SUMMARY = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/accountInExGroupList";
	/**
	 * Card binding, grouped with UNBIND_BANK_CARD (unbindCard) and GET_BANK_CARD_LIST (listCard)
	 * under the same prefix.
	 */
	public static final String BIND_BANK_CARD = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/bindCard";
	/**
	 * Withdrawal request. DRAW_APPLY_DETAIL is this string with Detail appended to the last
	 * segment.
	 */
	public static final String DRAW_APPLY = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/drawApply";
	/**
	 * Detail of a withdrawal; no identifier is part of the path.
	 */
	public static final String DRAW_APPLY_DETAIL = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/drawApplyDetail";
	/**
	 * Balance lookup under the same account prefix, ending at getBalance with nothing after it.
	 */
	public static final String GET_DOC_BALANCE = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/getBalance";
	/**
	 * Lists bound cards via listCard. GET_BANK_LIST further down is a different endpoint,
	 * bankDictionList, despite the similar name.
	 */
	public static final String GET_BANK_CARD_LIST = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/listCard";
	/**
	 * Unbind counterpart of BIND_BANK_CARD, with the same prefix and un added to the segment.
	 */
	public static final String UNBIND_BANK_CARD = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/unbindCard";
	/**
	 * Last field of the /jzgxc/account/doctor group before the root switches for the SMS pair.
	 */
	public static final String SET_PSW_DRAWA = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/setPswDrawa";
	/**
	 * Switches the root to CLOUD_MATH_P and the /jzgxp/myinfopatient prefix. This field and
	 * VERIF_PHONE_CODE go there rather than to the CLOUD_MATH_C account paths around them.
	 */
	public static final String SEND_PHONE_CODE = ConstantValues.CLOUD_MATH_P+ "/jzgxp/myinfopatient/sendSms";
	/**
	 * Checks the code sent via SEND_PHONE_CODE. The two share root and prefix, differing only in
	 * sendSms versus verifyingSMSCode.
	 */
	public static final String VERIF_PHONE_CODE  = ConstantValues.CLOUD_MATH_P+ "/jzgxp/myinfopatient/verifyingSMSCode";

	/**********************************图文服务相关********************************************/
	public static final String GET_ASK_DETAIL = ConstantValues.CLOUD_MATH_C + "/jzgxc/order/doctor/orderDetail";


	/**
	 * Belongs to the account block by its /jzgxc/account/doctor prefix, though it is declared
	 * after the image-text section.
	 */
	public static final String GET_BANK_LIST = ConstantValues.CLOUD_MATH_C + "/jzgxc/account/doctor/bankDictionList";


	/**
	 * PI医生合作圈
	 */
	String  CREATE_DOC_GROUP = ConstantValues.CLOUD_MATH+"/jzgx/doccom/buildDocGroup";
	/**
	 * Disband counterpart of CREATE_DOC_GROUP. All eight group fields in this run share
	 * CLOUD_MATH/jzgx/doccom.
	 */
	String  DISBAND_DOC_GROUP = ConstantValues.CLOUD_MATH+"/jzgx/doccom/disbandDocGroup";
	/**
	 * Query for one group's details. The next field is the list query, queryDocGroupList, under
	 * the same prefix.
	 */
	String  GET_DOC_GROUP_DETAILS = ConstantValues.CLOUD_MATH+"/jzgx/doccom/queryDocGroupDetails";
	/**
	 * List of groups. Together with the details field above, it is the read pair of this block.
	 */
	String  GET_DOC_GROUP_LIST = ConstantValues.CLOUD_MATH+"/jzgx/doccom/queryDocGroupList";
	/**
	 * Sign-out path, signOutDocGroup, a separate endpoint from disbandDocGroup above.
	 */
	String  SIGNOUT_DOC_GROUP = ConstantValues.CLOUD_MATH+"/jzgx/doccom/signOutDocGroup";
	/**
	 * Copy this path exactly as written when editing; the segment updateGrouopInfo is matched
	 * character for character.
	 */
	String  UPDATE_DOC_GROUP = ConstantValues.CLOUD_MATH+"/jzgx/doccom/updateGrouopInfo";

	/**
	 * Member removal. It shares the Pern suffix with ADD_DOC_GROUP_PERN; only the verbs differ,
	 * delete versus save.
	 */
	String  DEL_DOC_GROUP_PERN = ConstantValues.CLOUD_MATH+"/jzgx/doccom/deleteDocGroupPern";
	/**
	 * Member addition via saveDocGroupPern. The only difference from the field above is the
	 * leading verb.
	 */
	String  ADD_DOC_GROUP_PERN = ConstantValues.CLOUD_MATH+"/jzgx/doccom/saveDocGroupPern";

	/*
		认知医生列表
	 */
	String  COGNITION_DOC_LIST = ConstantValues.CLOUD_MATH+"/jzgx/doccom/docList";

	/*
		名医详情
	 */
	String GET_DOC_DETAILS  =  ConstantValues.CLOUD_MATH+"/jzgx/docdetails/queryDoctorDetails";

	/*
		图文列表
	 */
	String GET_IMGTEXT_ORDER_LIST  =  ConstantValues.CLOUD_MATH_C+"/jzgxc/order/doctor/orderListAllImg";

	/*
		查询申请加入的团队
	 */
	String GET_APPLY_TEAM_LIST  =  ConstantValues.CLOUD_MATH+"/jzgx/docteam/applyDocTeamList";

	/*
		撤销团队申请
	 */
	String REVOKE_APPLY_TEAM  =  ConstantValues.CLOUD_MATH+"/jzgx/docteam/revokeDocTeam";

	/*
		获取名下医生账号信息
	 */
	String GET_ACCOUNT_INFO  =  ConstantValues.CLOUD_MATH+"/jzgx/myinfo/queryAccountInfo";

	/*
		更新名医个人信息
	 */
	String UPDATE_ACCOUNT_INFO  =  ConstantValues.CLOUD_MATH+"/jzgx/myinfo/saveAccountInfo";

	/*
		更新名医基础信息
	 */
	 String UPDATE_ACCOUNT_BASICS_INFO  =  ConstantValues.CLOUD_MATH+"/jzgx/myinfo/doctorInfo";

	/*
		获取患者列表
	 */
	String GET_CHECK_PATIENT  =  ConstantValues.CLOUD_MATH+"/jzgx/attdoctor/auditPatientList";
	/*
		获取患者列表--新搜索接口
	 */
	String GET_CHECK_PATIENT_V3  =  ConstantValues.CLOUD_MATH+"/jzgx/attdoctor/auditPatientListV3";

	/*
		审核患者
	 */
	String CHECK_PATIENT  =  ConstantValues.CLOUD_MATH+"/jzgx/attdoctor/doctorAuditPatient";

	/*
		删除患者申请患者
	 */
	String DEL_PATIENT_APPLY  =  ConstantValues.CLOUD_MATH+"/jzgx/attdoctor/deleteAuditPatient";


	/*
		关闭电话服务
	 */
	String CLOSE_PHONE_SERVICE  =  ConstantValues.CLOUD_MATH+"/jzgx/call/update/close";
	/*
		开启电话服务
	 */
	String OPEN_PHONE_SERVICE  =  ConstantValues.CLOUD_MATH+"/jzgx/call/update/open";

	/*
		获取电话
	 */
	String GET_PHONE_SERVICE_INIT  =  ConstantValues.CLOUD_MATH+"/jzgx/call/find/init";
	/*
		新增电话服务开通信息
	 */
	String ADD_PHONE_SERVICE_PLAN  =  ConstantValues.CLOUD_MATH+"/jzgx/call/create/plan";
	/*
		删除电话服务开通信息
	 */
	String DEL_PHONE_SERVICE_PLAN  =  ConstantValues.CLOUD_MATH+"/jzgx/call/del/planInfo";
	/*
		获取电话服务开通方案列表
	 */
	String GET_PHONE_SERVICE_PLAN_LIST  =  ConstantValues.CLOUD_MATH+"/jzgx/call/query/planList";
	/*
		获取电话服务开通某个方案的信息
	 */
	String GET_PHONE_SERVICE_PLAN  =  ConstantValues.CLOUD_MATH+"/jzgx/call/query/planInfo";
	/*
		更新电话服务开通某个方案的信息
	 */
	String UPDATE_PHONE_SERVICE_PLAN  =  ConstantValues.CLOUD_MATH+"/jzgx/call/update/plan";

	/*
		电话咨询S服务详情
	 */
	String PHONE_SERVICE_DETAILS  =  ConstantValues.CLOUD_MATH_C+"/jzgxc/order/doctor/orderInfo";
	/*
		电话咨询S服务列表
	 */
	String PHONE_SERVICE_LIST  =  ConstantValues.CLOUD_MATH_C+"/jzgxc/order/doctor/orderList/v2";

	/*
		获取电话赠送次数
	 */
	String CALL_PHONE  =  ConstantValues.CLOUD_MATH+"/jzgx/call/find/x";

	/*
		获取推荐商品列表
	 */
	String GET_RECOMMEND_LIST  =  ConstantValues.CLOUD_MATH+"/jzgx/rechemo/getRecoGoodsList";

	/*
		获取推荐医生数据
	 */
	String GET_DOCTOR_RECOMMEND  =  ConstantValues.CLOUD_MATH+"/jzgx/rechemo/getDoctorReco";

	/*
		定制提药、推药链接
	 */
	String WEB_URL_RECOMMEND  =  ConstantValues.CLOUD_MATH_C+"/jzgxc/app/recop/init";

	/*
		获取医生认证信息
	 */
	String GET_VIP_DOCTOR_CERTIFICATE  =  ConstantValues.CLOUD_MATH+"/jzgx/myinfo/queryDocCertify";
	/*
		保存医生认证信息
	 */
	String SAVE_VIP_DOCTOR_CERTIFICATE  =  ConstantValues.CLOUD_MATH+"/jzgx/myinfo/doctorCertify";
    /*
		模糊查询医院数据
	 */
	String GET_HOSPITAL_LIST_BY_LIKE  =  ConstantValues.BASE_DATA+"/pub/query/likeOrg";

	/*
		获取我的团队
	 */
	String GET_DOCTOR_GROUP  =  ConstantValues.CLOUD_MATH+"/jzgx/docteam/queryDocInGroup";

	/*
		获取审核未通过原因
	 */
	String GET_AUDIT_REFUSE_INFO  =  ConstantValues.CLOUD_MATH+"/jzgx/myinfo/queryRefuseReason";

	/*
		获取血压设备绑定列表新
	 */
	String SPH_BINDING_LIST_NEW  =  ConstantValues.EQUIPMENT_URL+"jzgxp/doc/sph/v2/list/";
	/*
		血压设备绑定
	 */
	String SPH_BINDING  =  ConstantValues.EQUIPMENT_URL+"jzgxp/doc/sph/bind";

	/*
		血压设备获取绑定状态
	 */
	String QRY_BIND_STATUS  =  ConstantValues.EQUIPMENT_URL+"jzgxp/sph/qryBindStatus";

	/*
		血压设备查询历史绑定记录
	 */
	String SPH_BINDING_QRY  =  ConstantValues.EQUIPMENT_URL+"jzgxp/doc/sph/qry";
	/*
		血压设备解绑
	 */
	String SPH_RELIEVE  =  ConstantValues.EQUIPMENT_URL+"jzgxp/doc/sph/relieve/";


	/*
		查询行政区域
	 */
	String QUERY_ADDRESS = ConstantValues.EQUIPMENT_URL+"jzgxp/comm/regon/pretty";

	/*
		验证身份证信息
	 */
	String CHECK_IDCARD  =  ConstantValues.EQUIPMENT_URL+"jzgxp/doc/myinfopatient/query/patient/";

	/*
		强制绑定
	 */
	String FORCE_REPORTS  =  ConstantValues.EQUIPMENT_URL+"jzgxp/doc/myinfopatient/update/reportDoc/";

	/*
		验证手机号码信息
	 */
	String CHECK_PHONE = ConstantValues.EQUIPMENT_URL+"jzgxp/doc/myinfopatient/query/phone/";

	/*
		保存患者信息
	 */
	String SAVE_PATIENT  =  ConstantValues.EQUIPMENT_URL+"jzgxp/doc/myinfopatient/save/patient/v2";

	
	/**
	 * 数据大屏 获取分组信息
	 */
	 String QUERY_GROUP =ConstantValues.CLOUD_MATH+"/jzgx/datavGroup/queryGroup";
	 
	 /**
	  * 数据大屏 统计个人患者性别
	  */
	 String QUERY_SEX_SELF = ConstantValues.CLOUD_MATH+"/jzgx/datavSelfGroup/queryPatientSex";
	 
	 /**
	  * 数据大屏 统计总医院患者性别
	  */
	 String QUERY_SEX_ALL = ConstantValues.CLOUD_MATH+"/jzgx/datavGroup/queryPatientSex";

	 /**
	  * 图文饼状图-患者查询
	  */
	 String QUERY_SEX_PATIENTS = ConstantValues.CLOUD_MATH+"/jzgx/datavpatients/queryPatientSex";
	 
	 
	 /**
	  * 
	  * 数据大屏 医生查询医院等级数量统计
	  */
	 String QUERY_ORG_LEVEL =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/queryOrgLevel";

	 /**
	  * 
	  * 是否有下级医生
	  */
	 String QUERY_HAVE_LOWER_LEVEL =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/isIncludeGroup";
	 
	 /**
	  * 
	  * 数据大屏 查询总医院医师职称数量统计
	  */
	 String QUERY_DOC_TITLE_ALL =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/queryDoctorTitle";

	 /**
	  * 
	  * 数据大屏 查询个人医院医师职称数量统计
	  */
	 String QUERY_DOC_TITLE_SELF =  ConstantValues.CLOUD_MATH + "/jzgx/datavSelfGroup/queryDoctorTitle";
	 
	 /**
	  * 
	  * 数据大屏 查在诊答疑医生前5名
	  */
	 String QUERY_DOC_TOP_CENTER =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/countDoctorOrderTop5";

	 /**
	  * 
	  * 数据大屏 统计总医院的患者标签
	  */
	 String QUERY_MERGE_TOP_ALL =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/countPatientLabelOrderTop10";
	 
	 /**
	  * 
	  * 数据大屏 统计个人医院的患者标签
	  */
	 String QUERY_MERGE_TOP_SELF =  ConstantValues.CLOUD_MATH + "/jzgx/datavSelfGroup/countPatientLabelOrderTop10";
	 
	 /**
	  * 
	  * 数据大屏 统计年龄段总人数
	  */
	 String QUERY_AGE_NUM_ALL =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/countPatientAge";
	 
	 /**
	  * 
	  * 数据大屏 统计年龄段个人人数
	  */
	 String QUERY_AGE_NUM_SELF =  ConstantValues.CLOUD_MATH + "/jzgx/datavSelfGroup/countPatientAge";

	 /**
	  * 图文饼状图-患者统计
	  */
	 String QUERY_AGE_NUM_PATIENT =  ConstantValues.CLOUD_MATH + "/jzgx/datavpatients/countPatientAge";
	 
	 /**
	  * 验证身份证信息
	  */
	 String CHECK_IDENTITY =  ConstantValues.CLOUD_MATH + "/jzgx/myinfo/queryDocCertifySFZ";
	 
	 /**
	  * 图文列表-查询在治患者标签前10
	  */
	 String QUERY_MERGE_TOP_PATIENT = ConstantValues.CLOUD_MATH + "/jzgx/datavpatients/countPatientLabelOrderTop10";

	 /**
	  * 数据大屏 统计整个医院的血压状态
	  */
	 String QUERY_BLOOD_LEVEL_ALL =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/countBloodLevel";
	 
	 /**
	  * 数据大屏 统计个人医院的血压状态
	  */
	 String QUERY_BLOOD_LEVEL_SELF =  ConstantValues.CLOUD_MATH + "/jzgx/datavSelfGroup/countBloodLevel";

	 /**
	  *  图文饼状图-患者血压状态统计
	  */
	 String QUERY_BLOOD_LEVEL_PATIENT =  ConstantValues.CLOUD_MATH + "/jzgx/datavpatients/countBloodLevel";

	 /**
	  * 数据大屏 统计整个医院的血压控制率
	  */
	 String QUERY_BLOOD_CHANCE =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/countBloodPressure";

	 /**
	  * 图文饼状图-患者血压控制率
	  */
	 String QUERY_BLOOD_CHANCE_PATIENT =  ConstantValues.CLOUD_MATH + "/jzgx/datavpatients/countBloodCtrlRate";

	 /**
	  * 数据大屏 接口 查询分组列表
	  */
	 String QUERY_GROUP_PAGE_LIST =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/queryGroupPageList";
	 
	 /**
	  * 数据大屏 接口 查询分市县区下面的医生数量
	  */
	 String QUERY_DOCTOR_PATIENT_NUM =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/queryDoctorPatientNum";

	 /**
	  * 数据大屏 后台管理人员(plat), 穿透旗下市县列表
	  */
	 String GET_REGN_BY_GROUP =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/getRegnByCdGroup";

	 /**
	  * 数据大屏 后台管理人员(plat), 穿透 市县列表
	  */
	 String GET_REGN_BY_REGN =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/getRegnByIdRegn";
	 /**
	  * 数据大屏 后台管理人员(plat), 穿透 市县 医院列表
	  */
	 String GET_ORG_BY_REGN =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/getOrgByIdRegn";

	 /**
	  * 数据大屏 后台管理人员(plat), 穿透旗下医院列表
	  */
	 String GET_ORG_BY_GROUP =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/getOrgByCdGroup";

	 /**
	  * 数据大屏 后台管理人员(plat), 穿透 补充 获取本市县区列表
	  */
	 String GET_LOCAL_REGN_GROUP =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/getLocalRegnByCdGroup";
	 
	 /**
	  * 数据大屏 后台人员市县两级医生列表, 穿透旗下医生列表
	  */
	 String GET_DOC_BY_GROUP =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/getDocByCdGroup";

	 /**
	  * 数据大屏 后台人员市县两级医生列表, 穿透个人医生列表
	  */
	 String GET_DOC_BY_REGN =  ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/getDocByIdRegn";

	 /**
	  * 数据大屏 后台人员查询 统计县旗下医院总数
	  */
	 String GET_COUNT_BY_GROUP_ORG = ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/getCountRegnByCdGroup";

	 /**
	  * 数据大屏 后台人员查询 统计县旗下医生总数
	  */
	 String GET_COUNT_BY_GROUP_DOC = ConstantValues.CLOUD_MATH + "/jzgx/datavGroup/getCountDocByCdGroup";


	 /********************首页*********************************/
	 /**
	  * 获取医生子服务配置项
	  */
	 String GET_HOME_CONFIG = ConstantValues.CLOUD_MATH_C+"/jzgxc/app/android/doc/conf";

	 /**
	  * 获取首页入口标识
	  */
	 String GET_HOME_INFO = ConstantValues.CLOUD_MATH+"/jzgx/index/info";

	 /**************网络医院-医生端*******************/
	 /**
	  * 申请网络医院
	  */
	 String APPLY_NET_HOS = ConstantValues.CLOUD_MATH+"/jzgx/remcons/applyNetHos";

	 /**
	  * 判断医生是否能进入网络医院
	  */
	 String NET_HOS_STATUS = ConstantValues.CLOUD_MATH+"/jzgx/remcons/getNetHospital";

	 /**
	  * 获取服务状态
	  */
	 String GET_SERVICE_STATUS = ConstantValues.CLOUD_MATH+"/jzgx/index/servicesStatus";

	 
	 /**
	  * 智能推荐
	  */
	 String QUERY_SMART_RECOMMEND = ConstantValues.CLOUD_MATH_P + "/jzgxp/doc/suggest/query";
	 
	 /**
	  * 智能推荐 保存
	  */
	 String REPORTDOC_SAVE = ConstantValues.CLOUD_MATH_P + "/jzgxp/doc/suggest/save/reportDoc/";
	 /*互联网医院API*/
	 
	 //医生端，续方历史记录
	 String QUERY_RECIPE_HISTORY = ConstantValues.CLOUD_MATH_C + "/jzgxc/nethospital/queryPreHistory";
	 //医生端，续方申请列表
	 String QUERY_RECIPE_EXTEND_HISTORY = ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeApply/queryApplyList";
	 //医生端，续方申请详情
	 String QUERY_RECIPE_EXTEND_APPLY = ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeApply/queryApplyInfo";
	 //医生端，药品查询
	 String QUERY_DRUG =  ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeDic/queryDrug";
	 //医生端，疾病查询
	 String QUERY_ICD =   ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeDic/queryICD";
	 //医生端，获取用药频率和用法
	 String QUERY_FREQCA = ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeDic/queryFreqca$Usge";
	 //医生端，保存开药详情
	 String SAVE_MED_PERS = ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeMake/saveMedPers";
	 //医生端，保存诊断信息
	 String SAVE_MED_DIE = ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeMake/saveMedDie";
	 //医生端，查询患者开方能力
	 String QUERY_EP_RESCRIBING = ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeApply/queryEPrescribing";
	 //医生端，查询患者的病例资料及诊断
	 String QUERY_MED_REC = ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeMake/qryOutpMedRec";
	 //医生端，保存诊断
	 String SAVE_MED_REC =  ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeMake/saveMedDie";
	 //医生端，开药信息查询，开方才能查询到
	 String QUERY_RECIPE_INFO = ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeMake/queryMedInfo";
	 //医生端，保存开药信息
	 String SAVE_RECIPE_INFO = ConstantValues.CLOUD_MATH_C + "/jzgxc/recipeMake/saveMedPers";
	 //医生端，互联网医院病历文档查询
	 String QUERY_MEDICAL_RECORD = ConstantValues.CLOUD_MATH_C + "/jzgxc/medicalRecord/queryMedicalRecord";
	 //医生端，获取签署CA验证码
	 String GET_SIGN_SMS = ConstantValues.CLOUD_MATH_C + "/jzgxc/nethospital/doc/sendSms";
	 //医生端，签署CA验证码校验
	 String CHECK_SIGN_CODE = ConstantValues.CLOUD_MATH_C + "/jzgxc/nethospital/doc/checkCode";
	 //查询问诊单
	 String QUERY_INQUIRY = ConstantValues.CLOUD_MATH_C + "/jzgxc/order/queryInquiryByOrder";
	 //获取咨询服务相关消息列表（聊天首页接口）
	 String GET_IM_ORDER_LIST =  ConstantValues.CLOUD_MATH_C + "/jzgxc/im/healthcard/doctor/getTenantMessage";
	 //获取咨询服务下级消息列表（聊天详情-查询消息接口）
	 String GET_IM_MESSAGE_LIST =  ConstantValues.CLOUD_MATH_C + "/jzgxc/im/healthcard/getOrderMessage";

	 /**
	  *自定义表单
	  */
	 //新建/保存自定义字段 jzgx/exttable/saveExtTable
	 String SAVE_EXT_TABLE =  ConstantValues.CLOUD_MATH + "/jzgx/exttable/saveExtTable";
	 //获取自定义字段 jzgx/exttable/queryExtTableData
	 String QUERY_EXT_TABLE =  ConstantValues.CLOUD_MATH + "/jzgx/exttable/queryExtTableData";
	 //删除自定义表单
	 String DEL_EXT_TABLE =  ConstantValues.CLOUD_MATH + "/jzgx/exttable/deleteExttableDetail";
	 //删除自定义表单明细 jzgx/exttable/deleteExttableDetail
	 String DEL_EXT_TABLE_DETAIL =  ConstantValues.CLOUD_MATH + "/jzgx/exttable/deleteExttableDetail";

	 /*用药方案*/
	 //获取药品用法
	 String GET_MED_FREQ =  ConstantValues.BASE_DATA + "/pub/query/medFreq";
	 //获取药品单位
	 String GET_MED_UNIT =  ConstantValues.BASE_DATA + "/pub/query/dosageUnit";


	 /**
	  * 版本更新
	  */
	 String CHECK_VERSION = new StringBuffer(ConstantValues.CLOUD_MATH_C).append("/jzgxc/app/android/doc/version").toString();

	 //查询患者事件列表数据
	 String PATIENT_EVENT_LIST = ConstantValues.CLOUD_MATH + "/jzgx/patientEvent/queryEvent";

	 //保存患者事件记录
	 String PATIENT_EVENT_SAVE = ConstantValues.CLOUD_MATH + "/jzgx/patientEvent/saveEvent";

	 //删除患者事件记录
	 String PATIENT_EVENT_DEL = ConstantValues.CLOUD_MATH + "/jzgx/patientEvent/deleteEvent";

	 //获取初始化数据 （保存日期，播报内容）
	 String PATIENT_EVENT_INIT_DATA = ConstantValues.CLOUD_MATH + "/jzgx/patientEvent/eventInit";

	 /*
	 同步用药方案
	  */
	 String SYNC_MED_PLAN =  ConstantValues.CLOUD_MATH + "/jzgx/exttable/queryExtDrugMessage";

		 /*
		 规范测量
	 	 */
	 String STANDARD_MEASUREMENT = ConstantValues.CLOUD_MATH + "/jzgx/patientManage/standardMeasurement";

	 /**
	  * 提醒血压测量
	  */
	 String REMIND_BLOOD_PRESSURE = ConstantValues.CLOUD_MATH + "/jzgx/patientManage/remindTestBloodPressure";

	 //修改随访任务日期
	 String FOLLOWUP2_TASK_UPDATE_DATE = ConstantValues.CLOUD_MATH + "/jzgx/followup/updateDtmVisitPlan";

	 //保存医生新建随访任务
	 String FOLLOWUP2_TASK_SAVE = ConstantValues.CLOUD_MATH + "/jzgx/followup/saveFollowupTask";

	 //查询随访计划详情
	 String FOLLOWUP2_PLAN_BY_ID = ConstantValues.CLOUD_MATH + "/jzgx/followup/planDetail/";

	 //查询随访计划列表
	 String FOLLOWUP2_PLAN_LIST = ConstantValues.CLOUD_MATH + "/jzgx/followup/plan";

	 //取消随访任务
	 String FOLLOWUP2_TASK_CANCEL = ConstantValues.CLOUD_MATH + "/jzgx/followup/cancelFollowup";

	 //查询历史随访任务列表
	 String FOLLOWUP2_HISTORY_TASK = ConstantValues.CLOUD_MATH + "/jzgx/followup/historyTaskList";

	 //查询随访任务详情
	 String FOLLOWUP2_TASK_BY_ID = ConstantValues.CLOUD_MATH + "/jzgx/followup/taskDetail/";

	 //查询待处理随访任务列表
	 String FOLLOWUP2_DOC_TASK_LIST = ConstantValues.CLOUD_MATH + "/jzgx/followup/docTaskList";

	 //查询每月随访的日期
	 String FOLLOWUP2_DATE_LIST = ConstantValues.CLOUD_MATH + "/jzgx/followup/monthlyFollowupDate";

	 //查询即将到期的任务
	 String FOLLOWUP2_LFET_OVER_TASK = ConstantValues.CLOUD_MATH + "/jzgx/followup/docLfetOverTaskList";

	 /*
	 快速回复语
	  */
	 String QUERY_QUICK_MSG = ConstantValues.CLOUD_MATH + "/jzgx/myinfo/queryQuickMsg ";
	 
	 /*上传头像 */
	 String UPDATE_AVATOR = ConstantValues.CLOUD_MATH+ "/jzgx/myinfo/updateIcon" ;
	 
	 /*获取证书提交信息 */
	 String GET_CERTIFY_STATE = ConstantValues.CLOUD_MATH+ "/jzgx/myinfo/queryCertificateStatus" ;

	 /*申请云证书*/
	 String GENERATE_CERTIFICATE = ConstantValues.CLOUD_MATH+ "/jzgx/myinfo/generateCertificateReq" ;
	 
	 /*申请正式证书 */
	 String ADD_CERTIFICATE = ConstantValues.CLOUD_MATH+ "/jzgx/myinfo/addCertificateReq" ;
	 
	 /*获取上次上传的头像 */
	 String QUERY_AVATOR = ConstantValues.CLOUD_MATH+ "/jzgx/myinfo/queryIcon" ;

	 /*融云云签批*/
	 String CLOUD_LOGIN = ConstantValues.CLOUD_CLOUD_MATH+ "/jzgx/myinfo/sdk/login" ;
	 
	 /*融云 病历资料*/
	 String CLOUD_QUERY_MEDICAL_RECORD = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/medicalRecord/queryMedicalRecord";

	 /*融云 开药信息查询告警弹窗*/
	 String CLOUD_QUERY_RECIPE_INFO = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeMake/queryMedInfo";

	 /*融云 获取咨询服务状态*/
	 String CLOUD_GET_SERVICE_STATUS = ConstantValues.CLOUD_CLOUD_MATH + "/jzgx/index/servicesStatus";

	 /*融云保存诊断信息*/
	 String CLOUD_SAVE_MED_REC =  ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeMake/saveMedDie";

	 /*融云 开药详情保存*/
	 String CLOUD_SAVE_RECIPE_INFO = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeMake/saveMedPers";

	 /*融云 获取咨询服务相关消息列表*/
	 String CLOUD_GET_IM_ORDER_LIST =  ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/im/healthcard/doctor/getTenantMessage";

	 /*融云 快速回复语*/
	 String CLOUD_QUERY_QUICK_MSG = ConstantValues.CLOUD_CLOUD_MATH + "/jzgx/myinfo/queryQuickMsg ";

	 /*融云 获取咨询服务下级消息列表*/
	 String CLOUD_GET_IM_MESSAGE_LIST =  ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/im/healthcard/getOrderMessage";

	 /*融云 订单统计*/
	 String CLOUD_STATISTICS = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/nethospital/sdk/order/statistics";

	 /*融云 病例资料及诊断*/
	 String CLOUD_QUERY_MED_REC =  ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeMake/qryOutpMedRec";

	 /*融云 查询问诊单*/
	 String CLOUD_QUERY_INQUIRY = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/order/queryInquiryByOrder";

	 /*融云 申请网络医院*/
	 String CLOUD_APPLY_NET_HOS = ConstantValues.CLOUD_CLOUD_MATH + "/jzgx/remcons/applyNetHos";

	 /*融云 保存诊断信息*/
	 String CLOUD_SAVE_MED_DIE = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeMake/saveMedDie";

	 /*融云 疾病查询*/
	 String CLOUD_QUERY_ICD = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeDic/queryICD";

	 /*融云 药品查询*/
	 String CLOUD_QUERY_DRUG = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeDic/queryDrug";

	 /*融云 获取用药频率和用法*/
	 String CLOUD_QUERY_FREQCA = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeDic/queryFreqca$Usge";

	 /*融云 保存开药详情*/
	 String CLOUD_SAVE_MED_PERS = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeMake/saveMedPers";

	 /*融云 查询患者开方能力*/
	 String CLOUD_QUERY_EP_RESCRIBING = ConstantValues.CLOUD_CLOUD_MATH_C + "/jzgxc/recipeApply/queryEPrescribing";

	 //获取自定义表单地址
	 String GET_JI_XIAN_FORM = ConstantValues.CLOUD_MATH + "/jzgx/exttable/queryZlgExtTableAesUrl";

}
