/*
 * Turns a named API endpoint and its request parameters into a relative, signed request path, and
 * holds one shared service object built from the API base URL. A caller picks an Endpoint constant
 * and passes a mutable parameter list to resolveUrl. Its switch chooses a module string and an
 * action string and hands them to buildSignedUrl. That method appends the platform and version
 * pairs to the caller's list, hashes the parameter string together with the signing token, and
 * returns a path carrying only the module, the action and the digest. getService creates the
 * shared service lazily under a class-level lock and returns that same object to every later
 * caller.
 */
package com.talvador.edu.api;

import com.talvador.edu.App;
import com.talvador.edu.base.ServiceFactory;
import com.talvador.edu.utils.CommonUtils2;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds only static state and static methods. Its one constructor is private and is called only
 * from getService, where building an instance serves only to fill the shared service field, so the
 * instance itself is dropped.
 */
public class ApiClient {

    /**
     * Lists the endpoints that resolveUrl can map. Most names join a module and an action with an
     * underscore, but the name is only a key. The module and action actually sent come from the
     * matching switch case, and several of them differ from the name, so read the case before
     * assuming a path. A constant added here without a matching case makes resolveUrl return an
     * empty string for it.
     */
    public enum Endpoint {
        /**
         * Every user_ constant from here down to user_get_message_center_v2 resolves under module
         * user. feekback_feekback_action sits among them but resolves under its own module.
         */
        user_do_login,                     //登录接口
        user_get_data,                     //用户信息接口
        user_update_data,                 //修改用户信息接口
        user_get_user_integral_list,      //我的积分接口
        user_get_exchange_integral,     //兑换积分接口
        user_get_user_balance_list,     //我的余额接口
        user_get_message_center,   //消息中心接口
        user_get_my_praise,    //收到的赞接口
        user_get_my_comment,   //收到的评论接口
        user_get_my_circle,    //我的圈子接口
        user_get_my_school,    //我的院校接口
        /**
         * The module and action strings in this constant's case repeat the same spelling. Renaming
         * the constant leaves the path unchanged, while editing those strings changes which server
         * action is called.
         */
        feekback_feekback_action,       //意见反馈接口
        user_get_amend_phone_verify,       //更换手机号获取验证码接口
        user_get_amend_phone,       //更换手机号接口
        user_get_user_paper_list,       //做题记录接口
        user_get_user_mistake_list,       //我的错题接口
        user_get_user_mistake_data,       //我的错题（错题详情）接口
        user_get_user_paper_collect_list,       //收藏记录（试题列表）接口
        user_get_user_collect_create,       //收藏记录（试题列表-创建收藏）接口
        user_get_user_mistake_delete,       //我的错题（删除错题详情）接口
        user_get_user_collect_detail_create,       //收藏记录（试题列表-创建收藏操作）接口
        user_get_user_paper_collect_data,       //收藏记录（试题列表-详情）接口
        user_get_user_collect_detail_delete,       //收藏记录（试题列表-删除详情）接口
        user_get_paper_collect_create,       //收藏记录（试题列表-跳转试卷）接口
        user_get_mistake_exercise_create,       //练错题接口
        user_get_mistake_exercise_list,       //练错题列表接口
        user_get_user_paper_update,       //做题（更新）接口
        user_get_user_paper_submit,       //做题（交卷）接口
        user_get_user_paper_analysis,       //做题（解析）接口
        user_get_user_collect_delete,       //收藏记录（试题列表-删除记录）接口
        user_get_circle_delete,       //我的圈子（删除）接口
        user_wx_login,       //微信登录接口
        user_do_band_wechat,       //微信绑定接口
        user_user_study,       //我的学习接口
        user_get_user_forbidden,       //用户是否被禁言
        user_message_all_open,       //消息全部已读/已读
        user_get_invite_list,       //我的邀请接口
        user_get_invoice_list,     //我的发票接口
        /**
         * Resolves under module user with action get_user_order_list, not under module order;
         * order_get_order_list is the constant that reaches module order.
         */
        user_get_user_order_list,     //用户订单列表接口
        user_get_invoice_create,     //增加/编辑发票接口
        user_get_invoice_data,     //发票详情/展示接口
        user_get_message_system_list,      //系统消息接口
        user_get_message_order_list,      //订单消息接口
        user_get_my_praise_v2,      //我收到赞列表v2接口
        user_get_my_comment_v2,      //我收到评论列表v2接口
        user_update_data_v2,      //修改用户信息数据v2接口
        /**
         * Despite the word order in its name, this constant resolves under module user, as
         * user/order_message_all_open.
         */
        user_order_message_all_open,      //订单消息全部已读？v1
        user_message_open,      //消息单条已读/已读v1
        user_xueye_exam_info,      //学也模考详情v1版本
        user_xueye_exam_calc,      //学也模考计算结果v1版本
        user_get_message_center_v2,      //专为消息服务的获取用户校验信息v1

