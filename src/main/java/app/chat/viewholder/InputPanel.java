/*
 * Finds the panel's views in the given root, binds the actions to the session container, and
 * switches between keyboard, action pages, or neither. reload replaces the container field, and
 * the listeners read that field when they fire, so they use the current session. The actions list
 * is the caller's own list, and it grows in place when a customization adds actions.
 */
package app.chat.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.fragment.ActionsPagerAdapter;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.List;

/**
 * The chat screen's input panel: the text field with its send and more buttons, and the pages of
 * actions (photo, location, shock, gift, WeChat … and the SessionCustomization's own) that the
 * more button opens. Messages go out through the container's ModuleProxy, which clears the field
 * once a text is really sent.
 */
public class InputPanel {
    private Container container;
    private final View view;
    private final List<BaseAction> actions;
    private final Fragment fragment;
    private final EditText messageEditText;
    private final View sendButton;
    private final View moreButton;
    private final View actionsPager;
    private final View pageIndicator;
    /**
     * True while the action pages are visible; resetInputMode and collapse read it to choose what
     * to do.
     */
    private boolean actionsShown;

    /**
     * The panel has text input only, so textAudioSwitchShow has no switch to show.
     */
    public InputPanel(Container container, View view, List<BaseAction> actions, boolean textAudioSwitchShow, Fragment fragment) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        this.fragment = fragment;
        messageEditText = view.findViewById(R.id.editTextMessage);
        sendButton = view.findViewById(R.id.buttonSendMessage);
        moreButton = view.findViewById(R.id.buttonMoreFuntionInText);
        actionsPager = view.findViewById(R.id.viewPager);
        pageIndicator = view.findViewById(R.id.actions_page_indicator);
        // The actions are bound before the pages are hidden so the pager has its adapter from the
        // start. The send button stays hidden until the watcher sees text.
        bindActions();
        showActions(false);
        sendButton.setVisibility(View.GONE);
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a field of only spaces count as empty, so it shows the more
                // button and not send.
                boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                moreButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the field closes the action pages before the keyboard takes their place.
            if (hasFocus) {
                showActions(false);
                this.container.proxy.onInputPanelExpand();
            }
        });
        sendButton.setOnClickListener(v -> sendText());
        moreButton.setOnClickListener(v -> resetInputMode());
    }

    private void sendText() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The field is cleared only when sendMessage returns true, so the text stays for another
        // try when the send is refused.
        if (container.proxy.sendMessage(MessageBuilder.createTextMessage(container.account, container.sessionType, text))) {
            messageEditText.setText("");
        }
    }

    /**
     * Each action works on this panel's session; its index names it in the request codes it makes.
     */
    private void bindActions() {
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setContainer(container);
            actions.get(i).setIndex(i);
        }
        // A new adapter is set on each call, so binding again after a customization shows the
        // full, re-indexed list.
        if (actionsPager instanceof ViewPager) {
            ((ViewPager) actionsPager).setAdapter(new ActionsPagerAdapter((ViewPager) actionsPager, actions));
        }
    }

    private void showActions(boolean show) {
        actionsShown = show;
        actionsPager.setVisibility(show ? View.VISIBLE : View.GONE);
        pageIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void hideKeyboard() {
        // requireContext throws when the fragment is not attached, so this must run while it is
        // attached.
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        // Clearing focus means the next tap on the field focuses it again and fires the focus
        // listener.
        messageEditText.clearFocus();
    }

    /**
     * The more button's action: opens the actions in place of the keyboard, or closes them.
     */
    public void resetInputMode() {
        // A second press only closes the pages; the keyboard is not brought back.
        if (actionsShown) {
            showActions(false);
            return;
        }
        hideKeyboard();
        showActions(true);
        container.proxy.onInputPanelExpand();
    }

    /**
     * Hides the keyboard and the actions, at once or after the current frame; true when the
     * actions were open.
     */
    public boolean collapse(boolean immediately) {
        boolean wasShown = actionsShown;
        hideKeyboard();
        if (immediately) {
            showActions(false);
        } else {
            // The posted hide runs later, but the return value is the state before the call, so
            // the caller still learns whether the pages were open.
            view.post(() -> showActions(false));
        }
        return wasShown;
    }

    /**
     * Adds the customization's actions the panel lacks, so they show with the built-in ones.
     */
    public void setCustomization(SessionCustomization customization) {
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                // contains compares with equals, so reloading with the same customization adds no
                // duplicates. The list must support add.
                if (!actions.contains(action)) {
                    actions.add(action);
                }
            }
        }
        // Binding runs even with no customization, so every action gets the current container and
        // a fresh index.
        bindActions();
    }

    public void reload(Container container, SessionCustomization customization) {
        // The container is set first because setCustomization binds the actions to it. Clearing
        // the text also lets the watcher switch send back to more.
        this.container = container;
        messageEditText.setText("");
        collapse(true);
        setCustomization(customization);
    }

    /**
     * No voice input here, so nothing is ever being recorded.
     */
    public boolean isRecording() {
        return false;
    }

    public void onPause() {
        hideKeyboard();
    }

    /**
     * A result for a request code an action made ((index + 1) in the second byte) goes to that
     * action with the code's low byte; other results are not the panel's.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: a code built from action index 2 and its own code 5 is ((2 + 1) << 8) | 5 =
        // 773. Here 773 >> 8 = 3 gives index 2, and 773 & 0xff = 5. A code below 256 gives index
        // -1, which no bound action has, so that result is ignored.
        int index = (requestCode >> 8) - 1;
        for (BaseAction action : actions) {
            if (action.getIndex() == index) {
                action.onActivityResult(requestCode & 0xff, resultCode, data);
                return;
            }
        }
    }

    public EditText getMessageEditText() {
        return messageEditText;
    }
}
