/*
 * Empty marker event whose type alone signals a map language change.
 */
package com.velbeno.yangonmap.utils;

public class MapLanguageChangedEvent {
    public MapLanguageChangedEvent(){ }
}
