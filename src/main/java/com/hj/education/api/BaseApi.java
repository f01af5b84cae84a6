/*
 * Declares the app's HTTP API as a Retrofit 1 interface. Each abstract method maps to one request:
 * its annotations give the verb, the path and how each argument is encoded. Because every method
 * returns void, the trailing DataCallBack receives the parsed model asynchronously. Constants at
 * the top hold the debug and release hosts, the update manifest locations and a cache lifetime,
 * but the interface itself never chooses among them. Most methods take an access_token argument,
 * and login and refreshToken are the calls that return token-bearing models. Many methods share
 * one path and differ only in which parameter names they send, so the server tells those requests
 * apart by parameter names alone.
 */
package com.hj.education.api;

import com.hj.education.callback.DataCallBack;
import com.hj.education.model.AddressModel;
import com.hj.education.model.AppNewTagModel;
import com.hj.education.model.AreaModel;
import com.hj.education.model.BanJiInfo;
import com.hj.education.model.BannerModel;
import com.hj.education.model.CategoryModel;
import com.hj.education.model.CityModel;
import com.hj.education.model.ClazzContactModel;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.CurriculumModel;
import com.hj.education.model.CurriculumTimeModel;
import com.hj.education.model.DataModel;
import com.hj.education.model.DirectMessageModel;
import com.hj.education.model.DistrictModel;
import com.hj.education.model.DynamicCommitModel;
import com.hj.education.model.DynamicListModel;
import com.hj.education.model.DynamicModel;
import com.hj.education.model.FitNessModel;
import com.hj.education.model.FitNessRecordModel;
import com.hj.education.model.FootPrintModel;
import com.hj.education.model.FootPrintModelOld;
import com.hj.education.model.FootPrintTopTypeModel;
import com.hj.education.model.FootPrintTypeFilterSubModel;
import com.hj.education.model.FootPrintTypePublishSubModel;
import com.hj.education.model.GradeModel;
import com.hj.education.model.HolidayModel;
import com.hj.education.model.HomePageActivty;
import com.hj.education.model.HomeworkDetailModel;
import com.hj.education.model.HomeworkModel;
import com.hj.education.model.HomeworkModelOld;
import com.hj.education.model.HomeworkModelOneDay;
import com.hj.education.model.InvoiceTypeModel;
import com.hj.education.model.LoginModel;
import com.hj.education.model.MessageDetailModel;
import com.hj.education.model.NewsDetailModel;
import com.hj.education.model.NewsModel;
import com.hj.education.model.NewsTypeModel;
import com.hj.education.model.NoticeReplyModel;
import com.hj.education.model.OrderModel;
import com.hj.education.model.ProblemDetailModel;
import com.hj.education.model.ProblemModel;
import com.hj.education.model.ProductModel;
import com.hj.education.model.ProvinceModel;
import com.hj.education.model.SchoolModel;
import com.hj.education.model.ScoreModel;
import com.hj.education.model.ScorePieChartModel;
import com.hj.education.model.StudentModel;
import com.hj.education.model.SubjectModel;
import com.hj.education.model.TokenModel;
import com.hj.education.model.UserAreaModel;
import com.hj.education.model.UserModel;
import com.hj.education.model.VideoDetailModel;
import com.hj.education.model.VideoModel;
import com.hj.education.model.VideoTypeModel;
import com.hj.education.model.VipModuleModel;
import com.hj.education.model.WeiXinPayModel;

import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Fields here are implicitly public static final and methods are implicitly public abstract. A
 * Retrofit RestAdapter builds the implementation at run time and resolves each path against the
 * endpoint it was built with, so a host constant below takes effect only where other code passes
 * it to the adapter.
 */
public interface BaseApi {
    /**
     * Debug API host, grouped with DEBUG_IMG_URL and DEBUG_UPDATE_URL; references must use the
     * DEBUG_BASE_RUL spelling exactly as declared.
     */
    String DEBUG_BASE_RUL = "http://app1.school-app.example";
    /**
     * Default API host; it holds the same value as RELEASE_BASE_URL_HN, so editing one without the
     * other makes them diverge.
     */
    String BASE_URL = "http://jk.school-app.example";
    /**
     * Debug image location, which is the debug API host with an uploads path, whereas the release
     * image constants name hosts of their own.
     */
    String DEBUG_IMG_URL = "http://app1.school-app.example/uploads";
    /**
     * Holds the same value as RELEASE_IMG_URL_HN.
     */
    String BASE_IMG_URL = "http://image.school-app.example";
    /**
     * The only host constant that carries an explicit port.
     */
    String DNS_URL = "http://appdns.school-app.example:8090";
    /**
     * Update manifest, an XML file; it equals RELEASE_UPDATE_URL, while DEBUG_UPDATE_URL points at
     * a different host.
     */
    String BASE_UPDATE_URL = "http://oa.school-app.example/update/update.xml";

