package com.obbebex.startup;

import host.HostChangeCallback;

/**
 * Declares no members, so it compiles only while HostChangeCallback has no abstract methods.
 */
public final class EmptyAccountCallback implements HostChangeCallback {}
