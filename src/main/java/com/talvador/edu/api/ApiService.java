package com.talvador.edu.api;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络请求接口
 */

public interface ApiService {

    /***************发送验证码**********/
    @FormUrlEncoded
    @POST
    Observable<String> send_sms(@Url String url, @Field("phone") String phone);

    /***************登录接口 **********/
    @FormUrlEncoded
    @POST
    Observable<String> user_do_login(@Url String url, @Field("phone") String phone,
                                     @Field("code") String code, @Field("unionid") String unionid,
                                     @Field("nickname") String nickname, @Field("portrait") String portrait);

    /***************微信登录 **********/
    @FormUrlEncoded
    @POST
    Observable<String> user_wx_login(@Url String url, @Field("unionid") String unionid);

    /***************绑定微信 **********/
    @FormUrlEncoded
    @POST
    Observable<String> user_do_band_wechat(@Url String url, @Field("unionid") String unionid,
                                           @Field("app_user_id") String app_user_id);


    /***********************图片上传*********************/
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

    /***********************发送文件*********************/
    @FormUrlEncoded
    @POST
    Observable<String> files_upload(@Url String url, @Field("file_contents") String file_contents);

    /**********************版本更新接口****************/
    @FormUrlEncoded
    @POST
    Observable<String> version_getandroid(@Url String url, @Field("app_user_id") String app_user_id);

    /**********************地址部分------***************************************/
    //地址创建
    @FormUrlEncoded
    @POST
    Observable<String> address_get_address_create(@Url String url, @Field("name") String name,
                                                  @Field("phone") String phone,
                                                  @Field("province") String province,
                                                  @Field("city") String city,
                                                  @Field("area") String area,
                                                  @Field("address") String address,
                                                  @Field("is_default") String is_default,
                                                  @Field("app_user_id") String app_user_id);

    //地址详情
    @FormUrlEncoded
    @POST
    Observable<String> address_get_address_data(@Url String url,
                                                @Field("id") String id,
                                                @Field("app_user_id") String app_user_id);

    //地址设置默认
    @FormUrlEncoded
    @POST
    Observable<String> address_get_address_default(@Url String url,
                                                   @Field("id") String id,
                                                   @Field("app_user_id") String app_user_id);

    //地址删除
    @FormUrlEncoded
    @POST
    Observable<String> address_get_address_delete(@Url String url,
                                                  @Field("id") String id,
                                                  @Field("app_user_id") String app_user_id);

    //地址列表
    @FormUrlEncoded
    @POST
    Observable<String> address_get_address_list(@Url String url,
                                                @Field("page_no") String page_no,
                                                @Field("page_size") String page_size,
                                                @Field("app_user_id") String app_user_id);

    //地址编辑
    @FormUrlEncoded
    @POST
    Observable<String> address_get_address_update(@Url String url,
                                                  @Field("id") String id,
                                                  @Field("name") String name,
                                                  @Field("phone") String phone,
                                                  @Field("province") String province,
                                                  @Field("city") String city,
                                                  @Field("area") String area,
                                                  @Field("address") String address,
                                                  @Field("is_default") String is_default,
                                                  @Field("app_user_id") String app_user_id);

    /**********************轮播图，标签，热搜------***************************************/
    //创建招生咨询表单
    @FormUrlEncoded
    @POST
    Observable<String> banner_create_consult_from(@Url String url,
                                                  @Field("type") String type,
                                                  @Field("name") String name,
                                                  @Field("sex") String sex,
                                                  @Field("phone") String phone,
                                                  @Field("speciality") String speciality,
                                                  @Field("school_direction") String school_direction,
                                                  @Field("supplementary_courses_type") String supplementary_courses_type,
                                                  @Field("examination_type") String examination_type,
                                                  @Field("supplementary_courses_time") String supplementary_courses_time,
                                                  @Field("app_user_id") String app_user_id);

    //创建热搜词
    @FormUrlEncoded
    @POST
    Observable<String> banner_create_hot(@Url String url,
                                         @Field("contents") String contents,
                                         @Field("app_user_id") String app_user_id);