    /**
     * Release API host of the HN set, which RELEASE_UPDATE_URL and RELEASE_IMG_URL_HN complete.
     */
    String RELEASE_BASE_URL_HN = "http://jk.school-app.example";
    String RELEASE_UPDATE_URL = "http://oa.school-app.example/update/update.xml";
    String RELEASE_IMG_URL_HN = "http://image.school-app.example";

    /**
     * Release API and image hosts of the SC set; no SC-specific update constant is declared, so
     * RELEASE_UPDATE_URL is the single release update location.
     */
    String RELEASE_BASE_URL_SC = "http://sc.jk.school-app.example";
    String RELEASE_IMG_URL_SC = "http://sc.image.school-app.example";


    String DEBUG_UPDATE_URL = "http://oa1.school-app.example/update/update.xml";
    /**
     * A compile-time constant, so javac copies its value into every class that reads it; changing
     * it requires recompiling those readers, and code guarded by it is dropped while it is false.
     */
    boolean DEBUG = false;
    /**
     * Worked value: 1 * 30 * 24 * 3600 = 2,592,000 seconds. An int holds up to about 24,855 days
     * of seconds before overflowing.
     */
    int MaxStale = 1 * 30 * 24 * 3600;	//int 缓存时间秒(30天只要连接后的数据)

    /**
     * Sends no access_token. The four strings travel as url-encoded form fields, and the resulting
     * LoginModel is handed to the callback.
     */
    @FormUrlEncoded
    @POST("/api/Token/")
    void login(@Field("registerId") String registerId, @Field("username") String username,
               @Field("password") String password, @Field("deviceType") String deviceType, DataCallBack<LoginModel> callBack);

    /**
     * This path serves three lookups distinguished by their query: the token alone yields grades,
     * adding NJID (getTeachClazzList) yields classes, and adding BJID (getTeachStudentList) yields
     * students. The method called decides which model parses the reply.
     */
    @GET("/api/GradeClassStu/")
    void getTeachGradeList(@Query("access_token") String access_token, DataCallBack<GradeModel> callBack);

    @GET("/api/GradeClassStu/")
    void getTeachClazzList(@Query("access_token") String access_token, @Query("NJID") String njid, DataCallBack<ClazzModel> callBack);

    @GET("/api/GradeClassStu/")
    void getTeachStudentList(@Query("access_token") String access_token, @Query("BJID") String bjid, DataCallBack<StudentModel> callBack);

    @POST("/api/GradeClassStu/GetClasses/")
    void getClasses(@Query("access_token") String access_token, DataCallBack<ClazzModel> callBack);

    /**
     * Needs no token. The BaseInfo path also answers getGradeList with dwid, getSchoolList with
     * qyid and getAreaList with no parameter, and the query name alone selects the list.
     */
    @GET("/api/BaseInfo/")
    void getClazzList(@Query("njid") String njid, DataCallBack<ClazzModel> com);

    /**
     * This is one of three getContactList overloads, and Java picks among them by the second
     * argument. An int selects this status form and a String selects the bjid form. A literal null
     * can only bind to the String form, because int cannot be null.
     */
    @GET("/api/Contacts/")
    void getContactList(@Query("access_token") String access_token, @Query("status") int status, DataCallBack<ClazzContactModel> callBack);

    /**
     * The token-only form, which sends neither status nor bjid.
     */
    @GET("/api/Contacts/")
    void getContactList(@Query("access_token") String access_token, DataCallBack<ClazzContactModel> callBack);
    @GET("/api/Contacts/")
    void getContactList(@Query("access_token") String access_token, @Query("bjid") String bjid,DataCallBack<ClazzContactModel> callBack);

    /**
     * Paged with lower-case pagesize and page, unlike the pageSize spelling used by the score,
     * order and footprint lists; V_type narrows the videos returned.
     */
    @GET("/api/EduOnlineList/")
    void getVideoList(@Query("access_token") String access_token, @Query("pagesize") int pagesize,
                      @Query("page") int page, @Query("V_type") String v_type, DataCallBack<VideoModel> callBack);

    /**
     * Shares EduOnlineList with getVideoList, getSubjectList, getGradeList(token, XSID),
     * getProblemList and getHomeworkListOld. These differ only in their query names and in the
     * model that parses the response.
     */
    @GET("/api/EduOnlineList/")
    void getVideoTypeList(@Query("access_token") String access_token, DataCallBack<VideoTypeModel> callBack);

    /**
     * Video, problem and homework details all hit EduOnlineDetail with an int infoId; only the
     * target model differs, so an id held as a String must be parsed to int first.
     */
    @GET("/api/EduOnlineDetail/")
    void getVideoDetail(@Query("access_token") String access_token, @Query("infoId") int infoId, DataCallBack<VideoDetailModel> callBack);

    /**
     * ceci is the same query name that getProblemList sends alongside xueke.
     */
    @GET("/api/EduOnlineList/")
    void getSubjectList(@Query("access_token") String access_token, @Query("ceci") String ceci, DataCallBack<SubjectModel> callBack);

