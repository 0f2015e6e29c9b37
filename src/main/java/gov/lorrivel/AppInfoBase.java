package gov.lorrivel;

/**
 * 应用信息，应用名字、包名等
 */
public class AppInfoBase {
    /**
     * 应用的名字
     */
    public String appName;

    /**
     * 应用的包名
     */
    public String packageName;

    /**
     * 是否被选中
     */
    public boolean checked;
}
