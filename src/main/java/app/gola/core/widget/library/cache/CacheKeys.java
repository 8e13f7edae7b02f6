/*
 * Builds preference keys scoped to the logged-in account by appending the stored account id.
 */
package app.gola.core.widget.library.cache;

import com.blankj.utilcode.util.SPUtils;

/**
 * Preference keys that belong to the logged-in account.
 */
public class CacheKeys {

    // Holds what completing the registration returned; set only for an account registered here
    public static String getRegisterResultKey() {
        // The id is read on each call, so the key follows whichever account id is stored at that
        // moment.
        return "key_register_result_" + SPUtils.getInstance().getString("key_login_accountId");
    }
}
