/*
 * Tests for metric value builders: each builder gives a value of its own type with the fields it
 * was given, and a null uid is refused as soon as a builder is created.
 */
package com.hp.sdn.metric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

public class MetricValueTest {

    @Test
    public void buildersGiveValuesWithTheirTypeAndSetValues() {
        Date updated = new Date(5000);
        MeterMetricValue meter = new MeterMetricValue.MeterValueBuilder("m1")
                .count(20).dataPoints(2).millisecondsSpan(1000).updateDate(updated).rate(2.5).build();
        assertEquals("m1", meter.getUid());
        assertEquals(MetricDescriptor.Type.METER, meter.getType());
        assertEquals(20, meter.getCount());
        assertEquals(2, meter.getDataPoints());
        assertEquals(1000, meter.getMillisecondsSpan());
        // The builder is expected to keep the very Date it was given, not a copy.
        assertSame(updated, meter.getUpdateDate());
        assertEquals(2.5, meter.getRate(), 0);

        RatioGaugeMetricValue ratio = new RatioGaugeMetricValue.RatioGaugeValueBuilder("r1")
                .numerator(3).denominator(4).build();
        assertEquals(MetricDescriptor.Type.RATIO_GAUGE, ratio.getType());
        assertEquals(3, ratio.getNumerator(), 0);
        assertEquals(4, ratio.getDenominator(), 0);

        RollingCounterMetricValue rolling = new RollingCounterMetricValue.RollingCounterValueBuilder("c1")
                .count(7).type(MetricDescriptor.Type.COUNTER).build();
        assertEquals(MetricDescriptor.Type.COUNTER, rolling.getType());
        assertEquals(7, rolling.getCount());
    }

    @Test
    public void nullUidIsRejectedWithTheBundlesMessage() {
        try {
            // The builder constructor itself throws, before build is ever reached; the expected
            // text comes from the meterMetricValue bundle.
            new MeterMetricValue.MeterValueBuilder(null);
            fail("null uid accepted");
        } catch (IllegalArgumentException e) {
            assertEquals(TimeStampedMetricTest.message("meterMetricValue", "e_missing_uid"), e.getMessage());
        }
    }
}
