/*
 * Empty event type that BaseActivity's onEventMainThread handler subscribes to.
 */
package com.welrerel.frame.event;

public class StubEvent {
}
