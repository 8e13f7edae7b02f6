// Stand-in for the Aliyun one-click carrier login SDK (not served; needs a carrier data network): only the members the app calls.
// The auth page settings, kept by name.
package com.mobile.auth.gatewayauth;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {
    public final Map<String, Object> values;

    AuthUIConfig(Map<String, Object> values) { this.values = values; }

    public static class Builder {
        private final Map<String, Object> v = new LinkedHashMap<>();

        /**
         * A second call with the same setter overwrites the stored value. Nothing here draws a
         * page from these values, while the SDK's builder styles its auth page with them.
         */
        private Builder put(String key, Object value) { v.put(key, value); return this; }

        public Builder setAppPrivacyOne(String name, String url) { return put("setAppPrivacyOne", name + "|" + url); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("setAppPrivacyTwo", name + "|" + url); }
        public Builder setAppPrivacyColor(int base, int color) { return put("setAppPrivacyColor", new int[]{base, color}); }
        public Builder setPrivacyState(boolean x) { return put("setPrivacyState", x); }
        public Builder setPrivacyMargin(int x) { return put("setPrivacyMargin", x); }
        public Builder setCheckedImgPath(String x) { return put("setCheckedImgPath", x); }
        public Builder setUncheckedImgPath(String x) { return put("setUncheckedImgPath", x); }
        public Builder setCheckboxHidden(boolean x) { return put("setCheckboxHidden", x); }
        public Builder setLogBtnToastHidden(boolean x) { return put("setLogBtnToastHidden", x); }
        public Builder setNavColor(int x) { return put("setNavColor", x); }
        public Builder setStatusBarColor(int x) { return put("setStatusBarColor", x); }
        public Builder setLightColor(boolean x) { return put("setLightColor", x); }
        public Builder setNavHidden(boolean x) { return put("setNavHidden", x); }
        public Builder setLogoHidden(boolean x) { return put("setLogoHidden", x); }
        public Builder setSloganHidden(boolean x) { return put("setSloganHidden", x); }
        public Builder setSwitchAccHidden(boolean x) { return put("setSwitchAccHidden", x); }
        public Builder setNumberSizeDp(int x) { return put("setNumberSizeDp", x); }
        public Builder setNumberColor(int x) { return put("setNumberColor", x); }
        public Builder setNumFieldOffsetY_B(int x) { return put("setNumFieldOffsetY_B", x); }
        public Builder setLogBtnOffsetY_B(int x) { return put("setLogBtnOffsetY_B", x); }
        public Builder setLogBtnText(String x) { return put("setLogBtnText", x); }
        public Builder setLogBtnTextSizeDp(int x) { return put("setLogBtnTextSizeDp", x); }
        public Builder setLogBtnHeight(int x) { return put("setLogBtnHeight", x); }
        public Builder setLogBtnBackgroundPath(String x) { return put("setLogBtnBackgroundPath", x); }
        public Builder setLogBtnMarginLeftAndRight(int x) { return put("setLogBtnMarginLeftAndRight", x); }
        public Builder setLogBtnTextColor(int x) { return put("setLogBtnTextColor", x); }
        public Builder setVendorPrivacyPrefix(String x) { return put("setVendorPrivacyPrefix", x); }
        public Builder setVendorPrivacySuffix(String x) { return put("setVendorPrivacySuffix", x); }
        public Builder setScreenOrientation(int x) { return put("setScreenOrientation", x); }

        public AuthUIConfig create() { return new AuthUIConfig(new LinkedHashMap<>(v)); }
    }
}