    /**
     * The Java parameter is named ceci but goes out as XSID; the annotation, not the parameter
     * name, decides what the server sees.
     */
    @GET("/api/EduOnlineList/")
    void getGradeList(@Query("access_token") String access_token, @Query("XSID") String ceci, DataCallBack<GradeModel> callBack);

    /**
     * A tokenless overload on the BaseInfo path, returning grades for a dwid.
     */
    @GET("/api/BaseInfo/")
    void getGradeList(@Query("dwid") String dwid, DataCallBack<GradeModel> com);

    /**
     * Paged like getVideoList, with lower-case pagesize and page, and filtered by both ceci and
     * xueke.
     */
    @GET("/api/EduOnlineList/")
    void getProblemList(@Query("access_token") String access_token, @Query("pagesize") int pagesize,
                        @Query("page") int page, @Query("ceci") String ceci, @Query("xueke") String xueke, DataCallBack<ProblemModel> callBack);

    @GET("/api/EduOnlineDetail/")
    void getProblemDetail(@Query("access_token") String access_token, @Query("infoId") int infoId, DataCallBack<ProblemDetailModel> callBack);

    /**
     * Filters by bjid and by a pushtime string whose format the server defines; the
     * getHomeworkList overloads use their own path and models instead.
     */
    @GET("/api/EduOnlineList/")
    void getHomeworkListOld(@Query("access_token") String access_token, @Query("pagesize") int pagesize,
                         @Query("page") int page, @Query("bjid") String bjid, @Query("pushtime") String pushtime, DataCallBack<HomeworkModelOld> callBack);

    /**
     * These two overloads are split by the type of the second argument. A String date yields one
     * day's homework as HomeworkModelOneDay, and an int pageindex yields a page as HomeworkModel.
     * For example, getHomeworkList(token, 1, bjid, cb) binds to the paged form, while passing "1"
     * would send date=1 instead.
     */
    @GET("/api/HomeworkList/")
    void getHomeworkList(@Query("access_token") String access_token, @Query("date") String date,@Query("bjid") String bjid, DataCallBack<HomeworkModelOneDay> callBack);

    @GET("/api/HomeworkList/")
    void getHomeworkList(@Query("access_token") String access_token, @Query("pageindex") int pageindex,@Query("bjid") String bjid, DataCallBack<HomeworkModel> callBack);

    @GET("/api/EduOnlineDetail/")
    void getHomeworkDetail(@Query("access_token") String access_token, @Query("infoId") int infoId, DataCallBack<HomeworkDetailModel> callBack);

    /**
     * The score list and the pie chart both use StudentScore; the chart call drops the paging and
     * adds ksmc, kmid and kssj.
     */
    @GET("/api/StudentScore/")
    void getStudentScoreList(@Query("access_token") String access_token, @Query("XSID") String xsid,
                             @Query("page") int page, @Query("pageSize") int pageSize, DataCallBack<ScoreModel> callBack);

    @GET("/api/StudentScore/")
    void getStudentScorePieChart(@Query("access_token") String access_token, @Query("XSID") String xsid,
                                 @Query("ksmc") String ksmc, @Query("kmid") String kmid, @Query("kssj") String kssj, DataCallBack<ScorePieChartModel> callBack);

    /**
     * Three GETs on ChengZhang are told apart by their query names. This one sends lower-case xsid
     * plus type_name, getFootPrintListOld sends upper-case XSID, and getFootPrintReplyList sends
     * XXID. Names are transmitted exactly as written.
     */
    @GET("/api/ChengZhang/")
    void getFootPrintList(@Query("access_token") String access_token,
                          @Query("xsid") String xsid,
                          @Query("type_name") String typeName,
                          @Query("pageSize") int pageSize,
                          @Query("page") int page,
                          DataCallBack<FootPrintModel> callBack);

    @GET("/api/ChengZhang/")
    void getFootPrintListOld(@Query("access_token") String access_token,
                             @Query("XSID") String xsid,
                             @Query("pageSize") int pageSize,
                             @Query("page") int page,
                             DataCallBack<FootPrintModelOld> callBack);

    /**
     * Posts to the same Order path as createOrder but with a different field set: order_num, an
     * int member_id, rec_amount and amount. It gets only a DataModel back. Amounts are sent as
     * Strings, so any number formatting must happen before the call.
     */
    @FormUrlEncoded
    @POST("/api/Order/")
    void addOrder(@Field("access_token") String access_token,
                  @Field("code") String code,
                  @Field("order_num") String order_num,
                  @Field("product_id") String product_id,
                  @Field("member_id") int member_id,
                  @Field("contact") String contact,
                  @Field("tel") String tel,
                  @Field("address") String address,
                  @Field("zip_code") String zip_code,
                  @Field("rec_amount") String rec_amount,
                  @Field("amount") String amount,
                  @Field("num") int num,
                  @Field("note") String note,
                  DataCallBack<DataModel> callBack);

    /**
     * getOrderList and getOrderInfo share this GET path. The list sends status with pageSize and
     * page, while getOrderInfo sends order_num instead, and both parse into OrderModel.
     */
    @GET("/api/Order/")
    void getOrderList(@Query("access_token") String access_token,
                      @Query("code") String code,
                      @Query("status") String status,
                      @Query("pageSize") int pageSize,
                      @Query("page") int page,
                      DataCallBack<OrderModel> callBack);

