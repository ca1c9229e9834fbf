/*
 * Answers settings queries for the current language and for downloading files by type, passing
 * each call straight to an injected data source.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.settings;

import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseSettingUseCase;

import io.reactivex.Completable;

import javax.inject.Inject;

public class SettingsUseCase extends BaseSettingUseCase {
    @Inject
    DataSource source;

    @Inject
    SettingsUseCase() {
    }

    @Override
    public String getLang() {
        return source.getLanguage();
    }

    @Override
    public Completable downloadFiles(String type) {
        // Downloading is the source's version check for that type.
        return source.checkVersions(type);
    }
}
