/*
 * Reads the code, status and ticket query parameters from the URI that launched this activity,
 * forwards them as extras to SecurePaymentActivity, and then closes itself.
 */
package com.torderel.accountManagement.ui.authenticated.payment.secure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CheckoutResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String code = null;
        String status = null;
        String ticket = null;
        // Without a URI, all three extras are sent as null.
        if (data != null) {
            code = data.getQueryParameter("code");
            status = data.getQueryParameter("status");
            ticket = data.getQueryParameter("ticket");
        }
        Intent intent = new Intent(this, SecurePaymentActivity.class);
        intent.putExtra("payment_code", code);
        intent.putExtra("payment_status", status);
        intent.putExtra("payment_ticket", ticket);
        // If a SecurePaymentActivity already exists in the task, these flags clear the activities
        // above it and deliver the extras through onNewIntent instead of creating a second
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
