/*
 * Tests for time-stamped metrics, their data points and the registry they join. Each metric
 * registers itself with the registry given to its constructor, listed under its descriptor in
 * creation order, and extractDataPoint reports what was gathered since creation or the last reset.
 * Rolling counter data points are also written as text records to a stream and read back one per
 * constructor call, and a list of them is summarized into one point. Message checks read the
 * package's resource bundles through message.
 */
package com.hp.sdn.metric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.zip.DataFormatException;

import org.junit.Test;

public class TimeStampedMetricTest {

    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * registry.
     */
    private final MetricRegistry registry = new MetricRegistry();

    @Test
    public void counterCountsAndResets() {
        CounterDescriptor descriptor = new CounterDescriptor.CounterDescriptorBuilder("rx").build();
        TimeStampedCounter counter = new TimeStampedCounter(registry, descriptor, "c1");
        // A counter built without a uid is registered too; both sit under the same descriptor in
        // creation order.
        TimeStampedCounter other = new TimeStampedCounter(registry, descriptor);
        assertEquals(2, registry.getMetrics(descriptor).size());
        assertSame(counter, registry.getMetrics(descriptor).get(0));
        assertSame(other, registry.getMetrics(descriptor).get(1));

        counter.inc(5);
        counter.dec(2);
        CounterDataPoint point = counter.extractDataPoint();
        // 5 added and 2 taken away leaves 3.
        assertEquals(3, point.getCount());
        assertEquals(counter.getUpdateTimeStamp(), point.getLastUpdatedTimeStamp());

        counter.reset();
        assertEquals(0, counter.getCount());
        assertEquals(0, counter.getMsSpanned());
        // After reset the count and span are zero and the previous stamp is expected to equal the
        // update stamp.
        assertEquals(counter.getUpdateTimeStamp(), counter.getPreviousTimeStamp());
    }

    @Test
    public void gaugeReportsItsValue() {
        GaugeDescriptor descriptor = new GaugeDescriptor.GaugeDescriptorBuilder("temp").build();
        TimeStampedGauge gauge = new TimeStampedGauge(registry, descriptor);
        gauge.setValue(42);
        assertEquals(42, gauge.extractDataPoint().getValue());
        assertEquals(Collections.singletonList(gauge), registry.getMetrics(descriptor));
    }

    @Test
    public void histogramSummarizesItsWindow() {
        HistogramDescriptor descriptor = new HistogramDescriptor.HistogramDescriptorBuilder("latency")
                .summaryMinutes(MetricDescriptor.SummaryIntervalMinutes.FIVE).build();
        TimeStampedHistogram histogram = new TimeStampedHistogram(registry, descriptor);
        // A histogram with no samples yet is not valid.
        assertFalse(histogram.isValid());
        histogram.update(2);
        // update accepts both int and long samples.
        histogram.update(4L);
        histogram.update(9);

        HistogramDataPoint point = histogram.extractDataPoint();
        assertEquals(3, point.getCount());
        // The mean of 2, 4 and 9 is 15 / 3 = 5; minimum and maximum are the extremes, 2 and 9.
        assertEquals(5.0, point.getMean(), 1e-9);
        assertEquals(2, point.getMinimum());
        assertEquals(9, point.getMaximum());
        assertTrue(point.getStandardDeviation() > 0);
        // The FIVE interval set on the descriptor shows up as a five-minute sliding window.
        assertEquals(5, histogram.getSlidingWindowMinutes());
        assertSame(histogram, registry.getMetrics(descriptor).get(0));
    }

