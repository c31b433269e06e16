/*
 * Node states; SystemInformation starts every new instance as SUSPENDED.
 */
package com.hp.sdn.system;

/**
 * Node status.
 */
public enum SystemStatus
{
    ACTIVE,
    INITIALIZING,
    SUSPENDED,
    UNREACHABLE
}