    //获取轮播图列
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_banner_list(@Url String url,
                                              @Field("category_type") String category_type,
                                              @Field("app_user_id") String app_user_id);

    //获取招生咨询类型分类
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_category_list(@Url String url,
                                                @Field("app_user_id") String app_user_id);


    //获取热搜词列表
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_hot_search_list(@Url String url,
                                                  @Field("app_user_id") String app_user_id);

    //获取首页动态看板
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_index_board_list(@Url String url,
                                                   @Field("type") String type,
                                                   @Field("app_user_id") String app_user_id);

    //获取首页课程日历
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_index_schedule(@Url String url,
                                                 @Field("app_user_id") String app_user_id);

    //获取直播日历
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_index_schedule_v2(@Url String url,
                                                    @Field("app_user_id") String app_user_id);

    //获取直播
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_live_broadcast(@Url String url,
                                                    @Field("app_user_id") String app_user_id);

    //获取搜索排行
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_search_count(@Url String url,
                                               @Field("keyword") String keyword,
                                               @Field("app_user_id") String app_user_id);

    //获取老师广告页
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_teacher_data(@Url String url,
                                               @Field("type") String type,
                                               @Field("app_user_id") String app_user_id);

    /**********************交流圈部分---------------------------------------***************************************/
    //创建投票
    @FormUrlEncoded
    @POST
    Observable<String> circle_create_circle_vote(@Url String url,
                                                 @Field("circle_id") String circle_id,
                                                 @Field("vote_id") String vote_id,
                                                 @Field("app_user_id") String app_user_id);

    //获取交流圈分类列表
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_category_list(@Url String url,
                                                       @Field("app_user_id") String app_user_id);

    /**
     * 创建交流圈评论
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_comment_create(@Url String url,
                                                        @Field("circle_id") String circle_id,
                                                        @Field("reply_id") String reply_id,
                                                        @Field("to_user_id") String to_user_id,
                                                        @Field("contents") String contents,
                                                        @Field("type") String type,
                                                        @Field("comment_id") String comment_id,
                                                        @Field("app_user_id") String app_user_id);

    /**
     * 获取交流圈二级评论列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_comment_data(@Url String url,
                                                      @Field("id") String id,
                                                      @Field("page_no") String page_no,
                                                      @Field("page_size") String page_size,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * 交流圈评论回复点赞操作
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_comment_like(@Url String url,
                                                      @Field("id") String id,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * 交流圈获取评论列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_comment_list(@Url String url,
                                                      @Field("circle_id") String circle_id,
                                                      @Field("page_no") String page_no,
                                                      @Field("page_size") String page_size,
                                                      @Field("app_user_id") String app_user_id);


    /**
     * 创建交流圈
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_create(@Url String url,
                                                @Field("type") String type,
                                                @Field("title") String title,
                                                @Field("contents") String contents,
                                                @Field("pic_url") String pic_url,
                                                @Field("app_user_id") String app_user_id);

    /**
     * 相应交流圈id获取交流圈详情
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_data(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 交流圈详情 v2
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_data_v2(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 关注交流圈
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_focus(@Url String url,
                                               @Field("id") String id,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 获取交流圈介绍
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_introduce(@Url String url,
                                                   @Field("app_user_id") String app_user_id);


    /**
     * 交流圈点赞
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_like(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 交流圈列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_list(@Url String url,
                                              @Field("category_id") String category_id,
                                              @Field("title") String title,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 交流圈列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_list_v2(@Url String url,
                                              @Field("to_user_id") String to_user_id,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 交流圈-阶段性提示活动
     */
    @FormUrlEncoded
    @POST
    Observable<String> circle_get_circle_prompt(@Url String url,
                                                @Field("app_user_id") String app_user_id);

    /**********************咨询部分---------------------------------------***************************************/
    //获取咨询类型
    @FormUrlEncoded
    @POST
    Observable<String> consult_get_consult_category_list(@Url String url,
                                                         @Field("app_user_id") String app_user_id);

