/*
 * Presenter behind the splash screen that runs two background steps and reports back to the
 * SplashView. sync logs in through the use case only when no Realm SyncUser is current; whether
 * login succeeds or fails, the view's navigateToMaps follows, and that in turn calls loadFiles.
 * loadFiles subscribes on the io scheduler and delivers on the main thread, and each emitted
 * BusInfoServices item asks the view to route to navigation.
 */
package com.velbeno.yangonmap.dev.presentation.splashScreen.presenter;

import com.velbeno.yangonmap.dev.data.model.BusInfoServices;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseSplashScreenUseCase;
import com.velbeno.yangonmap.dev.presentation.base.presenter.BasePresenter;
import com.velbeno.yangonmap.dev.presentation.splashScreen.view.SplashView;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.SyncUser;

import javax.inject.Inject;

public class SplashScreenPresenter extends BasePresenter<SplashView>{

    /**
     * Supplies the sync Completable and the initFiles Observable; it is set once, by the injected
     * constructor.
     */
    BaseSplashScreenUseCase useCase;
    @Inject
    SplashScreenPresenter(BaseSplashScreenUseCase useCase){
        this.useCase = useCase;
    }

    public void sync(){
        // If a user is already logged in, the login is skipped and the flow goes straight to the
        // maps step.
        if (SyncUser.currentUser() == null){
            useCase.sync().subscribe(new LoginObserver());
        } else {
            getBaseView().navigateToMaps();
        }
    }

    public void loadFiles(){
        useCase.initFiles()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new InitFilesObserver());
    }

    /**
     * Turns the end of the login Completable into navigation; an error is printed and then handled
     * like success, so the flow continues either way.
     */
    private class LoginObserver implements CompletableObserver{

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onComplete() {
            getBaseView().navigateToMaps();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            getBaseView().navigateToMaps();
        }
    }

    /**
     * Routing happens in onNext, so each emitted item calls routeToNavigationActivity, while a
     * completion with no items routes nowhere.
     */
    private class InitFilesObserver implements Observer<BusInfoServices> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(BusInfoServices r) {
            getBaseView().routeToNavigationActivity();
        }

        @Override
        public void onError(Throwable e) {
            // On error the map screen still opens, without the bus data, as after a failed login.
            // onComplete is called, and it has no body.
            e.printStackTrace();
            onComplete();
            getBaseView().routeToNavigationActivity();
        }
    }



}
