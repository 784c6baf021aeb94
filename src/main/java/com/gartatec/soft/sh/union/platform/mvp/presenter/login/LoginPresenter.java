/*
 * Handles phone-based login and SMS code requests for the login screen. doLogin validates three
 * inputs and builds a JSON object of mobile, hashed password, code and the app's register id. It
 * encrypts that JSON with an RSA public key in sections, Base64-encodes the result and posts it
 * wrapped as requestData. On success it stores the user info and caches the phone. getCode
 * validates the phone and asks the no-cache service to send a code.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.login;

import android.text.TextUtils;

import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.login.ILoginView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;
import com.gartatec.soft.sh.union.platform.util.LogUtils;
import com.gartatec.soft.sh.union.platform.util.MD5Utils;
import com.gartatec.soft.sh.union.platform.util.RsaCoder;
import com.gartatec.soft.sh.union.platform.util.RsaUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<UserInfo, ILoginView> {
    public void doLogin(String phone, String password, String code) {
        // The checks run in the order phone, password, code. Only the first missing field is
        // reported, and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            mViewRef.get().showToast("请输入您的手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            mViewRef.get().showToast("请输入您的密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mViewRef.get().showToast("请输入验证码");
            return;
        }
        // Parameters are collected in a map and then copied into the JSON object. The map's key
        // order is not fixed, which only changes the field order inside the JSON.
        Map<String, String> paramMap = new HashMap<String, String>();
        JSONObject paramJson = new JSONObject();
        try {
            paramMap.put("mobile", phone);
            // The password passed in is salted with "SHGH_AS" and hashed, so the server must
            // apply the same suffix.
            paramMap.put("password", MD5Utils.encodeMD5(password + "SHGH_AS"));
            paramMap.put("mobileCode", code);
            // If the register id is null, JSONObject.put removes the key, so the request then
            // carries no registerId field.
            paramMap.put("registerId", UnionPlatformApp.getInstance().getRegisterId());
            for (Iterator<String> it = paramMap.keySet().iterator(); it.hasNext(); ) {
                String key = it.next();
                paramJson.put(key, paramMap.get(key));
            }
            //参数JSON用RSA公钥分段加密后Base64编码
            byte[] encrypted = RsaCoder.encryptByPublicKeySection(paramJson.toString().getBytes(), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCeRoNIaq5JRlBIzvHC8tdCowP1H/wrgNkbmyrWY9E8E4oFhdoEjAW1KDTu1jlyr9uLmu0d6au/LyCeqBTiu+ytLDTZzPSvuejtz2LvfkksfhSAMi115YOTomlJtcWuFQt4nEXMcVBM8PxQmsSzPt3fZrQBoxvzpnyFBpJJVtRIJwIDAQAB");
            // The encrypted bytes are Base64-encoded so they can travel inside a JSON string.
            String base64String = RsaUtil.encryptBASE64(encrypted);
            JSONObject lastObj = new JSONObject();
            lastObj.put("requestData", base64String);
            // The final body is a single-field JSON object, e.g. {"requestData":"<base64>"}, sent
            // as UTF-8 JSON.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), lastObj.toString());
            // Loading is shown only after encryption succeeds. An exception earlier in the try
            // block therefore leaves no indicator to hide.
            mViewRef.get().setLoadingText("正在登录");
            mViewRef.get().showLoading();
            model.login(requestBody, new HttpObserver<UserInfo>() {
                @Override
                public void onNext(String msg, UserInfo data) {
                    mViewRef.get().hideLoading();
                    // A null user payload still counts as a successful login; only storing the
                    // user info is skipped.
                    if (data != null) {
                        //保存用户信息
                        UnionPlatformApp.getInstance().setUserInfo(data);
                    }
                    mViewRef.get().showToast("登录成功");
                    // The phone is written to the disk cache under "cache_phone" only after a
                    // successful login.
                    CacheDiskStaticUtils.put("cache_phone", phone);
                    mViewRef.get().loginSuccess();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    LogUtils.INSTANCE.d(errorMsg);
                    mViewRef.get().hideLoading();
                    mViewRef.get().showToast(errorMsg);
                }
            }, mViewRef.get().getLifeSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //获取验证码

    /**
     * 因为是弹窗提示，可以传入LifecycleProvider，防止弹窗在页面销毁后继续执行的问题
     *
     * @param phone
     */
    public void getCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mViewRef.get().showToast("请输入您的手机号");
            return;
        }
        mViewRef.get().setLoadingText("正在获取..");
        mViewRef.get().showLoading();
        // Sent through the no-cache service. The phone is passed as entered, after the empty check
        // only.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().getCode(phone), new HttpObserver<Object>() {
            @Override
            public void onNext(String msg, Object data) {
                mViewRef.get().hideLoading();
                // The toast shows the server's own message rather than fixed text.
                mViewRef.get().showToast(msg);
                mViewRef.get().getCodeSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mViewRef.get().hideLoading();
                LogUtils.INSTANCE.d(errorMsg);
                mViewRef.get().showToast(errorMsg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
