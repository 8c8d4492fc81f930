// Stand-in for the BJCA CA-signing SDK (cn.org.bjca): receives each SDK result as JSON ({"status":..,"message":..}).
package cn.org.bjca.sdk.core.kit;

public interface YWXListener {
    void callback(String result);
}