    @GET("/api/Order/")
    void getOrderInfo(@Query("access_token") String access_token,
                      @Query("code") String code,
                      @Query("order_num") String order_num,
                      DataCallBack<OrderModel> callBack);

    /**
     * Status changes go to the separate SetOrder path, with order_num picking the order and status
     * passed as a String.
     */
    @FormUrlEncoded
    @POST("/api/SetOrder/")
    void modifyOrderStatus(@Field("access_token") String access_token,
                           @Field("code") String code,
                           @Field("order_num") String order_num,
                           @Field("status") String status,
                           DataCallBack<DataModel> callBack);

    /**
     * Here page comes before pageSize, the reverse of getOrderList and the footprint lists, so
     * positional int arguments must be checked against each signature because swapping them still
     * compiles.
     */
    @GET("/api/Product/")
    void getProductList(
            @Query("access_token") String access_token,
            @Query("status") String status,
            @Query("type") String type,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            DataCallBack<ProductModel> callBack);

    /**
     * Product is also queried with the token alone for categories and with an id (getProductInfo)
     * for a single product.
     */
    @GET("/api/Product/")
    void getCategoryList(
            @Query("access_token") String access_token,
            DataCallBack<CategoryModel> callBack);

    @GET("/api/Product/")
    void getProductInfo(@Query("access_token") String access_token,
                        @Query("id") String id,
                        DataCallBack<ProductModel> callBack);

    @GET("/api/InvoiceType/")
    void getInvoiceTypeList(@Query("access_token") String access_token,
                            DataCallBack<InvoiceTypeModel> callBack);

    /**
     * Two overloads: the token alone, or the token plus code.
     */
    @GET("/api/ShipAddress/")
    void getAddressList(@Query("access_token") String access_token,
                        DataCallBack<AddressModel> callBack);

    @GET("/api/ShipAddress/")
    void getAddressList(@Query("access_token") String access_token,
                        @Query("code") String code,
                        DataCallBack<AddressModel> callBack);

    /**
     * Editing posts every address field plus the record id to ShipAddress, whereas addAddress
     * posts the same fields without id to AddShipAddress. The is_default flag and member_id both
     * travel as Strings here.
     */
    @FormUrlEncoded
    @POST("/api/ShipAddress/")
    void modifyAddress(@Field("access_token") String access_token,
                       @Field("code") String code,
                       @Field("id") String id,
                       @Field("member_id") String member_id,
                       @Field("contact") String contact,
                       @Field("tel") String tel,
                       @Field("province") String province,
                       @Field("city") String city,
                       @Field("district") String district,
                       @Field("address") String address,
                       @Field("zipcode") String zipcode,
                       @Field("is_default") String is_default,
                       DataCallBack<AddressModel> callBack);

    @FormUrlEncoded
    @POST("/api/AddShipAddress/")
    void addAddress(@Field("access_token") String access_token,
                    @Field("code") String code,
                    @Field("member_id") String member_id,
                    @Field("contact") String contact,
                    @Field("tel") String tel,
                    @Field("province") String province,
                    @Field("city") String city,
                    @Field("district") String district,
                    @Field("address") String address,
                    @Field("zipcode") String zipcode,
                    @Field("is_default") String is_default,
                    DataCallBack<AddressModel> callBack);

    @DELETE("/api/DelShipAddress/")
    void deleteAddress(@Query("access_token") String access_token, @Query("code") String code,
                       @Query("member_id") String member_id, @Query("id") String id,
                       DataCallBack<DataModel> callBack);

    /**
     * Unlike addOrder, this sends no order_num or amounts, adds the invoice fields titletype,
     * title and invoicetype, and returns an OrderModel rather than a bare DataModel. It also sends
     * member_id as a String where addOrder sends an int.
     */
    @FormUrlEncoded
    @POST("/api/Order/")
    void createOrder(@Field("access_token") String access_token, @Field("code") String code,
                     @Field("product_id") String product_id,
                     @Field("member_id") String member_id,
                     @Field("contact") String contact,
                     @Field("tel") String tel,
                     @Field("address") String address,
                     @Field("zipcode") String zipcode,
                     @Field("num") int num,
                     @Field("note") String note,
                     @Field("titletype") String titletype,
                     @Field("title") String title,
                     @Field("invoicetype") String invoicetype,
                     DataCallBack<OrderModel> callBack);

    /**
     * The record list by XSID and the single record by xxid (getFitNessInfo) share StudentHealth.
     */
    @GET("/api/StudentHealth/")
    void getFitNessList(@Query("access_token") String access_token, @Query("XSID") String xsid,
                        DataCallBack<FitNessRecordModel> callBack);

    @GET("/api/StudentHealth/")
    void getFitNessInfo(@Query("access_token") String access_token, @Query("xxid") String xxid,
                        DataCallBack<FitNessModel> callBack);

