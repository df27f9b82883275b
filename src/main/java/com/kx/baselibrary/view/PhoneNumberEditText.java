/*
 * Reformats its own text after every edit. A TextWatcher registered on itself strips spaces, puts
 * one back after the 3rd and 7th characters, and writes the result back. The formatting flag makes
 * the watcher ignore the edit it makes itself. deletedSpaceAt carries a backspace-over-space from
 * beforeTextChanged to afterTextChanged so that the digit before the space is deleted instead.
 */
package com.kx.baselibrary.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Shows a mobile number in groups of 3-4-4 ("138 0013 8000") while it is typed.
 */
public class PhoneNumberEditText extends AppCompatEditText implements TextWatcher {
    private boolean formatting;
    private int deletedSpaceAt = -1;

    public PhoneNumberEditText(Context context) {
        super(context);
        addTextChangedListener(this);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records the index only for a user deletion of exactly one space; a backspace in "138
        // |0013" gives 3.
        deletedSpaceAt = !formatting && count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        int at = deletedSpaceAt;
        deletedSpaceAt = -1;
        // Removes the character before the deleted space: "1380013" with at 3 becomes "130013",
        // which is then shown as "130 013".
        if (at > 0 && at <= text.length()) {
            text = text.substring(0, at - 1) + text.substring(at);
        }
        String digits = text.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        // Only spaces are stripped, so other characters are kept, and there is no length limit;
        // anything past the 11th character joins the last group.
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            // The replace below re-enters afterTextChanged; the flag makes that nested call return
            // at once.
            formatting = true;
            // Keeps the cursor the same distance from the end, because inserted or removed spaces
            // shift everything before it.
            int fromEnd = s.length() - getSelectionEnd();
            s.replace(0, s.length(), formatted);
            setSelection(Math.max(0, Math.min(s.length(), s.length() - fromEnd)));
            formatting = false;
        }
    }
}
