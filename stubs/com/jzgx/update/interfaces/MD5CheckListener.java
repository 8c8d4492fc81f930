// Stand-in for the maker's com.jzgx.update library: result of the downloaded file's MD5 check.
package com.jzgx.update.interfaces;

public interface MD5CheckListener {
    void fileMd5CheckFail(String originalMD5, String localMD5);

    void fileMd5CheckSuccess();
}
