/*
 * Wraps the original failure as its cause together with a fixed code. The text shown to the user
 * is set separately after construction and is null until then.
 */
package com.elraro.gola.widget.library.http;

/**
 * A failed request as ExceptionUtils maps it: a code (1000-1004) and the text shown to the user.
 */
public class HttpException extends Exception {
    private final int code;
    private String displayMessage;

    public HttpException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
