/*
 * Uploads a profile image and updates the user's photo, keeping the app-wide user record in step
 * with the server's reply. uploadHead sends the file as a multipart request and gives the stored
 * file path from the response to the view. updateUserInfo sends a photo value and copies the
 * returned profile into the shared user object. Both methods show a loading indicator that is
 * hidden on either outcome.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.my;

import android.text.TextUtils;

import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.IUserInfoView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenter extends BasePresenter<UserInfo, IUserInfoView> {

    /**
     * 上传头像
     *
     * @param file
     */
    public void uploadHead(File file) {
        // A null file stops here with a toast, before any loader is shown.
        if (file == null) {
            mViewRef.get().showToast("文件不能为空");
            return;
        }
        mViewRef.get().setLoadingText("正在上传..");
        mViewRef.get().showLoading();
        // The file becomes the body of a form part named "file", with the file's own name as the
        // filename.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // A second part holds the literal "1", which is passed to the model alongside the file
        // part.
        RequestBody typeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        model.uploadHead(typeBody, part, new HttpObserver<JsonObject>() {
            @Override
            public void onNext(String message, JsonObject data) {
                mViewRef.get().showToast("上传成功!");
                // The view receives the filePath string taken from the response JSON.
                mViewRef.get().uploadHeadSuccess(data.get("filePath").getAsString());
                mViewRef.get().hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mViewRef.get().showToast(message);
                mViewRef.get().hideLoading();
            }
        }, mViewRef.get().getLifeSubject());
    }

    /**
     * 修改用户信息
     *
     * @param photo
     */
    public void updateUserInfo(String photo) {
        // An empty or null photo returns silently, with no loader and no toast.
        if (TextUtils.isEmpty(photo)) {
            return;
        }
        mViewRef.get().setLoadingText("正在修改..");
        mViewRef.get().showLoading();
        // Only the photo key goes into the request map.
        Map<String, Object> params = new HashMap<>();
        params.put("photo", photo);
        model.updateUserInfo(params, new HttpObserver<UserInfo>() {
            @Override
            public void onNext(String message, UserInfo data) {
                mViewRef.get().hideLoading();
                mViewRef.get().showToast("修改成功!");
                // Most fields of the shared user object are overwritten with the server's values
                // as returned, with no null checks. Fields not copied here keep their old values.
                UserInfo userInfo = UnionPlatformApp.getInstance().getUserInfo();
                userInfo.setName(data.getName());
                userInfo.setBirthday(data.getBirthday());
                userInfo.setCid(data.getCid());
                userInfo.setEmail(data.getEmail());
                userInfo.setPhone(data.getPhone());
                userInfo.setPhoto(data.getPhoto());
                // The server returns sex as a numeric string, with 0 for 女 and 1 for 男. Any other
                // value, or none, leaves the stored value unchanged.
                if ("0".equals(data.getSex())){
                    userInfo.setSex("女");
                } else if ("1".equals(data.getSex())){
                    userInfo.setSex("男");
                }
                // unitsDuties is also copied exactly as returned.
                userInfo.setUnitsDuties(data.getUnitsDuties());
                // The updated object is stored back on the application instance before the view is
                // told of success.
                UnionPlatformApp.getInstance().setUserInfo(userInfo);
                mViewRef.get().updateUserSuccess();
            }

            @Override
            public void onError(int code, String message) {
                mViewRef.get().showToast(message);
                mViewRef.get().hideLoading();
            }
        }, mViewRef.get().getLifeSubject());
    }
}
