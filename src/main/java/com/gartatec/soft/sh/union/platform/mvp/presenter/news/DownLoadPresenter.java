/*
 * Downloads an image from a URL into a newly named PNG file under the shared base path, with a
 * loading indicator on the bound view while the request runs. The target file is built before the
 * request and handed to the download helper together with the view's lifecycle subject. The
 * observer hides the indicator and then reports success or failure to the view. After a successful
 * download, the saved file is announced to the media scanner.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.news;

import android.content.Intent;
import android.net.Uri;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.base.constant.BaseConstants;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.news.IDownLoadView;
import com.gartatec.soft.sh.union.platform.network.HttpFileObserver;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import java.io.File;

/**
 * 图片下载  presenter
 */
public class DownLoadPresenter extends BasePresenter<BaseModel, IDownLoadView> {
    public void downLoadImgFile(final String imgUrl) {
        mViewRef.get().setLoadingText("正在下载..");
        mViewRef.get().showLoading();
        //获取文件对象
        File file = new File(BaseConstants.PARENT_PATH.concat("image/")
                .concat(String.valueOf(System.currentTimeMillis())).concat(".png"));
        // Creates the "image/" folder when it is missing, so the helper has a directory to write
        // into.
        if (!file.getParentFile().exists()) { //判断文件夹是否存在
            file.getParentFile().mkdirs();
        }
        RetrofitUtil.composeToSubscribeForDownload(RetrofitUtil.getApiService().downloadFile(imgUrl),
                new HttpFileObserver() {
                    @Override
                    public void onNext(boolean result, String filePath) {
                        //下载成功，提示扫描刷新系统相册
                        mViewRef.get().hideLoading();
                        if (result) {
                            mViewRef.get().downLoadSuccess();
                            refreshSystemImg(new File(filePath));
                        } else {
                            // A false result reports failure with an empty message, so the view
                            // gets no error text in this case.
                            mViewRef.get().downLoadError("");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mViewRef.get().hideLoading();
                        mViewRef.get().downLoadError(msg);
                    }
                }, mViewRef.get().getLifeSubject(), file);
    }

    /**
     * 提示刷新扫描图库
     */
    private void refreshSystemImg(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        mViewRef.get().getContext().sendBroadcast(intent);
    }
}
