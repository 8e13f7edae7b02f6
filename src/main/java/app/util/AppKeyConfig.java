package app.util;

/**
 * 保存应用的key的配置文件
 */
public class AppKeyConfig {
    /**
     * 应用key
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
}
