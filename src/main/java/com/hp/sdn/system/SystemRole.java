package com.hp.sdn.system;

/**
 * Role of a node in the cluster.
 */
public enum SystemRole
{
    /**
     * This is the role every new SystemInformation starts with.
     */
    MEMBER,
    LEADER
}
