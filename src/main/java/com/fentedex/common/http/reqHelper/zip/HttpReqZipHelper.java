/*
 * Runs two to six HTTP request observables side by side and gives their combined results to one
 * callback. Each overload wraps every request with setZipErrorNext. The wrapper puts the request
 * on the IO scheduler, delivers on the main thread, ends the stream when the fragment is
 * destroyed, and turns any error into an ordinary response that carries the error message.
 * Observable.zip then waits for one item from each wrapped request and packs them, in argument
 * order, into the matching ZipNEntity. That combined observable goes to HttpReqHelper.reqHttp with
 * the same fragment and callback, so a failed request reaches reqHttp as an item, not as an error.
 */
package com.fentedex.common.http.reqHelper.zip;

import android.util.Pair;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.exception.HttpReqException;
import com.fentedex.common.http.reqHelper.zip.zipResult.Zip2Entity;
import com.fentedex.common.http.reqHelper.zip.zipResult.Zip3Entity;
import com.fentedex.common.http.reqHelper.zip.zipResult.Zip4Entity;
import com.fentedex.common.http.reqHelper.zip.zipResult.Zip5Entity;
import com.fentedex.common.http.reqHelper.zip.zipResult.Zip6Entity;
import com.jzgx.http.bean.ResBaseBean;
import com.jzgx.http.bean.ResBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*************
 *类描述：请求zip管理类
 *<p/>
 *************/

public class HttpReqZipHelper {

    /**
     * Suppose req1 succeeds and req2 throws. t2Obs emits its placeholder with the parsed error
     * message, zip emits one Zip2Entity holding req1's bean and that placeholder, and that entity
     * is what reqHttp receives. The callback is typed on the raw Zip2Entity, so its getters give
     * the caller ResBean without type arguments, and the body must be cast.
     */
    public static <T1, T2> void reqZipHttpResBean(RxFragment mRxFragment,
                                                  Observable<ResBean<T1>> req1,
                                                  Observable<ResBean<T2>> req2,
                                                  HttpReqCallback<Zip2Entity> callback) {

        // One transformer per request, each typed to its own stream. When the fragment reaches
        // DESTROY, bindUntilEvent completes that request. Since zip completes once any source
        // completes with nothing queued, a destroy before all responses arrive ends the zip with
        // no entity.
        LifecycleTransformer<ResBean<T1>> transformerT1 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T2>> transformerT2 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);


        // Each request needs its own new ResBean because setZipErrorNext writes the error header
        // into this object. Sharing one instance across requests or calls would let one failure's
        // message show up in another slot.
        Observable<ResBean<T1>> t1Obs = setZipErrorNext(transformerT1, req1, new ResBean<>());
        Observable<ResBean<T2>> t2Obs = setZipErrorNext(transformerT2, req2, new ResBean<>());

