// Stand-in for the BJCA CA-signing SDK (cn.org.bjca): which signing server to use.
package cn.org.bjca.sdk.core.values;

public enum EnvType {
    PUBLIC,
    INTEGRATE
}
