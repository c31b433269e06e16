/*
 * Tests for metric descriptors: builders that strip whitespace from app id and tags, the equality,
 * hash and order built from those keys, unique names, the type each builder sets, the time-stamped
 * wrapper, and the rejection messages. Expected messages are read from the package's resource
 * bundles through TimeStampedMetricTest.message, so the tests follow the bundle text rather than
 * copying it.
 */
package com.hp.sdn.metric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MetricDescriptorTest {

    @Test
    public void descriptorLosesWhitespaceAndComparesByItsKeys() {
        // Whitespace inside and around app id and tags is expected to be dropped, so " my app "
        // becomes "myapp" and "s w" becomes "sw", making this descriptor equal to plain.
        CounterDescriptor spaced = new CounterDescriptor.CounterDescriptorBuilder("rx")
                .appId(" my app ").primaryTag("s w").secondaryTag("port 1").build();
        CounterDescriptor plain = new CounterDescriptor.CounterDescriptorBuilder("rx")
                .appId("myapp").primaryTag("sw").secondaryTag("port1").build();

        assertEquals(MetricDescriptor.Type.COUNTER, spaced.getType());
        assertEquals("myapp", spaced.getAppId());
        assertEquals(plain, spaced);
        assertEquals(plain.hashCode(), spaced.hashCode());
        assertEquals(0, plain.compareTo(spaced));
        // Primary tag, secondary tag and name are joined with dots; the next check expects a
        // secondary tag without a primary tag to be left out, giving just "rx".
        assertEquals("sw.port1.rx", spaced.uniqueName());
        assertEquals("rx", new CounterDescriptor.CounterDescriptorBuilder("rx")
                .secondaryTag("port").build().uniqueName());
        assertTrue(spaced.toString().contains("app ID = myapp"));
        // The persist flag reads true though no builder call set it, and it appears in
        // toDebugString.
        assertTrue(spaced.toDebugString().contains("persist = true"));

        // appId, then name, then tags; a null key sorts first.
        CounterDescriptor noApp = new CounterDescriptor.CounterDescriptorBuilder("rx").build();
        CounterDescriptor tx = new CounterDescriptor.CounterDescriptorBuilder("tx").appId("myapp").build();
        // noApp has a null app id, so it sorts before plain whichever side of compareTo it is on.
        assertTrue(noApp.compareTo(plain) < 0 && plain.compareTo(noApp) > 0);
        // With equal app ids the name decides: "rx" before "tx".
        assertTrue(plain.compareTo(tx) < 0);

        // Type takes part in equality but not in order.
        GaugeDescriptor gauge = new GaugeDescriptor.GaugeDescriptorBuilder("rx")
                .appId("myapp").primaryTag("sw").secondaryTag("port1").build();
        assertNotEquals(plain, gauge);
        assertEquals(0, plain.compareTo(gauge));
    }

    @Test
    public void eachDescriptorHasItsOwnType() {
        // Positions pair each builder with its expected type in types below, so both arrays must
        // keep the same order.
        MetricDescriptor[] descriptors = {
            new CounterDescriptor.CounterDescriptorBuilder("m").build(),
            new GaugeDescriptor.GaugeDescriptorBuilder("m").build(),
            new HistogramDescriptor.HistogramDescriptorBuilder("m").build(),
            new MeterDescriptor.MeterDescriptorBuilder("m").build(),
            new RatioGaugeDescriptor.RatioGaugeDescriptorBuilder("m").build(),
            new RollingCounterDescriptor.RollingCounterDescriptorBuilder("m").build()};
        MetricDescriptor.Type[] types = {
            MetricDescriptor.Type.COUNTER, MetricDescriptor.Type.GAUGE, MetricDescriptor.Type.HISTOGRAM,
            MetricDescriptor.Type.METER, MetricDescriptor.Type.RATIO_GAUGE,
            MetricDescriptor.Type.ROLLING_COUNTER};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], descriptors[i].getType());
        }
    }

    @Test
    public void timeStampedDescriptorIgnoresItsStampInEquality() {
        CounterDescriptor descriptor = new CounterDescriptor.CounterDescriptorBuilder("rx").build();
        long before = System.currentTimeMillis();
        TimeStampedMetricDescriptor now = new TimeStampedMetricDescriptor(descriptor);
        // The one-argument constructor is expected to stamp the current time, bounded by clock
        // readings taken just before and after.
        assertTrue(now.getTimeStamp() >= before && now.getTimeStamp() <= System.currentTimeMillis());

        TimeStampedMetricDescriptor old = new TimeStampedMetricDescriptor(descriptor, 42L);
        assertEquals(42L, old.getTimeStamp());
        // Stamps 42 and now still compare equal with equal hashes, since the stamp stays out of
        // equality; toString leads with it.
        assertEquals(old, now);
        assertEquals(old.hashCode(), now.hashCode());
        assertTrue(old.toString().startsWith("time stamp = 42"));
    }

    @Test
    public void missingNameTypeOrDescriptorIsRejectedWithTheBundlesMessage() {
        assertRejected(new CounterDescriptor.CounterDescriptorBuilder(null),
                TimeStampedMetricTest.message("metricDescriptor", "e_metric_descriptor_no_name_specified"));
        // type(null) overrides the type the counter builder set, so build must report the missing
        // type.
        assertRejected(new CounterDescriptor.CounterDescriptorBuilder("rx").type(null),
                TimeStampedMetricTest.message("metricDescriptor", "e_metric_descriptor_no_type_specified"));
        try {
            new TimeStampedMetricDescriptor(null);
            fail("null descriptor accepted");
        } catch (IllegalArgumentException e) {
            assertEquals(TimeStampedMetricTest.message("timeStampedMetricDescriptor",
                    "e_no_metric_descriptor_specified"), e.getMessage());
        }
    }

    /**
     * Accepts any descriptor builder and expects build to throw IllegalArgumentException with
     * exactly the given message.
     */
    private static void assertRejected(MetricDescriptor.MetricDescriptorBuilder<?> builder, String message) {
        try {
            builder.build();
            fail("invalid descriptor accepted");
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
