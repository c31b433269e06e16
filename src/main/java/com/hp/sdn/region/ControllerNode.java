package com.hp.sdn.region;

import com.hp.util.ip.IpAddress;

import java.io.Serializable;

/** A controller node of a region */
public class ControllerNode implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final IpAddress ip;

    /**
     * @param ip
     *            address of the controller
     */
    public ControllerNode(IpAddress ip)
    {
        this.ip = ip;
    }

    public IpAddress ip()
    {
        return this.ip;
    }
}
