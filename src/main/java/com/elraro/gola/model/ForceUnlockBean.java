package com.elraro.gola.model;

/**
 * Answer of POST /force/unlock. The app reads none of its members, so it declares none.
 */
public class ForceUnlockBean {

}
