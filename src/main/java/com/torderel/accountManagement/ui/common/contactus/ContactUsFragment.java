/*
 * Shows a contact screen of five text views whose link spans can be tapped, and sets the host's
 * title. onAttach takes the host as ContactUsCallbacks. onCreateView inflates the layout and, only
 * when a navigator exists, injects the presenter, binds the views and attaches the presenter.
 * onViewReady uses both the callbacks and the bound views, so it needs onAttach and the binding in
 * onCreateView to have run first.
 */
package com.torderel.accountManagement.ui.common.contactus;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;

import app.feedback.BaseFragment;
import app.injection2.UiInjector;
import mvp.MvpPresenter;

public class ContactUsFragment extends BaseFragment {


    @BindView(R.id.tv_faq)
    TextView tvFaq;

    @BindView(R.id.tv_help_number)
    TextView tvHelpNumber;

    @BindView(R.id.tv_main_phone_contact)
    TextView tvMainPhoneContact;

    @BindView(R.id.tv_ilot_phone)
    TextView tvIlotPhone;

    @BindView(R.id.tv_report_phone)
    TextView tvReportPhone;


    /**
     * Set from the host context in onAttach and null before then.
     */
    ContactUsCallbacks callbacks;

    /**
     * Assigned through ContactUsFragmentInjector.setPresenter; onCreateView needs it set by
     * nav.injectContactUsFragment before it calls attachView.
     */
    MvpPresenter<Object> presenter;


    public interface ContactUsCallbacks {
        void setAppTitle(String title);

    }

    public ContactUsFragment() {
        // Required empty public constructor
    }


    @Override
    protected void onViewReady(View view) {
        callbacks.setAppTitle("Contact Us");

        // LinkMovementMethod makes link spans in each text react to taps; without it the links
        // show but do nothing.
        tvFaq.setMovementMethod(LinkMovementMethod.getInstance());
        tvHelpNumber.setMovementMethod(LinkMovementMethod.getInstance());
        tvMainPhoneContact.setMovementMethod(LinkMovementMethod.getInstance());
        tvIlotPhone.setMovementMethod(LinkMovementMethod.getInstance());
        tvReportPhone.setMovementMethod(LinkMovementMethod.getInstance());

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails when the host does not implement ContactUsCallbacks; the rethrow adds the
        // host's name to the message so the missing interface is clear.
        try {
            callbacks = (ContactUsCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ContactUsCallbacks");
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_contact_us, container, false);

        UiInjector nav = getNavigator();

        // Without a navigator the view is returned with no presenter and no bound fields.
        if (nav != null) {
            nav.injectContactUsFragment(this);
            // The Unbinder goes to BaseFragment through setUnbinder, and the TextView fields are
            // filled from v here.
            setUnbinder(ButterKnife.bind(this, v));
            // Attached after binding so the presenter gets a view whose fields are already set.
            presenter.attachView(this);
        }

        return v;
    }

}
