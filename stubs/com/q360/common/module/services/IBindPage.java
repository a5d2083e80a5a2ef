// Stand-in for the vendor pairing SDK's service contracts com.q360.common.module.services (not
// served): the page that shows the cloud bind's progress; the host app drives it after pairing.
package com.q360.common.module.services;

public interface IBindPage {
    void onShowBindingView();

    void onShowBindSuccessView();

    void onShowBindFailureView(int errorCode, String errorMessage);

    void onFinishView();
}
