package com.elraro.gola.model;

import java.io.Serializable;

/**
 * The flash-chat config carried in User.config. No member of it is read by the app, so it holds
 * none; Serializable because User is.
 */
public class FlashConfigBean implements Serializable {
}
