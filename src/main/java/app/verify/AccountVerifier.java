package app.verify;

import com.netease.nim.uikit.uinfo.UserInfoHelper;

/**
 * Checks on a chat peer's account.
 */
public class AccountVerifier {

    // The peer is one of the operator's own ("majia") accounts, which need no verification prompt
    public static boolean check(String account) {
        return UserInfoHelper.isMajia(account);
    }
}