    /**
     * Album photos parse into DynamicListModel, the same model used for class-zone dynamics,
     * filtered by uid and paged with pageSize and page.
     */
    @GET("/api/StudentAlbums/")
    void getPhotoList(@Query("access_token") String access_token, @Query("uid") String uid,
                      @Query("pageSize") int pageSize, @Query("page") int page,
                      DataCallBack<DynamicListModel> callBack);

    /**
     * Three profile edits POST to User with a single query parameter each (studentId, name or sex)
     * and no form body, so the server distinguishes them by which name is present.
     * getForgetPassword posts to the same path as a form.
     */
    @POST("/api/User/")
    void modifySchoolRollId(@Query("access_token") String access_token, @Query("studentId") String studentId,
                        DataCallBack<DataModel> callBack);

    @POST("/api/User/")
    void modifyName(@Query("access_token") String access_token, @Query("name") String name,
                    DataCallBack<DataModel> callBack);

    @POST("/api/User/")
    void modifySex(@Query("access_token") String access_token, @Query("sex") String sex,
                   DataCallBack<DataModel> callBack);

    /**
     * icon is a plain String form field, not a file; file bytes are sent only by the multipart
     * upload methods.
     */
    @FormUrlEncoded
    @POST("/api/MyIcon/")
    void setUserPhoto(@Field("access_token") String access_token, @Field("icon") String icon,
                      DataCallBack<DataModel> callBack);

    @FormUrlEncoded
    @POST("/api/Password/")
    void modifyPassword(@Field("access_token") String access_token,
                        @Field("password1") String password1,
                        @Field("password2") String password2,
                        DataCallBack<DataModel> callBack);

    /**
     * Needs no token; code, username and the new password go as a form to the User path.
     */
    @FormUrlEncoded
    @POST("/api/User/")
    void getForgetPassword(@Field("code") String code,
                           @Field("username") String username,
                           @Field("password") String password,
                           DataCallBack<DataModel> callBack);

    /**
     * Needs no token and takes only a username, sent as a query.
     */
    @GET("/api/User/SendPasswordValidateCode/")
    void getVerifyCode(@Query("username") String username,
                       DataCallBack<DataModel> callBack);

    @GET("/api/MyInfo/")
    void getUserInfo(@Query("access_token") String access_token,
                     DataCallBack<UserModel> callBack);

    /**
     * Unliking sends a DELETE with query parameters to the same path that praiseDynamic POSTs a
     * form to, so both verbs must stay on ClassZoneDynamicLike.
     */
    @DELETE("/api/ClassZoneDynamicLike/")
    void cancelPraiseDynamic(
            @Query("access_token") String access_token,
            @Query("dynamicId") int dynamicId,
            DataCallBack<DataModel> callBack);

    /**
     * Deletes with dynamicId in the query string on ClassZone, a different path from
     * ClassZoneDynamic, which handles reading and publishing.
     */
    @POST("/api/ClassZone/")
    void deleteDynamic(
            @Query("access_token") String access_token,
            @Query("dynamicId") int dynamicId,
            DataCallBack<DataModel> callBack);

    /**
     * deleteReply and evaluationDynamic both POST to ClassZoneDynamicReply. Deleting sends replyid
     * in the query with no body, while commenting sends a form carrying dynamicId, content and the
     * int toyhid.
     */
    @POST("/api/ClassZoneDynamicReply/")
    void deleteReply(@Query("access_token") String access_token, @Query("replyid") int replyid,
                     DataCallBack<DataModel> callBack);

    @FormUrlEncoded
    @POST("/api/ClassZoneDynamicLike/")
    void praiseDynamic(
            @Field("access_token") String access_token,
            @Field("dynamicId") int dynamicId,
            DataCallBack<DynamicCommitModel> callBack);

    @FormUrlEncoded
    @POST("/api/ClassZoneDynamicReply/")
    void evaluationDynamic(
            @Field("access_token") String access_token,
            @Field("dynamicId") int dynamicId,
            @Field("content") String content,
            @Field("toyhid") int toyhid,
            DataCallBack<DynamicCommitModel> callBack);

    /**
     * The NoticeList path returns types when given only the token; getNoticeList adds an int type,
     * pagesize, page and zxtype.
     */
    @GET("/api/NoticeList/")
    void getNoticeTypeList(@Query("access_token") String access_token,
                           DataCallBack<NewsTypeModel> callBack);

    @GET("/api/NoticeList/")
    void getNoticeList(@Query("access_token") String access_token,
                       @Query("type") int type,
                       @Query("pagesize") int pagesize,
                       @Query("page") int page,
                       @Query("zxtype") String zxtype,
                       DataCallBack<NewsModel> callBack);

    /**
     * The GET and the form POST (setNoticeDetail) share NoticeDetail and the same noticeId; the
     * GET returns the full detail model, the POST only a DataModel.
     */
    @GET("/api/NoticeDetail/")
    void getNoticeDetail(@Query("access_token") String access_token,
                             @Query("noticeId") int noticeId,
                             DataCallBack<NewsDetailModel> callBack);

