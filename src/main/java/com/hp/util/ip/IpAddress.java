package com.hp.util.ip;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * An IPv4 or IPv6 address, made only from an address literal.
 */
public final class IpAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final Pattern IPV4 = Pattern.compile(OCTET + "(\\." + OCTET + "){3}");
    /** Only hex digits, colons and dots, so the JDK parses the literal and never looks a name up. */
    private static final Pattern IPV6 = Pattern.compile("[0-9a-fA-F.]*:[0-9a-fA-F:.]*");

    private final InetAddress address;

    private IpAddress(InetAddress address) {
        this.address = address;
    }

    /**
     * @param literal
     *            an IPv4 address such as "10.0.0.1" or an IPv6 address such as "fe80::1"
     * @return the address
     * @throws IllegalArgumentException
     *             if the text is not an IPv4 or IPv6 address literal
     */
    public static IpAddress valueOf(String literal) {
        if (literal == null
                || !(IPV4.matcher(literal).matches() || IPV6.matcher(literal).matches())) {
            throw new IllegalArgumentException("not an IP address: " + literal);
        }
        try {
            return new IpAddress(InetAddress.getByName(literal));
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("not an IP address: " + literal, e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof IpAddress) && this.address.equals(((IpAddress) o).address);
    }

    @Override
    public int hashCode() {
        return this.address.hashCode();
    }

    @Override
    public String toString() {
        return this.address.getHostAddress();
    }
}
