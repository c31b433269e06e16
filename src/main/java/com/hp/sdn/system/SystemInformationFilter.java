/*
 * Holds the equality conditions a query uses to select SystemInformation objects by their isSelf
 * flag and IP address. Each setter replaces its condition with a new EQUAL condition on the given
 * value. A condition that was never set stays null. toString prints both conditions, including any
 * that are still null.
 */
package com.hp.sdn.system;

import com.hp.util.filter.EqualityCondition;
import com.hp.util.ip.IpAddress;

/**
 * The <code>SystemInformationFilter</code> holds the conditions a query applies to retrieve a
 * collection of SystemInformation objects.
 * 
 */
public class SystemInformationFilter
{
    /**
     * Null until setIsSelfCondition has been called, meaning no isSelf condition is set.
     */
    public EqualityCondition<Boolean> getIsSelfCondition()
    {
        return this.isSelfCondition;
    }

    public void setIsSelfCondition(boolean isSelf)
    {
        this.isSelfCondition =
                new EqualityCondition<Boolean>(isSelf, EqualityCondition.Mode.EQUAL);
    }

    public void setIpAddressCondition(IpAddress address)
    {
        this.ipAddressCondition =
                new EqualityCondition<IpAddress>(address, EqualityCondition.Mode.EQUAL);
    }

    public EqualityCondition<IpAddress> getIpAddressCondition()
    {
        return this.ipAddressCondition;
    }

    private EqualityCondition<Boolean> isSelfCondition;

    private EqualityCondition<IpAddress> ipAddressCondition;

    @Override
    public String toString()
    {
        StringBuilder str = new StringBuilder();
        str.append(this.getClass().getSimpleName());
        str.append('[');
        str.append("isSelfCondition=");
        str.append(this.isSelfCondition);
        str.append(", IpAddressCondition=");
        str.append(this.ipAddressCondition);
        str.append(']');

        return str.toString();
    }
}
