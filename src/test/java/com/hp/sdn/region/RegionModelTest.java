package com.hp.sdn.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.api.Id;
import com.hp.util.ip.IpAddress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;

public class RegionModelTest {

    private static ControllerNode node(String ip) {
        return new ControllerNode(IpAddress.valueOf(ip));
    }

    private static Set<ControlledEntity> devices(String... ips) {
        // A LinkedHashSet iterates in the order the addresses were given.
        Set<ControlledEntity> devices = new LinkedHashSet<ControlledEntity>();
        for (String ip : ips) {
            devices.add(new ControlledEntity(IpAddress.valueOf(ip)));
        }
        return devices;
    }

    private final RegionModel region = new RegionModel(node("10.0.0.1"),
            Arrays.asList(node("10.0.0.2"), node("10.0.0.3")), devices("10.0.1.1", "fe80::1"));

    @Test
    public void regionListsItsMembers() {
        String text = region.toString();
        String eol = System.getProperty("line.separator");
        assertTrue(text.startsWith(eol + "    Region: " + eol + "      UID:" + region.getId()));
        // Each level is indented two spaces deeper than the last, four, six then eight; the IPv6
        // device prints as fe80:0:0:0:0:0:0:1 because IpAddress prints InetAddress.getHostAddress,
        // which does not compress zeros.
        assertTrue(text.contains("      master:10.0.0.1" + eol + "      slaves: " + eol
                + "        10.0.0.2" + eol + "        10.0.0.3" + eol + "      devices: " + eol
                + "        10.0.1.1" + eol + "        fe80:0:0:0:0:0:0:1"));
    }

    @Test
    public void constructorRejectsMissingPartsAndEmptyDevices() {
        List<ControllerNode> slaves = Collections.emptyList();
        // Each row drops one argument in turn, the id, the master or the slave list, or gives an
        // empty device set; each must fail with UnsupportedOperationException.
        Object[][] invalid = {
            {null, node("10.0.0.1"), slaves, devices("10.0.1.1")},
            {Id.valueOf(UUID.randomUUID()), null, slaves, devices("10.0.1.1")},
            {Id.valueOf(UUID.randomUUID()), node("10.0.0.1"), null, devices("10.0.1.1")},
            {Id.valueOf(UUID.randomUUID()), node("10.0.0.1"), slaves, devices()}};
        for (Object[] args : invalid) {
            try {
                createRegion(args);
                fail("invalid region accepted");
            } catch (UnsupportedOperationException e) {
                // expected
            }
        }
        // An empty slave list is accepted.
        assertTrue(new RegionModel(node("10.0.0.1"), slaves, devices("10.0.1.1")).slaves().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static RegionModel createRegion(Object[] args) {
        return new RegionModel((Id<Region, UUID>) args[0], (ControllerNode) args[1],
                (List<ControllerNode>) args[2], (Set<ControlledEntity>) args[3]);
    }

    @Test
    public void regionSurvivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(region);
        out.close();
        // A round trip through in-memory object streams; the copy must match in id, members and
        // text.
        RegionModel copy = (RegionModel) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(region.getId(), copy.getId());
        assertEquals(region.master().ip(), copy.master().ip());
        assertEquals(region.slaves().get(1).ip(), copy.slaves().get(1).ip());
        // Devices are compared as sets of addresses, so their order in the deserialized set does
        // not matter.
        assertEquals(ips(region.networkElements()), ips(copy.networkElements()));
        assertEquals(region.toString(), copy.toString());
    }

    private static Set<IpAddress> ips(Set<ControlledEntity> devices) {
        Set<IpAddress> ips = new HashSet<IpAddress>();
        for (ControlledEntity device : devices) {
            ips.add(device.ip());
        }
        return ips;
    }

    @Test
    public void addressesAreLiteralsOnly() {
        // InetAddress equality compares address bytes, so the same address written with different
        // zero compression is equal.
        assertEquals(IpAddress.valueOf("fe80::1"), IpAddress.valueOf("fe80:0:0::1"));
        // "localhost" and "abc" match neither pattern, so no name lookup happens; 256 is over an
        // octet; "10.0.0" has three parts; "fe80::1::2" passes the loose IPv6 pattern, but the JDK
        // rejects the double "::" with UnknownHostException, which valueOf turns into
        // IllegalArgumentException.
        for (String bad : new String[] {"localhost", "10.0.0.256", "10.0.0", "fe80::1::2", "abc"}) {
            try {
                IpAddress.valueOf(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException e) {
                // expected
            }
        }
    }
}
