/*
 * Checks request signing end to end against the server, and HttpObserver's error mapping. The
 * first test sends one request of each kind through the no-cache service and requires the success
 * code for each. The second re-stamps a header after signing and expects the refusal toast on the
 * login screen. The third collects what three failing calls report.
 */
package com.gartatec.soft.sh.union.platform.network;

import android.widget.TextView;

import com.gartatec.soft.sh.union.platform.AppTest;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.constant.BaseConstants;
import com.gartatec.soft.sh.union.platform.model.HttpResult;
import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.ui.activity.LoginActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** HeaderInterceptor's signature as the server checks it, and HttpObserver's mapping of failures. */
public class RetrofitUtilTest extends AppTest {

    private static void ok(HttpResult<?> result) {
        // The server's message is used as the assertion message, so a refused signature shows why
        // it failed.
        assertEquals(result.getMsg(), BaseConstants.SUCCESS_CODE, result.getCode());
    }

    @Test
    public void theServerAcceptsTheSignatureOfEachKindOfRequest() {
        ApiService api = RetrofitUtil.getApiServiceNoCache();
        ok(api.getCode("13800000001").blockingFirst());
        HttpResult<UserInfo> login = api.doLogin(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                "{\"requestData\":\"QUJD\"}")).blockingFirst();
        ok(login);
        // This keeps the returned user in the app, so the calls that follow run signed in.
        UnionPlatformApp.getInstance().setUserInfo(login.getData());
        // Spaces, '+', '&', '=' and Chinese text are rewritten by URL and form encoding, so these
        // values check that the signed text and the sent text agree.
        ok(api.getInformationList("110", "工会 a+b&c", 1, 10).blockingFirst());
        ok(api.addLy("m1", "你好 a+b&c=d").blockingFirst());
        ok(api.uploadFile(MultipartBody.Part.createFormData("type", "2"), MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{1, 2, 3}))).blockingFirst());
        ok(api.loginOut().blockingFirst());
    }

    @Test
    public void aRefusedSignatureIsReportedOnTheScreen() throws Exception {
        OkHttpClient altered = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor())
                .addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("timestamp", "1").build()))
                .build();
        // This swaps the private static service that getApiServiceNoCache returns, so the login
        // screen's code request goes through the altered client.
        Field field = RetrofitUtil.class.getDeclaredField("apiServiceNoCache");
        field.setAccessible(true);
        field.set(null, new Retrofit.Builder().baseUrl(BaseConstants.BASE_URL).client(altered)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService.class));
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_et_phone, "13800000001");
        click(login, R.id.login_get_code);
        waitUntil(() -> "签名校验失败，请求被拒绝".equals(lastToast()));
        // The refused request must leave the button enabled, with no countdown started.
        assertTrue(((TextView) login.findViewById(R.id.login_get_code)).isEnabled());
    }

    @Test
    public void aFailedEnvelopeAnHttpErrorAndAnIoErrorReachOnErrorWithCodeAndMessage() {
        List<String> results = new ArrayList<>();
        HttpObserver<Object> observer = new HttpObserver<Object>() {
            @Override
            public void onNext(String msg, Object data) {
                results.add("ok:" + msg);
            }

            @Override
            public void onError(int code, String msg) {
                results.add(code + ":" + msg);
            }
        };
        ApiService api = RetrofitUtil.getApiService();
        RetrofitUtil.composeToSubscribe(api.getTxlGroupList(), observer, null);
        // The two ports differ so that the calls fail in different ways. Together with
        // getTxlGroupList's 401 envelope, they cover the three codes asserted below.
        RetrofitUtil.composeToSubscribe(api.getQrCodeResult("http://server.example:8083/rest/none"), observer, null);
        RetrofitUtil.composeToSubscribe(api.getQrCodeResult("http://server.example:8084/rest/none"), observer, null);
        waitUntil(() -> results.size() == 3);
        // containsAll ignores order, because the three replies arrive asynchronously. Both network
        // failures carry the same message and differ only in code.
        assertTrue(results.toString(), results.containsAll(Arrays.asList("401:请先登录",
                "404:网络有了点问题，请稍后重试", "1002:网络有了点问题，请稍后重试")));
    }
}
