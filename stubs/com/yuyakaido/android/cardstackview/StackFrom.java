// Stand-in for CardStackView 2.x (not served): only the members the app calls.
package com.yuyakaido.android.cardstackview;

public enum StackFrom { None, Top, Bottom, Left, Right }