    @FormUrlEncoded
    @POST("/api/NoticeDetail/")
    void setNoticeDetail(@Field("access_token") String access_token, @Field("noticeId") int noticeId,
                             DataCallBack<DataModel> callBack);

    /**
     * The photo field is a String, and fbid goes as a separate form field next to the title and
     * content.
     */
    @FormUrlEncoded
    @POST("/api/NoticeApp/PostNotice/")
    void publishNotice(@Field("access_token") String access_token,
                       @Field("title") String title,
                       @Field("photo") String photo,
                       @Field("content") String content,
                       @Field("fbid") String fbid,
                       DataCallBack<DataModel> callBack);

    /**
     * A multipart request in which the token and extension go as text parts and the file as a
     * TypedFile part named media. uploadImageNotice sends the same parts to its own path, and
     * neither path has the /api prefix.
     */
    @Multipart
    @POST("/UploadAPI/")
    void uploadImage(
            @Part("access_token") String access_token,
            @Part("extension") String extension,
            @Part("media") TypedFile media, DataCallBack<DataModel> callBack);

    @Multipart
    @POST("/UploadAPI/GongGongXinxi.aspx/")
    void uploadImageNotice(
            @Part("access_token") String access_token,
            @Part("extension") String extension,
            @Part("media") TypedFile media, DataCallBack<DataModel> callBack);

    /**
     * Posts the current token as a form field and delivers a TokenModel.
     */
    @FormUrlEncoded
    @POST("/api/RefreshToken/")
    void refreshToken(
            @Field("access_token") String access_token,
            DataCallBack<TokenModel> callBack);

    /**
     * touser is an int and noticeId goes in the form body, whereas getNoticeReplyList sends
     * lower-case noticeid in the query with pageSize and page.
     */
    @FormUrlEncoded
    @POST("/api/NoticeComment/PostComment/")
    void addNoticePostComment(
            @Field("access_token") String access_token,
            @Field("noticeId") int noticeId,
            @Field("content") String content,
            @Field("touser") int touser,
            DataCallBack<DataModel> callBack);

    @GET("/api/NoticeComment/GetCommentList/")
    void getNoticeReplyList(
            @Query("access_token") String access_token,
            @Query("noticeid") int noticeid,
            @Query("pageSize") int pageSize,
            @Query("page") int page,
            DataCallBack<NoticeReplyModel> callBack);


    @GET("/api/ChengZhang/")
    void getFootPrintReplyList(@Query("access_token") String access_token,
                          @Query("XXID") String xxid,
                          @Query("pageSize") int pageSize,
                          @Query("page") int page,
                          DataCallBack<FootPrintModel> callBack);

    /**
     * The first-version message list, filtered by an int type and paged with pageSize and page.
     */
    @GET("/api/PrivateMessage/")
    void getDirectMessageList(@Query("access_token") String access_token,
                              @Query("type") int type,
                              @Query("pageSize") int pageSize,
                              @Query("page") int page,
                              DataCallBack<DirectMessageModel> callBack);


    /**
     * The int parameter named type is sent as user, and paging uses pageindex instead of page.
     */
    @GET("/api/PrivateMessageV2/GetSession/")//用户聊天记录
    void getDirectMessageListV2(@Query("access_token") String access_token,
                              @Query("user") int type,
                              @Query("pageSize") int pageSize,
                              @Query("pageindex") int page,
                              DataCallBack<DirectMessageModel> callBack);

    /**
     * An overload on a different path with no user parameter; Java distinguishes it from the
     * session form by its four arguments against five.
     */
    @GET("/api/PrivateMessageV2/GetSessionList/")//用户聊天会话
    void getDirectMessageListV2(@Query("access_token") String access_token,
                                @Query("pageSize") int pageSize,
                                @Query("pageindex") int page,
                                DataCallBack<DirectMessageModel> callBack);

    /**
     * Shares the PrivateMessage path with the list and the first-version send, and is selected
     * here by the ID query parameter.
     */
    @GET("/api/PrivateMessage/")
    void readDirectMessage(@Query("access_token") String access_token,
                           @Query("ID") String id,
                           DataCallBack<MessageDetailModel> callBack);

    /**
     * The first-version send passes targetId as an int, plus images, clientType and targetType.
     */
    @FormUrlEncoded
    @POST("/api/PrivateMessage/")
    void sendDirectMessage(@Field("access_token") String access_token,
                           @Field("targetId") int targetId,
                           @Field("images") String images,
                           @Field("content") String content,
                           @Field("clientType") int clientType,
                           @Field("targetType") int targetType,
                           DataCallBack<DataModel> callBack);

    /**
     * Wire names differ from the Java names: targetId goes out as area, images as photo, and user
     * is a String. Any edit must keep this mapping.
     */
    @FormUrlEncoded
    @POST("/api/PrivateMessageV2/PostMessage/")
    void sendDirectMessageV2(@Field("access_token") String access_token,
                           @Field("area") String targetId,
                           @Field("photo") String images,
                           @Field("content") String content,
                           @Field("user") String user,
                           @Field("clientType") int clientType,
                           @Field("targetType") int targetType,
                           DataCallBack<DataModel> callBack);

