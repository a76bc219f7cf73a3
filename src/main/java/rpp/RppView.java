package rpp;

import com.torderel.accountManagement.data.network.model.rpp.Address;

import java.util.List;

import app.feedback.MvpView;

/**
 * Residential parking permit screen: the user's addresses with their permits and visitor sessions.
 */
public interface RppView extends MvpView {
    void selectAddress(int position);

    void showAddresses(List<Address> addresses);

    void navigateToSplash();

    void navigateToCreateGarvaLinAccount();

    void logScreenView();
}
