/*
 * Runs the use case's sync Completable and reports the outcome to the registered EventView.
 * Completion calls addData with the view that started the sync, and failure prints the stack trace
 * and then calls onError. setBaseView must have been called before sync, because both callbacks go
 * through getBaseView.
 */
package com.velbeno.yangonmap.dev.presentation.event.presenter;

import android.view.View;

import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseEventDialogUseCase;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class EventPresenter extends BaseEventPresenter {

    private BaseEventDialogUseCase useCase;

    @Inject
    public EventPresenter(BaseEventDialogUseCase useCase) {

        this.useCase = useCase;
    }


    @Override
    public String toString() {
        return "EventPresenter{" +
                "useCase=" + useCase.toString() +
                '}';
    }

    /**
     * The view argument is only carried through to addData. No scheduler is set here, so the
     * callbacks run on whatever thread openSync signals on.
     */
    public void sync(View view) {
        useCase.openSync().subscribe(new SyncObserver(view));
    }

    class SyncObserver implements CompletableObserver {

        private View view;

        public SyncObserver(View view) {
            this.view = view;
        }

        /**
         * The Disposable is not kept, so nothing here cancels a sync that is still running.
         */
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onComplete() {
            getBaseView().addData(view);
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            getBaseView().onError();
        }
    }

}
