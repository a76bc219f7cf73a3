package util

import android.text.util.Linkify
import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import java.util.regex.Pattern

/**
 * Turns parts of a TextView's text into links.
 */
object TextViewUtils {

    /** Links each match of the pattern, prefixed with the scheme. */
    @JvmStatic
    fun linkifyPattern(textView: TextView, pattern: Pattern, scheme: String) {
        Linkify.addLinks(textView, pattern, scheme)
    }

    /** Links the kinds of text in the Linkify mask (phone numbers, web urls, ...). */
    @JvmStatic
    fun linkifyType(textView: TextView, mask: Int) {
        LinkifyCompat.addLinks(textView, mask)
    }
}
