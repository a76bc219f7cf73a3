/*
 * Shows how to close an account. onCreate assembles fixed closure and refund text, passes it
 * through LinkifyCompat, then copies it into a SpannableString to add a bold heading and icon
 * spans before setting it back on the view. It follows the same steps as the contact screen in
 * this package, with its own layout and view ids. Both the system back action and the header
 * button finish the activity, and createIntent builds its launch Intent.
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

class DeleteAccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        val deleteAccountTextView = findViewById<TextView>(ViewIds.deleteAccountText)
        // A $ followed by a digit is not a Kotlin string template, so $1 and $10 print as written;
        // a $ before a letter would be read as a variable.
        deleteAccountTextView.text = StringBuilder()
            .append("To close your GarvaLin account, please submit your request by emailing parking@mail.example or by faxing 555-555-0101. Once a request has been received, we will contact you. ")
            .append("\n\n")
            .append("GarvaLin Account Closures and Refunds")
            .append("\n\n")
            .append("- There must be a minimum account balance of $1 if a GarvaLin account holder wishes to transfer funds between accounts or close an existing account and have the balance refunded.")
            .append("\n\n")
            .append("- Refunds for GarvaLin account closures will be provided back to the credit card that was used to add funds to the account when possible. A cheque will be mailed for refunds of over $10 if the refund is not able to be applied to a credit card. Alternatively, debit card refunds can be provided in person at the Acme Impound Lot.")
            .append("\n")
            .toString()
        // Linking happens before the SpannableString copy below, so that copy starts from the
        // linked text; 15 is the link-kind mask passed to LinkifyCompat.
        LinkifyCompat.addLinks(deleteAccountTextView, 15)
        var displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Scales the 16 dp icon size by density: 3.0 gives 48 px, and 1.5 gives 24 px.
        val d = displayMetrics.density
        // icon size: 16dp in pixels
        var imageWidth = Math.round(16 * d)

        // Each SpanUtils call below returns a new Spannable that replaces spannedText, so the
        // calls build up on one value in order.
        var spannedText: Spannable = SpannableString(deleteAccountTextView.text)
        // The target repeats the third appended line verbatim, so changing one of them means
        // changing the other.
        spannedText = SpanUtils.setBold(spannedText, "GarvaLin Account Closures and Refunds")
        var drawable = getDrawable(R.drawable.icon_phone_x2)
        // If getDrawable returns null, no bounds are set and the null is still handed to setImage;
        // otherwise the icon becomes an imageWidth square.
        drawable?.let {
            it.setBounds(0, 0, imageWidth, imageWidth)
        }
        spannedText = SpanUtils.setImage(spannedText, "   555-555-0100", drawable)
        drawable = getDrawable(R.drawable.icon_email_x2)
        drawable?.let {
            it.setBounds(0, 0, imageWidth, imageWidth)
        }
        spannedText =
            SpanUtils.setImage(spannedText, "  Residential Parking:\u00a0permits@mail.example", drawable)
        // The view gets the bold and icon spans only through this assignment.
        deleteAccountTextView.text = spannedText
        // The header button goes through onBackPressed, so it closes the screen exactly as the
        // system back action does.
        findViewById<ImageButton>(ViewIds.deleteAccountBack).setOnClickListener { onBackPressed() }
    }

    @Override
    override fun onBackPressed() {
        // Finishing ends this screen for both back paths.
        finish()
    }

    companion object {
        /**
         * Callers launch this screen with this Intent rather than naming the class themselves.
         */
        fun createIntent(context: Context) = Intent(context, DeleteAccountActivity::class.java)
    }
}