    @Test
    public void meterCountSurvivesReset() {
        MeterDescriptor descriptor = new MeterDescriptor.MeterDescriptorBuilder("pkts").build();
        TimeStampedMeter meter = new TimeStampedMeter(registry, descriptor);
        meter.mark(100);
        // Reset clears the 100 marks and leaves the meter invalid until it is marked again.
        meter.reset();
        assertEquals(0, meter.getCount());
        assertFalse(meter.isValid());
        meter.mark();
        // mark() counts one, so with 19 more the count is 20, none of it from before the reset.
        meter.mark(19);
        MeterDataPoint point = meter.extractDataPoint();
        assertEquals(20, point.getCount());
        assertTrue(point.getRate() > 0);
        assertSame(meter, registry.getMetrics(descriptor).get(0));
    }

    @Test
    public void ratioGaugeIsValidOnlyWithAUsableDenominator() {
        RatioGaugeDescriptor descriptor = new RatioGaugeDescriptor.RatioGaugeDescriptorBuilder("hits").build();
        TimeStampedRatioGauge gauge = new TimeStampedRatioGauge(registry, descriptor);
        assertFalse(gauge.isValid());
        gauge.update(3, 4);
        // Numerator 3 over denominator 4 makes the gauge valid with value 0.75.
        assertTrue(gauge.isValid());
        assertEquals(0.75, gauge.getValue(), 1e-9);
        RatioGaugeDataPoint point = gauge.extractDataPoint();
        assertEquals(3, point.getNumerator(), 0);
        assertEquals(4, point.getDenominator(), 0);

        // A zero denominator would leave the ratio undefined, and the gauge turns invalid again.
        gauge.updateDenominator(0);
        assertFalse(gauge.isValid());
        assertSame(gauge, registry.getMetrics(descriptor).get(0));
    }

    @Test
    public void rollingCounterMeasuresFromItsPrimingValue() {
        RollingCounterDescriptor descriptor = new RollingCounterDescriptor.RollingCounterDescriptorBuilder("bytes")
                .primingValue(100L).build();
        TimeStampedRollingCounter counter = new TimeStampedRollingCounter(registry, descriptor);
        // A priming value gives a baseline at once, so the counter is valid with delta 0 before
        // any snapshot.
        assertTrue(counter.isValid());
        assertEquals(0, counter.getDelta());

        counter.setLatestSnapshot(130);
        // Delta is the snapshot minus the baseline: 130 - 100 = 30.
        assertEquals(30, counter.extractDataPoint().getDelta());
        counter.reset();
        // Reset is expected to move the baseline to the last snapshot, 130, so a snapshot of 135
        // then gives 5.
        assertEquals(0, counter.getDelta());
        counter.setLatestSnapshot(135);
        assertEquals(5, counter.getDelta());
        assertSame(counter, registry.getMetrics(descriptor).get(0));

        // Without a priming value the first snapshot becomes the baseline.
        TimeStampedRollingCounter unprimed = new TimeStampedRollingCounter(registry,
                new RollingCounterDescriptor.RollingCounterDescriptorBuilder("bytes2").build());
        assertFalse(unprimed.isValid());
        unprimed.setLatestSnapshot(50);
        assertTrue(unprimed.isValid());
        // The first snapshot, 50, is expected to become the baseline, so delta starts at 0.
        assertEquals(0, unprimed.getDelta());
    }

    @Test
    public void rollingCounterDataPointsAreStoredAndReadBackInTurn() throws Exception {
        RollingCounterDataPoint first = new RollingCounterDataPoint(5000, 1000, 3);
        // Two records are written back to back into one stream; the negative third value checks
        // that a sign survives the round trip.
        RollingCounterDataPoint second = new RollingCounterDataPoint(6000, 1000, -4);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        first.write(out);
        second.write(out);

        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        // Each constructor call is expected to read exactly one record and leave the stream at the
        // next, so the second call gets the second point.
        RollingCounterDataPoint readFirst = new RollingCounterDataPoint(in);
        assertEquals(first, readFirst);
        assertEquals(first.hashCode(), readFirst.hashCode());
        assertEquals(second, new RollingCounterDataPoint(in));
        try {
            // With the stream used up, a further read must throw IOException rather than give an
            // empty point.
            new RollingCounterDataPoint(in);
            fail("read past the last record");
        } catch (IOException e) {
            // no record left
        }
    }

