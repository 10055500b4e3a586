/*
 * Declares the HTTP calls the app makes through Retrofit. Once Retrofit builds a proxy for this
 * interface, each method turns its arguments into one request and returns an RxJava 2 Observable
 * that runs that request. Two methods differ from the rest: download is a streamed GET and
 * uploadFile is a multipart POST. Every other method is a form-encoded POST whose @Field
 * parameters become name=value pairs in the body, in parameter order. No method declares a path,
 * so the @Url argument alone picks the endpoint, and methods with identical parameter shapes
 * differ only by the URL a caller passes. Most calls also send app_user_id, and the form-encoded
 * calls emit the raw response body as a String for the caller to parse.
 */
package com.talvador.edu.api;

import io.reactivex.annotations.NonNull;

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
 * Retrofit endpoints of the app; every call is given the full request URL.
 */
public interface EduApiService {
    @FormUrlEncoded
    @POST
    Observable<String> listByCategoryAndCourse(@Url String url, @Field("category_id") String categoryId, @Field("course_id") String courseId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * pic_url is a plain text field, so no file bytes travel with this request; any image
     * reference goes in as a string. Retrofit escapes characters such as & and = inside title or
     * contents, so free text cannot split into extra form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<String> createCircle(@Url String url, @Field("category_id") String categoryId, @Field("title") String title, @Field("contents") String contents, @Field("pic_url") String picUrl, @Field("app_user_id") String appUserId);

    /**
     * Sends room_id, then app_user_id. requestByRoom2 has exactly this signature, so which server
     * action answers depends only on the url passed.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByRoom(@Url String url, @Field("room_id") String roomId, @Field("app_user_id") String appUserId);

    /**
     * The id plus app_user_id shape recurs in the many methods numbered requestById2 and upward.
     * Since none of them has a path, two such methods called with the same url send byte-for-byte
     * the same request, so the url is what a caller must get right.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestById(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * status is sent as text. requestByStatus2 and requestByStatus3 share this exact signature and
     * differ only in the url their callers supply.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByStatus(@Url String url, @Field("status") String status, @Field("app_user_id") String appUserId);

    /**
     * Carries the same fields as listByTitleAndCategory, but here category_id comes before title
     * in the body. A server that reads form fields by name sees no difference, though the body
     * bytes do differ.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByCategoryAndTitle(@Url String url, @Field("category_id") String categoryId, @Field("title") String title, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * The body holds id, then contents, then app_user_id. submitContentById sends a field named
     * content instead of contents, so the two methods are not interchangeable even when given the
     * same url.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitContentsById(@Url String url, @Field("id") String id, @Field("contents") String contents, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById2(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Sends seven fields in this order: category_three_id, course_id, type, goods_name, page_no,
     * page_size, app_user_id. listGoods2 and listGoods3 repeat this signature exactly, while
     * listGoodsByCategory drops course_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listGoods(@Url String url, @Field("category_three_id") String categoryThreeId, @Field("course_id") String courseId, @Field("type") String type, @Field("goods_name") String goodsName, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById3(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser2(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser3(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById4(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Pure paging with no filter field, and listPage2 through listPage17 share this signature. For
     * page_no "1" and page_size "10", the body starts page_no=1&page_size=10 and ends with the
     * escaped app_user_id pair.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listPage(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser4(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById5(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById6(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * type precedes the paging pair in the body. listByType2 and listByType3 use the same
     * signature, so the url decides which list comes back.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByType(@Url String url, @Field("type") String type, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser5(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * major_name is sent as free text and escaped like any other field value. requestByMajorName
     * sends the same key without paging.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByMajorName(@Url String url, @Field("major_name") String majorName, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * Sends options, id, time, then app_user_id. Each value is escaped on its own, so an options
     * string containing & or = still arrives as one field. submitOptions2 has the same shape.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitOptions(@Url String url, @Field("options") String options, @Field("id") String id, @Field("time") String time, @Field("app_user_id") String appUserId);

    /**
     * Mixes two category levels with course_name and paging. A null course_name drops that key
     * rather than sending it empty.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listCourses(@Url String url, @Field("category_id") String categoryId, @Field("category_two_id") String categoryTwoId, @Field("course_name") String courseName, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * Each subscription to the returned Observable issues a fresh POST. A retry operator or a
     * second subscriber therefore sends this order request again, so one user action should lead
     * to one subscription.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitCartOrder(@Url String url, @Field("cart_id") String cartId, @Field("address_id") String addressId, @Field("remark") String remark, @Field("is_use_money") String isUseMoney, @Field("pay_type") String payType, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByMajorName(@Url String url, @Field("major_name") String majorName, @Field("app_user_id") String appUserId);

    /**
     * json is a single form field holding already-serialised text. Retrofit escapes it like any
     * other value instead of sending a JSON body, so the request keeps the
     * application/x-www-form-urlencoded content type.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitPaper(@Url String url, @Field("time") String time, @Field("user_paper_id") String userPaperId, @Field("json") String json, @Field("type") String type, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByType(@Url String url, @Field("type") String type, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser6(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * label_ids is one string, so the caller joins several ids into it before calling; Retrofit
     * adds no separator of its own.
     */
    @FormUrlEncoded
    @POST
    Observable<String> saveSchoolLabels(@Url String url, @Field("school_id") String schoolId, @Field("label_ids") String labelIds, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage2(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById7(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestBySchool(@Url String url, @Field("school_id") String schoolId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByStatus2(@Url String url, @Field("status") String status, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser7(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage3(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * Like submitPaper, the json text travels as one escaped form field. submitJson2 and
     * submitJson3 share this signature.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitJson(@Url String url, @Field("json") String json, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById8(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByMajor(@Url String url, @Field("major_id") String majorId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByCollect(@Url String url, @Field("collect_id") String collectId, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser8(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage4(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * The three grades are strings, so numeric input must be formatted first. For grades 120, 135
     * and 110, the body carries them in that order, followed by app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitGrades(@Url String url, @Field("chinese_grade") String chineseGrade, @Field("math_grade") String mathGrade, @Field("english_grade") String englishGrade, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listByType2(@Url String url, @Field("type") String type, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * Sends seven fields in parameter order, ending with app_user_id. Any of the first six can be
     * left out of the body by passing null.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitStudentInfo(@Url String url, @Field("identity") String identity, @Field("grade") String grade, @Field("enrollment") String enrollment, @Field("examination") String examination, @Field("label") String label, @Field("source") String source, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById9(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * One of the few calls without app_user_id. Its only field is named AccessToken, with that
     * exact capitalisation, because form keys go out exactly as written in the annotation.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestWithAccessToken(@Url String url, @Field("AccessToken") String accessToken);

    /**
     * Sends eight fields in parameter order. The three score fields go out under their keys
     * exactly as spelled in the annotations, and every score is text, so the caller converts
     * numbers before calling.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitSubjectScores(@Url String url, @Field("label") String label, @Field("category") String category, @Field("major") String major, @Field("grade") String grade, @Field("yuwen") String yuwen, @Field("shuxue") String shuxue, @Field("yingyu") String yingyu, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser9(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser10(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser11(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * paper_id and question_id come first, then type, contents, pic_url and app_user_id. pic_url
     * is text only, like in createCircle.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitQuestionContents(@Url String url, @Field("paper_id") String paperId, @Field("question_id") String questionId, @Field("type") String type, @Field("contents") String contents, @Field("pic_url") String picUrl, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById10(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Has the same key set as createCircle except that type replaces category_id, so passing one
     * method's url to the other sends a different first key.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitFeedback(@Url String url, @Field("type") String type, @Field("title") String title, @Field("contents") String contents, @Field("pic_url") String picUrl, @Field("app_user_id") String appUserId);

    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url @NonNull String url, @Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST
    Observable<String> listByType3(@Url String url, @Field("type") String type, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByExamination(@Url String url, @Field("examination_id") String examinationId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage5(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser12(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser13(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Sends no app_user_id; the five fields (phone, code, unionid, nickname, portrait) make up the
     * whole body. A null unionid simply omits that key.
     */
    @FormUrlEncoded
    @POST
    Observable<String> loginByPhoneWithUnionid(@Url String url, @Field("phone") String phone, @Field("code") String code, @Field("unionid") String unionid, @Field("nickname") String nickname, @Field("portrait") String portrait);

    @FormUrlEncoded
    @POST
    Observable<String> listPage6(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser14(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * to_user_id names the other party, while app_user_id is still sent last, so the two ids
     * travel side by side in one body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByToUser(@Url String url, @Field("to_user_id") String toUserId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById11(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById12(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser15(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * type_id precedes school_id here, whereas listBySchoolAndCategory puts category_id first.
     * Both methods then append the same paging pair and app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listBySchoolAndType(@Url String url, @Field("type_id") String typeId, @Field("school_id") String schoolId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser16(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByComment(@Url String url, @Field("comment_id") String commentId, @Field("app_user_id") String appUserId);

    /**
     * Sends seven fields in parameter order; direction and practice are plain text that the server
     * interprets. navigateQuestion2 has the identical signature and differs only by url.
     */
    @FormUrlEncoded
    @POST
    Observable<String> navigateQuestion(@Url String url, @Field("current_id") String currentId, @Field("category_two_id") String categoryTwoId, @Field("category_three_id") String categoryThreeId, @Field("time") String time, @Field("direction") String direction, @Field("practice") String practice, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage7(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById13(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Pairs a unionid with the current app_user_id in one request. requestByUnionid sends the
     * unionid alone.
     */
    @FormUrlEncoded
    @POST
    Observable<String> bindUnionid(@Url String url, @Field("unionid") String unionid, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById14(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * type_id comes first, then category_id, the paging pair and app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByCategoryAndType(@Url String url, @Field("type_id") String typeId, @Field("category_id") String categoryId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById15(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser17(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage8(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser18(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage9(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById16(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById17(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById18(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById19(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Takes the contents as a String, so whatever the caller passes is already text. The form
     * encoder escapes it, and the body grows by the escaping. No app_user_id is sent.
     */
    @FormUrlEncoded
    @POST
    Observable<String> uploadFileContents(@Url String url, @Field("file_contents") String fileContents);

    /**
     * The body holds only unionid, with no user id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByUnionid(@Url String url, @Field("unionid") String unionid);

    @FormUrlEncoded
    @POST
    Observable<String> requestById20(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * The key is content, singular. submitContents sends contents, so choosing between these two
     * methods fixes the key the server receives.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitContent(@Url String url, @Field("content") String content, @Field("app_user_id") String appUserId);

    /**
     * image_url is text; nothing here uploads the image itself.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitImageUrl(@Url String url, @Field("image_url") String imageUrl, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage10(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage11(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser19(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Sends paper_detail_id, type, contents and app_user_id in that order.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitPaperDetailContents(@Url String url, @Field("paper_detail_id") String paperDetailId, @Field("type") String type, @Field("contents") String contents, @Field("app_user_id") String appUserId);

    /**
     * day is passed through as text. Its format is whatever the caller builds, since no conversion
     * happens here.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByDay(@Url String url, @Field("day") String day, @Field("app_user_id") String appUserId);

    /**
     * title first, then category_id. Compare listByCategoryAndTitle, which reverses the two, and
     * listByTitleAndCategory2, which matches this order.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByTitleAndCategory(@Url String url, @Field("title") String title, @Field("category_id") String categoryId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById21(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByStatus3(@Url String url, @Field("status") String status, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById22(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage12(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById23(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser20(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Sends id before time. submitTimeForId has the same three keys in a different order (time,
     * id, app_user_id), and submitTimeById2 matches this one exactly.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitTimeById(@Url String url, @Field("id") String id, @Field("time") String time, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser21(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById24(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Like every method here, the request repeats on each subscription, so resubscribing after an
     * error sends this payment request again.
     */
    @FormUrlEncoded
    @POST
    Observable<String> payById(@Url String url, @Field("id") String id, @Field("pay_type") String payType, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById25(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById26(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> submitJson2(@Url String url, @Field("json") String json, @Field("app_user_id") String appUserId);

    /**
     * Pages through items under one id. listById2 has the same signature.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listById(@Url String url, @Field("id") String id, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * Sends eight fields. is_default is text, so the caller decides how true and false are
     * written. editAddress sends the same fields with id in front.
     */
    @FormUrlEncoded
    @POST
    Observable<String> addAddress(@Url String url, @Field("name") String name, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("address") String address, @Field("is_default") String isDefault, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser22(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage13(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById27(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * The key is contents, plural. See submitContent for the singular variant.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitContents(@Url String url, @Field("contents") String contents, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById28(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser23(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestBySchool2(@Url String url, @Field("school_id") String schoolId, @Field("app_user_id") String appUserId);

    /**
     * is_invoice filters the list and precedes the paging pair.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listInvoiceOrders(@Url String url, @Field("is_invoice") String isInvoice, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * The body holds only the phone field, with no user id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByPhone(@Url String url, @Field("phone") String phone);

    @FormUrlEncoded
    @POST
    Observable<String> requestById29(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage14(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * Sends circle_id, vote_id and app_user_id. A repeated subscription repeats the vote request.
     */
    @FormUrlEncoded
    @POST
    Observable<String> voteInCircle(@Url String url, @Field("circle_id") String circleId, @Field("vote_id") String voteId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById30(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById31(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * type precedes paper_id. requestByPaperType2 shares this signature, and the url alone tells
     * them apart.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByPaperType(@Url String url, @Field("type") String type, @Field("paper_id") String paperId, @Field("app_user_id") String appUserId);

    /**
     * Sends eight fields. Passing null for reply_id, to_user_id or comment_id leaves those keys
     * out, so the server receives a shorter body instead of empty values.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitCircleComment(@Url String url, @Field("circle_id") String circleId, @Field("reply_id") String replyId, @Field("to_user_id") String toUserId, @Field("contents") String contents, @Field("type") String type, @Field("comment_id") String commentId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser24(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById32(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById33(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByPaperType2(@Url String url, @Field("type") String type, @Field("paper_id") String paperId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById34(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Pages through entries under one circle_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByCircle(@Url String url, @Field("circle_id") String circleId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById35(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById36(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById37(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage15(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByType2(@Url String url, @Field("type") String type, @Field("app_user_id") String appUserId);

    /**
     * title is free text and escaped, so spaces and symbols reach the server intact.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByTitle(@Url String url, @Field("title") String title, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * Sends phone and code together with app_user_id. submitPhoneCode2 is identical in shape.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitPhoneCode(@Url String url, @Field("phone") String phone, @Field("code") String code, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser25(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Sends pay_type before is_use_money. payOrder2 carries the same four keys with those two
     * swapped, so the body order differs while the key set does not.
     */
    @FormUrlEncoded
    @POST
    Observable<String> payOrder(@Url String url, @Field("id") String id, @Field("pay_type") String payType, @Field("is_use_money") String isUseMoney, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> submitJson3(@Url String url, @Field("json") String json, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser26(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById38(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById39(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser27(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Sends seven fields. Any field passed as null is omitted, so the body carries only what the
     * caller supplies.
     */
    @FormUrlEncoded
    @POST
    Observable<String> updateUserInfo(@Url String url, @Field("portrait") String portrait, @Field("nickname") String nickname, @Field("sex") String sex, @Field("email") String email, @Field("ratify_card") String ratifyCard, @Field("gaokao_reg_no") String gaokaoRegNo, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser28(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Needs both paper_id and question_id, sent in that order before app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByPaperQuestion(@Url String url, @Field("paper_id") String paperId, @Field("question_id") String questionId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser29(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById40(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listGoods2(@Url String url, @Field("category_three_id") String categoryThreeId, @Field("course_id") String courseId, @Field("type") String type, @Field("goods_name") String goodsName, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url @NonNull String url);

    @FormUrlEncoded
    @POST
    Observable<String> requestById41(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser30(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById42(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser31(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById43(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Same shape and key order as listByTitleAndCategory.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByTitleAndCategory2(@Url String url, @Field("title") String title, @Field("category_id") String categoryId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> navigateQuestion2(@Url String url, @Field("current_id") String currentId, @Field("category_two_id") String categoryTwoId, @Field("category_three_id") String categoryThreeId, @Field("time") String time, @Field("direction") String direction, @Field("practice") String practice, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById44(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser32(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById45(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestBySchool3(@Url String url, @Field("school_id") String schoolId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById46(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser33(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * category_id precedes school_id, then come the paging pair and app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listBySchoolAndCategory(@Url String url, @Field("category_id") String categoryId, @Field("school_id") String schoolId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage16(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById47(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Sends ten fields in parameter order, from type through supplementary_courses_time, then
     * app_user_id. Any null among them is dropped from the body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitApplication(@Url String url, @Field("type") String type, @Field("name") String name, @Field("sex") String sex, @Field("phone") String phone, @Field("speciality") String speciality, @Field("school_direction") String schoolDirection, @Field("supplementary_courses_type") String supplementaryCoursesType, @Field("examination_type") String examinationType, @Field("supplementary_courses_time") String supplementaryCoursesTime, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById48(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listGoods3(@Url String url, @Field("category_three_id") String categoryThreeId, @Field("course_id") String courseId, @Field("type") String type, @Field("goods_name") String goodsName, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser34(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Sends the addAddress fields with id first, so the body starts id=... and then repeats
     * addAddress's order.
     */
    @FormUrlEncoded
    @POST
    Observable<String> editAddress(@Url String url, @Field("id") String id, @Field("name") String name, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("address") String address, @Field("is_default") String isDefault, @Field("app_user_id") String appUserId);

    /**
     * status filters the list ahead of the paging pair.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByStatus(@Url String url, @Field("status") String status, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById49(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * order_type sits between title and the paging pair. Its accepted values are decided by the
     * server, not here.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByCategoryTitleAndOrder(@Url String url, @Field("category_id") String categoryId, @Field("title") String title, @Field("order_type") String orderType, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> submitTimeById2(@Url String url, @Field("id") String id, @Field("time") String time, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByRoom2(@Url String url, @Field("room_id") String roomId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById50(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Filters by label, category_name and school_name before paging. listSchoolsByFilters adds
     * more filters and puts label later.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listSchools(@Url String url, @Field("label") String label, @Field("category_name") String categoryName, @Field("school_name") String schoolName, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * The body holds keyword and app_user_id; keyword is escaped like other text.
     */
    @FormUrlEncoded
    @POST
    Observable<String> search(@Url String url, @Field("keyword") String keyword, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> submitOptions2(@Url String url, @Field("options") String options, @Field("id") String id, @Field("time") String time, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser35(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByTitle(@Url String url, @Field("title") String title, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestByType3(@Url String url, @Field("type") String type, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser36(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Pages through entries under one school_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listBySchool(@Url String url, @Field("school_id") String schoolId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById51(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser37(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser38(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById52(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Like listGoods but without course_id, leaving six fields plus app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listGoodsByCategory(@Url String url, @Field("category_three_id") String categoryThreeId, @Field("type") String type, @Field("goods_name") String goodsName, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById53(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * num and is_buy are text, so quantities are formatted by the caller. Resubscribing sends the
     * add again.
     */
    @FormUrlEncoded
    @POST
    Observable<String> addGoods(@Url String url, @Field("goods_id") String goodsId, @Field("num") String num, @Field("is_buy") String isBuy, @Field("type") String type, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser39(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestBySchool4(@Url String url, @Field("school_id") String schoolId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser40(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * time leads, followed by two category levels, paging and app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listByTimeAndCategory(@Url String url, @Field("time") String time, @Field("category_two_id") String categoryTwoId, @Field("category_three_id") String categoryThreeId, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById54(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser41(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser42(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Same shape as requestByCollect: collect_id, then id, then app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByCollect2(@Url String url, @Field("collect_id") String collectId, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Sends id, content (singular) and app_user_id. See submitContentsById for the plural key.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitContentById(@Url String url, @Field("id") String id, @Field("content") String content, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser43(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * The longest form here, with thirteen fields from price to json, then app_user_id. json is
     * again one escaped text field, and null values are left out of the body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> applyInvoice(@Url String url, @Field("price") String price, @Field("type") String type, @Field("rise_type") String riseType, @Field("rise") String rise, @Field("duty_paragraph") String dutyParagraph, @Field("email") String email, @Field("bank") String bank, @Field("account") String account, @Field("address") String address, @Field("phone") String phone, @Field("remark") String remark, @Field("json") String json, @Field("app_user_id") String appUserId);

    /**
     * Sends is_use_money before pay_type, the reverse of payOrder.
     */
    @FormUrlEncoded
    @POST
    Observable<String> payOrder2(@Url String url, @Field("id") String id, @Field("is_use_money") String isUseMoney, @Field("pay_type") String payType, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById55(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Sends nine fields. Any filter the caller passes as null is dropped from the body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listSchoolsByFilters(@Url String url, @Field("category_name") String categoryName, @Field("educational_level") String educationalLevel, @Field("examination_type") String examinationType, @Field("school_position") String schoolPosition, @Field("school_name") String schoolName, @Field("label") String label, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    /**
     * Sends name, phone, type, time and area before app_user_id, all as text.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitContactInfo(@Url String url, @Field("name") String name, @Field("phone") String phone, @Field("type") String type, @Field("time") String time, @Field("area") String area, @Field("app_user_id") String appUserId);

    /**
     * The key is category_type, not type, so this is not interchangeable with requestByType.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByCategoryType(@Url String url, @Field("category_type") String categoryType, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById56(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser44(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById57(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * Sends time first, then id. Compare submitTimeById.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitTimeForId(@Url String url, @Field("time") String time, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById58(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser45(@Url String url, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser46(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * integral is text; the caller formats the number.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitIntegral(@Url String url, @Field("integral") String integral, @Field("app_user_id") String appUserId);

    /**
     * Same signature as listById.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listById2(@Url String url, @Field("id") String id, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById59(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    /**
     * cart_id and app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestByCart(@Url String url, @Field("cart_id") String cartId, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestById60(@Url String url, @Field("id") String id, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> listPage17(@Url String url, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);

    @FormUrlEncoded
    @POST
    Observable<String> requestForUser47(@Url String url, @Field("app_user_id") String appUserId);

    /**
     * Same shape as submitPhoneCode.
     */
    @FormUrlEncoded
    @POST
    Observable<String> submitPhoneCode2(@Url String url, @Field("phone") String phone, @Field("code") String code, @Field("app_user_id") String appUserId);

    /**
     * room_id and nickname come before paging, so a null nickname leaves that key out of the body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> listRoomUsers(@Url String url, @Field("room_id") String roomId, @Field("nickname") String nickname, @Field("page_no") String pageNo, @Field("page_size") String pageSize, @Field("app_user_id") String appUserId);
}
