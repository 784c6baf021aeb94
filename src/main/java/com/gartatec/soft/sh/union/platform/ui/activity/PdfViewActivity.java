/*
 * Shows a PDF given by URL. start packs the id, title and URL into intent extras, and initData
 * reads them back. init then asks the presenter to add a record for the id, downloads the file
 * behind a loading indicator and hands the response stream to the PDF view. The page, load and
 * record callbacks accept their events and do nothing. The user's name is shown in brackets in
 * tvName.
 */
package com.gartatec.soft.sh.union.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.iview.news.INewsView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.news.NewsPresenter;
import com.gartatec.soft.sh.union.platform.network.HttpFileObserverNoSave;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import java.io.InputStream;

import okhttp3.ResponseBody;

public class PdfViewActivity extends BaseActivity<NewsPresenter> implements OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener, INewsView {

    /**
     * Keys for the extras written by start and read in initData.
     */
    public static final String URI_KEY = "pdf_uri";
    public static final String TITLE_KEY = "pdf_title";
    public static final String ID_KEY = "pdf_id";
    /**
     * init reads these values, so it depends on initData having filled them first. With the
     * defaults, the empty URL makes init return early.
     */
    private String pdfUri = "";
    private String id = "";
    @BindView(R.id.pdf_view)
    PDFView pdfView;

    @BindView(R.id.tv_name)
    TextView tvName;

    public static void start(Context context, String pdfId, String pdfTitle, String pdfUri) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(URI_KEY, pdfUri);
        intent.putExtra(TITLE_KEY, pdfTitle);
        intent.putExtra(ID_KEY, pdfId);
        context.startActivity(intent);
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected void initData() {
        pdfUri = getIntent().getStringExtra(URI_KEY);
        id = getIntent().getStringExtra(ID_KEY);
        String title = getIntent().getStringExtra(TITLE_KEY);
        // A null or empty title becomes an empty string.
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        setTranslucentStatus();
    }

    @Override
    protected void init() {
        // Without a URL, no record is added, nothing is downloaded and the name label is not set.
        if (TextUtils.isEmpty(pdfUri)) return;
        mBasePresenter.addRecord(id);
        setLoadingText("正在加载pdf..");
        showLoading();


        // The file is not saved. The body stream goes straight to the PDF view, and the lifecycle
        // subject is passed so the request follows the screen's lifecycle.
        RetrofitUtil.composeToSubscribeForDownloadNoSave(RetrofitUtil.getApiService().downFileForUrlNoSave(pdfUri),
                new HttpFileObserverNoSave() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        hideLoading();
                        loadPdf(responseBody.byteStream());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the indicator is hidden and the error message is shown as a
                        // toast.
                        hideLoading();
                        showToast(msg);
                    }
                }, getLifeSubject());

        // Runs right after the download is started, not after it finishes.
        tvName.setText("(".concat(UnionPlatformApp.getInstance().getUserInfo().getName()).concat(")"));
    }

    private void loadPdf(InputStream inputStream) {
        // Opens at page 0 and fits each page to the view width. It adds a scroll handle and routes
        // page-change, load and page-error events to this activity.
        pdfView.fromStream(inputStream)
                .defaultPage(0)
                .onPageChange(this)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .onPageError(this)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void addRecordSuccess() {

    }

    @Override
    public void addRecordError() {

    }
}