        /**
         * From here the constants mix several modules. The part before the first underscore names
         * the module in each case except send_sms, whose case uses module sms and action send_sms.
         */
        banner_get_live_broadcast,       //获取直播间接口
        send_sms,       //发送短信接口
        news_get_parent_category_list,       //资讯父级类目接口
        news_get_category_list,       //资讯子分类接口
        news_get_news_list,       //资讯列表接口
        news_get_news_list_v2,       //资讯列表（v2）接口
        news_get_news_data_v2,       //资讯详情（v2）接口
        news_get_news_comment_list,       //资讯评论列表接口
        news_get_news_like,//点赞资讯接口
        news_get_news_comment_create,//发表资讯评论接口
        news_get_new_comment_like,  //对资讯评论进行点赞和取消点赞操作
        news_get_category_list_v2,    //获取频道/子频道列表v1
        news_get_official_notification_list,    //查询官方通知列表v1
        news_get_user_news_comment_list,    //查询用户二级评论列表v1
        /**
         * Shares its description with the next constant but resolves to a different action. This
         * one gives banner/get_banner_list, and banner_get_banner_list_v3 gives
         * banner/get_banner_list_v3, so choose by the path the server expects, not by the
         * description.
         */
        banner_get_banner_list,       //获取首页APP专区资讯接口
        banner_get_banner_list_v3,       //获取首页APP专区资讯接口
        major_get_parent_major_list,       //专业父级类目接口
        major_get_major_list,       //获取专业列表接口
        major_get_major_search_list,       //获取专业搜索列表接口
        major_get_major_data,       //获取专业详情接口
        major_get_major_collect,       //获取专业收藏列表接口
        school_get_user_school_target,       //用户设置和联系老师
        school_get_user_school_tallk_update,       //修改用户意向
        school_get_school_category_list,       //学校分类
        school_get_hot_school_list,       //院校专区
        school_get_school_label_list,       //学校标签列表
        school_get_school_list,       //获取学校列表
        school_get_school_data,       //获取学校详情
        school_get_school_news_list,       //获取学校新闻列表
        school_get_school_collect,       //获取学校收藏列表
        school_get_user_school_tallk_create,       //和老师对话内容
        school_get_school_major_list_v2,       //获取学校专业列表接口v2
        school_get_school_major_data,       //获取学校专业信息接口v2
        school_get_assist_list,       //助力列表
        school_get_assist_category_list,       //助力分类
        school_get_major_label_list,       //专业标签列表
        school_get_school_screen_list,       //筛选条件接口
        school_get_school_list_v2,       //获取学校列表v2接口
        school_get_school_data_v2,       //获取学校详情数据v2接口
        paper_get_paper_type_list,       //考试列表接口
        paper_get_paper_category_list,       //考试分类列表接口
        paper_get_paper_list,       //考试试卷列表接口
        paper_get_paper_data,       //考试试卷详情接口
        paper_get_paper_create,       //考试生成用户paperId接口
        paper_get_user_paper_list,       //考试用户试卷列表接口
        paper_get_user_paper_update,       //考试用户试卷更新接口
        paper_get_user_paper_submit,       //考试用户交卷接口
        paper_get_user_paper_data,       //考试用户获取试卷接口
        paper_get_user_paper_analysis,       //考试试卷解析接口
        paper_get_paper_parent_category_list,       //获取考试类型父级类目接口
        paper_get_paper_test_action,       //试卷是否作答过接口
        paper_get_user_paper_grade,       //获取用户平均成绩接口
        paper_paper_error_type_list,       //试题纠错分类列表接口
        paper_paper_error_action,       //试题反馈加入错题接口
        paper_get_paper_buy,       //是否购买接口
        consult_get_consult_category_list,       //极智答疑分类列表
        consult_get_consult_create,       //问题发表接口
        circle_get_circle_category_list,       //圈子分类列表接口
        circle_get_circle_create,       //圈子发表接口
        circle_get_circle_list,       //圈子列表接口
        files_upload,       //文件上传接口
        circle_get_circle_like,       //圈子点赞接口
        circle_get_circle_focus,       //圈子关注接口
        circle_get_circle_data,       //圈子详情接口
        circle_get_circle_comment_list,       //获取圈子评论列表接口
        circle_get_circle_comment_create,       //圈子评论接口
        circle_get_circle_comment_like,       //圈子评论点赞接口
        circle_get_circle_comment_data,       //获取评论详情接口
        circle_get_circle_introduce,       //圈子知识接口
        circle_get_circle_list_v2,       //圈子列表接口
        circle_create_circle_vote,       //圈子创建投票接口
        circle_get_circle_data_v2,       //圈子详情接口v2
        circle_get_circle_prompt,       //发布页提示词接口
        goods_get_parent_category_list,       //商品父级类目接口
        goods_get_category_list,       //商品子级类目接口
        goods_get_cart_num,       //购物车数量接口
        goods_get_goods_list,       //商品列表接口
        goods_get_goods_data,       //商品详情接口
        goods_get_cart_create,       //添加到购物车接口
        goods_get_cart_list,       //购物车列表接口
        goods_get_cart_delete,       //去掉购物车商品接口
        goods_goods_course_category_list,       //相关推荐接口
        goods_get_goods_list_v2,       //获取商品列表接口v2
        goods_get_category_type_list_v2,       //商品分类信息接口v2
        goods_get_goods_data_v2,       //获取商品详情接口v2
        goods_get_hot_course_data,       //获取热门课程专区信息接口v2
        /**
         * These two and goods_get_goods_list_v2 share one description, yet each resolves to an
         * action equal to its own name minus the goods_ prefix. The three therefore reach three
         * distinct server actions.
         */
        goods_get_goods_list_v2_v1,       //获取商品列表接口v2
        goods_get_goods_list_v2_v2,       //获取商品列表接口v2
        address_get_address_list,       //地址列表接口
        address_get_address_create,       //添加收货地址接口
        address_get_address_data,       //收货地址详情接口
        address_get_address_update,       //修改地址接口
        address_get_address_delete,       //删除收货地址接口
        address_get_address_default,       //默认地址接口
        signin_get_sign_explain,       //签到规则接口
        signin_get_sign_action,       //签到接口
        signin_get_sign_list,       //签到记录接口
        recharge_get_list,       //金额列表接口
        recharge_recharge_money,       //充值余额接口
        order_get_order_settle,       //结算订单接口
        order_get_order_create,       //生成订单接口
        order_get_order_list,       //订单列表接口
        order_cancel_order,       //取消订单接口
        order_delete_order,       //删除订单接口
        order_confirm_order,       //确认收货接口
        order_order_pay,       //订单支付接口
        banner_get_index_board_list,   //获取用户信息和未读消息
        banner_get_search_count,    //获取新首页热门课程分类
        recharge_get_vip_list_v2,    //获取VIP商品列表v2
        recharge_recharge_vip,    //从余额中购买VIP
        banner_get_index_schedule,    //获取首页课表（直播课程）
        banner_get_category_list,    //获取APP首页对应专区分类
        banner_create_consult_from,    //历史关键字记录
        banner_get_hot_search_list,    //去除历史课程剩余热门搜索词
        banner_create_hot,    //热门搜索直接跳转页面埋点
        banner_get_index_schedule_v2,    //获取首页课表（直播课程）课次直播接口参数v1
        banner_get_teacher_data,    //获取老师列表
        banner_get_identity_list,    //获取身份选择列表
        banner_get_identity_list_v2,    //获取身份选择列表
        course_get_course_parent_category_list,   //课程父级类目接口
        course_get_hot_course_list,  //热门课程接口
        course_get_course_category_list, //课程子级类组
        course_get_course_list,  //获取课程列表接口
        course_get_course_data,  //课程详情接口
        course_get_course_buy,  //购买判断接口
        course_get_course_order_create,  //创建免费课程订单接口
        course_get_user_course_list,  //用户课程订单接口
        course_get_course_watch,  //课程观看接口
        courseware_get_courseware_category_list,//根据课次不同课件分类类目接口v1
        courseware_get_courseware_list,//根据课次id课件列表接口v1
        /**
         * Its description mentions schools, but its case sends it to module major with action
         * get_collect_list.
         */
        major_get_collect_list,//获取热门院校分类列表
        major_get_major_type_list,//专业基础父级分类
        major_get_parent_major_list_v2,//专业基础父级分类v2
        major_get_major_list_v2,//获取专业列表接口v2
        major_get_major_search_list_v2,//获取专业搜索列表接口v2
        /**
         * The room constants and version_getandroid have no description. Each room constant
         * resolves under module room with the rest of its name as the action; for example
         * room_join_room gives room/join_room.html.
         */
        room_get_list,
        room_join_room,
        room_create_room,
        room_get_audiences_list,
        room_get_share,
        version_getandroid,

