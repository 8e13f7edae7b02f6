// Stand-in for AndroidAutoSize 1.2.x (not served): only the members the app calls.
package me.jessyan.autosize.internal;

/** Marks an activity that keeps the system density. */
public interface CancelAdapt {
}
