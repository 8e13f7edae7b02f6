package app.callbacks;

/**
 * Five separate int callbacks; an implementer must provide all five.
 */
public interface IntCodeListener {
    void onCodeOne(int first);

    void onCodeTwo(int second);

    void onCodeThree(int three);

    void onCode(int code);

    void onCodeFive(int five);
}