    //创建咨询
    @FormUrlEncoded
    @POST
    Observable<String> consult_get_consult_create(@Url String url,
                                                  @Field("name") String name,
                                                  @Field("phone") String phone,
                                                  @Field("type") String type,
                                                  @Field("time") String time,
                                                  @Field("area") String area,
                                                  @Field("app_user_id") String app_user_id);

    /**********************课程部分---------------------------------------***************************************/
    //课程购买
    @FormUrlEncoded
    @POST
    Observable<String> course_get_course_buy(@Url String url,
                                             @Field("id") String id,
                                             @Field("app_user_id") String app_user_id);

    //课程分类
    @FormUrlEncoded
    @POST
    Observable<String> course_get_course_category_list(@Url String url,
                                                       @Field("id") String id,
                                                       @Field("app_user_id") String app_user_id);

    //课程详情
    @FormUrlEncoded
    @POST
    Observable<String> course_get_course_data(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);

    //课程列表
    @FormUrlEncoded
    @POST
    Observable<String> course_get_course_list(@Url String url,
                                              @Field("category_id") String category_id,
                                              @Field("category_two_id") String category_two_id,
                                              @Field("course_name") String course_name,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id);

    //创建订单
    @FormUrlEncoded
    @POST
    Observable<String> course_get_course_order_create(@Url String url,
                                                      @Field("id") String id,
                                                      @Field("app_user_id") String app_user_id);

    //课程父分类
    @FormUrlEncoded
    @POST
    Observable<String> course_get_course_parent_category_list(@Url String url,
                                                              @Field("app_user_id") String app_user_id);

    //课程观看
    @FormUrlEncoded
    @POST
    Observable<String> course_get_course_watch(@Url String url,
                                               @Field("id") String id,
                                               @Field("app_user_id") String app_user_id);

