// Stand-in for com.vicmikhailau.maskededittext.MaskedEditText (not served here).
// An edit text whose mask comes from the XML attribute app:mask: every '#' in the mask takes one
// digit, every other mask character is put in literally. Typed text is reformatted as it changes.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class MaskedEditText extends AppCompatEditText {

    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init(null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.telvotec.doktor.R.styleable.MaskedEditText);
            try {
                mask = a.getString(com.telvotec.doktor.R.styleable.MaskedEditText_mask);
            } finally {
                a.recycle();
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null || mask.isEmpty()) {
                    return;
                }
                String formatted = format(digitsOf(s.toString()));
                if (formatted.contentEquals(s)) {
                    return;
                }
                formatting = true;
                try {
                    s.replace(0, s.length(), formatted);
                    setSelection(s.length());
                } finally {
                    formatting = false;
                }
            }
        });
    }

    /**
     * The digits the user entered: text characters that stand where the mask has a literal equal
     * to them are taken as that literal and skipped; other non-digits are dropped.
     */
    private String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        int m = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            while (m < mask.length() && mask.charAt(m) != '#' && mask.charAt(m) != c) {
                m++;
            }
            if (m < mask.length() && mask.charAt(m) != '#') {
                m++;
                continue;
            }
            if (c >= '0' && c <= '9') {
                digits.append(c);
                if (m < mask.length()) {
                    m++;
                }
            }
        }
        return digits.toString();
    }

    /** Lays the digits into the mask; stops when the digits or the mask run out. */
    private String format(String digits) {
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int m = 0; m < mask.length() && d < digits.length(); m++) {
            char k = mask.charAt(m);
            if (k == '#') {
                out.append(digits.charAt(d++));
            } else {
                out.append(k);
            }
        }
        return out.toString();
    }
}
