/*
 * Fills the fragment's five TextView fields from the inflated layout by id and clears them again
 * in unbind. findRequiredViewAsType throws if an id is missing or the view is of the wrong type,
 * and the quoted field name appears in that error.
 */
package com.torderel.accountManagement.ui.common.contactus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tv_faq, "field 'tvFaq'", TextView.class);
    target.tvHelpNumber = Utils.findRequiredViewAsType(source, R.id.tv_help_number, "field 'tvHelpNumber'", TextView.class);
    target.tvMainPhoneContact = Utils.findRequiredViewAsType(source, R.id.tv_main_phone_contact, "field 'tvMainPhoneContact'", TextView.class);
    target.tvIlotPhone = Utils.findRequiredViewAsType(source, R.id.tv_ilot_phone, "field 'tvIlotPhone'", TextView.class);
    target.tvReportPhone = Utils.findRequiredViewAsType(source, R.id.tv_report_phone, "field 'tvReportPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target means this binding no longer holds the fragment after unbind.
    this.target = null;

    target.tvFaq = null;
    target.tvHelpNumber = null;
    target.tvMainPhoneContact = null;
    target.tvIlotPhone = null;
    target.tvReportPhone = null;
  }
}
