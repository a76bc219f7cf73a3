/*
 * Sets a sign-up presenter straight into a CreateAccountFragment's package-visible presenter
 * field, in place of injection through the navigator.
 */
package com.torderel.accountManagement.ui.unauthenticated.accountcreation;

import signup.SignUpMvpPresenter;
import signup.SignUpMvpView;

public final class CreateAccountPresenterAssigner
{
	public static void assignPresenter(
		CreateAccountFragment fragment,
		SignUpMvpPresenter<SignUpMvpView> presenter
	)
	{
		fragment.presenter = presenter;
	}
}