        /**
         * Every constant from here through paper_xin_get_paper_wrong_delete_detail resolves under
         * module paper_xin. That includes paper_paper_error_action_xin, whose name starts with
         * paper_ but whose case selects paper_xin with action paper_error_action.
         */
        paper_xin_get_paper_category_one_list,//获取试卷分类父级类目
        paper_xin_get_paper_category_sub_list,//获取试卷子级分类
        paper_xin_get_paper_data,//获取试卷详情v1
        paper_xin_get_paper_create,//获取paperId v1
        paper_xin_get_paper_buy,//获取是否购买 v1
        paper_xin_get_user_paper_list,//获取试卷列表 v1
        paper_xin_get_paper_list,//获取考试页科目列表 v1
        paper_xin_get_paper_examination_list,//获取考试内容列表 v1
        paper_xin_get_paper_examination_detail_list,//获取考试内容详情列表 v1
        paper_xin_get_user_paper_update,//模考作业答题接口 v1
        paper_xin_get_user_paper_submit,//模考交卷判题接口 v1
        paper_paper_error_action_xin,//试题纠错接口 v1
        paper_xin_get_paper_wrong_category,//获取错过分类 v1
        paper_xin_get_paper_wrong_update,//更新试题错误内容 v1
        paper_xin_get_question_collect_category,//获取题目收藏分类v1
        paper_xin_get_question_collect_update,//添加试题收藏v1
        paper_xin_get_question_collect,//获取试题收藏详情v1
        paper_xin_get_user_paper_data,//获取paper_id当前用户选择的答案v1
        paper_xin_get_paper_wrong_delete,//删除当前分类的子试题错误列表v1
        paper_xin_get_question_collect_delete,//删除当前分类的子试题收藏v1
        paper_xin_get_paper_rating,//获取用户等级列表v1
        paper_xin_get_paper_wrong_list,//获取试题错误列表v1
        paper_xin_get_question_collect_list,//获取试题收藏列表v1
        paper_xin_get_paper_submit_category,//试卷分类列表提交v1
        paper_xin_get_paper_submit_update,//试卷提交批量操作v1
        paper_xin_get_paper_submit_list,//试卷分类提交列表v1
        paper_xin_get_question_search,//获取试题搜索列表v1
        paper_xin_get_question_search_paper,//获取试卷搜索列表v1
        paper_xin_get_paper_list_data,//获取组合试卷模拟总控列表v1
        /**
         * Distinct from user_do_login: both use action do_login, but this one resolves to
         * paper_xin/do_login.html instead of user/do_login.html.
         */
        paper_xin_do_login,//登录接口v1
        paper_xin_get_paper_wrong_delete_detail,//删除当前分类的子试题错误v1
        /**
         * Both activity constants resolve under module activity, with the rest of the name as the
         * action, such as activity/get_activity_click.
         */
        activity_get_activity_info,//获取活动信息v1
        activity_get_activity_click,//活动点击接口

    }

    /**
     * Public and not final, so other code may reassign it at runtime.
     */
    public static String siteUrl = "https://www.edu-site.example";
    /**
     * Base URL handed to ServiceFactory when the shared service is first built. It is read only at
     * that moment, so reassigning it after the first getService call leaves the existing service
     * unchanged. It ends in a slash and the paths from buildSignedUrl start without one, so
     * joining the two gives exactly one separator, as in the base followed by
     * user/do_login.html?sign=...
     */
    public static String apiUrl = "https://www.edu-site.example/api/";
    /**
     * Final, so it is fixed for the life of the class. buildSignedUrl joins it after the literal
     * &token= to the parameter string before hashing. The token itself never appears in a returned
     * path; only the digest computed with it does.
     */
    public static final String signToken = "YOUR_SIGN_TOKEN";

    /**
     * Shared service, null until the first getService call and never set back to null here.
     * volatile makes the write done inside the lock visible to threads that read the field on the
     * unlocked fast path, so they never see a reference to a partly built object.
     */
    private static volatile EduApiService service;

    /**
     * Private, so only getService creates instances. Its purpose is the side effect of assigning
     * the static field. Each call would rebuild and replace the service, which is why getService
     * guards the call with a null check under the lock.
     */
    private ApiClient() {

        // Builds a client on the current apiUrl through ServiceFactory and creates an
        // EduApiService implementation from it. If the factory throws, the field stays null and
        // the exception leaves through getService.
        service = new ServiceFactory()
                .buildRetrofit(apiUrl)
                .create(EduApiService.class);

    }

