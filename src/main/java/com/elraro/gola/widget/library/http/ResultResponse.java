/*
 * A plain generic holder with public fields and no logic; callers check code before trusting data,
 * whose type T each call picks.
 */
package com.elraro.gola.widget.library.http;

/**
 * The envelope of every API answer: code 100 is success, msg is the server's message and data the
 * payload. Filled by Gson, read through the public fields.
 */
public class ResultResponse<T> {
    public Integer code;
    public String msg;
    public T data;
}
