package util

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan

/**
 * Styles the first occurrence of a literal piece of text inside a Spannable. Text that does not
 * occur is left unstyled.
 */
object SpanUtils {

    @JvmStatic
    fun setBold(spannable: Spannable, text: String): Spannable {
        val start = spannable.toString().indexOf(text)
        if (start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    @JvmStatic
    fun colorText(spannable: Spannable, text: String, color: Int): Spannable {
        val start = spannable.toString().indexOf(text)
        if (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Puts the icon in place of the first character of the text (its leading space).
     */
    @JvmStatic
    fun setImage(spannable: Spannable, text: String, drawable: Drawable?): Spannable {
        val start = spannable.toString().indexOf(text)
        if (start >= 0 && drawable != null && text.isNotEmpty()) {
            spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    @JvmStatic
    fun toSpannable(text: CharSequence): Spannable = SpannableString(text)
}
