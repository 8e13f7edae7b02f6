package client.app.core.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * The server's VIP-popup switch, stored at login under "key_is_show_vip_pop".
 */
public class PopConfig {

    private static final PopConfig INSTANCE = new PopConfig();

    public static PopConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPopEnabled() {
        return SPUtils.getInstance().getBoolean("key_is_show_vip_pop", false);
    }
}
