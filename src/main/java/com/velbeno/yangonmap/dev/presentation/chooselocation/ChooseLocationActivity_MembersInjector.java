/*
 * Sets ChooseLocationActivity's presenter field from a Provider. create wraps the given provider
 * in a new injector. injectMembers throws NullPointerException for a null activity and otherwise
 * calls presenterProvider.get() on each call, so whether activities share one presenter depends on
 * that provider.
 */
package com.velbeno.yangonmap.dev.presentation.chooselocation;

import com.velbeno.yangonmap.dev.presentation.chooselocation.presenter.ChooseLocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseLocationActivity_MembersInjector
        implements MembersInjector<ChooseLocationActivity> {
    private final Provider<ChooseLocationPresenter> presenterProvider;

    public ChooseLocationActivity_MembersInjector(
            Provider<ChooseLocationPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChooseLocationActivity> create(
            Provider<ChooseLocationPresenter> presenterProvider) {
        return new ChooseLocationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChooseLocationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The assignment works because presenter is package-private and this class is in the same
        // package.
        instance.presenter = presenterProvider.get();
    }

}
