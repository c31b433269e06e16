package com.hp.sdn.metric;

/**
 * Description of a histogram metric.
 */
public class HistogramDescriptor extends MetricDescriptor {

    private HistogramDescriptor(final HistogramDescriptorBuilder builder) {
        super(builder.type, builder.appId, builder.name, builder.primaryTag, builder.secondaryTag,
              builder.description, builder.persist, builder.summaryMinutes, builder.jmx);
    }

    /**
     * Builder of histogram descriptors; the type starts as HISTOGRAM.
     */
    public static class HistogramDescriptorBuilder extends MetricDescriptorBuilder<HistogramDescriptor> {

        /**
         * @param name
         *            metric name
         */
        public HistogramDescriptorBuilder(final String name) {
            super(name);
            type(Type.HISTOGRAM);
        }

        @Override
        public HistogramDescriptor build() {
            return new HistogramDescriptor(this);
        }
    }
}
