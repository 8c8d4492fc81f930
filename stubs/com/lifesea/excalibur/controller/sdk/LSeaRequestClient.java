// Stand-in for the Lifesea health-record SDK (com.lifesea.excalibur, not served): plain, keeps nothing.
package com.lifesea.excalibur.controller.sdk;

public class LSeaRequestClient {
    public static void setParameter(String userId, String appKey, String phone, String name, String gender, String idCard,
                                    String authType, String authName, String idType, String appSecret) {
    }
}
