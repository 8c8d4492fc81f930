// Stand-in for the BJCA CA-signing SDK (cn.org.bjca): colours of the SDK's own screens (there are none here).
package cn.org.bjca.sdk.core.bean;

public class ActionbarBean {
    public void setActionBarColor(String actionBarColor) {
    }

    public void setStatusBarColor(String statusBarColor) {
    }
}
