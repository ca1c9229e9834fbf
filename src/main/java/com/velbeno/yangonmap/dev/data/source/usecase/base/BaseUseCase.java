/*
 * Empty common root for the use-case base classes.
 */
package com.velbeno.yangonmap.dev.data.source.usecase.base;

public abstract class BaseUseCase {
}
