/*
 * Exercises the My tab after sign-in as one of the seeded users. It covers each item's target
 * screen, the profile and its photo upload, the QR scanner fed from the camera or the album,
 * sign-in records with their message screen, the file list, settings and help. Before each test
 * the device reports a camera, and camera and storage permissions are granted. Scanner tests go
 * through scanner, which stores the request that started the scanner, so that returned can deliver
 * the scanner's result to the main activity kept in main. Album picks are faked by handing
 * PictureSelector result intents to the activity.
 */
package com.gartatec.soft.sh.union.platform;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.ui.activity.PdfViewActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.AboutActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.FileListActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.LyActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.ScanCodeActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.SettingActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.SignListActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.SystemHelpActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.UserInfoActivity;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab: profile and photo, QR scan and its codes, my files, sign-in records, messages, settings, help. */
public class MyTabTest extends AppTest {
    private MainActivity main;

    @Before
    public void camera() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theTabShowsTheUserAndOpensEachItem() {
        myTab("13800000001");
        assertEquals("王建国", text(main, R.id.user_name));
        // items and opens are parallel arrays: each click must start the matching screen, and both
        // the head and the info item open the profile.
        int[] items = {R.id.user_head, R.id.user_informatioin, R.id.user_scan, R.id.user_file, R.id.user_sign,
                R.id.user_setting, R.id.user_system_help};
        Class<?>[] opens = {UserInfoActivity.class, UserInfoActivity.class, ScanCodeActivity.class, FileListActivity.class,
                SignListActivity.class, SettingActivity.class, SystemHelpActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            // getNextStartedActivity consumes the start, so each iteration checks the intent that
            // followed its own click.
            assertEquals(opens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anAlbumPhotoIsUploadedAndTheProfileTheServerReturnsIsKept() throws Exception {
        myTab("13800000002");
        click(main, R.id.user_informatioin);
        UserInfoActivity info = next(UserInfoActivity.class);
        assertEquals("组织部部长", text(info, R.id.user_work_address));
        assertEquals("女", text(info, R.id.user_sex));
        uploadPhoto(info);
        // The profile the server returned is read back from the disk cache under that key. The
        // photo must be an uploaded file URL, and the sex must be unchanged.
        UserInfo kept = (UserInfo) CacheDiskStaticUtils.getSerializable("sh_platform_user");
        assertTrue(kept.getPhoto(), kept.getPhoto().matches("http://api.example:8083/files/up\\d+\\.png"));
        assertEquals("女", kept.getSex());
    }

    @Test
    public void aNewUserWithNoSexSetGetsTheProfileUpdateThrough() throws Exception {
        myTab("13900000099");
        click(main, R.id.user_informatioin);
        UserInfoActivity info = next(UserInfoActivity.class);
        Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions on the main thread during the upload go into thrown instead of failing the
        // run. The old handler is put back before the check, so the assertion reports as usual.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        uploadPhoto(info);
        settle();
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertNull(thrown[0]);
    }

    @Test
    public void aCameraScanOfASignInCodeShowsItsMessageAndTheRecords() {
        // Type 1 is a sign-in code: the scan shows a success toast, then the sign-in list with two
        // records.
        cameraReads("{\"type\":1,\"content\":\"/qr/sign?meetingId=m3\"}");
        SignListActivity signs = next(SignListActivity.class);
        assertEquals("签到成功", lastToast());
        RecyclerView rv = list(signs, 2);
        assertEquals("宣传工作培训", text(rv, 0, R.id.sign_item_sub_title));
        assertEquals("签到方式：扫码签到", text(rv, 0, R.id.sign_item_fs));
    }

    @Test
    public void anAlbumImageOfADocumentCodeOpensItsPdf() throws Exception {
        // Type 2 is a document code, read here from a rendered QR image picked in the album. The
        // PDF screen receives a full URL that ends in the content path.
        albumReads(qrImage("{\"type\":2,\"content\":\"/qr/doc?id=d2\"}"));
        PdfViewActivity pdf = next(PdfViewActivity.class);
        assertEquals("http://server.example:8083/files/doc-d2.pdf", pdf.getIntent().getStringExtra(PdfViewActivity.URI_KEY));
    }

    @Test
    public void aMeetingCodeSignsInAndAsksForAMessage() {
        // Type 3 carries its path under url, and the meeting id from its query is passed on to the
        // message screen.
        cameraReads("{\"type\":3,\"url\":\"/meeting/sign?meetingId=m1\"}");
        LyActivity ly = next(LyActivity.class);
        assertEquals("签到成功", lastToast());
        assertEquals("m1", ly.getIntent().getStringExtra("meeting_id"));
    }

    @Test
    public void aCodeOfAnotherTypeIsRefused() {
        cameraReads("{\"type\":4,\"content\":\"/qr/doc?id=d1\"}");
        // settle lets any start the result might cause happen before the check that none did.
        settle();
        assertEquals("仅限申工通APP电子文件及会议签到功能使用", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAlbumImageWithoutACodeIsRefused() throws Exception {
        File blank = File.createTempFile("blank", ".png");
        // A fresh TYPE_INT_RGB image is all black, so it holds no code.
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", blank);
        albumReads(blank);
        waitUntil(() -> "仅限申工通APP电子文件及会议签到功能使用".equals(lastToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRecordAskingForAMessageOpensTheMessageWhichSendsAPresetAndRefusesAnEmptyOne() {
        myTab("13800000002");
        click(main, R.id.user_sign);
        RecyclerView rv = list(next(SignListActivity.class), 1);
        assertEquals("季度工作推进会", text(rv, 0, R.id.sign_item_sub_title));
        assertEquals("2025-04-08 09:21", text(rv, 0, R.id.sign_item_date));
        assertEquals("签到地点：三楼第一会议室", text(rv, 0, R.id.sign_item_address));
        // This record asks for a message, so its prompt is visible and tapping the row opens the
        // message screen.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.sign_item_ly_tv).getVisibility());
        row(rv, 0).findViewById(R.id.sign_content_ll).performClick();
        LyActivity ly = next(LyActivity.class);
        assertEquals("李秀英", text(ly, R.id.ly_name_tv));
        // Sending an empty text is refused with a toast. Tapping the preset tv2 copies its text
        // into the field, and sending then finishes the screen.
        click(ly, R.id.ly_bottom_btn);
        assertEquals("请填写签到内容，送出祝福语~", lastToast());
        click(ly, R.id.tv2);
        assertEquals(text(ly, R.id.tv2), text(ly, R.id.et_content));
        click(ly, R.id.ly_bottom_btn);
        waitUntil(ly::isFinishing);
        assertEquals("留言成功", lastToast());
    }

    @Test
    public void myFilesComeAPageAtATimeOpenAndADeletedOneLeavesTheList() {
        myTab("13800000001");
        click(main, R.id.user_file);
        FileListActivity files = next(FileListActivity.class);
        // The first page holds ten files; scrolling to row 9 and dragging up 600 pixels must load
        // an eleventh.
        RecyclerView rv = list(files, 10);
        assertEquals("关于做好春节慰问工作的通知.pdf", text(rv, 0, R.id.file_name));
        assertEquals("全部", text(rv, 0, R.id.file_person));
        assertEquals("永久", text(rv, 1, R.id.file_time));
        rv.scrollToPosition(9);
        settle();
        drag((View) rv.getParent(), -600);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(0);
        settle();
        row(rv, 0).findViewById(R.id.file_content_cl).performClick();
        PdfViewActivity pdf = next(PdfViewActivity.class);
        assertEquals("http://api.example:8083/files/doc-d1.pdf", pdf.getIntent().getStringExtra(PdfViewActivity.URI_KEY));
        // Deleting row 0 brings the count from 11 back to 10, and a reopened list starts with a
        // different file.
        row(rv, 0).findViewById(R.id.tv_del).performClick();
        waitUntil(() -> "删除成功".equals(lastToast()));
        assertEquals(10, rv.getAdapter().getItemCount());
        click(main, R.id.user_file);
        assertEquals("2025年工会工作要点.pdf", text(list(next(FileListActivity.class), 10), 0, R.id.file_name));
    }

    @Test
    public void settingsShowTheVersionAndCacheClearItCheckForAnUpdateAndOpenAbout() throws Exception {
        File cached = new File(app.getCacheDir(), "image.tmp");
        // A 3000-byte file in the cache directory makes the shown cache size start with 3.
        // Clearing the cache must delete the file and show 0K.
        Files.write(cached.toPath(), new byte[3000]);
        myTab("13800000001");
        click(main, R.id.user_setting);
        SettingActivity setting = next(SettingActivity.class);
        assertEquals("当前版本:V1.0.0", text(setting, R.id.tv_version_name));
        waitUntil(() -> text(setting, R.id.tv_cache_name).startsWith("3"));
        click(setting, R.id.setting_clear_rl);
        waitUntil(() -> "0K".equals(text(setting, R.id.tv_cache_name)));
        assertEquals("清除成功", lastToast());
        assertFalse(cached.exists());
        click(setting, R.id.setting_check_rl);
        waitUntil(() -> "当前已是最新版本".equals(lastToast()));
        settle();
        // After the up-to-date toast, neither an update dialog nor a progress dialog may be the
        // latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // and nothing is downloaded
        click(setting, R.id.setting_about);
        assertEquals("工会办公1.0.0", text(next(AboutActivity.class), R.id.about_version_name));
    }

    @Test
    public void helpArticlesListAndAReadOneShowsReadAndOpens() {
        myTab("13800000003");
        click(main, R.id.user_system_help);
        SystemHelpActivity help = next(SystemHelpActivity.class);
        RecyclerView rv = list(help, 2);
        assertEquals("如何使用扫码签到", text(rv, 0, R.id.item_tv));
        row(rv, 0).performClick();
        PdfViewActivity pdf = next(PdfViewActivity.class);
        assertEquals("h1", pdf.getIntent().getStringExtra(PdfViewActivity.ID_KEY));
        click(main, R.id.user_system_help);
        RecyclerView again = list(next(SystemHelpActivity.class), 2);
        // The article opened from row 0 is shown grey on the next visit, while the unopened row 1
        // stays black.
        assertEquals(Color.parseColor("#999999"), color(again, 0));
        assertEquals(Color.BLACK, color(again, 1));
    }

    private void myTab(String mobile) {
        main = login(mobile);
        // Index 4 of the main indicator is the My tab.
        openTab(main, 4);
    }

    /**
     * The intent that started the scanner; receiveResult needs it to route the scanner's result
     * back to main.
     */
    private Intent request;

    /** Opens the scanner from the My tab, keeping the request that started it. */
    private ScanCodeActivity scanner() {
        myTab("13800000001");
        click(main, R.id.user_scan);
        // Peeking leaves the start queued, so next can still build the scanner from it.
        request = shadowOf(app).peekNextStartedActivity();
        return next(ScanCodeActivity.class);
    }

    /** Hands the finished scanner's result back to the My tab. */
    private void returned(ScanCodeActivity scan) {
        waitUntil(scan::isFinishing);
        // The scanner's result code and intent are final only once it is finishing, so the wait
        // comes before delivery.
        shadowOf(main).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** Hands the scanner that image, as picked from the album. */
    private void albumReads(File image) {
        ScanCodeActivity scan = scanner();
        // right_tv starts the album picker. The picker never runs: its result is built with
        // PictureSelector.putIntentResult and delivered straight to the scanner.
        click(scan, R.id.right_tv);
        Intent picker = shadowOf(app).getNextStartedActivity();
        LocalMedia picked = new LocalMedia();
        picked.setPath(image.getPath());
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        returned(scan);
    }

    /** Picks the album photo on the profile screen and waits for the server to keep it. */
    private void uploadPhoto(UserInfoActivity info) throws Exception {
        click(info, R.id.user_info_head_rl);
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        settle();
        // Picks the second item in the dialog's list; settle first lets the list lay out its rows.
        row(items, 1).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        LocalMedia photo = new LocalMedia();
        // Any image file will do here; a QR image of the text head supplies one, set as the
        // compressed path.
        photo.setCompressPath(qrImage("head").getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        waitUntil(() -> "修改成功!".equals(lastToast()));
    }

    private void cameraReads(String text) {
        ScanCodeActivity scan = scanner();
        // Calls the scanner's decode callback directly with the text, as if the camera had read
        // it.
        scan.onQRCodeRead(text, null);
        returned(scan);
    }

    private File qrImage(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Walks all 90,000 pixels row by row: i % 300 is x and i / 300 is y, so i = 301 is pixel
        // (1, 1). Set modules become black and the rest white.
        for (int i = 0; i < 300 * 300; i++) image.setRGB(i % 300, i / 300, m.get(i % 300, i / 300) ? 0 : 0xffffff);
        File file = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private int color(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.item_tv)).getCurrentTextColor();
    }
}
