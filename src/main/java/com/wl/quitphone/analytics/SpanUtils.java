/*
 * Builds styled CharSequences for TextViews by finding substrings in a raw string and attaching
 * color, relative-size or click spans to them. Every method searches with indexOf, so only the
 * first occurrence of each substring is styled, and a substring absent from the text is skipped.
 * Spans can overlap, and a color span and a size span on the same range combine. The raw string
 * must be non-null; only colorSpans and colorAndScaleAllSpans accept a null varargs array and skip
 * null or empty entries.
 */
package com.wl.quitphone.analytics;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class SpanUtils {

    public static CharSequence colorAndScaleSpans(int textColor, String rawStr, float scale, String scaleStr, String... colorStrs) {

        // Colors the first occurrence of each colorStrs entry with textColor, then scales the
        // first occurrence of scaleStr by scale; a scale of 1.5f draws that text at 150% of the
        // view's size. scaleStr must be non-null, and colorStrs must not be a null array.
        SpannableString spannableString = new SpannableString(rawStr);
        if (colorStrs.length > 0) {
            for (String colorStr : colorStrs) {
                int idx = rawStr.indexOf(colorStr);
                if (idx > -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                    spannableString.setSpan(colorSpan, idx, idx + colorStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        int index = rawStr.indexOf(scaleStr);
        if (index > -1) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(scale);
            if (index > -1) {
                spannableString.setSpan(sizeSpan, index, index + scaleStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static CharSequence colorAndScaleTwoSpans(int textColor, String rawStr, float scale, String scaleStr, String scaleStr1, String... colorStrs) {

        // Works like colorAndScaleSpans, but also scales a second substring by the same factor.
        SpannableString spannableString = new SpannableString(rawStr);
        if (colorStrs.length > 0) {
            for (String colorStr : colorStrs) {
                int idx = rawStr.indexOf(colorStr);
                if (idx > -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                    spannableString.setSpan(colorSpan, idx, idx + colorStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        int index = rawStr.indexOf(scaleStr);
        if (index > -1) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(scale);
            if (index > -1) {
                spannableString.setSpan(sizeSpan, index, index + scaleStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // Searching from the end of the first match lets an equal second string hit its next
        // occurrence: in "12:12" with both "12", the spans start at 0 and 3. It also keeps a second
        // string found inside the first, as "0" in "10", from landing there.
        int start = index > -1 ? index + scaleStr.length() : 0;
        int index1 = rawStr.indexOf(scaleStr1, start);
        if (index1 > -1) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(scale);
            if (index1 > -1) {
                spannableString.setSpan(sizeSpan, index1, index1 + scaleStr1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    public static CharSequence colorSpans(int textColor, String rawStr, String... colorStrs) {

        SpannableString spannableString = new SpannableString(rawStr);
        if (colorStrs != null && colorStrs.length > 0) {
            for (String colorStr : colorStrs) {
                if (TextUtils.isEmpty(colorStr)) {
                    continue;
                }
                int idx = rawStr.indexOf(colorStr);
                if (idx > -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                    spannableString.setSpan(colorSpan, idx, idx + colorStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    public static CharSequence alternateColorSpans(int textColor, int textColor1, String rawStr, String... colorStrs) {

        SpannableString spannableString = new SpannableString(rawStr);
        if (colorStrs.length > 0) {
            // i counts entries from 1, so only the first substring gets textColor and every later
            // one gets textColor1; for ("a", "b", "c") the colors are textColor, textColor1,
            // textColor1.
            int i = 0;
            for (String colorStr : colorStrs) {
                i++;
                int idx = rawStr.indexOf(colorStr);
                if (idx > -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(i == 1 ? textColor : textColor1);
                    spannableString.setSpan(colorSpan, idx, idx + colorStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    public static CharSequence clickableSpans(final int textColor, final boolean isUnderLine, String rawStr, List<String> clickSpans, List<View.OnClickListener> spanClicks) {

        SpannableString spannableString = new SpannableString(rawStr);
        // The two lists are paired by index, so null, empty or mismatched lists return the text
        // with no spans.
        if (clickSpans == null || spanClicks == null || clickSpans.size() <= 0 || clickSpans.size() != spanClicks.size()) {
            return spannableString;
        }
        for (int i = 0; i < clickSpans.size(); i++) {
            String clickSpan = clickSpans.get(i);
            int idx = rawStr.indexOf(clickSpan);

            if (idx > -1) {
                // A null listener still produces a styled span; clicking it only clears the
                // highlight.
                final View.OnClickListener clickListener = spanClicks.get(i);
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (clickListener != null) {
                            clickListener.onClick(widget);
                        }
                        // After the listener runs, the TextView's highlight color is set to
                        // transparent, so the pressed span is not drawn with a highlight.
                        if (widget != null && widget instanceof TextView) {
                            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super applies the default link color and underline, and both are then
                        // replaced with textColor and isUnderLine.
                        super.updateDrawState(ds);
                        ds.setColor(textColor);
                        ds.setUnderlineText(isUnderLine);
                    }
                };

                // Taps reach this span only if the caller gives the TextView a movement method
                // such as LinkMovementMethod.
                spannableString.setSpan(clickableSpan, idx, idx + clickSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static CharSequence colorAndScaleAllSpans(int textColor, float scale, String rawStr, String... colorStrs) {

        SpannableString spannableString = new SpannableString(rawStr);
        if (colorStrs != null && colorStrs.length > 0) {
            for (String colorStr : colorStrs) {
                if (TextUtils.isEmpty(colorStr)) {
                    continue;
                }
                // The color span and the size span share exactly the same range, so each matched
                // substring is both recolored and resized.
                int idx = rawStr.indexOf(colorStr);
                if (idx > -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                    spannableString.setSpan(colorSpan, idx, idx + colorStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(scale);
                    spannableString.setSpan(sizeSpan, idx, idx + colorStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    public static CharSequence scaleSpans(float scale, String rawStr, String... scaleStrs) {

        SpannableString spannableString = new SpannableString(rawStr);
        if (scaleStrs.length > 0) {
            for (String scaleStr : scaleStrs) {
                // Each entry is scaled on its own range; where two matched ranges overlap, both
                // RelativeSizeSpans apply and the factors multiply, so 1.5 twice gives 2.25.
                int index = rawStr.indexOf(scaleStr);
                if (index > -1) {
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(scale);
                    if (index > -1) {
                        spannableString.setSpan(sizeSpan, index, index + scaleStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannableString;
    }
}
