/*
 * Two helpers upload the local file cdStlPic to Qiniu storage through Upload2QiNiuHelper, under a
 * path built by createHttpFilePath("0201"). They report back by calling the supplied Observer
 * directly as a plain callback, not through LiveData. They differ only in the token kind
 * requested, and both return this so a call can be chained.
 */
package com.yj.younger.view.stationed;

import androidx.lifecycle.Observer;

import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yj.younger.view.base.DictionaryVM;

import java.util.List;

public class UploadPictureVM extends DictionaryVM {

    public UploadPictureVM uploadFilePrivate(RxAppCompatActivity activity, String cdStlPic,
                                             Observer<String> result) {
        // Uses a private-bucket token. Success passes uri rather than fullUrl; a failed or
        // cancelled upload (its token included) passes null when it completes.
        Upload2QiNiuHelper.upload2PriToken(activity, cdStlPic, Upload2QiNiuUtils.createHttpFilePath("0201"), new HttpQiNiuUploadCallback() {

            @Override
            public void onStart() {

            }

            // This is the only place a non-null value reaches the caller; onComplete sends null
            // only when b is true.
            @Override
            public void onSingleSuccess(String uri, String fullUrl) {
                //成功之后调接口
                result.onChanged(uri);
            }


            @Override
            public void onSingleFail(int id) {

            }

            @Override
            public void onCancel() {

            }

            // b is true when the upload failed, was cancelled or got no token.
            @Override
            public void onComplete(List<String> list, boolean b) {
                if (b) result.onChanged(null);
            }
        });
        return this;
    }

    public UploadPictureVM uploadFilePublic(RxAppCompatActivity activity, String cdStlPic,
                                            Observer<String> result) {
        // Identical to uploadFilePrivate except for upload2PubToken, so the observer receives the
        // same kinds of values for each outcome.
        Upload2QiNiuHelper.upload2PubToken(activity, cdStlPic, Upload2QiNiuUtils.createHttpFilePath("0201"), new HttpQiNiuUploadCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSingleSuccess(String uri, String fullUrl) {
                //成功之后调接口
                result.onChanged(uri);
            }


            @Override
            public void onSingleFail(int id) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(List<String> list, boolean b) {
                // Same rule as the private upload: a true flag sends null to the observer.
                if (b) result.onChanged(null);
            }
        });
        return this;
    }
}
