package com.elraro.gola.model;

/**
 * Common type of the rows of the blocked list: hidden topics (TopicDtoBean) and blocked users
 * (LoatheUserBean). The adapter tells them apart with instanceof; nothing is read through this
 * type itself.
 */
public class LoatheType {
}
