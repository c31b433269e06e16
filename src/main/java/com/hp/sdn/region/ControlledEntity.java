package com.hp.sdn.region;

import com.hp.util.ip.IpAddress;

import java.io.Serializable;

/** A network element controlled by a region */
public class ControlledEntity implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final IpAddress ip;

    /**
     * @param ip
     *            address of the network element
     */
    public ControlledEntity(IpAddress ip)
    {
        this.ip = ip;
    }

    public IpAddress ip()
    {
        return this.ip;
    }
}
