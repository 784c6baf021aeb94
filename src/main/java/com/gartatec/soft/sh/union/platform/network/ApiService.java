/*
 * Retrofit declaration of the app's HTTP endpoints, each returning an RxJava Observable. Most
 * calls wrap their payload in HttpResult<T>; the download methods return a raw ResponseBody
 * instead. Paths are relative to the client's base URL, except methods taking @Url, which request
 * the given URL directly. The body encoding chosen here matters to HeaderInterceptor in this
 * package, which signs form fields, multipart form-data parts, JSON bodies and query parameters
 * each in a different way.
 */
package com.gartatec.soft.sh.union.platform.network;

import com.gartatec.soft.sh.union.platform.model.HttpResult;
import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.model.TabWorkUnReadCountModel;
import com.gartatec.soft.sh.union.platform.model.WordBookModel;
import com.gartatec.soft.sh.union.platform.model.XxssbItem;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingDetailInfo;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingFileModel;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingInfo;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingJoinCountModel;
import com.gartatec.soft.sh.union.platform.model.msg.MsgCountModel;
import com.gartatec.soft.sh.union.platform.model.msg.MsgListItem;
import com.gartatec.soft.sh.union.platform.model.txl.ContactModel;
import com.gartatec.soft.sh.union.platform.model.txl.DepartmentParentModel;
import com.gartatec.soft.sh.union.platform.model.txl.OrganizationSearchModel;
import com.gartatec.soft.sh.union.platform.model.txl.OrganizationSearchResultModel;
import com.gartatec.soft.sh.union.platform.model.txl.TxlGroupModel;
import com.gartatec.soft.sh.union.platform.model.user.DoSignModel;
import com.gartatec.soft.sh.union.platform.model.user.MyFileItem;
import com.gartatec.soft.sh.union.platform.model.user.SignItem;
import com.gartatec.soft.sh.union.platform.model.user.UpdateInfo;
import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.model.work.WorkPlanModel;
import com.gartatec.soft.sh.union.platform.model.work_plan.AllModel;
import com.gartatec.soft.sh.union.platform.model.work_plan.SelectPersonData;
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanDetail;
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem;
import com.gartatec.soft.sh.union.platform.model.work_plan.WpMainItem;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取验证码
     *
     * @param mobile (必须) 手机号
     * @return
     */
    @FormUrlEncoded
    @POST("user/getMobileCode")
    Observable<HttpResult<Object>> getCode(
            @Field("mobile") String mobile
    );

    /**
     * 登录
     *
     * @param requestBody 参数
     * @return
     */
    @POST("user/login")
    Observable<HttpResult<UserInfo>> doLogin(
            @Body RequestBody requestBody
    );

    /**
     * 登出
     *
     * @return
     */
    @POST("user/loginOut")
    Observable<HttpResult<Object>> loginOut();

    /**
     * 修改用户信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/updateInfo")
    Observable<HttpResult<UserInfo>> updateUserInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * 文件下载
     *
     * @param fileUrl 文件下载地址
     * @return
     */
    @GET
    Observable<ResponseBody> downFileForUrlNoSave(
            @Url String fileUrl
    );

    /**
     * 文件下载
     *
     * @param fileUrl 文件下载地址
     * @return
     */
    @GET
    Observable<ResponseBody> downloadFile(
            @Url String fileUrl
    );

    /**
     * 上传头像
     *
     * @return
     */
    @Multipart
    @POST("tools/upload")
    Observable<HttpResult<JsonObject>> uploadHead(
            @Part("type") RequestBody type,
            @Part MultipartBody.Part file
    );

    /**
     * 获取通讯录人员分组列表
     *
     * @return
     */
    @GET("tel/telephoneGroup")
    Observable<HttpResult<List<TxlGroupModel>>> getTxlGroupList();

    /**
     * 获取通讯录人员列表
     *
     * @param groupId 组id
     * @return
     */
    @GET("tel/telephoneList")
    Observable<HttpResult<List<ContactModel>>> getContactListByGroupId(@Query("groupId") String groupId);

    /**
     * 获取部门列表
     *
     * @param orgId 部门id
     * @return
     */
    @GET("cadre/list")
    Observable<HttpResult<List<DepartmentParentModel>>> getDepartmentContactList(@Query("orgId") String orgId);

    /**
     * 通过部门id获取通讯录列表
     *
     * @param orgId 部门id
     * @return
     */
    @GET("tel/departmentTelList")
    Observable<HttpResult<List<OrganizationSearchResultModel>>> searchOrganizationContactByOrgId(@Query("orgId") String orgId);

    /**
     * 搜索通讯录部门列表
     *
     * @param unitName 部门名称
     * @return
     */
    @GET("tel/matchDepartment")
    Observable<HttpResult<List<OrganizationSearchModel>>> searchOrganizationList(@Query("unitName") String unitName);

    /**
     * 检查更新
     *
     * @return
     */
    @GET("tools/lastAppVersion")
    Observable<HttpResult<UpdateInfo>> updateCheck(@Query("osType") String osType
            , @Query("versionCode") String versionCode);

    /**
     * 获取配置地址
     *
     * @param type 类型
     * @return
     */
    @GET("tools/getConfigUrl")
    Observable<HttpResult<JsonObject>> getConfigUrl(@Query("type") String type);

    /**
     * 二维码扫描结果
     *
     * @param url 链接地址
     * @return
     */
    @GET
    Observable<HttpResult<Object>> getQrCodeResult(@Url String url);

    /**
     * 通知公告列表
     *
     * @param pageIndex  第几页
     * @param pageSize   每页条数
     * @param keyword    关键字
     * @param categoryId 分类id
     * @return
     */
    @GET("article/getList")
    Observable<HttpResult<List<InformationModel>>> getInformationList(@Query("categoryId") String categoryId,
                                                                      @Query("keyword") String keyword,
                                                                      @Query("pageIndex") int pageIndex,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 我的文件列表
     *
     * @param pageIndex 第几页
     * @param pageSize  每页条数
     * @return
     */
    @GET("doc/getMyDocList")
    Observable<HttpResult<List<MyFileItem>>> getMyFileList(@Query("pageIndex") int pageIndex,
                                                           @Query("pageSize") int pageSize);

    /**
     * 删除我的文件
     *
     * @param docId 文件id
     * @return
     */
    @FormUrlEncoded
    @POST("doc/deleteDoc")
    Observable<HttpResult<Object>> deleteMyFileItem(@Field("docId") String docId);

    /**
     * 通知公告记录
     *
     * @param articleId 文章id
     * @return
     */
    @FormUrlEncoded
    @POST("article/visitArt")
    Observable<HttpResult<Object>> addInformationRecord(@Field("articleId") String articleId,
                                                        @Field("token") String token);

    /**
     * 会议列表
     *
     * @return
     */
    @GET("meeting/getMeetingList")
    Observable<HttpResult<List<MeetingInfo>>> getMeetingList();

    /**
     * 会议留言
     *
     * @return
     */
    @FormUrlEncoded
    @POST("meeting/insertMeetingWords")
    Observable<HttpResult<Object>> addLy(@Field("meetingId") String meetingId,
                                         @Field("message") String message);


    /**
     * 会议文件列表
     *
     * @param meetingId 会议id
     * @return
     */
    @GET("meeting/getFileList")
    Observable<HttpResult<List<MeetingFileModel>>> getMeetingFileList(@Query("meetingId") String meetingId);

    /**
     * 会议签到
     *
     * @return
     */
    @FormUrlEncoded
    @POST("meeting/signIn")
    Observable<HttpResult<Object>> meetingSign(@Field("meetingId") String meetingId);

    /**
     * 会议详情
     *
     * @return
     */
    @GET("meeting/getMeetingDetailList")
    Observable<HttpResult<MeetingDetailInfo>> getMeetingDetail(@Query("id") String id);

    /**
     * 二维码签到
     *
     * @return
     */
    @GET
    Observable<HttpResult<DoSignModel>> qrCodeDoSign(@Url String url);

    /**
     * 签到列表
     *
     * @return
     */
    @GET("meeting/getSignList")
    Observable<HttpResult<List<SignItem>>> getSignList();

    /**
     * 会议人员列表
     *
     * @return
     */
    @GET("meeting/getAttendeeList")
    Observable<HttpResult<List<MeetingJoinCountModel>>> getMeetingJoinCountList(@Query("id") String meetingId,
                                                                                @Query("joinStatus") String joinStatus);

    /**
     * 修改参会状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("meeting/updateJoinStatus")
    Observable<HttpResult<Object>> changeMeetingJoinStatus(@FieldMap Map<String, String> params);

    /**
     * 获取工作待办listView数量
     *
     * @return
     */
    @GET("meeting/getWorkList")
    Observable<HttpResult<TabWorkUnReadCountModel>> getTabWorkUnReadCount();

    /**
     * 日程列表
     *
     * @param type '类型 month=月，week=周，day=天'
     * @param date 日期
     * @return
     */
    @GET("week/schedule/getList")
    Observable<HttpResult<List<WorkPlanModel>>> getWorkPlanList(@Query("type") String type,
                                                                @Query("date") String date);

    /**
     * 日程列表
     *
     * @return
     */
    @GET("schedule/getList")
    Observable<HttpResult<List<WpMainItem.WpItem>>> getWorkMainList(@Query("auid") String auid,
                                                                    @Query("startDate") String startDate,
                                                                    @Query("endDate") String endDate);

    /**
     * 全部安排
     *
     * @param startDate 开始日期
     * @return
     */
    @GET("schedule/getAllList")
    Observable<HttpResult<List<AllModel>>> getAllScheduleData(@Query("startDate") String startDate);

    /**
     * 获取日程接收人
     *
     * @return
     */
    @GET("schedule/getPersonnelList")
    Observable<HttpResult<List<WorkPlanPersonItem>>> getWorkPlanPersonList();

    /**
     * 获取日程接收人(记录选择过的日程点)
     *
     * @return
     */
    @GET("schedule/getPersonnelList2")
    Observable<HttpResult<List<SelectPersonData>>> getWorkPlanPersonList2();

    /**
     * 获取日程可查看人
     *
     * @return
     */
    @GET("schedule/getViewableList")
    Observable<HttpResult<List<WorkPlanPersonItem>>> getLookPersonList();

    /**
     * 添加日程
     *
     * @return
     */
    @FormUrlEncoded
    @POST("schedule/add")
    Observable<HttpResult<Object>> addWorkPlan(@FieldMap HashMap<String, Object> params);

    /**
     * 编辑日程
     *
     * @return
     */
    @FormUrlEncoded
    @POST("schedule/update")
    Observable<HttpResult<Object>> editWorkPlan(@FieldMap HashMap<String, Object> params);

    /**
     * 日程详情
     *
     * @return
     */
    @GET("schedule/getDetail")
    Observable<HttpResult<WorkPlanDetail>> getWorkPlanDetail(@Query("id") String id);

    /**
     * 删除日程
     *
     * @return
     */
    @FormUrlEncoded
    @POST("schedule/delete")
    Observable<HttpResult<WorkPlanDetail>> deleteWorkPlan(@Field("id") String id);

    /**
     * APK文件下载
     *
     * @param fileUrl 文件下载地址
     * @return
     */
    @GET
    Observable<ResponseBody> downloadAPK(
            @Url String fileUrl
    );

    /**
     * 工作报告提交
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("work/report/submit")
    Observable<HttpResult<Object>> addXxsssb(@FieldMap Map<String, String> params);

    /**
     * 获取编码字典列表
     *
     * @return
     */
    @GET("work/report/getCodeList")
    Observable<HttpResult<List<WordBookModel>>> getWordBookList();

    /**
     * 工作报告列表查询
     *
     * @return
     */
    @GET("work/report/getList")
    Observable<HttpResult<List<XxssbItem>>> getXxsssbList(
            @Query("page") int page
    );

    /**
     * 获取未读消息数量
     *
     * @return
     */
    @GET("user/getUnread")
    Observable<HttpResult<MsgCountModel>> getMsgCount();

    /**
     * 获取列表
     *
     * @param category  类型
     * @param pageIndex 第几页
     * @param pageSize  每页条数
     * @return
     */
    @GET("user/messages")
    Observable<HttpResult<List<MsgListItem>>> getMsgList(@Query("category") int category,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("pageSize") int pageSize);

    /**
     * 修改消息阅读状态
     *
     * @param messageId 记录id
     * @return
     */
    @FormUrlEncoded
    @POST("user/openMessage")
    Observable<HttpResult<Object>> changeMsgStatus(@Field("messageId") String messageId);

    /**
     * 通用文件上传
     *
     * @return
     */
    @Multipart
    @POST("tools/upload")
    Observable<HttpResult<JsonObject>> uploadFile(@Part MultipartBody.Part type,
                                                  @Part MultipartBody.Part file);

}
