/*
 * Shows a fixed support-contact screen. onCreate builds the contact text and passes it through
 * LinkifyCompat, then copies the linked text into a SpannableString, layers bold and icon spans
 * onto the copy and sets the result back on the view. Both the system back action and the header
 * button finish the activity, and createIntent builds the Intent that launches it.
 */
package com.torderel.accountManagement.ui.common.contactusV2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.DisplayMetrics
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import com.torderel.accountManagement.R
import com.torderel.accountManagement.ui.base.BaseActivity
import util.SpanUtils
import com.torderel.accountManagement.R.id as ViewIds

class ContactUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        val contactUs = findViewById<TextView>(ViewIds.contactUsText)
        // The span calls below repeat these lines character for character as targets, including
        // the leading spaces and the no-break space, so any edit here must be made there too.
        contactUs.text =
            StringBuilder().append("GarvaLin and Residential Parking Customer Support:")
                .append("\n\n")
                .append("   555-555-0100\n")
                .append("  GarvaLin:\u00a0parking@mail.example\n")
                .append("  Residential Parking:\u00a0permits@mail.example\n")
                .toString()
        // Runs before the SpannableString is made, so the copy starts from the already linked
        // text; 15 is the link-kind mask passed to LinkifyCompat.
        LinkifyCompat.addLinks(contactUs, 15)
        var displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Density turns the 16 dp icon size into pixels: 2.0 gives 32 px, and 2.625 gives 42 px
        // after rounding to the nearest Int.
        val d = displayMetrics.density
        // icon size: 16dp in pixels
        var imageWidth = Math.round(16 * d)

        // Each SpanUtils call returns a Spannable that replaces spannedText, so the calls apply in
        // order to one value.
        var spannedText: Spannable = SpannableString(contactUs.text)
        spannedText = SpanUtils.setBold(spannedText, "GarvaLin and Residential Parking Customer Support:")
        spannedText = SpanUtils.setBold(spannedText, "   555-555-0100")
        var drawable = getDrawable(R.drawable.icon_phone_x2)
        // getDrawable may return null; in that case no bounds are set, and the null is still
        // passed to setImage. Otherwise the bounds make the icon a square of imageWidth pixels.
        drawable?.let {
            it.setBounds(0, 0, imageWidth, imageWidth)
        }
        spannedText = SpanUtils.setImage(spannedText, "   555-555-0100", drawable)
        drawable = getDrawable(R.drawable.icon_email_x2)
        drawable?.let {
            it.setBounds(0, 0, imageWidth, imageWidth)
        }
        spannedText = SpanUtils.setImage(spannedText, "  GarvaLin:\u00a0parking@mail.example", drawable)
        drawable = getDrawable(R.drawable.icon_email_x2)
        drawable?.let {
            it.setBounds(0, 0, imageWidth, imageWidth)
        }
        spannedText = SpanUtils.setImage(spannedText, "  Residential Parking:\u00a0permits@mail.example", drawable)
        // The bold and icon spans reach the screen only through this assignment; before it, they
        // exist only on spannedText.
        contactUs.text = spannedText
        // Routes the header button through onBackPressed, so it behaves exactly like the system
        // back action.
        findViewById<ImageButton>(ViewIds.contactUsBack).setOnClickListener { onBackPressed() }

    }

    @Override
    override fun onBackPressed() {
        // Finishing ends this screen whether back came from the system or from the header button.
        finish()
    }

    companion object {
        /**
         * Callers start this screen with this Intent, which keeps the target class in one place.
         */
        fun createIntent(context: Context) = Intent(context, ContactUsActivity::class.java)
    }
}