    @Test
    public void malformedRecordsAreRejected() throws Exception {
        // Records are comma-separated text lines of three numbers; too few fields, too many, and a
        // non-number in the second or third field must each raise DataFormatException.
        for (String record : new String[] {"5000,1000\n", "5000,1000,3,9\n", "5000,x,3\n", "5000,1000,x\n"}) {
            try {
                new RollingCounterDataPoint(new ByteArrayInputStream(record.getBytes("UTF-8")));
                fail("accepted " + record);
            } catch (DataFormatException e) {
                // expected
            }
        }
    }

    @Test
    public void dataPointsWithOtherValuesAreNotEqual() {
        // Each pair matches in every argument but the last, so each inequality shows that argument
        // takes part in equals; the histogram pair differs only in its sixth argument, 9 against
        // 10.
        DataPoint[][] pairs = {
            {new CounterDataPoint(1, 2, 3), new CounterDataPoint(1, 2, 5)},
            {new GaugeDataPoint(1, 2, 3), new GaugeDataPoint(1, 2, 5)},
            {new HistogramDataPoint(1, 2, 3, 4, 1, 9, 2), new HistogramDataPoint(1, 2, 3, 4, 1, 10, 2)},
            {new MeterDataPoint(1, 2, 3, 0.5), new MeterDataPoint(1, 2, 3, 0.7)},
            {new RatioGaugeDataPoint(1, 2, 3, 4), new RatioGaugeDataPoint(1, 2, 3, 8)}};
        for (DataPoint[] pair : pairs) {
            assertNotEquals(pair[0], pair[1]);
        }
        // Equal arguments must give equal points with equal hashes.
        assertEquals(new MeterDataPoint(1, 2, 3, 0.5), pairs[3][0]);
        assertEquals(new MeterDataPoint(1, 2, 3, 0.5).hashCode(), pairs[3][0].hashCode());
    }

    @Test
    public void rollingCounterDataPointsAreSummarized() {
        RollingCounterDataPointList list = new RollingCounterDataPointList();
        try {
            // An empty list is expected to throw rather than give an empty point.
            list.summarize();
            fail("empty list summarized");
        } catch (UnsupportedOperationException e) {
            // expected
        }
        list.add(new RollingCounterDataPoint(5000, 1000, 3));
        // A single point is returned as the same instance, not a new one.
        assertSame(list.getList().get(0), list.summarize());
        list.add(new RollingCounterDataPoint(6000, 1000, 4));
        // Two points combine into one: the later first value, 6000, with second values 1000 + 1000
        // = 2000 and third values 3 + 4 = 7.
        assertEquals(new RollingCounterDataPoint(6000, 2000, 7), list.summarize());
    }

    @Test
    public void nullDescriptorOrRegistryIsRejectedWithTheBundlesMessage() {
        try {
            new TimeStampedCounter(registry, null);
            fail("null descriptor accepted");
        } catch (IllegalArgumentException e) {
            assertEquals(message("timeStampedCounter", "e_no_counter_descriptor_specified"), e.getMessage());
        }
        try {
            new TimeStampedRollingCounter(null,
                    new RollingCounterDescriptor.RollingCounterDescriptorBuilder("bytes").build());
            fail("null registry accepted");
        } catch (IllegalArgumentException e) {
            // The registry is checked as well as the descriptor, each under its own bundle key.
            assertEquals(message("timeStampedRollingCounter", "e_no_metric_registry_specified"), e.getMessage());
        }
    }

    /**
     * Looks the key up in the named bundle of the com.hp.sdn.metric package for the default
     * locale; getString throws MissingResourceException when the key is absent. The other metric
     * test classes use it for their expected messages too.
     */
    static String message(String bundle, String key) {
        return ResourceBundle.getBundle("com.hp.sdn.metric." + bundle).getString(key);
    }
}
