/*
 * Tests the copy rules of SystemInformation and the conditions of SystemInformationFilter. The
 * copy constructor must carry over id, role, status, version and core data fields while taking its
 * own self flag. Timestamps must be copied on both set and get.
 */
package com.hp.sdn.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.api.Id;
import com.hp.util.ip.IpAddress;
import com.hp.util.version.BuildVersion;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;

public class SystemInformationTest {

    private static final IpAddress ADDRESS = IpAddress.valueOf("10.0.0.1");

    @Test
    public void copyKeepsStateAndSharesNoDate() {
        Id<SystemInformation, UUID> id = Id.valueOf(UUID.randomUUID());
        SystemInformation source = new SystemInformation(id, true, ADDRESS);
        // A fresh instance starts as a suspended member.
        assertEquals(SystemRole.MEMBER, source.role());
        assertEquals(SystemStatus.SUSPENDED, source.status());
        source.setRole(SystemRole.LEADER);
        source.setStatus(SystemStatus.ACTIVE);
        source.setVersion(BuildVersion.valueOf("2.0.0.1234"));
        source.setCoreDataVersion(7);
        Date stamp = new Date(5000);
        source.setCoreDataVersionTimestamp(stamp);
        // Changing the caller's Date after the set must not reach the stored value, so the later
        // 5000 proves the setter kept its own copy.
        stamp.setTime(0);

        // The second argument replaces the source's isSelf value of true.
        SystemInformation copy = new SystemInformation(source, false);
        assertEquals(id, copy.getId());
        assertEquals(false, copy.isSelf());
        assertEquals(SystemRole.LEADER, copy.role());
        assertEquals(SystemStatus.ACTIVE, copy.status());
        assertEquals(source.version(), copy.version());
        assertEquals(7, copy.coreDataVersion());
        assertEquals(new Date(5000), copy.coreDataVersionTimestamp());
        // Changing the returned Date leaves the stored one at 5000, so the getter hands out a
        // copy.
        copy.coreDataVersionTimestamp().setTime(0);
        assertEquals(new Date(5000), copy.coreDataVersionTimestamp());
        assertNotSame(source.coreDataVersionTimestamp(), copy.coreDataVersionTimestamp());
        // The one-argument form keeps the source's self flag.
        assertTrue(new SystemInformation(source).isSelf());

        // The text leaves out version and core data fields.
        assertEquals("SystemInformation[id=" + id + ", isSelf=false, address=10.0.0.1, status=ACTIVE, role=LEADER]",
                copy.toString());
        try {
            // A rejected null must leave the earlier role in place.
            copy.setRole(null);
            fail("null role accepted");
        } catch (NullPointerException e) {
            assertEquals(SystemRole.LEADER, copy.role());
        }
    }

    @Test
    public void filterListsBothConditions() {
        SystemInformationFilter filter = new SystemInformationFilter();
        assertNull(filter.getIsSelfCondition());
        // Each setter wraps its value in an EQUAL-mode equality condition, as the text below
        // shows.
        filter.setIsSelfCondition(true);
        filter.setIpAddressCondition(ADDRESS);
        assertEquals(ADDRESS, filter.getIpAddressCondition().getValue());
        assertEquals("SystemInformationFilter[isSelfCondition=EqualityCondition[value=true, mode=EQUAL]"
                + ", IpAddressCondition=EqualityCondition[value=10.0.0.1, mode=EQUAL]]", filter.toString());
    }
}
