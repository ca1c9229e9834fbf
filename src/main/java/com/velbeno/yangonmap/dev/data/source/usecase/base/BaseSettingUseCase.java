/*
 * Settings use-case base: reports the language and downloads files of a given type.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.base;

import io.reactivex.Completable;

public abstract class BaseSettingUseCase extends BaseUseCase {
    public abstract String getLang();

    public abstract Completable downloadFiles(String type);
}
