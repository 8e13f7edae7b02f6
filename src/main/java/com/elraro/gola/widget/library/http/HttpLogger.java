package com.elraro.gola.widget.library.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        // Only the first and last characters are tested, so lines such as headers pass through
        // untouched.
        message = message.startsWith("{") && message.endsWith("}") || message.startsWith("[") && message.endsWith("]") ? formatJson(decodeUnicode(message)) : message;
        message += "\n";
        int max_str_length = 3800;//限制打印最大长度
        int len = message.length();
        // The appended newline counts in len. Example: 8000 characters give c = 2, so the loop
        // logs 0–3800 and 3800–7600 and the end logs 7600–8000. At exactly 7600, last equals len
        // and the method returns, and under 3800 c is 0, so the message is logged once.
        int c = len / max_str_length;
        if (c > 0) {
            int size = 0, last = 0;
            for (int i = 0; i < c; i++) {
                size += max_str_length;
                if (last < len && size <= len) {
                    Log.d("HTTP", message.substring(last, size));
                    last = size;
                } else {
                    break;
                }
            }
            if (last < len) {
                message = message.substring(last, len);
            } else {
                return;
            }

        }
        Log.d("HTTP", message);//打印日志
    }

    /**
     * 添加缩进空白
     */
    private void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * Indents by bracket depth alone, one tab per level, without tracking whether a character sits
     * inside a string value. A comma ends the line unless it follows a backslash.
     */
    private String formatJson(String json) {
        if (json == null || "".equals(json)) return "";
        StringBuilder sb = new StringBuilder();
        char last = '\0';//保存上一次循环的字符
        char current = '\0';//保存当前字符
        int indent = 0;//每行的缩进
        for (int i = 0; i < json.length(); i++) {
            last = current;
            current = json.charAt(i);
            //遇到{换行
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }
        return sb.toString();
    }

    /**
     * A backslash followed by u takes the next four hex digits as one char, and t, r, n or f after
     * a backslash become those control characters. Any other escaped char is kept without its
     * backslash, so \" becomes ".
     */
    private String decodeUnicode(String text) {
        int len = text.length();
        //StringBuffer的初始size 是 16 ,这个比较小,所以指定一个初始容量是字符串的长度
        StringBuffer unicode = new StringBuffer(len);
        int i = 0;
        while (i < len) {
            char c0 = text.charAt(i++);
            if (c0 == '\\') {
                char c1 = text.charAt(i++);
                if (c1 == 'u') {
                    int tmp = 0;
                    for (int j = 0; j < 4; j++) {
                        char c2 = text.charAt(i++);
                        switch (c2) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                tmp = (tmp << 4) + c2 - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                tmp = (tmp << 4) + 10 + c2 - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                tmp = (tmp << 4) + 10 + c2 - 'A';
                                break;
                            default:
                                // A non-hex digit in the four positions stops decoding with this
                                // exception, which propagates out of log.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    unicode.append((char) tmp);
                } else {
                    if (c1 == 't') {                                          //制表符
                        c1 = '\t';
                    } else if (c1 == 'r') {                                   //回车符
                        c1 = '\r';
                    } else if (c1 == 'n') {                                   //换行符
                        c1 = '\n';
                    } else if (c1 == 'f') {                                   //换页符
                        c1 = '\f';
                    }
                    unicode.append(c1);
                }
            } else {
                unicode.append(c0);
            }
        }
        return unicode.toString();
    }
}