    /**
     * A POST that carries the token and type in the URL query with no form body.
     */
    @POST("/api/Banner/")
    void getBannerList(
            @Query("access_token") String access_token,
            @Query("type") String type,
            DataCallBack<BannerModel> callBack);

    /**
     * Deletes by an int message_id sent as a form field.
     */
    @FormUrlEncoded
    @POST("/api/PrivateMessageV2/Delete/")
    void deleteDirectMessageV2(@Field("access_token") String access_token,
                               @Field("message_id") int messageid,
                               DataCallBack<DataModel> callBack);

    /**
     * The feedback text, type and an image string are posted as one form.
     */
    @FormUrlEncoded
    @POST("/api/FeedBack/")
    void feedback(@Field("access_token") String access_token,
                  @Field("feedback") String feedback,
                  @Field("type") String type,
                  @Field("image") String image,
                  DataCallBack<DataModel> callBack);

    /**
     * Two publishHomework overloads: this one has four strings before the callback, and the longer
     * one adds zytp and kemu. Java picks between them by argument count.
     */
    @FormUrlEncoded
    @POST("/api/Homework/")
    void publishHomework(@Field("access_token") String access_token,
                         @Field("content") String content,
                         @Field("fbsj") String fbsj,
                         @Field("bjid") String bjid,
                         DataCallBack<DataModel> callBack);

    @FormUrlEncoded
    @POST("/api/Homework/")
    void publishHomework(@Field("access_token") String access_token,
                         @Field("content") String content,
                         @Field("fbsj") String fbsj,
                         @Field("bjid") String bjid,
                         @Field("zytp") String zytp,
                         @Field("kemu") String kemu,
                         DataCallBack<DataModel> callBack);

    /**
     * Removal is a GET on Homework with an int xxid in the query, while publishing POSTs a form to
     * the same path.
     */
    @GET("/api/Homework/")
    void deleteHomework(@Query("access_token") String access_token,
                        @Query("xxid") int xxid,
                        DataCallBack<DataModel> callBack);

    /**
     * Version two posts to ChengZhangV2 with the xjid, xxid, title, content and picadd strings and
     * an int type.
     */
    @FormUrlEncoded
    @POST("/api/ChengZhangV2/")
    void publishFootPrintV2(@Field("access_token") String access_token,@Field("xjid") String xjid
            ,@Field("xxid") String xxid, @Field("title") String title,
                          @Field("content") String content,@Field("picadd") String picadd,@Field("type") int type,
                          DataCallBack<DataModel> callBack);

    /**
     * Version three posts to ChengZhangV3/AddCZ, a path without a trailing slash, and adds
     * typename, which is filled from the parameter named on.
     */
    @FormUrlEncoded
    @POST("/api/ChengZhangV3/AddCZ")
    void publishFootPrintV3(@Field("access_token") String access_token,@Field("xjid") String xjid
            ,@Field("xxid") String xxid, @Field("title") String title,
                            @Field("content") String content,@Field("picadd") String picadd,@Field("type") int type,
                            @Field("typename") String on,
                            DataCallBack<DataModel> callBack);

    /**
     * This path uses an appdns prefix and a .do suffix instead of /api/; it takes only a username
     * and no token.
     */
    @GET("/appdns/ApiRoute/getUserArea.do")
    void getUserArea(@Query("username") String username, DataCallBack<UserAreaModel> callBack);

    /**
     * Needs no token and no parameter; BaseInfo returns areas when given no query.
     */
    @GET("/api/BaseInfo/")
    void getAreaList(DataCallBack<AreaModel> callBack);

    /**
     * Province, city and district lists share AreaInfo: no parameter yields provinces, provinceid
     * yields cities, and cityid yields districts.
     */
    @GET("/api/AreaInfo/")
    void getProvinceList(DataCallBack<ProvinceModel> callBack);

    @GET("/api/AreaInfo/")
    void getCityList(@Query("provinceid") String provinceid, DataCallBack<CityModel> callBack);

    @GET("/api/AreaInfo/")
    void getDistrictList(@Query("cityid") String cityid, DataCallBack<DistrictModel> callBack);

    /**
     * Schools are listed by qyid on BaseInfo, with no token.
     */
    @GET("/api/BaseInfo/")
    void getSchoolList(@Query("qyid") String qyid, DataCallBack<SchoolModel> callBack);

    @GET("/api/BanJiInfo/")
    void getBanJiInfo(@Query("access_token") String access_token,@Query("bjid") String bjid,
                      DataCallBack<BanJiInfo> callBack);

    /**
     * Needs no token. The password goes out as pwd, and the qyid, dwid, njid and bjid fields use
     * the same names that the BaseInfo lookups take.
     */
    @FormUrlEncoded
    @POST("/api/Register/")
    void register(@Field("username") String username, @Field("pwd") String Password,
                  @Field("qyid") String qyid, @Field("dwid") String dwid, @Field("njid") String njid,
                  @Field("bjid") String bjid, @Field("xsxm") String xsxm, DataCallBack<DataModel> callBack);