    /**
     * Returns the shared service, creating it on first use with double-checked locking, so
     * concurrent first callers end up with one object.
     */
    public static EduApiService getService() {
        // Unlocked check: once the field is set, callers return at once without contending for the
        // lock.
        if(service == null){
            // The class-level lock serializes first creation among threads that all saw null.
            synchronized (ApiClient.class) {
                // Second check inside the lock. A thread that waited while another thread built
                // the service now finds the field set and skips construction, so the service is
                // built at most once per successful run.
                if(service == null){
                    // The new instance is discarded; only the constructor's write to the static
                    // field matters.
                    new ApiClient();
                }
            }
        }

        // Reads the volatile field again and returns whatever the constructor assigned. When
        // construction throws, this line is never reached, and the next call tries to build the
        // service again.
        return service;
    }

    /**
     * Maps an endpoint to a signed relative path by choosing its module and action literals and
     * delegating to buildSignedUrl. Every case passes the caller's list through, so a call that
     * matches a case appends f and v to that list. The list must therefore be mutable. Reusing the
     * same list for a second call appends the two pairs again, so they enter the next digest
     * twice.
     */
    public static String resolveUrl(Endpoint method, List<NameValuePair> param) {
        // Stays empty when no case matches. That empty string is what the method returns for a
        // constant with no case, with no exception to signal it.
        String url = "";

        // Switching on a null endpoint throws NullPointerException before any case runs. The cases
        // do not follow the enum's order, and that has no effect, since each label matches only
        // its own constant.
        switch (method) {
            // Each case sets a module literal and an action literal, then breaks. Without the
            // break, a match would fall into the next case and overwrite url with that case's
            // path, and its extra buildSignedUrl call would append f and v to the list again.
            case activity_get_activity_info:
                url = buildSignedUrl("activity", "get_activity_info", param);
                break;
            case activity_get_activity_click:
                url = buildSignedUrl("activity", "get_activity_click", param);
                break;
            case paper_xin_get_paper_category_one_list:
                url = buildSignedUrl("paper_xin", "get_paper_category_one_list", param);
                break;
            case paper_xin_get_paper_category_sub_list:
                url = buildSignedUrl("paper_xin", "get_paper_category_sub_list", param);
                break;
            case paper_xin_get_paper_data:
                url = buildSignedUrl("paper_xin", "get_paper_data", param);
                break;
            case paper_xin_get_paper_create:
                url = buildSignedUrl("paper_xin", "get_paper_create", param);
                break;
            case paper_xin_get_paper_buy:
                url = buildSignedUrl("paper_xin", "get_paper_buy", param);
                break;
            case paper_xin_get_user_paper_list:
                url = buildSignedUrl("paper_xin", "get_user_paper_list", param);
                break;
            case paper_xin_get_paper_list:
                url = buildSignedUrl("paper_xin", "get_paper_list", param);
                break;
            case paper_xin_get_paper_examination_list:
                url = buildSignedUrl("paper_xin", "get_paper_examination_list", param);
                break;
            case paper_xin_get_paper_examination_detail_list:
                url = buildSignedUrl("paper_xin", "get_paper_examination_detail_list", param);
                break;
            case paper_xin_get_user_paper_update:
                url = buildSignedUrl("paper_xin", "get_user_paper_update", param);
                break;
            case paper_xin_get_user_paper_submit:
                url = buildSignedUrl("paper_xin", "get_user_paper_submit", param);
                break;
            case paper_paper_error_action_xin:
                url = buildSignedUrl("paper_xin", "paper_error_action", param);
                break;
            case paper_xin_get_paper_wrong_category:
                url = buildSignedUrl("paper_xin", "get_paper_wrong_category", param);
                break;
            case paper_xin_get_paper_wrong_update:
                url = buildSignedUrl("paper_xin", "get_paper_wrong_update", param);
                break;
            case paper_xin_get_question_collect_category:
                url = buildSignedUrl("paper_xin", "get_question_collect_category", param);
                break;
            case paper_xin_get_question_collect_update:
                url = buildSignedUrl("paper_xin", "get_question_collect_update", param);
                break;
            case paper_xin_get_question_collect:
                url = buildSignedUrl("paper_xin", "get_question_collect", param);
                break;
            case paper_xin_get_user_paper_data:
                url = buildSignedUrl("paper_xin", "get_user_paper_data", param);
                break;
            case paper_xin_get_paper_wrong_delete:
                url = buildSignedUrl("paper_xin", "get_paper_wrong_delete", param);
                break;
            case paper_xin_get_question_collect_delete:
                url = buildSignedUrl("paper_xin", "get_question_collect_delete", param);
                break;
            case paper_xin_get_paper_rating:
                url = buildSignedUrl("paper_xin", "get_paper_rating", param);
                break;
            case paper_xin_get_paper_wrong_list:
                url = buildSignedUrl("paper_xin", "get_paper_wrong_list", param);
                break;
            case paper_xin_get_question_collect_list:
                url = buildSignedUrl("paper_xin", "get_question_collect_list", param);
                break;
            case paper_xin_get_paper_submit_category:
                url = buildSignedUrl("paper_xin", "get_paper_submit_category", param);
                break;
            case paper_xin_get_paper_submit_update:
                url = buildSignedUrl("paper_xin", "get_paper_submit_update", param);
                break;
            case paper_xin_get_paper_submit_list:
                url = buildSignedUrl("paper_xin", "get_paper_submit_list", param);
                break;
            case paper_xin_get_question_search:
                url = buildSignedUrl("paper_xin", "get_question_search", param);
                break;
            case paper_xin_get_question_search_paper:
                url = buildSignedUrl("paper_xin", "get_question_search_paper", param);
                break;
            case paper_xin_get_paper_list_data:
                url = buildSignedUrl("paper_xin", "get_paper_list_data", param);
                break;
            case paper_xin_do_login:
                url = buildSignedUrl("paper_xin", "do_login", param);
                break;
            case paper_xin_get_paper_wrong_delete_detail:
                url = buildSignedUrl("paper_xin", "get_paper_wrong_delete_detail", param);
                break;
            case user_do_login:
                url = buildSignedUrl("user", "do_login", param);
                break;
            case user_get_data:
                // The action is get_data_v2_v1, not get_data, so resolveUrl(user_get_data, list)
                // returns user/get_data_v2_v1.html?sign= followed by the digest.
                url = buildSignedUrl("user", "get_data_v2_v1", param);
                break;
            case user_update_data:
                url = buildSignedUrl("user", "update_data", param);
                break;
            case user_get_user_integral_list:
                url = buildSignedUrl("user", "get_user_integral_list", param);
                break;
            case user_get_exchange_integral:
                url = buildSignedUrl("user", "get_exchange_integral", param);
                break;
            case user_get_user_balance_list:
                url = buildSignedUrl("user", "get_user_balance_list", param);
                break;
            case user_get_message_center:
                url = buildSignedUrl("user", "get_message_center", param);
                break;
            case user_get_my_praise:
                url = buildSignedUrl("user", "get_my_praise", param);
                break;
            case user_get_my_comment:
                url = buildSignedUrl("user", "get_my_comment", param);
                break;
            case user_get_my_circle:
                url = buildSignedUrl("user", "get_my_circle", param);
                break;
            case user_get_my_school:
                // The action carries a _v2 suffix that the constant name lacks:
                // user/get_my_school_v2.
                url = buildSignedUrl("user", "get_my_school_v2", param);
                break;
            case user_get_amend_phone_verify:
                url = buildSignedUrl("user", "get_amend_phone_verify", param);
                break;
            case user_get_amend_phone:
                url = buildSignedUrl("user", "get_amend_phone", param);
                break;
            case user_get_user_paper_list:
                url = buildSignedUrl("user", "get_user_paper_list", param);
                break;
            case user_get_user_mistake_list:
                url = buildSignedUrl("user", "get_user_mistake_list", param);
                break;
            case user_get_user_mistake_data:
                url = buildSignedUrl("user", "get_user_mistake_data", param);
                break;
            case user_get_user_paper_collect_list:
                url = buildSignedUrl("user", "get_user_paper_collect_list", param);
                break;
            case user_get_user_collect_create:
                url = buildSignedUrl("user", "get_user_collect_create", param);
                break;
            case user_get_user_mistake_delete:
                url = buildSignedUrl("user", "get_user_mistake_delete", param);
                break;
            case user_get_user_collect_detail_create:
                url = buildSignedUrl("user", "get_user_collect_detail_create", param);
                break;
            case user_get_user_paper_collect_data:
                url = buildSignedUrl("user", "get_user_paper_collect_data", param);
                break;
            case user_get_user_collect_detail_delete:
                url = buildSignedUrl("user", "get_user_collect_detail_delete", param);
                break;
            case user_get_paper_collect_create:
                url = buildSignedUrl("user", "get_paper_collect_create", param);
                break;
            case user_get_mistake_exercise_create:
                url = buildSignedUrl("user", "get_mistake_exercise_create", param);
                break;
            case user_get_mistake_exercise_list:
                url = buildSignedUrl("user", "get_mistake_exercise_list", param);
                break;
            case user_get_user_paper_update:
                url = buildSignedUrl("user", "get_user_paper_update", param);
                break;
            case user_get_user_paper_submit:
                url = buildSignedUrl("user", "get_user_paper_submit", param);
                break;
            case user_get_user_paper_analysis:
                url = buildSignedUrl("user", "get_user_paper_analysis", param);
                break;
            case user_get_user_collect_delete:
                url = buildSignedUrl("user", "get_user_collect_delete", param);
                break;
            case user_get_circle_delete:
                url = buildSignedUrl("user", "get_circle_delete", param);
                break;
            case user_wx_login:
                url = buildSignedUrl("user", "wx_login", param);
                break;
            case user_do_band_wechat:
                url = buildSignedUrl("user", "do_band_wechat", param);
                break;
            case user_user_study:
                url = buildSignedUrl("user", "user_study", param);
                break;
            case user_get_user_forbidden:
                url = buildSignedUrl("user", "get_user_forbidden", param);
                break;
            case user_message_all_open:
                url = buildSignedUrl("user", "message_all_open", param);
                break;
            case user_get_invite_list:
                url = buildSignedUrl("user", "get_invite_list", param);
                break;
            case user_get_invoice_list:
                url = buildSignedUrl("user", "get_invoice_list", param);
                break;
            case user_get_user_order_list:
                url = buildSignedUrl("user", "get_user_order_list", param);
                break;
            case user_get_invoice_create:
                url = buildSignedUrl("user", "get_invoice_create", param);
                break;
            case user_get_invoice_data:
                url = buildSignedUrl("user", "get_invoice_data", param);
                break;
            case user_get_message_system_list:
                url = buildSignedUrl("user", "get_message_system_list", param);
                break;
            case user_get_message_order_list:
                url = buildSignedUrl("user", "get_message_order_list", param);
                break;
            case user_get_my_praise_v2:
                url = buildSignedUrl("user", "get_my_praise_v2", param);
                break;
            case user_get_my_comment_v2:
                url = buildSignedUrl("user", "get_my_comment_v2", param);
                break;
            case user_update_data_v2:
                // The constant ends in _v2 but the action is update_data_v3, so the path is
                // user/update_data_v3.html.
                url = buildSignedUrl("user", "update_data_v3", param);
                break;
            case user_order_message_all_open:
                url = buildSignedUrl("user", "order_message_all_open", param);
                break;
            case user_message_open:
                url = buildSignedUrl("user", "message_open", param);
                break;
            case user_xueye_exam_info:
                url = buildSignedUrl("user", "xueye_exam_info", param);
                break;
            case user_xueye_exam_calc:
                url = buildSignedUrl("user", "xueye_exam_calc", param);
                break;
            case user_get_message_center_v2:
                // The action adds _v1 to the constant's own suffix, giving
                // user/get_message_center_v2_v1.
                url = buildSignedUrl("user", "get_message_center_v2_v1", param);
                break;
            case banner_get_live_broadcast:
                url = buildSignedUrl("banner", "get_live_broadcast", param);
                break;
            case send_sms:
                // Module is sms, not send, so the full path is sms/send_sms.html?sign= followed by
                // the digest.
                url = buildSignedUrl("sms", "send_sms", param);
                break;
            case feekback_feekback_action:
                // Module and action both keep the spelling of the constant, giving
                // feekback/feekback_action.html; changing either literal changes the server action
                // reached.
                url = buildSignedUrl("feekback", "feekback_action", param);
                break;
            case news_get_parent_category_list:
                url = buildSignedUrl("news", "get_parent_category_list", param);
                break;
            case news_get_category_list:
                url = buildSignedUrl("news", "get_category_list", param);
                break;
            case news_get_news_list:
                url = buildSignedUrl("news", "get_news_list", param);
                break;
            case news_get_news_list_v2:
                url = buildSignedUrl("news", "get_news_list_v2", param);
                break;
            case news_get_news_data_v2:
                url = buildSignedUrl("news", "get_news_data_v2", param);
                break;
            case news_get_news_comment_list:
                url = buildSignedUrl("news", "get_news_comment_list", param);
                break;
            case news_get_news_like:
                url = buildSignedUrl("news", "get_news_like", param);
                break;
            case news_get_news_comment_create:
                url = buildSignedUrl("news", "get_news_comment_create", param);
                break;
            case news_get_new_comment_like:
                url = buildSignedUrl("news", "get_new_comment_like", param);
                break;
            case banner_get_banner_list:
                url = buildSignedUrl("banner", "get_banner_list", param);
                break;
            case banner_get_banner_list_v3:
                url = buildSignedUrl("banner", "get_banner_list_v3", param);
                break;
            case news_get_category_list_v2:
                url = buildSignedUrl("news", "get_category_list_v2", param);
                break;
            case news_get_official_notification_list:
                // The action has a _v3 suffix missing from the constant name:
                // news/get_official_notification_list_v3.
                url = buildSignedUrl("news", "get_official_notification_list_v3", param);
                break;
            case news_get_user_news_comment_list:
                url = buildSignedUrl("news", "get_user_news_comment_list", param);
                break;
            case major_get_parent_major_list:
                url = buildSignedUrl("major", "get_parent_major_list", param);
                break;
            case major_get_major_list:
                url = buildSignedUrl("major", "get_major_list", param);
                break;
            case major_get_major_search_list:
                url = buildSignedUrl("major", "get_major_search_list", param);
                break;
            case major_get_major_data:
                // The action has a _v2 suffix missing from the constant name:
                // major/get_major_data_v2.
                url = buildSignedUrl("major", "get_major_data_v2", param);
                break;
            case major_get_major_collect:
                url = buildSignedUrl("major", "get_major_collect", param);
                break;
            case school_get_user_school_target:
                // The action has a _v3 suffix missing from the constant name:
                // school/get_user_school_target_v3.
                url = buildSignedUrl("school", "get_user_school_target_v3", param);
                break;
            case school_get_user_school_tallk_update:
                url = buildSignedUrl("school", "get_user_school_tallk_update", param);
                break;
            case school_get_school_category_list:
                url = buildSignedUrl("school", "get_school_category_list", param);
                break;
            case school_get_hot_school_list:
                url = buildSignedUrl("school", "get_hot_school_list", param);
                break;
            case school_get_school_label_list:
                // The action ends in a bare 2 with no underscore: school/get_school_label_list2.
                url = buildSignedUrl("school", "get_school_label_list2", param);
                break;
            case school_get_school_list:
                url = buildSignedUrl("school", "get_school_list", param);
                break;
            case school_get_school_data:
                url = buildSignedUrl("school", "get_school_data", param);
                break;
            case school_get_school_news_list:
                url = buildSignedUrl("school", "get_school_news_list", param);
                break;
            case school_get_school_collect:
                url = buildSignedUrl("school", "get_school_collect", param);
                break;
            case school_get_user_school_tallk_create:
                url = buildSignedUrl("school", "get_user_school_tallk_create", param);
                break;
            case school_get_school_major_list_v2:
                url = buildSignedUrl("school", "get_school_major_list_v2", param);
                break;
            case school_get_school_major_data:
                // The action has a _v3 suffix missing from the constant name:
                // school/get_school_major_data_v3.
                url = buildSignedUrl("school", "get_school_major_data_v3", param);
                break;
            case school_get_assist_list:
                url = buildSignedUrl("school", "get_assist_list", param);
                break;
            case school_get_assist_category_list:
                url = buildSignedUrl("school", "get_assist_category_list", param);
                break;
            case school_get_major_label_list:
                // The action has a _v3 suffix missing from the constant name:
                // school/get_major_label_list_v3.
                url = buildSignedUrl("school", "get_major_label_list_v3", param);
                break;
            case school_get_school_screen_list:
                url = buildSignedUrl("school", "get_school_screen_list", param);
                break;
            case school_get_school_list_v2:
                url = buildSignedUrl("school", "get_school_list_v2", param);
                break;
            case school_get_school_data_v2:
                // The constant ends in _v2 but the action is get_school_data_v3.
                // school_get_school_data above still reaches plain get_school_data.
                url = buildSignedUrl("school", "get_school_data_v3", param);
                break;
            case paper_get_paper_type_list:
                url = buildSignedUrl("paper", "get_paper_type_list", param);
                break;
            case paper_get_paper_category_list:
                url = buildSignedUrl("paper", "get_paper_category_list", param);
                break;
            case paper_get_paper_list:
                url = buildSignedUrl("paper", "get_paper_list", param);
                break;
            case paper_get_paper_data:
                url = buildSignedUrl("paper", "get_paper_data", param);
                break;
            case paper_get_paper_create:
                url = buildSignedUrl("paper", "get_paper_create", param);
                break;
            case paper_get_user_paper_list:
                url = buildSignedUrl("paper", "get_user_paper_list", param);
                break;
            case paper_get_user_paper_update:
                url = buildSignedUrl("paper", "get_user_paper_update", param);
                break;
            case paper_get_user_paper_submit:
                url = buildSignedUrl("paper", "get_user_paper_submit", param);
                break;
            case paper_get_user_paper_data:
                url = buildSignedUrl("paper", "get_user_paper_data", param);
                break;
            case paper_get_user_paper_analysis:
                url = buildSignedUrl("paper", "get_user_paper_analysis", param);
                break;
            case paper_get_paper_parent_category_list:
                url = buildSignedUrl("paper", "get_paper_parent_category_list", param);
                break;
            case paper_get_paper_test_action:
                url = buildSignedUrl("paper", "get_paper_test_action", param);
                break;
            case paper_get_user_paper_grade:
                url = buildSignedUrl("paper", "get_user_paper_grade", param);
                break;
            case paper_paper_error_type_list:
                url = buildSignedUrl("paper", "paper_error_type_list", param);
                break;
            case paper_paper_error_action:
                // Uses the same action as paper_paper_error_action_xin but a different module.
                // This one gives paper/paper_error_action, the other paper_xin/paper_error_action,
                // so the two reach different server actions.
                url = buildSignedUrl("paper", "paper_error_action", param);
                break;
            case paper_get_paper_buy:
                url = buildSignedUrl("paper", "get_paper_buy", param);
                break;
            case consult_get_consult_category_list:
                url = buildSignedUrl("consult", "get_consult_category_list", param);
                break;
            case consult_get_consult_create:
                url = buildSignedUrl("consult", "get_consult_create", param);
                break;
            case circle_get_circle_category_list:
                url = buildSignedUrl("circle", "get_circle_category_list", param);
                break;
            case circle_get_circle_create:
                url = buildSignedUrl("circle", "get_circle_create", param);
                break;
            case circle_get_circle_list:
                url = buildSignedUrl("circle", "get_circle_list", param);
                break;
            case files_upload:
                // Resolves to files/upload.html?sign= followed by the digest. Only the parameter
                // pairs in the list are signed here; this method builds no file body.
                url = buildSignedUrl("files", "upload", param);
                break;
            case circle_get_circle_like:
                url = buildSignedUrl("circle", "get_circle_like", param);
                break;
            case circle_get_circle_focus:
                url = buildSignedUrl("circle", "get_circle_focus", param);
                break;
            case circle_get_circle_data:
                url = buildSignedUrl("circle", "get_circle_data", param);
                break;
            case circle_get_circle_comment_list:
                url = buildSignedUrl("circle", "get_circle_comment_list", param);
                break;
            case circle_get_circle_comment_create:
                url = buildSignedUrl("circle", "get_circle_comment_create", param);
                break;
            case circle_get_circle_comment_like:
                url = buildSignedUrl("circle", "get_circle_comment_like", param);
                break;
            case circle_get_circle_comment_data:
                url = buildSignedUrl("circle", "get_circle_comment_data", param);
                break;
            case circle_get_circle_introduce:
                url = buildSignedUrl("circle", "get_circle_introduce", param);
                break;
            case circle_get_circle_list_v2:
                url = buildSignedUrl("circle", "get_circle_list_v2", param);
                break;
            case circle_create_circle_vote:
                url = buildSignedUrl("circle", "create_circle_vote", param);
                break;
            case circle_get_circle_data_v2:
                url = buildSignedUrl("circle", "get_circle_data_v2", param);
                break;
            case circle_get_circle_prompt:
                url = buildSignedUrl("circle", "get_circle_prompt", param);
                break;
            case goods_get_parent_category_list:
                url = buildSignedUrl("goods", "get_parent_category_list", param);
                break;
            case goods_get_category_list:
                url = buildSignedUrl("goods", "get_category_list", param);
                break;
            case goods_get_cart_num:
                url = buildSignedUrl("goods", "get_cart_num", param);
                break;
            case goods_get_goods_list:
                url = buildSignedUrl("goods", "get_goods_list", param);
                break;
            case goods_get_goods_data:
                url = buildSignedUrl("goods", "get_goods_data", param);
                break;
            case goods_get_cart_create:
                url = buildSignedUrl("goods", "get_cart_create", param);
                break;
            case goods_get_cart_list:
                url = buildSignedUrl("goods", "get_cart_list", param);
                break;
            case goods_get_cart_delete:
                url = buildSignedUrl("goods", "get_cart_delete", param);
                break;
            case goods_goods_course_category_list:
                url = buildSignedUrl("goods", "goods_course_category_list", param);
                break;
            case goods_get_goods_list_v2:
                url = buildSignedUrl("goods", "get_goods_list_v2", param);
                break;
            case goods_get_category_type_list_v2:
                url = buildSignedUrl("goods", "get_category_type_list_v2", param);
                break;
            case goods_get_goods_data_v2:
                url = buildSignedUrl("goods", "get_goods_data_v2", param);
                break;
            case goods_get_hot_course_data:
                // The action has a _v3 suffix missing from the constant name:
                // goods/get_hot_course_data_v3.
                url = buildSignedUrl("goods", "get_hot_course_data_v3", param);
                break;
            case goods_get_goods_list_v2_v1:
                url = buildSignedUrl("goods", "get_goods_list_v2_v1", param);
                break;
            case goods_get_goods_list_v2_v2:
                url = buildSignedUrl("goods", "get_goods_list_v2_v2", param);
                break;
            case address_get_address_list:
                url = buildSignedUrl("address", "get_address_list", param);
                break;
            case address_get_address_create:
                url = buildSignedUrl("address", "get_address_create", param);
                break;
            case address_get_address_data:
                url = buildSignedUrl("address", "get_address_data", param);
                break;
            case address_get_address_update:
                url = buildSignedUrl("address", "get_address_update", param);
                break;
            case address_get_address_delete:
                url = buildSignedUrl("address", "get_address_delete", param);
                break;
            case address_get_address_default:
                url = buildSignedUrl("address", "get_address_default", param);
                break;
            case signin_get_sign_explain:
                url = buildSignedUrl("signin", "get_sign_explain", param);
                break;
            case signin_get_sign_action:
                url = buildSignedUrl("signin", "get_sign_action", param);
                break;
            case signin_get_sign_list:
                url = buildSignedUrl("signin", "get_sign_list", param);
                break;
            case recharge_get_list:
                url = buildSignedUrl("recharge", "get_list", param);
                break;
            case recharge_recharge_money:
                // The action ends in a bare 1: recharge/recharge_money1, not
                // recharge/recharge_money.
                url = buildSignedUrl("recharge", "recharge_money1", param);
                break;
            case order_get_order_settle:
                url = buildSignedUrl("order", "get_order_settle", param);
                break;
            case order_get_order_create:
                // The action has a _v2 suffix missing from the constant name:
                // order/get_order_create_v2.
                url = buildSignedUrl("order", "get_order_create_v2", param);
                break;
            case order_get_order_list:
                url = buildSignedUrl("order", "get_order_list", param);
                break;
            case order_cancel_order:
                url = buildSignedUrl("order", "cancel_order", param);
                break;
            case order_delete_order:
                url = buildSignedUrl("order", "delete_order", param);
                break;
            case order_confirm_order:
                url = buildSignedUrl("order", "confirm_order", param);
                break;
            case order_order_pay:
                url = buildSignedUrl("order", "order_pay", param);
                break;
            case banner_get_index_board_list:
                url = buildSignedUrl("banner", "get_index_board_list", param);
                break;
            case banner_get_search_count:
                // The action has a _v2 suffix missing from the constant name:
                // banner/get_search_count_v2.
                url = buildSignedUrl("banner", "get_search_count_v2", param);
                break;
            case recharge_get_vip_list_v2:
                url = buildSignedUrl("recharge", "get_vip_list_v2", param);
                break;
            case recharge_recharge_vip:
                url = buildSignedUrl("recharge", "recharge_vip", param);
                break;
            case banner_get_index_schedule:
                url = buildSignedUrl("banner", "get_index_schedule", param);
                break;
            case banner_get_category_list:
                url = buildSignedUrl("banner", "get_category_list", param);
                break;
            case banner_create_consult_from:
                url = buildSignedUrl("banner", "create_consult_from", param);
                break;
            case banner_get_hot_search_list:
                url = buildSignedUrl("banner", "get_hot_search_list", param);
                break;
            case banner_create_hot:
                url = buildSignedUrl("banner", "create_hot", param);
                break;
            case banner_get_index_schedule_v2:
                // The constant ends in _v2 but the action is get_index_schedule_v3.
                // banner_get_index_schedule still reaches plain get_index_schedule.
                url = buildSignedUrl("banner", "get_index_schedule_v3", param);
                break;
            case banner_get_teacher_data:
                url = buildSignedUrl("banner", "get_teacher_data", param);
                break;
            case banner_get_identity_list:
                url = buildSignedUrl("banner", "get_identity_list", param);
                break;
            case banner_get_identity_list_v2:
                url = buildSignedUrl("banner", "get_identity_list_v2", param);
                break;
            case course_get_course_parent_category_list:
                url = buildSignedUrl("course", "get_course_parent_category_list", param);
                break;
            case course_get_hot_course_list:
                url = buildSignedUrl("course", "get_hot_course_list", param);
                break;
            case course_get_course_category_list:
                url = buildSignedUrl("course", "get_course_category_list", param);
                break;
            case course_get_course_list:
                url = buildSignedUrl("course", "get_course_list", param);
                break;
            case course_get_course_data:
                url = buildSignedUrl("course", "get_course_data", param);
                break;
            case course_get_course_buy:
                url = buildSignedUrl("course", "get_course_buy", param);
                break;
            case course_get_course_order_create:
                url = buildSignedUrl("course", "get_course_order_create", param);
                break;
            case course_get_user_course_list:
                url = buildSignedUrl("course", "get_user_course_list", param);
                break;
            case course_get_course_watch:
                url = buildSignedUrl("course", "get_course_watch", param);
                break;
            case courseware_get_courseware_category_list:
                url = buildSignedUrl("courseware", "get_courseware_category_list", param);
                break;
            case courseware_get_courseware_list:
                url = buildSignedUrl("courseware", "get_courseware_list", param);
                break;
            case major_get_collect_list:
                url = buildSignedUrl("major", "get_collect_list", param);
                break;
            case major_get_major_type_list:
                url = buildSignedUrl("major", "get_major_type_list", param);
                break;
            case major_get_parent_major_list_v2:
                url = buildSignedUrl("major", "get_parent_major_list_v2", param);
                break;
            case major_get_major_list_v2:
                url = buildSignedUrl("major", "get_major_list_v2", param);
                break;
            case major_get_major_search_list_v2:
                url = buildSignedUrl("major", "get_major_search_list_v2", param);
                break;
            case room_get_list:
                // Shares action get_list with recharge_get_list, but the modules differ: this
                // gives room/get_list and the other recharge/get_list.
                url = buildSignedUrl("room", "get_list", param);
                break;
            case room_join_room:
                url = buildSignedUrl("room", "join_room", param);
                break;
            case room_create_room:
                url = buildSignedUrl("room", "create_room", param);
                break;
            case room_get_audiences_list:
                url = buildSignedUrl("room", "get_audiences_list", param);
                break;
            case room_get_share:
                url = buildSignedUrl("room", "get_share", param);
                break;
            case version_getandroid:
                // The action has an underscore that the constant name lacks, giving
                // version/get_android.html?sign= followed by the digest.
                url = buildSignedUrl("version", "get_android", param);
                break;
        }

        // Returns either the empty string from the start of the method or the path built by the
        // single matching case.
        return url;
    }

