// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
package com.netease.nimlib.sdk.msg.constant;

public enum RevokeType {
    P2P_DELETE_MSG, TEAM_DELETE_MSG, P2P_ONE_WAY_DELETE_MSG, TEAM_ONE_WAY_DELETE_MSG
}