    @GET("/api/Holiday/")
    void getHoliday(@Query("access_token") String access_token,
                    DataCallBack<HolidayModel> callback);

    /**
     * The class schedule times and the schedule itself (getClazzScheduleList) are both keyed by
     * BJID.
     */
    @GET("/api/ClassScheduleTime/")
    void getClazzScheduleTimeList(@Query("access_token") String access_token, @Query("BJID") String bjid,
                                  DataCallBack<CurriculumTimeModel> callback);

    @GET("/api/ClassSchedule/")
    void getClazzScheduleList(@Query("access_token") String access_token, @Query("BJID") String bjid,
                              DataCallBack<CurriculumModel> callback);

    /**
     * A GET on UnionPay with code, order_num and descript, returning a plain DataModel.
     */
    @GET("/api/UnionPay/")
    void getTnCode(@Query("access_token") String access_token, @Query("code") String code,
                   @Query("order_num") String order_num, @Query("descript") String descript,
                   DataCallBack<DataModel> callBack);

    /**
     * device_type is an int form field, sent alongside the push_token string.
     */
    @FormUrlEncoded
    @POST("/api/PushToken/")
    void bindingPushToken(@Field("access_token") String access_token,
                          @Field("push_token") String push_token,
                          @Field("device_type") int device_type,
                          DataCallBack<DataModel> callBack);

    /**
     * ClassZoneDynamic serves three GETs: ID returns one dynamic, bjid with pageSize and page
     * returns a class list, and the token alone (getHomeDynamicList) returns the home list.
     */
    @GET("/api/ClassZoneDynamic/")
    void getDynamicById(@Query("access_token") String access_token, @Query("ID") String id,
                        DataCallBack<DynamicModel> callBack);

    @GET("/api/ClassZoneDynamic/")
    void getDynamicList(@Query("access_token") String access_token, @Query("bjid") String bjid,
                        @Query("pageSize") int pageSize, @Query("page") int page,
                        DataCallBack<DynamicListModel> callBack);

    @GET("/api/ClassZoneDynamic/")
    void getHomeDynamicList(@Query("access_token") String access_token,
                            DataCallBack<DynamicListModel> callBack);

    /**
     * Publishing posts to the same ClassZoneDynamic path as a form with bjid, dwid, njid, the
     * images string and the content.
     */
    @FormUrlEncoded
    @POST("/api/ClassZoneDynamic/")
    void publishDynamic(@Field("access_token") String access_token, @Field("bjid") String bjid,
                        @Field("images") String images, @Field("content") String content,
                        @Field("dwid") String dwid, @Field("njid") String njid,
                        DataCallBack<DynamicCommitModel> callBack);

    @GET("/api/Activity/")
    void getHomePageActivty(@Query("access_token") String access_token, DataCallBack<HomePageActivty> callBack);

    @GET("/api/AboutUs/")
    void getAboutUsInfo(@Query("access_token") String access_token,
                        DataCallBack<DataModel> callback);

    /**
     * The long value is turned into query text with String.valueOf, so it goes out as plain
     * decimal digits.
     */
    @GET("/api/AppNewTag/")
    void getAppNewTag(@Query("access_token") String access_token,
                      @Query("second") long second,
                      DataCallBack<AppNewTagModel> callback);

    /**
     * The footprint type lookups use the ChengZhangType sub-paths; only the filter list takes
     * xjid.
     */
    @GET("/api/ChengZhangType/GetFilterSubType/")
    void GetFilterSubType(@Query("access_token") String access_token,
                          @Query("xjid") String xjid,
                          DataCallBack<FootPrintTypeFilterSubModel> callback);

    @GET("/api/ChengZhangType/GetPublishSubType/")
    void GetPublishSubType(@Query("access_token") String access_token,
                           DataCallBack<FootPrintTypePublishSubModel> callback);

    @GET("/api/ChengZhangType/GetTopType/")
    void GetTopType(@Query("access_token") String access_token,
                    DataCallBack<FootPrintTopTypeModel> callback);

    /**
     * Posts order_num, device_info and ip as form fields, and the WeChat Pay parameters come back
     * as a WeiXinPayModel.
     */
    @FormUrlEncoded
    @POST("/api/WeiXinUnifiedOrder/")
    void getWeiXinUnifiedOrder(@Field("access_token") String access_token,
                                          @Field("order_num") String order_num
            , @Field("device_info") String device_info
            , @Field("ip") String ip,
                          DataCallBack<WeiXinPayModel> callback);

    /**
     * The Vip call returns a plain DataModel, while VipModule parses into VipModuleModel.
     */
    @GET("/api/Vip/")
    void getVip(@Query("access_token") String access_token, DataCallBack<DataModel> callback);

    @GET("/api/VipModule/")
    void getVipModule(@Query("access_token") String access_token, DataCallBack<VipModuleModel> callback);

}
