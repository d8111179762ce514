// Stand-in for the RichText library (com.zzhoujay.richtext): only what the app calls.
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows an HTML string as styled text in a TextView.
 */
public class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /**
     * A null string shows as no text.
     */
    public void into(TextView textView) {
        String source = html == null ? "" : html;
        // Loads no images, unlike RichText, which does.
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(source));
        }
    }
}
