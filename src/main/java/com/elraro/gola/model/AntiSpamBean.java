/*
 * Holds the reminder lines as plain strings; the list is null when unset.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * The anti-spam reminders shown in chats.
 */
public class AntiSpamBean {
    private List<String> remind;

    public List<String> getRemind() {
        return remind;
    }
}
