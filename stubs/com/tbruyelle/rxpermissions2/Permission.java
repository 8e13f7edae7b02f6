// Stand-in for RxPermissions 0.10.x (not served): only the members the app calls.
package com.tbruyelle.rxpermissions2;

/** The answer for one or more permissions (combined: granted only if all are). */
public class Permission {
    public final String name;
    /**
     * The library's Permission also has a shouldShowRequestPermissionRationale field, which this
     * stub lacks.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
