/*
 * Builds PatientApiService calls from the shared RetrofitClient's Retrofit instance.
 */
package com.fentedex.moudle_patient.api;

import com.jzgx.http.factory.RetrofitClient;

public class PatientApiServiceUtils {
    public static PatientApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(PatientApiService.class);
    }
}
