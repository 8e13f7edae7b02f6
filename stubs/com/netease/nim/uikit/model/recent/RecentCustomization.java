// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.model.recent;

import java.io.Serializable;

/** Customisation of the recent-contacts list; the app only keeps a reference to one. */
public class RecentCustomization implements Serializable {
}