    // Adds platform and version to the params, then signs them together with the token
    public static String buildSignedUrl(String module, String action, List<NameValuePair> param) {
        // Appends to the caller's own list, not a copy, so the caller sees f=android in it
        // afterwards. A null list throws NullPointerException here, and an unmodifiable one throws
        // UnsupportedOperationException, in both cases before anything is hashed.
        param.add(new BasicNameValuePair("f", "android"));
        // The version value comes from App.getVersionCode. Both added pairs go after the caller's
        // own pairs, so a list holding id=5 becomes id=5, f=android, v=<version code>. They are
        // added before the digest is computed, so the digest covers them.
        param.add(new BasicNameValuePair("v", App.getVersionCode()));
        // The parameter string is built by CommonUtils2.buildParamString from the list as it now
        // stands. The literal &token= and the token follow it, and CommonUtils2.md5 hashes the
        // whole string. The sign value therefore depends on the caller's pairs, the two added
        // pairs and the token.
        String sign = CommonUtils2.md5(CommonUtils2.buildParamString(param) + "&token=" + signToken);
        // For module "user", action "do_login" and a sign of "abc", this returns
        // "user/do_login.html?sign=abc". The path has no leading slash, and the params themselves
        // are not part of the returned string; only their digest is.
        return String.format("%s/%s.html?sign=%s", module, action, sign);
    }
}