        // zip pairs items by position. It emits only when every source has an item ready. If a
        // source emits more than once, the k-th items of all sources form the k-th entity, and the
        // shortest source sets how many entities appear.
        Observable<Zip2Entity> zip = Observable.zip(t1Obs,
                t2Obs,
                (t1Bean, t2Bean) -> {
                    // Slots are filled in argument order: t1Bean comes from req1, t2Bean from
                    // req2.
                    Zip2Entity<T1, T2> entity = new Zip2Entity<>();
                    entity.setT1ResBean(t1Bean);
                    entity.setT2ResBean(t2Bean);
                    return entity;
                }
        );
        // The wrappers already carry scheduling, lifecycle binding and error recovery, so reqHttp
        // only gets the single zipped stream.
        HttpReqHelper.reqHttp(mRxFragment, zip, callback);
    }

    /**
     * Same flow as the two-request overload with a third source. Slot N of the Zip3Entity holds
     * reqN's response or its error placeholder.
     */
    public static <T1, T2, T3> void reqZipHttpResBean(RxFragment mRxFragment,
                                                      Observable<ResBean<T1>> req1,
                                                      Observable<ResBean<T2>> req2,
                                                      Observable<ResBean<T3>> req3,
                                                      HttpReqCallback<Zip3Entity> callback) {
        LifecycleTransformer<ResBean<T1>> transformerT1 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T2>> transformerT2 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T3>> transformerT3 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);

        Observable<ResBean<T1>> t1Obs = setZipErrorNext(transformerT1, req1, new ResBean<>());
        Observable<ResBean<T2>> t2Obs = setZipErrorNext(transformerT2, req2, new ResBean<>());
        Observable<ResBean<T3>> t3Obs = setZipErrorNext(transformerT3, req3, new ResBean<>());
        // No entity is emitted until all three wrapped requests have produced an item.
        Observable<Zip3Entity> zip = Observable.zip(t1Obs,
                t2Obs,
                t3Obs,
                (t1Bean, t2Bean, t3Bean) -> {
                    Zip3Entity<T1, T2, T3> entity = new Zip3Entity<>();
                    entity.setT1ResBean(t1Bean);
                    entity.setT2ResBean(t2Bean);
                    entity.setT3ResBean(t3Bean);
                    return entity;
                }
        );

        HttpReqHelper.reqHttp(mRxFragment, zip, callback);
    }

    /**
     * Same flow with four sources. Each request still gets its own transformer and its own new
     * placeholder bean.
     */
    public static <T1, T2, T3, T4> void reqZipHttpResBean(RxFragment mRxFragment,
                                                          Observable<ResBean<T1>> req1,
                                                          Observable<ResBean<T2>> req2,
                                                          Observable<ResBean<T3>> req3,
                                                          Observable<ResBean<T4>> req4,
                                                          HttpReqCallback<Zip4Entity> callback) {
        LifecycleTransformer<ResBean<T1>> transformerT1 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T2>> transformerT2 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T3>> transformerT3 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T4>> transformerT4 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);

        Observable<ResBean<T1>> t1Obs = setZipErrorNext(transformerT1, req1, new ResBean<>());
        Observable<ResBean<T2>> t2Obs = setZipErrorNext(transformerT2, req2, new ResBean<>());
        Observable<ResBean<T3>> t3Obs = setZipErrorNext(transformerT3, req3, new ResBean<>());
        Observable<ResBean<T4>> t4Obs = setZipErrorNext(transformerT4, req4, new ResBean<>());

        // Argument order decides the slot: t4Obs, built from req4, always fills the fourth slot.
        Observable<Zip4Entity> zip = Observable.zip(t1Obs,
                t2Obs,
                t3Obs,
                t4Obs,
                (t1Bean, t2Bean, t3Bean, t4Bean) -> {
                    Zip4Entity<T1, T2, T3, T4> entity = new Zip4Entity<>();
                    entity.setT1ResBean(t1Bean);
                    entity.setT2ResBean(t2Bean);
                    entity.setT3ResBean(t3Bean);
                    entity.setT4ResBean(t4Bean);
                    return entity;
                }
        );
        HttpReqHelper.reqHttp(mRxFragment, zip, callback);
    }

    /**
     * Same flow with five sources. A failure in any of them still yields a full Zip5Entity, not an
     * error.
     */
    public static <T1, T2, T3, T4, T5> void reqZipHttpResBean(RxFragment mRxFragment,
                                                              Observable<ResBean<T1>> req1,
                                                              Observable<ResBean<T2>> req2,
                                                              Observable<ResBean<T3>> req3,
                                                              Observable<ResBean<T4>> req4,
                                                              Observable<ResBean<T5>> req5,
                                                              HttpReqCallback<Zip5Entity> callback) {
        LifecycleTransformer<ResBean<T1>> transformerT1 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T2>> transformerT2 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T3>> transformerT3 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T4>> transformerT4 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T5>> transformerT5 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);

        // Each call to setZipErrorNext subscribes its request on an IO thread, so the five
        // requests run at the same time, not one after another.
        Observable<ResBean<T1>> t1Obs = setZipErrorNext(transformerT1, req1, new ResBean<>());
        Observable<ResBean<T2>> t2Obs = setZipErrorNext(transformerT2, req2, new ResBean<>());
        Observable<ResBean<T3>> t3Obs = setZipErrorNext(transformerT3, req3, new ResBean<>());

        Observable<ResBean<T4>> t4Obs = setZipErrorNext(transformerT4, req4, new ResBean<>());
        Observable<ResBean<T5>> t5Obs = setZipErrorNext(transformerT5, req5, new ResBean<>());
        Observable<Zip5Entity> zip = Observable.zip(t1Obs,
                t2Obs,
                t3Obs,
                t4Obs,
                t5Obs,
                (t1Bean, t2Bean, t3Bean, t4Bean, t5Bean) -> {
                    Zip5Entity<T1, T2, T3, T4, T5> entity = new Zip5Entity<>();
                    entity.setT1ResBean(t1Bean);
                    entity.setT2ResBean(t2Bean);
                    entity.setT3ResBean(t3Bean);
                    entity.setT4ResBean(t4Bean);
                    entity.setT5ResBean(t5Bean);
                    return entity;
                }
        );

        HttpReqHelper.reqHttp(mRxFragment, zip, callback);
    }

    /**
     * Six-source version, the widest shown. Beyond six requests, a ZipNEntity class and a matching
     * overload following this pattern would be required.
     */
    public static <T1, T2, T3, T4, T5, T6> void reqZipHttpResBean(RxFragment mRxFragment,
                                                                  Observable<ResBean<T1>> req1,
                                                                  Observable<ResBean<T2>> req2,
                                                                  Observable<ResBean<T3>> req3,
                                                                  Observable<ResBean<T4>> req4,
                                                                  Observable<ResBean<T5>> req5,
                                                                  Observable<ResBean<T6>> req6,
                                                                  HttpReqCallback<Zip6Entity> callback) {
        LifecycleTransformer<ResBean<T1>> transformerT1 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T2>> transformerT2 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T3>> transformerT3 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T4>> transformerT4 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T5>> transformerT5 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);
        LifecycleTransformer<ResBean<T6>> transformerT6 = RxLifecycle.bindUntilEvent(mRxFragment.lifecycle(), FragmentEvent.DESTROY);

        Observable<ResBean<T1>> t1Obs = setZipErrorNext(transformerT1, req1, new ResBean<>());
        Observable<ResBean<T2>> t2Obs = setZipErrorNext(transformerT2, req2, new ResBean<>());
        Observable<ResBean<T3>> t3Obs = setZipErrorNext(transformerT3, req3, new ResBean<>());

        Observable<ResBean<T4>> t4Obs = setZipErrorNext(transformerT4, req4, new ResBean<>());
        Observable<ResBean<T5>> t5Obs = setZipErrorNext(transformerT5, req5, new ResBean<>());
        Observable<ResBean<T6>> t6Obs = setZipErrorNext(transformerT6, req6, new ResBean<>());
        // Zip6Entity slots one to six match req1 to req6 in argument order.
        Observable<Zip6Entity> zip = Observable.zip(t1Obs,
                t2Obs,
                t3Obs,
                t4Obs,
                t5Obs,
                t6Obs,
                (t1Bean, t2Bean, t3Bean, t4Bean, t5Bean, t6Bean) -> {
                    Zip6Entity<T1, T2, T3, T4, T5, T6> entity = new Zip6Entity<>();
                    entity.setT1ResBean(t1Bean);
                    entity.setT2ResBean(t2Bean);
                    entity.setT3ResBean(t3Bean);
                    entity.setT4ResBean(t4Bean);
                    entity.setT5ResBean(t5Bean);
                    entity.setT6ResBean(t6Bean);
                    return entity;
                }
        );

        HttpReqHelper.reqHttp(mRxFragment, zip, callback);
    }


    /**
     * Wraps one request so it runs on an IO thread, emits on the Android main thread, stops at the
     * fragment's DESTROY event, and never passes an error downstream. On failure it fills the
     * given response with a header holding the error message and emits that object instead.
     * Because the response object is changed, each stream must get its own.
     */
    private static <T extends ResBean<?>> Observable<T> setZipErrorNext(LifecycleTransformer<T> transformer,
                                                                        Observable<T> observable,
                                                                        T response) {
        // Order matters here. subscribeOn puts the request on Schedulers.io(), and observeOn moves
        // later steps, including the error handler, to the main thread. onErrorResumeNext comes
        // last, so errors from anywhere upstream are caught.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .onErrorResumeNext(e -> {
                    // parseError maps the throwable to a pair of strings. Only its second value is
                    // used, as the header's errmsg.
                    Pair<String, String> errorPair = HttpReqException.parseError(e);
                    ResBaseBean.HeaderBean headerBean = new ResBaseBean.HeaderBean();
                    headerBean.setErrmsg(errorPair.second);
                    // This replaces whatever header the response had. Fields other than errmsg
                    // stay as a newly built HeaderBean leaves them.
                    response.setHeader(headerBean);
                    // The recovery emits this one response and then completes, so zip gets a value
                    // in place of the error.
                    return Observable.just(response);
                });
    }


}
