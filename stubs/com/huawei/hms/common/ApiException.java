// Stand-in for Huawei HMS Core (com.huawei.hms): the error an HMS call reports.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
