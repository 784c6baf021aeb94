/*
 * Uploads one file as a multipart request together with a numeric type field. Progress text is
 * shown while the request runs, and the stored file path from the response is passed back to the
 * upload view. The request goes through the no-cache API service instance.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.IUploadView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;
import com.google.gson.JsonObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPresenter extends BasePresenter<BaseModel, IUploadView> {
    /**
     * 单文件实现文件上传
     */
    public void uploadSingleFile(File file, int type) {
        // A null file stops here with a toast, before any loading indicator is shown, so there is
        // nothing to hide.
        if (file == null) {
            mViewRef.get().showToast("文件不能为空");
            return;
        }
        mViewRef.get().setLoadingText("正在上传..");
        mViewRef.get().showLoading();
        // The file content is sent under the part name "file" with the file's own name. The type
        // goes as a plain form field, e.g. type 3 is sent as the string "3".
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        MultipartBody.Part typePart = MultipartBody.Part.createFormData("type", String.valueOf(type));
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().uploadFile(typePart, part), new HttpObserver<JsonObject>() {
            @Override
            public void onNext(String msg, JsonObject data) {
                mViewRef.get().showToast("上传成功!");
                // A success toast is shown first. The response data must then carry a "filePath"
                // string, or getAsString fails before hideLoading runs.
                mViewRef.get().singleUploadSuccess(data.get("filePath").getAsString());
                mViewRef.get().hideLoading();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The server's error message is shown as is, and then the indicator is cleared.
                mViewRef.get().showToast(errorMsg);
                mViewRef.get().hideLoading();
            }
        }, mViewRef.get().getLifeSubject());
    }
}
