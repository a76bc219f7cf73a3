/*
 * Static setter that places the injected presenter into ExportReportActivity's package-private
 * field from the same package.
 */
package com.torderel.accountManagement.ui.authenticated.report.export;

import exportreport.ExportReportPresenter;
import exportreport.ExportReportView;

// Field setter used for dependency injection.
public final class ExportReportActivityFields {

    public static void setPresenter(ExportReportActivity target, ExportReportPresenter<ExportReportView> presenter){
        target.presenter = presenter;
    }
}
