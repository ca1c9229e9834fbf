/*
 * Abstract type that extends BaseSource and adds no members of its own.
 */
package com.velbeno.yangonmap.dev.data.source;

import com.velbeno.yangonmap.dev.data.source.base.BaseSource;

public abstract class BaseDataSource extends BaseSource{
}
