/*
 * Supplies the common request parameters (platform, channel, device id and app version name) as a
 * new HashMap built on each call.
 */
package app.chat.listeners;

import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.widget.library.http.LibraryListenerProvider;

import java.util.HashMap;
import java.util.Map;
import com.blankj.utilcode.util.AppUtils;

/**
 * 自定义配置接口请求参数
 */
public class ConfigParamsProvider implements LibraryListenerProvider.OnParamsListener {

    @Override
    public Map<String, String> getCommentParams() {
        // A fresh map is built per call, so a caller that adds its own keys never leaks them into
        // later requests.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("channel", MyApplication.getInstance().getChannel());
        params.put("deviceId", MyApplication.getAppDeviceId());
        params.put("version", AppUtils.getAppVersionName());
        return params;
    }
}
