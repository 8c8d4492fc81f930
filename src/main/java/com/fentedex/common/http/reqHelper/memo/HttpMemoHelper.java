/*
 * Sends the quick-memo requests (save, update, delete, list query, use-count update, paged query)
 * through HttpReqHelper.reqHttpResBean and turns the generic HttpReqCallback into the narrower
 * memo callbacks. Each method builds its parameters and leaves out any string that is null or
 * empty. It then hands a service call plus an anonymous callback to the request helper. That
 * callback opens the activity's loading dialog in onStart when asked, and closes it in both
 * onSuccess and onFailure. Every failure path toasts the message, then forwards only the code and
 * message.
 */
package com.fentedex.common.http.reqHelper.memo;

import android.text.TextUtils;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.bean.MemoPageEntity;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoDeleteCallBack;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoQueryCallBack;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoQueryCallBackPage;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoSaveCallBack;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoUpdateCallBack;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：维护类
 */
public class HttpMemoHelper {
    /**
     * 快速写字板 - 保存
     *
     * @param activity    绑定页面
     * @param memoGroup   认证部门代码
     * @param memoType    MEMO业务类型
     * @param idEmp       用户Id
     * @param memoId      备忘录Id
     * @param memoContent 备忘录内容
     * @param memoStatus  备忘录状态
     * @param memoTitle   备忘录标题
     * @param showLoading loading
     * @param callBack    回调
     */
    public static void saveWriteQuick(BaseActivity activity, String memoGroup, String memoType, String idEmp, String memoId,
                                      String memoContent, String memoStatus, String memoTitle, boolean showLoading, HttpMemoSaveCallBack callBack) {
        // Keys are added only for non-empty values, so a null or empty argument is left out rather
        // than sent blank. For example, a new memo with memoId null produces no idMemo key.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(memoGroup)) {
            params.put("cdMemoGroup", memoGroup);
        }
        if (!TextUtils.isEmpty(memoType)) {
            params.put("cdMemoType", memoType);
        }
        if (!TextUtils.isEmpty(idEmp)) {
            params.put("idEmp", idEmp);
        }
        if (!TextUtils.isEmpty(memoId)) {
            params.put("idMemo", memoId);
        }
        if (!TextUtils.isEmpty(memoContent)) {
            params.put("memoContent", memoContent);
        }
        if (!TextUtils.isEmpty(memoStatus)) {
            params.put("memoStatus", memoStatus);
        }
        if (!TextUtils.isEmpty(memoTitle)) {
            params.put("memoTitle", memoTitle);
        }
        // RxPartMapUtils converts the map into a request body for saveWriteQuick. The anonymous
        // callback below receives the server's Integer result.
        HttpReqHelper.reqHttpResBean(activity, CommonApiServiceUtils.createService().saveWriteQuick(RxPartMapUtils.toRequestBody(params)),
                new HttpReqCallback<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The base onStart is empty. The dialog opened here must be matched by the
                        // dismiss calls in onSuccess and onFailure, or it stays on screen.
                        if (showLoading) {
                            activity.showDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Integer integer) {

                        // The dialog is dismissed before the result is checked, so it closes
                        // whatever value came back.
                        if (showLoading) {
                            activity.dismissDialog();
                        }
                        // Only a result of exactly 1 counts as saved. For example, a result of 0
                        // shows the save-failed toast, and the caller's callback gets neither
                        // onSuccess nor onFailure.
                        if (integer == 1) {
                            if (callBack != null) {
                                callBack.onSuccess(integer);
                            }
                        } else {
                            activity.showToast("保存失败");
                        }

                    }

                    @Override
                    public void onFailure(String s, String s1, boolean b) {
                        if (showLoading) {
                            activity.dismissDialog();
                        }
                        // The activity is used here even when showLoading is false, so it must not
                        // be null.
                        activity.showToast(s1);
                        if (callBack != null) {
                            // The isOnComplete flag b is dropped, because
                            // HttpMemoSaveCallBack.onFailure takes only the code and message.
                            callBack.onFailure(s, s1);
                        }
                    }
                });

    }

    /**
     * 快速写字板 - 更新
     *
     * @param activity    绑定页面
     * @param memoGroup   认证部门代码
     * @param memoType    MEMO业务类型
     * @param idEmp       用户Id
     * @param memoId      备忘录Id
     * @param memoContent 备忘录内容
     * @param memoStatus  备忘录状态（不提交）
     * @param memoTitle   备忘录标题
     * @param showLoading loading
     * @param callBack    回调
     */
    public static void updateWriteQuick(BaseActivity activity, String memoGroup, String memoType, String idEmp, String memoId,
                                        String memoContent, String memoStatus, String memoTitle, boolean showLoading, HttpMemoUpdateCallBack callBack) {
        // Built the same way as the save parameters, except that memoStatus is never added, as its
        // doc note says it is not submitted.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(memoGroup)) {
            params.put("cdMemoGroup", memoGroup);
        }
        if (!TextUtils.isEmpty(memoType)) {
            params.put("cdMemoType", memoType);
        }
        if (!TextUtils.isEmpty(idEmp)) {
            params.put("idEmp", idEmp);
        }
        if (!TextUtils.isEmpty(memoId)) {
            params.put("idMemo", memoId);
        }
        if (!TextUtils.isEmpty(memoContent)) {
            params.put("memoContent", memoContent);
        }
        if (!TextUtils.isEmpty(memoTitle)) {
            params.put("memoTitle", memoTitle);
        }
        // The update goes out as a request body in the same way as save, but to updateWriteQuick.
        HttpReqHelper.reqHttpResBean(activity, CommonApiServiceUtils.createService().updateWriteQuick(RxPartMapUtils.toRequestBody(params)),
                new HttpReqCallback<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (showLoading) {
                            activity.showDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        if (showLoading) {
                            activity.dismissDialog();
                        }
                        // Same rule as save: any result other than 1 ends in a toast, and the
                        // callback is left silent.
                        if (integer == 1) {
                            if (callBack != null) {
                                callBack.onSuccess(integer);
                            }
                        } else {
                            activity.showToast("保存失败");
                        }

                    }

                    @Override
                    public void onFailure(String s, String s1, boolean b) {
                        if (showLoading) {
                            activity.dismissDialog();
                        }
                        activity.showToast(s1);
                        if (callBack != null) {
                            // The caller is notified after the toast, so it should not toast the
                            // same message again.
                            callBack.onFailure(s, s1);
                        }
                    }
                });
    }

    /**
     * 快速写字板 - 删除
     *
     * @param activity  绑定页面
     * @param memoId    备忘录Id
     * @param showLoading loading
     * @param callBack  回调
     */
    public static void deleteWriteQuick(BaseActivity activity, String memoId, boolean showLoading, HttpMemoDeleteCallBack callBack) {
        // memoId is passed to deleteWriteQuick directly, with no empty check and no parameter map.
        HttpReqHelper.reqHttpResBean(activity, CommonApiServiceUtils.createService().deleteWriteQuick(memoId),
                new HttpReqCallback<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (showLoading) {
                            activity.showDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        if (showLoading) {
                            activity.dismissDialog();
                        }
                        // Unlike save and update, any non-null result counts as success, 0
                        // included. Only a null result shows the delete-failed toast.
                        if (integer != null) {
                            if (callBack != null) {
                                callBack.onSuccess(integer);
                            }
                        } else {
                            activity.showToast("删除失败");
                        }

                    }

                    @Override
                    public void onFailure(String s, String s1, boolean b) {
                        if (showLoading) {
                            activity.dismissDialog();
                        }
                        activity.showToast(s1);
                        if (callBack != null) {
                            callBack.onFailure(s, s1);
                        }
                    }
                });

    }

    /**
     * 快速写字板 - 查询
     *
     * @param activity  绑定页面
     * @param idEmp     用户Id
     * @param memoGroup 认证部门代码
     * @param memoType  MEMO业务类型
     * @param loadLoading loading
     * @param callBack  回调
     */
    public static void queryWriteQuick(BaseActivity activity, String idEmp, String memoGroup, String memoType, boolean loadLoading, HttpMemoQueryCallBack callBack) {
        // Only non-empty filters are added. With all three empty, an empty map is passed.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(idEmp)) {
            params.put("idEmp", idEmp);
        }
        if (!TextUtils.isEmpty(memoGroup)) {
            params.put("cdMemoGroup", memoGroup);
        }
        if (!TextUtils.isEmpty(memoType)) {
            params.put("cdMemoType", memoType);
        }
        // Unlike save and update, the map goes to queryWriteQuick as it is, without conversion to
        // a request body.
        HttpReqHelper.reqHttpResBean(activity, CommonApiServiceUtils.createService().queryWriteQuick(params),
                new HttpReqCallback<List<MemoEntity>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (loadLoading) {
                            activity.showDialog();
                        }
                    }

                    @Override
                    public void onSuccess(List<MemoEntity> list) {
                        if (loadLoading) {
                            activity.dismissDialog();
                        }
                        // A null list shows a toast and skips the callback. An empty list still
                        // reaches the caller through onSuccess.
                        if (list != null) {
                            if (callBack != null) {
                                callBack.onSuccess(list);
                            }
                        } else {
                            activity.showToast("删除失败");
                        }

                    }

                    @Override
                    public void onFailure(String s, String s1, boolean b) {
                        if (loadLoading) {
                            activity.dismissDialog();
                        }
                        activity.showToast(s1);
                        if (callBack != null) {
                            callBack.onFailure(s, s1);
                        }
                    }
                });
    }

    /**
     * 快速写字板 - 使用次数更新（成功条数）
     *
     * @param activity  绑定页面
     * @param memoId    备忘录Id
     * @param loadLoading loading
     * @param callBack  回调
     */
    public static void updateUseCountWriteQuick(BaseActivity activity, String memoId, boolean loadLoading,
                                                HttpMemoDeleteCallBack callBack) {
        // The caller supplies an HttpMemoDeleteCallBack, whose onSuccess(int) and onFailure(code,
        // msg) have the shape this request needs.
        HttpReqHelper.reqHttpResBean(activity, CommonApiServiceUtils.createService().updateUseCountWriteQuick(memoId),
                new HttpReqCallback<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (loadLoading) {
                            activity.showDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        if (loadLoading) {
                            activity.dismissDialog();
                        }
                        // A null result does nothing further: no toast and no callback, only the
                        // dismissal above.
                        if (integer != null) {
                            if (callBack != null) {
                                callBack.onSuccess(integer);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String s, String s1, boolean b) {
                        if (loadLoading) {
                            activity.dismissDialog();
                        }
                        // Failures still toast and forward, so a failed count update shows a
                        // message even though a null success result is silent.
                        activity.showToast(s1);
                        if (callBack != null) {
                            callBack.onFailure(s, s1);
                        }
                    }
                });
    }

    /**
     * 快速写字板 - 分页查询
     *
     * @param activity    绑定页面
     * @param idEmp       用户Id
     * @param memoGroup   认证部门代码
     * @param memoType    MEMO业务类型
     * @param showLoading loading
     * @param pageSize    显示条数
     * @param currentPage 当前页
     * @param callBack    回调
     */
    public static void queryWriteQuickPage(BaseActivity activity, String idEmp, String memoGroup, String memoType,
                                           boolean showLoading, int pageSize, int currentPage, HttpMemoQueryCallBackPage callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(idEmp)) {
            params.put("idEmp", idEmp);
        }
        if (!TextUtils.isEmpty(memoGroup)) {
            params.put("cdMemoGroup", memoGroup);
        }
        if (!TextUtils.isEmpty(memoType)) {
            params.put("cdMemoType", memoType);
        }

        // pageSize and currentPage are added without checks, so 0 or negative values go out as
        // given. For example, pageSize 20 and currentPage 1 add both keys next to whichever
        // filters were set.
        params.put("pageSize", pageSize);
        params.put("currentPage", currentPage);
        // Like the list query, the map is passed to queryWriteQuickPage directly. The result is
        // parsed as a MemoPageEntity.
        HttpReqHelper.reqHttpResBean(activity, CommonApiServiceUtils.createService().queryWriteQuickPage(params),
                new HttpReqCallback<MemoPageEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (showLoading) {
                            activity.showDialog();
                        }
                    }

                    @Override
                    public void onSuccess(MemoPageEntity entity) {
                        if (showLoading) {
                            activity.dismissDialog();
                        }
                        if (entity != null) {
                            if (callBack != null) {
                                // The caller receives the entity's converted memo list together
                                // with its total page count, which lets it decide whether more
                                // pages remain.
                                callBack.onSuccess(entity.toDcomMemoVOSBeansList(),entity.getPages());
                            }
                        } else {
                            // A null page entity shows a toast and leaves the callback silent, so
                            // a pager waiting on the callback gets no signal.
                            activity.showToast("删除失败");
                        }

                    }

                    @Override
                    public void onFailure(String s, String s1, boolean b) {
                        if (showLoading) {
                            activity.dismissDialog();
                        }
                        // As in every method here, the message is shown before the caller's
                        // onFailure runs.
                        activity.showToast(s1);
                        if (callBack != null) {
                            callBack.onFailure(s, s1);
                        }
                    }
                });

    }
}
