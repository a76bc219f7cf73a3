/*
 * Adds to ExtendedView the display calls that a DashboardAccountView presenter can make: bank
 * details, selectable accounts, transfer errors and notices.
 */
package app.dashboard.presenter;

import app.feedback.ExtendedView;

import java.util.List;

/**
 * View contract extending {@link ExtendedView}.
 */
public interface DashboardView extends ExtendedView {

    void showBankDetails(String param0, String param1, String param2);

    void showSelectableAccounts(List<Integer> param0, List<Integer> param1, String param2);

    void showTransferError(String message);

    void showNotice(String message);

}
