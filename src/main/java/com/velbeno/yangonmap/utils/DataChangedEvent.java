/*
 * Empty marker event; its type alone signals that data changed.
 */
package com.velbeno.yangonmap.utils;

public class DataChangedEvent {
    public DataChangedEvent(){}
}
