/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.welrerel.frame.event;

public class SessionInvalidEvent {
}
