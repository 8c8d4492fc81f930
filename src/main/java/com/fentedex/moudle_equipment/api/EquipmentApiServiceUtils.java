/*
 * Builds a new EquipmentApiService proxy from the shared RetrofitClient's Retrofit on every call.
 */
package com.fentedex.moudle_equipment.api;

import com.jzgx.http.factory.RetrofitClient;

public class EquipmentApiServiceUtils {
    public static EquipmentApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(EquipmentApiService.class);
    }
}
