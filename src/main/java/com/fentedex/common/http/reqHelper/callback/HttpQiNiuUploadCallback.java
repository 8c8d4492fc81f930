package com.fentedex.common.http.reqHelper.callback;

import java.util.List;

/**
 * 七牛云文件上传
 *
 */
public interface HttpQiNiuUploadCallback {

    /**
     * 开始
     */
    void onStart();

    /**
     * 取消
     */
    void onCancel();

    /**
     * 单个图片上传成功
     *
     * @param key   key
     * @param link  返回的文件链接
     */
    void onSingleSuccess(String key, String link);

    /**
     * 单个图片上传失败
     *
     * @param position 图片的位置
     */
    void onSingleFail(int position);

    /**
     * 所有图片上传完成
     *
     * @param linkList 上传成功的结果
     * @param isSuccess 是否都上传成功
     */
    void onComplete(List<String> linkList, boolean isSuccess);
}
