package com.elraro.gola.model;

/**
 * A searched area or position.
 */
public class AreaBean {
}
