/*
 * Empty abstract root type that both LocalBaseSource and BaseDataSource extend.
 */
package com.velbeno.yangonmap.dev.data.source.base;

public abstract class BaseSource {
}
