/*
 * The signed-in user's profile, with the calls that log in, upload a head photo and update the
 * profile. It is Serializable so the whole object can be cached to disk. Profile fields have
 * setters so local edits can be stored. token, personnelId, orgId and businessLine have none, so
 * they change only when a new instance arrives. All three calls go through getApiServiceNoCache.
 */
package com.gartatec.soft.sh.union.platform.model.user;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @describe 登录用户信息，整体缓存在磁盘（CacheDiskStaticUtils "sh_platform_user"）
 */
public class UserInfo extends BaseModel implements Serializable {

    /**
     * Fixed at 1L so an instance cached earlier still deserializes after the class is rebuilt.
     * Added fields read back as null, but changing a field's type makes the read fail.
     */
    private static final long serialVersionUID = 1L;

    private String token;
    private String personnelId;
    private String orgId;
    private String name;
    private String phone;
    private String photo;
    /**
     * 接口返回 "0" 女 / "1" 男，本地修改后存文字
     */
    private String sex;
    private String birthday;
    private String cid;
    private String email;
    private String unitsDuties;
    private String businessLine;

    public String getToken() {
        return token;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Stores whatever form the caller passes. Code that reads sex must handle both the server's
     * "0"/"1" and the text saved after a local edit.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUnitsDuties() {
        return unitsDuties;
    }

    public void setUnitsDuties(String unitsDuties) {
        this.unitsDuties = unitsDuties;
    }

    public String getBusinessLine() {
        return businessLine;
    }

    /**
     * requestBody is sent exactly as the caller built it. The observer receives a new UserInfo,
     * including its token.
     */
    public void login(RequestBody requestBody, HttpObserver<UserInfo> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().doLogin(requestBody), observer, subject);
    }

    /**
     * type and file form a multipart upload. The reply is delivered as a Gson JsonObject, so the
     * caller picks out the fields it needs.
     */
    public void uploadHead(RequestBody type, MultipartBody.Part file, HttpObserver<JsonObject> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().uploadHead(type, file), observer, subject);
    }

    /**
     * Values are typed Object, so non-string entries can be sent. The observer receives the
     * updated UserInfo, and this instance is not changed.
     */
    public void updateUserInfo(Map<String, Object> params, HttpObserver<UserInfo> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().updateUserInfo(params), observer, subject);
    }
}
