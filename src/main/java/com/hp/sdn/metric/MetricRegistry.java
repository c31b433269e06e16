package com.hp.sdn.metric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of time stamped metrics, kept under their descriptors. Several metrics may share one
 * descriptor when they come from different origins; their uids tell them apart.
 */
public class MetricRegistry {

    private final Map<MetricDescriptor, List<TimeStampedMetric>> metrics =
            new HashMap<MetricDescriptor, List<TimeStampedMetric>>();

    /**
     * Registers a metric under its descriptor.
     *
     * @param descriptor
     *            descriptor the metric is kept under
     * @param metric
     *            metric to register
     */
    public synchronized void register(MetricDescriptor descriptor, TimeStampedMetric metric) {
        List<TimeStampedMetric> list = metrics.get(descriptor);
        if (list == null) {
            list = new ArrayList<TimeStampedMetric>();
            metrics.put(descriptor, list);
        }
        list.add(metric);
    }

    /**
     * @param descriptor
     *            descriptor the metrics are kept under
     * @return the metrics registered under the descriptor, empty if none
     */
    public synchronized List<TimeStampedMetric> getMetrics(MetricDescriptor descriptor) {
        List<TimeStampedMetric> list = metrics.get(descriptor);
        return (list == null) ? new ArrayList<TimeStampedMetric>() : new ArrayList<TimeStampedMetric>(list);
    }
}
