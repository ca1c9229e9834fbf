/*
 * Connects the settings screen to its use case. loadLanguage hands the stored language to the
 * view. downloadFIles maps a numeric type to a DataSource file id and starts that download off the
 * main thread.
 */
package com.velbeno.yangonmap.dev.presentation.settings.presenter;

import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseSettingUseCase;
import com.velbeno.yangonmap.dev.presentation.settings.base.BaseSettingPresenter;
import com.velbeno.yangonmap.dev.rx.DefaultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SettingPresenter extends BaseSettingPresenter {

    BaseSettingUseCase useCase;

    @Inject
    SettingPresenter(BaseSettingUseCase useCase) {
        this.useCase = useCase;
    }

    public void loadLanguage() {
        getBaseView().setLanguage(useCase.getLang());
    }

    /**
     * 1 downloads the map, 0 the search database and 3 the routes.
     */
    public void downloadFIles(int type) {
        String id;
        // Example: type 1 gives MAP and type 3 gives ROUTE; 0 and any other value, such as 2, fall
        // through to DB.
        switch (type) {
            case 1:
                id = DataSource.MAP;
                break;
            case 3:
                id = DataSource.ROUTE;
                break;
            default:
                id = DataSource.DB;
        }
        // The work runs on the io scheduler and is observed on the main thread. DefaultObserver
        // ignores results, so only errors show, as printed stack traces.
        useCase.downloadFiles(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<>());
    }
}
