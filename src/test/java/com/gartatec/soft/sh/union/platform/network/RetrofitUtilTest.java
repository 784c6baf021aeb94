package com.gartatec.soft.sh.union.platform.network;

import android.util.Base64;

import com.gartatec.soft.sh.union.platform.server.StubServer;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;
import com.gartatec.soft.sh.union.platform.util.MD5Utils;
import com.gartatec.soft.sh.union.platform.util.RsaCoder;
import com.gartatec.soft.sh.union.platform.weight.progress.ProgressListener;
import com.gartatec.soft.sh.union.platform.weight.progress.ProgressManager;
import com.gartatec.soft.sh.union.platform.weight.progress.body.ProgressInfo;

import io.reactivex.subjects.PublishSubject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * RetrofitUtil/HttpObserver against the server stand-in (through the hosts file), and the crypto and cache
 * utilities they rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilTest {

    private StubServer server;
    private final PublishSubject<LifeCycleEvent> subject = PublishSubject.create();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8083);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HttpObserver<Object> observer() {
        return new HttpObserver<Object>() {
            @Override
            public void onNext(String msg, Object data) {
                results.add("ok:" + msg);
            }

            @Override
            public void onError(int code, String msg) {
                results.add(code + ":" + msg);
            }
        };
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void successAndFailedEnvelopesReachTheirCallbacks() throws Exception {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().getCode("13800000000"), observer(), subject);
        await(() -> results.size() == 1);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTxlGroupList(), observer(), null);
        await(() -> results.size() == 2);
        assertEquals(Arrays.asList("ok:验证码已发送至13800000000", "401:请先登录"), results);
    }

    @Test
    public void destroyEndsTheCall() throws Exception {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().getCode("13800000000"), observer(), subject);
        subject.onNext(LifeCycleEvent.PAUSE);
        subject.onNext(LifeCycleEvent.DESTROY);
        await(() -> false);
        assertTrue(results.isEmpty());
    }

    @Test
    public void downloadSavesTheFileAndReportsProgress() throws Exception {
        String url = "http://app-download.example:8083/upload/app/version/release.apk";
        List<Integer> percents = new ArrayList<>();
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                percents.add(progressInfo.getPercent());
            }

            @Override
            public void onError(long id, Exception e) {
                percents.add(-1);
            }
        });
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk");
        RetrofitUtil.composeToSubscribeForDownload(RetrofitUtil.getApiServiceNoCache().downloadAPK(url), new HttpFileObserver() {
            @Override
            public void onNext(boolean success, String path) {
                results.add(success + ":" + path);
            }

            @Override
            public void onError(int errorCode, String msg) {
                results.add(errorCode + ":" + msg);
            }
        }, subject, file);
        await(() -> results.size() == 1);
        assertEquals(Arrays.asList("true:" + file.getAbsolutePath()), results);
        assertEquals(22, file.length());
        assertEquals(Integer.valueOf(100), percents.get(percents.size() - 1));
    }

    @Test
    public void utilities() throws Exception {
        assertEquals("8d79f4ac5aa646bb0566fbad0058bb26", MD5Utils.encodeMD5("1-2-SIGN_SECRET_PLACEHOLDER-100"));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        byte[] data = new byte[300];
        Arrays.fill(data, (byte) 'x');
        byte[] encrypted = RsaCoder.encryptByPublicKeySection(data,
                Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < encrypted.length; i += 128) {
            out.write(cipher.doFinal(encrypted, i, 128));
        }
        assertArrayEquals(data, out.toByteArray());

        CacheDiskStaticUtils.put("k", "v");
        CacheDiskStaticUtils.put("list", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals("v", CacheDiskStaticUtils.getString("k"));
        assertEquals(Arrays.asList("a", "b"), CacheDiskStaticUtils.getSerializable("list"));
        CacheDiskStaticUtils.remove("k");
        assertNull(CacheDiskStaticUtils.getString("k"));
    }
}
