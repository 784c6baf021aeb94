/*
 * Covers incident reports: the list screen, the form for a new report, and the form's checks
 * before submitting. Each test reaches the list through the Work tab in `reports`. It then waits
 * in `rows` for an exact row count and an idle refresh header, so later lookups see loaded data.
 * The form is filled through the shared `pick` and `pickTime` dialog helpers. The photo step
 * stands in for the album by building a result with a file the test wrote itself. After
 * submitting, the list is refreshed and checked both through its adapter data and through the
 * uploaded image bytes.
 */
package com.gartatec.soft.sh.union.platform;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.model.XxssbItem;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.xxsssb.XxsssbActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.xxsssb.XxsssbAddActivity;
import com.gartatec.soft.sh.union.platform.ui.adapter.xxsssb.XxsssbListAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Incident reports (信息实时上报): the list and a new report. */
public class ReportsTest extends AppTest {

    @Test
    public void theListShowsEachReportByItsTypeAndTheAddIconOpensTheForm() {
        XxsssbActivity list = reports();
        RecyclerView rv = rows(list, 2);
        assertEquals("群体性事件", text(rv, 0, R.id.xxssb_title));
        assertEquals("某机械厂", text(rv, 0, R.id.xxssb_dw));
        assertEquals("已处置", text(rv, 0, R.id.xxssb_state));
        // A row with a handled state shows both its picture and its state label; the second row
        // below hides both.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.xxssb_sdv).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.xxssb_state).getVisibility());
        assertEquals("安全生产事故", text(rv, 1, R.id.xxssb_title));
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.xxssb_sdv).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.xxssb_state).getVisibility());
        click(list, R.id.title_right_iv);
        // Only checks that the form screen was the next one started.
        next(XxsssbAddActivity.class);
    }

    @Test
    public void aFilledReportWithAPhotoIsSubmittedAndHeadsTheList() throws Exception {
        XxsssbActivity list = reports();
        rows(list, 2);
        click(list, R.id.title_right_iv);
        XxsssbAddActivity add = next(XxsssbAddActivity.class);
        click(add, R.id.xxssb_add_type);
        pick(0);
        assertEquals("群体性事件", text(add, R.id.xxssb_add_type));
        pickTime(add);
        // The confirmed time is written as "yyyy-MM-dd HH:mm:ss"; only the shape is checked
        // because the value depends on the clock.
        assertTrue(text(add, R.id.xxssb_add_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        type(add, R.id.xxssb_add_dw, "某纺织厂");
        type(add, R.id.xxssb_add_dd, "东区车间");
        type(add, R.id.xxssb_content_et, "职工反映工资拖欠");
        click(add, R.id.xxssb_add_state);
        // The state choices load asynchronously, so the test waits for a list dialog holding
        // exactly three items before picking one.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().size() == 3);
        pick(1);
        assertEquals("处置中", text(add, R.id.xxssb_add_state));
        type(add, R.id.xxssb_add_count, "8");

        click(add, R.id.xxssb_add_photo);
        // Choosing the second entry of the photo dialog starts the album for a result, identified
        // by its request code below.
        pick(1);
        ShadowActivity shadow = shadowOf(add);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, album.requestCode);
        File photo = new File(app.getCacheDir(), "crop.jpg");
        // Arbitrary file content; the same array is later compared with what the server returns
        // for the uploaded image.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        // The picked item is handed back as a compressed media entry pointing at the written file,
        // so the upload reads those exact bytes.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload runs before submitting; its success toast and the visible thumbnail show the
        // form now holds an image URL.
        waitUntil(() -> "上传成功!".equals(lastToast()));
        assertEquals(View.VISIBLE, add.findViewById(R.id.xxssb_add_sdv).getVisibility());

        click(add, R.id.title_right_tv);
        waitUntil(add::isFinishing);
        assertEquals("上报成功", lastToast());
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // The list had two reports, so three rows after the refresh means the new one arrived;
        // index 0 shows it is placed first.
        RecyclerView rv = rows(list, 3);
        XxssbItem item = ((XxsssbListAdapter) rv.getAdapter()).getData().get(0);
        assertEquals("某纺织厂", item.getCompanyName());
        assertEquals("处置中", text(rv, 0, R.id.xxssb_state));
        assertEquals("8", text(rv, 0, R.id.xxssb_count));
        // Downloads the stored image URL and requires the bytes to match the file written above,
        // byte for byte.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(item.getImgUrl()).build()).execute().body().bytes());
    }

    @Test
    public void submittingRefusesAMissingTypeFirstAndADescriptionOver200Characters() {
        XxsssbActivity list = reports();
        rows(list, 2);
        click(list, R.id.title_right_iv);
        XxsssbAddActivity add = next(XxsssbAddActivity.class);
        // An empty form is refused on its first rule: the type check runs before anything else is
        // validated.
        click(add, R.id.title_right_tv);
        assertEquals("请选择上报类型", lastToast());
        click(add, R.id.xxssb_add_type);
        pick(1);
        pickTime(add);
        type(add, R.id.xxssb_add_dw, "某建筑公司");
        type(add, R.id.xxssb_add_dd, "滨江路");
        // Builds a description of 201 copies of one character by replacing every null char of a
        // fresh 201-char array; 201 is one over the 200 limit.
        type(add, R.id.xxssb_content_et, new String(new char[201]).replace('\0', '字'));
        click(add, R.id.title_right_tv);
        assertEquals("事件简述须在200字以内", lastToast());
        // A refused submit keeps the form open.
        assertFalse(add.isFinishing());
    }

    private XxsssbActivity reports() {
        MainActivity main = login("13800000001");
        openTab(main, 3);
        click(main, R.id.gz_report);
        return next(XxsssbActivity.class);
    }

    /**
     * Waits until the list's adapter exists, holds exactly `count` items, and the refresh header
     * is idle, then settles pending work. This way an in-flight refresh cannot change the rows
     * after the test reads them.
     */
    private RecyclerView rows(Activity activity, int count) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count
                && ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).getState() == RefreshState.None);
        settle();
        return rv;
    }

    /** Taps the item at that position of the latest list dialog. */
    private void pick(int position) {
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        row(items, position).performClick();
        settle();
    }

    /** Opens the time picker and confirms the time it shows. */
    private void pickTime(Activity add) {
        click(add, R.id.xxssb_add_date);
        // Walks from the dialog's content view two levels down, through the first child each time,
        // to the picker's button bar; its last child is taken as the confirm button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        settle();
    }
}
