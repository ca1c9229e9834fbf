/*
 * Empty event carrying no data; its arrival alone is the signal.
 */
package com.velbeno.yangonmap.utils;

public class NetworkChangedEvent {
    public NetworkChangedEvent(){}
}