    /**********************热门课程---------------------------------------***************************************/
    /**
     * 热门课程
     */
    @FormUrlEncoded
    @POST
    Observable<String> course_get_hot_course_list(@Url String url,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 我的课程
     */
    @FormUrlEncoded
    @POST
    Observable<String> course_get_user_course_list(@Url String url,
                                                   @Field("page_no") String page_no,
                                                   @Field("page_size") String page_size,
                                                   @Field("app_user_id") String app_user_id);

    /**********************课件部分---------------------------------------***************************************/

    /**********************课件分类---------------------------------------***************************************/
    @FormUrlEncoded
    @POST
    Observable<String> courseware_get_courseware_category_list(@Url String url,
                                                               @Field("app_user_id") String app_user_id);

    /**
     * 课件列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> courseware_get_courseware_list(@Url String url,
                                                      @Field("category_id") String category_id,
                                                      @Field("course_id") String course_id,
                                                      @Field("page_no") String page_no,
                                                      @Field("page_size") String page_size,
                                                      @Field("app_user_id") String app_user_id);

    /**********************意见反馈---------------------------------------***************************************/
    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST
    Observable<String> feekback_feekback_action(@Url String url,
                                                @Field("content") String content,
                                                @Field("app_user_id") String app_user_id);

    /**********************商品部分---------------------------------------***************************************/
    /**
     * 购物车创建
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_cart_create(@Url String url,
                                             @Field("goods_id") String goods_id,
                                             @Field("num") String num,
                                             @Field("is_buy") String is_buy,
                                             @Field("type") String type,
                                             @Field("app_user_id") String app_user_id);

    /**
     * 购物车删除
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_cart_delete(@Url String url,
                                             @Field("id") String id,
                                             @Field("app_user_id") String app_user_id);

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_cart_list(@Url String url,
                                           @Field("page_no") String page_no,
                                           @Field("page_size") String page_size,
                                           @Field("app_user_id") String app_user_id);

    /**
     * 购物车数量
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_cart_num(@Url String url,
                                          @Field("app_user_id") String app_user_id);

    /**
     * 商品二级分类
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_category_list(@Url String url,
                                               @Field("id") String id,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 商城分类
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_category_type_list_v2(@Url String url,
                                               @Field("app_user_id") String app_user_id);
    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_goods_data(@Url String url,
                                            @Field("id") String id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 商品详情 -v2版本
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_goods_data_v2(@Url String url,
                                            @Field("id") String id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_goods_list(@Url String url,
                                            @Field("category_three_id") String category_three_id,
                                            @Field("type") String type,
                                            @Field("goods_name") String goods_name,
                                            @Field("page_no") String page_no,
                                            @Field("page_size") String page_size,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 商品列表 v2 版本
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_goods_list_v2(@Url String url,
                                            @Field("category_three_id") String category_three_id,
                                               @Field("course_id") String course_id,
                                               @Field("type") String type,
                                               @Field("goods_name") String goods_name,
                                               @Field("page_no") String page_no,
                                               @Field("page_size") String page_size,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 商品列表 v2 version 商城,返回字段没有课程筛选
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_goods_list_v2_v1(@Url String url,
                                                  @Field("category_three_id") String category_three_id,
                                               @Field("course_id") String course_id,
                                                  @Field("type") String type,
                                                  @Field("goods_name") String goods_name,
                                                  @Field("page_no") String page_no,
                                                  @Field("page_size") String page_size,
                                                  @Field("app_user_id") String app_user_id);


    /**
     * 商品列表 v2 version V2,返回字段有课程筛选
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_goods_list_v2_v2(@Url String url,
                                                  @Field("category_three_id") String category_three_id,
                                                  @Field("course_id") String course_id,
                                                  @Field("type") String type,
                                                  @Field("goods_name") String goods_name,
                                                  @Field("page_no") String page_no,
                                                  @Field("page_size") String page_size,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 热门课程
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_hot_course_data(@Url String url,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * 父分类
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_parent_category_list(@Url String url,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * 可抵课程子分类
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_goods_course_category_list(@Url String url,
                                                        @Field("app_user_id") String app_user_id);

    /**********************专业部分---------------------------------------***************************************/
    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_collect_list(@Url String url,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 专业收藏
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_major_collect(@Url String url,
                                               @Field("major_id") String major_id,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 专业详情
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_major_data(@Url String url,
                                            @Field("id") String id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 专业列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_major_list(@Url String url,
                                            @Field("id") String id,
                                            @Field("app_user_id") String app_user_id);
    /**
     * 专业列表 V2 版本
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_major_list_v2(@Url String url,
                                            @Field("id") String id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 搜索专业
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_major_search_list(@Url String url,
                                                   @Field("major_name") String major_name,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 搜索专业
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_major_search_list_v2(@Url String url,
                                                   @Field("major_name") String major_name,
                                                      @Field("page_no") String page_no,
                                                      @Field("page_size") String page_size,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 类型
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_major_type_list(@Url String url,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * 父-专业
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_parent_major_list(@Url String url,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 父-专业 v2
     */
    @FormUrlEncoded
    @POST
    Observable<String> major_get_parent_major_list_v2(@Url String url,
                                                      @Field("type") String type,
                                                   @Field("app_user_id") String app_user_id);

    /**********************考生须知部分---------------------------------------***************************************/
    /**
     * 考生须知
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_category_list(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);

    /**********************考生须知-V2部分---------------------------------------***************************************/
    /**
     * 考生须知 - V2
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_category_list_v2(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 新闻评论点赞
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_new_comment_like(@Url String url,
                                                 @Field("comment_id") String comment_id,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * 创建新闻评论
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_news_comment_create(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("content") String content,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 新闻评论列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_news_comment_list(@Url String url,
                                                  @Field("id") String id,
                                                  @Field("page_no") String page_no,
                                                  @Field("page_size") String page_size,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 相应新闻id获取新闻详情
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_news_data_v2(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 考生须知-点赞取消
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_news_like(@Url String url,
                                          @Field("id") String id,
                                          @Field("app_user_id") String app_user_id);

    /**
     * 考生须知-列表 -V2
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_news_list_v2(@Url String url,
                                          @Field("category_id") String category_id,
                                          @Field("title") String title,
                                          @Field("order_type") String order_type,
                                          @Field("page_no") String page_no,
                                          @Field("page_size") String page_size,
                                          @Field("app_user_id") String app_user_id);


    /**
     * 官方通知
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_official_notification_list(@Url String url,
                                                           @Field("app_user_id") String app_user_id);

    /**
     * 考生须知筛选
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_parent_category_list(@Url String url,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * 我的新闻评论列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> news_get_user_news_comment_list(@Url String url,
                                                       @Field("page_no") String page_no,
                                                       @Field("page_size") String page_size,
                                                       @Field("app_user_id") String app_user_id);

    /**********************订单部分---------------------------------------***************************************/
    /**
     * 订单取消
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_cancel_order(@Url String url,
                                          @Field("id") String id,
                                          @Field("app_user_id") String app_user_id);

    /**
     * 订单确认
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_confirm_order(@Url String url,
                                           @Field("id") String id,
                                           @Field("app_user_id") String app_user_id);


    /**
     * 订单删除
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_delete_order(@Url String url,
                                          @Field("id") String id,
                                          @Field("app_user_id") String app_user_id);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_get_order_create(@Url String url,
                                              @Field("cart_id") String cart_id,
                                              @Field("address_id") String address_id,
                                              @Field("remark") String remark,
                                              @Field("is_use_money") String is_use_money,
                                              @Field("pay_type") String pay_type,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_get_order_list(@Url String url,
                                            @Field("status") String status,
                                            @Field("page_no") String page_no,
                                            @Field("page_size") String page_size,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 订单结算
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_get_order_settle(@Url String url,
                                              @Field("cart_id") String cart_id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 订单支付
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_order_pay(@Url String url,
                                       @Field("id") String id,
                                       @Field("is_use_money") String is_use_money,
                                       @Field("pay_type") String pay_type,
                                       @Field("app_user_id") String app_user_id);

    /**********************试卷部分---------------------------------------***************************************/
    /**
     * 购买试卷
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_paper_buy(@Url String url,
                                           @Field("id") String id,
                                           @Field("app_user_id") String app_user_id);

    /**
     * 试卷分类列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_paper_category_list(@Url String url,
                                                     @Field("id") String id,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * 选择并开始答题
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_paper_create(@Url String url,
                                              @Field("type") String type,
                                              @Field("paper_id") String paper_id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 试卷详情
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_paper_data(@Url String url,
                                            @Field("id") String id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 试卷列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_paper_list(@Url String url,
                                            @Field("type_id") String type_id,
                                            @Field("category_id") String category_id,
                                            @Field("page_no") String page_no,
                                            @Field("page_size") String page_size,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 试卷父分类列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_paper_parent_category_list(@Url String url,
                                                            @Field("app_user_id") String app_user_id);

    /**
     * 升学测评
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_paper_test_action(@Url String url,
                                                   @Field("label") String label,
                                                   @Field("category") String category,
                                                   @Field("major") String major,
                                                   @Field("grade") String grade,
                                                   @Field("yuwen") String yuwen,
                                                   @Field("shuxue") String shuxue,
                                                   @Field("yingyu") String yingyu,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 试卷类型列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_paper_type_list(@Url String url,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * 用户答题解析
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_user_paper_analysis(@Url String url,
                                                     @Field("id") String id,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * 用户答题详情
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_user_paper_data(@Url String url,
                                                 @Field("id") String id,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * 用户答题成绩
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_user_paper_grade(@Url String url,
                                                  @Field("id") String id,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 用户答题列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_user_paper_list(@Url String url,
                                                 @Field("id") String id,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * 用户答题卷
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_user_paper_submit(@Url String url,
                                                   @Field("id") String id,
                                                   @Field("time") String time,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 用户答题选项提交
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_get_user_paper_update(@Url String url,
                                                   @Field("options") String options,
                                                   @Field("id") String id,
                                                   @Field("time") String time,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 试卷报错行为
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_paper_error_action(@Url String url,
                                                @Field("paper_detail_id") String paper_detail_id,
                                                @Field("type") String type,
                                                @Field("contents") String contents,
                                                @Field("app_user_id") String app_user_id);

    /**
     * 试卷报错类型列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> paper_paper_error_type_list(@Url String url,
                                                   @Field("app_user_id") String app_user_id);

    /**********************充值部分---------------------------------------***************************************/
    /**
     * 充值列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> recharge_get_list(@Url String url,
                                         @Field("app_user_id") String app_user_id);

    /**
     * vip充值列表--
     */
    @FormUrlEncoded
    @POST
    Observable<String> recharge_get_vip_list_v2(@Url String url,
                                                @Field("app_user_id") String app_user_id);

    /**
     * 充值订单
     */
    @FormUrlEncoded
    @POST
    Observable<String> recharge_recharge_money(@Url String url,
                                               @Field("id") String id,
                                               @Field("pay_type") String pay_type,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 充值vip
     */
    @FormUrlEncoded
    @POST
    Observable<String> recharge_recharge_vip(@Url String url,
                                             @Field("id") String id,
                                             @Field("pay_type") String pay_type,
                                             @Field("is_use_money") String is_use_money,
                                             @Field("app_user_id") String app_user_id);

    /**********************直播间部分---------------------------------------***************************************/
    /**
     * 创建直播间
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_create_room(@Url String url,
                                        @Field("image_url") String image_url,
                                        @Field("app_user_id") String app_user_id);

    /**
     * 观众列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_get_audiences_list(@Url String url,
                                               @Field("room_id") String room_id,
                                               @Field("nickname") String nickname,
                                               @Field("page_no") String page_no,
                                               @Field("page_size") String page_size,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 直播间列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_get_list(@Url String url,
                                     @Field("page_no") String page_no,
                                     @Field("page_size") String page_size,
                                     @Field("app_user_id") String app_user_id);

    /**
     * 分享直播
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_get_share(@Url String url,
                                      @Field("room_id") String room_id,
                                      @Field("app_user_id") String app_user_id);

    /**
     * 加入直播间
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_join_room(@Url String url,
                                      @Field("room_id") String room_id,
                                      @Field("app_user_id") String app_user_id);

    /**********************学校部分---------------------------------------***************************************/
    /**
     * 学校其他服务分类列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_assist_category_list(@Url String url,
                                                       @Field("school_id") String school_id,
                                                       @Field("app_user_id") String app_user_id);

    /**
     * 学校其他服务列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_assist_list(@Url String url,
                                              @Field("category_id") String category_id,
                                              @Field("school_id") String school_id,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 热门学校列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_hot_school_list(@Url String url,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 学校特色专业标签
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_major_label_list(@Url String url,
                                                   @Field("school_id") String school_id,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 学校分类
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_category_list(@Url String url,
                                                       @Field("app_user_id") String app_user_id);

    /**
     * 收藏学校
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_collect(@Url String url,
                                                 @Field("school_id") String school_id,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * 学校首页
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_data(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);


    /**
     * 学校首页 V2
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_data_v2(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);
    /**
     * 学校筛选标签
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_label_list(@Url String url,
                                                    @Field("school_id") String school_id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 学校列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_list(@Url String url,
                                              @Field("label") String label,
                                              @Field("category_name") String category_name,
                                              @Field("school_name") String school_name,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 学校列表 v2
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_list_v2(@Url String url,
                @Field("category_name") String category_name,
                @Field("educational_level") String educational_level,
                @Field("examination_type") String examination,
                @Field("school_position") String school_position,
                @Field("school_name") String school_name,
                @Field("label") String label,
                @Field("page_no") String page_no,
                @Field("page_size") String page_size,
                @Field("app_user_id") String app_user_id);

    /**
     * 学校专业详情页
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_major_data(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 学校专业列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_major_list_v2(@Url String url,
                                                       @Field("type_id") String type_id,
                                                    @Field("school_id") String school_id,
                                                       @Field("page_no") String page_no,
                                                       @Field("page_size") String page_size,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 学校新闻列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_news_list(@Url String url,
                                                   @Field("school_id") String school_id,
                                                   @Field("page_no") String page_no,
                                                   @Field("page_size") String page_size,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 学校筛选
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_school_screen_list(@Url String url,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * 创建学校谈心
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_user_school_tallk_create(@Url String url,
                                                           @Field("school_id") String school_id,
                                                           @Field("app_user_id") String app_user_id);

    /**
     * 更新学校谈心内容
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_user_school_tallk_update(@Url String url,
                                                           @Field("id") String id,
                                                           @Field("contents") String contents,
                                                           @Field("app_user_id") String app_user_id);

    /**
     * 目标学校列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> school_get_user_school_target(@Url String url,
                                                     @Field("app_user_id") String app_user_id);

    /**********************签到部分---------------------------------------***************************************/
    /**
     * 今日签到
     */
    @FormUrlEncoded
    @POST
    Observable<String> signin_get_sign_action(@Url String url,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 签到说明
     */
    @FormUrlEncoded
    @POST
    Observable<String> signin_get_sign_explain(@Url String url,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 签到列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> signin_get_sign_list(@Url String url,
                                            @Field("day") String day,
                                            @Field("app_user_id") String app_user_id);

    /**********************用户部分---------------------------------------***************************************/
    /**
     * 修改手机
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_amend_phone(@Url String url,
                                            @Field("phone") String phone,
                                            @Field("code") String code,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 修改手机验证
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_amend_phone_verify(@Url String url,
                                                   @Field("phone") String phone,
                                                   @Field("code") String code,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 用户交流圈删除
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_circle_delete(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * 用户信息获取
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_data(@Url String url,
                                     @Field("app_user_id") String app_user_id);

    /**
     * 积分兑换
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_exchange_integral(@Url String url,
                                                  @Field("integral") String integral,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 邀请用户列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_invite_list(@Url String url,
                                            @Field("page_no") String page_no,
                                            @Field("page_size") String page_size,
                                            @Field("app_user_id") String app_user_id);

    /**
     * 创建发票申请
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_invoice_create(@Url String url,
                                               @Field("price") String price,
                                               @Field("type") String type,
                                               @Field("rise_type") String rise_type,
                                               @Field("rise") String rise,
                                               @Field("duty_paragraph") String duty_paragraph,
                                               @Field("email") String email,
                                               @Field("bank") String bank,
                                               @Field("account") String account,
                                               @Field("address") String address,
                                               @Field("phone") String phone,
                                               @Field("remark") String remark,
                                               @Field("json") String json,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 发票详情
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_invoice_data(@Url String url,
                                             @Field("id") String id,
                                             @Field("app_user_id") String app_user_id);

    /**
     * 发票列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_invoice_list(@Url String url,
                                             @Field("page_no") String page_no,
                                             @Field("page_size") String page_size,
                                             @Field("app_user_id") String app_user_id);

    /**
     * 消息中心
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_message_center(@Url String url,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 消息中心
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_message_center_v2(@Url String url,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 订单消息列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_message_order_list(@Url String url,
                                                   @Field("page_no") String page_no,
                                                   @Field("page_size") String page_size,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 系统消息列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_message_system_list(@Url String url,
                                                    @Field("page_no") String page_no,
                                                    @Field("page_size") String page_size,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 创建生成错题考试
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_mistake_exercise_create(@Url String url,
                                                        @Field("id") String id,
                                                        @Field("app_user_id") String app_user_id);

    /**
     * 生成错题考试列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_mistake_exercise_list(@Url String url,
                                                      @Field("id") String id,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * 我的交流圈列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_my_circle(@Url String url,
                                          @Field("page_no") String page_no,
                                          @Field("page_size") String page_size,
                                          @Field("app_user_id") String app_user_id);

    /**
     * 我的评论列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_my_comment(@Url String url,
                                           @Field("page_no") String page_no,
                                           @Field("page_size") String page_size,
                                           @Field("app_user_id") String app_user_id);

    /**
     * 我的评论列表 version 2
     * 通用
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_my_comment_v2(@Url String url,
                                           @Field("page_no") String page_no,
                                           @Field("page_size") String page_size,
                                           @Field("app_user_id") String app_user_id);

    /**
     * 我的点赞列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_my_praise(@Url String url,
                                          @Field("page_no") String page_no,
                                          @Field("page_size") String page_size,
                                          @Field("app_user_id") String app_user_id);

    /**
     * 我的点赞列表 通用
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_my_praise_v2(@Url String url,
                                          @Field("page_no") String page_no,
                                          @Field("page_size") String page_size,
                                          @Field("app_user_id") String app_user_id);

    /**
     * 我的学校列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_my_school(@Url String url,
                                             @Field("page_no") String page_no,
                                             @Field("page_size") String page_size,
                                             @Field("app_user_id") String app_user_id);
    /**
     * 收藏试题
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_paper_collect_create(@Url String url,
                                                     @Field("id") String id,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * 用户余额列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_balance_list(@Url String url,
                                                  @Field("type") String type,
                                                  @Field("page_no") String page_no,
                                                  @Field("page_size") String page_size,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 用户创建收藏夹
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_collect_create(@Url String url,
                                                    @Field("title") String title,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 用户删除收藏夹
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_collect_delete(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 用户创建收藏夹具体内容
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_collect_detail_create(@Url String url,
                                                           @Field("collect_id") String collect_id,
                                                           @Field("id") String id,
                                                           @Field("app_user_id") String app_user_id);

    /**
     * 用户删除该条收藏
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_collect_detail_delete(@Url String url,
                                                           @Field("collect_id") String collect_id,
                                                           @Field("id") String id,
                                                           @Field("app_user_id") String app_user_id);

    /**
     * 用户详情
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_data(@Url String url,
                                          @Field("app_user_id") String app_user_id);

    /**
     * 用户禁用状态
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_forbidden(@Url String url,
                                               @Field("app_user_id") String app_user_id);

    /**
     * 用户积分列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_integral_list(@Url String url,
                                                   @Field("type") String type,
                                                   @Field("page_no") String page_no,
                                                   @Field("page_size") String page_size,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 我的错题
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_mistake_data(@Url String url,
                                                  @Field("id") String id,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 用户删除错题
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_mistake_delete(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 用户错题列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_mistake_list(@Url String url,
                                                  @Field("type") String type,
                                                  @Field("page_no") String page_no,
                                                  @Field("page_size") String page_size,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 用户订单列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_order_list(@Url String url,
                                                @Field("is_invoice") String is_invoice,
                                                @Field("page_no") String page_no,
                                                @Field("page_size") String page_size,
                                                @Field("app_user_id") String app_user_id);

    /**
     * 用户历史做题解析
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_paper_analysis(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * 用户查看收藏的试题详情
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_paper_collect_data(@Url String url,
                                                        @Field("id") String id,
                                                        @Field("app_user_id") String app_user_id);

    /**
     * 我收藏的试题分类
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_paper_collect_list(@Url String url,
                                                        @Field("app_user_id") String app_user_id);

    /**
     * 用户历史答题列表
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_paper_list(@Url String url,
                                                @Field("page_no") String page_no,
                                                @Field("page_size") String page_size,
                                                @Field("app_user_id") String app_user_id);

    /**
     * 用户交卷
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_paper_submit(@Url String url,
                                                  @Field("id") String id,
                                                  @Field("time") String time,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 用户答题选项提交
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_paper_update(@Url String url,
                                                  @Field("options") String options,
                                                  @Field("id") String id,
                                                  @Field("time") String time,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * 全部消息开启
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_message_all_open(@Url String url,
                                             @Field("app_user_id") String app_user_id);

    /**
     * 消息开启
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_message_open(@Url String url,
                                         @Field("id") String id,
                                         @Field("app_user_id") String app_user_id);

    /**
     * 订单消息全部开启
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_order_message_all_open(@Url String url,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * 更新用户数据
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_update_data(@Url String url,
                                        @Field("portrait") String portrait,
                                        @Field("nickname") String nickname,
                                        @Field("sex") String sex,
                                        @Field("email") String email,
                                        @Field("ratify_card") String ratify_card,
                                        @Field("app_user_id") String app_user_id);
    /**
     * 更新用户数据 v2版本
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_update_data_v2(@Url String url,
                                        @Field("identity") String identity,
                                        @Field("grade") String grade,
                                        @Field("examination") String examination,
                                        @Field("label") String label,
                                        @Field("source") String source,
                                        @Field("app_user_id") String app_user_id);

    /**
     * 用户学习
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_user_study(@Url String url,
                                       @Field("app_user_id") String app_user_id);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);

}
