// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served; the served opensdk has other packages): plain, a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
