/*
 * Empty class with no fields, so only its type carries information.
 */
package com.velbeno.yangonmap.dev.event;

public class BackEvent {
}
