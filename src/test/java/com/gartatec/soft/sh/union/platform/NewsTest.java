/*
 * Covers the screens reached from the centre popup on the main screen, the union materials list,
 * the PDF viewer it opens, and the update dialog shown after login. Most tests log in and open the
 * popup through `pop`. They then follow the intent that was started into the next screen and check
 * it against the test server's content. `row` is overridden here so every row lookup first lets
 * pending work settle. This matters because clicks and refreshes in these tests update rows
 * asynchronously.
 */
package com.gartatec.soft.sh.union.platform;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.base.constant.BaseConstants;
import com.gartatec.soft.sh.union.platform.ui.activity.PdfViewActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.center.DbfcActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.center.GhbdActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.news.InformationListActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The centre popup, the article lists, PDF documents and the app update check. */
public class NewsTest extends AppTest {

    @Test
    public void theCentrePopupOpensThePromotionPageTheUnionMaterialsAndTheLawColumn() throws Exception {
        MainActivity main = login("13800000001");
        pop(main, R.id.pop_item_xc);
        WebView web = next(DbfcActivity.class).findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // Reads the page the web view was last told to load over the network and checks it for the
        // promotion text, so a wrong or unreachable URL fails here.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("工会活动宣传"));
        pop(main, R.id.pop_item_zl);
        assertEquals("工会资料", text(next(InformationListActivity.class), R.id.title_tv));
        pop(main, R.id.pop_item_flzs);
        assertEquals("法律知识", text(next(GhbdActivity.class), R.id.title_tv));
        // Each tap on a popup item also closes the popup; `pop` reopens it through the centre tab
        // before the next item.
        assertFalse(main.centerPop.isShowing());
    }

    @Test
    public void theMaterialsListShowsEachArticleByItsCoverAndATapMarksItReadAndOpensIt() {
        RecyclerView rv = materials();
        String[] titles = {"工会会员权益手册", "集体合同示范文本", "职工疗休养管理办法", "劳模工作室创建指引", "职工书屋建设图集"};
        for (int i = 0; i < titles.length; i++) {
            // For these five articles each position's view type equals its index, so every row
            // uses a different cover layout.
            assertEquals(i, rv.getAdapter().getItemViewType(i));
            assertEquals(titles[i], text(rv, i, R.id.information_title));
        }
        assertEquals("2025-01-15", text(rv, 4, R.id.information_date));
        assertEquals("41", text(rv, 4, R.id.information_look));
        TextView title = row(rv, 1).findViewById(R.id.information_title);
        // An unread title is black; the click below should turn it gray.
        assertEquals(ContextCompat.getColor(app, R.color.black), title.getCurrentTextColor());
        row(rv, 1).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("集体合同示范文本", open.getStringExtra(PdfViewActivity.TITLE_KEY));
        int read = ContextCompat.getColor(app, R.color.gray_99);
        assertEquals(read, title.getCurrentTextColor());
        refresh(rv);
        // The row is looked up again after the reload, so the gray colour must come from stored
        // read state rather than from the old view.
        assertEquals(read, ((TextView) row(rv, 1).findViewById(R.id.information_title)).getCurrentTextColor());
    }

    @Test
    public void anArticleOpensAsPdfWithItsTitleAndTheUserAndItsVisitIsCounted() {
        RecyclerView rv = materials();
        row(rv, 0).performClick();
        PdfViewActivity pdf = next(PdfViewActivity.class);
        assertEquals("工会会员权益手册", text(pdf, R.id.title_tv));
        assertEquals("(王建国)", text(pdf, R.id.tv_name));
        PDFView view = pdf.findViewById(R.id.pdf_view);
        // The document loads asynchronously, so the test waits for the single page to be counted
        // instead of asserting at once.
        waitUntil(() -> view.getPageCount() == 1);
        refresh(rv);
        // The visit count is only shown after a reload, and the server may record the visit late,
        // so this is polled rather than asserted once.
        waitUntil(() -> "36".equals(text(rv, 0, R.id.information_look)));
    }

    @Test
    public void aNewerVersionShowsItsDialogAndConfirmingDownloadsTheApkAndChecksItsPackage() {
        server.publishVersion(2, "1.0.1", 0, "修复已知问题");
        // Storage permissions are granted first so that confirming the dialog starts the download
        // rather than a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        login("13800000001");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("应用更新", dialog.getTitleView().getText().toString());
        assertEquals("修复已知问题", dialog.getContentView().getText().toString());
        assertEquals("以后再说", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The download completes and is then refused by the package check; the check's toast is
        // the signal that the flow has finished.
        waitUntil(() -> "安装包校验失败".equals(lastToast()));
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // The refused download must not leave its file behind.
        assertFalse(new File(BaseConstants.PARENT_PATH, "apk/update.apk").exists());
    }

    /**
     * Opens the centre popup from its tab, requires it to be showing, then taps the given item
     * inside its content view.
     */
    private void pop(MainActivity main, int item) {
        click(main, R.id.tab_center);
        assertTrue(main.centerPop.isShowing());
        main.centerPop.getContentView().findViewById(item).performClick();
    }

    private RecyclerView materials() {
        MainActivity main = login("13800000001");
        pop(main, R.id.pop_item_zl);
        // Expects the materials list to hold five articles.
        return list(next(InformationListActivity.class), 5);
    }

    private void refresh(RecyclerView rv) {
        ((SmartRefreshLayout) rv.getParent()).autoRefresh();
        settle();
    }

    /** Here a row is looked up only once pending work has settled. */
    @Override
    protected View row(RecyclerView rv, int position) {
        settle();
        return super.row(rv, position);
    }
}
